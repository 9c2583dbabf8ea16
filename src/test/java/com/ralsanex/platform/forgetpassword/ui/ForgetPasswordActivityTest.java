/*
 * Runs ForgetPasswordActivity against the test server held by the class rule. A helper fills
 * phone, code and both password fields, then submits. Outcomes are polled because the request
 * finishes on another thread and is delivered to the main looper. One test registers an account,
 * shows that a mismatched repeat leaves an error and keeps the screen open, then resets and proves
 * only the new password logs in. The other checks that a failed submit leaves the get-code button
 * enabled.
 */
package com.ralsanex.platform.forgetpassword.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.ralsanex.platform.R;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.apiservice.LoginRegRequest;
import com.ralsanex.platform.login.bean.UserPojo;
import com.ralsanex.platform.network.NetworkManager;
import com.ralsanex.platform.network.response.ResponseTransformer;
import com.ralsanex.platform.util.AppInitializer;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class ForgetPasswordActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    /**
     * Polls up to 600 times, 25 ms apart (about 15 s), idling the main looper between checks so
     * posted callbacks run. It returns quietly on timeout and leaves the next assertion to fail.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 600 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static UserPojo login(LoginRegRequest api, String phone, String password) {
        // blockingFirst waits on the calling thread for the first item after handleResult. The
        // empty third argument is passed as it stands.
        return api.loginByAccount(phone, password, "").compose(ResponseTransformer.handleResult()).blockingFirst();
    }

    /**
     * Any RuntimeException from the blocking login becomes false, so waitFor can poll while the
     * reset is still in flight.
     */
    private static boolean loginWorks(LoginRegRequest api, String phone, String password) {
        try {
            return login(api, phone, password) != null;
        } catch (RuntimeException e) {
            return false;
        }
    }

    /**
     * Each call builds a fresh activity, types the fixed code 1234 with the given passwords and
     * submits. It returns at once, so callers wait for the result themselves.
     */
    private static ForgetPasswordActivity reset(String phone, String password, String confirm) {
        ForgetPasswordActivity activity = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.phone_edit)).setText(phone);
        ((EditText) activity.findViewById(R.id.code_edit)).setText("1234");
        ((EditText) activity.findViewById(R.id.password_edit)).setText(password);
        ((EditText) activity.findViewById(R.id.confirm_password_edit)).setText(confirm);
        activity.findViewById(R.id.submit_button).performClick();
        return activity;
    }

    @Test
    public void aMismatchedRepeatIsShownAndAResetReplacesTheOldPassword() throws Exception {
        AppInitializer.init(RuntimeEnvironment.getApplication());
        LoginRegRequest api = NetworkManager.getInstance().createEncryptedService(LoginRegRequest.class);
        // Registering with the same code 1234 the form uses gives the reset a known old password
        // to replace.
        api.register("13922226666", "old-pass", "1234").compose(ResponseTransformer.handleResult()).blockingFirst();

        ForgetPasswordActivity mismatch = reset("13922226666", "new-pass", "other-pass");
        TextView error = mismatch.findViewById(R.id.error_text);
        waitFor(() -> "两次输入的密码不一致".equals(error.getText().toString()));
        assertEquals("两次输入的密码不一致", error.getText().toString());
        // A mismatch leaves the activity running rather than finishing it.
        assertFalse(mismatch.isFinishing());

        reset("13922226666", "new-pass", "new-pass");
        // The reset completes asynchronously, so logins with the new password are retried until
        // one succeeds.
        waitFor(() -> loginWorks(api, "13922226666", "new-pass"));
        assertEquals("13922226666", login(api, "13922226666", "new-pass").data.getMobile());
        // Once the reset has taken effect, the old password must no longer log in.
        assertFalse(loginWorks(api, "13922226666", "old-pass"));
    }

    @Test
    public void aFailedResetLeavesTheCodeButtonUsable() throws Exception {
        AppInitializer.init(RuntimeEnvironment.getApplication());
        ForgetPasswordActivity activity = reset("13922227777", "new-pass", "other-pass");
        TextView error = activity.findViewById(R.id.error_text);
        waitFor(() -> "两次输入的密码不一致".equals(error.getText().toString()));

        // no code was asked for, so no countdown holds the button back
        assertTrue(activity.findViewById(R.id.get_code_button).isEnabled());
    }
}
