/*
 * Builds LookHouseMain for city bj and waits until the activity list fills listHouse. It then
 * reads the single activity row and the bus lines nested in that row's listSub list. Tapping the
 * second line must start LookHouseActivity with the line's id, the row's activity_id and the
 * line's content text as house_name. The outer list stays visible afterwards.
 */
package com.ralsanex.platform.lookhouse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ralsanex.platform.AppContext;
import com.ralsanex.platform.R;
import com.ralsanex.platform.ServerRule;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The older look-house page: the city's activities with their bus lines from api/v1_lookhouse/info.json. */
@RunWith(RobolectricTestRunner.class)
public class LookHouseMainTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    /**
     * Same polling as in LookHouseActivityTest: at most 200 rounds of 25 ms of real sleep and
     * looper time, then one idle. A timeout is left to the asserts.
     */
    static void waitUntil(java.util.function.BooleanSupplier check) throws InterruptedException {
        for (int i = 0; i < 200 && !check.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(25));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listsTheCitysActivitiesWithTheirLinesAndALineOpensItsPage() throws InterruptedException {
        AppContext.cityEN = "bj";
        LookHouseMain activity = Robolectric.buildActivity(LookHouseMain.class).setup().get();
        final ListView list = (ListView) activity.findViewById(R.id.listHouse);
        // An empty adapter means the info response has not been bound yet.
        waitUntil(() -> list.getAdapter().getCount() > 0);

        assertEquals("看房活动", activity.titleView.getText().toString());
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("周末新房看房团", text(row, R.id.tvName));
        assertEquals("12月20日-12月21日", text(row, R.id.tvStartTime));
        assertEquals("43位", text(row, R.id.tvApplyCount));
        assertEquals("4000000071", text(row, R.id.btnPhone));
        // Each activity row carries its own list of lines.
        ListView lines = (ListView) row.findViewById(R.id.listSub);
        assertEquals(2, lines.getAdapter().getCount());
        View second = lines.getAdapter().getView(1, null, lines);
        assertEquals("朝阳专线", text(second, R.id.tvName));
        assertEquals("望京新城", text(second, R.id.tvContent));

        // Position 1 with id 1 picks the second line, 302, under activity 71.
        lines.performItemClick(second, 1, 1);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LookHouseActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("302", next.getStringExtra("id"));
        assertEquals("71", next.getStringExtra("activity_id"));
        assertEquals("望京新城", next.getStringExtra("house_name"));
        assertTrue(list.getVisibility() == View.VISIBLE);
    }
}
