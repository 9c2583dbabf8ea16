/*
 * Checks the real-name form in two states. For a new user, confirm is enabled only once both name
 * and ID are filled, and the submission is recorded by the test server. For a user flagged as
 * verified through the intent extra, the stored name and ID are loaded read-only. After a
 * submission the test dismisses the result dialog and expects the activity to finish with
 * RESULT_OK.
 */
package com.ralsanex.platform.mine.wallet.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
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
public class RealNameAuthActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    /**
     * Registers uid 25 with LoginManager; both tests call it before building the activity, since
     * the screen works with the logged-in user.
     */
    private static void login() {
        UserBean user = new UserBean();
        user.uid = "25";
        user.token = "t25";
        user.setMobile("13800000025");
        LoginManager.getInstance().login(user);
    }

    @Test
    public void anEmptyNameIsRefusedAndANameWithAnIdIsSent() throws Exception {
        login();
        RealNameAuthActivity activity = Robolectric.buildActivity(RealNameAuthActivity.class).setup().get();
        EditText name = activity.findViewById(R.id.et_real_name);
        EditText id = activity.findViewById(R.id.et_identify);
        View confirm = activity.findViewById(R.id.btn_confirm);

        // Enablement is checked in three orders: ID alone, name with an empty ID, then both. This
        // shows that confirm depends on both fields, not only on the last edit.
        id.setText("110101199003071234");
        assertFalse(confirm.isEnabled());
        name.setText("李四");
        id.setText("");
        assertFalse(confirm.isEnabled());
        id.setText("110101199003071234");
        assertTrue(confirm.isEnabled());
        confirm.performClick();

        // The result dialog appears only after the server replies, so this polls for up to about
        // 10 s.
        for (int i = 0; i < 400 && ShadowDialog.getLatestDialog() == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        List<JsonObject> sent = SERVER.server().stored("wallet_auth");
        assertEquals("李四", sent.get(0).get("name").getAsString());
        assertEquals("110101199003071234", sent.get(0).get("idcard").getAsString());
        assertEquals("已认证", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_alert)).getText().toString());
        // Dismissing the dialog is what sets the result and finishes the activity; idle lets the
        // dismissal callbacks run before the checks.
        ShadowDialog.getLatestDialog().dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aVerifiedUserSeesTheStoredNameAndIdReadOnly() throws Exception {
        login();
        // USER_AUTH_STATUS set to true puts the screen into its read-only mode; the activity is
        // built from this explicit intent.
        Intent intent = new Intent().setClassName("com.ralsanex.platform", RealNameAuthActivity.class.getName())
                .putExtra(WalletActivity.ExtraKeys.USER_AUTH_STATUS, true);
        RealNameAuthActivity activity = Robolectric.buildActivity(RealNameAuthActivity.class, intent).setup().get();
        EditText name = activity.findViewById(R.id.et_real_name);
        // The name stays empty until the server's stored data arrives, so its length serves as the
        // wait condition.
        for (int i = 0; i < 400 && name.getText().length() == 0; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("张三", name.getText().toString());
        assertEquals("110101199001011234", ((EditText) activity.findViewById(R.id.et_identify)).getText().toString());
        // Read-only shows as a disabled name field, a hidden confirm button and a visible
        // tv_has_auth notice.
        assertFalse(name.isEnabled());
        assertEquals(View.GONE, activity.findViewById(R.id.btn_confirm).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_has_auth).getVisibility());
    }
}
