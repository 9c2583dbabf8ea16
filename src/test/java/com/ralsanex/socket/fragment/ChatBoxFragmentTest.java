/*
 * Exercises ChatBoxFragment hosted in a plain Activity, with the peer taken from the
 * chat_query_parameter_from_uid parameter of the URI it is given. Sending typed text must show one
 * row, clear the input, store the message under the signed-in user and the peer, and broadcast a
 * "what" 1 send to the message service's receiver. A voice message saved beforehand with a
 * voice_length of "3.5" must show its length as whole seconds. Both tests set up the preferences,
 * IMContentDB and IMContext before creating the fragment.
 */
package com.ralsanex.socket.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.im.socket.R;
import com.ralsanex.socket.bean.IMMessageBaseBean;
import com.ralsanex.socket.db.IMContentDB;
import com.ralsanex.socket.util.IMContext;
import com.ralsanex.socket.util.IMSharedPrefUtil;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ChatBoxFragmentTest {

    @Test
    public void aTypedTextShowsInTheChatAndGoesToTheMessageService() {
        // Preferences come first because the IM user id stored here, visitor-8, is the db_user_id
        // the fragment stores and reads messages under.
        Application app = RuntimeEnvironment.getApplication();
        IMSharedPrefUtil.init(app);
        IMSharedPrefUtil.put(IMSharedPrefUtil.LEJU_IM_USER_ID, "visitor-8");
        IMContentDB.init(app);
        IMContext.init(app);

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ChatBoxFragment chat = new ChatBoxFragment();
        chat.setUri(Uri.parse("chat://box?chat_query_parameter_from_uid=agent-31"));
        // These are android.app fragments on a platform Activity. executePendingTransactions()
        // attaches the fragment and builds its view before the lookups below.
        activity.getFragmentManager().beginTransaction().add(android.R.id.content, chat).commit();
        activity.getFragmentManager().executePendingTransactions();
        shadowOf(Looper.getMainLooper()).idle();

        // The input and the send button use android.R ids, so they are found on the activity as
        // android.R.id.edit and android.R.id.button1.
        EditText edit = (EditText) activity.findViewById(android.R.id.edit);
        edit.setText("周六下午看房可以吗");
        activity.findViewById(android.R.id.button1).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        ListView list = (ListView) activity.findViewById(R.id.fr_list);
        // Header rows come before the messages, so they are subtracted from the count and skipped
        // when the adapter is asked for the first message row.
        assertEquals(1, list.getCount() - list.getHeaderViewsCount());
        TextView row = (TextView) list.getAdapter()
                .getView(list.getHeaderViewsCount(), null, list).findViewById(R.id.msg_content);
        assertEquals("周六下午看房可以吗", row.getText().toString());
        // The input is emptied once the text is sent.
        assertEquals("", edit.getText().toString());

        // db_user_id is the signed-in user, and user_id is the peer of the conversation.
        List<IMMessageBaseBean> stored = IMContentDB.getInstance().findAllByWhere(IMMessageBaseBean.class,
                "db_user_id = 'visitor-8' and user_id = 'agent-31'");
        assertEquals(1, stored.size());
        assertEquals("周六下午看房可以吗", stored.get(0).content);

        Intent send = null;
        for (Intent i : shadowOf(app).getBroadcastIntents()) {
            if ("com.ralsanex.imlibrary.messageservice.RECEIVER".equals(i.getAction())
                    && i.getIntExtra("what", -1) == 1) {
                send = i;
            }
        }
        assertNotNull(send);
        IMMessageBaseBean sent = (IMMessageBaseBean) send.getSerializableExtra("data");
        assertEquals("agent-31", sent.to_id);
        assertEquals("周六下午看房可以吗", sent.content);
    }

    @Test
    public void aReceivedVoiceOfADecimalLengthShowsItsWholeSeconds() {
        Application app = RuntimeEnvironment.getApplication();
        IMSharedPrefUtil.init(app);
        IMSharedPrefUtil.put(IMSharedPrefUtil.LEJU_IM_USER_ID, "visitor-8");
        IMContentDB.init(app);
        IMContext.init(app);
        IMMessageBaseBean voice = new IMMessageBaseBean();
        voice.setMsg_id("voice-1");
        voice.setType("voice");
        voice.setDirect_type(101);
        voice.setDb_user_id("visitor-8");
        voice.setUser_id("agent-32");
        voice.setFrom_id("agent-32");
        voice.setContent("http://img.example/voice/1.amr");
        // The length arrives as a decimal string inside the ext JSON.
        voice.setExt("{\"voice_length\":\"3.5\"}");
        voice.setTime(System.currentTimeMillis());
        IMContentDB.getInstance().save(voice);

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ChatBoxFragment chat = new ChatBoxFragment();
        chat.setUri(Uri.parse("chat://box?chat_query_parameter_from_uid=agent-32"));
        activity.getFragmentManager().beginTransaction().add(android.R.id.content, chat).commit();
        activity.getFragmentManager().executePendingTransactions();
        shadowOf(Looper.getMainLooper()).idle();

        ListView list = (ListView) activity.findViewById(R.id.fr_list);
        assertEquals(1, list.getCount() - list.getHeaderViewsCount());
        TextView row = (TextView) list.getAdapter()
                .getView(list.getHeaderViewsCount(), null, list).findViewById(R.id.tv_voice_time);
        // A length of 3.5 seconds is shown as 3', so the fraction is dropped and not rounded up to
        // 4.
        assertEquals("3'", row.getText().toString());
    }
}
