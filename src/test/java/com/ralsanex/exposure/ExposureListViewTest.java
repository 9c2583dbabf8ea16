/*
 * Checks that an ExposureListView made in code lays out all three rows of an ArrayAdapter in a
 * 1080 by 1920 box. The ExposureGlobals page id is set for the test and put back in finally, since
 * that static value is shared with other tests.
 */
package com.ralsanex.exposure;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.ArrayAdapter;

import com.ralsanex.exposure.support.ExposureGlobals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExposureListViewTest {

    @Test
    public void aListBuiltInCodeShowsItsRows() {
        String pageId = ExposureGlobals.pageId;
        ExposureGlobals.setPageId("HomeFragment");
        try {
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            // made in code: it has no tag from xml
            ExposureListView list = new ExposureListView(activity);
            list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, new String[]{"row 0", "row 1", "row 2"}));
            // A ListView adds its row views only during layout, so it is measured and laid out
            // before the children are counted.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            assertEquals(3, list.getChildCount());
        } finally {
            ExposureGlobals.setPageId(pageId);
        }
    }
}
