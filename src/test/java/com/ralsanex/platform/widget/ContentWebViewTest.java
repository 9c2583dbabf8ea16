/*
 * Loads two HTML fragments in turn into a ContentWebView and reads the data of the last
 * loadDataWithBaseURL call from the Robolectric shadow. That data must hold the second fragment
 * and not the first, so each loadContent replaces the page rather than appending to it.
 */
package com.ralsanex.platform.widget;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ContentWebViewTest {

    @Test
    public void aSecondContentReplacesTheFirst() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ContentWebView view = new ContentWebView(activity);

        view.loadContent(activity, "<p>第一段</p>");
        view.loadContent(activity, "<p>第二段</p>");

        // The shadow keeps only the most recent loadDataWithBaseURL call, which is the second one.
        String loaded = shadowOf(view).getLastLoadDataWithBaseURL().data;
        assertTrue(loaded.contains("第二段"));
        assertFalse(loaded.contains("第一段"));
    }
}
