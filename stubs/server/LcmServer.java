package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ralratra.chat.EIMProtobuf;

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
 * Stand-in for the LCM chat server of com.ralsanex.chat.service.MessengerService: a plain TCP server on a loopback
 * port speaking the service's framing - a two-byte big-endian length, then an EIMProtobuf Msg - both ways.
 * login: the clientToken is that of a user of data/lcm_users.json or one the HTTP stand-in's chat login
 * (api/v5/user/get, store chat_users) gave; such a link gets loginAck status 0 with the client id "uid@lcm", then the
 * chats kept for that user while away; an unknown or empty token gets status 2 (token invalid).
 * chat (from a signed-in link only): kept, acknowledged to the sender (an ack of its header's msgId), and relayed to
 * the receiver's open links (the receiver is the part of the header's "to" before '@') with the header's "from" set to
 * the sender's client id, the chat's createTime to the server's time in seconds and seq to the server's count; a
 * receiver with no open link gets it at its next login. ping is answered with pong. The system property lcm.server
 * (host:port) points the service at it. Alone: java -cp app/target/classes:PROTOBUF_JAR:GSON_JAR server.LcmServer 8191
 */
public class LcmServer {

    public static final String SETTING = "lcm.server";

    private final Map<String, String> uidByToken = new HashMap<>();
    private final StandInServer http;
    private final List<Link> links = new ArrayList<>();
    private final Map<String, List<EIMProtobuf.Msg>> waiting = new HashMap<>();
    private final List<EIMProtobuf.Msg> kept = new ArrayList<>();
    private ServerSocket socket;

    public LcmServer(File dataDir, StandInServer http) throws IOException {
        this.http = http;
        String text = new String(Files.readAllBytes(new File(dataDir, "lcm_users.json").toPath()), StandardCharsets.UTF_8);
        for (JsonElement e : JsonParser.parseString(text).getAsJsonArray()) {
            JsonObject user = e.getAsJsonObject();
            uidByToken.put(user.get("token").getAsString(), user.get("uid").getAsString());
        }
    }

    /** Starts on a free loopback port, taking the tokens of the HTTP stand-in's chat logins, and sets lcm.server. */
    public static LcmServer startLocal(StandInServer http) throws IOException {
        LcmServer server = new LcmServer(StandInServer.findDataDir(), http);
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
                    Thread t = new Thread(link::serve, "LCM-LINK");
                    t.setDaemon(true);
                    t.start();
                } catch (IOException e) {
                    return;
                }
            }
        }, "LCM-SERVER");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    public String address() {
        return "127.0.0.1:" + socket.getLocalPort();
    }

    /** The chats the server has received (as relayed), in order. */
    public synchronized List<EIMProtobuf.Msg> chats() {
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

    /** The user this token signs in, or null. */
    private String userOfToken(String token) {
        if (token.isEmpty()) {
            return null;
        }
        String uid = uidByToken.get(token);
        if (uid == null && http != null) {
            for (JsonObject user : http.stored("chat_users")) {
                if (user.has("token") && token.equals(user.get("token").getAsString())) {
                    return user.get("mobile").getAsString();
                }
            }
        }
        return uid;
    }

    private static EIMProtobuf.Header.Builder header(EIMProtobuf.MsgType type) {
        return EIMProtobuf.Header.newBuilder().setType(type);
    }

    /** One client connection: reads frames and answers them; carries the chats relayed to its user. */
    private class Link {
        private final Socket client;
        private final DataOutputStream out;
        private volatile String uid;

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
                    handle(EIMProtobuf.Msg.parseFrom(body));
                }
            } catch (IOException e) {
                close();
            }
        }

        private void handle(EIMProtobuf.Msg msg) {
            switch (msg.getHeader().getType()) {
                case ping:
                    send(EIMProtobuf.Msg.newBuilder().setHeader(header(EIMProtobuf.MsgType.pong)).build());
                    break;
                case login:
                    login(msg.getLogin().getClientToken());
                    break;
                case chat:
                    if (uid != null) {
                        chat(msg);
                    }
                    break;
                default:
                    break;
            }
        }

        private void login(String token) {
            String found = userOfToken(token);
            EIMProtobuf.Msg.Builder answer = EIMProtobuf.Msg.newBuilder().setHeader(header(EIMProtobuf.MsgType.loginAck));
            if (found == null) {
                send(answer.setLoginAck(EIMProtobuf.LoginAck.newBuilder().setStatus(2)).build());
                return;
            }
            uid = found;
            send(answer.setLoginAck(EIMProtobuf.LoginAck.newBuilder().setStatus(0).setClientId(found + "@lcm")).build());
            List<EIMProtobuf.Msg> queued;
            synchronized (LcmServer.this) {
                queued = waiting.remove(found);
            }
            if (queued != null) {
                for (EIMProtobuf.Msg m : queued) {
                    send(m);
                }
            }
        }

        private void chat(EIMProtobuf.Msg msg) {
            EIMProtobuf.Header in = msg.getHeader();
            String receiver = idOf(in.getTo());
            List<Link> targets = new ArrayList<>();
            EIMProtobuf.Msg relayed;
            synchronized (LcmServer.this) {
                EIMProtobuf.Chat chat = msg.getChat().toBuilder()
                        .setCreateTime(System.currentTimeMillis() / 1000L)
                        .setSeq(kept.size() + 1)
                        .build();
                relayed = EIMProtobuf.Msg.newBuilder()
                        .setHeader(header(EIMProtobuf.MsgType.chat).setFrom(uid + "@lcm").setTo(in.getTo()).setMsgId(in.getMsgId()))
                        .setChat(chat.toBuilder())
                        .build();
                kept.add(relayed);
                for (Link link : links) {
                    if (receiver.equals(link.uid)) {
                        targets.add(link);
                    }
                }
                if (targets.isEmpty()) {
                    waiting.computeIfAbsent(receiver, k -> new ArrayList<>()).add(relayed);
                }
            }
            send(EIMProtobuf.Msg.newBuilder().setHeader(header(EIMProtobuf.MsgType.ack).setMsgId(in.getMsgId()))
                    .setAck(EIMProtobuf.Ack.newBuilder().setAckType(EIMProtobuf.AckType.chatAck).setMsgId(in.getMsgId()))
                    .build());
            for (Link link : targets) {
                link.send(relayed);
            }
        }

        synchronized void send(EIMProtobuf.Msg msg) {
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
            synchronized (LcmServer.this) {
                links.remove(this);
            }
            try {
                client.close();
            } catch (IOException ignored) {
            }
        }
    }

    public static void main(String[] args) throws Exception {
        LcmServer server = new LcmServer(StandInServer.findDataDir(), null);
        server.start(args.length > 0 ? Integer.parseInt(args[0]) : 8191);
        System.out.println("LCM chat stand-in on " + server.address());
    }
}
