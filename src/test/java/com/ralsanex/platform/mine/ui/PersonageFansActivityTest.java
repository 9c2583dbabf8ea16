/*
 * Checks that the fans screen lists ten rows whose name text is empty.
 */
package com.ralsanex.platform.mine.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;

import com.ralsanex.platform.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PersonageFansActivityTest {

    @Test
    public void showsItsTenPlaceholderFanRows() {
        PersonageFansActivity activity = Robolectric.buildActivity(PersonageFansActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.listview);
        // Makes the ListView lay out its rows, so getChildAt(0) returns a row rather than null.
        shadowOf(list).populateItems();

        assertEquals(10, list.getAdapter().getCount());
        assertEquals("", ((android.widget.TextView) list.getChildAt(0).findViewById(R.id.fans_name)).getText().toString());
    }
}
