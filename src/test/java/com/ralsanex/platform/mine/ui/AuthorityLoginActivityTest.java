/*
 * Checks the third-party account binding screen against the server rule. Once the signed-in user
 * is stored, the screen loads the bound accounts and sets each of the QQ, WeChat and Weibo buttons
 * to 解绑 or 立即绑定. The two tests differ only in the token they log in with: one sees QQ and WeChat
 * bound and the other sees nothing, so the server rule answers by token. Requests finish off the
 * main thread, so each step polls with waitFor while stepping the main looper.
 */
package com.ralsanex.platform.mine.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.ralsanex.platform.R;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.mine.bean.BindEntity;
import com.ralsanex.platform.mine.bean.UserBean;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

/** 第三方账号绑定: the signed-in user's bound QQ/WeChat/Weibo accounts from the stand-in, and unbinding one. */
@RunWith(RobolectricTestRunner.class)
public class AuthorityLoginActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    /**
     * Polls up to 400 times, 25 ms apart (about 10 s), and advances the paused main looper's clock
     * by 25 ms on each pass so delayed posts also run. On timeout it returns silently and leaves
     * the next assertion to fail.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
        }
    }

    private static void logIn(String token) {
        UserBean user = UserBean.getInstance();
        user.setUid("u-" + token);
        user.setToken(token);
        // Persisting the user before the activity is built makes the screen's first load use this
        // uid and token.
        UserBean.saveOrUpdata(user);
    }

    private static String label(AuthorityLoginActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Whether the bind list the screen last read (its own field) holds an account of this source ("3" WeChat). */
    private static boolean holdsBinding(AuthorityLoginActivity activity, String source) {
        // Reads the screen's private bindEntities field by reflection, because the list fetched
        // again after an unbind shows up in no label of its own.
        for (BindEntity entity : ReflectionHelpers.<List<BindEntity>>getField(activity, "bindEntities")) {
            if (source.equals(entity.third_source)) return true;
        }
        return false;
    }

    @Test
    public void showsTheBoundAccountsAndUnbindsWeChat() throws Exception {
        logIn("tbind-mineold2");
        AuthorityLoginActivity activity = Robolectric.buildActivity(AuthorityLoginActivity.class).setup().get();
        waitFor(() -> "解绑".equals(label(activity, R.id.bindWeChat)));

        assertEquals("第三方账号绑定", ((TextView) activity.findViewById(R.id._title)).getText().toString());
        assertEquals("解绑", label(activity, R.id.bindQQ));
        assertEquals("解绑", label(activity, R.id.bindWeChat));
        assertEquals("立即绑定", label(activity, R.id.bindWeiBo));

        activity.findViewById(R.id.bindWeChat).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The label flips as soon as the unbind call succeeds, but the list is asked for again
        // only afterwards, which is why there is a separate wait on holdsBinding below.
        waitFor(() -> "立即绑定".equals(label(activity, R.id.bindWeChat)));

        assertEquals("立即绑定", label(activity, R.id.bindWeChat));
        assertEquals("解绑成功", ShadowToast.getTextOfLatestToast());
        // Exactly one unbind request reached the server rule.
        assertEquals(1, SERVER.server().stored("mineold2_unbinds").size());
        // the list asked again keeps QQ and no longer has WeChat
        waitFor(() -> !holdsBinding(activity, "3"));
        assertEquals("解绑", label(activity, R.id.bindQQ));
        assertEquals("立即绑定", label(activity, R.id.bindWeChat));
    }

    @Test
    public void withNothingBoundEveryAccountOffersBindingAndWeChatNeedsItsApp() throws Exception {
        logIn("tbind-nobody");
        AuthorityLoginActivity activity = Robolectric.buildActivity(AuthorityLoginActivity.class).setup().get();
        // The expected labels offer no distinct state to poll for, so a fixed 500 ms wait lets the
        // load come back before the looper is idled.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("立即绑定", label(activity, R.id.bindQQ));
        assertEquals("立即绑定", label(activity, R.id.bindWeChat));
        assertEquals("立即绑定", label(activity, R.id.bindWeiBo));

        activity.findViewById(R.id.bindWeChat).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Binding WeChat first needs the WeChat app on the device, and Robolectric's package
        // manager has no such app, so only the install prompt toast appears.
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());
    }
}
