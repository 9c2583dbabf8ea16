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
 * receiver with no open link gets it at its next login; a second later both sides' open links get a serviceRelationSync
 * (their relation list changed). The HTTP stand-in lists the conversations as chat_relations, which user/xcj/relation/list
 * reads for the asking user (relations()), and the chats kept with the chat history (messaging_history, history()). ping is answered with pong. The system property lcm.server
 * (host:port) points the service and EIMClient at it. Alone: java -cp app/target/classes:PROTOBUF_JAR:GSON_JAR server.LcmServer 8191
 */
public class LcmServer extends LinkServer<LcmServer.Link> {

    public static final String SETTING = "lcm.server";

    private final Map<String, String> uidByToken = new HashMap<>();
    private final StandInServer http;
    private final Map<String, List<EIMProtobuf.Msg>> waiting = new HashMap<>();
    private final List<EIMProtobuf.Msg> kept = new ArrayList<>();
    private final Map<String, JsonObject> agents = new java.util.LinkedHashMap<>();
    private final List<JsonObject> further = new ArrayList<>();
    private final java.util.Set<String> signedIn = new java.util.LinkedHashSet<>();
    // the relation notices go out a second after the chat, as a separate push (the client handles one broadcast at a time)
    private final java.util.concurrent.ScheduledExecutorService later = java.util.concurrent.Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "lcm-relation-sync");
        t.setDaemon(true);
        return t;
    });

    public LcmServer(File dataDir, StandInServer http) throws IOException {
        super("LCM");
        this.http = http;
        String text = new String(Files.readAllBytes(new File(dataDir, "lcm_users.json").toPath()), StandardCharsets.UTF_8);
        for (JsonElement e : JsonParser.parseString(text).getAsJsonArray()) {
            JsonObject user = e.getAsJsonObject();
            uidByToken.put(user.get("token").getAsString(), user.get("uid").getAsString());
        }
        text = new String(Files.readAllBytes(new File(dataDir, "agents.json").toPath()), StandardCharsets.UTF_8);
        for (JsonElement e : JsonParser.parseString(text).getAsJsonArray()) {
            agents.put(e.getAsJsonObject().get("imid").getAsString(), e.getAsJsonObject());
        }
        text = new String(Files.readAllBytes(new File(dataDir, "lcm_relations.json").toPath()), StandardCharsets.UTF_8);
        for (JsonElement e : JsonParser.parseString(text).getAsJsonArray()) further.add(e.getAsJsonObject());
        if (http != null) {
            http.source("chat_relations", this::relations);
            http.source("messaging_history", this::history);
        }
    }

    /**
     * The conversations of each side: for a signed-in user of an app account (the HTTP stand-in's users, not an anonymous
     * device or an agent) those of data/agents.json (their last chat and
     * unread count, as held before) with the fields data/lcm_relations.json gives them (a house chat's type and groupExt
     * {hid, city, city_cn}, groupName, the experts badge), and its rows of their own (a 系统消息 row, bodyType sysmsg), then a row per partner of the chats kept, with the last chat; unread are the
     * partner's chats since the side's last read of that partner.
     */
    private List<JsonObject> relations() {
        Map<String, JsonObject> rows = new java.util.LinkedHashMap<>();
        List<String> users;
        synchronized (this) {
            users = new ArrayList<>(signedIn);
        }
        java.util.Set<String> accounts = new java.util.HashSet<>();
        for (JsonObject account : http.stored("users")) {
            accounts.add(account.get("uid").getAsString());
        }
        for (String user : users) {
            if (!accounts.contains(user)) {
                continue;
            }
            for (JsonObject agent : agents.values()) {
                String partner = agent.get("imid").getAsString();
                JsonObject row = row(rows, user, partner);
                row.addProperty("chatType", agent.get("chatType").getAsInt());
                row.addProperty("lastChatBody", agent.get("lastChatBody").getAsString());
                row.addProperty("bodyType", "text");
                row.addProperty("lastChatTime", agent.get("lastChatTime").getAsString());
                row.addProperty("unreadNum", agent.get("lastChatTime").getAsLong() > readOf(user, partner) ? agent.get("unreadNum").getAsInt() : 0);
            }
            for (JsonObject extra : further) { // data/lcm_relations.json
                JsonObject row = row(rows, user, extra.get("msgTo").getAsString());
                for (Map.Entry<String, JsonElement> f : extra.entrySet()) row.add(f.getKey(), f.getValue());
            }
        }
        for (EIMProtobuf.Msg m : chats()) {
            String from = idOf(m.getHeader().getFrom()), to = idOf(m.getHeader().getTo());
            for (String[] side : new String[][]{{from, to}, {to, from}}) {
                JsonObject row = row(rows, side[0], side[1]);
                row.addProperty("chatType", m.getChat().getChatType().getNumber());
                row.addProperty("lastChatBody", m.getChat().getBody());
                row.addProperty("bodyType", m.getChat().getBodyType());
                row.addProperty("lastChatTime", String.valueOf(m.getChat().getCreateTime()));
                boolean unread = side[1].equals(from) && m.getChat().getCreateTime() > readOf(side[0], side[1]);
                row.addProperty("unreadNum", row.get("unreadNum").getAsInt() + (unread ? 1 : 0));
            }
        }
        return new ArrayList<>(rows.values());
    }

    /** The chats kept as the chat API's history rows (the fields of data/messaging_history.json), one a side. */
    private List<JsonObject> history() {
        List<JsonObject> rows = new ArrayList<>();
        for (EIMProtobuf.Msg m : chats()) {
            String from = idOf(m.getHeader().getFrom()), to = idOf(m.getHeader().getTo());
            for (String[] side : new String[][]{{from, to}, {to, from}}) {
                JsonObject row = new JsonObject();
                row.addProperty("user", side[0]);
                row.addProperty("peer", side[1]);
                row.addProperty("from", from);
                row.addProperty("to", to);
                row.addProperty("chatType", m.getChat().getChatType().getNumber());
                row.addProperty("group", m.getChat().getGroup());
                row.addProperty("bodyType", m.getChat().getBodyType());
                row.addProperty("msgId", m.getHeader().getMsgId());
                row.addProperty("body", m.getChat().getBody());
                row.addProperty("ext", m.getChat().getExt());
                row.addProperty("createTime", m.getChat().getCreateTime() * 1000L);
                rows.add(row);
            }
        }
        return rows;
    }

    private JsonObject row(Map<String, JsonObject> rows, String user, String partner) {
        JsonObject row = rows.get(user + "\n" + partner);
        if (row == null) {
            row = new JsonObject();
            JsonObject agent = agents.get(partner);
            row.addProperty("id", agent != null ? agent.get("no").getAsInt() : Math.abs((user + partner).hashCode()));
            row.addProperty("msgFrom", user);
            row.addProperty("msgTo", partner);
            row.addProperty("nickName", agent != null ? agent.get("name").getAsString() : partner);
            if (agent != null) row.addProperty("headImg", agent.get("photo").getAsString().replace("$base/", http.baseUrl()));
            row.addProperty("unreadNum", 0);
            rows.put(user + "\n" + partner, row);
        }
        return row;
    }

    /** When (server seconds) the user last read the partner's chats (chat/v6/msgreaded, kept by the HTTP stand-in), else 0. */
    private long readOf(String user, String partner) {
        long read = 0;
        for (JsonObject r : http.stored("chat_reads")) {
            if ((user + "@lcm").equals(r.get("clientId").getAsString()) && partner.equals(r.get("peerId").getAsString())) {
                read = Long.parseLong(r.get("time").getAsString());
            }
        }
        return read;
    }

    /** Starts on a free loopback port, taking the tokens of the HTTP stand-in's chat logins, and sets lcm.server. */
    public static LcmServer startLocal(StandInServer http) throws IOException {
        LcmServer server = new LcmServer(StandInServer.findDataDir(), http);
        server.start(0);
        System.setProperty(SETTING, server.address());
        return server;
    }

    @Override
    public void stop() {
        later.shutdownNow();
        super.stop();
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
            synchronized (LcmServer.this) {
                signedIn.add(found);
            }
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
            EIMProtobuf.Msg sync = EIMProtobuf.Msg.newBuilder().setHeader(header(EIMProtobuf.MsgType.serviceRelationSync)).build();
            List<Link> sides = new ArrayList<>(linksOf(uid));
            sides.addAll(targets);
            later.schedule(() -> {
                for (Link link : sides) {
                    link.send(sync);
                }
            }, 1, java.util.concurrent.TimeUnit.SECONDS);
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
