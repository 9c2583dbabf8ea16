/*
 * Feeds ResponseProcessor a sort-257, code-200 packet and reads what it did from three places: the
 * notices drained from NotifyCenter.clientNotifyChannel, the store's timeoutList and syncKeys, and
 * the next request left in store.messageQ. Each test starts from a cleared store and notify
 * channel with uid 1001, so the notices and queued requests it sees come only from its own process
 * call. A sync answer whose content is not a SyncResp may leave only a logging notice, and must
 * change neither the stored key nor the queue.
 */
package matrix.sdk.handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.protobuf.ByteString;

import java.util.ArrayList;
import java.util.List;

import matrix.sdk.message.DalmeliaNotice;
import matrix.sdk.message.NoticeType;
import matrix.sdk.message.NotifyCenter;
import matrix.sdk.message.SendBackMessage;
import matrix.sdk.message.TextMessage;
import matrix.sdk.protocol.Dalmelia$DalmeliaPacket;
import matrix.sdk.protocol.FolderID;
import matrix.sdk.protocol.MetaMessageType;
import matrix.sdk.protocol.WChatMessage$Meta;
import matrix.sdk.protocol.WChatMessage$SyncReq;
import matrix.sdk.protocol.WChatMessage$SyncResp;
import matrix.sdk.util.DebugConfig;
import matrix.sdk.util.ManagerCenter;
import matrix.sdk.util.MessageEntity;
import matrix.sdk.util.WChatStore;
import matrix.sdk.util.WChatUtil;

import com.ralsanex.platform.ServerRule;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The answer to a conversation's sync, as the long link hands it to ResponseProcessor: the message
 * the client sent is reported sent under the caller's id, the new message reaches the client, and
 * the conversation is synced again from the next key.
 */
@RunWith(RobolectricTestRunner.class)
public class SyncAnswerTest {
    // the application starts under Robolectric: its calls go to the stand-in server
    @ClassRule
    public static ServerRule server = new ServerRule();

    /**
     * The store is obtained through getWChatStore, and setUp clears it before every test so
     * entries from one test cannot show up in the next.
     */
    private final WChatStore store = WChatStore.getWChatStore();
    /**
     * This is the conversation folder between users 1001 and 2002; PacketRoundTripTest shows that
     * its id takes the form "1001-conv-2002".
     */
    private final String folder = FolderID.onConversation("1001", "2002");

    @Before
    public void setUp() {
        DebugConfig.DEBUG = true;
        store.clearWChatStore();
        NotifyCenter.clientNotifyChannel.clear();
        ManagerCenter.getInstance().setUid("1001");
    }

    /**
     * Builds the packet that ResponseProcessor receives: sort 257 and code 200, with the given
     * callback id and content. The callback id is expected back on the follow-up sync request.
     */
    private static Dalmelia$DalmeliaPacket packet(String callbackId, ByteString content) {
        return Dalmelia$DalmeliaPacket.newBuilder().setSort(257).setCallbackId(callbackId).setCode(200).setContent(content).build();
    }

    private static List<DalmeliaNotice> notices() {
        List<DalmeliaNotice> notices = new ArrayList<DalmeliaNotice>();
        // drainTo empties the channel into the list in arrival order, so each call sees only the
        // notices that arrived since the previous drain.
        NotifyCenter.clientNotifyChannel.drainTo(notices);
        return notices;
    }

    @Test
    public void syncAnswerReportsSentAndNewMessagesAndSyncsOnFromTheNextKey() throws Exception {
        // getIncrementID gives the wire id for the local tag local-7. The sendback notice must
        // carry both, with the tag as withtag and the wire id as serverMsgId.
        String wireId = store.getIncrementID("local-7");
        WChatMessage$Meta sent = WChatUtil.generatedTextMeta(wireId, "2002", "hi", null, MetaMessageType.text);
        WChatMessage$Meta received = WChatMessage$Meta.newBuilder().setId("s9")
                .setType(ByteString.copyFrom(new byte[] {MetaMessageType.text.toByte()}))
                .setFrom("2002").setTo("1001").setTime(1700000000).setContent(ByteString.copyFromUtf8("hello back")).build();
        // A pending timeout under the wire id; handling the answer must remove it, since the
        // message is then confirmed sent.
        store.timeoutList.put(wireId, 30);
        // The client change echoes the message this client sent, and the server change is the new
        // message from 2002. The notices must follow that order: sendback first, then textmessage.
        WChatMessage$SyncResp resp = WChatMessage$SyncResp.newBuilder().setNextKey("k2").setFolderId(folder)
                .addClientChanges(sent).addServerChanges(received).build();

        new ResponseProcessor().process(packet("7", resp.toByteString()));

        List<DalmeliaNotice> notices = notices();
        assertEquals(2, notices.size());
        assertEquals(NoticeType.sendback, notices.get(0).getNoticeType());
        SendBackMessage back = (SendBackMessage) notices.get(0).getObject();
        assertEquals("local-7", back.withtag);
        assertEquals(wireId, back.serverMsgId);
        assertNull(store.timeoutList.get(wireId));
        assertEquals(NoticeType.textmessage, notices.get(1).getNoticeType());
        assertEquals("2002", notices.get(1).getWithtag());
        TextMessage text = (TextMessage) notices.get(1).getObject();
        assertEquals("hello back", text.text);
        // Meta time is in seconds and TextMessage time in milliseconds: 1700000000 × 1000 =
        // 1700000000000.
        assertEquals(1700000000000L, text.time);

        // The next key k2 must be stored for the folder. A new sync request must also be queued
        // with the same callback id "7", the same folder and key k2.
        assertEquals("k2", store.syncKeys.get(folder));
        MessageEntity next = store.messageQ.poll();
        Dalmelia$DalmeliaPacket again = Dalmelia$DalmeliaPacket.parseFrom(next.getHttpEntity());
        assertEquals("7", again.getCallbackId());
        WChatMessage$SyncReq req = WChatMessage$SyncReq.parseFrom(again.getContent());
        assertEquals(folder, req.getFolderId());
        assertEquals("k2", req.getKey());
    }

    @Test
    public void unreadableSyncAnswerChangesNothing() {
        // Key k1 is set beforehand so the test can show that an unreadable answer leaves it in
        // place.
        store.syncKeys.put(folder, "k1");

        new ResponseProcessor().process(packet("7", ByteString.copyFromUtf8("not a sync answer")));

        List<DalmeliaNotice> notices = notices();
        assertEquals(1, notices.size());
        assertEquals(NoticeType.logging, notices.get(0).getNoticeType());
        assertEquals("k1", store.syncKeys.get(folder));
        assertTrue(store.messageQ.isEmpty());
    }
}
