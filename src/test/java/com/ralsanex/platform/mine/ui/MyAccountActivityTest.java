/*
 * Signs in through the real LoginActivity form against the test server, then opens
 * MyAccountActivity and checks what it shows. The phone appears masked, the nick is one the server
 * assigned, and the platform rows stay hidden. Tapping the name row opens ModifyUserInfoActivity
 * with the same extras ModifyUserInfoActivityTest passes by hand.
 */
package com.ralsanex.platform.mine.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.ralsanex.platform.R;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.ui.mine.LoginActivity;
import com.ralsanex.platform.util.AppInitializer;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class MyAccountActivityTest {

    /**
     * Supplies the login and account responses both screens use.
     */
    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    /**
     * Unlike the other screens' helpers, this one calls idle(), which runs only the tasks already
     * due; the 25 ms real sleep gives background threads time to post their results. It gives up
     * quietly after 400 passes.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void theSignedInUserIsShownAndTheNickRowOpensItsEditor() throws Exception {
        // App initialisation comes before building LoginActivity, which depends on it during
        // setup.
        AppInitializer.init(RuntimeEnvironment.getApplication());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The switch tap comes first, and the looper is idled so its effect is in place before the
        // fields are filled.
        login.findViewById(R.id.tv_login_change).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) login.findViewById(R.id.et_my_phone)).setText("13977778888");
        ((EditText) login.findViewById(R.id.et_my_pwd)).setText("pwd123");
        ((CheckBox) login.findViewById(R.id.iv_login_pwd_box)).setChecked(true);
        // A finished LoginActivity is the only success signal the test waits for.
        login.findViewById(R.id.tv_login_btn).performClick();
        waitFor(login::isFinishing);
        assertTrue(login.isFinishing());

        MyAccountActivity account = Robolectric.buildActivity(MyAccountActivity.class).setup().get();
        TextView phone = account.findViewById(R.id.activity_mine_account_tv_phone);
        waitFor(() -> phone.getText().length() > 0);
        // "13977778888" is masked to its first four and last three digits with four stars between
        // them, still 11 characters long.
        assertEquals("1397****888", phone.getText().toString());
        String nick = ((TextView) account.findViewById(R.id.activity_mine_account_tv_name)).getText().toString();
        // Only the "user" prefix is checked, because the rest of the nick is assigned by the
        // server.
        assertTrue(nick.startsWith("user"));
        // no platform account was handed over, so its rows stay hidden
        assertEquals(View.GONE, account.findViewById(R.id.activity_mine_platform_introduce).getVisibility());

        // The started intent must name ModifyUserInfoActivity and carry "arg_nick" as ARG_TYPE
        // plus the nick shown on screen.
        account.findViewById(R.id.activity_mine_account_rl_name).performClick();
        Intent next = shadowOf(account).getNextStartedActivity();
        assertEquals(ModifyUserInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("arg_nick", next.getStringExtra("ARG_TYPE"));
        assertEquals(nick, next.getStringExtra("nick"));
    }
}
