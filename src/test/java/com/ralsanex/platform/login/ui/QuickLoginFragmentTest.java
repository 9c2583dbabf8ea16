/*
 * Drives the login screen's code tab through Robolectric. Each test fills the mobile and code
 * fields on the fragment tagged "1", taps the login button, then polls the main looper until the
 * activity finishes. The first test shows that a seven-digit number is stopped with an inline
 * error while the screen stays open. It then shows that an eleven-digit number signs in, ends the
 * screen with RESULT_OK and leaves UserManager logged in. The second test shows that sign-in also
 * completes when no view is focused.
 */
package com.ralsanex.platform.login.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ralsanex.platform.R;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.UserManager;
import com.ralsanex.platform.util.AppInitializer;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class QuickLoginFragmentTest {

    /**
     * One ServerRule serves the whole class, and JUnit runs it once around all the tests rather
     * than around each one.
     */
    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Test
    public void theCodeTabRefusesABadNumberThenSignsInWithTheCode() throws Exception {
        AppInitializer.init(RuntimeEnvironment.getApplication());
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Running the posted main-thread work lets the fragment transactions finish, so the tag
        // lookup below finds a view.
        shadowOf(Looper.getMainLooper()).idle();
        // the code tab is the one the screen opens on
        View page = activity.getSupportFragmentManager().findFragmentByTag("1").getView();
        EditText code = page.findViewById(R.id.et_code);
        ((EditText) page.findViewById(R.id.et_mobile)).setText("1395555");
        code.setText("1234");
        // Gives the window a focused view, the code field; the second test removes focus instead.
        shadowOf(activity).setCurrentFocus(code);
        TextView login = page.findViewById(R.id.tv_login_btn);
        assertTrue(login.isEnabled());

        login.performClick();
        // The error, saying the phone number format is wrong, lands in tv_err.
        assertEquals("手机号格式不正确", ((TextView) page.findViewById(R.id.tv_err)).getText().toString());
        assertFalse(activity.isFinishing());

        // the click handler takes one click a frame
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) page.findViewById(R.id.et_mobile)).setText("13955557777");
        login.performClick();
        // The sign-in reply comes back off the main thread, so the loop sleeps in real time and
        // idles the looper to deliver it. It gives up after 600 rounds of 25 ms (15 s), and the
        // asserts below then fail.
        for (int i = 0; i < 600 && !activity.isFinishing(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(UserManager.getInstance().isLogin());
    }

    @Test
    public void signsInWhenNoViewHoldsFocus() throws Exception {
        AppInitializer.init(RuntimeEnvironment.getApplication());
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View page = activity.getSupportFragmentManager().findFragmentByTag("1").getView();
        ((EditText) page.findViewById(R.id.et_mobile)).setText("13955557777");
        ((EditText) page.findViewById(R.id.et_code)).setText("1234");
        // Clearing focus from the decor view leaves no focused view when the button is tapped.
        activity.getWindow().getDecorView().clearFocus();

        page.findViewById(R.id.tv_login_btn).performClick();
        for (int i = 0; i < 600 && !activity.isFinishing(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(activity.isFinishing());
    }
}
