/*
 * Robolectric tests start DymanicNewsActivity against the ServerRule's local server and read what
 * it shows from that server's replies. Both tests set the static AppContext city first and start
 * the activity through start. They then poll with waitUntil until the column tabs are built before
 * reading any view. The first test also passes a city in the intent: the title follows
 * AppContext's city, while the second column's news follows the intent's. The second test has no
 * extras and gets the app's city in that column. Pages are read through page, and single rows
 * through rowText.
 */
package com.ralsanex.platform.dymanicnews;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ralsanex.platform.AppContext;
import com.ralsanex.platform.R;
import com.ralsanex.platform.ServerRule;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The older news-dynamics screen: its columns, the day's topics and a column's news from news/news_list_v2_5.json. */
@RunWith(RobolectricTestRunner.class)
public class DymanicNewsActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    /**
     * Polls up to 200 times, each time sleeping 25 ms and advancing the main looper by 25 ms so
     * that replies can post back, which gives roughly five seconds. It never fails by itself on
     * timeout; the assertions that follow do. The last idle runs whatever the final pass queued.
     */
    static void waitUntil(java.util.function.BooleanSupplier check) throws InterruptedException {
        for (int i = 0; i < 200 && !check.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(25));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static DymanicNewsActivity start(Intent intent) {
        // Fixed before setup() so that the activity is created with the same static width on every
        // run.
        AppContext.screenWidth = 480;
        return Robolectric.buildActivity(DymanicNewsActivity.class, intent).setup().get();
    }

    /** The ListView on the pager's page at this index. */
    private static ListView page(DymanicNewsActivity activity, int index) {
        ViewPager pager = (ViewPager) activity.findViewById(R.id.vPager);
        View page = ((DymanicNewsActivity.MyPagerAdapter) pager.getAdapter()).mListViews.get(index);
        // The first page uses a different list id from the other pages, and the index must already
        // exist in the adapter's mListViews.
        return (ListView) (index == 0 ? page.findViewById(R.id.dymanic_listView) : page.findViewById(R.id.dymanic_other_listView));
    }

    private static String rowText(ListView list, int position, int id) {
        // Inflates a fresh row with a null convertView, so the row is read from the adapter
        // without the list being laid out.
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheColumnsAndTheDaysTopicsThenAColumnsNews() throws InterruptedException {
        AppContext.cityEN = "sh";
        AppContext.cityCN = "上海";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DymanicNewsActivity.class);
        intent.putExtra("city_name", "bj");
        intent.putExtra("city_cn", "北京");
        DymanicNewsActivity activity = start(intent);
        final RadioGroup tabs = (RadioGroup) activity.findViewById(R.id.radioGroup);
        waitUntil(() -> tabs.getChildCount() > 0);

        assertEquals("上海楼市动态", activity.titleView.getText().toString());
        assertEquals(5, tabs.getChildCount());
        assertEquals("头条", ((RadioButton) tabs.getChildAt(0)).getText().toString());
        assertEquals("楼市", ((RadioButton) tabs.getChildAt(1)).getText().toString());
        // the first page: the day's block with its topics
        ListView main = page(activity, 0);
        // The adapter also counts the footer, so it is subtracted, leaving one day block.
        assertEquals(1, main.getAdapter().getCount() - main.getFooterViewsCount());
        View day = main.getAdapter().getView(0, null, main);
        assertEquals("12月14日", ((TextView) day.findViewById(R.id.tv_date)).getText().toString());
        assertEquals("年末楼市盘点", ((TextView) day.findViewById(R.id.title_transparent_name)).getText().toString());
        ListView topics = (ListView) day.findViewById(R.id.newListView);
        // The day block holds its own nested list of topics; row 1 is the second topic.
        assertEquals(2, topics.getAdapter().getCount());
        assertEquals("地铁沿线好房专题", rowText(topics, 1, R.id.tv_text));

        // the second column lists the city's news of that column
        ((RadioButton) tabs.getChildAt(1)).setChecked(true);
        // Runs the work queued by the tab change before the second page is read.
        shadowOf(Looper.getMainLooper()).idle();
        final ListView loushi = page(activity, 1);
        // Waits past a count of one, because the footer, subtracted below, counts too.
        waitUntil(() -> loushi.getAdapter() != null && loushi.getAdapter().getCount() > 1);
        assertEquals(2, loushi.getAdapter().getCount() - loushi.getFooterViewsCount());
        // The intent's city, bj, decides this column's news even though the title used the app's
        // city.
        assertEquals("海淀翠湖花园本周末开盘", rowText(loushi, 0, R.id.tv_content));
        assertEquals("2026-12-13", rowText(loushi, 1, R.id.tv_date));
        activity.finish();
    }

    @Test
    public void withoutACityTheAppsCityIsShown() throws InterruptedException {
        AppContext.cityEN = "sh";
        AppContext.cityCN = "上海";
        DymanicNewsActivity activity = start(new Intent(RuntimeEnvironment.getApplication(), DymanicNewsActivity.class));
        final RadioGroup tabs = (RadioGroup) activity.findViewById(R.id.radioGroup);
        waitUntil(() -> tabs.getChildCount() > 0);

        ((RadioButton) tabs.getChildAt(1)).setChecked(true);
        shadowOf(Looper.getMainLooper()).idle();
        final ListView loushi = page(activity, 1);
        // With no city in the intent, this column falls back to the app's city, sh.
        waitUntil(() -> loushi.getAdapter() != null && loushi.getAdapter().getCount() > 0);
        assertEquals(1, loushi.getAdapter().getCount() - loushi.getFooterViewsCount());
        assertEquals("浦东新盘认筹火热", rowText(loushi, 0, R.id.tv_content));
        activity.finish();
    }
}
