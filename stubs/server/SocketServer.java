package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ralsanex.socket.bean.LeimProtobuf$Ack;
import com.ralsanex.socket.bean.LeimProtobuf$Chat;
import com.ralsanex.socket.bean.LeimProtobuf$LoginAck;
import com.ralsanex.socket.bean.LeimProtobuf$Msg;
import com.ralsanex.socket.bean.LeimProtobuf$MsgType;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the socket IM's long-link server (com.im.socket, driven by com.ralsanex.socket.IMManager): a plain
 * TCP server on a loopback port speaking the client's own framing - a two-byte big-endian length, then a
 * LeimProtobuf Msg - both ways. login: the clientToken is looked up in data/socketim_users.json (the users that the
 * HTTP stand-in's v2.0/user/get hands out); a known token gets loginAck status 0 with the user's client id
 * (username), then the chats kept for that user while away; an unknown or empty one gets status 1 with an errMsg.
 * chat (from a signed-in link only): kept, acknowledged to the sender with an ack of its msgID, and relayed to the
 * receiver's open links (the receiver is the part of "to" before '@') with msgGroup set to the sender's client id
 * (the conversation as the receiver sees it) and createTime to the server's time in seconds; a receiver with no open link
 * gets it at its next login. ping is answered with pong. The system property socket.server (host:port) points the
 * app's IMManager at it. Alone: java -cp app/target/classes:PROTOBUF_JAR:GSON_JAR server.SocketServer 9191
 */
public class SocketServer {

    public static final String SETTING = "socket.server";

    private final Map<String, JsonObject> usersByToken = new HashMap<>();
    private final List<Link> links = new ArrayList<>();
    private final Map<String, List<LeimProtobuf$Msg>> waiting = new HashMap<>();
    private final List<LeimProtobuf$Chat> kept = new ArrayList<>();
    private ServerSocket socket;

    public SocketServer(File dataDir) throws IOException {
        String text = new String(Files.readAllBytes(new File(dataDir, "socketim_users.json").toPath()), StandardCharsets.UTF_8);
        for (JsonElement e : JsonParser.parseString(text).getAsJsonArray()) {
            JsonObject user = e.getAsJsonObject();
            usersByToken.put(user.get("clientToken").getAsString(), user);
        }
    }

    /** Starts on a free loopback port and sets socket.server. */
    public static SocketServer startLocal() throws IOException {
        SocketServer server = new SocketServer(StandInServer.findDataDir());
        server.start(0);
        System.setProperty(SETTING, server.address());
        return server;
    }

    public void start(int port) throws IOException {
        socket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        Thread acceptor = new Thread(() -> {
            while (!socket.isClosed()) {
                try {
                    Link link = new Link(socket.accept());
                    synchronized (this) {
                        links.add(link);
                    }
                    Thread t = new Thread(link::serve, "SOCKET-IM-LINK");
                    t.setDaemon(true);
                    t.start();
                } catch (IOException e) {
                    return;
                }
            }
        }, "SOCKET-IM-SERVER");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    public String address() {
        return "127.0.0.1:" + socket.getLocalPort();
    }

    /** The chats the server has received, in order. */
    public synchronized List<LeimProtobuf$Chat> chats() {
        return new ArrayList<>(kept);
    }

    public void stop() {
        try {
            socket.close();
        } catch (IOException ignored) {
        }
        List<Link> open;
        synchronized (this) {
            open = new ArrayList<>(links);
        }
        for (Link link : open) {
            link.close();
        }
    }

    private static String idOf(String address) {
        int at = address.indexOf('@');
        return at < 0 ? address : address.substring(0, at);
    }

    /** One client connection: reads frames and answers them; carries the chats relayed to its user. */
    private class Link {
        private final Socket client;
        private final DataOutputStream out;
        private volatile JsonObject user;

        Link(Socket client) throws IOException {
            this.client = client;
            this.out = new DataOutputStream(client.getOutputStream());
        }

        void serve() {
            try {
                DataInputStream in = new DataInputStream(client.getInputStream());
                while (true) {
                    int length = in.readUnsignedShort();
                    byte[] body = new byte[length];
                    in.readFully(body);
                    handle(LeimProtobuf$Msg.parseFrom(body));
                }
            } catch (IOException e) {
                close();
            }
        }

        private void handle(LeimProtobuf$Msg msg) {
            switch (msg.getMsgType()) {
                case ping:
                    send(LeimProtobuf$Msg.newBuilder().setMsgType(LeimProtobuf$MsgType.pong).build());
                    break;
                case login:
                    login(msg.getLogin().getClientToken());
                    break;
                case chat:
                    if (user != null) {
                        chat(msg.getChat());
                    }
                    break;
                default:
                    break;
            }
        }

        private void login(String token) {
            JsonObject found = usersByToken.get(token);
            LeimProtobuf$LoginAck.Builder ack = LeimProtobuf$LoginAck.newBuilder();
            if (found == null) {
                ack.setStatus(1).setErrMsg("token invalid");
                send(LeimProtobuf$Msg.newBuilder().setMsgType(LeimProtobuf$MsgType.loginAck).setLoginAck(ack).build());
                return;
            }
            user = found;
            ack.setStatus(0).setClientId(found.get("username").getAsString());
            send(LeimProtobuf$Msg.newBuilder().setMsgType(LeimProtobuf$MsgType.loginAck).setLoginAck(ack).build());
            List<LeimProtobuf$Msg> queued;
            synchronized (SocketServer.this) {
                queued = waiting.remove(found.get("uid").getAsString());
            }
            if (queued != null) {
                for (LeimProtobuf$Msg m : queued) {
                    send(m);
                }
            }
        }

        private void chat(LeimProtobuf$Chat chat) {
            LeimProtobuf$Chat relayed = chat.toBuilder()
                    .setMsgGroup(user.get("username").getAsString())
                    .setCreateTime(System.currentTimeMillis() / 1000L)
                    .build();
            LeimProtobuf$Msg out = LeimProtobuf$Msg.newBuilder().setMsgType(LeimProtobuf$MsgType.chat).setChat(relayed).build();
            String receiver = idOf(chat.getTo());
            List<Link> targets = new ArrayList<>();
            synchronized (SocketServer.this) {
                kept.add(relayed);
                for (Link link : links) {
                    JsonObject u = link.user;
                    if (u != null && u.get("uid").getAsString().equals(receiver)) {
                        targets.add(link);
                    }
                }
                if (targets.isEmpty()) {
                    waiting.computeIfAbsent(receiver, k -> new ArrayList<>()).add(out);
                }
            }
            send(LeimProtobuf$Msg.newBuilder().setMsgType(LeimProtobuf$MsgType.ack)
                    .setAck(LeimProtobuf$Ack.newBuilder().setMsgID(chat.getMsgID()).setClientId(user.get("username").getAsString()))
                    .build());
            for (Link link : targets) {
                link.send(out);
            }
        }

        synchronized void send(LeimProtobuf$Msg msg) {
            byte[] body = msg.toByteArray();
            try {
                out.writeShort(body.length);
                out.write(body);
                out.flush();
            } catch (IOException e) {
                close();
            }
        }

        void close() {
            synchronized (SocketServer.this) {
                links.remove(this);
            }
            try {
                client.close();
            } catch (IOException ignored) {
            }
        }
    }

    public static void main(String[] args) throws Exception {
        SocketServer server = new SocketServer(StandInServer.findDataDir());
        server.start(args.length > 0 ? Integer.parseInt(args[0]) : 9191);
        System.out.println("socket IM stand-in on " + server.address());
    }
}
