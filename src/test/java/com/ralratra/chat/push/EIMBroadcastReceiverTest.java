/*
 * Sends the receive-message broadcast that the chat SDK's receiver listens for, carrying a chat
 * entity. It runs the main looper so the broadcast is delivered. The test then checks that a
 * registered MessageObserver got the entity marked unread. It also checks that the database holds
 * the same message under its msgId, also unread.
 */
package com.ralratra.chat.push;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.ralratra.chat.EIMInit;
import com.ralratra.chat.EIMProtobuf;
import com.ralratra.chat.bean.MessageEntity;
import com.ralratra.chat.business.MessageObserver;
import com.ralratra.chat.db.DBManager;
import com.ralratra.chat.prefercene.SharedPrefenceUtil;
import com.ralratra.chat.utils.Constant;
import com.ralratra.chat.utils.EIMMsgStatus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Observer;

@RunWith(RobolectricTestRunner.class)
public class EIMBroadcastReceiverTest {

    @Test
    public void aReceivedChatIsStoredUnreadAndHandedToTheApp() {
        Application app = RuntimeEnvironment.getApplication();
        EIMInit.context = app;
        // The receiver stores the message through the DBManager singleton, so the database must be
        // open first.
        DBManager.getInstance().initDB(app, Constant.DB_NAME, Constant.DB_VERSION);
        SharedPrefenceUtil.putString(Constant.UID, "buyer-1");
        List<Object> handed = new ArrayList<>();
        // Collects every argument the MessageObserver passes on, so the test can count deliveries.
        Observer observer = (o, arg) -> handed.add(arg);
        MessageObserver.getInstance().addObservers(observer);

        MessageEntity chat = new MessageEntity();
        chat.msgId = "m-100";
        chat.fromId = "agent-9";
        chat.toId = "buyer-1";
        chat.msgType = EIMProtobuf.MsgType.chat.getNumber();
        chat.bodyType = EIMProtobuf.BodyType.text.name();
        chat.body = "Viewings are on Saturday morning.";
        chat.ext = "{}";
        // as EIMClient broadcasts a chat it receives
        app.sendBroadcast(new Intent("com.ralratra.chat.ACTION_RECEIVE_MESSAGE").putExtra("data", chat));
        // Broadcasts are delivered on the main looper, so nothing reaches the receiver until it is
        // idled.
        shadowOf(Looper.getMainLooper()).idle();
        // The MessageObserver singleton outlives this test, so the observer is removed before
        // asserting.
        MessageObserver.getInstance().deleteObserver(observer);

        assertEquals(1, handed.size());
        MessageEntity delivered = (MessageEntity) handed.get(0);
        assertEquals("Viewings are on Saturday morning.", delivered.body);
        assertEquals(EIMMsgStatus.unRead.ordinal(), delivered.status);
        // Looks the row up by msgId with a selection and arguments, and a null passed as the
        // second parameter.
        MessageEntity stored = DBManager.getInstance().findItemByArgs(MessageEntity.class, null, "msgId=?", new String[]{"m-100"});
        assertEquals("agent-9", stored.fromId);
        assertEquals(EIMMsgStatus.unRead.ordinal(), stored.status);
    }
}
