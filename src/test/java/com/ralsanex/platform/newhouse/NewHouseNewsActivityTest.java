/*
 * Checks that the news page hands the "url" extra unchanged to its WebView, and that without the
 * extra the WebView loads nothing.
 */
package com.ralsanex.platform.newhouse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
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

/** The building's news page, started with the "url" extra it reads. */
@RunWith(RobolectricTestRunner.class)
public class NewHouseNewsActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Test
    public void theNewsPageOfTheUrlLoads() {
        // The URL points at the class's server, so the page has something to load.
        String url = SERVER.server().baseUrl() + "/house/detail.html";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewHouseNewsActivity.class);
        intent.putExtra("url", url);
        NewHouseNewsActivity activity = Robolectric.buildActivity(NewHouseNewsActivity.class, intent).setup().get();

        WebView web = activity.findViewById(R.id.webview);
        // Compared with the exact string, so any rewriting of the URL by the page would fail this
        // test.
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void withoutAUrlNothingLoads() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewHouseNewsActivity.class);
        NewHouseNewsActivity activity = Robolectric.buildActivity(NewHouseNewsActivity.class, intent).setup().get();

        // No extra at all, not an empty one: the WebView's last loaded URL stays null.
        assertNull(shadowOf((WebView) activity.findViewById(R.id.webview)).getLastLoadedUrl());
    }
}
