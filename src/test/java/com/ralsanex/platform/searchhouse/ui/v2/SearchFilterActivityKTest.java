package com.ralsanex.platform.searchhouse.ui.v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.ralsanex.platform.LocationConfig;
import com.ralsanex.platform.R;
import com.ralsanex.platform.ServerRule;

import cn.com.dradafen.search.fragment.SearchFragment;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SearchFilterActivityKTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    private final String cityType = LocationConfig.cityType;
    private final String appVersion = LocationConfig.appVersion;

    @After
    public void restoreCity() {
        LocationConfig.cityType = cityType;
        LocationConfig.appVersion = appVersion;
    }

    @Test
    public void aCityWithSecondHandHousesGetsItsTabsAndTheTabIndexKeyPicksRent() {
        LocationConfig.cityType = "1";
        LocationConfig.appVersion = "0";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchFilterActivityK.class)
                .putExtra("tab_index", "tab_zf");
        SearchFilterActivityK activity = Robolectric.buildActivity(SearchFilterActivityK.class, intent).setup().get();

        assertEquals(Arrays.asList("新房", "二手房", "租房"), activity.getTabTitles());
        TabLayout tabs = activity.findViewById(R.id.mSlideLayout);
        assertEquals(View.VISIBLE, tabs.getVisibility());
        assertEquals(2, tabs.getSelectedTabPosition());
        assertTrue(activity.currentFragment instanceof SearchFragment);
        assertEquals(2, activity.currentFragment.getArguments().getInt("house_type"));
    }

    @Test
    public void withoutExtrasTheNewHouseSearchOpensWithItsBox() {
        SearchFilterActivityK activity = Robolectric.buildActivity(SearchFilterActivityK.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.currentFragment instanceof NewHouseFragment);
        View box = activity.currentFragment.requireView().findViewById(R.id.et_search_house);
        assertEquals(View.VISIBLE, box.getVisibility());
    }
}
