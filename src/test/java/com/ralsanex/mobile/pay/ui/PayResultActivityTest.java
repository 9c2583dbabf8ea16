/*
 * Checks the two pay result screens. PayFailedActivity shows the pay_error_message extra, keeps
 * its back button visible, and finishes when retry is pressed. PaySuccessActivity hides back, and
 * on complete it broadcasts pay_outer_success and finishes.
 */
package com.ralsanex.mobile.pay.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ralsanex.mobile.pay.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PayResultActivityTest {

    @Test
    public void aFailedPaymentShowsWhyAndRetryGoesBackToPaying() {
        // The error text comes only from this extra; the screen shows it as given.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayFailedActivity.class)
                .putExtra("pay_error_message", "银行卡余额不足");
        PayFailedActivity activity = Robolectric.buildActivity(PayFailedActivity.class, intent).setup().get();

        assertEquals("支付失败", ((TextView) activity.findViewById(R.id.pay_title_text)).getText().toString());
        assertEquals("银行卡余额不足", ((TextView) activity.findViewById(R.id.tv_error_reason)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.pay_title_back).getVisibility());

        activity.findViewById(R.id.btn_retry).performClick();
        // Retry's whole effect checked here is that this screen finishes.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aSuccessfulPaymentCannotGoBackAndCompletingTellsTheCaller() {
        // Built with no intent extras: the success screen reads none that this test needs.
        PaySuccessActivity activity = Robolectric.buildActivity(PaySuccessActivity.class).setup().get();

        assertEquals("支付成功", ((TextView) activity.findViewById(R.id.pay_title_text)).getText().toString());
        // INVISIBLE rather than GONE keeps the back button's space in the title bar.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.pay_title_back).getVisibility());

        activity.findViewById(R.id.btn_complete).performClick();

        List<Intent> sent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // Reads the newest broadcast, the one complete just sent.
        assertEquals("pay_outer_success", sent.get(sent.size() - 1).getAction());
        assertTrue(activity.isFinishing());
    }
}
