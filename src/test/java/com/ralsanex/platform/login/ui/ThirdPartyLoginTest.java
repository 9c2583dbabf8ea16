package com.ralsanex.platform.login.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.ralsanex.platform.R;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.WebViewActivity;
import com.ralsanex.platform.util.AppInitializer;
import com.ralsanex.platform.widget.LoadLayout;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ThirdPartyLoginTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Test
    public void weChatWithoutItsAppStopsLoadingAndQqSignsInOnItsWebPageUntilThatPageReturns() {
        AppInitializer.init(RuntimeEnvironment.getApplication());
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        LoadLayout load = activity.loadLayout;

        // no WeChat app on this device: the stand-in says so and the screen stops loading
        activity.findViewById(R.id.iv_wechat).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());
        assertFalse(load.isLoading());

        // QQ signs in on its authorisation page, which comes back to the app's redirect
        activity.findViewById(R.id.iv_qq).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife's click debounce is static: let it re-arm
        assertTrue(load.isLoading());
        ShadowActivity.IntentForResult page = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(WebViewActivity.class.getName(), page.intent.getComponent().getClassName());
        assertEquals(256, page.requestCode);
        assertTrue(page.intent.getStringExtra("url"),
                page.intent.getStringExtra("url").startsWith("https://graph.qq.com/oauth/show?which=Login"));
        assertEquals("THIRD_PARTY_LOGIN", page.intent.getStringExtra("author"));

        // the page answers with the QQ result code: the screen stops loading and stays open
        shadowOf(activity).receiveResult(page.intent, 1 << 8 | 1, null);
        assertFalse(load.isLoading());
        assertFalse(activity.isFinishing());
        // its sign-in listener (BindNotifier's, a singleton) goes with the screen
        controller.pause().stop().destroy();
    }
}
