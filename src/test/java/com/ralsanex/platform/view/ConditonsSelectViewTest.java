/*
 * Exercises ConditonsSelectView, a two-wheel popup. Its first wheel lists a SearchConditionBean's
 * values, and its second lists the values of the sub-bean stored in mapArea under the chosen
 * entry's key. Turning the first wheel swaps the second wheel's rows to that key's entries.
 * Confirm passes the condition key and both wheel indexes to the callback. The second test shows
 * the popup opening on the index stored in the top bean and the one stored in the chosen sub-bean.
 */
package com.ralsanex.platform.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import com.ralsanex.common.view.WheelView;
import com.ralsanex.common.view.adapter.WheelTextArrayAdapter;
import com.ralsanex.platform.R;
import com.ralsanex.platform.bean.SearchConditionBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ConditonsSelectViewTest {

    /**
     * Copies the lists into ArrayLists that the bean holds. Keys and values pair up by position,
     * so hd names the first district, as used below.
     */
    private static SearchConditionBean bean(List<String> keys, List<String> values) {
        SearchConditionBean bean = new SearchConditionBean();
        bean.keys = new ArrayList<>(keys);
        bean.values = new ArrayList<>(values);
        return bean;
    }

    @Test
    public void turningTheDistrictShowsItsBlocksAndConfirmGivesBothIndexes() {
        SearchConditionBean area = bean(Arrays.asList("hd", "cy"), Arrays.asList("海淀", "朝阳"));
        // Sub-beans are found by key, not by the shown value, so hd maps to two blocks and cy to
        // three.
        area.mapArea.put("hd", bean(Arrays.asList("zgc", "wdk"), Arrays.asList("中关村", "五道口")));
        area.mapArea.put("cy", bean(Arrays.asList("wj", "gm", "sl"), Arrays.asList("望京", "国贸", "三里屯")));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ConditonsSelectView popup = new ConditonsSelectView(activity);
        popup.setConditionBean("area", area);
        final List<String> heard = new ArrayList<>();
        popup.setCallBack((key, parentIndex, childIndex) -> heard.add(key + ":" + parentIndex + "," + childIndex));
        popup.show(activity.getWindow().getDecorView());
        View content = popup.getContentView();
        WheelView districts = content.findViewById(R.id.level_1);
        WheelView blocks = content.findViewById(R.id.level_2);
        // Before any turn, the district wheel is on index 0, hd, so the block wheel is visible and
        // holds hd's two blocks.
        assertEquals(View.VISIBLE, blocks.getVisibility());
        assertEquals(2, blocks.getViewAdapter().getItemsCount());

        districts.setCurrentItem(1);
        // Index 1 selects cy, so the block wheel now holds cy's three blocks, with the last one at
        // index 2.
        assertEquals(3, blocks.getViewAdapter().getItemsCount());
        assertEquals("三里屯", ((WheelTextArrayAdapter) blocks.getViewAdapter()).getItemText(2).toString());
        blocks.setCurrentItem(2);
        content.findViewById(R.id.confim).performClick();

        // The callback gets the key area with district 1 and block 2, recorded here as area:1,2.
        assertEquals(Arrays.asList("area:1,2"), heard);
    }

    @Test
    public void openingOnAStoredDistrictShowsItsBlocksAndConfirmGivesThem() {
        SearchConditionBean area = bean(Arrays.asList("hd", "cy"), Arrays.asList("海淀", "朝阳"));
        area.mapArea.put("hd", bean(Arrays.asList("zgc", "wdk"), Arrays.asList("中关村", "五道口")));
        area.mapArea.put("cy", bean(Arrays.asList("wj", "gm", "sl"), Arrays.asList("望京", "国贸", "三里屯")));
        // Stored picks are district 1, which is cy, and block 2 inside cy's own bean. The popup is
        // expected to open on them.
        area.index = 1;
        area.mapArea.get("cy").index = 2;
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ConditonsSelectView popup = new ConditonsSelectView(activity);
        popup.setConditionBean("area", area);
        final List<String> heard = new ArrayList<>();
        popup.setCallBack((key, parentIndex, childIndex) -> heard.add(key + ":" + parentIndex + "," + childIndex));
        popup.show(activity.getWindow().getDecorView());
        WheelView blocks = popup.getContentView().findViewById(R.id.level_2);
        // The block wheel already holds cy's three blocks, so the stored district index was
        // applied before any turn.
        assertEquals(3, blocks.getViewAdapter().getItemsCount());

        // Confirming without turning either wheel still reports the stored 1 and 2.
        popup.getContentView().findViewById(R.id.confim).performClick();

        assertEquals(Arrays.asList("area:1,2"), heard);
    }
}
