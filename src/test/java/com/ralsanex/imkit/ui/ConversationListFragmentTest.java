/*
 * Checks ConversationListFragment against the conversations the chat SDK syncs after login. logIn
 * starts the app, logs in, and waits until the user is connected and the conversation LiveData
 * holds the expected count. open attaches the fragment with a listener that records clicks, then
 * idles the main looper so posted updates reach the list. rows lays the list out at 1080 by 400.
 * The first test seeds twelve conversations, checks the first row and its click, then scrolls to
 * load the second page. The second test checks the empty-list text.
 */
package com.ralsanex.imkit.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ralsanex.imkit.R;
import com.ralsanex.imkit.listener.ConversationClickListener;
import com.ralsanex.imlib.ChatPeer;
import com.ralsanex.imlib.IMClient;
import com.ralsanex.imlib.data.DataManager;
import com.ralsanex.imlib.model.Conversation;
import com.ralsanex.platform.ServerRule;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** The imkit conversation list: the conversations the chat SDK holds after its sync, ten at a time. */
@RunWith(RobolectricTestRunner.class)
public class ConversationListFragmentTest {

    @ClassRule
    public static ServerRule server = new ServerRule();

    /**
     * JUnit makes a new test instance for each test, so this list starts empty every time.
     */
    private final List<Conversation> clicked = new ArrayList<>();

    /** The user logs in; the chat SDK syncs the conversation list from the chat stand-in. */
    private static String logIn(String[] account, int conversations) throws Exception {
        ChatPeer.startApp();
        ChatPeer.logIn(account[0], account[1]);
        // The LiveData must reach the full synced count, here 12 or 0, before the fragment opens.
        ChatPeer.waitFor(() -> IMClient.isConnected() && account[0].equals(IMClient.getCurrentUserId())
                && DataManager.getConversationListLiveData().getValue().size() == conversations);
        return account[0];
    }

    private ConversationListFragment open() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ConversationListFragment fragment = new ConversationListFragment();
        fragment.setConversationClickListener(new ConversationClickListener() {
            @Override
            public void onConversationClick(Context context, Conversation conversation) {
                clicked.add(conversation);
            }

            @Override
            public void onConversationLongClick(Context context, Conversation conversation) {
            }

            @Override
            public void onConversationPortraitClick(Context context, Conversation conversation) {
            }

            @Override
            public void onConversationPortraitLongClick(Context context, Conversation conversation) {
            }
        });
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Runs the updates posted during the commit so the adapter has its data before rows are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        return fragment;
    }

    private static RecyclerView rows(ConversationListFragment fragment) {
        RecyclerView list = fragment.requireView().findViewById(R.id.conversation_list);
        // At a height of 400, the list lays out only the rows that fit.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 400);
        return list;
    }

    @Test
    public void listsTheSyncedConversationsTenAtATimeAndTellsOfAClick() throws Exception {
        String[] account = ChatPeer.account("13800004811");
        Set<String> agents = new HashSet<>();
        for (int i = 0; i < 12; i++) {
            // The agents are u4820 to u4831, twelve distinct targets.
            String agent = "u48" + (20 + i);
            agents.add(agent);
            // Each peer sends one message and disconnects before the user logs in, so the
            // conversations reach the app through the login sync.
            try (ChatPeer peer = ChatPeer.signIn(agent)) {
                peer.send(account[0], "LJ:TxtMsg", "{\"content\":\"您好，我是" + agent + "\"}");
            }
        }
        logIn(account, 12);

        ConversationListFragment fragment = open();
        RecyclerView list = rows(fragment);
        // The fragment shows only the first page of ten, even though twelve are synced.
        assertEquals(10, DataManager.getConversations().size());
        Conversation first = DataManager.getConversations().get(0);
        View row = list.getChildAt(0);
        assertEquals(first.getTargetId(), ((TextView) row.findViewById(R.id.con_name_tv)).getText().toString());
        assertEquals("您好，我是" + first.getTargetId(), ((TextView) row.findViewById(R.id.con_message_tv)).getText().toString());
        // Each agent sent exactly one message, so the unread count is "1".
        assertEquals("1", ((TextView) row.findViewById(R.id.con_unread_tv)).getText().toString());

        // a row clicked: the host's listener has its conversation
        row.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, clicked.size());
        assertEquals(first.getTargetId(), clicked.get(0).getTargetId());

        // scrolled to the end: the next page comes, and there is no more
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        // The first layout applies the scroll, the idle runs the page load, and the second layout
        // binds the new rows.
        rows(fragment);
        shadowOf(Looper.getMainLooper()).idle();
        rows(fragment);
        assertEquals(12, DataManager.getConversations().size());
        assertEquals(12, list.getAdapter().getItemCount());
        Set<String> listed = new HashSet<>();
        for (Conversation conversation : DataManager.getConversations()) {
            listed.add(conversation.getTargetId());
        }
        // Twelve conversations matching all twelve agents means none is missing or repeated.
        assertEquals(agents, listed);
    }

    @Test
    public void aUserWithoutConversationsIsToldThereAreNone() throws Exception {
        // This account has no messages, so logIn waits for a LiveData size of 0.
        logIn(ChatPeer.account("13800004812"), 0);

        ConversationListFragment fragment = open();
        rows(fragment);

        TextView loadText = fragment.requireView().findViewById(R.id.conversation_list_load_tv);
        assertEquals(View.VISIBLE, loadText.getVisibility());
        assertEquals("暂无会话", loadText.getText().toString());
        // The list is empty but not null.
        assertNotNull(DataManager.getConversations());
        assertEquals(0, DataManager.getConversations().size());
    }
}
