/*
 * Checks the in-app web page screen. The URL and optional title arrive as intent extras. A given
 * title wins over the page's reported title, and "详情" shows until the page reports one. Links load
 * inside the same WebView, and the page can close the screen through a JavaScript interface
 * registered as "android". The shadow WebView's clients are called directly to stand in for page
 * events.
 */
package cn.com.dradafen.utils.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import cn.com.dradafen.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    /**
     * A null title leaves the housetitle extra out entirely, which is the case the second test
     * covers.
     */
    private static WebViewActivity open(String title) {
        // as the second-hand-house home opens a news item
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("houseurl", "http://esf-api.example/news/n1.html");
        if (title != null) intent.putExtra("housetitle", title);
        return Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
    }

    @Test
    public void showsThePageUnderItsTitleFollowsLinksInPlaceAndThePageMayCloseIt() {
        WebViewActivity activity = open("资讯");
        TextView title = activity.findViewById(R.id.title_textview);
        ShadowWebView web = shadowOf((WebView) activity.findViewById(R.id.webview));
        assertEquals("资讯", title.getText().toString());
        assertEquals("http://esf-api.example/news/n1.html", web.getLastLoadedUrl());
        // a given title is kept over the page's own
        web.getWebChromeClient().onReceivedTitle(activity.webview, "北京二手房成交量回升");
        assertEquals("资讯", title.getText().toString());

        // A followed link is loaded in the same WebView, so the last loaded URL becomes the new
        // page.
        web.getWebViewClient().shouldOverrideUrlLoading(activity.webview, "https://esf-api.example/news/n2.html");
        assertEquals("https://esf-api.example/news/n2.html", web.getLastLoadedUrl());
        ((WebViewActivity.AndroidJs) web.getJavascriptInterface("android")).closepage();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutATitleThePagesOwnIsShown() {
        WebViewActivity activity = open(null);
        TextView title = activity.findViewById(R.id.title_textview);
        // With no housetitle extra, "详情" is shown until the page reports a title.
        assertEquals("详情", title.getText().toString());
        shadowOf(activity.webview).getWebChromeClient().onReceivedTitle(activity.webview, "北京二手房成交量回升");
        assertEquals("北京二手房成交量回升", title.getText().toString());
    }
}
