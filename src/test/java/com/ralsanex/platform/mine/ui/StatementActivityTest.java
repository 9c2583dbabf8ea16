/*
 * Opens the disclaimer screen without extras and checks its title, that it shows the app's name
 * from resources, and that the top-left button finishes it.
 */
package com.ralsanex.platform.mine.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.ralsanex.platform.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StatementActivityTest {

    @Test
    public void theDisclaimerNamesTheAppAndBackCloses() {
        StatementActivity activity = Robolectric.buildActivity(StatementActivity.class).setup().get();

        assertEquals("免责声明",
                ((TextView) activity.findViewById(R.id.common_top_title_in_center)).getText().toString());
        // Comparing against the app_name resource keeps the check tied to whatever that string
        // holds.
        assertEquals(activity.getString(R.string.app_name),
                ((TextView) activity.findViewById(R.id.text_app_name)).getText().toString());

        activity.findViewById(R.id.common_top_button_in_left).performClick();
        assertTrue(activity.isFinishing());
    }
}
