/*
 * Checks the identity verification form. The logged-in user's mobile is prefilled, and confirm is
 * enabled only with a name and an 18-digit ID. A confirm sends both under the same wallet_auth
 * record the real-name screen uses. Once the success dialog is dismissed, the activity returns
 * RESULT_OK and finishes.
 */
package com.ralsanex.platform.mine.wallet.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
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

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RefundVerityActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Test
    public void aNameAndAnEighteenDigitIdAreSentForVerification() throws Exception {
        UserBean user = new UserBean();
        user.uid = "8";
        user.token = "t8";
        user.setMobile("13800138000");
        LoginManager.getInstance().login(user);
        RefundVerityActivity activity = Robolectric.buildActivity(RefundVerityActivity.class).setup().get();
        // The phone field is filled from the user given to LoginManager, 13800138000.
        assertEquals("13800138000", ((TextView) activity.findViewById(R.id.et_my_phone)).getText().toString());
        View confirm = activity.findViewById(R.id.btn_refund_confirm);

        ((EditText) activity.findViewById(R.id.et_real_name)).setText("张三");
        ((EditText) activity.findViewById(R.id.et_identify)).setText("11010119900307123");
        // The ID entered above has 17 digits, one short, so confirm stays disabled; the next line
        // adds a final digit to make 18, which enables it.
        assertFalse(confirm.isEnabled());
        ((EditText) activity.findViewById(R.id.et_identify)).setText("110101199003071234");
        assertTrue(confirm.isEnabled());
        confirm.performClick();

        // Polls for up to about 10 s until the reply produces the result dialog.
        for (int i = 0; i < 400 && ShadowDialog.getLatestDialog() == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        List<JsonObject> sent = SERVER.server().stored("wallet_auth");
        assertEquals("张三", sent.get(0).get("name").getAsString());
        assertEquals("110101199003071234", sent.get(0).get("idcard").getAsString());
        assertEquals("身份校验成功", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_alert)).getText().toString());
        // Dismissing the dialog sets RESULT_OK and finishes the activity; idle runs the posted
        // dismissal work first.
        ShadowDialog.getLatestDialog().dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }
}
