/*
 * Robolectric tests of HotTopicActivity, opened for topic t1 on the ServerRule's data. The first
 * test checks the topic header and the topic's dynamics as loaded from the server. The others go
 * through rowsAfterReply, which first waits for that load, then passes a hand-built reply straight
 * to onTopicSuccess and lays the list out so that row 0 binds from it. Each of those tests checks
 * one edge in a row's data: an ad with an empty entry list, a dynamic without a praise count, and
 * a coupon whose only entry has an empty title.
 */
package com.ralsanex.platform.explorehouse.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralsanex.platform.R;
import com.google.gson.Gson;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.explorehouse.bean.ExploreHouseBean;
import com.ralsanex.platform.explorehouse.bean.ExploreItemBean;
import com.ralsanex.platform.explorehouse.bean.ExploreTagBean;
import com.ralsanex.platform.explorehouse.ui.adapter.ExploreHouseWidgetAdapter;
import com.ralsanex.platform.explorehouse.ui.adapter.ExploreTagAdapter;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HotTopicActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Test
    public void showsTheTopicsHeaderAndOnlyTheDynamicsOfTheTopic() throws Exception {
        // The extra's key comes from the activity's companion, so the test uses the same key the
        // activity reads.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HotTopicActivity.class)
                .putExtra(HotTopicActivity.Companion.getTopicIdKey(), "t1");
        HotTopicActivity activity = Robolectric.buildActivity(HotTopicActivity.class, intent).setup().get();
        RecyclerView body = activity.findViewById(R.id.topicExploreHouseWidget).findViewById(R.id.rv_widget_explore_house);
        // Polls up to 400 times at 25 ms until the adapter holds the server's rows.
        for (int i = 0; i < 400 && ((ExploreHouseWidgetAdapter) body.getAdapter()).getData().isEmpty(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // content_dynamics.json: d1 and d3 are bj's dynamics of topic t1 (d2 has no topic).
        List<ExploreItemBean> items = ((ExploreHouseWidgetAdapter) body.getAdapter()).getData();
        assertEquals(2, items.size());
        assertEquals("d1", items.get(0).getId());
        assertEquals("d3", items.get(1).getId());
        assertEquals("#开盘速递#", ((TextView) activity.findViewById(R.id.tv_topic_title)).getText().toString());
        assertEquals("新盘开盘第一手消息", ((TextView) activity.findViewById(R.id.tv_topic_desc)).getText().toString());
    }

    /** The topic's rows after a first-page reply with the given list, laid out 1080 wide so that each row binds. */
    private static RecyclerView rowsAfterReply(String list) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HotTopicActivity.class)
                .putExtra(HotTopicActivity.Companion.getTopicIdKey(), "t1");
        HotTopicActivity activity = Robolectric.buildActivity(HotTopicActivity.class, intent).setup().get();
        RecyclerView rows = activity.findViewById(R.id.topicExploreHouseWidget).findViewById(R.id.rv_widget_explore_house);
        // Waits for the server's own first page before handing over the given one, so the test's
        // reply is applied after it.
        for (int i = 0; i < 400 && ((ExploreHouseWidgetAdapter) rows.getAdapter()).getData().isEmpty(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The list is wrapped as a data object and parsed with Gson into an ExploreHouseBean.
        activity.onTopicSuccess(new Gson().fromJson("{\"data\":{\"list\":" + list + "}}", ExploreHouseBean.class));
        // A height of up to 8000 lets every row of a short list lay out and bind.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.AT_MOST));
        rows.layout(0, 0, 1080, rows.getMeasuredHeight());
        return rows;
    }

    @Test
    public void anAdWithAnEmptyEntryListShowsWithoutItsTexts() throws Exception {
        RecyclerView rows = rowsAfterReply("[{\"id\":\"a1\",\"type\":\"aead\",\"data\":[]}]");
        View ad = rows.findViewHolderForAdapterPosition(0).itemView;
        // An ad whose data array is empty hides its title text.
        assertEquals(View.GONE, ad.findViewById(R.id.tv_topic_title).getVisibility());
    }

    @Test
    public void aDynamicWithoutAPraiseCountIsShown() throws Exception {
        RecyclerView rows = rowsAfterReply("[{\"id\":\"d9\",\"type\":\"dynamic\",\"content\":\"周末看房\",\"header_list\":[]}]");
        View row = rows.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("d9", ((ExploreHouseWidgetAdapter) rows.getAdapter()).getData().get(0).getId());
        // A row with no praise count and an empty header_list still keeps the like widget visible.
        assertEquals(View.VISIBLE, row.findViewById(R.id.likeWidget).getVisibility());
    }

    @Test
    public void aCouponWithoutTitleLeavesTheRowsOtherTags() throws Exception {
        RecyclerView rows = rowsAfterReply("[{\"id\":\"d9\",\"type\":\"dynamic\",\"content\":\"周末看房\","
                + "\"coupon\":{\"e\":[{\"title\":\"\"}]},\"company\":\"安居地产\"}]");
        RecyclerView tags = rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rvExploreTag);
        List<ExploreTagBean> shown = ((ExploreTagAdapter) tags.getAdapter()).getData();
        // The coupon's single entry has an empty title, so it adds no tag, and the company is the
        // only tag left.
        assertEquals(1, shown.size());
        assertEquals("安居地产", shown.get(0).getTag());
    }
}
