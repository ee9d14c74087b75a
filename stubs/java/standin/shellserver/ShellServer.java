/*
 * Stand-in for the shell's web server (the "_common_host_server" the app is pointed at): the QQ-group
 * key, upload tokens for the picture store, the user profile and pictures. Replies use the envelope
 * {"code":int,"msg":string,"data":{...}} and are worked out from the server's state.
 * It also stands in for the picture store (Qiniu) the Qiniu SDK uploads to ("_common_upload_host"): the
 * form upload (POST / with token, key, file) takes only tokens this server handed out, keeps the file
 * and answers {"key","hash"}; the kept files are served under /files/, the host given with the tokens.
 */
package standin.shellserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

/**
 * Runs an embedded HTTP server on the loopback address that logs each request and then routes it
 * by path to a JSON envelope, a generated picture, the form upload or a stored file.
 */
public final class ShellServer {
    private static final Pattern IMAGE = Pattern.compile("/img/(\\d{1,4})x(\\d{1,4})/[\\w-]+\\.(jpg|png)");
    private static final String BUCKET = "shell-files";
    private static final Pattern FIELD = Pattern.compile("; name=\"([^\"]*)\"");

    private final HttpServer http;
    private final byte[] secret = new byte[20];
    private final List<String> requests = new ArrayList<>();
    private final Map<String, String> profile = new ConcurrentHashMap<>();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private volatile String qqGroupKey;
    private final AtomicLong sent = new AtomicLong();

    private ShellServer() throws IOException {
        new SecureRandom().nextBytes(secret);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "shell-http");
            t.setDaemon(true);
            return t;
        }));
        http.createContext("/", this::serve);
        http.start();
    }

    /** Starts it on 127.0.0.1, on a free port. */
    public static ShellServer start() throws IOException {
        return new ShellServer();
    }

    /** The address to store as "_common_host_server", without a trailing "/". */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** The key of the players' QQ group; null: the app has none. */
    public void setQqGroupKey(String key) {
        qqGroupKey = key;
    }

    /** The requests served so far, "METHOD path?query body", oldest first. */
    public synchronized List<String> requests() {
        return new ArrayList<>(requests);
    }

    public void stop() {
        http.stop(0);
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String query = ex.getRequestURI().getRawQuery();
        byte[] raw = ex.getRequestBody().readAllBytes();
        String body = new String(raw, StandardCharsets.UTF_8);
        synchronized (this) {
            requests.add(ex.getRequestMethod() + " " + path + (query == null ? "" : "?" + query) + (body.isEmpty() ? "" : " " + body));
        }
        Matcher image = IMAGE.matcher(path);
        byte[] reply;
        String type = "application/json";
        int status = 200;
        try {
            if (image.matches()) {
                reply = image(path, Integer.parseInt(image.group(1)), Integer.parseInt(image.group(2)), image.group(3));
                type = image.group(3).equals("png") ? "image/png" : "image/jpeg";
            } else if (path.equals("/api/preset/qqgroup")) {
                String key = qqGroupKey;
                reply = key == null ? envelope(1, "no QQ group", null) : envelope(0, "ok", new JSONObject().put("key", key));
            } else if (path.equals("/api/third/qiniu/token")) {
                reply = envelope(0, "ok", new JSONObject().put("token", uploadToken()).put("host", url() + "/files"));
            } else if (path.equals("/api/chat/v1/chat/up_info") && ex.getRequestMethod().equals("POST")) {
                String prefix = "chat/" + new SimpleDateFormat("yyyyMMdd").format(new Date());
                reply = envelope(0, "ok", new JSONObject().put("path_prefix", prefix).put("token", uploadToken()));
            } else if (path.equals("/api/change_user_info") && ex.getRequestMethod().equals("POST")) {
                for (String pair : body.split("&")) {
                    String[] kv = pair.split("=", 2);
                    if (kv.length == 2 && !kv[0].isEmpty()) profile.put(kv[0], URLDecoder.decode(kv[1], "UTF-8"));
                }
                reply = envelope(profile.isEmpty() ? 1 : 0, profile.isEmpty() ? "nothing to change" : "ok", new JSONObject(profile));
            } else if (path.equals("/") && ex.getRequestMethod().equals("POST")) {
                Map<String, byte[]> form = form(ex.getRequestHeaders().getFirst("Content-Type"), raw);
                String token = new String(form.getOrDefault("token", new byte[0]), StandardCharsets.UTF_8);
                // Only the signature is checked here: the policy's deadline and scope are never
                // read, so an expired token still uploads, whereas Qiniu rejects a token past its
                // deadline.
                if (token.equals(sign(token.substring(token.lastIndexOf(':') + 1)))) {
                    byte[] file = form.get("file");
                    // The hash always takes the 0x16 prefix and the SHA-1 of the whole file, but
                    // Qiniu uses that form only for files up to 4 MB. For larger files Qiniu uses
                    // a 0x96 prefix over the SHA-1 of the per-block digests, so hashes of big
                    // files differ from the real store's.
                    String hash = Base64.getUrlEncoder().encodeToString(ByteBuffer.allocate(21).put((byte) 0x16)
                            .put(MessageDigest.getInstance("SHA-1").digest(file)).array());
                    String key = form.containsKey("key") ? new String(form.get("key"), StandardCharsets.UTF_8) : hash;
                    files.put(key, file);
                    reply = new JSONObject().put("key", key).put("hash", hash).toString().getBytes(StandardCharsets.UTF_8);
                } else {
                    status = 401;
                    reply = new JSONObject().put("error", "bad token").toString().getBytes(StandardCharsets.UTF_8);
                }
            } else if (path.startsWith("/files/") && files.containsKey(path.substring(7))) {
                reply = files.get(path.substring(7));
                String guess = URLConnection.guessContentTypeFromStream(new ByteArrayInputStream(reply));
                type = guess == null ? "application/octet-stream" : guess;
            } else {
                status = 404;
                reply = envelope(404, "not found", null);
            }
        } catch (Exception e) {
            status = 500;
            reply = envelope(500, String.valueOf(e), null);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, reply.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(reply);
        }
        sent.addAndGet(reply.length);
    }

    /** The bytes of the replies sent so far. */
    public long sent() {
        return sent.get();
    }

    private static byte[] envelope(int code, String msg, JSONObject data) {
        try {
            return new JSONObject().put("code", code).put("msg", msg).put("data", data == null ? JSONObject.NULL : data)
                    .toString().getBytes(StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** An upload token in the picture store's form: access key, signature of the policy, policy (valid 1 h). */
    private String uploadToken() throws Exception {
        Base64.Encoder b64 = Base64.getUrlEncoder();
        String policy = b64.encodeToString(new JSONObject().put("scope", BUCKET)
                .put("deadline", System.currentTimeMillis() / 1000 + 3600).toString().getBytes(StandardCharsets.UTF_8));
        return sign(policy);
    }

    private String sign(String policy) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(secret, "HmacSHA1"));
        return "shell-standin:" + Base64.getUrlEncoder().encodeToString(mac.doFinal(policy.getBytes(StandardCharsets.UTF_8))) + ":" + policy;
    }

    /** The fields of a multipart/form-data body, by name. */
    private static Map<String, byte[]> form(String contentType, byte[] body) {
        Map<String, byte[]> fields = new HashMap<>();
        String boundary = "\r\n--" + contentType.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
        for (String part : ("\r\n" + new String(body, StandardCharsets.ISO_8859_1)).split(Pattern.quote(boundary))) {
            int end = part.indexOf("\r\n\r\n");
            Matcher name = FIELD.matcher(end < 0 ? "" : part.substring(0, end));
            if (name.find()) fields.put(name.group(1), part.substring(end + 4).getBytes(StandardCharsets.ISO_8859_1));
        }
        return fields;
    }

    /** A picture of the asked size: one colour taken from its path, a darker frame marking its edges. */
    private static byte[] image(String path, int w, int h, String format) throws IOException {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Color fill = Color.getHSBColor((path.hashCode() & 0xff) / 255f, 0.45f, 0.9f);
        int edge = fill.darker().darker().getRGB(), frame = Math.max(1, Math.min(w, h) / 40);
        for (int x = 0; x < w; x++) {
            for (int y = 0; y < h; y++) {
                boolean border = x < frame || y < frame || x >= w - frame || y >= h - frame;
                img.setRGB(x, y, border ? edge : fill.getRGB());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, format.equals("png") ? "png" : "jpg", out);
        return out.toByteArray();
    }
}
