/*
 * Robolectric tests of LiveActivity for city bj, run against the server started by ServerRule.
 * open() launches the activity and polls until the content adapter has data. Each test then lays
 * out the content list so its rows are bound, checks their texts, clicks a cover and reads the
 * started TRTCLiveActivity intent. The banner test reads the first page of the top pager directly
 * and the forecast's nested list.
 */
package com.ralsanex.platform.live.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralsanex.platform.R;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.live.bean.LiveItem;
import com.ralsanex.platform.live.ui.adapter.LiveContentListAdapter;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LiveActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    /** Opened as the home's 直播 entry opens it, once v70/live/index.json has answered. */
    private static LiveActivity open() throws InterruptedException {
        // The city extra selects which city's lives the server returns.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveActivity.class).putExtra("city", "bj");
        LiveActivity activity = Robolectric.buildActivity(LiveActivity.class, intent).setup().get();
        LiveContentListAdapter adapter = (LiveContentListAdapter) ((RecyclerView) activity.findViewById(R.id.rv_live_content)).getAdapter();
        // Returns after at most 400 rounds even if nothing arrived. In that case the assertions
        // that follow fail on empty data rather than here.
        for (int i = 0; i < 400 && adapter.getData().isEmpty(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    @Test
    public void listsTheForecastAndTheCitysHotLivesAndALiveOpensItsRoom() throws Exception {
        LiveActivity activity = open();
        RecyclerView rows = activity.findViewById(R.id.rv_live_content);
        LiveContentListAdapter adapter = (LiveContentListAdapter) rows.getAdapter();
        // content_lives.json: l1, l2 and l6 are bj's, after the forecast row and the hot title row.
        List<LiveItem> items = adapter.getData();
        // Five rows: the forecast, the hot title, then l1, l2 and l6, so l2 sits at index 3.
        assertEquals(5, items.size());
        assertEquals(LiveItem.TYPE_LIVE_FORE_CAST, items.get(0).getItemType());
        assertEquals("亦庄悦府开盘直播预告", items.get(0).getForecast().get(0).getTitle());
        assertEquals(LiveItem.TYPE_TITLE, items.get(1).getItemType());
        assertEquals("l2", items.get(3).getLiveid());

        // A 4000 px AT_MOST height is enough for all five rows to be bound, so
        // findViewHolderForAdapterPosition does not return null.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        rows.layout(0, 0, 1080, rows.getMeasuredHeight());
        // Position 2 is the first hot live, l1. Its cover must open that live's room, passing both
        // live_id and room_id.
        View hot = rows.findViewHolderForAdapterPosition(2).itemView;
        assertEquals("翠湖花园样板间直播", ((TextView) hot.findViewById(R.id.tv_hot_live_title)).getText().toString());
        assertEquals("主播小王", ((TextView) hot.findViewById(R.id.live_commentator)).getText().toString());

        // a hot live's cover opens its room
        hot.findViewById(R.id.top_live_cover).performClick();
        Intent room = shadowOf(activity).getNextStartedActivity();
        assertEquals(com.ralsanex.platform.ui.live.TRTCLiveActivity.class.getName(), room.getComponent().getClassName());
        assertEquals("l1", room.getStringExtra("live_id"));
        assertEquals("r5", room.getStringExtra("room_id"));
    }

    @Test
    public void theBannerShowsItsViewersAndOpensItsRoomAndTheForecastNamesItsBuildingAndHost() throws Exception {
        LiveActivity activity = open();
        // First child of the top pager, which is the banner page for the first live shown there.
        View page = ((ViewGroup) activity.findViewById(R.id.vp_live_top)).getChildAt(0);
        // The viewer count is suffixed with 观看.
        assertEquals("1260观看", ((TextView) page.findViewById(R.id.tv_vp_item_live_see_number)).getText().toString());
        RecyclerView rows = activity.findViewById(R.id.rv_live_content);
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        rows.layout(0, 0, 1080, rows.getMeasuredHeight());
        // The forecast row at position 0 holds its own RecyclerView; its first child is the first
        // forecast entry.
        View forecast = ((RecyclerView) rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.forecast_list_view)).getChildAt(0);
        assertEquals("亦庄悦府", ((TextView) forecast.findViewById(R.id.tv_forecast_hot_name)).getText().toString());
        assertEquals("置业顾问李姐", ((TextView) forecast.findViewById(R.id.forecast_commentator)).getText().toString());
        assertTrue(forecast.findViewById(R.id.forecast_image_view).getHeight() > 1); // the cover that opens the room has room to be tapped

        page.findViewById(R.id.iv_vp_item_live_top).performClick();
        Intent room = shadowOf(activity).getNextStartedActivity();
        assertEquals(com.ralsanex.platform.ui.live.TRTCLiveActivity.class.getName(), room.getComponent().getClassName());
        assertEquals("r5", room.getStringExtra("room_id"));
    }
}
