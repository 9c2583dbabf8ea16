/*
 * Hosts SunHouseFragment in a LuckSceneFragment activity, binds a hand-built home answer through
 * updateLayout, then reads rows straight from the list adapter. The answer holds a top block with
 * the lottery total, one opening house, one lottery house and one live scene, which the adapter
 * lays out as head, section title, item and end rows in a fixed order. The checks cover the head's
 * counts, the status text joining project status and dates, a blank second lottery rate shown as
 * 0%, and the lottery row's hidden split view.
 */
package com.ralsanex.platform.sunhouse;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ralsanex.platform.LocationConfig;
import com.ralsanex.platform.R;
import com.ralsanex.platform.ServerRule;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SunHouseFragmentTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    private static final String SELL = "{\"hid\":201,\"name\":\"阳光里\",\"area\":\"朝阳\",\"district\":\"望京\",\"site\":\"bj\","
            + "\"house_price\":\"65000元/㎡\",\"sale_state\":\"在售\",\"project_status\":\"开盘\",\"start_date\":\"2026-12-20\","
            + "\"end_date\":\"\",\"cover_pic\":\"\",\"coupon_tag\":\"优惠\"}";
    private static final String LOTTERY = "{\"hid\":202,\"name\":\"和悦府\",\"area\":\"海淀\",\"district\":\"\",\"site\":\"bj\","
            + "\"house_price\":\"82000元/㎡\",\"sale_state\":\"待售\",\"project_status\":\"摇号\",\"start_date\":\"2026-12-18\","
            + "\"end_date\":\"2026-12-19\",\"cover_pic\":\"\",\"coupon_tag\":\"\",\"lottery_draw_putong\":\"12%\","
            + "\"lottery_draw_gangxu\":\"\",\"house_count\":\"320\"}";
    /**
     * The top block gives the lottery total as "3" and leaves the opening total blank; the head
     * row's checks below read these two.
     */
    private static final String HOME = "{\"entry\":{\"top\":{\"hot\":{\"url\":\"\"},\"check_house_price\":{\"url\":\"\"},"
            + "\"house_policy\":{\"url\":\"\"},\"new_lottery_house\":{\"total\":\"3\"},\"new_open_house\":{\"total\":\"\"}},"
            + "\"new_open_house\":[" + SELL + "],\"new_lottery_house\":[" + LOTTERY + "],"
            + "\"house_fmt_video\":[{\"house_name\":\"和悦府\",\"title\":\"和悦府摇号直播\",\"compere_name\":\"小乐\"}]}}";

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheHeadAndTheOpeningLotteryAndSceneSectionsOfTheCity() {
        LocationConfig.currentCityCode = "bj";
        LuckSceneFragment host = Robolectric.buildActivity(LuckSceneFragment.class).setup().get();
        SunHouseFragment fragment = new SunHouseFragment();
        // commitNow attaches the fragment at once, so its view exists before updateLayout is
        // called.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        fragment.updateLayout(new Gson().fromJson(HOME, SunHouseListBean.class));
        ListView list = fragment.getView().findViewById(R.id.listView);
        ListAdapter adapter = list.getAdapter();
        // head, 最新开盘 + 1, end, 最新摇号 + 1, end, 摇号现场 + 1
        assertEquals(9, adapter.getCount());
        View head = adapter.getView(0, null, list);
        assertEquals("3", text(head, R.id.yhxf_tips));
        assertEquals(View.GONE, head.findViewById(R.id.jjkp_tips).getVisibility());
        assertEquals("最新开盘", text(adapter.getView(1, null, list), R.id.item_title_tv));
        View sell = adapter.getView(2, null, list);
        assertEquals("阳光里", text(sell, R.id.title_tv));
        assertEquals("开盘 2026-12-20", text(sell, R.id.project_status_detail_tv));
        // Positions follow that order: 0 head, 1 title, 2 opening house, 3 end, 4 title, 5 lottery
        // house, 6 end, 7 title, 8 scene.
        View lottery = adapter.getView(5, null, list);
        // The status text joins project_status and the start and end dates with a space and a
        // hyphen; the opening row above, whose end_date is empty, shows only the start.
        assertEquals("摇号 2026-12-18-2026-12-19", text(lottery, R.id.shaking_project_status_tv));
        assertEquals(View.GONE, lottery.findViewById(R.id.split_tv).getVisibility());
        // lottery_draw_gangxu is empty in the answer and is shown as 0%.
        assertEquals("刚需家庭中签率 0%", text(lottery, R.id.need_tv));
        assertEquals("和悦府摇号直播", text(adapter.getView(8, null, list), R.id.desc_tv));
    }
}
