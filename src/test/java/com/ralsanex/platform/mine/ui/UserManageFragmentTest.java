/*
 * Hosts the mine-tab wrapper fragment in a test activity and checks which child page it shows,
 * based on the is_platform_user preference and the saved user's mobile. With both set, the account
 * page loads its counts from the server the class rule starts and answers its buttons; without
 * either, the mine tab appears. Each case sets the flag and saves the user, then builds a new
 * fragment.
 */
package com.ralsanex.platform.mine.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ralsanex.platform.LoginManager;
import com.ralsanex.platform.R;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.authentication.ui.PlatformUserFragment;
import com.ralsanex.platform.mine.bean.UserBean;
import com.ralsanex.platform.share.StringCodec;
import com.ralsanex.platform.util.PrefUtil;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * The older mine tab's wrapper: the creator account page (PlatformUserFragment) for a saved
 * creator with a mobile, with its counts from the stand-in, else the mine tab.
 */
@RunWith(RobolectricTestRunner.class)
public class UserManageFragmentTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    /**
     * Polls up to 400 steps of 25 ms, about 10 s. Each step sleeps for the network thread and
     * moves the main looper's clock by the same step.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
        }
    }

    private static UserManageFragment show() {
        // MineFragmentTest.Host serves as the activity that holds the fragment.
        MineFragmentTest.Host host = Robolectric.buildActivity(MineFragmentTest.Host.class).setup().get();
        UserManageFragment fragment = new UserManageFragment();
        // commitNow attaches the fragment at once, and the idle that follows runs anything its
        // setup posted.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return fragment;
    }

    private static Fragment shown(UserManageFragment fragment) {
        // The wrapper places its chosen page in fragment_container through its child fragment
        // manager.
        return fragment.getChildFragmentManager().findFragmentById(R.id.fragment_container);
    }

    private static void saveUser(String mobile) {
        // This UserBean is the mine.bean one, reached through getInstance and persisted with
        // saveOrUpdata, not the login bean the other tests log in with.
        UserBean user = UserBean.getInstance();
        user.setUid("u-creator");
        user.setToken("t-creator");
        // An empty mobile is stored as an empty encrypted value instead of being passed to
        // StringCodec.
        user.setEncryptMobile(mobile.isEmpty() ? "" : StringCodec.encodeWrapped(mobile));
        user.setMobile(mobile);
        UserBean.saveOrUpdata(user);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void aCreatorSeesTheAccountPageWithItsCountsAndTheDailyLimit() throws Exception {
        PrefUtil.putBoolean("is_platform_user", true);
        saveUser("13800001111");

        UserManageFragment fragment = show();
        assertTrue(shown(fragment) instanceof PlatformUserFragment);
        View root = shown(fragment).getView();
        // The counts arrive asynchronously, and the fans count reaching 42 is awaited before the
        // other fields are read.
        waitFor(() -> "42".equals(text(root, R.id.tv_fans_num)));

        assertEquals("朝阳楼市观察", text(root, R.id.tv_user_name));
        assertEquals("初级编辑", text(root, R.id.tv_editor_level));
        assertEquals("乐居指数 86", text(root, R.id.tv_article_index));
        assertEquals("7", text(root, R.id.tv_follow_num));
        assertEquals("1350", text(root, R.id.tv_reading_num));

        // a primary editor has used up the day's works: the stand-in says so and nothing opens
        root.findViewById(R.id.ll_publish_work).performClick();
        // The toast follows a request, so it is awaited like the counts.
        waitFor(() -> "今日发稿数已达上限".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("今日发稿数已达上限", ShadowToast.getTextOfLatestToast());
        // A null next activity shows that the publish click started nothing.
        assertEquals(null, shadowOf(fragment.getActivity()).getNextStartedActivity());
    }

    @Test
    public void withoutTheCreatorFlagOrWithoutAMobileTheMineTabShows() throws Exception {
        // Logging out and clearing the flag gives the plain mine tab.
        LoginManager.getInstance().setLoggedIn(false);
        PrefUtil.putBoolean("is_platform_user", false);
        UserManageFragment plain = show();
        assertTrue(shown(plain) instanceof MineFragment);

        // a creator saved without a mobile is sent back to the mine tab
        PrefUtil.putBoolean("is_platform_user", true);
        saveUser("");
        UserManageFragment fragment = show();
        // An extra idle lets the fragment finish choosing its child before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(fragment) instanceof MineFragment);
        // The mine tab shows its login layout, since the user was logged out at the start of this
        // test.
        assertEquals(View.VISIBLE, shown(fragment).getView().findViewById(R.id.user_login_layout).getVisibility());
    }

    @Test
    public void theEggLabelOpensThePrizePage() throws Exception {
        PrefUtil.putBoolean("is_platform_user", true);
        saveUser("13800001111");
        UserManageFragment fragment = show();

        // The egg label sits on the account page and is clicked right after show(), with no wait
        // for the server.
        shown(fragment).getView().findViewById(R.id.tv_pound_egg).performClick();
        assertEquals(RecivePrizeActivity.class.getName(),
                shadowOf(fragment.getActivity()).getNextStartedActivity().getComponent().getClassName());
    }
}
