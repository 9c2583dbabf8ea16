/*
 * Checks the set-password screen's two-step entry. The first six digits appear in tv_set_pay_pwd,
 * and a second entry that differs clears it so entry starts over. Two matching entries send the
 * password to the test server and show a success notice.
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
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SetPayPasswordActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Test
    public void aPasswordTypedTwiceOnTheKeypadIsSetAndAMismatchStartsOver() throws Exception {
        UserBean user = new UserBean();
        user.uid = "9";
        user.token = "t9";
        LoginManager.getInstance().login(user);
        SetPayPasswordActivity activity = Robolectric.buildActivity(SetPayPasswordActivity.class).setup().get();
        GridView keypad = activity.findViewById(R.id.gv_keyboard);
        TextView first = activity.findViewById(R.id.tv_set_pay_pwd);

        type(keypad, "123456");
        assertEquals("123456", first.getText().toString());
        // 123450 differs from 123456 only in the last digit, yet the mismatch resets the first
        // entry to "".
        type(keypad, "123450");
        assertEquals("", first.getText().toString());

        // A fresh pair of matching entries after the reset.
        type(keypad, "123456");
        type(keypad, "123456");
        for (int i = 0; i < 400 && prompt().isEmpty(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("支付密码设置成功", prompt());
        List<JsonObject> sent = SERVER.server().stored("wallet_pay_passwords");
        // This screen sends the field pay_pwd, unlike the reset screen's pay_password.
        assertEquals("123456", sent.get(0).get("pay_pwd").getAsString());
    }

    /** Keys 1-9 sit at positions 0-8 and 0 at position 10. */
    private static void type(GridView keypad, String digits) {
        for (char c : digits.toCharArray()) {
            // For example '5' gives position 4 and '0' gives 10; position 9 is never typed.
            int position = c == '0' ? 10 : c - '1';
            keypad.performItemClick(null, position, position);
        }
        // Idling 400 ms after each six-digit entry runs callbacks the screen posts with a delay
        // before the next entry starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    }

    /**
     * Returns the latest dialog's tv_alert text, or "" when there is none, so the caller can poll
     * until it is non-empty.
     */
    private static String prompt() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView text = dialog == null ? null : dialog.findViewById(R.id.tv_alert);
        return text == null ? "" : text.getText().toString();
    }
}
