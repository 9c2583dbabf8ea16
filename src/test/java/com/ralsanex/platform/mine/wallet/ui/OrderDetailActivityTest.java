/*
 * Robolectric tests of the order detail screen, which loads one order by the number passed as the
 * request_data extra. A known paid order fills in its number, house, usable period and amount, and
 * shows a refund button whose click sends a refund request with that order number. An unknown
 * number shows the error view and leaves the order number blank.
 */
package com.ralsanex.platform.mine.wallet.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ralsanex.platform.LoginManager;
import com.ralsanex.platform.R;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.login.bean.UserBean;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OrderDetailActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Test
    public void aPaidOrderShowsItsDetailsAndCanBeRefunded() throws Exception {
        UserBean user = new UserBean();
        user.uid = "30";
        user.token = "t30";
        user.setMobile("13800000001");
        LoginManager.getInstance().login(user);
        // The order number travels as a plain string extra, and the class name points the intent
        // at this activity.
        Intent intent = new Intent().setClassName("com.ralsanex.platform", OrderDetailActivity.class.getName())
                .putExtra("request_data", "E20251115002");
        OrderDetailActivity activity = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
        TextView orderSn = activity.findViewById(R.id.tv_order_sn);
        // The fields fill only after the server replies, so the wait ends once the order number
        // view has text.
        for (int i = 0; i < 400 && orderSn.getText().length() == 0; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("E20251115002", orderSn.getText().toString());
        assertEquals("远洋山水", ((TextView) activity.findViewById(R.id.tv_use_house_name)).getText().toString());
        // The period is shown as the start date, 至, then the end date. The amount is shown as ¥
        // followed by two decimals.
        assertEquals("2025-11-15 至 2026-02-15", ((TextView) activity.findViewById(R.id.tv_allow_use_time)).getText().toString());
        assertEquals("¥179.00", ((TextView) activity.findViewById(R.id.tv_pay_amount)).getText().toString());
        // For this paid order the shared cancel-or-refund button must be visible and read 申请退款.
        Button refund = activity.findViewById(R.id.btn_cancel_or_apply_refund);
        assertEquals(View.VISIBLE, refund.getVisibility());
        assertEquals("申请退款", refund.getText().toString());

        // The refund request is awaited through the server's stored list, re-read each pass until
        // its first entry appears.
        refund.performClick();
        List<JsonObject> sent = SERVER.server().stored("wallet_order_refunds");
        for (int i = 0; i < 400 && sent.isEmpty(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
            sent = SERVER.server().stored("wallet_order_refunds");
        }
        assertEquals("E20251115002", sent.get(0).get("order_sn").getAsString());
    }

    @Test
    public void anUnknownOrderShowsTheErrorView() throws Exception {
        // No login is done in this test, and the order number is one the server does not know.
        Intent intent = new Intent().setClassName("com.ralsanex.platform", OrderDetailActivity.class.getName())
                .putExtra("request_data", "E00000000000");
        OrderDetailActivity activity = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
        View error = activity.findViewById(R.id.errorLayout);
        for (int i = 0; i < 400 && !error.isShown(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Visibility is checked on the view itself, apart from isShown, which also depends on its
        // parents.
        assertEquals(View.VISIBLE, error.getVisibility());
        // The order number view stays empty, so nothing was filled in from the failed load.
        assertEquals("", ((TextView) activity.findViewById(R.id.tv_order_sn)).getText().toString());
    }
}
