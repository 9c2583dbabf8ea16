/*
 * Checks the heat list adapter of the news detail screen. Given two HeatItem titles, it must
 * report two rows, bind each title into its row's title view and hide the divider line of the last
 * row only. A null convertView makes each getView call inflate a fresh row.
 */
package com.ralsanex.platform.news.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralsanex.platform.R;
import com.ralsanex.platform.news.bean.NewsDetailOtherEntry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NewsDetialHeatAdapterTest {

    @Test
    public void showsTheTitlesItIsGivenWithNoDividerUnderTheLastRow() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<NewsDetailOtherEntry.HeatItem> items = new ArrayList<>();
        for (String t : new String[]{"Land auction results", "New metro line opens"}) {
            NewsDetailOtherEntry.HeatItem item = new NewsDetailOtherEntry.HeatItem();
            item.title = t;
            items.add(item);
        }
        NewsDetialHeatAdapter adapter = new NewsDetialHeatAdapter(activity, items);
        // A LinearLayout serves as the parent ViewGroup passed to getView when rows are inflated.
        LinearLayout parent = new LinearLayout(activity);

        assertEquals(2, adapter.getCount());
        View first = adapter.getView(0, null, parent);
        View last = adapter.getView(1, null, parent);
        assertEquals("Land auction results",
                ((TextView) first.findViewById(R.id.news_detail_item_title)).getText().toString());
        assertEquals("New metro line opens",
                ((TextView) last.findViewById(R.id.news_detail_item_title)).getText().toString());
        assertEquals(View.VISIBLE, first.findViewById(R.id.divide_line).getVisibility());
        // With two rows, index 1 is the last, so its divider is GONE while the divider at index 0
        // stays VISIBLE.
        assertEquals(View.GONE, last.findViewById(R.id.divide_line).getVisibility());
    }
}
