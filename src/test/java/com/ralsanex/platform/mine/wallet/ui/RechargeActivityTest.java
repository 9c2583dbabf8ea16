/*
 * Checks that the amount field gates the next-step button, and that a valid amount makes the
 * screen create a recharge order on the test server. It then expects the screen to start the pay
 * channel screen with the channels and the amount as extras.
 */
package com.ralsanex.platform.mine.wallet.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.ralsanex.mobile.pay.ui.PayChannelActivity;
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
public class RechargeActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Test
    public void anAmountCreatesARechargeOrderAndOpensItsPayChannels() throws Exception {
        UserBean user = new UserBean();
        user.uid = "7";
        user.token = "t7";
        LoginManager.getInstance().login(user);
        RechargeActivity activity = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        EditText amount = activity.findViewById(R.id.et_recharge_amount);
        View next = activity.findViewById(R.id.btn_next_step);

        // "0" keeps the button disabled while "100" enables it, so zero is not an accepted amount.
        amount.setText("0");
        assertFalse(next.isEnabled());
        amount.setText("100");
        assertTrue(next.isEnabled());
        next.performClick();

        Intent pay = null;
        // getNextStartedActivity consumes the intent it returns, so the loop keeps the first
        // non-null one in pay; the pay screen only starts after the order reply arrives.
        for (int i = 0; i < 400 && (pay = shadowOf(activity).getNextStartedActivity()) == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(PayChannelActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("weixin|alipay", pay.getStringExtra("pay_channels"));
        // The pay screen receives the amount as a double, 100.0, while the server recorded the
        // string "100".
        assertEquals(100.0, pay.getDoubleExtra("order_amount", 0), 0.001);
        List<JsonObject> orders = SERVER.server().stored("wallet_recharges");
        assertEquals("100", orders.get(0).get("amount").getAsString());
    }
}
