/*
 * Opens the building comment screen with city, hid and house id extras against the shared test
 * server, and checks two things once the reply arrives. The bottom bar's title must show the
 * building name in dark grey. Tapping a row's like area must raise that row's count and store a
 * liked flag in preferences. Each wait is an inline loop of up to 400 rounds of a 25 ms sleep
 * followed by running the main looper's due tasks.
 */
package com.ralsanex.platform.mine.houbuild;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ralsanex.platform.R;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.data.prefs.SpUtil;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HouseCommentActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    /** The bottom bar names the building in dark text on its white bar (the bar's title colour defaults to white). */
    @Test
    public void theBottomBarNamesTheBuildingInDarkText() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HouseCommentActivity.class)
                .putExtra(HouseCommentActivity.KEY_CITY, "bj")
                .putExtra(HouseCommentActivity.HID, "101")
                .putExtra(HouseCommentActivity.HOUSE_ID, "u101");
        HouseCommentActivity activity = Robolectric.buildActivity(HouseCommentActivity.class, intent).setup().get();
        TextView title = activity.findViewById(R.id.tv_bottom_interact_title);
        // idle() runs only tasks already due and does not move the clock, so the real sleep is
        // what gives the network reply time to post its result.
        for (int i = 0; i < 400 && !"翠湖花园".contentEquals(title.getText()); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals("翠湖花园", title.getText().toString());
        // 0xFF333333 is an opaque colour with red, green and blue each 0x33, compared with the int
        // that getCurrentTextColor returns.
        assertEquals(0xFF333333, title.getCurrentTextColor());
    }
    /** Tapping a row's like area sends the like: the row counts one more and keeps its liked state. */
    @Test
    public void tappingTheLikeAreaLikesTheComment() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HouseCommentActivity.class)
                .putExtra(HouseCommentActivity.KEY_CITY, "bj")
                .putExtra(HouseCommentActivity.HID, "101")
                .putExtra(HouseCommentActivity.HOUSE_ID, "u101");
        HouseCommentActivity activity = Robolectric.buildActivity(HouseCommentActivity.class, intent).setup().get();
        ListView list = activity.findViewById(R.id.house_comment_lv);
        for (int i = 0; i < 400 && list.getCount() == 0; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A ListView creates no child rows without layout, so populateItems asks the shadow to
        // build them before getChildAt(0) is used.
        shadowOf(list).populateItems();
        View row = list.getChildAt(0);
        assertEquals("2", ((TextView) row.findViewById(R.id.tv_like_nums)).getText().toString());

        row.findViewById(R.id.ll_comment_like).performClick();
        // The like counts as done once the preference flag r101 reads true, and the row is checked
        // again only after that.
        for (int i = 0; i < 400 && !SpUtil.getBoolean("r101", false); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertTrue(SpUtil.getBoolean("r101", false));
        // Rows are rebuilt so the adapter's updated count, 2 + 1 = 3, is read from a freshly bound
        // view.
        shadowOf(list).populateItems();
        assertEquals("3", ((TextView) list.getChildAt(0).findViewById(R.id.tv_like_nums)).getText().toString());
    }
}
