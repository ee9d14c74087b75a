/*
 * Acts as a second client of the DgServer over a raw socket. Each frame is a four-byte big-endian
 * length followed by a serialized PublicBean; send writes frames, and a daemon thread reads
 * incoming ones into got. The constructor registers a member, logs in with cmd 1 carrying the name
 * as token, joins the table with cmd 4, and blocks until a cmd 105 has arrived. close shuts the
 * socket, which makes the reader's next read throw so its thread ends.
 */
package com.ca.dg.activity;

import com.ca.dg.DgTestSupport;
import com.ca.dg.model.protoBean.PublicBeanProto.PublicBean;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.Socket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import standin.dgserver.DgServer;

/** Test helper: another player on a plain connection to the stand-in server, seated at a table. */
final class TableExtrasPlayer implements AutoCloseable {
    /**
     * Copy-on-write, because the reader thread appends while test threads stream over the list.
     */
    final List<PublicBean> got = new CopyOnWriteArrayList<>();
    private final Socket socket;
    private final DataOutputStream out;
    private long lastChat;

    TableExtrasPlayer(DgServer server, String name, double balance, int tableId) throws IOException {
        server.addMember(name, name, balance, 1);
        socket = new Socket("127.0.0.1", server.tcpPort());
        out = new DataOutputStream(socket.getOutputStream());
        // Any IOException, including the one caused by closing the socket, ends the loop and the
        // thread.
        Thread reader = new Thread(() -> {
            try {
                DataInputStream in = new DataInputStream(socket.getInputStream());
                while (true) {
                    byte[] frame = new byte[in.readInt()];
                    in.readFully(frame);
                    got.add(PublicBean.parseFrom(frame));
                }
            } catch (IOException closed) {
                // the test or the server closed it
            }
        });
        reader.setDaemon(true);
        reader.start();
        // Login must be sent before joining the table, since both go out in this order on the one
        // connection.
        send(PublicBean.newBuilder().setCmd(1).setToken(name));
        send(PublicBean.newBuilder().setCmd(4).setTableId(tableId));
        // The constructor returns only after a cmd 105 has arrived.
        DgTestSupport.waitFor(() -> count(105) > 0);
    }

    /**
     * Synchronized so that frames sent from two threads never interleave a length with another
     * frame's body.
     */
    synchronized void send(PublicBean.Builder bean) {
        byte[] data = bean.build().toByteArray();
        try {
            out.writeInt(data.length);
            out.write(data);
            out.flush();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Chats at the table, keeping the server's second between two lines. */
    void chat(int tableId, String text) throws InterruptedException {
        // Sleeps until 1100 ms after the last chat. With the previous chat at t=0 and now at
        // t=400, it sleeps 700 ms. The first chat has lastChat 0, so it does not wait.
        Thread.sleep(Math.max(0, lastChat + 1100 - System.currentTimeMillis()));
        lastChat = System.currentTimeMillis();
        send(PublicBean.newBuilder().setCmd(84).setTableId(tableId).setObject(text));
    }

    long count(int cmd) {
        // Counts over the list as it stands now; frames that arrive later need another call, as in
        // the constructor's wait.
        return got.stream().filter(b -> b.getCmd() == cmd).count();
    }

    @Override
    public void close() throws IOException {
        socket.close();
    }
}
