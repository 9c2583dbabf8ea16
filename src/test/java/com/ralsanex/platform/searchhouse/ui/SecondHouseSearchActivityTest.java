/*
 * Checks that typing a community name into SecondHouseSearchActivity fills its result list from
 * the server rule, and that the cancel button finishes the activity.
 */
package com.ralsanex.platform.searchhouse.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import com.ralsanex.platform.R;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.searchhouse.bean.SecondHouseSearchData;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SecondHouseSearchActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Test
    public void typingANameListsTheCitysMatchingCommunitiesAndCancelCloses() throws Exception {
        SecondHouseSearchActivity activity = Robolectric.buildActivity(SecondHouseSearchActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.lv_second_house_list);

        ((EditText) activity.findViewById(R.id.et_search_house)).setText("望京");
        // setText alone starts the search, with no submit pressed. The loop polls up to 1200
        // rounds of 25 ms, about 30 s, idling the main looper until the first row arrives.
        for (int i = 0; i < 1200 && list.getAdapter().getCount() == 0; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(1, list.getAdapter().getCount());
        SecondHouseSearchData community = (SecondHouseSearchData) list.getAdapter().getItem(0);
        assertEquals("望京西园", community.name);
        // salecount is held as a string, so the count is compared as text.
        assertEquals("2", community.salecount);

        activity.findViewById(R.id.tv_cancel).performClick();
        // Advances the looper by 400 ms so that a delayed finish can run before isFinishing is
        // checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertTrue(activity.isFinishing());
    }
}
