/*
 * Checks that an image message added to the conversation with agent-5 is uploaded first. Only then
 * is it broadcast to the message service's receiver as a "what" 1 send whose content is the
 * address the upload returned. The stored message is rewritten with that address too, so the
 * stored and sent messages agree. The ServerRule, started once for the class, answers the upload.
 */
package com.ralsanex.socket.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.ralsanex.platform.ServerRule;
import com.ralsanex.socket.bean.IMMessage;
import com.ralsanex.socket.bean.IMMessageBaseBean;
import com.ralsanex.socket.bean.IMMessageImageBody;
import com.ralsanex.socket.util.IMSharedPrefUtil;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class IMConversationTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Test
    public void anImageIsUploadedFirstAndThenSentWithTheAddressTheServerGave() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        IMSharedPrefUtil.init(app);
        IMSharedPrefUtil.put(IMSharedPrefUtil.LEJU_IM_USER_ID, "visitor-8");
        IMContentDB.init(app);
        File photo = new File(app.getCacheDir(), "room.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // Four bytes are enough because the file only has to exist with some content for the
            // upload.
            out.write(new byte[] {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        }
        IMConversation conversation = IMConversation.getInstance(app, "agent-5");
        IMMessage image = new IMMessage("img");
        image.setBody(new IMMessageImageBody("file://" + photo.getAbsolutePath()));
        // The msg id comes from the conversation and is used later to look up the stored message.
        image.setMsg_id(IMConversation.getMsgId("agent-5"));

        conversation.addMessage(image);

        Intent send = null;
        // The send is broadcast only after the upload returns. The loop therefore idles the main
        // looper and sleeps 100 ms per round, for up to 100 rounds, about ten seconds in all.
        for (int i = 0; i < 100 && send == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            for (Intent sent : shadowOf(app).getBroadcastIntents()) {
                if ("com.ralsanex.imlibrary.messageservice.RECEIVER".equals(sent.getAction())
                        && sent.getIntExtra("what", -1) == 1) {
                    send = sent;
                }
            }
            Thread.sleep(100);
        }
        assertNotNull(send);
        IMMessageBaseBean sent = (IMMessageBaseBean) send.getSerializableExtra("data");
        assertEquals("http://short.imcs.example/img/im/upload.jpg", sent.content);
        assertEquals("agent-5", sent.to_id);
        assertEquals("http://short.imcs.example/img/im/upload.jpg",
                IMConversation.getMessageByMsgId(sent.msg_id).content);
    }
}
