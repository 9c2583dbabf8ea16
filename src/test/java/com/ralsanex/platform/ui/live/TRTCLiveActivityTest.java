/*
 * Drives TRTCLiveActivity under Robolectric against the server held by the SERVER class rule, with
 * one test for each room state picked by its ids: l1/r5 is live, l6/r6 is over, and l9/r9 has not
 * started. waitFor and messageTab poll by sleeping in real time and advancing the main looper, so
 * that answers arriving on other threads reach the views. Before each test, setUp initialises the
 * app again and clears the stored key data, so tests do not carry that state over to each other.
 */
package com.ralsanex.platform.ui.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.ralsanex.platform.LoginManager;
import com.ralsanex.platform.R;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.live.ui.widget.FinishLiveDialog;
import com.ralsanex.platform.login.bean.UserBean;
import com.ralsanex.platform.mine.view.ActionSheet;
import com.ralsanex.platform.network.encrypt.util.KeyDataUtil;
import com.ralsanex.platform.util.AppInitializer;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class TRTCLiveActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Before
    public void setUp() {
        AppInitializer.init(RuntimeEnvironment.getApplication());
        KeyDataUtil.clearKeyData();
    }

    /**
     * Polls up to 800 times, 25 ms apart, so about 20 s in all. On timeout it returns without
     * failing, and the caller's next assertion reports the problem. Each round sleeps the thread
     * so background work can progress, then advances the main looper's clock by the same 25 ms so
     * queued and delayed main-thread messages run.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 800 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
        }
    }

    /** Opens the room as ViewUtilsKt.openLink does. */
    private static TRTCLiveActivity open(String liveId, String roomId) {
        // The intent carries the two ids under live_id and room_id. The pre-live test also expects
        // these keys on the activity that gets started.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TRTCLiveActivity.class)
                .putExtra("live_id", liveId).putExtra("room_id", roomId);
        return Robolectric.buildActivity(TRTCLiveActivity.class, intent).setup().get();
    }

    /** The room's message tab, once its first page of messages is in. */
    private static View messageTab(TRTCLiveActivity room) throws InterruptedException {
        // The one-element array lets the lambda record the view it finds, since a captured local
        // must be effectively final.
        View[] tab = new View[1];
        waitFor(() -> {
            for (Fragment page : room.getSupportFragmentManager().getFragments()) {
                if (page instanceof LiveMessageFragment && page.getView() != null) tab[0] = page.getView();
            }
            // The wait is done only when a LiveMessageFragment has a view and its barrage list
            // holds at least one item, so callers get the tab after its first page has loaded.
            return tab[0] != null && ((RecyclerView) tab[0].findViewById(R.id.mBarrageView)).getAdapter().getItemCount() > 0;
        });
        return tab[0];
    }

    @Test
    public void aLiveThatIsOnShowsItsRoomSharesAndAMessageSentThereJoinsItsList() throws Exception {
        // The user is signed in with a username first because the sent message later appears as
        // "我(小张)", built from this name.
        UserBean user = new UserBean();
        user.uid = "u903";
        user.username = "小张";
        LoginManager.getInstance().login(user);
        TRTCLiveActivity room = open("l1", "r5");
        View tab = messageTab(room);
        RecyclerView list = tab.findViewById(R.id.mBarrageView);
        TabLayout tabs = room.findViewById(R.id.mSlideLayout);
        assertEquals("翠湖花园样板间直播", ((TextView) room.findViewById(R.id.mLiveTitle)).getText().toString());
        assertEquals("主播小王", ((TextView) room.findViewById(R.id.mHostSrcName)).getText().toString());
        assertEquals("互动", tabs.getTabAt(0).getText().toString());
        assertEquals("图文直播", tabs.getTabAt(1).getText().toString());
        // The first page holds two messages; a third appears only after the send below.
        assertEquals(2, list.getAdapter().getItemCount());

        room.findViewById(R.id.tv_share).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ActionSheet);
        // The share sheet is dismissed so that the next getLatestDialog lookup finds the chat
        // dialog instead.
        ShadowDialog.getLatestDialog().dismiss();

        tab.findViewById(R.id.tv_message).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        LiveChatDialog chat = (LiveChatDialog) ShadowDialog.getLatestDialog();
        ((EditText) chat.findViewById(R.id.et_input)).setText("有没有地下车位？");
        Thread.sleep(1600); // the dialog sends nothing within 1.5 s of opening
        chat.findViewById(R.id.iv_send).performClick();
        // The chat dialog closing is taken as the sign that the send has finished.
        waitFor(() -> !chat.isShowing());
        assertFalse(chat.isShowing());
        room.finish();

        // Reopening the same room loads its list again. Three items means the server kept the
        // message sent above.
        RecyclerView again = messageTab(open("l1", "r5")).findViewById(R.id.mBarrageView);
        waitFor(() -> again.getAdapter().getItemCount() > 2);
        assertEquals(3, again.getAdapter().getItemCount());
        // The list is measured and laid out at 1080x1920 so the RecyclerView binds view holders;
        // without layout, findViewHolderForAdapterPosition finds nothing.
        again.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        again.layout(0, 0, 1080, 1920);
        TextView sent = again.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.contentView);
        assertEquals("我(小张)  有没有地下车位？", sent.getText().toString());
    }

    @Test
    public void aLiveThatIsOverOffersTheOtherHotLivesAndOneOpensItsRoom() throws Exception {
        TRTCLiveActivity room = open("l6", "r6");
        // For l6/r6 the activity shows a FinishLiveDialog that lists other hot lives.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof FinishLiveDialog);
        FinishLiveDialog dialog = (FinishLiveDialog) ShadowDialog.getLatestDialog();
        assertEquals("亦庄悦府开盘直播", ((TextView) room.findViewById(R.id.mLiveTitle)).getText().toString());
        RecyclerView hot = dialog.findViewById(R.id.rv_live_recommend);
        assertEquals(2, hot.getAdapter().getItemCount());
        // Clicking the first recommendation starts TRTCLiveActivity for room r5 and finishes the
        // current room.
        hot.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(room).getNextStartedActivity();
        assertEquals(TRTCLiveActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("r5", next.getStringExtra("room_id"));
        assertTrue(room.isFinishing());
    }

    @Test
    public void aLiveThatHasNotStartedOpensThePreLiveScreen() throws Exception {
        TRTCLiveActivity room = open("l9", "r9");
        // For l9/r9 the activity finishes itself; the next started intent shows it handed both ids
        // to TRTCPreLiveActivity.
        waitFor(room::isFinishing);
        Intent next = shadowOf(room).getNextStartedActivity();
        assertEquals(TRTCPreLiveActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("l9", next.getStringExtra("live_id"));
        assertEquals("r9", next.getStringExtra("room_id"));
    }
}
