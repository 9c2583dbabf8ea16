/*
 * Checks under Robolectric that a logged-out user who taps the login button on MainActivity's mine
 * tab is sent to LoginActivity when no mobile network is available, and that a second quick tap
 * starts nothing more. resetClickThrottle zeroes ClickThrottle's static last-click time by
 * reflection, so a throttle window left by an earlier test cannot swallow the first tap.
 */
package com.ralsanex.platform.ui.mine.onekeylogin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.ralsanex.platform.ClickDebounce;
import com.ralsanex.platform.LoginManager;
import com.ralsanex.platform.MainActivity;
import com.ralsanex.platform.R;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.recommend.ui.album.util.ClickThrottle;
import com.ralsanex.platform.ui.mine.LoginActivity;
import com.ralsanex.platform.util.AppInitializer;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class OneKeyLoginTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    private static void resetClickThrottle() throws Exception {
        Field last = ClickThrottle.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        // setLong with a null target works because the field is static; the lookup throws if the
        // field is renamed, and setLong throws if its type cannot take a long.
        last.setLong(null, 0L);
    }

    @Test
    public void withoutACarrierNetworkTheMineTabsLoginFallsBackToTheLoginScreenOnce() throws Exception {
        AppInitializer.init(RuntimeEnvironment.getApplication());
        LoginManager.getInstance().setLoggedIn(false);
        resetClickThrottle();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ClickDebounce.open();
        main.findViewById(R.id.tab_item_mine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Clearing the started activities drops whatever the tab switch launched, so the next
        // getNextStartedActivity sees only the login tap's intent.
        shadowOf(main).clearNextStartedActivities();
        assertEquals(View.INVISIBLE, main.findViewById(R.id.ll_login_info).getVisibility());

        // the one-tap login (carrier stand-in: no mobile network here) opens the login screen
        main.findViewById(R.id.tv_login_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), opened.getComponent().getClassName());

        // a second tap within the second starts no other flow
        main.findViewById(R.id.tv_login_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Null means the second tap, made straight after the first, started no activity.
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
