/*
 * Tests MyLookHouseSave, the saved-lines screen. save() writes LookHouseSaveBean records through
 * LookHouseDao before the activity is built, so the screen finds them when it sets up. The tests
 * check that lines sharing an activity_id fall into one group and that a line opens
 * LookHouseActivity with its id and city. They also check that delete-all from the long-press menu
 * empties the list and shows rvNull, and that rvNull shows when nothing is stored.
 */
package com.ralsanex.platform.lookhouse;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import com.ralsanex.platform.R;
import com.ralsanex.platform.bean.LookHouseSaveBean;
import com.ralsanex.platform.daobean.LookHouseDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The older saved look-house lines, grouped by activity, from LookHouseDao. */
@RunWith(RobolectricTestRunner.class)
public class MyLookHouseSaveTest {

    /**
     * Fills only the fields the screen shows or passes on; line_name is the title plus 楼盘, and
     * every line is in city bj.
     */
    private static void save(String id, String activityId, String activityName, String title) {
        LookHouseSaveBean line = new LookHouseSaveBean();
        line.id = id;
        line.activity_id = activityId;
        line.activity_name = activityName;
        line.line_title = title;
        line.line_name = title + "楼盘";
        line.city_code = "bj";
        new LookHouseDao(RuntimeEnvironment.getApplication()).insert(line);
    }

    @Test
    public void groupsTheSavedLinesByActivityAndALineOpensItsPage() {
        save("301", "71", "周末新房看房团", "海淀专线");
        save("302", "71", "周末新房看房团", "朝阳专线");
        // Two lines under activity 71 and one under 81 give groups holding 2 and 1 children.
        save("401", "81", "浦东看房团", "浦东专线");
        MyLookHouseSave activity = Robolectric.buildActivity(MyLookHouseSave.class).setup().get();
        ExpandableListView list = (ExpandableListView) activity.findViewById(R.id.listView);

        assertEquals("我的看房班车", activity.titleView.getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.rvNull).getVisibility());
        assertEquals(2, list.getExpandableListAdapter().getGroupCount());
        assertEquals(2, list.getExpandableListAdapter().getChildrenCount(0));
        assertEquals(1, list.getExpandableListAdapter().getChildrenCount(1));

        list.performItemClick(new View(activity), 2, 0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LookHouseActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("302", next.getStringExtra("id"));
        assertEquals("bj", next.getStringExtra("cityCode"));
    }

    @Test
    public void deleteAllFromALongPressRemovesEveryLine() {
        save("301", "71", "周末新房看房团", "海淀专线");
        save("401", "81", "浦东看房团", "浦东专线");
        MyLookHouseSave activity = Robolectric.buildActivity(MyLookHouseSave.class).setup().get();
        ExpandableListView list = (ExpandableListView) activity.findViewById(R.id.listView);
        View line = list.getExpandableListAdapter().getChildView(0, 0, false, null, list);
        // The long-click listener is called directly with flat position 1, the first line of group
        // 0, which raises the menu dialog.
        list.getOnItemLongClickListener().onItemLongClick(list, line, 1, 0);
        shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1); // 删除全部收藏
        assertEquals(0, list.getExpandableListAdapter().getGroupCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rvNull).getVisibility());
    }

    @Test
    public void withNothingSavedTheEmptyNoteShows() {
        MyLookHouseSave activity = Robolectric.buildActivity(MyLookHouseSave.class).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rvNull).getVisibility());
    }
}
