/*
 * Robolectric tests for PDFViewActivity, each building the activity from an intent with url, title
 * and share extras and checking what it does with the link. An .html link goes to an outside app
 * as ACTION_VIEW with tracking parameters appended. A PDF link served by the ServerRule's local
 * server is downloaded into the app's external PDF folder and shown in place. An intent with no
 * url gives a toast.
 */
package com.ralsanex.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class PDFViewActivityTest {

    /**
     * Class-level, so the local server and its proxy are running before the activity makes
     * requests, and the PDF tests can build links from the server's base url.
     */
    @ClassRule
    public static ServerRule server = new ServerRule();

    @Test
    public void handsANonPdfLinkToTheSystemWithTrackingParams() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PDFViewActivity.class)
                .putExtra("url", "https://m.homes.example/doc/contract.html")
                .putExtra("title", "购房合同")
                .putExtra("share", false);
        PDFViewActivity activity = Robolectric.buildActivity(PDFViewActivity.class, intent).setup().get();

        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        // The link had no query, so all three tracking parameters are appended after a question
        // mark, in this order.
        assertEquals("https://m.homes.example/doc/contract.html?ljmf_source=android&ljmf_ln=ljmf_h5&ljmf_s=yd_kdlj",
                opened.getDataString());
        assertEquals("购房合同", ((TextView) activity.findViewById(R.id.top_title)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_reload).getVisibility());
    }

    @Test
    public void aPdfLinkIsDownloadedIntoThePdfFolderAndShownInPlace() throws Exception {
        // as the building page's register rule opens it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PDFViewActivity.class)
                .putExtra("url", server.server().baseUrl() + "doc/register_rule.pdf")
                .putExtra("share", false)
                .putExtra("", false);
        PDFViewActivity activity = Robolectric.buildActivity(PDFViewActivity.class, intent).setup().get();
        View loading = activity.findViewById(R.id.webLoadLayout);
        // The expected file is named after the url's last segment, register_rule.pdf, inside
        // getExternalFilesDir("PDF").
        File saved = new File(activity.getExternalFilesDir("PDF"), "register_rule.pdf");

        // shown while the download runs; its end hands the file to the viewer and hides it
        for (int i = 0; i < 400 && loading.getVisibility() == View.VISIBLE; i++) {
            // Polls at most 400 times at 25 ms, about 10 seconds, idling the main looper each time
            // so the download's result posted to it is handled. The loop stops early once the
            // loading layout is no longer visible.
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.GONE, loading.getVisibility());
        assertTrue(saved.isFile() && saved.length() > 0);
        // No started activity means the PDF was not handed to an outside app.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aPdfLinkWithTheDefaultTrackingParamsIsStillShownInPlace() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PDFViewActivity.class)
                .putExtra("url", server.server().baseUrl() + "doc/register_rule.pdf")
                .putExtra("share", false);
        PDFViewActivity activity = Robolectric.buildActivity(PDFViewActivity.class, intent).setup().get();
        View loading = activity.findViewById(R.id.webLoadLayout);

        for (int i = 0; i < 400 && loading.getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Only the outcome is checked here: nothing was opened outside and a non-empty file was
        // saved.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        assertTrue(new File(activity.getExternalFilesDir("PDF"), "register_rule.pdf").length() > 0);
    }

    @Test
    public void withoutAUrlSaysSo() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PDFViewActivity.class)
                .putExtra("share", false);
        Robolectric.buildActivity(PDFViewActivity.class, intent).setup();

        // This is the toast text the activity shows when the intent carries no url extra.
        assertEquals("链接地址为空", ShadowToast.getTextOfLatestToast());
    }
}
