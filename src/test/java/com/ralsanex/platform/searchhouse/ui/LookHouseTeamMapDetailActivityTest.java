/*
 * Tests LookHouseTeamMapDetailActivity as opened from a row of the trips' tours page with a
 * viewing line id. start initialises the app, clears key data, builds the activity and polls until
 * the loading text hides. Line "601" yields a person count of 20 and two houses, and clicking the
 * second opens BuildingInformationActivity; line "999" ends with a failure toast and an empty
 * list.
 */
package com.ralsanex.platform.searchhouse.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ralsanex.platform.R;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.buildinginfo.detail.BuildingInformationActivity;
import com.ralsanex.platform.network.encrypt.util.KeyDataUtil;
import com.ralsanex.platform.util.AppInitializer;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LookHouseTeamMapDetailActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    private static LookHouseTeamMapDetailActivity start(String id) throws InterruptedException {
        // Runs on every start, so each test begins with the app initialised and no key data kept
        // from a previous test.
        AppInitializer.init(RuntimeEnvironment.getApplication());
        KeyDataUtil.clearKeyData();
        // as a row of my trips' tours page opens it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LookHouseTeamMapDetailActivity.class)
                .putExtra("title", "望京看房团").putExtra("id", id).putExtra("city", "bj");
        LookHouseTeamMapDetailActivity activity = Robolectric.buildActivity(LookHouseTeamMapDetailActivity.class, intent).setup().get();
        // Up to 200 rounds of 25 ms, about 5 seconds, each also moving the looper clock 25 ms. The
        // loop breaks as soon as the loading text is GONE; on a timeout the activity is returned
        // as it is.
        for (int i = 0; i < 200; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            if (activity.findViewById(R.id.activity_kft_map_detail_tv_loading).getVisibility() == View.GONE) break;
        }
        return activity;
    }

    @Test
    public void showsTheLinesHousesAndOpensOne() throws Exception {
        LookHouseTeamMapDetailActivity activity = start("601");
        assertEquals("20", ((TextView) activity.findViewById(R.id.pop_kft_map_tv_person)).getText().toString());
        ListView list = activity.findViewById(R.id.pop_kft_map_listview);
        assertEquals(2, list.getAdapter().getCount());
        // populateItems lays out the list's child rows, so getChildAt(0) exists; the adapter count
        // alone creates no child views.
        shadowOf(list).populateItems();
        assertEquals("望京新城", ((TextView) list.getChildAt(0).findViewById(R.id.adapter_kft_map_tv_name)).getText().toString());
        // Clicks row 1, whose house has hid 101, and the intent it starts is read back from the
        // shadow.
        shadowOf(list).performItemClick(1);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(BuildingInformationActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("101", next.getStringExtra("hid"));
        assertEquals("bj", next.getStringExtra("city"));
    }

    @Test
    public void anUnknownLineEndsTheLoadingWithANotice() throws Exception {
        LookHouseTeamMapDetailActivity activity = start("999");
        assertEquals(View.GONE, activity.findViewById(R.id.activity_kft_map_detail_tv_loading).getVisibility());
        // An unknown line ends with the "加载失败" toast.
        assertEquals("加载失败", ShadowToast.getTextOfLatestToast());
        // The list keeps an adapter, but it has no rows.
        assertEquals(0, ((ListView) activity.findViewById(R.id.pop_kft_map_listview)).getAdapter().getCount());
    }
}
