/*
 * The test sets the static city and feature flags, builds MainActivity, and adds a HomeFragment
 * over its content view. It polls until the new-house tab is created and its list loads. The
 * teardown removes the fragment's city listener, destroys the activity and restores the static
 * city values, because they outlive each test.
 */
package com.ralsanex.platform.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ralsanex.platform.AppConfig;
import com.ralsanex.platform.AppConfig2;
import com.ralsanex.platform.LocationConfig;
import com.ralsanex.platform.MainActivity;
import com.ralsanex.platform.R;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.WebViewActivity;
import com.ralsanex.platform.citychoose.bean.CityBean;
import com.ralsanex.platform.citychoose.ui.ChooseCityActivity;
import com.ralsanex.platform.data.prefs.SpUtil;
import com.ralsanex.platform.event.CityChangeNotifier;
import com.ralsanex.platform.home.newhouse.HomeNewHouseFragment2;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The older home page (home.HomeFragment) on the main screen: its follow and new-house tabs (the
 * new-house tab HomeNewHouseFragment2 with the stand-in's rows), the city button and the "more" menu.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    /**
     * The rule serves the test server for the whole class, which the new-house tab loads from.
     */
    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    private ActivityController<MainActivity> controller;
    private HomeFragment fragment;

    /**
     * Polls up to 400 times at 25 ms (about 10 s), idling the main looper with its clock moved
     * forward. It returns quietly on timeout.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
        }
    }

    @After
    public void closeTheMainScreen() {
        // The notifier would otherwise keep a listener pointing at a destroyed fragment into the
        // next test.
        CityChangeNotifier.getInstance().removeListener(fragment);
        controller.pause().stop().destroy();
        LocationConfig.currentCityCode = "bj";
        LocationConfig.cityName = "北京";
        AppConfig2.cityPinyin = AppConfig2.currentCity = "bj";
    }

    private View show() {
        // These statics are set before the activity is built so the screen reads bj and the flags
        // that hide the account entry and show the bottom tabs.
        LocationConfig.currentCityCode = "bj";
        LocationConfig.cityName = "北京";
        AppConfig2.cityPinyin = AppConfig2.currentCity = "bj";
        AppConfig.showAccountEntry = false;
        AppConfig.showBottomTab = true;
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Dropping the cached located city keeps a saved value from replacing the bj just set.
        SpUtil.remove("cache_loaction_city");
        fragment = new HomeFragment();
        // commitNow runs the transaction synchronously, so requireView succeeds on the next line.
        controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment.requireView();
    }

    private HomeNewHouseFragment2 newHouseTab() {
        // Only a child whose view already exists is returned, so waitFor keeps polling until the
        // pager has created the tab.
        for (Fragment child : fragment.getChildFragmentManager().getFragments()) {
            if (child instanceof HomeNewHouseFragment2 && child.getView() != null) {
                return (HomeNewHouseFragment2) child;
            }
        }
        return null;
    }

    @Test
    public void showsItsTabsWithTheNewHouseTabAndOpensItsMenuAndCityPicker() throws InterruptedException {
        View root = show();
        MainActivity main = controller.get();
        assertEquals("北京", ((TextView) root.findViewById(R.id.choose_city_btn)).getText().toString());

        ViewPager pager = root.findViewById(R.id.view_pager);
        // Two pages, with the current item 1 being the second, new-house page.
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("关注", pager.getAdapter().getPageTitle(0).toString());
        assertEquals("新房", pager.getAdapter().getPageTitle(1).toString());
        assertEquals(1, pager.getCurrentItem());
        waitFor(() -> newHouseTab() != null);
        HomeNewHouseFragment2 newHouses = newHouseTab();
        // the new-house tab shows bj's page from the stand-in: its header and three rows
        RecyclerView rows = newHouses.requireView().findViewById(R.id.recycler_view);
        // Four items: the header plus the three rows.
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 4);
        assertEquals(4, rows.getAdapter().getItemCount());

        // the "more" menu: the entries without the account entry; one opens its link with the city
        root.findViewById(R.id.title_more_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(fragment.moreMenuPopup.isShowing());
        assertEquals(View.VISIBLE, root.findViewById(R.id.perch_view).getVisibility());
        GridView menu = (GridView) fragment.moreMenuPopup.getContentView();
        // Five menu entries remain once the account entry is hidden.
        assertEquals(5, menu.getAdapter().getCount());
        assertEquals("抢工长", ((HomeFragment.HomeMenuType) menu.getAdapter().getItem(1)).title);
        // Clicking position 1 dismisses the popup, hides the perch view and starts
        // WebViewActivity.
        menu.performItemClick(null, 1, 1);
        assertFalse(fragment.moreMenuPopup.isShowing());
        assertEquals(View.GONE, root.findViewById(R.id.perch_view).getVisibility());
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        // The link carries the current city code as its city parameter.
        assertEquals("http://m.foreman.example/?city=bj", web.getStringExtra("url"));

        root.findViewById(R.id.choose_city_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ChooseCityActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // a located city without its code is ignored; a chosen city shows on the button
        fragment.onCityLocated("上海", "", true);
        assertEquals("北京", ((TextView) root.findViewById(R.id.choose_city_btn)).getText().toString());
        CityBean.City city = new CityBean.City();
        city.city_en = "sh";
        city.city_cn = "上海";
        // The notifier reaches the fragment's listener, which updates the button to the city's
        // Chinese name.
        CityChangeNotifier.getInstance().notifyCityChanged(city);
        assertEquals("上海", ((TextView) root.findViewById(R.id.choose_city_btn)).getText().toString());
    }
}
