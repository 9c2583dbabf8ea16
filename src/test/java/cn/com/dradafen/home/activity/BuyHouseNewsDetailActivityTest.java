/*
 * Robolectric test of the news detail page. It opens the page with id n1 and waits, at most 400
 * rounds of 25 ms, for the title to arrive from the class rule's server. It then checks the title,
 * the source and time line, and the HTML body handed to the WebView.
 */
package cn.com.dradafen.home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import cn.com.dradafen.EsfHelper;
import cn.com.dradafen.R;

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
public class BuyHouseNewsDetailActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Test
    public void showsTheNewsOfTheTappedRow() throws Exception {
        LocationConfig.cityCode = "bj";
        EsfHelper.provider = new EsfProvider();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BuyHouseNewsDetailActivity.class).putExtra("id", "n1");
        BuyHouseNewsDetailActivity activity = Robolectric.buildActivity(BuyHouseNewsDetailActivity.class, intent).setup().get();
        TextView title = activity.findViewById(R.id.news_detail_title_tv);
        for (int i = 0; i < 400 && title.getText().length() == 0; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("北京二手房成交量回升", title.getText().toString());
        // Source and time are joined by two spaces.
        assertEquals("乐居  2026-12-10 09:00", ((TextView) activity.findViewById(R.id.news_detail_info_tv)).getText().toString());
        // The body reaches the WebView through loadDataWithBaseURL, so the shadow's record of that
        // last call is read instead of a loaded URL.
        String page = shadowOf((WebView) activity.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data;
        assertTrue(page.contains("<p>11月北京二手房网签量环比上涨。</p>"));
    }
}
