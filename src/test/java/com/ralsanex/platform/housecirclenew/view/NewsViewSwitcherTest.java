/*
 * Robolectric tests for NewsViewSwitcher's headline paging. setTexts fills the current view with
 * up to two headlines per page. Running the switcher's runnable by hand advances one page
 * synchronously, without waiting for any timer.
 */
package com.ralsanex.platform.housecirclenew.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.ralsanex.platform.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class NewsViewSwitcherTest {

    @Test
    public void showsTheGivenHeadlinesTwoAPage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Built directly with a null attribute set, outside any layout.
        NewsViewSwitcher switcher = new NewsViewSwitcher(activity, null);

        switcher.setTexts(Arrays.asList("Metro line 9 opens", "Land sale in Xinbei",
                "Rates cut", "New schools", "Park finished"));

        View page = switcher.getCurrentView();
        assertEquals("Metro line 9 opens", ((TextView) page.findViewById(R.id.tvT1)).getText().toString());
        assertEquals("Land sale in Xinbei", ((TextView) page.findViewById(R.id.tvT2)).getText().toString());
        // Pages show two headlines here, so the third text slot stays GONE.
        assertEquals(View.GONE, page.findViewById(R.id.tvT3).getVisibility());

        switcher.getRunnable().run();
        page = switcher.getCurrentView();
        assertEquals("Rates cut", ((TextView) page.findViewById(R.id.tvT1)).getText().toString());
        assertEquals("New schools", ((TextView) page.findViewById(R.id.tvT2)).getText().toString());
    }

    @Test
    public void rotationWrapsFromAnOddLastPageToTheFirst() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NewsViewSwitcher switcher = new NewsViewSwitcher(activity, null);
        switcher.setTexts(Arrays.asList("a", "b", "c", "d", "e"));

        // Five headlines form the pages (a,b), (c,d) and (e). Three advances go to the second
        // page, then the third, then wrap back to the first, so tvT1 reads "a" again.
        for (int i = 0; i < 3; i++) {
            switcher.getRunnable().run();
        }
        View page = switcher.getCurrentView();
        assertEquals("a", ((TextView) page.findViewById(R.id.tvT1)).getText().toString());
    }
}
