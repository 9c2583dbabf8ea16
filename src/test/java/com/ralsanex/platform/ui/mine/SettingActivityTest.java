/*
 * Drives the settings screen under Robolectric against ServerRule's server. One test checks the
 * version text, the about-us screen, and that the personalise switch keeps its state across
 * openings. The other logs a user in, reaches settings from MainActivity's mine tab and confirms
 * logout. The open helper clicks a row, reads the intent that click started and builds that
 * activity from it, so each screen is checked as a real click reaches it.
 */
package com.ralsanex.platform.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralratra.chat.prefercene.SharedPrefenceUtil;
import com.ralsanex.platform.ClickDebounce;
import com.ralsanex.platform.LoginManager;
import com.ralsanex.platform.MainActivity;
import com.ralsanex.platform.R;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.app.LejuApplication;
import com.ralsanex.platform.login.bean.UserBean;

import org.junit.ClassRule;
import com.ralsanex.platform.network.encrypt.util.KeyDataUtil;
import com.ralsanex.platform.util.AppInitializer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    /**
     * A ClassRule, so the rule wraps the whole test class once rather than each test.
     */
    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    /**
     * If the click started nothing, getNextStartedActivity returns null and the next line throws;
     * the class name check catches a row that opens the wrong screen.
     */
    private static <T extends Activity> T open(Activity from, int row, Class<T> type) {
        from.findViewById(row).performClick();
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void theSettingsOpenAboutUsAndThePersonalSwitch() throws Exception {
        // Each test runs app setup and clears the stored key data first, so nothing from an
        // earlier test carries over.
        AppInitializer.init(RuntimeEnvironment.getApplication());
        KeyDataUtil.clearKeyData();
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        String version = "v" + LejuApplication.appChannel;
        assertEquals(version, ((TextView) setting.findViewById(R.id.tv_version)).getText().toString());
        // With no user logged in, the logout row is hidden.
        assertEquals(View.GONE, setting.findViewById(R.id.rl_login_out_btn).getVisibility());

        AboutUsActivity about = open(setting, R.id.rl_about_us_btn, AboutUsActivity.class);
        assertEquals("版本号：" + version, ((TextView) about.findViewById(R.id.tv_version)).getText().toString());

        CheckBox personal = open(setting, R.id.rl_personalise, PersionaliseSetting.class).findViewById(R.id.cb_switch);
        assertFalse(personal.isChecked());
        // The box is set on one PersionaliseSetting, then a second one is opened and read; finding
        // it checked shows the choice outlives the first activity's view.
        personal.setChecked(true);
        assertTrue(((CheckBox) open(setting, R.id.rl_personalise, PersionaliseSetting.class)
                .findViewById(R.id.cb_switch)).isChecked());
    }

    @Test
    public void aLoggedInUserLogsOutAfterConfirming() throws Exception {
        AppInitializer.init(RuntimeEnvironment.getApplication());
        KeyDataUtil.clearKeyData();
        UserBean user = new UserBean();
        user.uid = "u3";
        // The user is logged in before MainActivity is built, so the mine tab renders the
        // logged-in state: ll_not_log_in is INVISIBLE.
        LoginManager.getInstance().login(user);
        // from the mine tab's settings icon
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ClickDebounce.open();
        main.findViewById(R.id.tab_item_mine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.INVISIBLE, main.findViewById(R.id.ll_not_log_in).getVisibility());
        SettingActivity setting = open(main, R.id.iv_setting, SettingActivity.class);
        View logout = setting.findViewById(R.id.rl_login_out_btn);
        assertEquals(View.VISIBLE, logout.getVisibility());
        assertEquals(View.VISIBLE, setting.findViewById(R.id.rl_cancel_account).getVisibility());

        // The logout click shows a confirm dialog; its positive button confirms, and idling the
        // looper lets the work that follows run before the asserts.
        logout.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(LoginManager.getInstance().isLoggedIn());
        // Logout finishes the settings screen, and MainActivity, still alive, switches its mine
        // tab back to the logged-out view with the login button.
        assertTrue(setting.isFinishing());
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_not_log_in).getVisibility());
        assertEquals("登录/注册", ((TextView) main.findViewById(R.id.tv_login_btn)).getText().toString());

        // the logout signs the chat SDK in again, anonymously (EIMClient.login): wait for its answer to be
        // stored, so that no request thread of this test is still inside SharedPrefenceUtil (whose class
        // lock it holds through Robolectric's synchronous apply) when the next test starts and resets
        long end = System.currentTimeMillis() + 15000;
        // Polls every 50 ms for at most 15 s; the assert after the loop fails the test if no token
        // arrived in time.
        while (SharedPrefenceUtil.getString("token").isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        assertFalse(SharedPrefenceUtil.getString("token").isEmpty());
        SharedPrefenceUtil.getBoolean("kick"); // takes the class lock once: the answer's writes are done
    }
}
