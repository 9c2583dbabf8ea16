/*
 * Checks that the login button on the password-login fragment is enabled only while both the
 * mobile and password fields hold text, and that the forgotten-password link starts the reset
 * activity. The fragment is placed in an unrelated activity that serves only as its host.
 * commitNow makes its views exist before the test reads them.
 */
package com.ralsanex.platform.mine.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.ralsanex.platform.R;
import com.ralsanex.platform.forgetpassword.ui.ForgetPasswordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NormalLoginFragmentTest {

    @Test
    public void loginWaitsForBothFieldsAndForgottenPasswordOpensTheResetScreen() {
        WishCouponsActivity host = Robolectric.buildActivity(WishCouponsActivity.class).setup().get();
        NormalLoginFragment fragment = new NormalLoginFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        View root = fragment.getView();
        View login = root.findViewById(R.id.tv_login);

        ((EditText) root.findViewById(R.id.et_mobile)).setText("13800138000");
        // A mobile number alone is not enough to enable the button.
        assertFalse(login.isEnabled());
        ((EditText) root.findViewById(R.id.et_pwd)).setText("abc12345");
        assertTrue(login.isEnabled());
        ((EditText) root.findViewById(R.id.et_mobile)).setText("");
        // Clearing the mobile field disables the button again, so the state follows every text
        // change, not only the first filled field.
        assertFalse(login.isEnabled());

        root.findViewById(R.id.tv_forget_pwd).performClick();
        // Runs anything the click posted to the main looper before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ForgetPasswordActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }
}
