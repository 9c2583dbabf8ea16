/*
 * Robolectric tests for WebViewActivity. A url extra is loaded exactly as given, with no tracking
 * parameters, under the title extra, and the error view stays hidden; without a url the error view
 * is shown instead.
 */
package com.ralsanex.platform;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    @Test
    public void loadsTheUrlItIsGivenUnderTheGivenTitle() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("url", "https://m.homes.example/news/1024.html")
                .putExtra("title", "购房指南");
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();

        WebView webView = activity.findViewById(R.id.web_wv);
        // Unlike WebViewActivityNew, the loaded url is compared exactly, so any added parameter
        // would fail this check.
        assertEquals("https://m.homes.example/news/1024.html", shadowOf(webView).getLastLoadedUrl());
        assertEquals("购房指南", ((TextView) activity.findViewById(R.id.top_title)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.errorview).getVisibility());
    }

    @Test
    public void withoutAUrlShowsTheErrorView() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class);
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();

        // With no url extra at all, the activity still builds and shows its error view instead of
        // loading a page.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.errorview).getVisibility());
    }
}
