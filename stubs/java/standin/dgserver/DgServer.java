/*
 * Stand-in for the casino's game server (not the real one). It serves the casino module's HTTP
 * calls (login address, HTTP-DNS, player library, music, dealer photos, live video) and speaks its TCP
 * protocol: 4-byte length + one PublicBean per frame. Members come from the tokens given to it;
 * every reply is worked out from the state of the member and the tables.
 */
package standin.dgserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ca.dg.model.protoBean.PublicBeanProto.PublicBean;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

public final class DgServer {
    static final String TABLES = "10101 DG01 BACCARAT,10102 DG02 BACCARAT,10103 DG03 BACCARAT,10105 DG05 BACCARAT,"
            + "10106 DG06 BACCARAT,10107 DG07 BACCARAT,20801 DG08 MIPAI,20802 DG09 MIPAI,20803 DG10 MIPAI,20805 DG11 MIPAI,"
            + "10301 DG12 DT,10401 DG13 ROULETTE,10501 DG15 SICBO,10701 DG16 BULL,11101 DG17 THREE,11201 DG18 FAST_SICBO,"
            + "70101 GC01 BACCARAT,70102 GC02 BACCARAT,70103 GC03 BACCARAT,70105 GC05 BACCARAT,70106 GC06 BACCARAT,"
            + "70301 GC07 DT,70401 GC08 ROULETTE,70501 GC09 SICBO,70701 GC10 BULL,71401 GC11 SEDIE";
    static final int[][] LIMITS = {{10, 1000}, {20, 5000}, {50, 20000}};
    static final String LIMIT_FIELDS = "one rowcol line angle street part number bp tie pair big small dt dtOdd dtEven dtRed "
            + "dtBlk equal double many three nineway pairs waidice alldice points50 points18 points14 points12 points6 points "
            + "ante bonus luck zf ot oe bs";
    static final int[][] TASKS = {{1, 1}, {20, 10}, {50, 25}, {10, 5}};

    /** A player account, known by its token. */
    static final class Member {
        final long id;
        final String username;
        String nickname, image = "1";
        double balance, betTotal, payout;
        int status, enableChat = 1, rounds, wins, losses;
        final Set<Integer> claimed = new HashSet<>();

        Member(long id, String username, double balance, int status) {
            this.id = id;
            this.username = nickname = username;
            this.balance = balance;
            this.status = status;
        }
    }

    /** One TCP connection: its member after cmd 1, and the table it last joined. */
    static final class Session {
        final Socket socket;
        final DataOutputStream out;
        Member member;
        int tableId;
        long lastChat;

        Session(Socket socket) throws IOException {
            this.socket = socket;
            out = new DataOutputStream(socket.getOutputStream());
        }
    }

    final long second;
    final Random random = new Random();
    private final ScheduledExecutorService loop = Executors.newSingleThreadScheduledExecutor(r -> daemon(r, "dg-game"));
    private final ServerSocket tcp;
    private final HttpServer http;
    private final byte[] nativeLib, bgmZip;
    private final Map<String, Member> members = new ConcurrentHashMap<>();
    private final Map<Integer, Table> tables = new LinkedHashMap<>();
    private final List<Session> sessions = new ArrayList<>();
    private final Map<String, Object[]> redPackets = new LinkedHashMap<>();
    private final AtomicLong nextId = new AtomicLong(1);
    private final Set<String> streams = ConcurrentHashMap.newKeySet();
    private final AtomicLong sent = new AtomicLong();

    private DgServer(int tcpPort, int httpPort, Path nativeLib, long secondMillis) throws Exception {
        second = secondMillis;
        this.nativeLib = nativeLib == null ? null : Files.readAllBytes(nativeLib);
        bgmZip = bgm();
        InetAddress local = InetAddress.getLoopbackAddress();
        tcp = new ServerSocket(tcpPort, 50, local);
        http = HttpServer.create(new InetSocketAddress(local, httpPort), 0);
        http.setExecutor(Executors.newCachedThreadPool(r -> daemon(r, "dg-http")));
        http.createContext("/", this::serveHttp);
        loop.submit(() -> {
            for (String t : TABLES.split(",")) {
                String[] f = t.split(" ");
                tables.put(Integer.parseInt(f[0]), new Table(this, Integer.parseInt(f[0]), f[1], Rules.Game.valueOf(f[2])));
            }
            http.start();
        }).get();
        daemon(this::accept, "dg-accept").start();
    }

    /** Starts both servers on 127.0.0.1 (port 0 = any free port); a game second lasts secondMillis ms. */
    public static DgServer start(int tcpPort, int httpPort, Path nativeLib, long secondMillis) throws Exception {
        return new DgServer(tcpPort, httpPort, nativeLib, secondMillis);
    }

    public int tcpPort() {
        return tcp.getLocalPort();
    }

    public int httpPort() {
        return http.getAddress().getPort();
    }

    /** The login address ("domains.login"), ending with "/". */
    public String baseUrl() {
        return "http://127.0.0.1:" + httpPort() + "/";
    }

    /** Makes a token known; status 1 may bet, 2 is paused, 0 is stopped. */
    public void addMember(String token, String username, double balance, int status) {
        members.put(token, new Member(nextId.getAndIncrement(), username, balance, status));
    }

    /** Drops a red packet of count shares at a table (cmd 1015 type 1), to be grabbed with cmd 7 type 1. */
    public void sendRedPacket(int tableId, double points, int count, String message) {
        loop.execute(() -> {
            String id = "" + nextId.getAndIncrement();
            redPackets.put(id, new Object[]{tableId, points, count, message, points, new HashSet<Member>()});
            JSONObject notice = new JSONObject(true);
            notice.put("cashGiftId", id);
            notice.put("username", "system");
            notice.put("count", count);
            notice.put("message", message);
            toTable(tableId, bean(1015).setType(1).setTableId(tableId).setObject(notice.toJSONString()).build());
        });
    }

    /** Bans a member from chat (cmd 1015 type 6); their chat is refused from then on. */
    public void banChat(String token) {
        loop.execute(() -> {
            Member m = members.get(token);
            m.enableChat = 0;
            toMember(m, bean(1015).setType(6).build());
        });
    }

    /** Another player's chat at a table (cmd 84), relayed as the member's own chat is. */
    public void chat(int tableId, String username, String text) {
        loop.execute(() -> toTable(tableId, bean(84).setTableId(tableId).setObject(text).addList(username).addList(username).build()));
    }

    /** Closes a member's connections, as when the server drops a player. */
    public void drop(String token) {
        loop.execute(() -> {
            Member m = members.get(token);
            for (Session s : new ArrayList<>(sessions)) if (s.member == m) close(s);
        });
    }

    public void stop() {
        http.stop(0);
        try {
            tcp.close();
            loop.submit(() -> {
                for (Session s : new ArrayList<>(sessions)) close(s);
            }).get();
        } catch (Exception ignored) {
        }
        loop.shutdownNow();
    }

    /** java standin.dgserver.DgServer [tcpPort [httpPort [libNodeMediaClient.so [token...]]]] */
    public static void main(String[] args) throws Exception {
        DgServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8860, args.length > 1 ? Integer.parseInt(args[1]) : 8080,
                args.length > 2 ? Paths.get(args[2]) : null, 1000);
        for (int i = 3; i < args.length; i++) server.addMember(args[i], args[i], 10000, 1);
        System.out.println("game server: " + server.baseUrl() + ", tcp 127.0.0.1:" + server.tcpPort());
        Thread.currentThread().join();
    }

    // ---------------------------------------------------------------- threads and sending

    private static Thread daemon(Runnable r, String name) {
        Thread t = new Thread(r, name);
        t.setDaemon(true);
        return t;
    }

    void later(double seconds, Runnable task) {
        try {
            loop.schedule(() -> {
                try {
                    task.run();
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            }, (long) (seconds * second), TimeUnit.MILLISECONDS);
        } catch (RejectedExecutionException ignored) {
            // the server stopped
        }
    }

    private void accept() {
        while (!tcp.isClosed()) {
            try {
                Session s = new Session(tcp.accept());
                s.socket.setTcpNoDelay(true);
                loop.execute(() -> sessions.add(s));
                daemon(() -> read(s), "dg-session").start();
            } catch (Exception e) {
                // closed by stop()
            }
        }
    }

    /** Reads frames as the client's LengthFieldPrepender(4) writes them. */
    private void read(Session s) {
        try {
            DataInputStream in = new DataInputStream(new BufferedInputStream(s.socket.getInputStream()));
            while (true) {
                int length = in.readInt();
                if (length < 0 || length > 1024000) break;
                byte[] frame = new byte[length];
                in.readFully(frame);
                PublicBean bean = PublicBean.parseFrom(frame);
                loop.execute(() -> {
                    try {
                        handle(s, bean);
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                        send(s, error(bean.getCmd(), 11));
                    }
                });
            }
        } catch (Exception ignored) {
            // closed
        }
        try {
            loop.execute(() -> close(s));
        } catch (RejectedExecutionException ignored) {
            // the server stopped
        }
    }

    private void close(Session s) {
        sessions.remove(s);
        try {
            s.socket.close();
        } catch (IOException ignored) {
        }
    }

    void send(Session s, PublicBean bean) {
        byte[] data = bean.toByteArray();
        try {
            s.out.writeInt(data.length);
            s.out.write(data);
            s.out.flush();
            sent.addAndGet(4 + data.length);
        } catch (IOException e) {
            close(s);
        }
    }

    void toAll(PublicBean bean) {
        for (Session s : new ArrayList<>(sessions)) if (s.member != null) send(s, bean);
    }

    void toTable(int tableId, PublicBean bean, Session... except) {
        for (Session s : new ArrayList<>(sessions))
            if (s.member != null && s.tableId == tableId && (except.length == 0 || s != except[0])) send(s, bean);
    }

    void toMember(Member m, PublicBean bean) {
        for (Session s : new ArrayList<>(sessions)) if (s.member == m) send(s, bean);
    }

    int online(int tableId) {
        int n = 0;
        for (Session s : sessions) if (s.member != null && s.tableId == tableId) n++;
        return n;
    }

    static double cents(double value) {
        return Math.round(value * 100) / 100.0;
    }

    private static PublicBean.Builder bean(int cmd) {
        return PublicBean.newBuilder().setCmd(cmd);
    }

    private static PublicBean error(int cmd, int codeId) {
        return bean(cmd).setCodeId(codeId).build();
    }

    // ---------------------------------------------------------------- TCP commands

    private void handle(Session s, PublicBean b) {
        int cmd = b.getCmd();
        Member m = s.member;
        Table t = tables.get(b.getTableId());
        if (cmd == 99) {
            send(s, bean(99).build());
        } else if (cmd == 1) {
            m = members.get(b.getToken());
            if (m == null) {
                send(s, error(1, 2));
                return;
            }
            s.member = m;
            send(s, bean(1).setObject(memberInit(m)).addList("").build());
        } else if (m == null) {
            send(s, error(cmd, 112));
        } else if (cmd == 2) {
            // type 1 polls the lobby: the states of all tables, as a 1002 push (a cmd 2 reply rebuilds the client's tables)
            PublicBean.Builder lobby = bean(b.getType() == 1 ? 1002 : 2);
            for (Table each : tables.values()) lobby.addTable(each.proto(b.getType() != 1));
            send(s, lobby.build());
        } else if (cmd == 4) {
            if (t == null) {
                send(s, error(4, 200));
                return;
            }
            s.tableId = t.id;
            JSONObject bet = t.bets.get(m);
            send(s, bean(105).setTableId(t.id).addTable(t.proto(true)).setObject(bet == null ? "" : bet.toJSONString())
                    .addAllList(t.game == Rules.Game.MIPAI ? t.rights() : new ArrayList<>()).build());
        } else if (cmd == 5) {
            int code = t == null || s.tableId != t.id ? 200 : t.squeezeReport(s, b.getListList());
            if (code != 0) send(s, bean(5).setTableId(b.getTableId()).setCodeId(code).build());
        } else if (cmd == 6) {
            bet(s, b, t);
        } else if (cmd == 7) {
            if (b.getType() == 1) grabRedPacket(s, b.getGameNo());
            else if (b.getType() == 2) tip(s, b.getDListCount() > 0 ? b.getDList(0) : 0);
            else if (tables.containsKey(b.getType())) send(s, bean(34).setType(403).setTableId(b.getType()).setObject(tables.get(b.getType()).cardRecord()).build());
            else send(s, error(7, 1));
        } else if (cmd == 9) {
            send(s, bean(9).addDList(m.balance).build());
        } else if (cmd == 16) {
            profile(s, b);
        } else if (cmd == 26) {
            send(s, bean(26).setType(4).setObject(goodBets()).build());
        } else if (cmd == 34) {
            tasks(s, b, t);
        } else if (cmd == 35) {
            if (t == null) {
                send(s, error(35, 200));
                return;
            }
            PublicBean.Builder list = bean(35).setTableId(t.id);
            List<Member> at = new ArrayList<>();
            for (Session other : sessions) if (other.member != null && other.tableId == t.id && !at.contains(other.member)) at.add(other.member);
            // the client shows the first as the guess king (most wins) and the second as the richest of the others
            at.sort((x, y) -> y.wins - x.wins);
            if (at.size() > 2) {
                Member rich = Collections.max(at.subList(1, at.size()), (x, y) -> Double.compare(x.balance, y.balance));
                at.remove(rich);
                at.add(1, rich);
            }
            for (Member o : at) {
                JSONObject p = new JSONObject(true);
                p.put("id", o.id);
                p.put("nickname", o.nickname);
                p.put("winNum", o.wins);
                p.put("lossNum", o.losses);
                p.put("payout", cents(o.payout));
                p.put("betpoints", o.betTotal);
                p.put("image", o.image);
                p.put("balance", o.balance);
                p.put("tableId", t.id);
                list.addList(p.toJSONString());
            }
            send(s, list.build());
        } else if (cmd == 84) {
            long now = System.currentTimeMillis();
            int code = m.enableChat == 0 ? 51 : now - s.lastChat < 1000 ? 405 : b.getObject().isEmpty() ? 1 : 0;
            if (code != 0) {
                send(s, error(84, code));
                return;
            }
            if (s.tableId == 0) {
                send(s, error(84, 200));
                return;
            }
            s.lastChat = now;
            toTable(s.tableId, bean(84).setTableId(s.tableId).setObject(b.getObject()).addList(m.username).addList(m.nickname).build());
        } else if (cmd != 1015) {
            send(s, error(cmd, 3));
        }
    }

    /** cmd 26 type 4: {baccarat table id: [good-road bets won, good-road rounds]} of the shoes, and the same per run length 4..9+ ("1".."6"). */
    private String goodBets() {
        JSONObject stats = new JSONObject(true);
        int[][] types = new int[6][2];
        for (Table t : tables.values()) {
            if (t.game != Rules.Game.BACCARAT && t.game != Rules.Game.MIPAI) continue;
            int[] all = new int[2];
            int[][] runs = t.goodBets();
            for (int i = 0; i < 6; i++)
                for (int j = 0; j < 2; j++) {
                    types[i][j] += runs[i][j];
                    all[j] += runs[i][j];
                }
            stats.put("" + t.id, all);
        }
        for (int i = 0; i < 6; i++) stats.put("" + (i + 1), types[i]);
        return stats.toJSONString();
    }

    private String memberInit(Member m) {
        JSONObject member = new JSONObject(true);
        member.put("id", m.id);
        member.put("username", m.username);
        member.put("nickname", m.nickname);
        member.put("status", m.status);
        member.put("balance", m.balance);
        member.put("currencyName", "USD");
        member.put("enableChat", m.enableChat);
        member.put("sendTips", 1);
        member.put("rate", 1.0);
        member.put("image", m.image);
        JSONArray gameLimits = new JSONArray();
        for (Rules.Game g : Rules.Game.values()) {
            JSONArray limit = new JSONArray();
            for (int[] l : LIMITS) {
                JSONObject bean = new JSONObject(true);
                bean.put("min", l[0]);
                bean.put("max", l[1]);
                for (String f : LIMIT_FIELDS.split(" ")) {
                    bean.put(f + "Min", l[0]);
                    bean.put(f + "Max", l[1]);
                }
                limit.add(bean);
            }
            gameLimits.add(new JSONObject(true).fluentPut("gameId", g.gameId).fluentPut("limit", limit));
        }
        JSONArray videos = new JSONArray();
        for (int lobby : new int[]{1, 7}) {
            for (int line = 1; line <= 2; line++) {
                JSONObject path = new JSONObject(true), stream = new JSONObject(true);
                for (int id : tables.keySet()) {
                    if ((id > 70000) != (lobby == 7)) continue;
                    path.put("" + id, "table" + id);
                    stream.put("" + id, "stream" + id);
                }
                videos.add(new JSONObject(true).fluentPut("lobbyId", lobby).fluentPut("priority", "" + line)
                        .fluentPut("ip", baseUrl() + "live" + line).fluentPut("tablePath", path).fluentPut("tableStream", stream));
            }
        }
        return new JSONObject(true).fluentPut("member", member).fluentPut("gameLimits", gameLimits).fluentPut("videos", videos)
                .fluentPut("language", "en").fluentPut("onlineCount", sessions.size()).toJSONString();
    }

    private void bet(Session s, PublicBean b, Table t) {
        Member m = s.member;
        List<String> list = b.getListList();
        int code = 0;
        JSONObject add = null;
        if (t == null) code = 200;
        else if (m.status != 1) code = m.status == 0 ? 107 : 100;
        else if (list.size() < 3) code = 1;
        else if (!md5("YOUR_SIGN_SALT" + t.id + b.getGameNo() + m.username).equalsIgnoreCase(list.get(1))) code = 11;
        else if (!list.get(0).matches("[1-9]") || Integer.parseInt(list.get(0)) > LIMITS.length) code = 210;
        else {
            try {
                add = JSON.parseObject(list.get(2));
            } catch (RuntimeException e) {
                add = null;
            }
            int[] limit = LIMITS[Integer.parseInt(list.get(0)) - 1];
            code = add == null ? 1 : t.bet(m, b.getGameNo(), add, limit[0], limit[1]);
        }
        if (code != 0) {
            send(s, bean(6).setTableId(b.getTableId()).setCodeId(code).build());
            return;
        }
        int total = 0;
        for (Object[] spot : Table.spots(add)) total += ((Number) spot[2]).intValue();
        send(s, bean(6).setTableId(t.id).addDList(m.balance).addDList(total).build());
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private void grabRedPacket(Session s, String id) {
        Member m = s.member;
        Object[] p = redPackets.get(id);
        @SuppressWarnings("unchecked")
        Set<Member> grabbed = p == null ? null : (Set<Member>) p[5];
        int count = p == null ? 0 : (Integer) p[2];
        if (p == null || grabbed.size() >= count) {
            send(s, error(7, 262));
            return;
        }
        if (grabbed.contains(m)) {
            send(s, error(7, 263));
            return;
        }
        double left = (Double) p[4];
        double amount = grabbed.size() == count - 1 ? left : cents(left / (count - grabbed.size()) * (0.5 + random.nextDouble()));
        p[4] = cents(left - amount);
        grabbed.add(m);
        m.balance = cents(m.balance + amount);
        JSONObject gift = new JSONObject(true);
        gift.put("id", Long.parseLong(id));
        gift.put("userName", "system");
        gift.put("type", 1);
        gift.put("points", p[1]);
        gift.put("count", count);
        gift.put("message", p[3]);
        send(s, bean(7).setType(1).setObject(gift.toJSONString()).addDList(m.balance).addDList(amount).build());
        toTable((Integer) p[0], bean(85).setTableId((Integer) p[0]).setObject(m.nickname + " +" + amount).build());
    }

    private void tip(Session s, double amount) {
        Member m = s.member;
        if (amount <= 0) {
            send(s, error(7, 1));
        } else if (amount > m.balance) {
            send(s, error(7, 120));
        } else {
            m.balance = cents(m.balance - amount);
            send(s, bean(7).setType(2).setTableId(s.tableId).addDList(m.balance).addDList(amount).build());
        }
    }

    private void profile(Session s, PublicBean b) {
        Member m = s.member;
        String value = b.getObject();
        if (b.getType() == 2 && value.matches("[1-9]|1[0-5]")) m.image = value;
        else if (b.getType() == 1 && !value.trim().isEmpty() && value.length() <= 20) m.nickname = value.trim();
        else {
            send(s, error(16, 1));
            return;
        }
        send(s, bean(16).setType(b.getType()).setObject(b.getType() == 2 ? m.image : m.nickname).build());
    }

    /** cmd 34: 301 task list, 303 claim a task reward, 403 card record of a table. */
    private void tasks(Session s, PublicBean b, Table t) {
        Member m = s.member;
        if (b.getType() == 403) {
            send(s, t == null ? error(34, 200) : bean(34).setType(403).setTableId(t.id).setObject(t.cardRecord()).build());
            return;
        }
        int range = 0, id = 0;
        try {
            if (b.getType() == 301) range = JSON.parseObject(b.getObject()).getIntValue("missionType");
            if (b.getType() == 303) {
                id = JSON.parseObject(b.getList(0)).getIntValue("id");
                range = id / 10;
            }
        } catch (RuntimeException ignored) {
            // range stays 0
        }
        if (range < 1 || range > TASKS.length || b.getType() == 303 && (id % 10 > 1 || task(m, id).getIntValue("isRevocation") != 1)) {
            send(s, error(34, b.getType() == 303 ? 11 : 1));
            return;
        }
        if (b.getType() == 301) {
            send(s, bean(34).setType(301).addList(task(m, range * 10).toJSONString()).addList(task(m, range * 10 + 1).toJSONString())
                    .setObject("" + (range * 10 + 1)).build());
            return;
        }
        int reward = TASKS[range - 1][id % 10] * 2;
        m.claimed.add(id);
        m.balance = cents(m.balance + reward);
        JSONObject prize = new JSONObject(true).fluentPut("bonusType", 1).fluentPut("amount", reward);
        send(s, bean(34).setType(303).addList(task(m, id).toJSONString()).addList(prize.toJSONString())
                .addDList(m.balance).addDList(reward).build());
    }

    /** Task id = range * 10 + kind; kind 0 counts rounds bet, kind 1 rounds won. */
    private static JSONObject task(Member m, int id) {
        int condition = TASKS[id / 10 - 1][id % 10], schedule = id % 10 == 0 ? m.rounds : m.wins;
        String en = (id % 10 == 0 ? "Bet in " : "Win ") + condition + " rounds";
        String cn = (id % 10 == 0 ? "投注" : "赢") + condition + "局";
        return new JSONObject(true).fluentPut("id", id).fluentPut("name", new JSONObject(true).fluentPut("en", en).fluentPut("cn", cn).toJSONString())
                .fluentPut("isRevocation", m.claimed.contains(id) ? 2 : schedule >= condition ? 1 : 0)
                .fluentPut("schedule", Math.min(schedule, condition)).fluentPut("condition", condition)
                .fluentPut("goodsId", id % 10 == 0 ? 1121001 : 1121002);
    }

    // ---------------------------------------------------------------- HTTP

    private void serveHttp(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] body = null;
        String type = "application/json";
        if (path.contains("/saveIp/")) {
            body = new JSONObject(true).fluentPut("list", new String[]{"127.0.0.1", "" + tcpPort()})
                    .fluentPut("object", "http://127.0.0.1:" + httpPort()).toJSONString().getBytes("UTF-8");
        } else if (path.endsWith("/d")) {
            body = "{\"ips\":[\"127.0.0.1\"]}".getBytes("UTF-8");
        } else if (path.equals("/file/app/android/libNodeMediaClient.so")) {
            body = nativeLib;
            type = "application/octet-stream";
        } else if (path.equals("/file/app/bgm/bgm.zip")) {
            body = bgmZip;
            type = "application/zip";
        } else if (path.matches("/live[12]/table(\\d+)/stream\\1s?") && tables.containsKey(Integer.valueOf(path.split("/")[2].substring(5)))) {
            stream(ex, path);
            return;
        } else if (path.startsWith("/Image/dealer/")) {
            body = photo(path.substring(14));
            type = "image/png";
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            if (body != null) {
                out.write(body);
                sent.addAndGet(body.length);
            }
        }
    }

    /** The bytes sent to players so far: frames, HTTP bodies and streams. */
    public long sent() {
        return sent.get();
    }

    /** The live paths that players are watching now. */
    public Set<String> streams() {
        return streams;
    }

    /** A table's live video (HTTP-FLV): the FLV header, then an empty tag size each game second until the player leaves. */
    private void stream(HttpExchange ex, String path) {
        streams.add(path);
        try (OutputStream out = ex.getResponseBody()) {
            ex.getResponseHeaders().set("Content-Type", "video/x-flv");
            ex.sendResponseHeaders(200, 0);
            byte[] header = {'F', 'L', 'V', 1, 5, 0, 0, 0, 9, 0, 0, 0, 0}, tagSize = new byte[4];
            out.write(header);
            out.flush();
            sent.addAndGet(header.length);
            // No FLV tag is ever written after the header, so a player receives a well-formed
            // start of stream but never an audio or video frame to decode, unlike a live table
            // feed; the connection stays open until the player disconnects or the server stops.
            while (!loop.isShutdown()) {
                Thread.sleep(second);
                out.write(tagSize);
                out.flush();
                sent.addAndGet(tagSize.length);
            }
        } catch (IOException | InterruptedException e) {
            // the player left
        } finally {
            streams.remove(path);
        }
    }

    /** A small solid image, its colour taken from the file name. */
    private static byte[] photo(String name) throws IOException {
        BufferedImage image = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((name.hashCode() & 0xff) / 255f, 0.5f, 0.8f);
        for (int x = 0; x < 16; x++) for (int y = 0; y < 16; y++) image.setRGB(x, y, rgb);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return png.toByteArray();
    }

    /** bgm/bgm1.mp3 and bgm/bgm2.mp3: a few silent MPEG-1 layer III frames each. */
    private static byte[] bgm() throws IOException {
        byte[] frame = new byte[417];
        frame[0] = (byte) 0xFF;
        frame[1] = (byte) 0xFB;
        frame[2] = (byte) 0x90;
        frame[3] = (byte) 0xC0;
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            for (int i = 1; i <= 2; i++) {
                out.putNextEntry(new ZipEntry("bgm/bgm" + i + ".mp3"));
                for (int f = 0; f < 10; f++) out.write(frame);
                out.closeEntry();
            }
        }
        return zip.toByteArray();
    }
}
