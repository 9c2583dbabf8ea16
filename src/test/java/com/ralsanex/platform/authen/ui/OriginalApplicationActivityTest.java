package com.ralsanex.platform.authen.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.Button;

import com.ralsanex.platform.LoginManager;
import com.ralsanex.platform.R;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.login.bean.UserBean;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OriginalApplicationActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Test
    public void anAllowedUserAppliesAndThePageClosesWithTheRequestSent() throws Exception {
        UserBean user = new UserBean();
        user.uid = "31";
        user.token = "t31";
        LoginManager.getInstance().login(user);
        OriginalApplicationActivity activity = Robolectric.buildActivity(OriginalApplicationActivity.class).setup().get();
        Button apply = activity.findViewById(R.id.btn_want_application);

        for (int i = 0; i < 400 && !apply.isEnabled(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(apply.isEnabled());

        apply.performClick();
        for (int i = 0; i < 400 && !activity.isFinishing(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("31", SERVER.server().stored("original_applications").get(0).get("uid").getAsString());
    }
}
