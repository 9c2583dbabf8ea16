/*
 * Hosts WebViewFragment in a bare FragmentActivity and checks that it loads the URL it was created
 * with. It checks that the page title from the chrome client becomes the header text and that the
 * back button stays hidden until the WebView has history. The test then follows a link through the
 * WebViewClient, pushes two history entries into the shadow, and checks that the back button
 * appears and triggers exactly one goBack. The page callbacks are called by hand because
 * Robolectric's WebView loads nothing.
 */
package cn.com.dradafen.home.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import cn.com.dradafen.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class WebViewFragmentTest {

    @Test
    public void loadsThePageInItsWebViewAndTitlesItWithThePagesTitle() {
        // nothing in the app hosts this fragment: a plain screen holds it
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The second argument is null, so this covers the fragment's path with only a URL
        // supplied.
        WebViewFragment fragment = WebViewFragment.newInstance("http://esf-api.example/page/1.html", null);
        // commitNow attaches the fragment synchronously into the activity's content root, so
        // getView is ready once the looper idles.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        WebView web = fragment.getView().findViewById(R.id.webview);
        ShadowWebView shadow = shadowOf(web);
        assertEquals("http://esf-api.example/page/1.html", shadow.getLastLoadedUrl());

        shadow.getWebChromeClient().onReceivedTitle(web, "二手房指南");
        TextView title = fragment.getView().findViewById(R.id.title_tv);
        TextView back = fragment.getView().findViewById(R.id.title_left);
        assertEquals("二手房指南", title.getText().toString());
        // With a single page and no history, the back button must stay GONE.
        assertEquals(View.GONE, back.getVisibility());

        // a link followed inside the page: the back button appears and steps back
        shadow.getWebViewClient().shouldOverrideUrlLoading(web, "http://esf-api.example/page/2.html");
        assertEquals("http://esf-api.example/page/2.html", shadow.getLastLoadedUrl());
        shadow.pushEntryToHistory("http://esf-api.example/page/1.html");
        // Two entries make the shadow report that the WebView can go back. The next title callback
        // then makes the fragment re-check whether to show the back button.
        shadow.pushEntryToHistory("http://esf-api.example/page/2.html");
        shadow.getWebChromeClient().onReceivedTitle(web, "第二页");
        assertEquals(View.VISIBLE, back.getVisibility());
        back.performClick();
        // A single click must call goBack exactly once.
        assertEquals(1, shadow.getGoBackInvocations());
    }
}
