package server;

import com.google.gson.JsonObject;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.Socket;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import im.IMMessage;
import im.IMPacket;
import im.IMUser;

/**
 * Stand-in for the chat SDK's (com.ralsanex.imlib) long-link server: a plain TCP server on a loopback port that
 * speaks the long-link transport's frame (cmd id, seq and body length as big-endian ints, then the body; seq 0 for a
 * push) with the app's own protobuf packets as bodies: a ReqPacket in, a RspPacket out (same seq, act = the request's
 * act + 1, code 0 or an error code with its msg, data = the act's answer). In memory it keeps the messages (one
 * version counter for all), each user's read and deleted-up-to versions per peer and block list. Acts: 1 auth (the
 * user id the packet names, else the user that the HTTP stand-in's login gave the token; an empty or unknown token is
 * refused with 401; answers the sync interval and the user's latest version), 3 conversation list,
 * 5 delete conversation, 8 read state (the peer gets USER_DELIVERY_NTF), 12 block/unblock (reverse = unblock; the
 * blocker's links get USER_BLOCK_NTF), 15 block list, 101 send (refused with 403 when the receiver blocks the sender;
 * the receiver's links get MESSAGE_SYNC_NTF with the new version), 103 sync, 106 pull. Pushes go out as cmd 10001.
 * The system property chat.server (host:port) points the app's long link at it.
 */
public class ChatServer extends LinkServer<ChatServer.Link> {

    public static final String SETTING = "chat.server";
    public static final int CMD_SESSION_PUSH = 10001;
    public static final int SYNC_INTERVAL = 30;

    private static class Msg {
        String uuid;
        long version;
        String sender;
        String receiver;
        String type;
        String payload;
        long time;

        String peerOf(String uid) {
            return uid.equals(sender) ? receiver : sender;
        }
    }

    private final List<Msg> messages = new ArrayList<>();
    private final Map<String, Map<String, Long>> readUpTo = new HashMap<>();
    private final Map<String, Map<String, Long>> deletedUpTo = new HashMap<>();
    private final Map<String, Map<String, Long>> blocks = new HashMap<>();
    private final StandInServer http;
    private long version;

    public ChatServer(StandInServer http) {
        super("CHAT");
        this.http = http;
    }

    /** Starts on a free loopback port, taking the tokens of the HTTP stand-in's logins, and sets chat.server. */
    public static ChatServer startLocal(StandInServer http) throws IOException {
        ChatServer server = new ChatServer(http);
        server.start(0);
        System.setProperty(SETTING, server.address());
        return server;
    }

    @Override
    protected Link open(Socket client) throws IOException {
        return new Link(client);
    }

    /** One client connection: reads frames, answers each, and carries the pushes for its user. */
    class Link extends LinkServer<Link>.Link {

        Link(Socket client) throws IOException {
            super(client);
        }

        @Override
        protected boolean read(DataInputStream in) throws IOException {
            int cmd = in.readInt();
            int seq = in.readInt();
            byte[] body = new byte[in.readInt()];
            in.readFully(body);
            send(cmd, seq, answer(this, IMPacket.ReqPacket.parseFrom(body)).toByteArray());
            return true;
        }

        synchronized void send(int cmd, int seq, byte[] body) {
            try {
                out.writeInt(cmd);
                out.writeInt(seq);
                out.writeInt(body.length);
                out.write(body);
                out.flush();
            } catch (IOException e) {
                close();
            }
        }
    }

    private IMPacket.RspPacket answer(Link link, IMPacket.ReqPacket req) throws InvalidProtocolBufferException {
        IMPacket.RspPacket.Builder rsp = IMPacket.RspPacket.newBuilder().setSeq(req.getSeq()).setActValue(req.getActValue() + 1);
        if (req.getActValue() == IMPacket.ACTION.USER_AUTH_REQ_VALUE) {
            String user = req.getUid().isEmpty() ? userOfToken(req.getToken()) : req.getUid();
            if (req.getToken().isEmpty() || user == null) {
                return rsp.setCode(401).setMsg("unknown token").build();
            }
            link.uid = user;
            return rsp.setUid(link.uid).setData(new Proto().varint(1, SYNC_INTERVAL).varint(2, latestVersion(link.uid)).build()).build();
        }
        String uid = link.uid;
        if (uid == null) {
            return rsp.setCode(401).setMsg("not signed in").build();
        }
        rsp.setUid(uid);
        ByteString param = req.getParam();
        switch (req.getActValue()) {
            case IMPacket.ACTION.USER_CONTACT_REQ_VALUE:
                return rsp.setData(conversations(uid, IMUser.UserContactReqParam.parseFrom(param))).build();
            case IMPacket.ACTION.USER_DETACH_REQ_VALUE: {
                IMUser.UserDetachReqParam detach = IMUser.UserDetachReqParam.parseFrom(param);
                put(deletedUpTo, uid, detach.getReceiver(), detach.getVersion());
                push(uid, IMPacket.ACTION.USER_DETACH_NTF, new Proto().varint(1, 1).string(2, detach.getReceiver()).varint(3, detach.getVersion()).build());
                return rsp.build();
            }
            case IMPacket.ACTION.USER_DELIVERY_REQ_VALUE: {
                IMUser.UserDeliveryReqParam read = IMUser.UserDeliveryReqParam.parseFrom(param);
                put(readUpTo, uid, read.getReceiver(), read.getVersion());
                push(read.getReceiver(), IMPacket.ACTION.USER_DELIVERY_NTF, new Proto().varint(1, 1).string(2, uid).varint(3, read.getVersion()).build());
                return rsp.build();
            }
            case IMPacket.ACTION.USER_BLOCK_REQ_VALUE: {
                IMUser.UserBlockReqParam block = IMUser.UserBlockReqParam.parseFrom(param);
                synchronized (this) {
                    if (block.getReverse()) {
                        blocks.computeIfAbsent(uid, k -> new LinkedHashMap<>()).remove(block.getReceiver());
                    } else {
                        put(blocks, uid, block.getReceiver(), System.currentTimeMillis());
                    }
                }
                push(uid, IMPacket.ACTION.USER_BLOCK_NTF, new Proto().varint(1, 1).string(2, block.getReceiver()).build());
                return rsp.build();
            }
            case IMPacket.ACTION.USER_BLOCKLIST_REQ_VALUE: {
                Proto list = new Proto();
                synchronized (this) {
                    for (Map.Entry<String, Long> row : blocks.computeIfAbsent(uid, k -> new LinkedHashMap<>()).entrySet()) {
                        list.message(1, new Proto().varint(1, 1).string(2, row.getKey()).varint(3, row.getValue()));
                    }
                }
                return rsp.setData(list.build()).build();
            }
            case IMPacket.ACTION.MESSAGE_SEND_REQ_VALUE: {
                IMMessage.MessageSendReqParam send = IMMessage.MessageSendReqParam.parseFrom(param);
                Msg msg;
                synchronized (this) {
                    Map<String, Long> blocked = blocks.get(send.getReceiver());
                    if (blocked != null && blocked.containsKey(uid)) {
                        return rsp.setCode(403).setMsg("blocked by receiver").build();
                    }
                    msg = new Msg();
                    msg.uuid = UUID.randomUUID().toString();
                    msg.version = ++version;
                    msg.sender = uid;
                    msg.receiver = send.getReceiver();
                    msg.type = send.getType();
                    msg.payload = send.getPayload();
                    msg.time = System.currentTimeMillis();
                    messages.add(msg);
                }
                push(msg.receiver, IMPacket.ACTION.MESSAGE_SYNC_NTF, new Proto().varint(1, msg.version).build());
                return rsp.setData(new Proto().varint(1, msg.time).varint(2, msg.version).string(3, msg.uuid).build()).build();
            }
            case IMPacket.ACTION.MESSAGE_SYNC_REQ_VALUE:
                return rsp.setData(new Proto().varint(1, latestVersion(uid)).build()).build();
            case IMPacket.ACTION.MESSAGE_PULL_REQ_VALUE:
                return rsp.setData(pull(uid, IMMessage.MessagePullRepParam.parseFrom(param))).build();
            default:
                return rsp.setCode(404).setMsg("unknown act " + req.getActValue()).build();
        }
    }

    /** The user the HTTP stand-in's login gave this token, or null. */
    private String userOfToken(String token) {
        if (http != null) {
            for (JsonObject user : http.stored("users")) {
                if (user.has("token") && token.equals(user.get("token").getAsString())) {
                    return user.get("uid").getAsString();
                }
            }
        }
        return null;
    }

    private synchronized void put(Map<String, Map<String, Long>> map, String uid, String peer, long value) {
        map.computeIfAbsent(uid, k -> new LinkedHashMap<>()).put(peer, value);
    }

    private synchronized long get(Map<String, Map<String, Long>> map, String uid, String peer) {
        Map<String, Long> values = map.get(uid);
        Long value = values == null ? null : values.get(peer);
        return value == null ? 0 : value;
    }

    /** The user's messages, less those of a conversation the user deleted up to their version. */
    private synchronized List<Msg> messagesOf(String uid) {
        List<Msg> list = new ArrayList<>();
        for (Msg msg : messages) {
            if ((uid.equals(msg.sender) || uid.equals(msg.receiver)) && msg.version > get(deletedUpTo, uid, msg.peerOf(uid))) {
                list.add(msg);
            }
        }
        return list;
    }

    private long latestVersion(String uid) {
        List<Msg> list = messagesOf(uid);
        return list.isEmpty() ? 0 : list.get(list.size() - 1).version;
    }

    /** One row a peer, newest conversation first: its latest message and the messages received after the read version. */
    private ByteString conversations(String uid, IMUser.UserContactReqParam req) {
        Map<String, Msg> latest = new LinkedHashMap<>();
        Map<String, Integer> unread = new HashMap<>();
        for (Msg msg : messagesOf(uid)) {
            String peer = msg.peerOf(uid);
            latest.remove(peer);
            latest.put(peer, msg);
            if (uid.equals(msg.receiver) && msg.version > get(readUpTo, uid, peer)) {
                unread.merge(peer, 1, Integer::sum);
            }
        }
        List<Msg> rows = new ArrayList<>(latest.values());
        java.util.Collections.reverse(rows);
        int size = req.getPageSize() > 0 ? req.getPageSize() : rows.size();
        Proto data = new Proto().varint(1, req.getPage()).varint(2, size).varint(3, rows.size());
        for (Msg msg : rows.subList(Math.min(rows.size(), req.getPage() * size), Math.min(rows.size(), (req.getPage() + 1) * size))) {
            String peer = msg.peerOf(uid);
            data.message(4, new Proto().varint(1, uid.equals(msg.sender) ? 1 : 2).varint(2, 1).string(3, peer)
                    .string(4, msg.uuid).string(5, msg.type).string(6, msg.payload).varint(7, msg.time)
                    .varint(8, msg.version).varint(9, unread.getOrDefault(peer, 0)));
        }
        return data.build();
    }

    /**
     * A page of the user's messages (of one conversation when the request names a receiver): sort "ver" gives those
     * after min_version, oldest first; "ver.desc" those before max_version, newest first; no sort the newest first.
     */
    private ByteString pull(String uid, IMMessage.MessagePullRepParam req) {
        List<Msg> found = new ArrayList<>();
        for (Msg msg : messagesOf(uid)) {
            if (!req.getReceiver().isEmpty() && !req.getReceiver().equals(msg.peerOf(uid))) {
                continue;
            }
            if ("ver".equals(req.getSort()) && msg.version <= req.getMinVersion()) {
                continue;
            }
            if ("ver.desc".equals(req.getSort()) && req.getMaxVersion() > 0 && msg.version >= req.getMaxVersion()) {
                continue;
            }
            found.add(msg);
        }
        if (!"ver".equals(req.getSort())) {
            java.util.Collections.reverse(found);
        }
        int size = req.getPageSize() > 0 ? req.getPageSize() : 20;
        Proto data = new Proto().varint(1, req.getPage()).varint(2, size).varint(3, found.size());
        for (Msg msg : found.subList(0, Math.min(size, found.size()))) {
            data.message(4, new Proto().string(1, msg.uuid).varint(2, msg.version).string(3, msg.sender).varint(4, 1)
                    .string(5, msg.receiver).string(6, msg.type).string(7, msg.payload).varint(8, msg.time));
        }
        return data.build();
    }

    /** A RspPacket with the notice as its data to every link of the user, as cmd 10001 with seq 0. */
    private void push(String uid, IMPacket.ACTION act, ByteString data) {
        byte[] packet = IMPacket.RspPacket.newBuilder().setAct(act).setUid(uid).setData(data).build().toByteArray();
        for (Link link : linksOf(uid)) {
            link.send(CMD_SESSION_PUSH, 0, packet);
        }
    }

    /** Writes protobuf fields by number (zero and empty values left out, as proto3 does). */
    private static final class Proto {
        private final ByteString.Output bytes = ByteString.newOutput();
        private final CodedOutputStream out = CodedOutputStream.newInstance(bytes);

        Proto varint(int field, long value) {
            try {
                if (value != 0) {
                    out.writeInt64(field, value);
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            return this;
        }

        Proto string(int field, String value) {
            try {
                if (value != null && !value.isEmpty()) {
                    out.writeString(field, value);
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            return this;
        }

        Proto message(int field, Proto message) {
            try {
                out.writeBytes(field, message.build());
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            return this;
        }

        ByteString build() {
            try {
                out.flush();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            return bytes.toByteString();
        }
    }

    public static void main(String[] args) throws Exception {
        ChatServer server = new ChatServer(null);
        server.start(args.length > 0 ? Integer.parseInt(args[0]) : 8081);
        System.out.println("chat stand-in on " + server.address());
        Thread.currentThread().join();
    }
}
