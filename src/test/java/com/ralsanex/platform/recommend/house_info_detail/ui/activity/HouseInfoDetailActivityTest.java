/*
 * Robolectric test of the house-information detail screen, opened with city "bj" and hid "101"
 * against the class-level ServerRule. It waits until the recycler holds its five sections, then
 * lays the list out tall enough that every section becomes a child. It reads texts from the title,
 * licence, community and project sections. Finally, it clicks a recommended building and checks
 * that the building screen is started with that building's hid.
 */
package com.ralsanex.platform.recommend.house_info_detail.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class HouseInfoDetailActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    /**
     * Looks up a titled widget by id inside a row, then reads that widget's own tv_content text.
     */
    private static String content(View row, int id) {
        return ((TextView) row.findViewById(id).findViewById(R.id.tv_content)).getText().toString();
    }

    @Test
    public void showsTheBuildingsSectionsWithItsLicencesAndOpensARecommendedBuilding() throws Exception {
        AppInitializer.init(RuntimeEnvironment.getApplication());
        // The app is initialised and its key data is cleared before the screen is built, so the
        // screen starts from that state.
        KeyDataUtil.clearKeyData();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HouseInfoDetailActivity.class)
                .putExtra("city", "bj").putExtra("hid", "101");
        HouseInfoDetailActivity activity = Robolectric.buildActivity(HouseInfoDetailActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_house_info_detail);
        // Polls with 25 ms real sleeps and 25 ms of looper time until the fifth section arrives,
        // or for at most 800 rounds.
        for (int i = 0; i < 800 && list.getAdapter().getItemCount() < 5; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
        }
        // title, sale licences, community, project, and the recommended buildings appended last
        assertEquals(5, list.getAdapter().getItemCount());
        // The list is exactly 1080 wide and may be up to 20000 tall. This height lets all five
        // sections attach, so child index i is adapter position i.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 20000);

        assertEquals("详细信息", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("翠湖花园", ((TextView) list.getChildAt(0).findViewById(R.id.tv_info_detail_name)).getText().toString());
        assertEquals("均价65000元/㎡", ((TextView) list.getChildAt(0).findViewById(R.id.tv_info_detail_price)).getText().toString());
        ViewGroup licences = list.getChildAt(1).findViewById(R.id.ll_info_detail_sale_info);
        assertEquals(2, licences.getChildCount());
        // The licence section holds two licence rows, and the second one's licence widget carries
        // the checked number.
        assertEquals("京房售证字(2026)118号", content(licences.getChildAt(1), R.id.info_project_licence));
        assertEquals("2.2", content(list.getChildAt(2), R.id.info_detail_plotratio));
        assertEquals("翠湖置业", content(list.getChildAt(3), R.id.info_detail_developer));

        ViewGroup recommended = list.getChildAt(4).findViewById(R.id.ll_info_detail_recommend);
        assertEquals(2, recommended.getChildCount());
        assertEquals("望京新城", ((TextView) recommended.getChildAt(0)).getText().toString());
        // Clicking the second recommended entry should start the building screen with hid 103, the
        // second building's id.
        recommended.getChildAt(1).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BuildingInformationActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("103", next.getStringExtra("hid"));
    }
}
