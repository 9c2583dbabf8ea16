package com.ralratra.chat.push;

import static org.junit.Assert.assertTrue;

import com.heytap.msp.push.mode.DataMessage;
import com.ralsanex.socket.util.LogUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The OPPO push service the manifest registers (action com.heytap.msp.push.RECEIVE_MCS_MESSAGE): the push SDK hands it
 * each data message; it only logs it (with the chat SDK's log switched on).
 */
@RunWith(RobolectricTestRunner.class)
public class OPPOPushMessageReceiverTest {

    @Test
    public void aDataMessageFromThePushIsLogged() {
        LogUtil.DEBUG = true;
        try {
            OPPOPushMessageReceiver service = Robolectric.setupService(OPPOPushMessageReceiver.class);
            DataMessage message = new DataMessage();
            message.setMessageID("op-31");
            message.setTitle("新消息");
            message.setContent("经纪人回复了您");
            service.processMessage(service, message);

            assertTrue(ShadowLog.getLogsForTag(LogUtil.TAG).stream().anyMatch(l ->
                    l.msg.startsWith("SptDataMessage:") && l.msg.contains("op-31") && l.msg.contains("经纪人回复了您")));
        } finally {
            LogUtil.DEBUG = false;
        }
    }
}
