/*
 * Checks the feedback form for a signed-in user. The user's phone is shown, and a text under ten
 * characters is refused with a toast while the button stays usable. A long enough text disables
 * the button, is sent, and closes the screen with a thank-you toast.
 */
package com.ralsanex.platform.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.ralsanex.platform.LoginManager;
import com.ralsanex.platform.R;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.login.bean.UserBean;

import org.junit.ClassRule;
import com.ralsanex.platform.util.AppInitializer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FeedBackActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Test
    public void aTooShortFeedbackIsRefusedAndAFullOneIsSent() throws Exception {
        AppInitializer.init(RuntimeEnvironment.getApplication());
        UserBean user = new UserBean();
        user.uid = "u5";
        user.setMobile("13933336666");
        // The user is signed in directly through LoginManager, so tv_phone can be checked against
        // the mobile set just above.
        LoginManager.getInstance().login(user);
        FeedBackActivity activity = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        assertEquals("13933336666", ((TextView) activity.findViewById(R.id.tv_phone)).getText().toString());

        EditText input = activity.findViewById(R.id.et_feedback_input);
        TextView submit = activity.findViewById(R.id.tv_submit_btn);
        // Three characters, below the ten the toast asks for; the refusal comes before any
        // request, so the button is still enabled.
        input.setText("太慢了");
        submit.performClick();
        assertEquals("输入内容不能少于10个字", ShadowToast.getTextOfLatestToast());
        assertTrue(submit.isEnabled());

        // Eighteen characters including the comma, so this text passes the length check.
        input.setText("地图找房页面打开很慢，希望能改进一下");
        submit.performClick();
        // The button is disabled as soon as a valid text is submitted, before any answer arrives.
        assertFalse(submit.isEnabled());
        // Waits up to 400 rounds of 25 ms, about 10 seconds, running main-looper work each round,
        // for the answer to close the screen.
        for (int i = 0; i < 400 && !activity.isFinishing(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(activity.isFinishing());
        assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());
    }
}
