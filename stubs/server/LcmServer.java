package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ralratra.chat.EIMProtobuf;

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
 * Stand-in for the LCM chat server of com.ralsanex.chat.service.MessengerService (and of the chat SDK's long link,
 * com.ralratra.chat.EIMClient, which speaks the same): a plain TCP server on a loopback
 * port speaking the service's framing - a two-byte big-endian length, then an EIMProtobuf Msg - both ways.
 * login: the clientToken is that of a user of data/lcm_users.json or one the HTTP stand-in's chat login
 * (api/v5/user/get, store chat_users) gave; such a link gets loginAck status 0 with the client id "uid@lcm", then the
 * chats kept for that user while away; an unknown or empty token gets status 2 (token invalid).
 * chat (from a signed-in link only): kept, acknowledged to the sender (an ack of its header's msgId), and relayed to
 * the receiver's open links (the receiver is the part of the header's "to" before '@') with the header's "from" set to
 * the sender's client id, the chat's createTime to the server's time in seconds and seq to the server's count; a
 * receiver with no open link gets it at its next login. ping is answered with pong. The system property lcm.server
 * (host:port) points the service and EIMClient at it. Alone: java -cp app/target/classes:PROTOBUF_JAR:GSON_JAR server.LcmServer 8191
 */
public class LcmServer extends LinkServer<LcmServer.Link> {

    public static final String SETTING = "lcm.server";

    private final Map<String, String> uidByToken = new HashMap<>();
    private final StandInServer http;
    private final Map<String, List<EIMProtobuf.Msg>> waiting = new HashMap<>();
    private final List<EIMProtobuf.Msg> kept = new ArrayList<>();

    public LcmServer(File dataDir, StandInServer http) throws IOException {
        super("LCM");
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

    @Override
    protected Link open(Socket client) throws IOException {
        return new Link(client);
    }

    /** The chats the server has received (as relayed), in order. */
    public synchronized List<EIMProtobuf.Msg> chats() {
        return new ArrayList<>(kept);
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
    class Link extends LinkServer<Link>.Link {

        Link(Socket client) throws IOException {
            super(client);
        }

        @Override
        protected boolean read(DataInputStream in) throws IOException {
            handle(EIMProtobuf.Msg.parseFrom(readShortFrame(in)));
            return true;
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
            List<Link> targets;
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
                targets = linksOf(receiver);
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

        void send(EIMProtobuf.Msg msg) {
            sendShortFrame(msg.toByteArray());
        }
    }

    public static void main(String[] args) throws Exception {
        LcmServer server = new LcmServer(StandInServer.findDataDir(), null);
        server.start(args.length > 0 ? Integer.parseInt(args[0]) : 8191);
        System.out.println("LCM chat stand-in on " + server.address());
    }
}
