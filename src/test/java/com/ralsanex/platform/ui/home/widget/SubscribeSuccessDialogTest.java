package com.ralsanex.platform.ui.home.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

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

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(dialog.isShowing());

        SubscribeSuccessDialog home = new SubscribeSuccessDialog(activity, HouseSourceType.HOME, "订阅成功，开盘时通知您", "0", R.style.AlertViewDialog);
        assertEquals("订阅成功，开盘时通知您", ((TextView) home.findViewById(R.id.bottomTextView)).getText().toString());
    }
}
