/*
 * Checks that the activity sign-up dialog from `PromotionDialogs` shows its title and subtitle and
 * refuses to send while the name is empty, answering with a toast and staying open. A bare
 * `FragmentActivity` is enough to host it.
 */
package com.ralsanex.platform.coupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.ralsanex.platform.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PromotionDialogsTest {

    @Test
    public void theActivitySignUpAsksForANameBeforeItSends() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        PromotionDialogs.INSTANCE.showActivitySignUp(activity, "bj", "101", "a1", "", "detail");
        // `getLatestDialog` returns the dialog the call just showed, so no reference needs to come
        // back from `showActivitySignUp`.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("活动报名", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        assertEquals("请您填写信息，如有活动及时通知您", ((TextView) dialog.findViewById(R.id.subtitle)).getText().toString());

        // Nothing is typed before submitting, so the name check fails.
        dialog.findViewById(R.id.btn_submit).performClick();
        // Runs the main-looper work the click posted, so the toast exists before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        // A failed check leaves the dialog showing.
        assertTrue(dialog.isShowing());
    }
}
