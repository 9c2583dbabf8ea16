package com.ralsanex.platform.preferential;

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

/** The older video page (started with "url" by the gallery and building screens): the page, marked as asked from android. */
@RunWith(RobolectricTestRunner.class)
public class VideoWebViewActTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Test
    public void theVideoPageIsLoadedWithItsSourceAndLinksKeepIt() {
        String url = SERVER.server().baseUrl() + "video/v1.html";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoWebViewAct.class);
        intent.putExtra("url", url);
        VideoWebViewAct activity = Robolectric.buildActivity(VideoWebViewAct.class, intent).setup().get();

        WebView web = activity.findViewById(R.id.webview);
        assertEquals(url + "?source=android", shadowOf(web).getLastLoadedUrl());

        // a link inside the page: a query of its own gets the source appended, one that names it is kept
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url + "?id=2");
        assertEquals(url + "?id=2&source=android", shadowOf(web).getLastLoadedUrl());
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url + "?source=app");
        assertEquals(url + "?source=app", shadowOf(web).getLastLoadedUrl());

        activity.btnLeft.performClick();
        assertTrue(activity.isFinishing());
    }
}
