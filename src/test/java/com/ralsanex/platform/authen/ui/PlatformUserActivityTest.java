/*
 * Checks PlatformUserActivity against the class-wide ServerRule server. After login, it fills its
 * header from the account the server returns and copies that account's name into LoginManager's
 * stored user. Its entries start SendWorkActivity with the account info, open MoreSettingActivity,
 * or close the page. A second test checks that just opening the page stores nothing under
 * original_applications. Both tests wait through waitFor, which polls the UI while the main
 * looper's clock moves on.
 */
package com.ralsanex.platform.authen.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.ralsanex.platform.LoginManager;
import com.ralsanex.platform.R;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.authen.bean.PlatformAccountInfo;
import com.ralsanex.platform.authentication.ui.SendWorkActivity;
import com.ralsanex.platform.login.bean.UserBean;
import com.ralsanex.platform.mine.ui.MoreSettingActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** 创作号, the creator account page the older mine tab opens: the account from the stand-in and its entries. */
@RunWith(RobolectricTestRunner.class)
public class PlatformUserActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    /**
     * Up to 400 passes of a 25 ms sleep plus 25 ms of looper time; it gives up silently, leaving
     * any failure to the assertion after it.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
        }
    }

    /**
     * Reads a TextView's current text by id.
     */
    private static String text(PlatformUserActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheAccountAndAFormalEditorMayPublish() throws Exception {
        UserBean user = new UserBean();
        user.uid = "u-plat-1";
        user.token = "t-plat-1";
        // The username differs from the account name, so the later getUserName check shows that
        // the account's name replaced it.
        user.username = "小王";
        LoginManager.getInstance().login(user);

        PlatformUserActivity activity = Robolectric.buildActivity(PlatformUserActivity.class).setup().get();
        waitFor(() -> "海淀看房团".equals(text(activity, R.id.tv_user_name)));

        assertEquals("创作号", text(activity, R.id.plat_title));
        assertEquals("海淀看房团", text(activity, R.id.tv_user_name));
        assertEquals("正式编辑", text(activity, R.id.tv_editor_level));
        assertEquals("5", text(activity, R.id.tv_follow_num));
        assertEquals("18", text(activity, R.id.tv_fans_num));
        // The index label joins "乐居指数" and the number, 92 here, with one space.
        assertEquals("乐居指数 92", text(activity, R.id.tv_article_index));
        // the stored user takes the account's name
        assertEquals("海淀看房团", LoginManager.getInstance().getUserName());

        activity.findViewById(R.id.ll_publish_work).performClick();
        // The publish entry may start its page after a delay, so the test waits with
        // peekNextStartedActivity, which unlike getNextStartedActivity leaves the intent for the
        // next line.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SendWorkActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("海淀看房团", ((PlatformAccountInfo) next.getSerializableExtra("account_info")).ljh_name);

        activity.findViewById(R.id.ll_system_setting).performClick();
        // The settings entry starts its page at once, with no wait.
        assertEquals(MoreSettingActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.plat_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void openingThePageAppliesForNoOriginalStatus() throws Exception {
        UserBean user = new UserBean();
        user.uid = "u-plat-2";
        user.token = "t-plat-2";
        LoginManager.getInstance().login(user);

        PlatformUserActivity activity = Robolectric.buildActivity(PlatformUserActivity.class).setup().get();
        waitFor(() -> "海淀看房团".equals(text(activity, R.id.tv_user_name)));
        // each resume asks for the message count beside the account; it is no application
        waitFor(() -> !SERVER.server().stored("original_applications").isEmpty());
        // The wait above is expected to run out: it gives any application about 10 seconds of real
        // time to reach the server before the list is checked to be empty.
        assertTrue(SERVER.server().stored("original_applications").isEmpty());
    }
}
