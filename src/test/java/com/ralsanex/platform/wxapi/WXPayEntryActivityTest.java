/*
 * Checks that a WeChat payment reply with error code -2 makes the payment callback screen
 * broadcast a cancel action with its message and then finish.
 */
package com.ralsanex.platform.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WXPayEntryActivityTest {

    @Test
    public void aPaymentCancelledInWeChatIsBroadcastAsCancelledAndTheCallbackCloses() {
        WXPayEntryActivity activity = Robolectric.buildActivity(WXPayEntryActivity.class).create().get();
        PayResp resp = new PayResp();
        resp.errCode = -2;

        activity.onResp(resp);

        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // Takes the newest broadcast, which is the one sent after onResp.
        Intent result = sent.get(sent.size() - 1);
        assertEquals("pay_inner_by_user_cancel", result.getAction());
        assertEquals("支付已取消", result.getStringExtra("pay_error_message"));
        // The broadcast is limited to the app's own package, so only the app's receivers get it.
        assertEquals(activity.getPackageName(), result.getPackage());
        assertTrue(activity.isFinishing());
    }
}
