/*
 * Robolectric test of recovering the pay password. The logged-in user's mobile is shown masked,
 * and entering the ID number enables the code button; a click sends one SMS request and disables
 * the button. Entering the code and pressing next step then sends the recovery request and opens
 * the reset screen.
 */
package com.ralsanex.platform.mine.wallet.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.ralsanex.platform.LoginManager;
import com.ralsanex.platform.R;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.login.bean.UserBean;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FindPayPasswordActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Test
    public void anSmsCodeAndTheIdNumberLeadToTheResetScreen() throws Exception {
        UserBean user = new UserBean();
        user.uid = "13";
        user.token = "t13";
        user.setMobile("13800138000");
        LoginManager.getInstance().login(user);
        FindPayPasswordActivity activity = Robolectric.buildActivity(FindPayPasswordActivity.class).setup().get();
        // The mask keeps the first three and last two digits, so 13800138000 becomes 138, six
        // asterisks, then 00.
        assertEquals("138******00", ((TextView) activity.findViewById(R.id.et_my_phone)).getText().toString());
        TextView getCode = activity.findViewById(R.id.tv_get_verify_code);

        ((EditText) activity.findViewById(R.id.et_identify)).setText("110101199003071234");
        assertTrue(getCode.isEnabled());
        getCode.performClick();
        // The button is expected to go disabled after the SMS request is sent. The wait ends on
        // that change, bounded at 400 passes of 25 ms.
        for (int i = 0; i < 400 && getCode.isEnabled(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(getCode.isEnabled());
        assertEquals(1, SERVER.server().stored("wallet_sms").size());

        ((EditText) activity.findViewById(R.id.et_verify_code)).setText("123456");
        activity.findViewById(R.id.btn_next_step).performClick();
        Intent next = null;
        // The assignment inside the condition keeps the last polled intent, so next holds the
        // started activity, or null after 400 empty passes.
        for (int i = 0; i < 400 && (next = shadowOf(activity).getNextStartedActivity()) == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(ResetPayPasswordActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("123456", SERVER.server().stored("wallet_find_pwd").get(0).get("code").getAsString());
    }
}
