/*
 * Robolectric tests for WebViewActivityNew. A url extra is loaded into the web view with tracking
 * parameters added, under the title extra; a missing url gives a toast.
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
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityNewTest {

    @Test
    public void loadsTheUrlWithTheTrackingParamsItLacks() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivityNew.class)
                .putExtra("url", "https://m.homes.example/act/88.html?ljmf_s=push")
                .putExtra("title", "看房团");
        WebViewActivityNew activity = Robolectric.buildActivity(WebViewActivityNew.class, intent).setup().get();

        WebView webView = activity.findViewById(R.id.webView);
        // The url already has ljmf_s=push, so only the two missing parameters are appended after
        // an ampersand. The existing ljmf_s value is kept, not replaced by the one used for links
        // that lack it.
        assertEquals("https://m.homes.example/act/88.html?ljmf_s=push&ljmf_source=android&ljmf_ln=ljmf_h5",
                shadowOf(webView).getLastLoadedUrl());
        assertEquals("看房团", ((TextView) activity.findViewById(R.id.top_title)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_reload).getVisibility());
    }

    @Test
    public void withoutAUrlSaysSo() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivityNew.class);
        Robolectric.buildActivity(WebViewActivityNew.class, intent).setup();

        // This is the same toast text PDFViewActivity shows for a missing url.
        assertEquals("链接地址为空", ShadowToast.getTextOfLatestToast());
    }
}
