/*
 * Checks `DiscountHouseFragment` inside `AboutUsActivity` as a host: once the city's coupons load,
 * each row shows its title, the buildings it applies to and its validity dates. An error layout
 * that appears while waiting is clicked to retry.
 */
package com.ralsanex.platform.discount.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ralsanex.platform.R;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.ui.mine.AboutUsActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class DiscountHouseFragmentTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Test
    public void listsTheCitysCouponsWithTheBuildingsTheyApplyTo() throws Exception {
        AboutUsActivity activity = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        DiscountHouseFragment fragment = new DiscountHouseFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        ListView list = fragment.getView().findViewById(R.id.listView);
        // Polls up to 800 times at about 25 ms, roughly 20 s, until the list has any row.
        for (int i = 0; i < 800 && list.getAdapter().getCount() == 0; i++) {
            View error = fragment.getView().findViewById(R.id.errorLayout);
            // A shown error layout is clicked so the fragment asks again instead of waiting
            // forever.
            if (error != null && error.isShown()) error.performClick();
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
        }
        assertEquals(2, list.getAdapter().getCount());
        // Builds a fresh view for position 1 straight from the adapter, so the list needs no
        // layout.
        View second = list.getAdapter().getView(1, null, list);
        assertEquals("望京新城到访礼", ((TextView) second.findViewById(R.id.discount_title_text)).getText().toString());
        // Each building name is followed by two spaces, the last one included: "望京新城" + "  " +
        // "亦庄悦府" + "  ".
        assertEquals("适用楼盘: 望京新城  亦庄悦府  ", ((TextView) second.findViewById(R.id.discount_area_text)).getText().toString());
        // The label is "有效期 " followed by start and end dates joined by a dash.
        assertEquals("有效期 2026.12.10-2027.02.28", ((TextView) second.findViewById(R.id.discount_expired_text)).getText().toString());
    }
}
