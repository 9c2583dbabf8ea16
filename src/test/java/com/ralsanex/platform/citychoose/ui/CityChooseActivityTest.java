/*
 * Checks the city picker screen: its domestic page fills with the location row, the hot-city row
 * and the cities that arrive after setup, the cities stand in letter order with a title decoration
 * above each, and the overseas tab title turns the pager. Each test polls because the city list
 * reaches the adapter only after `setup()` returns. `findText` finds tab titles by their visible
 * text instead of by id.
 */
package com.ralsanex.platform.citychoose.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralsanex.platform.R;
import com.ralsanex.platform.ServerRule;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class CityChooseActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    /**
     * Searches the view tree depth-first, the view itself before its children, and returns the
     * first `TextView` whose text equals `text` exactly, or null when none matches.
     */
    private static TextView findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void showsTheDomesticPageWithLocationAndHotCityRowsAndTheOverseasTitleTurnsThePage() throws Exception {
        CityChooseActivity activity = Robolectric.buildActivity(CityChooseActivity.class).setup().get();

        // The pager opens on the domestic page, index 0, before anything is clicked.
        assertEquals(0, activity.mViewPager.getCurrentItem());
        RecyclerView domestic = activity.findViewById(R.id.rv_domestic_city);
        // the location and hot-city rows, then v70/city/lists.json's four cities
        for (int i = 0; i < 400 && domestic.getAdapter().getItemCount() < 6; i++) {
            // Polls at most 400 times at about 25 ms each, roughly 10 s: the sleep lets the
            // background load finish, `idle()` runs what it posted to the main looper. The loop
            // stops early once the adapter holds 6 items.
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // 6 is 2 fixed rows plus the four cities, so a partial list fails here rather than in the
        // loop.
        assertEquals(6, domestic.getAdapter().getItemCount());

        // A null result, a missing "海外" title, would make the click below throw instead of failing
        // an assert.
        TextView overseas = findText(activity.mMagicIndicator, "海外");
        assertNotNull(findText(activity.mMagicIndicator, "国内"));
        overseas.performClick();
        // Clicking the overseas title moves the pager to page 1.
        assertEquals(1, activity.mViewPager.getCurrentItem());
    }

    @Test
    public void theCitiesStandInLetterOrderUnderTheirTitlesAndTheResetClearsTheIndexBar() throws Exception {
        CityChooseActivity activity = Robolectric.buildActivity(CityChooseActivity.class).setup().get();
        RecyclerView domestic = activity.findViewById(R.id.rv_domestic_city);
        for (int i = 0; i < 400 && domestic.getAdapter().getItemCount() < 6; i++) {
            Thread.sleep(25);
            // `idleFor` also advances the main looper's clock by 25 ms, so tasks posted with a
            // delay run too, which `idle()` alone would leave waiting.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
        }
        // below the location and hot-city rows: 北京 (B), 成都 (C), 广州 (G), 上海 (S), each with its letter's title above it
        String[] cities = {"北京", "成都", "广州", "上海"};
        for (int i = 0; i < cities.length; i++) {
            // Positions 0 and 1 hold the location and hot-city rows, so city `i` sits at `2 + i`:
            // `i = 0` gives position 2, 北京.
            View row = domestic.getLayoutManager().findViewByPosition(2 + i);
            assertEquals(cities[i], ((TextView) row).getText().toString());
            Rect title = new Rect();
            // Fills `title` with the insets that item decorations reserve around the row; a
            // positive top inset means space is drawn above it for its letter's title.
            domestic.getLayoutManager().calculateItemDecorationsForChild(row, title);
            assertTrue(cities[i], title.top > 0);
        }
        int[] reset = new int[2], bar = new int[2];
        activity.findViewById(R.id.tv_location_reset).getLocationInWindow(reset);
        activity.findViewById(R.id.index_bar).getLocationInWindow(bar);
        // The reset view's right edge, its window x plus its width, must lie at or left of the
        // index bar's x, so the two do not overlap across the screen.
        assertTrue(reset[0] + activity.findViewById(R.id.tv_location_reset).getWidth() <= bar[0]);
    }
}
