/*
 * Checks SubscribeSuccessDialog's text, its timed close and its two close controls. Its
 * constructor takes the host, a HouseSourceType, a message, a further string and a theme. With
 * BUILDING_DETAIL and an empty message the dialog shows its own followed text, and with HOME it
 * shows the message it was given.
 */
package com.ralsanex.platform.ui.home.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.ralsanex.platform.Finger;
import com.ralsanex.platform.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SubscribeSuccessDialogTest {

    @Test
    public void aFollowOnTheBuildingPageSaysFollowedAndClosesItselfAfterThreeSeconds() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SubscribeSuccessDialog dialog = new SubscribeSuccessDialog(activity, HouseSourceType.BUILDING_DETAIL, "", "1", R.style.AlertViewDialog);
        dialog.show();
        assertEquals("您已关注成功", ((TextView) dialog.findViewById(R.id.bottomTextView)).getText().toString());
        assertTrue(dialog.isShowing());

        // Advancing the main looper clock by three seconds runs the delayed dismiss, so no real
        // waiting is needed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(dialog.isShowing());

        // The HOME dialog is never shown. Its text is expected to be set already after
        // construction.
        SubscribeSuccessDialog home = new SubscribeSuccessDialog(activity, HouseSourceType.HOME, "订阅成功，开盘时通知您", "0", R.style.AlertViewDialog);
        assertEquals("订阅成功，开盘时通知您", ((TextView) home.findViewById(R.id.bottomTextView)).getText().toString());
    }

    @Test
    public void theCloseMarkAndTheButtonEachCloseTheCardBeforeItsThreeSeconds() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SubscribeSuccessDialog closed = new SubscribeSuccessDialog(activity, HouseSourceType.BUILDING_DETAIL, "订阅成功", "3", R.style.AlertViewDialog);
        closed.show();
        shadowOf(Looper.getMainLooper()).idle();
        // Finger.tap sends the touch through the view's event handling. idle runs only work that
        // is already due and does not advance the clock, so the three-second timer cannot be what
        // closes either dialog.
        Finger.tap(closed.findViewById(R.id.closeImgView));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(closed.isShowing());

        SubscribeSuccessDialog confirmed = new SubscribeSuccessDialog(activity, HouseSourceType.BUILDING_DETAIL, "订阅成功", "3", R.style.AlertViewDialog);
        confirmed.show();
        shadowOf(Looper.getMainLooper()).idle();
        TextView button = confirmed.findViewById(R.id.tv_btn);
        assertEquals("我知道了", button.getText().toString());
        Finger.tap(button);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(confirmed.isShowing());
    }
}
