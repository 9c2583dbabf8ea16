/*
 * Covers the password mode of the login screen. It checks the local refusals of an empty phone and
 * then an empty password. It checks a successful login whose user then appears on the main
 * screen's mine tab. It also checks a second login for the same number with a different password,
 * which is refused. Only the second test initializes the app and waits on answers.
 */
package com.ralsanex.platform.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.ralsanex.platform.ClickDebounce;
import com.ralsanex.platform.LoginManager;
import com.ralsanex.platform.MainActivity;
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
public class LoginActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    /**
     * Polls up to 400 rounds of 25 ms with a main-looper idle between them, about 10 seconds, and
     * returns silently on timeout.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Clicking the toggle switches the login screen into password mode, and the idle lets that
     * switch settle before the fields are touched.
     */
    private static LoginActivity passwordMode() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        activity.findViewById(R.id.tv_login_change).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void thePasswordModeRefusesAnEmptyPhoneThenAnEmptyPassword() {
        LoginActivity activity = passwordMode();
        TextView change = activity.findViewById(R.id.tv_login_change);
        // In password mode the toggle offers the way back, 验证码登录.
        assertEquals("验证码登录", change.getText().toString());

        TextView login = activity.findViewById(R.id.tv_login_btn);
        // Both refusals below happen before any request, which is why this test needs no
        // initialization or waiting.
        login.performClick();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        ((EditText) activity.findViewById(R.id.et_my_phone)).setText("13911113333");
        login.performClick();
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aPasswordLoginThroughTheServerShowsTheUserOnTheMineTabAndAWrongPasswordIsRefused() throws Exception {
        AppInitializer.init(RuntimeEnvironment.getApplication());
        LoginActivity first = passwordMode();
        ((EditText) first.findViewById(R.id.et_my_phone)).setText("13911114444");
        ((EditText) first.findViewById(R.id.et_my_pwd)).setText("secret1");
        ((CheckBox) first.findViewById(R.id.iv_login_pwd_box)).setChecked(true);
        first.findViewById(R.id.tv_login_btn).performClick();
        waitFor(first::isFinishing);

        assertTrue(first.isFinishing());
        // A successful login finishes the screen with RESULT_OK for its caller.
        assertEquals(Activity.RESULT_OK, shadowOf(first).getResultCode());
        assertTrue(LoginManager.getInstance().isLoggedIn());
        // The username is read back rather than set, because the test never gives one; it is
        // compared with the mine tab below.
        String name = LoginManager.getInstance().getUser().username;
        assertEquals("13911114444", LoginManager.getInstance().getUser().getMobile());

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ClickDebounce.open();
        main.findViewById(R.id.tab_item_mine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The signed-in header block is visible and shows that same name.
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_login_info).getVisibility());
        assertEquals(name, ((TextView) main.findViewById(R.id.tv_nick)).getText().toString());

        LoginActivity second = passwordMode();
        ((EditText) second.findViewById(R.id.et_my_phone)).setText("13911114444");
        ((EditText) second.findViewById(R.id.et_my_pwd)).setText("secret2");
        ((CheckBox) second.findViewById(R.id.iv_login_pwd_box)).setChecked(true);
        second.findViewById(R.id.tv_login_btn).performClick();
        // secret2 differs from the secret1 that just logged this number in, so this login must be
        // refused. The wait ends on the refusal toast, and the screen stays open.
        waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(second.isFinishing());
    }
}
