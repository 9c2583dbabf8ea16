/*
 * Drives the egg-smashing prize screen against the test server. signIn writes a user into the
 * UserBean singleton, or clears it for a signed-out state. waitFor alternates real sleep with
 * advancing the main looper until a condition holds. The first test draws a prize with the single
 * chance and then taps with none left. The second claims a task reward, which adds a chance, and
 * then taps while signed out. Draw counts are taken relative to what the class-wide server already
 * holds.
 */
package com.ralsanex.platform.mine.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ralsanex.platform.R;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.mine.award.AwardDialog;
import com.ralsanex.platform.mine.bean.UserBean;
import com.ralsanex.platform.share.StringCodec;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class RecivePrizeActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls up to 800 rounds, or about 20 s of real sleep. Each round also moves the looper's
        // clock 50 ms, so delayed main-thread work, such as an animation before a dialog, gets to
        // run.
        for (int i = 0; i < 800 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    private static void signIn(String mobile) {
        UserBean user = UserBean.getInstance();
        // An empty mobile blanks uid, token and encrypted mobile together, which is the signed-out
        // state the second test needs. Any other value gets uid "88" and token "t88".
        user.setUid(mobile.isEmpty() ? "" : "88");
        user.setToken(mobile.isEmpty() ? "" : "t88");
        user.setMobile(mobile);
        // The encrypted mobile uses the same encoding the draw record is later compared against.
        user.setEncryptMobile(mobile.isEmpty() ? "" : StringCodec.encodeWrapped(mobile));
        // Stored as well as set on the singleton, so code that reloads the user sees the same
        // values.
        UserBean.saveOrUpdata(user);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static List<JsonObject> draws() {
        return SERVER.server().stored("personage_draws");
    }

    @Test
    public void anEggDrawsThePrizeAndWithNoChancesLeftTheNextTapDrawsNothing() throws Exception {
        signIn("13800001111");
        RecivePrizeActivity activity = Robolectric.buildActivity(RecivePrizeActivity.class).setup().get();
        LinearLayout tasks = activity.findViewById(R.id.task_list_item_layout);
        // Waits for both the chance count and all three task rows, since they can arrive in
        // separate responses.
        waitFor(() -> "1".equals(text(activity.getWindow().getDecorView(), R.id.prize_num_text)) && tasks.getChildCount() == 3);
        assertEquals("砸金蛋赢好礼", text(activity.getWindow().getDecorView(), R.id._title));
        assertEquals(2, ((LinearLayout) activity.findViewById(R.id.id_gallery)).getChildCount());
        assertEquals("做任务", text(tasks.getChildAt(0), R.id.activitys_status));
        assertEquals("已领取", text(tasks.getChildAt(2), R.id.activitys_status));
        // The server is shared by both tests, so the draw is checked as one more record than this
        // count, not as a total.
        int before = draws().size();

        activity.findViewById(R.id.egg_icon05).performClick();
        // Waits for the result dialog to be an AwardDialog that is showing, because the draw
        // answer comes back asynchronously.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AwardDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog result = ShadowDialog.getLatestDialog();
        assertEquals("恭喜你砸中了", text(result.getWindow().getDecorView(), R.id.dialog_award_title));
        assertEquals("购房优惠券一张", text(result.getWindow().getDecorView(), R.id.dialog_award_hint));
        // The one chance is used up, so the count drops from 1 to 0.
        assertEquals("0", text(activity.getWindow().getDecorView(), R.id.prize_num_text));
        assertEquals(before + 1, draws().size());
        // The new record is at index before, and it carries the mobile in encoded form, not the
        // plain number.
        assertEquals(StringCodec.encodeWrapped("13800001111"), draws().get(before).get("mobile").getAsString());
        result.findViewById(R.id.dialog_award_close).performClick();

        // no chances left: the page answers itself, no draw is sent
        activity.findViewById(R.id.egg_icon01).performClick();
        // The dialog is read with no wait, so the no-chance answer has to be shown synchronously
        // by the tap.
        Dialog none = ShadowDialog.getLatestDialog();
        assertTrue(none instanceof AwardDialog && none != result);
        assertEquals("啊哦，没有抽奖机会了", text(none.getWindow().getDecorView(), R.id.dialog_award_title));
        assertEquals("去做任务", text(none.getWindow().getDecorView(), R.id.dialog_award_action));
        // Two seconds of looper time give a request every chance to go out. The draw count staying
        // the same shows that none was sent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(before + 1, draws().size());
    }

    @Test
    public void aTaskRewardIsClaimedOnceAndASignedOutTapAsksForTheLogin() throws Exception {
        signIn("13800002222");
        RecivePrizeActivity activity = Robolectric.buildActivity(RecivePrizeActivity.class).setup().get();
        LinearLayout tasks = activity.findViewById(R.id.task_list_item_layout);
        waitFor(() -> "1".equals(text(activity.getWindow().getDecorView(), R.id.prize_num_text)) && tasks.getChildCount() == 3);
        // The second task row is the one whose reward can still be claimed.
        TextView claim = tasks.getChildAt(1).findViewById(R.id.activitys_status);
        assertEquals("领取", claim.getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id._baseRight_text).getVisibility());

        claim.performClick();
        // The row's text changes once the server answers. contentEquals compares it with the
        // CharSequence as it stands.
        waitFor(() -> "已领取".contentEquals(claim.getText()));
        assertFalse(claim.isEnabled());
        // A claimed reward adds one chance, so the count goes from 1 to 2.
        assertEquals("2", text(activity.getWindow().getDecorView(), R.id.prize_num_text));
        assertEquals("领取成功", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.dialog_award_title));
        // Only the first stored award is read. The first test claims no task, so this one is the
        // only claim sent.
        assertEquals("t2", SERVER.server().stored("personage_task_awards").get(0).get("task_id").getAsString());

        // Signing out after the screen is open checks that the tap reads the current user, not the
        // user at start.
        signIn("");
        activity.findViewById(R.id.egg_icon03).performClick();
        // Runs the fragment transaction the tap posted, so the login fragment can be found by its
        // tag.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("tag_concise_login"));
    }
}
