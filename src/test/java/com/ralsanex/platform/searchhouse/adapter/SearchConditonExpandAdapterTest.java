/*
 * Checks the expandable district menu adapter. Groups come from a condition bean's parallel keys
 * and values lists, and a group's children come from the bean stored in mapArea under that group's
 * key. A child is marked through setChickClick and a group through setGroupClick, and the row's
 * label colour and tick image show the mark when the view is next built.
 */
package com.ralsanex.platform.searchhouse.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ralsanex.platform.R;
import com.ralsanex.platform.bean.SearchConditionBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SearchConditonExpandAdapterTest {

    /**
     * The first entry has an empty key and no mapArea entry, so group 0 has no children; chaoyang
     * maps to two areas.
     */
    private static SearchConditionBean districtMenu() {
        SearchConditionBean menu = new SearchConditionBean();
        menu.keys.addAll(Arrays.asList("", "chaoyang"));
        menu.values.addAll(Arrays.asList("不限", "朝阳"));
        SearchConditionBean areas = new SearchConditionBean();
        areas.keys.addAll(Arrays.asList("cbd", "wangjing"));
        areas.values.addAll(Arrays.asList("CBD", "望京"));
        menu.mapArea.put("chaoyang", areas);
        return menu;
    }

    private static TextView label(View row) {
        return row.findViewById(R.id.search_condition_tv);
    }

    @Test
    public void showsTheDistrictsWithTheirAreasAndMarksTheTappedArea() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout parent = new FrameLayout(activity);
        SearchConditonExpandAdapter adapter = new SearchConditonExpandAdapter(districtMenu(), activity);

        assertEquals(2, adapter.getGroupCount());
        assertEquals(0, adapter.getChildrenCount(0));
        assertEquals(2, adapter.getChildrenCount(1));
        assertEquals("朝阳", label(adapter.getGroupView(1, false, null, parent)).getText().toString());

        // Marks group 1, child 1, the second area; the mark shows when that child's view is built.
        adapter.setChickClick(1, 1);
        View area = adapter.getChildView(1, 1, true, null, parent);
        assertEquals("望京", label(area).getText().toString());
        // A marked row shows the highlight colour and its tick image.
        assertEquals(Color.parseColor("#ff4301"), label(area).getCurrentTextColor());
        assertEquals(View.VISIBLE, area.findViewById(R.id.search_condition_img).getVisibility());
    }

    @Test
    public void aSecondTapOnTheSameGroupClearsItsMark() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout parent = new FrameLayout(activity);
        SearchConditonExpandAdapter adapter = new SearchConditonExpandAdapter(districtMenu(), activity);

        adapter.setGroupClick(0);
        View first = adapter.getGroupView(0, false, null, parent);
        assertEquals(Color.parseColor("#ff4301"), label(first).getCurrentTextColor());

        // Building the same group's view again, with no further setGroupClick, shows it unmarked
        // and leaves group at -1, so the second build clears the mark.
        View again = adapter.getGroupView(0, false, null, parent);
        assertEquals(Color.parseColor("#333333"), label(again).getCurrentTextColor());
        assertEquals(-1, adapter.group);
    }
}
