/*
 * Robolectric test of a community's deal list and its paging. The page is opened with sinaid 2001
 * and waits for a first page of ten deals. Laying the list out tall enough to reach its end
 * requests page two, which adds two rows. Reaching the end again must request nothing more,
 * because page two was the last.
 */
package cn.com.dradafen.community.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.dradafen.EsfHelper;
import cn.com.dradafen.R;
import cn.com.dradafen.community.adapter.DealHouseAdapter;

import com.ralsanex.platform.LocationConfig;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.app.EsfProvider;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DealHouseActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    private static RecyclerView list(DealHouseActivity activity) {
        // The list comes from the activity's own getter rather than a view id.
        return activity.getRecycler();
    }

    @Test
    public void pagesThroughTheCommunitysDealsAndStopsAfterTheLastPage() throws Exception {
        LocationConfig.cityCode = "bj";
        EsfHelper.provider = new EsfProvider();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DealHouseActivity.class).putExtra("sinaid", "2001");
        DealHouseActivity activity = Robolectric.buildActivity(DealHouseActivity.class, intent).setup().get();
        // The adapter only appears once the first page arrives, so null means not yet loaded; the
        // wait is bounded at about 10 seconds.
        for (int i = 0; i < 400 && activity.getAdapter() == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        DealHouseAdapter adapter = activity.getAdapter();
        assertEquals(10, adapter.getData().size());

        // scrolling to the end asks for the next page
        RecyclerView list = list(activity);
        // A 40000 px height lays out all ten rows at once. The end of the list is therefore
        // reached without scrolling, which triggers the next page request.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(40000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 40000);
        // Waits until the size leaves 10. The second page adds 2 rows, so 10 + 2 = 12, and the
        // page counter moves to 2.
        for (int i = 0; i < 400 && adapter.getData().size() == 10; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(12, adapter.getData().size());
        assertEquals(2, activity.getPage());

        // the second page was the last: the end of the list asks for nothing more
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(40000, View.MeasureSpec.EXACTLY));
        // A second layout reaches the end again. The fixed 200 ms sleep and idle give any third
        // request time to land, so an unchanged page and size show that none was made.
        list.layout(0, 0, 1080, 40000);
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, activity.getPage());
        assertEquals(12, adapter.getData().size());
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(40000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 40000);
        // Position 11 is the twelfth and last row, from page two; a fresh layout binds it before
        // it is read.
        View last = list.findViewHolderForAdapterPosition(11).itemView;
        assertEquals("成交时间: 2026-11-15", ((TextView) last.findViewById(R.id.tv_text_4)).getText().toString());
    }
}
