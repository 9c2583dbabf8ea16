/*
 * Drives OriginalApplicationActivity under Robolectric against the ServerRule server, which all
 * tests in the class share. One test logs a user in, waits for the apply button to be enabled,
 * clicks it, and checks that the page finishes with RESULT_OK and that the server stored an
 * application carrying the uid. The other test stops the server so the status request fails, then
 * restarts it on the same port. It checks that clicking the error view retries and re-enables the
 * button. Every wait sleeps 25 ms and drains the main looper, up to 400 times, because the answers
 * come back on other threads.
 */
package com.ralsanex.platform.authen.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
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

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class OriginalApplicationActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Test
    public void anAllowedUserAppliesAndThePageClosesWithTheRequestSent() throws Exception {
        UserBean user = new UserBean();
        user.uid = "31";
        user.token = "t31";
        // Logged in before the activity is created; the uid asserted in the stored application at
        // the end is this one.
        LoginManager.getInstance().login(user);
        OriginalApplicationActivity activity = Robolectric.buildActivity(OriginalApplicationActivity.class).setup().get();
        Button apply = activity.findViewById(R.id.btn_want_application);

        // Each pass sleeps so the network thread can finish, then idles the main looper so posted
        // callbacks run; the loop ends as soon as the button turns enabled.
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
        // stored("original_applications") lists the bodies the server kept; index 0 relies on this
        // being the first application this class's server received, since the server lives for the
        // whole class.
        assertEquals("31", SERVER.server().stored("original_applications").get(0).get("uid").getAsString());
    }

    @Test
    public void aFailedStatusRequestShowsTheErrorViewAndItsRetryEnablesTheButton() throws Exception {
        UserBean user = new UserBean();
        user.uid = "31";
        user.token = "t31";
        LoginManager.getInstance().login(user);
        // The port is read before stop() so the server can be started again at the same address
        // the app already uses.
        int port = java.net.URI.create(SERVER.server().baseUrl()).getPort();
        SERVER.server().stop();
        OriginalApplicationActivity activity = Robolectric.buildActivity(OriginalApplicationActivity.class).setup().get();
        View error = activity.findViewById(R.id.errorLayout);
        for (int i = 0; i < 400 && !error.isShown(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Restarted before the assertion and the retry click, so the retried request can reach it.
        SERVER.server().start(port);
        assertTrue(error.isShown());

        error.performClick();
        Button apply = activity.findViewById(R.id.btn_want_application);
        for (int i = 0; i < 400 && !apply.isEnabled(); i++) {
            Thread.sleep(25);
            // idleFor also advances the main looper's clock by 25 ms, so delayed posts made by the
            // retry can come due, not only tasks already due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
        }
        assertTrue(apply.isEnabled());
        // load_layout being GONE shows the loading view was hidden once the retried request
        // answered.
        assertEquals(View.GONE, activity.findViewById(R.id.load_layout).getVisibility());
    }
}
