/*
 * Checks a password reset across sign-ins. A first password login for a number succeeds, and the
 * forgot-password link is reached from the login screen's password mode. A code is requested, a
 * mismatched confirmation is refused, and a matching one resets the password. A later login with
 * the new password then succeeds. Every asynchronous step is awaited through waitFor, which drives
 * the main looper.
 */
package com.ralsanex.platform.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.method.PasswordTransformationMethod;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.ralsanex.platform.R;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.util.AppInitializer;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class ForgetPwdActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    /**
     * Polls up to 400 times with a 25 ms sleep and a main-looper idle between checks, about 10
     * seconds in all. It returns quietly when time runs out, so the caller's next assertion is
     * what fails.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Opens the login screen and switches it to password mode. With a null password it stops there
     * and returns the screen, which is how the test reaches the forgot-password link. Otherwise it
     * fills phone and password, ticks the box, and waits for the screen to finish, as a successful
     * login does.
     */
    private static LoginActivity passwordLogin(String phone, String password) throws InterruptedException {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_login_change).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        if (password != null) {
            ((EditText) login.findViewById(R.id.et_my_phone)).setText(phone);
            ((EditText) login.findViewById(R.id.et_my_pwd)).setText(password);
            ((CheckBox) login.findViewById(R.id.iv_login_pwd_box)).setChecked(true);
            login.findViewById(R.id.tv_login_btn).performClick();
            waitFor(login::isFinishing);
        }
        return login;
    }

    @Test
    public void aResetPasswordReplacesTheOldOneAtTheNextLogin() throws Exception {
        AppInitializer.init(RuntimeEnvironment.getApplication());
        // Logging in first with old111 gives the number a password that the reset then replaces.
        assertTrue(passwordLogin("13944447777", "old111").isFinishing());

        LoginActivity login = passwordLogin(null, null);
        login.findViewById(R.id.tv_forget_pwd_btn).performClick();
        // The forgot-password screen is built from the intent the link started, so the link itself
        // is checked too.
        Intent intent = shadowOf(login).getNextStartedActivity();
        ForgetPwdActivity forget = Robolectric.buildActivity(ForgetPwdActivity.class, intent).setup().get();
        TextView codeButton = forget.findViewById(R.id.tv_code_btn);
        assertEquals("请输入手机号", ((EditText) forget.findViewById(R.id.et_phone)).getHint().toString());
        assertTrue(((EditText) forget.findViewById(R.id.et_pwd)).getTransformationMethod() instanceof PasswordTransformationMethod);
        assertEquals("提交", ((TextView) forget.findViewById(R.id.tv_submit_btn)).getText().toString());
        ((EditText) forget.findViewById(R.id.et_phone)).setText("13944447777");
        // Sending a code needs only the phone. The wait ends on the toast confirming it, and the
        // button is expected to stay disabled afterwards.
        codeButton.performClick();
        waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(codeButton.isEnabled());

        ((EditText) forget.findViewById(R.id.et_code)).setText("1234");
        ((EditText) forget.findViewById(R.id.et_pwd)).setText("new222");
        ((EditText) forget.findViewById(R.id.et_pwd_confirm)).setText("new223");
        // new222 against new223 is refused with a toast before anything is submitted.
        forget.findViewById(R.id.tv_submit_btn).performClick();
        assertEquals("密码和确认密码不一致", ShadowToast.getTextOfLatestToast());
        ((EditText) forget.findViewById(R.id.et_pwd_confirm)).setText("new222");
        forget.findViewById(R.id.tv_submit_btn).performClick();
        waitFor(forget::isFinishing);
        assertEquals("密码已重置", ShadowToast.getTextOfLatestToast());

        // The new password now logs the same number in.
        assertTrue(passwordLogin("13944447777", "new222").isFinishing());
        ServerRule.awaitChatLink();
    }
}
