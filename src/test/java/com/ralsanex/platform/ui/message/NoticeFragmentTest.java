/*
 * Checks that a notice tab registers exactly one sign-in listener with LoginManager however often
 * it is shown, and removes that listener when its screen is destroyed. The test reads
 * LoginManager's private listeners field by reflection and compares its size with the count taken
 * before MessageActivity opened.
 */
package com.ralsanex.platform.ui.message;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ralsanex.platform.LoginManager;
import com.ralsanex.platform.R;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.login.bean.UserBean;
import com.ralsanex.platform.util.AppInitializer;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NoticeFragmentTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Test
    public void noticeTabsThatAreGoneNoLongerListenForSignIns() throws Exception {
        AppInitializer.init(RuntimeEnvironment.getApplication());
        UserBean user = new UserBean();
        user.uid = "u7";
        LoginManager.getInstance().login(user);
        // The list object itself is held, so later size reads see additions and removals without
        // another reflective lookup.
        List<?> listeners = ReflectionHelpers.getField(LoginManager.getInstance(), "listeners");
        int before = listeners.size();

        // the notice tab opened, the message tab, the notice tab again, then the screen closed
        ActivityController<MessageActivity> controller = Robolectric.buildActivity(MessageActivity.class).setup();
        MessageActivity activity = controller.get();
        activity.findViewById(R.id.tab_notice).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.tab_message).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.tab_notice).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Switching away and back must leave a single added listener; before + 2 would mean the
        // second showing registered another one.
        assertEquals(before + 1, listeners.size());
        activity.finish();
        // The controller is driven through pause, stop and destroy so the destroy callbacks run;
        // finish alone only marks the activity as finishing.
        controller.pause().stop().destroy();

        assertEquals(before, listeners.size());
    }
}
