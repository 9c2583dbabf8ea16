/*
 * Walks the profile screens after a login. A password user changes the nick and the password, and
 * then the new password logs in while the old one is refused. A code user opens my info from the
 * mine header and sees that no password is set yet. That user then changes the nick and sees it on
 * the header after switching tabs. Screens are chained by building each next activity from the
 * intent the previous one started.
 */
package com.ralsanex.platform.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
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
public class MyInfoActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    /**
     * Polls up to 400 times, sleeping 25 ms and idling the main looper each time, about 10
     * seconds, and returns on timeout without failing.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * A password login that returns either way. The wait ends when the screen finishes on success,
     * or when any toast exists on refusal. Since a toast left from earlier would end the wait at
     * once, callers reset ShadowToast before a login that may be refused.
     */
    private static LoginActivity logIn(String phone, String password) throws InterruptedException {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_login_change).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) login.findViewById(R.id.et_my_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.et_my_pwd)).setText(password);
        ((CheckBox) login.findViewById(R.id.iv_login_pwd_box)).setChecked(true);
        login.findViewById(R.id.tv_login_btn).performClick();
        waitFor(() -> login.isFinishing() || ShadowToast.getTextOfLatestToast() != null);
        return login;
    }

    /**
     * Takes the next intent the given activity started and asserts that it targets the expected
     * class. It then builds and sets up that activity from the intent, so each navigation step is
     * checked as well as followed.
     */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void aNewNickAndANewPasswordAreSavedAndTheNewPasswordLogsIn() throws Exception {
        AppInitializer.init(RuntimeEnvironment.getApplication());
        // This first login with first1 sets the password that is changed below.
        assertTrue(logIn("13922225555", "first1").isFinishing());
        MyInfoActivity info = Robolectric.buildActivity(MyInfoActivity.class).setup().get();
        assertEquals("13922225555", ((TextView) info.findViewById(R.id.tv_phone)).getText().toString());
        assertEquals(LoginManager.getInstance().getUser().username,
                ((TextView) info.findViewById(R.id.tv_nick)).getText().toString());

        info.findViewById(R.id.modify_nick).performClick();
        ModifyNickActivity nick = next(info, ModifyNickActivity.class);
        // The save action is the right-hand text of the title bar, not a view inside the form.
        TextView save = nick.getTitleLayout().findViewById(R.id._baseRight_text);
        ((EditText) nick.findViewById(R.id.et_input)).setText("");
        // An empty nick is refused with a toast and nothing is saved.
        save.performClick();
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        ((EditText) nick.findViewById(R.id.et_input)).setText("看房达人");
        save.performClick();
        waitFor(nick::isFinishing);
        // The saved nick replaces the username held by LoginManager.
        assertEquals("看房达人", LoginManager.getInstance().getUser().username);

        // a user who signed in with a password changes it (the old one asked)
        assertEquals("修改密码", ((TextView) info.findViewById(R.id.tv_pwd)).getText().toString());
        info.findViewById(R.id.rl_modify_pwd).performClick();
        ModifyPwdActivity pwd = next(info, ModifyPwdActivity.class);
        ((EditText) pwd.findViewById(R.id.et_old_pwd)).setText("first1");
        ((EditText) pwd.findViewById(R.id.et_new_pwd)).setText("second2");
        ((EditText) pwd.findViewById(R.id.et_confirm_pwd)).setText("second3");
        // second3 against second2 is refused with a toast before anything is submitted.
        pwd.findViewById(R.id.tv_submit_btn).performClick();
        assertEquals("新密码和确认密码不一致", ShadowToast.getTextOfLatestToast());
        ((EditText) pwd.findViewById(R.id.et_confirm_pwd)).setText("second2");
        pwd.findViewById(R.id.tv_submit_btn).performClick();
        waitFor(pwd::isFinishing);
        assertTrue(pwd.isFinishing());

        // Reset so the wait inside logIn ends on this login's own refusal toast, not one left from
        // the password screen.
        ShadowToast.reset();
        // The old password no longer logs the number in.
        assertFalse(logIn("13922225555", "first1").isFinishing());
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        // Cleared again so the successful login's wait ends on its finish.
        assertTrue(logIn("13922225555", "second2").isFinishing());
        ServerRule.awaitChatLink();
    }

    @Test
    public void theMineHeaderOpensMyInfoAndAChangedNickStaysOnTheHeader() throws Exception {
        AppInitializer.init(RuntimeEnvironment.getApplication());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_my_phone)).setText("13800000001");
        TextView send = login.findViewById(R.id.tv_code_btn);
        send.performClick();
        // The countdown text shows the code was sent before the code is typed.
        waitFor(() -> send.getText().toString().endsWith("秒后重新获取"));
        ((EditText) login.findViewById(R.id.et_my_code)).setText("1234");
        ((CheckBox) login.findViewById(R.id.iv_login_box)).setChecked(true);
        login.findViewById(R.id.tv_login_btn).performClick();
        waitFor(login::isFinishing);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ClickDebounce.open();
        main.findViewById(R.id.tab_item_mine).performClick();
        // v70/user/get_userinfo.json: the user, with the person_url that makes the header open my info
        waitFor(() -> main.findViewById(R.id.ll_login_info) != null && main.findViewById(R.id.ll_login_info).hasOnClickListeners());
        main.findViewById(R.id.ll_login_info).performClick();
        MyInfoActivity info = next(main, MyInfoActivity.class);
        // signed in with a code: no password yet
        assertEquals("设置密码", ((TextView) info.findViewById(R.id.tv_pwd)).getText().toString());

        info.findViewById(R.id.modify_nick).performClick();
        ModifyNickActivity nick = next(info, ModifyNickActivity.class);
        ((EditText) nick.findViewById(R.id.et_input)).setText("看房达人");
        nick.getTitleLayout().findViewById(R.id._baseRight_text).performClick();
        waitFor(nick::isFinishing);

        // the mine tab shown again reads the user from the server
        TextView shown = main.findViewById(R.id.tv_nick);
        ClickDebounce.open();
        // Switching to another tab and back makes the mine tab read the user again, so the header
        // is expected to pick up the nick saved above within the wait.
        main.findViewById(R.id.tab_item_recommend).performClick();
        ClickDebounce.open();
        main.findViewById(R.id.tab_item_mine).performClick();
        waitFor(() -> "看房达人".equals(shown.getText().toString()));
        assertEquals("看房达人", shown.getText().toString());
        ServerRule.awaitChatLink();
    }
}
