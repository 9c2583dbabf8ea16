/*
 * Drives ActivityLoadDialog inside a bare Activity, moving the Robolectric main looper's clock by
 * hand with idleFor so that delayed posts run only when a test allows them. The first test follows
 * the pressure state on the home style: the wait-or-enter button is hidden at first and is shown
 * once time passes. A click then starts a wait, after which re-entry is offered. The second test
 * starts a 20-second wait countdown on the list style and checks what the close listener receives
 * when the close icon is tapped part-way through.
 */
package com.ralsanex.platform.view.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ralsanex.platform.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ActivityLoadDialogTest {

    @Test
    public void underPressureTheEnterButtonAppearsAndAfterTheWaitOffersReentry() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityLoadDialog dialog = new ActivityLoadDialog(activity,
                ActivityLoadDialog.ActivityState.ActivityPressure,
                ActivityLoadDialog.ActivityDialogStyle.SpringFestivalHome);
        dialog.show();
        Button enter = (Button) dialog.findViewById(R.id.btn_wait_or_enter);
        assertEquals("春节活动火爆，正在为您加载首页…",
                ((TextView) dialog.findViewById(R.id.tv_load_tip)).getText().toString());
        // assertFalse is used rather than a fixed value, so either INVISIBLE or GONE passes.
        assertFalse(enter.getVisibility() == View.VISIBLE);

        // Eight seconds must be enough for the dialog's delayed reveal of the button.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        assertEquals(View.VISIBLE, enter.getVisibility());
        assertEquals("排队中，20秒后可重新进入", enter.getText().toString());

        // The click must disable the button and swap the tip for one entry of the wait array. The
        // check is for membership because any entry of that array is accepted.
        enter.performClick();
        assertFalse(enter.isEnabled());
        String tip = ((TextView) dialog.findViewById(R.id.tv_load_tip)).getText().toString();
        assertTrue(Arrays.asList(activity.getResources().getStringArray(R.array.spring_festival_home_wait_array)).contains(tip));
        // Twenty-one seconds covers the 20-second wait named on the button, with one second to
        // spare.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(21));

        assertTrue(enter.isEnabled());
        assertEquals("重新进入", enter.getText().toString());
        // In this state and style the close icon stays gone, even after the wait ends.
        assertEquals(View.GONE, dialog.findViewById(R.id.iv_dialog_activity_close).getVisibility());
    }

    @Test
    public void closingAListWaitReportsTheStateAndTheTimeLeft() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityLoadDialog dialog = new ActivityLoadDialog(activity,
                ActivityLoadDialog.ActivityState.ActivityEnterWait,
                ActivityLoadDialog.ActivityDialogStyle.SprintFestivalList);
        // A one-element slot for each callback argument lets the lambda record values that the
        // assertions read afterwards.
        final Object[] closed = new Object[3];
        dialog.setCloseListener((isCancel, state, remaining) -> {
            closed[0] = isCancel;
            closed[1] = state;
            closed[2] = remaining;
        });
        // The countdown is started before show(), with 20,000 ms.
        dialog.startWaitCountDown(20 * 1000);
        dialog.show();
        // After 5.5 s, about 14,500 ms should be left.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5500));

        View close = dialog.findViewById(R.id.iv_dialog_activity_close);
        assertEquals(View.VISIBLE, close.getVisibility());
        close.performClick();

        assertFalse(dialog.isShowing());
        assertEquals(true, closed[0]);
        assertEquals(ActivityLoadDialog.ActivityState.ActivityEnterWait, closed[1]);
        long remaining = (Long) closed[2];
        // The window from 10,000 (exclusive) to 15,000 (inclusive) accepts 20,000 − 5,500 = 14,500
        // and still tolerates coarse tick steps. The message argument prints the actual value on
        // failure.
        assertTrue(String.valueOf(remaining), remaining > 10 * 1000 && remaining <= 15 * 1000);
    }
}
