package com.ralsanex.platform.ui.message;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralratra.chat.bean.RelationBodyEntity;
import com.ralratra.chat.prefercene.SharedPrefenceUtil;
import com.ralsanex.platform.MainActivity;
import com.ralsanex.platform.R;
import com.ralsanex.platform.message.ChatActivity;
import com.ralsanex.platform.message.ConversationManager;
import com.ralsanex.platform.util.AppInitializer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SessionFragmentTest {

    private static ContentValues session(String me, String agent, String nick, String lastBody) {
        RelationBodyEntity relation = new RelationBodyEntity();
        relation.id = agent.hashCode();
        relation.msgFrom = me;
        relation.msgTo = agent;
        relation.chatType = 6;
        relation.unreadNum = 1;
        relation.lastChatTime = "1765600120";
        relation.lastChatBody = lastBody;
        relation.bodyType = "text";
        relation.nickName = nick;
        ContentValues values = new ContentValues();
        ConversationManager.getInstance().buildSessionValues(relation, values);
        return values;
    }

    private static MainActivity openMessagesTab(String chatUser) {
        AppInitializer.init(RuntimeEnvironment.getApplication());
        SharedPrefenceUtil.putString("UID", chatUser);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_item_youhui).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    @Test
    public void listsTheUsersConversationsAndATapOpensTheChat() {
        // the conversations the chat SDK's relation sync stored: one of this user, one of another
        List<ContentValues> sessions = new ArrayList<>();
        sessions.add(session("c100", "a1", "张经理", "还在，周末可以看房。"));
        sessions.add(session("c300", "a2", "李经理", "您好"));
        AppInitializer.init(RuntimeEnvironment.getApplication());
        ConversationManager.getInstance().insertSessions(sessions, true);

        MainActivity main = openMessagesTab("c100");
        RecyclerView list = main.findViewById(R.id.session_recycler_view);
        assertEquals(1, list.getAdapter().getItemCount());
        View row = list.getChildAt(0);
        assertEquals("张经理", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("还在，周末可以看房。", ((TextView) row.findViewById(R.id.tv_content)).getText().toString());

        row.performClick();
        Intent chat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("a1", chat.getStringExtra("to_uid"));
        assertEquals(6, chat.getIntExtra("chat_type", 0));
    }

    @Test
    public void withoutConversationsShowsTheEmptyPage() {
        MainActivity main = openMessagesTab("c200");

        assertEquals(0, ((RecyclerView) main.findViewById(R.id.session_recycler_view)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, main.findViewById(R.id.session_load_layout).findViewById(R.id.emptyLayout).getVisibility());
    }
}
