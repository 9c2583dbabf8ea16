/*
 * Builds MyLookHouseAdapter on a plain Activity and gives it one saved activity holding two lines.
 * It checks the group and child counts and the texts the group and child views bind.
 */
package com.ralsanex.platform.lookhouse.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ralsanex.platform.R;
import com.ralsanex.platform.bean.LookHouseSaveBean;
import com.ralsanex.platform.bean.LookHouseSaveOtherBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class MyLookHouseAdapterTest {

    /**
     * Sets only the two fields the child view shows.
     */
    private static LookHouseSaveBean line(String title, String name) {
        LookHouseSaveBean line = new LookHouseSaveBean();
        line.line_title = title;
        line.line_name = name;
        return line;
    }

    @Test
    public void showsEachSavedActivityWithItsBusLines() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A parent to inflate the rows against; it is never shown.
        FrameLayout parent = new FrameLayout(activity);
        LookHouseSaveOtherBean saved = new LookHouseSaveOtherBean();
        saved.activity_name = "周末看房团";
        saved.list = new ArrayList<>();
        saved.list.add(line("东线", "望京-亦庄"));
        saved.list.add(line("西线", "石景山-门头沟"));
        MyLookHouseAdapter adapter = new MyLookHouseAdapter(activity);
        // setData takes a list of activities; each becomes a group, and its list holds that
        // group's children.
        adapter.setData(Collections.singletonList(saved));

        assertEquals(1, adapter.getGroupCount());
        assertEquals(2, adapter.getChildrenCount(0));
        View group = adapter.getGroupView(0, true, null, parent);
        assertEquals("周末看房团", ((TextView) group.findViewById(R.id.tvActivityName)).getText().toString());
        View last = adapter.getChildView(0, 1, true, null, parent);
        assertEquals("西线", ((TextView) last.findViewById(R.id.tvName)).getText().toString());
        assertEquals("石景山-门头沟", ((TextView) last.findViewById(R.id.tvContent)).getText().toString());
        // The child view tags tvContent with its child position, 1 for the second line.
        // assertEquals compares that tag with a boxed Integer 1.
        assertEquals(1, last.getTag(R.id.tvContent));
    }
}
