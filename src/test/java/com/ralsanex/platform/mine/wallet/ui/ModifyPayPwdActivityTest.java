/*
 * Robolectric test of changing the pay password through the on-screen keypad. Eighteen key presses
 * fill the old password, the new one and its repeat in turn, after which the request goes out and
 * an alert reports success. The server stores what was sent, so the test then checks the old and
 * new password fields.
 */
package com.ralsanex.platform.mine.wallet.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.GridView;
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
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ModifyPayPwdActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Test
    public void theKeypadFillsTheOldTheNewAndTheRepeatedPasswordInTurn() throws Exception {
        UserBean user = new UserBean();
        user.uid = "14";
        user.token = "t14";
        LoginManager.getInstance().login(user);
        ModifyPayPwdActivity activity = Robolectric.buildActivity(ModifyPayPwdActivity.class).setup().get();
        GridView keypad = activity.findViewById(R.id.gv_keyboard);

        // Keypad position 0 types 1 and position 1 types 2. So six presses of 0 give 111111, and
        // twelve presses of 1 give 222222 twice. The looper idles 50 ms after each press to run
        // any posted steps.
        for (int position : new int[]{0, 0, 0, 0, 0, 0, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1}) {   // 111111, 222222, 222222
            keypad.performItemClick(null, position, position);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertEquals("111111", ((TextView) activity.findViewById(R.id.tv_old_pay_pwd)).getText().toString());
        // A further 400 ms of looper time lets delayed steps after the last digit run before
        // polling for the alert.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        for (int i = 0; i < 400 && prompt().isEmpty(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals("支付密码修改成功", prompt());
        JsonObject sent = SERVER.server().stored("wallet_pay_passwords").get(0);
        assertEquals("111111", sent.get("old_pay_pwd").getAsString());
        assertEquals("222222", sent.get("pay_pwd").getAsString());
    }

    /**
     * Returns the alert text of the latest dialog, or an empty string when there is no dialog or
     * it has no alert view, so the caller's wait keeps polling in both cases.
     */
    private static String prompt() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView text = dialog == null ? null : dialog.findViewById(R.id.tv_alert);
        return text == null ? "" : text.getText().toString();
    }
}
