/*
 * Walks the withdrawal screen from start to the request it sends. DepositActivity is opened with
 * the extras WalletActivity passes (auth status, card count, cash amount), and the test waits for
 * the bank name to load from the local server. It checks the labels, then tries a malformed amount
 * and a valid one. For the valid one it types a six-digit pay password on PasswordDialog's keypad.
 * Finally it polls the server's stored "wallet_postals" requests until the withdrawal arrives and
 * checks the fields that were sent.
 */
package com.ralsanex.platform.wallet.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ralsanex.platform.LoginManager;
import com.ralsanex.platform.R;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.login.bean.UserBean;
import com.ralsanex.platform.mine.wallet.ui.WalletActivity;
import com.ralsanex.platform.mine.wallet.view.PasswordDialog;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DepositActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Test
    public void theCardIsShownAndAnAmountIsWithdrawnWithThePayPassword() throws Exception {
        UserBean user = new UserBean();
        user.uid = "26";
        user.token = "t26";
        user.setMobile("13800000001");
        LoginManager.getInstance().login(user);
        Intent intent = new Intent().setClassName("com.ralsanex.platform", DepositActivity.class.getName())
                .putExtra(WalletActivity.ExtraKeys.USER_AUTH_STATUS, true)
                .putExtra(WalletActivity.ExtraKeys.BANK_CARD_NUM, "2")
                .putExtra(WalletActivity.ExtraKeys.AMOUNT_IN_CASH, "1330.50");
        DepositActivity activity = Robolectric.buildActivity(DepositActivity.class, intent).setup().get();
        TextView bank = activity.findViewById(R.id.tv_bank_card_name);
        // The bank name is filled asynchronously, so the test polls: sleep 25 ms, then drain the
        // looper, for at most about 10 s.
        for (int i = 0; i < 400 && bank.getText().length() == 0; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("招商银行", bank.getText().toString());
        assertEquals("1330.50", ((TextView) activity.findViewById(R.id.tv_amount)).getText().toString());
        EditText amount = activity.findViewById(R.id.et_deposit_amount);
        // The hint states the withdrawable sum and a minimum of 10 yuan.
        assertEquals("可提现1280.50元，最低提现10元", amount.getHint().toString());

        // "1." is rejected with a "please enter a correct amount" toast. The null latest dialog
        // shows that no password dialog opened; this holds because no dialog has been shown
        // earlier in this test.
        amount.setText("1.");
        activity.findViewById(R.id.btn_confirm_deposit).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals("请输入正确的金额", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());

        // 100 is accepted, so the next click opens the PasswordDialog.
        amount.setText("100");
        activity.findViewById(R.id.btn_confirm_deposit).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        Dialog password = ShadowDialog.getLatestDialog();
        assertEquals(PasswordDialog.class, password.getClass());
        GridView keypad = password.findViewById(R.id.gv_keyboard);
        for (char c : "135790".toCharArray()) {
            // Digits 1 to 9 sit at keypad positions 0 to 8, and 0 sits at position 10. For
            // example, '5' maps to '5' − '1' = 4.
            int position = c == '0' ? 10 : c - '1';
            keypad.performItemClick(null, position, position);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        // stored() returns a snapshot, so the loop fetches it again after each wait.
        List<JsonObject> sent = SERVER.server().stored("wallet_postals");
        for (int i = 0; i < 400 && sent.isEmpty(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
            sent = SERVER.server().stored("wallet_postals");
        }
        // The request carries the card number the screen loaded, the amount exactly as typed and
        // the six typed digits.
        assertEquals("6225880012345678", sent.get(0).get("bank_num").getAsString());
        assertEquals("100", sent.get(0).get("postal_amount").getAsString());
        assertEquals("135790", sent.get(0).get("postal_pwd").getAsString());
    }
}
