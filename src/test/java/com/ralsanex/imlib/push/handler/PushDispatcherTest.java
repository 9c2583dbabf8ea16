/*
 * Drives PushDispatcher with encoded push packets and checks the effect on shared client state:
 * the conversations and messages held by DataManager, and the connection state and sync step held
 * by IMClient. Before each test, a private conversation with three unread messages (versions 1 to
 * 3) is built and the main looper is idled. After each test, DataManager is cleared again. push
 * wraps an action and its payload in an RspPacket and enqueues it. The dispatcher hands results to
 * the main thread, so each test polls with waitFor before asserting.
 */
package com.ralsanex.imlib.push.handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.LiveData;

import com.google.protobuf.ByteString;
import com.ralsanex.imlib.IMClient;
import com.ralsanex.imlib.core.ConnectionState;
import com.ralsanex.imlib.core.SessionType;
import com.ralsanex.imlib.core.SyncStep;
import com.ralsanex.imlib.data.DataManager;
import com.ralsanex.imlib.model.Conversation;
import com.ralsanex.imlib.model.Message;
import com.ralsanex.imlib.message.UnknownMessage;

import im.IMPacket;
import im.IMUser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.function.BooleanSupplier;

import support.service.wrapper.push.PushMessage;

@RunWith(RobolectricTestRunner.class)
public class PushDispatcherTest {
    private static final String PARTNER = "3001";

    /**
     * JUnit makes one instance per test method, so each test gets its own dispatcher.
     */
    private final PushDispatcher dispatcher = new PushDispatcher();

    /**
     * Robolectric drops a post still queued when a test ends, and a LiveData whose post was dropped
     * never posts again: clear what an earlier test may have left pending.
     */
    private static void dropLostPost(LiveData<?> live) {
        // Setting mPendingData back to NOT_SET lets the next postValue schedule a dispatch of its
        // own instead of merging into the lost one.
        ReflectionHelpers.setField(live, "mPendingData", ReflectionHelpers.getStaticField(LiveData.class, "NOT_SET"));
    }

    @Before
    public void aConversationWithThreeUnreadMessages() {
        dropLostPost(DataManager.getConversationListLiveData());
        dropLostPost(IMClient.getDbStateLive());
        // connectStateLive is not reached through a public getter here, so it is read by
        // reflection.
        dropLostPost(ReflectionHelpers.getStaticField(IMClient.class, "connectStateLive"));
        DataManager.clearAll();
        // Versions 1, 2 and 3 arrive in order. The read-receipt test relies on version 2 falling
        // between them.
        for (long version = 1; version <= 3; version++) {
            Message message = Message.obtain(PARTNER, PARTNER, SessionType.PRIVATE, UnknownMessage.create("LJ:TxtMsg", "{}"));
            message.setVersion(version);
            DataManager.onMessageReceived(message);
        }
        // Runs the main-thread posts that onMessageReceived queued, so the conversation is listed
        // before the test body starts.
        idle();
    }

    @After
    public void nothingLeftForTheNextTest() {
        DataManager.clearAll();
        // Drains the posts clearAll queued instead of leaving them to be dropped when the test
        // ends.
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The dispatcher's thread hands each push to the main thread: wait for it there. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls at most 200 rounds of 10 ms, about two seconds. It stops early once the condition
        // holds and returns quietly if it never does, leaving the assertion after it to fail.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle();
        }
    }

    private void push(IMPacket.ACTION act, ByteString data) {
        byte[] packet = IMPacket.RspPacket.newBuilder().setAct(act).setData(data).build().toByteArray();
        dispatcher.enqueue(new PushMessage(10001, packet));
    }

    private static Conversation listed(String targetId) {
        // Reads the list's current value, so it sees only what main-thread posts have already
        // delivered; it returns null when no conversation has that target.
        for (Conversation conversation : DataManager.getConversationListLiveData().getValue()) {
            if (targetId.equals(conversation.getTargetId())) {
                return conversation;
            }
        }
        return null;
    }

    @Test
    public void aReadReceiptMarksTheConversationReadUpToItsVersion() throws InterruptedException {
        // Three messages were received and none has been read yet.
        assertEquals(3, listed(PARTNER).getUnreadMessageCount());

        push(IMPacket.ACTION.USER_DELIVERY_NTF,
                IMUser.UserDeliverNtfData.newBuilder().setReceiver(PARTNER).setVersion(2).build().toByteString());
        // A receipt up to version 2 marks versions 1 and 2 read, leaving 3 - 2 = 1 unread.
        waitFor(() -> listed(PARTNER).getUnreadMessageCount() == 1);

        assertEquals(1, listed(PARTNER).getUnreadMessageCount());
        assertEquals(2, listed(PARTNER).getReadVersion());
        // The list is newest first: index 1 is version 2, now read, and index 0 is version 3,
        // still unread.
        assertFalse(DataManager.getMessages(PARTNER).get(1).isUnread());
        assertTrue(DataManager.getMessages(PARTNER).get(0).isUnread());
    }

    @Test
    public void aConversationDeletedElsewhereLeavesTheList() throws InterruptedException {
        // A detach notice up to version 3, the newest message, removes both the conversation and
        // its messages.
        push(IMPacket.ACTION.USER_DETACH_NTF,
                IMUser.UserDetachNtfData.newBuilder().setReceiver(PARTNER).setVersion(3).build().toByteString());
        waitFor(() -> listed(PARTNER) == null);

        assertEquals(null, listed(PARTNER));
        assertTrue(DataManager.getMessages(PARTNER).isEmpty());
    }

    @Test
    public void aLoginElsewhereKicksThisClientOffline() throws InterruptedException {
        // This notice has no payload; the action alone sets the kicked-offline state.
        push(IMPacket.ACTION.USER_OFFLINE_NTF, ByteString.EMPTY);
        waitFor(() -> IMClient.getConnectState() == ConnectionState.KICKED_OFFLINE_BY_OTHER_CLIENT);

        assertEquals(ConnectionState.KICKED_OFFLINE_BY_OTHER_CLIENT, IMClient.getConnectState());
    }

    @Test
    public void anEmptyAuthResponseWaitsForAuthAndRestartsTheSync() throws InterruptedException {
        // Starting from IDLE means that reaching START_SYNC can only come from this message.
        IMClient.getDbStateLive().setValue(SyncStep.IDLE);
        // Enqueued directly with code 20006 and an empty body, not through push, which would wrap
        // it in an RspPacket.
        dispatcher.enqueue(new PushMessage(20006, new byte[0]));
        waitFor(() -> IMClient.getDbStateLive().getValue() == SyncStep.START_SYNC);

        assertEquals(SyncStep.START_SYNC, IMClient.getDbStateLive().getValue());
    }
}
