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
import java.io.File;
import java.io.IOException;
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
public class SocketServer extends LinkServer<SocketServer.Link> {

    public static final String SETTING = "socket.server";

    private final Map<String, JsonObject> usersByToken = new HashMap<>();
    private final Map<String, List<LeimProtobuf$Msg>> waiting = new HashMap<>();
    private final List<LeimProtobuf$Chat> kept = new ArrayList<>();

    public SocketServer(File dataDir) throws IOException {
        super("SOCKET-IM");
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

    @Override
    protected Link open(Socket client) throws IOException {
        return new Link(client);
    }

    /** The chats the server has received, in order. */
    public synchronized List<LeimProtobuf$Chat> chats() {
        return new ArrayList<>(kept);
    }

    private static String idOf(String address) {
        int at = address.indexOf('@');
        return at < 0 ? address : address.substring(0, at);
    }

    /** One client connection: reads frames and answers them; carries the chats relayed to its user. */
    class Link extends LinkServer<Link>.Link {
        private volatile JsonObject user;

        Link(Socket client) throws IOException {
            super(client);
        }

        @Override
        protected boolean read(DataInputStream in) throws IOException {
            handle(LeimProtobuf$Msg.parseFrom(readShortFrame(in)));
            return true;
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
            uid = found.get("uid").getAsString();
            ack.setStatus(0).setClientId(found.get("username").getAsString());
            send(LeimProtobuf$Msg.newBuilder().setMsgType(LeimProtobuf$MsgType.loginAck).setLoginAck(ack).build());
            List<LeimProtobuf$Msg> queued;
            synchronized (SocketServer.this) {
                queued = waiting.remove(uid);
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
            List<Link> targets;
            synchronized (SocketServer.this) {
                kept.add(relayed);
                targets = linksOf(receiver);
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

        void send(LeimProtobuf$Msg msg) {
            sendShortFrame(msg.toByteArray());
        }
    }

    public static void main(String[] args) throws Exception {
        SocketServer server = new SocketServer(StandInServer.findDataDir());
        server.start(args.length > 0 ? Integer.parseInt(args[0]) : 9191);
        System.out.println("socket IM stand-in on " + server.address());
    }
}
