// Stand-in for NodeMedia's NodePlayer (the video player is not rebuilt): start() connects to the
// stream's host and port on its own thread (for http URLs it asks for the path and needs a 200)
// and reports the events the app handles: 1000 connecting, 1001 connected, 1102 playing, 1002
// connection or stream failed, 1004 stopped (by stop() or when the server closes the stream).
// No video is decoded.
package cn.nodemedia;

import android.content.Context;

import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URI;

public class NodePlayer {
    private NodePlayerDelegate delegate;
    private NodePlayerView playerView;
    private String inputUrl;
    private int bufferTime, maxBufferTime;
    private boolean hwEnable;
    private Socket socket;
    private boolean running;

    public NodePlayer(Context context, String licenseKey) {
    }

    public void setNodePlayerDelegate(NodePlayerDelegate delegate) {
        this.delegate = delegate;
    }

    public void setPlayerView(NodePlayerView playerView) {
        this.playerView = playerView;
    }

    public void setBufferTime(int bufferTime) {
        this.bufferTime = bufferTime;
    }

    public void setMaxBufferTime(int maxBufferTime) {
        this.maxBufferTime = maxBufferTime;
    }

    public void setHWEnable(boolean hwEnable) {
        this.hwEnable = hwEnable;
    }

    public void setInputUrl(String inputUrl) {
        this.inputUrl = inputUrl;
    }

    /** Returns 0 when a connection attempt starts, -1 while one is already running. */
    public synchronized int start() {
        if (running) return -1;
        running = true;
        final String url = inputUrl;
        new Thread(new Runnable() {
            @Override
            public void run() {
                play(url);
            }
        }, "node-player").start();
        return 0;
    }

    private void play(String url) {
        event(1000, "connecting " + url);
        Socket s = new Socket();
        synchronized (this) {
            if (!running) return;
            socket = s;
        }
        try {
            URI uri = new URI(url);
            int port = uri.getPort();
            if (port < 0) port = "rtmp".equals(uri.getScheme()) ? 1935 : "https".equals(uri.getScheme()) ? 443 : 80;
            s.connect(new InetSocketAddress(uri.getHost(), port), 5000);
            event(1001, "connected");
            InputStream in = s.getInputStream();
            if (uri.getScheme().startsWith("http")) {
                // HTTP-FLV: the stream plays only when the server answers the path with 200.
                s.getOutputStream().write(("GET " + uri.getRawPath() + " HTTP/1.1\r\nHost: " + uri.getHost() + "\r\n\r\n").getBytes("UTF-8"));
                String status = statusLine(in);
                if (!status.contains(" 200 ")) {
                    if (finish(s)) event(1002, status);
                    s.close();
                    return;
                }
            }
            event(1102, "playing");
            // The stream is read and dropped until the server closes it or stop() closes the socket.
            byte[] buffer = new byte[8192];
            while (in.read(buffer) >= 0) {
            }
            if (finish(s)) event(1004, "stopped");
        } catch (Exception e) {
            if (finish(s)) event(s.isConnected() ? 1004 : 1002, String.valueOf(e.getMessage()));
        }
    }

    private static String statusLine(InputStream in) throws Exception {
        StringBuilder line = new StringBuilder();
        for (int c; (c = in.read()) >= 0 && c != '\n'; ) line.append((char) c);
        return line.toString().trim();
    }

    /** True when this thread ends the run; false when stop() already did. */
    private synchronized boolean finish(Socket s) {
        if (socket != s || !running) return false;
        running = false;
        socket = null;
        return true;
    }

    public int stop() {
        Socket s;
        synchronized (this) {
            if (!running) return 0;
            running = false;
            s = socket;
            socket = null;
        }
        try {
            if (s != null) s.close();
        } catch (Exception ignored) {
        }
        event(1004, "stopped");
        return 0;
    }

    public void release() {
        stop();
        delegate = null;
        playerView = null;
    }

    private void event(int event, String msg) {
        NodePlayerDelegate d = delegate;
        if (d != null) d.onEventCallback(this, event, msg);
    }
}
