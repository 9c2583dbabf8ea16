package server;

import com.dalmelia.push.protocol.DalmeliaPushProtos;
import com.google.protobuf.CodedOutputStream;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's push server (the one com.dalmelia.push's OioSocketClient connects to): a
 * plain JDK socket server on a loopback port, speaking the client's own framing (a 6-byte header:
 * version, command, big-endian body length, then a protobuf body of DalmeliaPushProtos). It answers
 * the client's registration (command 10, a WpnsPacket whose content is the client id
 * "android-UDID") and heartbeats (command 1) with a WpnsPacket callback of the same command and
 * callback id, keeps each registered client, and stores the notices posted to a client id
 * ({@link #notice}), delivering each as a PayLoad in a command-20 packet as soon as that client is
 * connected (at once, or when it next registers). Commands it does not know are skipped. The
 * setting push.server (host:port) points the client at it.
 */
public class PushServer {

    public static final String SETTING = "push.server";

    private static final byte REGIST = 10;
    private static final byte HEART_BEAT = 1;
    private static final byte NOTICE = 20;

    private final Map<String, Socket> clients = new HashMap<>();
    private final Map<String, Integer> registrations = new HashMap<>();
    private final Map<String, List<byte[]>> pending = new HashMap<>();
    private ServerSocket serverSocket;

    /** Starts on a free loopback port and points the client's setting (system property push.server) at it. */
    public static PushServer startLocal() throws IOException {
        PushServer server = new PushServer();
        server.start(0);
        System.setProperty(SETTING, server.address());
        return server;
    }

    public void start(int port) throws IOException {
        serverSocket = new ServerSocket();
        serverSocket.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
        Thread accept = new Thread(() -> {
            while (!serverSocket.isClosed()) {
                try {
                    Socket socket = serverSocket.accept();
                    Thread link = new Thread(() -> serve(socket), "push-stand-in-link");
                    link.setDaemon(true);
                    link.start();
                } catch (IOException e) {
                    return;
                }
            }
        }, "push-stand-in");
        accept.setDaemon(true);
        accept.start();
    }

    /** Closes the server and every link; clears the setting if it points here. */
    public synchronized void stop() {
        if (address().equals(System.getProperty(SETTING))) System.clearProperty(SETTING);
        try {
            serverSocket.close();
        } catch (IOException ignored) {
        }
        for (Socket socket : new ArrayList<>(clients.values())) drop(socket);
        clients.clear();
    }

    public String address() {
        return "127.0.0.1:" + serverSocket.getLocalPort();
    }

    /** How many times the client with this id has registered (each connection registers once). */
    public synchronized int registrations(String clientId) {
        return registrations.getOrDefault(clientId, 0);
    }

    /** Closes the link of a registered client, as a server restart would; the client keeps its notices here. */
    public synchronized void disconnect(String clientId) {
        Socket socket = clients.remove(clientId);
        if (socket != null) drop(socket);
    }

    /** Stores a notice for a client id and delivers it when (or as soon as) that client is connected. */
    public synchronized void notice(String clientId, String appId, String alert, int badge, Map<String, String> custom) {
        pending.computeIfAbsent(clientId, k -> new ArrayList<>()).add(payLoad(alert, "", badge, appId, custom));
        deliver(clientId);
    }

    private void serve(Socket socket) {
        try {
            DataInputStream in = new DataInputStream(socket.getInputStream());
            while (true) {
                byte version = in.readByte();
                byte cmd = in.readByte();
                int length = in.readInt();
                if (length < 0) throw new IOException("bad length " + length);
                byte[] body = new byte[length];
                in.readFully(body);
                DalmeliaPushProtos.WpnsPacket request;
                switch (cmd) {
                case REGIST:
                    request = DalmeliaPushProtos.WpnsPacket.parseFrom(body);
                    String clientId = request.getContent();
                    synchronized (this) {
                        Socket old = clients.put(clientId, socket);
                        if (old != null && old != socket) drop(old);
                        registrations.merge(clientId, 1, Integer::sum);
                        write(socket, version, REGIST, callback(request.getCallbackId(), clientId));
                        deliver(clientId);
                    }
                    break;
                case HEART_BEAT:
                    request = DalmeliaPushProtos.WpnsPacket.parseFrom(body);
                    synchronized (this) {
                        write(socket, version, HEART_BEAT, callback(request.getCallbackId(), null));
                    }
                    break;
                default:
                    break;
                }
            }
        } catch (IOException e) {
            synchronized (this) {
                clients.values().remove(socket);
            }
            drop(socket);
        }
    }

    private void deliver(String clientId) {
        Socket socket = clients.get(clientId);
        List<byte[]> waiting = pending.get(clientId);
        if (socket == null || waiting == null) return;
        while (!waiting.isEmpty()) {
            try {
                write(socket, (byte) 1, NOTICE, waiting.get(0));
            } catch (IOException e) {
                clients.remove(clientId);
                drop(socket);
                return;
            }
            waiting.remove(0);
        }
    }

    private static byte[] callback(String callbackId, String content) {
        DalmeliaPushProtos.WpnsPacket.Builder packet = DalmeliaPushProtos.WpnsPacket.newBuilder()
                .setCallbackId(callbackId).setCode(200);
        if (content != null) packet.setContent(content);
        return packet.build().toByteArray();
    }

    /** A PayLoad body: 1 alert, 2 sound, 3 badge, 4 appId, 5 customDictionary (1 key, 2 value). */
    private static byte[] payLoad(String alert, String sound, int badge, String appId, Map<String, String> custom) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            CodedOutputStream out = CodedOutputStream.newInstance(bytes);
            if (!alert.isEmpty()) out.writeString(1, alert);
            if (!sound.isEmpty()) out.writeString(2, sound);
            if (badge != 0) out.writeInt32(3, badge);
            if (appId != null && !appId.isEmpty()) out.writeString(4, appId);
            if (custom != null) {
                for (Map.Entry<String, String> entry : custom.entrySet()) {
                    ByteArrayOutputStream pair = new ByteArrayOutputStream();
                    CodedOutputStream p = CodedOutputStream.newInstance(pair);
                    p.writeString(1, entry.getKey());
                    p.writeString(2, entry.getValue());
                    p.flush();
                    out.writeByteArray(5, pair.toByteArray());
                }
            }
            out.flush();
            return bytes.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void write(Socket socket, byte version, byte cmd, byte[] body) throws IOException {
        ByteBuffer frame = ByteBuffer.allocate(6 + body.length);
        frame.put(version).put(cmd).putInt(body.length).put(body);
        OutputStream out = socket.getOutputStream();
        out.write(frame.array());
        out.flush();
    }

    private static void drop(Socket socket) {
        try {
            socket.close();
        } catch (IOException ignored) {
        }
    }
}
