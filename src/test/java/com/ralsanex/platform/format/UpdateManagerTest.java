/*
 * Runs UpdateManager against the test server, which reports 4.0.1 as the latest version. The app's
 * version is set through LejuApplication.appChannel before checking. checkUpdate reports a status
 * code through a callback: −1 when up to date, 1 when newer. showUpdateDialog then shows either an
 * alert saying the app is current or an AwardDialog offering the update. Closing the AwardDialog
 * must call the no-update listener.
 */
package com.ralsanex.platform.format;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.ralsanex.platform.app.LejuApplication;
import com.ralsanex.platform.mine.award.AwardDialog;

import com.ralsanex.platform.R;
import com.ralsanex.platform.ServerRule;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class UpdateManagerTest {

    @ClassRule
    public static ServerRule server = new ServerRule();

    @Test
    public void whenTheServersLatestIsTheAppsOwnVersionTheCheckSaysItIsUpToDate() throws Exception {
        LejuApplication.appChannel = "4.0.1"; // the app's own version, as the Application sets it
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UpdateManager manager = new UpdateManager(activity);
        // MIN_VALUE marks that the callback has not run yet, since −1 and 1 are both real answers.
        final int[] status = {Integer.MIN_VALUE};
        manager.checkUpdate(code -> status[0] = code);
        // Polls up to 1200 times at 25 ms (about 30 s). idleFor also moves the main looper's
        // clock, so delayed posts run too.
        for (int i = 0; i < 1200 && status[0] == Integer.MIN_VALUE; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
        }
        // −1 is the up-to-date status.
        assertEquals(-1, status[0]);

        // Passing true is the path that produces the up-to-date alert found below.
        manager.showUpdateDialog(activity, true);

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("当前已是最新版本", ((TextView) shadowOf(dialog).getView()).getText().toString());
    }

    @Test
    public void anAppOlderThanTheServersLatestIsOfferedTheUpdateAndClosingItGoesOn() throws Exception {
        LejuApplication.appChannel = "4.0.0"; // the server's latest is 4.0.1
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // as the main screen runs it
        UpdateManager manager = new UpdateManager(activity.getApplicationContext());
        final boolean[] goneOn = {false};
        // The listener is the continuation the main screen runs when no update is taken; the close
        // button must invoke it.
        manager.setNoUpdateListener(() -> goneOn[0] = true);
        final int[] status = {Integer.MIN_VALUE};
        manager.checkUpdate(code -> status[0] = code);
        for (int i = 0; i < 1200 && status[0] == Integer.MIN_VALUE; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
        }
        // 1 means the server's version is newer than the app's.
        assertEquals(1, status[0]);

        // Passing false is the path that shows an AwardDialog rather than the alert.
        manager.showUpdateDialog(activity, false);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof AwardDialog && dialog.isShowing());
        assertEquals("版本更新", ((TextView) dialog.findViewById(R.id.dialog_award_title)).getText().toString());
        assertEquals("发现新版本，是否立即更新？", ((TextView) dialog.findViewById(R.id.dialog_award_content)).getText().toString());
        View close = dialog.findViewById(R.id.dialog_award_close);
        assertEquals(View.VISIBLE, close.getVisibility());
        // Closing the dialog dismisses it and fires the no-update listener set earlier.
        close.performClick();
        assertFalse(dialog.isShowing());
        assertTrue(goneOn[0]);
    }
}
