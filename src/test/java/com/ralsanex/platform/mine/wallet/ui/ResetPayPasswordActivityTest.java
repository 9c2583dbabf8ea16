/*
 * Types a new six-digit pay password twice on the reset screen's keypad. It then waits for the
 * notice dialog and checks that the server received the password in both of its fields. The screen
 * closes by itself after the notice, which the test reaches by advancing the main looper clock.
 */
package com.ralsanex.platform.mine.wallet.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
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
public class ResetPayPasswordActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Test
    public void theNewPasswordIsSentAndTheScreenClosesAfterTheNotice() throws Exception {
        UserBean user = new UserBean();
        user.uid = "10";
        user.token = "t10";
        LoginManager.getInstance().login(user);
        ResetPayPasswordActivity activity = Robolectric.buildActivity(ResetPayPasswordActivity.class).setup().get();
        GridView keypad = activity.findViewById(R.id.gv_keyboard);

        // Round one is the entry and round two the confirmation; each round idles 400 ms so the
        // callbacks delayed after the sixth digit run before the next round starts.
        for (int round = 0; round < 2; round++) {
            for (int position : new int[]{8, 7, 6, 5, 4, 10}) {   // 9 8 7 6 5 0
                keypad.performItemClick(null, position, position);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        }
        // prompt() stays empty until a dialog carrying tv_alert exists, so this waits up to about
        // 10 s for the notice.
        for (int i = 0; i < 400 && prompt().isEmpty(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals("支付密码已重置", prompt());
        List<JsonObject> sent = SERVER.server().stored("wallet_pay_passwords");
        assertEquals("987650", sent.get(0).get("pay_password").getAsString());
        assertEquals("987650", sent.get(0).get("re_pay_password").getAsString());
        // Advancing the clock by 2100 ms runs the delayed close posted after the notice, after
        // which the activity is finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertTrue(activity.isFinishing());
    }

    /**
     * Returns the text of the latest dialog's tv_alert, or "" when there is no dialog or the
     * dialog lacks that view, so callers can poll with isEmpty.
     */
    private static String prompt() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView text = dialog == null ? null : dialog.findViewById(R.id.tv_alert);
        return text == null ? "" : text.getText().toString();
    }
}
