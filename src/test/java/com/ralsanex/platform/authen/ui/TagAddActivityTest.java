package com.ralsanex.platform.authen.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ralsanex.platform.LocationConfig;
import com.ralsanex.platform.R;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.authentication.bean.SendWorkTagBean;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class TagAddActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    /**
     * Builds the activity with an empty data list, so no tag starts out added, and one hot tag,
     * 地铁房 with id 98040, which the first test later taps.
     */
    private static TagAddActivity start() {
        SendWorkTagBean.EntryBean tags = new SendWorkTagBean.EntryBean();
        tags.setData(new ArrayList<>());
        SendWorkTagBean.EntryBean.HotBean hot = new SendWorkTagBean.EntryBean.HotBean();
        hot.setTag("地铁房");
        hot.setTag_id("98040");
        tags.setHot(new ArrayList<>(Collections.singletonList(hot)));
        Intent intent = new Intent().putExtra("tag_list_bean", tags);
        return Robolectric.buildActivity(TagAddActivity.class, intent).setup().get();
    }

    @Test
    public void aSearchedTagAndAHotTagAreAddedAndReturnedWithOk() throws InterruptedException {
        // The field is static, so each test sets it first and starts from the same city whatever
        // ran before.
        LocationConfig.currentCityCode = "bj";
        TagAddActivity activity = start();
        ViewGroup hotTags = activity.findViewById(R.id.work_tag_hot_lv);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.work_tag_hot_layout).getVisibility());
        // Hot tags are child views of the row layout, so child 0 is the only hot tag.
        assertEquals("地铁房", ((TextView) hotTags.getChildAt(0)).getText().toString());

        // the stand-in's tags that hold the keyword
        ((EditText) activity.findViewById(R.id.work_search_tag_ed)).setText("学");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.search_tag_lv_layout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.all_tag_layout).getVisibility());
        ListView results = activity.findViewById(R.id.search_tag_lv);
        // The search answer comes from the server, so the adapter is polled until it has rows: 200
        // passes, each a 25 ms sleep and 50 ms of looper time.
        for (int i = 0; i < 200 && results.getAdapter().getCount() == 0; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        // Two of the server's tags contain "学"; row 1 reads 学校 once spaces are removed.
        assertEquals(2, results.getAdapter().getCount());
        View row = results.getAdapter().getView(1, null, results);
        // the keyword is highlighted (the row's markup puts a space after it)
        assertEquals("学校", ((TextView) row.findViewById(R.id.tv_result_content)).getText().toString().replace(" ", ""));

        // a picked result is added and the search gives way to all tags
        results.performItemClick(row, 1, 0);
        // Picking a result hides the list again, and the added-tags area shows because it now
        // holds a tag.
        assertEquals(View.GONE, activity.findViewById(R.id.search_tag_lv_layout).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.work_add_tag_layout).getVisibility());
        // Tapping the hot tag adds a second tag, so the added row has two children, in the order
        // they were picked.
        hotTags.getChildAt(0).performClick();
        ViewGroup added = activity.findViewById(R.id.work_add_tag_lv);
        assertEquals(2, added.getChildCount());

        // add_tag_ok returns the added tags in pick order: first the searched tag, id 98031, then
        // the hot tag.
        activity.findViewById(R.id.add_tag_ok).performClick();
        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        @SuppressWarnings("unchecked")
        List<SendWorkTagBean.EntryBean.DataBean> picked =
                (List<SendWorkTagBean.EntryBean.DataBean>) shadow.getResultIntent().getSerializableExtra("tag_list");
        assertEquals("98031", picked.get(0).getTag_id());
        assertEquals("地铁房", picked.get(1).getTag());
    }

    @Test
    public void anEmptyTagSearchesNothingAndShowsAllTags() {
        LocationConfig.currentCityCode = "bj";
        TagAddActivity activity = start();
        EditText search = activity.findViewById(R.id.work_search_tag_ed);
        // Typing then clearing checks that an empty query hides the search list and restores all
        // tags rather than searching for nothing.
        search.setText("学");
        search.setText("");
        assertEquals(View.GONE, activity.findViewById(R.id.search_tag_lv_layout).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.all_tag_layout).getVisibility());
        // The added-tags area stays hidden while no tag has been added.
        assertEquals(View.GONE, activity.findViewById(R.id.work_add_tag_layout).getVisibility());
    }

    @Test
    public void aTappedRecommendedTagIsAdded() {
        LocationConfig.currentCityCode = "bj";
        // This tag_list_bean has a recommended list instead of hot tags, so it is built here
        // rather than through start().
        SendWorkTagBean.EntryBean tags = new SendWorkTagBean.EntryBean();
        tags.setData(new ArrayList<>());
        SendWorkTagBean.EntryBean.RecommendBean recommended = new SendWorkTagBean.EntryBean.RecommendBean();
        recommended.setTag("学区房");
        recommended.setTag_id("98050");
        tags.setRecommend(new ArrayList<>(Collections.singletonList(recommended)));
        TagAddActivity activity = Robolectric.buildActivity(TagAddActivity.class,
                new Intent().putExtra("tag_list_bean", tags)).setup().get();

        ((ViewGroup) activity.findViewById(R.id.work_tag_recommend_lv)).getChildAt(0).performClick();
        // One tap on the recommended tag, then OK, should return exactly that one tag with its id
        // 98050.
        activity.findViewById(R.id.add_tag_ok).performClick();

        @SuppressWarnings("unchecked")
        List<SendWorkTagBean.EntryBean.DataBean> picked = (List<SendWorkTagBean.EntryBean.DataBean>)
                shadowOf(activity).getResultIntent().getSerializableExtra("tag_list");
        assertEquals(1, picked.size());
        assertEquals("98050", picked.get(0).getTag_id());
    }
}
