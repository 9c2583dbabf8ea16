package com.ralsanex.platform.explorehouse.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralsanex.platform.R;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.explorehouse.bean.ExploreItemBean;
import com.ralsanex.platform.explorehouse.ui.adapter.ExploreHouseWidgetAdapter;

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
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HotTopicActivity.class)
                .putExtra(HotTopicActivity.Companion.getTopicIdKey(), "t1");
        HotTopicActivity activity = Robolectric.buildActivity(HotTopicActivity.class, intent).setup().get();
        RecyclerView body = activity.findViewById(R.id.topicExploreHouseWidget).findViewById(R.id.rv_widget_explore_house);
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
}
