/*
 * Robolectric test of the home news list. It waits for the list to fill from the class rule's
 * server under a banner header and checks the first two rows' texts. It then clicks each row: one
 * kind of item opens the news detail page with its id, the other opens a web page whose URL is
 * built on the server's base URL.
 */
package cn.com.dradafen.home.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.dradafen.EsfHelper;
import cn.com.dradafen.R;
import cn.com.dradafen.utils.activity.WebViewActivity;

import com.ralsanex.platform.LocationConfig;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.app.EsfProvider;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BuyHouseNewsActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Test
    public void listsTheNewsUnderTheBannerAndOpensEachByItsKind() throws Exception {
        LocationConfig.cityCode = "bj";
        EsfHelper.provider = new EsfProvider();
        BuyHouseNewsActivity activity = Robolectric.buildActivity(BuyHouseNewsActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.new_list);
        // The adapter is set only once the list arrives; the wait is at most 400 rounds of 25 ms.
        for (int i = 0; i < 400 && list.getAdapter() == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // the two news under the banner header
        assertEquals(2, ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.banner_main).getVisibility());
        // Position 0 is the header, so position 1 is the first news row; getView builds it fresh
        // since no recycled view is passed.
        View first = list.getAdapter().getView(1, null, list);
        assertEquals("北京二手房成交量回升", ((TextView) first.findViewById(R.id.tv_news_title)).getText().toString());
        assertEquals("11月成交环比上涨", ((TextView) first.findViewById(R.id.tv_content)).getText().toString());
        assertEquals("乐居", ((TextView) first.findViewById(R.id.tv_from_news)).getText().toString());
        // The second row hides its source line.
        assertEquals(View.GONE, list.getAdapter().getView(2, null, list).findViewById(R.id.tv_from_news).getVisibility());

        // Clicks use the header-shifted positions 1 and 2. The first opens the detail page with id
        // n1.
        list.performItemClick(first, 1, 1);
        Intent news = shadowOf(activity).getNextStartedActivity();
        assertEquals(BuyHouseNewsDetailActivity.class.getName(), news.getComponent().getClassName());
        assertEquals("n1", news.getStringExtra("id"));
        // A null view is passed, so opening the second item depends only on its position.
        list.performItemClick(null, 2, 2);
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(SERVER.server().baseUrl() + "news/n2.html", page.getStringExtra("houseurl"));
    }
}
