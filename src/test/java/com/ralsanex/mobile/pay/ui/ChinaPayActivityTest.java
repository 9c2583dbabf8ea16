/*
 * Opens ChinaPayActivity with an HTML form as pay_data and calls its WebView clients directly. It
 * checks how the activity loads the form, how it reads the bank's return URL, and where a window
 * opened by the bank's page loads. Outcomes are read from the last broadcast sent:
 * pay_inner_failed with pay_error_message, both for a refusal and for a success that fails its
 * check.
 */
package com.ralsanex.mobile.pay.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.webkit.WebView;

import com.ralsanex.mobile.pay.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ChinaPayActivityTest {

    private static ChinaPayActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChinaPayActivity.class)
                .putExtra("pay_data", "<form action=\\\"https://bank.example/pay\\\"></form>");
        return Robolectric.buildActivity(ChinaPayActivity.class, intent).setup().get();
    }

    private static Intent lastBroadcast() {
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // Takes the newest broadcast, and throws if none was sent.
        return sent.get(sent.size() - 1);
    }

    @Test
    public void loadsTheBanksFormAndReportsItsRefusal() {
        ChinaPayActivity activity = open();
        WebView web = activity.findViewById(R.id.wv_pay);
        assertEquals("<form action=\"https://bank.example/pay\"></form>",
                shadowOf(web).getLastLoadDataWithBaseURL().data);

        // True means the activity handles the return URL itself rather than letting the view load
        // it. response_code FAIL and its response_message become the failure broadcast.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web,
                "https://bank.example/back?callback_type=web2app&response_code=FAIL&response_message=余额不足"));

        assertEquals("pay_inner_failed", lastBroadcast().getAction());
        assertEquals("余额不足", lastBroadcast().getStringExtra("pay_error_message"));
        // A refusal also closes the activity.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aSuccessWhoseSignatureDoesNotVerifyCountsAsFailed() {
        ChinaPayActivity activity = open();
        WebView web = activity.findViewById(R.id.wv_pay);

        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web,
                "https://bank.example/back?callback_type=web2app&response_code=APPLY_SUCCESS&partner_order_sn=S2002&sign=x&salt=y");

        assertEquals("pay_inner_failed", lastBroadcast().getAction());
        assertEquals("支付结果验签失败", lastBroadcast().getStringExtra("pay_error_message"));
    }

    @Test
    public void aWindowTheBankPageOpensLoadsInThePayView() {
        ChinaPayActivity activity = open();
        WebView web = activity.findViewById(R.id.wv_pay);
        // The transport carries the new view back out of onCreateWindow; the test reads it after
        // the call.
        WebView.WebViewTransport transport = web.new WebViewTransport();

        shadowOf(web).getWebChromeClient().onCreateWindow(web, false, false,
                Message.obtain(new Handler(Looper.getMainLooper()), 0, transport));
        WebView popup = transport.getWebView();
        // A URL the popup would load is loaded in the main pay view instead, as the last assertion
        // shows.
        shadowOf(popup).getWebViewClient().shouldOverrideUrlLoading(popup, "https://bank.example/pay/card");

        assertEquals("https://bank.example/pay/card", shadowOf(web).getLastLoadedUrl());
    }
}
