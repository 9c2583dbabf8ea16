/*
 * Checks the IM test screen. Starting it starts IMMessageService, and its send button broadcasts a
 * "what" 1 message to the message service's receiver. That message goes from the stored IM user
 * 30001 to the fixed test address with message id 1.
 */
package com.ralsanex.socket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.im.socket.R;
import com.ralsanex.socket.bean.IMMessageBaseBean;
import com.ralsanex.socket.util.IMCommon;
import com.ralsanex.socket.util.IMSharedPrefUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TestActivityTest {

    @Test
    public void startsTheMessageServiceAndSendsHelloToTheTestUser() {
        Application app = RuntimeEnvironment.getApplication();
        IMSharedPrefUtil.init(app);
        IMSharedPrefUtil.put(IMSharedPrefUtil.LEJU_IM_USER_ID, "30001");
        // Message ids come from the static counter IMCommon.MSGID. Resetting it to 0 makes the
        // first message here get id 1, whatever earlier tests sent.
        IMCommon.MSGID = 0;
        // Drains the services the application started at launch, so the next one read is the one
        // the screen started.
        while (shadowOf(app).getNextStartedService() != null) {
            // the services the application started itself
        }

        TestActivity activity = Robolectric.buildActivity(TestActivity.class).setup().get();
        assertEquals(IMMessageService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

        activity.findViewById(R.id.bt_sendmessage).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent send = null;
        // The loop keeps the last matching broadcast, which is the newest send.
        for (Intent i : shadowOf(app).getBroadcastIntents()) {
            if ("com.ralsanex.imlibrary.messageservice.RECEIVER".equals(i.getAction())) {
                send = i;
            }
        }
        assertTrue(send != null);
        assertEquals(1, send.getIntExtra("what", -1));
        IMMessageBaseBean bean = (IMMessageBaseBean) send.getSerializableExtra("data");
        assertEquals("10000000@chat.example/android", bean.getTo_id());
        assertEquals("30001", bean.getFrom_id());
        assertEquals(1, bean.getMsgID());
    }
}
