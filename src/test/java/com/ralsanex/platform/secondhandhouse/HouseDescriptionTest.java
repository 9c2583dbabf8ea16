/*
 * Checks the full-description screen of the older second-hand detail, opened with the description
 * as its text extra. A non-empty text is shown in a TextView inside a ScrollView, and the back
 * button finishes the screen. An empty text leaves the content area without any child.
 */
package com.ralsanex.platform.secondhandhouse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ralsanex.platform.R;
import com.ralsanex.platform.ServerRule;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The older second-hand detail's full description screen. */
@RunWith(RobolectricTestRunner.class)
public class HouseDescriptionTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    private static HouseDescription start(String text) {
        // as the house detail starts it, with the description as "text"
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HouseDescription.class);
        intent.putExtra("text", text);
        return Robolectric.buildActivity(HouseDescription.class, intent).setup().get();
    }

    @Test
    public void showsTheDescriptionAndBackCloses() {
        HouseDescription activity = start("南北通透，满五唯一，近地铁。");
        assertEquals("房源描述", activity.titleView.getText().toString());
        ViewGroup content = activity.findViewById(R.id.view_contenner);
        // Exactly one child is expected, a ScrollView whose first child is the TextView holding
        // the description.
        assertEquals(1, content.getChildCount());
        TextView text = (TextView) ((ScrollView) content.getChildAt(0)).getChildAt(0);
        assertEquals("南北通透，满五唯一，近地铁。", text.getText().toString());

        // The left title button must finish the screen.
        activity.btnLeft.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anEmptyDescriptionLeavesOnlyTheTitle() {
        HouseDescription activity = start("");
        // An empty text adds no child to the content area, leaving only the title.
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.view_contenner)).getChildCount());
    }
}
