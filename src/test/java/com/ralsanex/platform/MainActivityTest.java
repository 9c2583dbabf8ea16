/*
 * Checks MainActivity's bottom tabs, its two-press back exit, the finishing of every open screen,
 * the offer to switch city, and its fragments after recreation. A ServerRule is applied once for
 * the whole class. assertShown walks the fragment manager, requiring that the given tab screen is
 * added and not hidden and that every other tab screen present is not.
 */
package com.ralsanex.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;

import com.ralsanex.platform.explorehouse.ui.fragment.ExploreHouseFragment;
import com.ralsanex.platform.housecirclenew.HouseCircleOrRanklistFragment;
import com.ralsanex.platform.ui.home.HomeContainerFragment;
import com.ralsanex.platform.ui.message.MessageFragment;
import com.ralsanex.platform.ui.mine.MineFragment;
import com.ralsanex.platform.app.ActivityStack;
import com.ralsanex.platform.citychoose.bean.CityBean;
import com.ralsanex.platform.mine.ui.MoreSettingActivity;
import com.ralsanex.platform.util.AppInitializer;
import com.ralsanex.platform.util.CityCacheUtil;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @ClassRule
    public static ServerRule server = new ServerRule();

    /**
     * Ordered as the tabs: index 0 is the home screen shown at launch, and indexes 1 to 4 match
     * the tab ids clicked in order.
     */
    private static final Class<?>[] SCREENS = {HomeContainerFragment.class, MessageFragment.class,
            ExploreHouseFragment.class, HouseCircleOrRanklistFragment.class, MineFragment.class};

    private void assertShown(MainActivity main, Class<?> screen) {
        boolean found = false;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            for (Class<?> tab : SCREENS) {
                if (tab == fragment.getClass()) {
                    // The message names the screen that broke the rule, whether shown when it
                    // should be hidden or the reverse.
                    assertEquals(tab.getSimpleName(), tab == screen, fragment.isAdded() && !fragment.isHidden());
                    found |= tab == screen;
                }
            }
        }
        // Fails when the expected screen's fragment is not in the manager at all.
        assertTrue(screen.getSimpleName(), found);
    }

    @Test
    public void eachBottomTabShowsItsScreen() {
        // a later launch: the privacy terms were accepted, so the Application set up the SDKs
        AppInitializer.init(RuntimeEnvironment.getApplication());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertShown(main, HomeContainerFragment.class);

        // tabs[i] pairs with SCREENS[i + 1]: clicking tab_item_youhui should show MessageFragment.
        int[] tabs = {R.id.tab_item_youhui, R.id.tab_item_explore, R.id.tab_item_circle, R.id.tab_item_mine};
        ClickDebounce.open();
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            // Runs the fragment transaction and the debounce's reopening before the next click.
            shadowOf(Looper.getMainLooper()).idle();
            assertShown(main, SCREENS[i + 1]);
        }
    }

    @Test
    public void firstBackShowsTheToastAndSecondWithinTwoSecondsLeaves() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // The first press only shows the toast; nothing exits yet.
        assertEquals("再按一次\"退出\"程序", ShadowToast.getTextOfLatestToast());

        SecurityManager previous = System.getSecurityManager();
        int[] exitStatus = {-1};
        // checkExit records the status and throws, turning System.exit into an exception the test
        // catches so the JVM keeps running. The empty checkPermission lets every other check pass,
        // including restoring the previous manager.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                exitStatus[0] = status;
                throw new SecurityException("exit");
            }

            @Override
            public void checkPermission(java.security.Permission perm) {
            }
        });
        try {
            // The exit may come during the press or in a post that the idle runs, so both sit
            // inside the try.
            main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            shadowOf(Looper.getMainLooper()).idle();
        } catch (SecurityException expected) {
        } finally {
            System.setSecurityManager(previous);
        }
        // Stays -1 if exit was never called; 0 is the status the activity passes.
        assertEquals(0, exitStatus[0]);
    }

    @Test
    public void leavingFinishesEveryOpenScreen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A second screen is opened above main, so finishAll must reach more than the top
        // activity.
        MoreSettingActivity above = Robolectric.buildActivity(MoreSettingActivity.class).setup().get();

        // what the second back does before the process exits
        ActivityStack.Companion.getInstance().finishAll();
        assertTrue(main.isFinishing());
        assertTrue(above.isFinishing());
    }

    private static CityBean.City city(String en, String cn) {
        CityBean.City city = new CityBean.City();
        city.city_en = en;
        city.city_cn = cn;
        return city;
    }

    @Test
    public void locatedInAnotherCityThanTheCachedOneOffersToSwitch() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The cached city bj and the current code bj differ from the located sh, which is the case
        // that offers a switch.
        CityCacheUtil.cacheCity(city("bj", "北京"));
        LocationConfig.currentCityCode = "bj";
        CityBean.LocationCity located = new CityBean.LocationCity();
        located.data = city("sh", "上海");

        main.showCity(located);
        // the dialog waits for the update check's answer from the stand-in server
        for (int i = 0; i < 400 && main.getSupportFragmentManager().findFragmentByTag("loc") == null; i++) {
            // Up to 400 rounds of 25 ms, about ten seconds, idling each round so the answer's
            // main-thread post runs.
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // The switch dialog is found by its fragment tag loc.
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("loc") != null);
    }

    @Test
    public void aRecreatedMainKeepsOneScreenPerTab() {
        AppInitializer.init(RuntimeEnvironment.getApplication());
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Destroys and rebuilds the activity as a configuration change would, so saved fragments
        // are restored alongside any the new instance adds.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        MainActivity main = controller.get();

        int homes = 0;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            homes += fragment instanceof HomeContainerFragment ? 1 : 0;
        }
        // Exactly one: a restored home screen plus a newly added one would count two.
        assertEquals(1, homes);
        assertShown(main, HomeContainerFragment.class);
    }
}
