/*
 * Loads NewsFlashActivity against the test server with the city code set beforehand. The list is
 * polled until the adapter's data fills. One test checks the three bj items and the first row's
 * formatted time after a manual layout. The other starts with gz, whose empty first page shows the
 * empty view. It then switches to bj and taps the empty button to reload page 1.
 */
package com.ralsanex.platform.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralsanex.platform.LocationConfig;
import com.ralsanex.platform.R;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.housecirclenew.model.NewsFlushItem;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NewsFlashActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Test
    public void listsTheCitysNewsFlashFromTheServer() throws Exception {
        // The city code must be set before the activity is built, because the first request goes
        // out during setup.
        LocationConfig.currentCityCode = "bj";
        NewsFlashActivity activity = Robolectric.buildActivity(NewsFlashActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // The adapter's data is re-read on every pass because loading may swap in a new list.
        List<NewsFlushItem> items = ((NewsFlashActivity.MyNewsFlushAdapter) list.getAdapter()).getData();
        for (int i = 0; i < 1200 && items.isEmpty(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            items = ((NewsFlashActivity.MyNewsFlushAdapter) list.getAdapter()).getData();
        }
        // v70/circle/get_kuaixun_list.json answers bj's news in news.json: n1, n2, n3.
        assertEquals(3, items.size());
        assertEquals("海淀新盘翠湖花园开盘", items.get(0).getTitle());
        // RecyclerView creates view holders only once measured and laid out, so the test does both
        // at 1080 wide.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        // The first data row's position comes after any header rows.
        View first = list.findViewHolderForAdapterPosition(
                ((NewsFlashActivity.MyNewsFlushAdapter) list.getAdapter()).getHeaderLayoutCount()).itemView;
        // The row shows the item's time in this minute-level form.
        assertEquals("2023-11-15 06:13", ((TextView) first.findViewById(R.id.time)).getText().toString());
    }

    @Test
    public void aTapOnTheEmptyViewReloadsTheFirstPage() throws Exception {
        // gz has no news: the first page comes back empty and the empty view shows
        LocationConfig.currentCityCode = "gz";
        NewsFlashActivity activity = Robolectric.buildActivity(NewsFlashActivity.class).setup().get();
        View empty = activity.findViewById(R.id.emptyLayout);
        for (int i = 0; i < 1200 && empty.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
        }
        assertEquals(View.VISIBLE, empty.getVisibility());

        // the city's news is there now; the tap asks for page 1 again
        LocationConfig.currentCityCode = "bj";
        // The tap reloads the first page, now for bj, which fills the list.
        activity.findViewById(R.id.emptyBtn).performClick();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        List<NewsFlushItem> items = ((NewsFlashActivity.MyNewsFlushAdapter) list.getAdapter()).getData();
        for (int i = 0; i < 1200 && items.isEmpty(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            items = ((NewsFlashActivity.MyNewsFlushAdapter) list.getAdapter()).getData();
        }
        // The reload returns bj's three items.
        assertEquals(3, items.size());
    }
}
