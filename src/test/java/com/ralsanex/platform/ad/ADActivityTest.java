/*
 * Robolectric test that ADActivity loads its url extra, a page on the ServerRule's local server,
 * into its web view with JavaScript enabled, and that its left title button closes it.
 */
package com.ralsanex.platform.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.ralsanex.platform.R;
import com.ralsanex.platform.ServerRule;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The older ad page: a web page of the link given as "url", with back/forward/reload. */
@RunWith(RobolectricTestRunner.class)
public class ADActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Test
    public void theAdsLinkIsLoadedAndBackCloses() {
        String url = SERVER.server().baseUrl() + "ad/page.html";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ADActivity.class);
        intent.putExtra("url", url);
        ADActivity activity = Robolectric.buildActivity(ADActivity.class, intent).setup().get();

        WebView web = activity.findViewById(R.id.scan_code_webView);
        // Read from the shadow, which keeps the last url passed to loadUrl.
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());

        // btnLeft is read directly as a field of the activity, and clicking it is expected to
        // finish the activity.
        activity.btnLeft.performClick();
        assertTrue(activity.isFinishing());
    }
}
