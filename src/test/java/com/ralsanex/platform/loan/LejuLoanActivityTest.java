/*
 * Robolectric tests of LejuLoanActivity, each launching it with a city extra and reading the URL
 * last loaded into its WebView through the shadow. The URL must end with the loan page path, the
 * device id and the resolved city.
 */
package com.ralsanex.platform.loan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.ralsanex.platform.AppContext;
import com.ralsanex.platform.R;
import com.ralsanex.platform.ServerRule;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The loan web page: its URL carries the device id and the city the caller names, or the app's city. */
@RunWith(RobolectricTestRunner.class)
public class LejuLoanActivityTest {
    /**
     * Starts the server for the whole class, as in the other tests, even though these tests only
     * read the loaded URL.
     */
    @ClassRule public static ServerRule server = new ServerRule();

    @Test
    public void loadsTheLoanPageForTheNamedCity() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LejuLoanActivity.class);
        intent.putExtra("city", "sh");
        LejuLoanActivity activity = Robolectric.buildActivity(LejuLoanActivity.class, intent).setup().get();
        String url = shadowOf((WebView) activity.findViewById(R.id.scan_code_webView)).getLastLoadedUrl();
        // Only the end of the URL is checked, so any base address works; the city extra sh appears
        // unchanged.
        assertTrue(url, url.endsWith("loan/index.html?imei=" + AppContext.IMEI + "&city=sh"));
    }

    @Test
    public void anEmptyCityFallsBackToTheAppsCity() {
        // AppContext.cityEN is static, so setting it here leaks into any later test that reads it.
        AppContext.cityEN = "bj";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LejuLoanActivity.class);
        intent.putExtra("city", "");
        LejuLoanActivity activity = Robolectric.buildActivity(LejuLoanActivity.class, intent).setup().get();
        String url = shadowOf((WebView) activity.findViewById(R.id.scan_code_webView)).getLastLoadedUrl();
        assertTrue(url, url.endsWith("&city=bj"));
        // The left title button finishes the activity.
        activity.findViewById(R.id.title_btn_left).performClick();
        assertTrue(activity.isFinishing());
    }
}
