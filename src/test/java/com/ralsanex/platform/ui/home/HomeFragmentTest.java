package com.ralsanex.platform.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralsanex.platform.MainActivity;
import com.ralsanex.platform.R;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.buildinginfo.detail.BuildingInformationActivity;
import com.ralsanex.platform.discount.PurchaseActivity;
import com.ralsanex.platform.searchhouse.ui.v2.SearchFilterActivityK;
import com.ralsanex.platform.ui.home.adapter.WaterfallAdapter;
import com.ralsanex.platform.ui.home.model.WaterfallModel;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    private static TextView findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static TextView waitForText(View root, String text) throws InterruptedException {
        for (int i = 0; i < 400 && findText(root, text) == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
        }
        return findText(root, text);
    }

    @Test
    public void homeTabShowsTheMenusNewsAndFeedHousesOfTheCityFromTheServer() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View home = main.findViewById(R.id.home_container);

        assertNotNull(waitForText(home, "地图找房"));
        assertNotNull(waitForText(home, "搜索翠湖花园"));
        assertNotNull(waitForText(home, "推荐"));
        assertNotNull(waitForText(home, "附近"));

        RecyclerView feed = main.findViewById(R.id.mWaterfalRecyclerView);
        assertEquals("均价72000元/㎡", ((TextView) row(waitForText(feed, "望京新城")).findViewById(R.id.house_price)).getText().toString());
        List<String> names = new ArrayList<>();
        for (WaterfallModel.Waterfall item : ((WaterfallAdapter) feed.getAdapter()).getData()) names.add(item.getName());
        assertEquals(Arrays.asList("翠湖花园", "望京新城", "亦庄悦府"), names);
    }

    @Test
    public void aFeedRowAMenuTheNearbyBarAndTheSearchBoxOpenTheirScreens() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View home = main.findViewById(R.id.home_container);

        row(waitForText(main.findViewById(R.id.mWaterfalRecyclerView), "望京新城")).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(BuildingInformationActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("102", started.getStringExtra("hid"));
        assertEquals("bj", started.getStringExtra("city"));

        row(waitForText(home, "优惠")).performClick();
        assertEquals(PurchaseActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        main.findViewById(R.id.cl_house_nearby).performClick();
        assertEquals("101", shadowOf(main).getNextStartedActivity().getStringExtra("hid"));

        waitForText(home, "搜索翠湖花园").performClick();
        started = shadowOf(main).getNextStartedActivity();
        assertEquals(SearchFilterActivityK.class.getName(), started.getComponent().getClassName());
        assertEquals("搜索翠湖花园", started.getStringExtra("search_keyword"));
    }

    private static View row(View view) {
        while (!(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
        return view;
    }
}
