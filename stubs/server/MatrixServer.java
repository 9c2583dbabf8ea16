package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.Descriptors;
import com.google.protobuf.DynamicMessage;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.File;
import java.io.IOException;
import java.io.DataInputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Cipher;

import matrix.sdk.protocol.Dalmelia$Attribute;
import matrix.sdk.protocol.Dalmelia$DalmeliaPacket;
import matrix.sdk.protocol.WChatMessage;
import matrix.sdk.protocol.WChatMessage$DataSlice;
import matrix.sdk.protocol.WChatMessage$FileData;
import matrix.sdk.protocol.WChatMessage$FolderSyncReq;
import matrix.sdk.protocol.WChatMessage$FolderSyncResp;
import matrix.sdk.protocol.WChatMessage$Meta;
import matrix.sdk.protocol.WChatMessage$SyncReq;
import matrix.sdk.protocol.WChatMessage$SyncResp;

/**
 * Stand-in for the long-link server of the matrix IM SDK (matrix/sdk, under the openchat SDK com.bellabex.openchat):
 * a plain TCP server on a loopback port speaking the SDK's framing (util/ConnectionClient: each
 * Dalmelia$DalmeliaPacket length-delimited, a varint length first) with the SDK's own packets, both ways.
 * It makes an RSA key pair at start; the setting matrix.rsa.key (Base64 X.509) hands its public key to util/RsaTool.
 * Users are those of data/matrixsrv_users.json (uid, access_token; client_secret), whose access tokens the HTTP
 * stand-in's app/token route hands out.
 * - sort 273, handshake: the authorization header "WOAuth|OAuth ..." (the RSA-encrypted access token),
 *   "Basic ..." (encrypted uid:client_secret) or "MAuth <session token>" signs the link in: answered code 200 with
 *   the uid and a new session token (text) and conf.pieceSize; an unknown credential or none gets handshakeCode 600.
 * - sort 1, heartbeat: answered (callback "1") with the session token; code 902 on a link not signed in.
 * - sort 400, logout: the link is signed out.
 * - sort 257 (chat): "7" sync of a folder (uid-conv-peer): the messages the client sends (clientChanges) are kept in
 *   its folder and the peer's (peer-conv-uid), sent from the link's uid, and echoed back as taken; the answer brings
 *   the other side's messages from the request's key on (a key is the folder's message count) and the next key.
 *   The peer's open links get a Notice (callback "") with its unread count, so that they sync. Group folders
 *   (uid-grou-gid) keep what is sent without relaying it: no member lists are known here.
 *   "8" folder sync: the user's folders. "15" unread counts (GetItemUnreadResp) of the user's folders.
 *   "16" a file slice: kept, acknowledged with its index; "17" a slice asked for: sent back with its data.
 * - sort 274, notice message (JSON with "to"): relayed to the receiver's open links.
 * Everything is in memory. ServerRule starts it and sets matrix.server and matrix.rsa.key.
 * Alone: java -cp app/target/classes:PROTOBUF_JAR:GSON_JAR server.MatrixServer 9090
 */
public class MatrixServer extends LinkServer<MatrixServer.Link> {

    public static final String SETTING = "matrix.server";
    public static final String KEY_SETTING = "matrix.rsa.key";
    public static final int PIECE_SIZE = 51200;

    private static final int SORT_HEARTBEAT = 1;
    private static final int SORT_CHAT = 257;
    private static final int SORT_HANDSHAKE = 273;
    private static final int SORT_NOTICE = 274;
    private static final int SORT_LOGOUT = 400;

    private final KeyPair keys;
    private final Map<String, String> uidByAccessToken = new HashMap<>();
    private final Map<String, String> secretByUid = new HashMap<>();
    private final Map<String, String> uidBySession = new HashMap<>();
    /** Folder id (owner-conv-peer) to its messages, in order. */
    private final Map<String, List<WChatMessage$Meta>> folders = new LinkedHashMap<>();
    /** Folder id to the count of messages its owner has synced. */
    private final Map<String, Integer> seen = new HashMap<>();
    /** File id to its slices by index. */
    private final Map<String, Map<Integer, WChatMessage$DataSlice>> files = new HashMap<>();

    public MatrixServer(File dataDir) throws IOException, NoSuchAlgorithmException {
        super("MATRIX");
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        keys = generator.generateKeyPair();
        String text = new String(Files.readAllBytes(new File(dataDir, "matrixsrv_users.json").toPath()), StandardCharsets.UTF_8);
        for (JsonElement e : JsonParser.parseString(text).getAsJsonArray()) {
            JsonObject user = e.getAsJsonObject();
            uidByAccessToken.put(user.get("access_token").getAsString(), user.get("uid").getAsString());
            secretByUid.put(user.get("uid").getAsString(), user.get("client_secret").getAsString());
        }
    }

    /** Starts on a free loopback port and sets matrix.server and matrix.rsa.key. */
    public static MatrixServer startLocal() throws Exception {
        MatrixServer server = new MatrixServer(StandInServer.findDataDir());
        server.start(0);
        System.setProperty(SETTING, server.address());
        System.setProperty(KEY_SETTING, server.publicKey());
        return server;
    }

    @Override
    protected Link open(Socket client) throws IOException {
        return new Link(client);
    }

    /** Base64 of the X.509 public key that credentials are encrypted with. */
    public String publicKey() {
        return Base64.getEncoder().encodeToString(keys.getPublic().getEncoded());
    }

    /** The messages kept in a folder (owner-conv-peer), in order. */
    public synchronized List<WChatMessage$Meta> folder(String folderId) {
        return new ArrayList<>(folders.getOrDefault(folderId, new ArrayList<>()));
    }

    private static Descriptors.Descriptor type(int index) {
        return WChatMessage.getDescriptor().getMessageTypes().get(index);
    }

    private static int keyOf(String key) {
        try {
            return Math.max(0, Integer.parseInt(key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private String decrypt(String value) {
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, keys.getPrivate());
            return new String(cipher.doFinal(Base64.getMimeDecoder().decode(value)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    /** The uid an authorization header ("type credential") stands for, or null. */
    private synchronized String signIn(String authorization) {
        if (authorization == null) {
            return null;
        }
        int space = authorization.indexOf(' ');
        String type = space < 0 ? authorization : authorization.substring(0, space);
        String credential = space < 0 ? "" : authorization.substring(space + 1);
        if (type.startsWith("MAuth")) {
            return uidBySession.get(credential);
        }
        String plain = decrypt(credential);
        if (plain == null) {
            return null;
        }
        if (type.contains("OAuth")) {
            return uidByAccessToken.get(plain);
        }
        if (type.contains("Basic")) {
            int colon = plain.indexOf(':');
            String uid = colon < 0 ? plain : plain.substring(0, colon);
            return colon >= 0 && plain.substring(colon + 1).equals(secretByUid.get(uid)) ? uid : null;
        }
        return null;
    }

    private synchronized int unread(String folderId) {
        List<WChatMessage$Meta> messages = folders.getOrDefault(folderId, new ArrayList<>());
        String owner = folderId.substring(0, folderId.indexOf('-'));
        int count = 0;
        for (int i = seen.getOrDefault(folderId, 0); i < messages.size(); i++) {
            if (!owner.equals(messages.get(i).getFrom())) count++;
        }
        return count;
    }

    private static DynamicMessage unreadEntry(String folderId, int num) {
        Descriptors.Descriptor entry = type(6).findFieldByName("unread").getMessageType();
        return DynamicMessage.newBuilder(entry)
                .setField(entry.findFieldByName("folderId"), folderId)
                .setField(entry.findFieldByName("num"), num).build();
    }

    /** One client connection: reads packets and answers them; carries the notices for its user. */
    class Link extends LinkServer<Link>.Link {
        private volatile String session;

        Link(Socket client) throws IOException {
            super(client);
        }

        @Override
        protected boolean read(DataInputStream in) throws IOException {
            Dalmelia$DalmeliaPacket packet = Dalmelia$DalmeliaPacket.parseDelimitedFrom(in);
            if (packet == null) return false;
            handle(packet);
            return true;
        }

        private Dalmelia$DalmeliaPacket.Builder answer(int sort, String callbackId, int code) {
            return Dalmelia$DalmeliaPacket.newBuilder().setSort(sort).setCallbackId(callbackId).setCode(code);
        }

        private void handle(Dalmelia$DalmeliaPacket packet) throws InvalidProtocolBufferException {
            switch (packet.getSort()) {
                case SORT_HANDSHAKE:
                    handshake(packet);
                    break;
                case SORT_HEARTBEAT:
                    send(uid == null ? answer(SORT_HEARTBEAT, packet.getCallbackId(), 902).build()
                            : answer(SORT_HEARTBEAT, packet.getCallbackId(), 200).setText(session).setUid(uid).build());
                    break;
                case SORT_LOGOUT:
                    synchronized (MatrixServer.this) {
                        if (session != null) uidBySession.remove(session);
                    }
                    uid = null;
                    session = null;
                    break;
                case SORT_NOTICE:
                    if (uid != null) notice(packet);
                    break;
                case SORT_CHAT:
                    if (uid == null) {
                        send(answer(SORT_CHAT, packet.getCallbackId(), 902).build());
                    } else {
                        chat(packet);
                    }
                    break;
                default:
                    break;
            }
        }

        private void handshake(Dalmelia$DalmeliaPacket packet) {
            String authorization = null;
            for (Dalmelia$Attribute header : packet.getHttpReq().getHeadersList()) {
                if (header.getName().toStringUtf8().equalsIgnoreCase("authorization")) {
                    authorization = header.getValue().toStringUtf8();
                }
            }
            String found = signIn(authorization);
            JsonObject content = new JsonObject();
            if (found == null) {
                content.addProperty("handshakeCode", 600);
                content.addProperty("content", "认证失败");
                send(answer(SORT_HANDSHAKE, packet.getCallbackId(), 200).setContent(ByteString.copyFromUtf8(content.toString())).build());
                return;
            }
            String token = "mx-session-" + UUID.randomUUID();
            synchronized (MatrixServer.this) {
                if (session != null) uidBySession.remove(session);
                uidBySession.put(token, found);
            }
            uid = found;
            session = token;
            JsonObject conf = new JsonObject();
            conf.addProperty("pieceSize", PIECE_SIZE);
            content.add("conf", conf);
            JsonObject user = new JsonObject();
            user.addProperty("uid", found);
            content.add("userInfo", user);
            send(answer(SORT_HANDSHAKE, packet.getCallbackId(), 200).setUid(found).setText(token)
                    .setContent(ByteString.copyFromUtf8(content.toString())).build());
        }

        private void notice(Dalmelia$DalmeliaPacket packet) {
            String to;
            try {
                to = JsonParser.parseString(packet.getContent().toStringUtf8()).getAsJsonObject().get("to").getAsString();
            } catch (RuntimeException e) {
                return;
            }
            for (Link link : linksOf(to)) {
                link.send(answer(SORT_NOTICE, "", 200).setContent(packet.getContent()).build());
            }
        }

        private void chat(Dalmelia$DalmeliaPacket packet) throws InvalidProtocolBufferException {
            String callbackId = packet.getCallbackId();
            switch (callbackId) {
                case "7":
                    sync(WChatMessage$SyncReq.parseFrom(packet.getContent()));
                    break;
                case "8": {
                    WChatMessage$FolderSyncReq req = WChatMessage$FolderSyncReq.parseFrom(packet.getContent());
                    WChatMessage$FolderSyncResp.Builder resp = WChatMessage$FolderSyncResp.newBuilder().setId(req.getId()).setNextKey("");
                    synchronized (MatrixServer.this) {
                        for (String folderId : folders.keySet()) {
                            if (folderId.startsWith(uid + "-")) resp.addChildId(folderId);
                        }
                    }
                    send(answer(SORT_CHAT, "8", 200).setContent(resp.build().toByteString()).build());
                    break;
                }
                case "15": {
                    DynamicMessage.Builder resp = DynamicMessage.newBuilder(type(8));
                    List<String> mine = new ArrayList<>();
                    synchronized (MatrixServer.this) {
                        for (String folderId : folders.keySet()) {
                            if (folderId.startsWith(uid + "-")) mine.add(folderId);
                        }
                    }
                    for (String folderId : mine) {
                        resp.addRepeatedField(type(8).findFieldByName("unread"), unreadEntry(folderId, unread(folderId)));
                    }
                    send(answer(SORT_CHAT, "15", 200).setContent(resp.build().toByteString()).build());
                    break;
                }
                case "16": {
                    WChatMessage$FileData data = WChatMessage$FileData.parseFrom(packet.getContent());
                    WChatMessage$FileData.Builder ack = WChatMessage$FileData.newBuilder().setId(data.getId());
                    synchronized (MatrixServer.this) {
                        for (int i = 0; i < data.getSliceCount(); i++) {
                            WChatMessage$DataSlice slice = data.getSlice(i);
                            files.computeIfAbsent(data.getId(), k -> new HashMap<>()).put(slice.getIndex(), slice);
                            ack.addSlice(WChatMessage$DataSlice.newBuilder().setIndex(slice.getIndex()).setLimit(slice.getLimit()));
                        }
                    }
                    send(answer(SORT_CHAT, "16", 200).setContent(ack.build().toByteString()).build());
                    break;
                }
                case "17": {
                    WChatMessage$FileData req = WChatMessage$FileData.parseFrom(packet.getContent());
                    WChatMessage$FileData.Builder resp = WChatMessage$FileData.newBuilder().setId(req.getId());
                    synchronized (MatrixServer.this) {
                        Map<Integer, WChatMessage$DataSlice> slices = files.getOrDefault(req.getId(), new HashMap<>());
                        for (int i = 0; i < req.getSliceCount(); i++) {
                            WChatMessage$DataSlice slice = slices.get(req.getSlice(i).getIndex());
                            if (slice != null) resp.addSlice(slice);
                        }
                    }
                    if (resp.getSliceCount() > 0) {
                        send(answer(SORT_CHAT, "17", 200).setContent(resp.build().toByteString()).build());
                    }
                    break;
                }
                default:
                    break;
            }
        }

        private void sync(WChatMessage$SyncReq req) {
            String folderId = req.getFolderId();
            String[] parts = folderId.split("-");
            if (parts.length < 3 || !parts[0].equals(uid)) {
                send(answer(SORT_CHAT, "7", 403).build());
                return;
            }
            boolean single = "conv".equals(parts[1]);
            String peer = parts[2];
            String peerFolder = peer + "-conv-" + uid;
            WChatMessage$SyncResp.Builder resp = WChatMessage$SyncResp.newBuilder().setFolderId(folderId);
            int peerUnread = 0;
            synchronized (MatrixServer.this) {
                List<WChatMessage$Meta> mine = folders.computeIfAbsent(folderId, k -> new ArrayList<>());
                int from = Math.min(keyOf(req.getKey()), mine.size());
                for (int i = from; i < mine.size(); i++) {
                    if (!uid.equals(mine.get(i).getFrom())) resp.addServerChanges(mine.get(i));
                }
                for (WChatMessage$Meta meta : req.getClientChangesList()) {
                    WChatMessage$Meta kept = meta.toBuilder().setFrom(uid).build();
                    mine.add(kept);
                    if (single) folders.computeIfAbsent(peerFolder, k -> new ArrayList<>()).add(kept);
                    resp.addClientChanges(kept);
                }
                seen.put(folderId, mine.size());
                resp.setNextKey(String.valueOf(mine.size()));
            }
            if (single && req.getClientChangesCount() > 0) {
                peerUnread = unread(peerFolder);
            }
            send(answer(SORT_CHAT, "7", 200).setContent(resp.build().toByteString()).build());
            if (peerUnread > 0) {
                DynamicMessage notice = DynamicMessage.newBuilder(type(6))
                        .addRepeatedField(type(6).findFieldByName("unread"), unreadEntry(peerFolder, peerUnread)).build();
                for (Link link : linksOf(peer)) {
                    link.send(answer(SORT_CHAT, "", 200).setContent(notice.toByteString()).build());
                }
            }
        }

        synchronized void send(Dalmelia$DalmeliaPacket packet) {
            try {
                packet.writeDelimitedTo(out);
                out.flush();
            } catch (IOException e) {
                close();
            }
        }
    }

    public static void main(String[] args) throws Exception {
        MatrixServer server = new MatrixServer(StandInServer.findDataDir());
        server.start(args.length > 0 ? Integer.parseInt(args[0]) : 9090);
        System.out.println("matrix IM stand-in on " + server.address() + "; matrix.rsa.key=" + server.publicKey());
    }
}
