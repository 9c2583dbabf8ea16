/*
 * Robolectric test of the conversation list. One conversation is stored with the same user id that
 * is written to shared preferences. The test expects the fragment to show that conversation's
 * text, and a tap on its row to start a view intent for the chat box with that conversation's
 * sender.
 */
package com.ralsanex.socket.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.im.socket.R;
import com.ralsanex.socket.bean.IMConversationBean;
import com.ralsanex.socket.db.IMContentDB;
import com.ralsanex.socket.util.IMContext;
import com.ralsanex.socket.util.IMSharedPrefUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ConversationListFragmentTest {

    @Test
    public void aStoredConversationIsListedAndATapOpensItsChat() {
        Application app = RuntimeEnvironment.getApplication();
        IMSharedPrefUtil.init(app);
        IMSharedPrefUtil.put(IMSharedPrefUtil.LEJU_IM_USER_ID, "visitor-8");
        IMContentDB.init(app);
        IMContext.init(app);
        IMConversationBean stored = new IMConversationBean();
        stored.setFrom_id("agent-3");
        stored.setDb_user_id("visitor-8");
        stored.setHid("88");
        stored.setMsg_type("text");
        stored.setContent("周末可以看房");
        stored.setMsg_time(System.currentTimeMillis());
        IMContentDB.getInstance().save(stored);

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ConversationListFragment list = new ConversationListFragment();
        list.setUri(Uri.parse("chat://conversations"));
        activity.getFragmentManager().beginTransaction().add(android.R.id.content, list).commit();
        // Executing the pending transactions builds the fragment's view at once. Idling the main
        // looper then runs anything posted during that, before the checks.
        activity.getFragmentManager().executePendingTransactions();
        shadowOf(Looper.getMainLooper()).idle();

        ListView listView = (ListView) activity.findViewById(R.id.fr_list);
        assertEquals(1, listView.getCount());
        // The row comes straight from the adapter and is not attached to the ListView, so the
        // click below can reach only a listener set on the row itself.
        View row = listView.getAdapter().getView(0, null, listView);
        assertEquals("周末可以看房", ((TextView) row.findViewById(R.id.tv_content)).getText().toString());

        row.performClick();
        // The fragment starts the chat through its host activity, so the intent is read from the
        // activity's shadow.
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, chat.getAction());
        assertEquals("agent-3", chat.getData().getQueryParameter("chat_query_parameter_from_uid"));
        assertEquals("/ChatBox/tag", chat.getData().getPath());
    }
}
