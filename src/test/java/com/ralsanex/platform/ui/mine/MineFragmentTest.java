/*
 * Tests the mine tab of the main screen, opened through openMineTab, which waits until the tab's
 * house card has landed. It checks that the service and tool rows are laid out, and where a
 * signed-in user's services and tools lead. It also checks that a detached tab takes a sign-out
 * and a session change while it has no view, and still updates once reattached. The signed-in test
 * signs out in finally, so the shared LoginManager is left signed out.
 */
package com.ralsanex.platform.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.dradafen.house.activity.HouseListActivity;

import com.ralsanex.platform.ClickDebounce;
import com.ralsanex.platform.LoginManager;
import com.ralsanex.platform.MainActivity;
import com.ralsanex.platform.R;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.login.bean.UserBean;
import com.ralsanex.platform.message.ConversationManager;
import com.ralsanex.platform.searchhouse.ui.v2.IntelligentSearchHouseActivity;
import com.ralsanex.platform.util.AppInitializer;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    /** The main screen on its mine tab, once the tab's own answer (house_tools: the house card) has landed; its rows are built and laid out before it. */
    private static MainActivity openMineTab() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ClickDebounce.open();
        main.findViewById(R.id.tab_item_mine).performClick();
        // Up to 400 rounds of 25 ms with a main-looper idle, about 10 seconds. On timeout it
        // returns the screen anyway, and the test's own assertions then fail.
        for (int i = 0; i < 400 && !houseCardLanded(main); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return main;
    }

    /**
     * Reads the tab's private houseCard field by reflection, so renaming that field makes this
     * return false every time and the wait above runs out. It looks at the first MineFragment
     * found and returns false while none has been added.
     */
    private static boolean houseCardLanded(MainActivity main) {
        // the 购房卡 tool opens the house card that house_tools answers; the tab keeps it to itself
        for (Fragment page : main.getSupportFragmentManager().getFragments()) {
            if (page instanceof MineFragment) return ReflectionHelpers.getField(page, "houseCard") != null;
        }
        return false;
    }

    @Test
    public void theMineTabShowsItsServicesAndToolsInRows() throws Exception {
        AppInitializer.init(RuntimeEnvironment.getApplication());
        MainActivity main = openMineTab();

        RecyclerView services = main.findViewById(R.id.mService).findViewById(R.id.mToolsRecyclerView);
        RecyclerView tools = main.findViewById(R.id.mTools).findViewById(R.id.mToolsRecyclerView);
        // These are child counts, not adapter counts: once laid out, 2 services and 4 tools are on
        // screen.
        assertEquals(2, services.getChildCount());
        assertEquals(4, tools.getChildCount());
        View first = tools.getChildAt(0);
        assertEquals("电话咨询", ((TextView) first.findViewById(R.id.imageTitle)).getText().toString());
        // A positive size and isShown prove the row was laid out and is visible, not merely bound.
        assertTrue(first.getWidth() > 0 && first.getHeight() > 0 && first.isShown());
    }

    @Test
    public void aSignedInUsersServicesOpenTheirPagesAndTheHouseCardAndMiniProgramReachWeChat() throws Exception {
        AppInitializer.init(RuntimeEnvironment.getApplication());
        // The user is signed in directly with only uid and token, without going through the login
        // screen.
        UserBean user = new UserBean();
        user.uid = "u71";
        user.token = "t71";
        LoginManager.getInstance().login(user);
        try {
            MainActivity main = openMineTab();
            RecyclerView services = main.findViewById(R.id.mService).findViewById(R.id.mToolsRecyclerView);
            RecyclerView tools = main.findViewById(R.id.mTools).findViewById(R.id.mToolsRecyclerView);

            services.getChildAt(0).performClick(); // 轻松入住
            // Each click starts one activity, read back in order through the shadow's started
            // intents.
            assertEquals(IntelligentSearchHouseActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
            services.getChildAt(1).performClick(); // 我的房源
            assertEquals(HouseListActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

            // WeChat is not installed on this host: the SDK says so, and the app tells the user
            tools.getChildAt(1).performClick(); // 购房卡
            assertEquals("需要先安装微信才能打开微信小程序", ShadowToast.getTextOfLatestToast());
            // Clears the toast so the next assertion sees the mini-program click's own toast, not
            // the one the house card left.
            ShadowToast.reset();
            tools.getChildAt(3).performClick(); // 小程序
            assertEquals("需要先安装微信才能打开微信小程序", ShadowToast.getTextOfLatestToast());
        } finally {
            // Signs out even when an assertion fails, because later tests share the same
            // LoginManager instance.
            LoginManager.getInstance().logout();
        }
    }

    @Test
    public void aMineTabWhoseViewIsGoneIsNotToldOfASignOutOrANewMessage() throws Exception {
        AppInitializer.init(RuntimeEnvironment.getApplication());
        MainActivity main = openMineTab();
        MineFragment mine = null;
        for (Fragment page : main.getSupportFragmentManager().getFragments()) {
            if (page instanceof MineFragment) mine = (MineFragment) page;
        }
        // commitNow detaches at once, so the tab has no view when the listeners are called below.
        main.getSupportFragmentManager().beginTransaction().detach(mine).commitNow();

        // signed out and a chat session changed while the tab has no view
        LoginManager.getInstance().notifyListeners(false);
        ContentValues unread = new ContentValues();
        unread.put("session_unread", 0);
        // An update for an id no session has; this part passes only if the detached tab takes it
        // without failing.
        ConversationManager.getInstance().updateSession("no-session", unread);

        // shown again, it has one view and a sign-out still reaches it
        main.getSupportFragmentManager().beginTransaction().attach(mine).commitNow();
        LoginManager.getInstance().notifyListeners(false);
        assertEquals(View.VISIBLE, mine.getView().findViewById(R.id.ll_not_log_in).getVisibility());
    }
}
