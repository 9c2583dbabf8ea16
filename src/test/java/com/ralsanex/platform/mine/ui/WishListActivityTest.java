/*
 * Robolectric tests of the wish list screen, which hands off to a web page instead of showing a
 * list of its own. With a logged-in user and the shared server up, it must start the web view
 * activity at the server's wish list page and finish itself. With no active network it must show
 * its error layout and start nothing.
 */
package com.ralsanex.platform.mine.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.os.Looper;

import com.ralsanex.platform.LoginManager;
import com.ralsanex.platform.R;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.WebViewActivity;
import com.ralsanex.platform.login.bean.UserBean;
import com.ralsanex.platform.network.encrypt.util.KeyDataUtil;
import com.ralsanex.platform.util.AppInitializer;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class WishListActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Test
    public void opensTheWishPageInTheWebViewAndCloses() throws Exception {
        // App-wide setup and cleared key data come before the login, so the activity's request
        // starts from that state.
        AppInitializer.init(RuntimeEnvironment.getApplication());
        KeyDataUtil.clearKeyData();
        UserBean user = new UserBean();
        user.uid = "71";
        user.token = "t71";
        LoginManager.getInstance().login(user);

        WishListActivity activity = Robolectric.buildActivity(WishListActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(activity);
        Intent next = null;
        // The hand-off happens off the main thread, so each pass sleeps in real time and then
        // advances the main looper by 25 ms to run whatever was posted. 1200 passes allow up to 30
        // seconds. If nothing starts, next stays null and the check below fails with a
        // NullPointerException.
        for (int i = 0; i < 1200 && next == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            next = shadow.getNextStartedActivity();
        }
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(SERVER.server().baseUrl() + "wish/list.html", next.getStringExtra("url"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutANetworkItShowsTheErrorViewAndAsksNothing() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info, the device looks offline to anything that asks the
        // ConnectivityManager.
        shadowOf(connectivity).setActiveNetworkInfo(null);

        WishListActivity activity = Robolectric.buildActivity(WishListActivity.class).setup().get();
        // A single idle runs the posted work. The result is checked right away because no request
        // is expected to be waited on.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.errorLayout).getVisibility());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
