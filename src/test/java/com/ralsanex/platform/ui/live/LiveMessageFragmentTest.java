/*
 * Tests LiveMessageFragment in two ways. The first opens TRTCPreLiveActivity for live l1 and
 * selects the second tab. It checks the pinned welcome and the praise count, and that a guest who
 * taps the message box gets a LoginDialog. The second hosts the fragment alone with live-room
 * arguments and an IM group, then scrolls its barrage list. It dispatches one repeated and one new
 * chat-room barrage and expects only the new one to be added and counted as unread.
 */
package com.ralsanex.platform.ui.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.common.imsdk.chatroom.model.ExtMessageMsg;
import com.common.imsdk.message.Comment;
import com.common.imsdk.message.listener.ChatRoomNotifier;

import com.google.android.material.tabs.TabLayout;
import com.ralsanex.platform.R;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.live.ui.widget.LoginDialog;
import com.ralsanex.platform.network.encrypt.util.KeyDataUtil;
import com.ralsanex.platform.util.AppInitializer;

import org.json.JSONObject;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LiveMessageFragmentTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Test
    public void theInteractionTabGreetsWithTheRoomsWelcomeAndAsksAGuestToLogInBeforeWriting() throws Exception {
        AppInitializer.init(RuntimeEnvironment.getApplication());
        KeyDataUtil.clearKeyData();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TRTCPreLiveActivity.class)
                .putExtra("live_id", "l1").putExtra("room_id", "r1");
        TRTCPreLiveActivity activity = Robolectric.buildActivity(TRTCPreLiveActivity.class, intent).setup().get();
        TabLayout tabs = activity.findViewById(R.id.mSlideLayout);
        // The tabs may not exist right after setup, so this polls until there are at least two.
        for (int i = 0; i < 800 && tabs.getTabCount() < 2; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
        }
        tabs.getTabAt(1).select();
        // 1100 ms of looper time after the tab switch lets delayed work run before the page is
        // looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        View page = null;
        // The last LiveMessageFragment in the manager's list is used. page stays null if none is
        // attached, and the assertion catches that.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof LiveMessageFragment) page = fragment.requireView();
        }
        assertNotNull(page);

        assertEquals("置顶 系统消息  欢迎来到翠湖花园直播间", ((TextView) page.findViewById(R.id.tv_sys_message)).getText().toString());
        assertEquals("5", ((TextView) page.findViewById(R.id.tv_praise)).getText().toString());

        // No user is logged in at this point, so the tap is expected to raise a LoginDialog.
        page.findViewById(R.id.tv_message).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog() instanceof LoginDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    private static void layOut(View view, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, height);
    }

    /** A barrage as the IM group delivers it to the room. */
    private static ExtMessageMsg barrage(String uid, String name, String content, String time) throws Exception {
        JSONObject detail = new JSONObject().put("room_id", "r5").put("author_uid", uid)
                .put("compere_name", name).put("content", content).put("createtime", time);
        JSONObject desc = new JSONObject().put("type", "barrage").put("detail", detail.toString());
        // The message id is m followed by the time, so barrages with different times get different
        // ids.
        ExtMessageMsg msg = new ExtMessageMsg(Comment.CommentType.CHAT, "m" + time, uid, "g5");
        msg.content = new JSONObject().put("desc", desc.toString()).toString();
        return msg;
    }

    @Test
    public void aRepeatedBarrageIsNeitherListedNorCountedUnreadWhileANewOneIs() throws Exception {
        AppInitializer.init(RuntimeEnvironment.getApplication());
        KeyDataUtil.clearKeyData();
        Bundle args = new Bundle(); // as TRTCLiveActivity opens a room that is on, with its IM group
        args.putString("live_id", "l1");
        args.putString("live_room_id", "r5");
        args.putString("im_id", "g5");
        args.putString("live_type", "2");
        args.putString("arg_source", "source_live");
        // Written in the same ten-digit form as the barrage createtime values below.
        args.putString("sys_timestamp", "1797213900");
        LiveMessageFragment fragment = new LiveMessageFragment();
        fragment.setArguments(args);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        View page = fragment.requireView();
        RecyclerView list = page.findViewById(R.id.mBarrageView);
        for (int i = 0; i < 800 && list.getAdapter().getItemCount() < 2; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
        }
        assertEquals(2, list.getAdapter().getItemCount());
        // At 60 px high only part of the two rows fits. Scrolling 10 px leaves the list short of
        // its end, so new arrivals are expected to count as unread.
        layOut(list, 60); // a short list: the user reads the first message, the last one not wholly in view
        list.scrollBy(0, 10);

        // The u902 barrage repeats one the list already holds, so the count must go from two to
        // three only, with one unread. The u903 barrage is the new one.
        ChatRoomNotifier.getInstance().dispatchExtMessage(barrage("u902", "置业顾问小王", "南向三居，全天采光都很好", "1797213780"));
        ChatRoomNotifier.getInstance().dispatchExtMessage(barrage("u903", "小张", "有没有地下车位？", "1797213960"));
        // The messages are dispatched on the test thread, and idle then runs whatever they posted
        // to the main looper.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("1条未读", ((TextView) page.findViewById(R.id.tv_unread)).getText().toString());
        // Laying the list out again at full height creates the third row, so its holder can be
        // found by adapter position.
        layOut(list, 1920);
        TextView last = list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.contentView);
        // The row joins the name and the content with two spaces.
        assertEquals("小张  有没有地下车位？", last.getText().toString());
    }
}
