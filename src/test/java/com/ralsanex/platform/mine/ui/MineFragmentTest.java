/*
 * Hosts MineFragment inside a minimal BaseActivity subclass and checks the tab in both login
 * states. Signed in, it polls until the follow and fans counts from the server appear, checks
 * which layouts are shown, and checks that the account entry opens PlatformUserActivity. Signed
 * out, it checks the login prompt, the zero counters, and that the wallet row leads to
 * LoginActivity.
 */
package com.ralsanex.platform.mine.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.ralratra.chat.EIMInit;
import com.ralsanex.platform.LoginManager;
import com.ralsanex.platform.R;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.authen.ui.PlatformUserActivity;
import com.ralsanex.platform.base.BaseActivity;
import com.ralsanex.platform.base.BasePresenter;
import com.ralsanex.platform.login.bean.UserBean;
import com.ralsanex.platform.login.ui.LoginActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** 我的, the older mine tab: the signed-in user with the account counts from the stand-in, and the signed-out state. */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    /**
     * One server is shared by both tests; the counts it returns are the ones the first test waits
     * for.
     */
    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    /** A plain screen of the newer base class, which the tab takes its host for. */
    public static class Host extends BaseActivity {
        /**
         * The fragment is added to android.R.id.content, so the host supplies no layout id of its
         * own.
         */
        @Override
        protected int getRootLayoutId() {
            return 0;
        }

        @Override
        protected BasePresenter initPresenter() {
            // The host needs no presenter; only the fragment's behaviour is under test.
            return null;
        }

        /**
         * Left empty so that everything on screen comes from the fragment.
         */
        @Override
        protected void init(Bundle savedInstanceState) {
        }
    }

    /**
     * Gives up after 400 passes of 25 ms (about 10 seconds) without failing; the assertions that
     * follow report a timeout.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
        }
    }

    /**
     * commitNow adds the fragment synchronously, so getView() is non-null on return, and the idle
     * runs any work the fragment posted while starting.
     */
    private static MineFragment show() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        MineFragment fragment = new MineFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return fragment;
    }

    /**
     * Casts to TextView, so it only suits ids of text views.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheSignedInUserAndTheAccountCountsFromTheServer() throws Exception {
        UserBean user = new UserBean();
        user.uid = "u-mine-1";
        user.token = "t-mine-1";
        user.username = "看房的小王";
        // With this flag set, the test expects the opened-account layout to show and the open
        // prompt to be hidden.
        user.is_leju_account = 1;
        LoginManager.getInstance().login(user);
        // the chat SDK's store, which the unread badge reads the chat uid from (the app's start sets it)
        EIMInit.context = RuntimeEnvironment.getApplication();

        MineFragment fragment = show();
        View root = fragment.getView();
        // Polls on the fans count because it is filled only after the server answers; the follow
        // count is asserted afterwards on the assumption that it has arrived by then.
        waitFor(() -> "18".equals(text(root, R.id.mine_fans_count)));

        assertEquals(View.VISIBLE, root.findViewById(R.id.user_info_layout).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.user_login_layout).getVisibility());
        assertEquals("看房的小王", text(root, R.id.user_name));
        assertEquals(View.VISIBLE, root.findViewById(R.id.mine_has_open_lj_layout).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.open_lj_layout).getVisibility());
        assertEquals("5", text(root, R.id.mine_follow_count));
        assertEquals("18", text(root, R.id.mine_fans_count));

        // The idle lets any posted click handling run before the started intent is read.
        root.findViewById(R.id.mine_entry_lj).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(fragment.getActivity()).getNextStartedActivity();
        assertEquals(PlatformUserActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void signedOutItOffersTheLoginAndSendsTheWalletToIt() throws Exception {
        // Signs out explicitly instead of relying on whatever state the shared LoginManager
        // instance holds.
        LoginManager.getInstance().setLoggedIn(false);

        MineFragment fragment = show();
        View root = fragment.getView();

        assertEquals(View.VISIBLE, root.findViewById(R.id.user_login_layout).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.user_info_layout).getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(R.id.open_lj_layout).getVisibility());
        // Signed out, the wallet and order counters show "0" rather than staying blank.
        assertEquals("0", text(root, R.id.user_wall));
        assertEquals("0", text(root, R.id.user_order));

        // A signed-out tap on the wallet row must lead to the login screen, not to the wallet.
        root.findViewById(R.id.user_wall_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(fragment.getActivity()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
