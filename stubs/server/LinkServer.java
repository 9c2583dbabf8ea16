package server;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in part (no outside code): what the long-link stand-ins (ChatServer, SocketServer, MatrixServer, LcmServer)
 * share - a TCP server on a loopback port that accepts clients, serves each on a thread of its own, keeps the open
 * links (each knowing the user it signed in) and closes them all at stop. Each subclass reads and writes its own
 * protocol's frames; the two-byte length frame of the socket IM and the LCM service is here.
 */
public abstract class LinkServer<L extends LinkServer<L>.Link> {

    private final String name;
    private final List<L> links = new ArrayList<>();
    private ServerSocket socket;

    protected LinkServer(String name) {
        this.name = name;
    }

    /** The link of a newly accepted client. */
    protected abstract L open(Socket client) throws IOException;

    public void start(int port) throws IOException {
        socket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        Thread acceptor = new Thread(() -> {
            while (!socket.isClosed()) {
                try {
                    L link = open(socket.accept());
                    synchronized (this) {
                        links.add(link);
                    }
                    Thread t = new Thread(link::serve, name + "-LINK");
                    t.setDaemon(true);
                    t.start();
                } catch (IOException e) {
                    return;
                }
            }
        }, name + "-SERVER");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    public String address() {
        return "127.0.0.1:" + socket.getLocalPort();
    }

    public void stop() {
        try {
            socket.close();
        } catch (IOException ignored) {
        }
        List<L> open;
        synchronized (this) {
            open = new ArrayList<>(links);
        }
        for (L link : open) {
            link.close();
        }
    }

    /** The open links signed in as this user. */
    protected synchronized List<L> linksOf(String uid) {
        List<L> found = new ArrayList<>();
        for (L link : links) {
            if (uid.equals(link.uid)) {
                found.add(link);
            }
        }
        return found;
    }

    /** One client connection: reads frames and answers them until the client goes away. */
    public abstract class Link {
        protected final Socket client;
        protected final DataOutputStream out;
        /** The user this link signed in, or null. */
        protected volatile String uid;

        protected Link(Socket client) throws IOException {
            this.client = client;
            this.out = new DataOutputStream(client.getOutputStream());
        }

        /** Reads and answers one frame; false at the end of the stream. */
        protected abstract boolean read(DataInputStream in) throws IOException;

        void serve() {
            try {
                DataInputStream in = new DataInputStream(client.getInputStream());
                while (read(in)) {
                    // next frame
                }
            } catch (IOException e) {
                // the client went away
            }
            close();
        }

        /** The body of a frame of a two-byte big-endian length, then the body. */
        protected byte[] readShortFrame(DataInputStream in) throws IOException {
            byte[] body = new byte[in.readUnsignedShort()];
            in.readFully(body);
            return body;
        }

        /** Writes a frame of a two-byte big-endian length, then the body. */
        protected synchronized void sendShortFrame(byte[] body) {
            try {
                out.writeShort(body.length);
                out.write(body);
                out.flush();
            } catch (IOException e) {
                close();
            }
        }

        void close() {
            synchronized (LinkServer.this) {
                links.remove(this);
            }
            try {
                client.close();
            } catch (IOException ignored) {
            }
        }
    }
}
