package com.ralsanex.platform;

import android.webkit.WebView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

import java.util.Map;

/**
 * Host stand-in for the web engine behind android.webkit.WebView, a renderer this host has not:
 * Robolectric's web view keeps the url or data it is given but never loads a page, so it never
 * tells its WebViewClient the page started or finished. Plain: it draws nothing; once it loads a
 * url or data it reports onPageStarted and onPageFinished (and its WebChromeClient's progress), as
 * a page that loaded. A javascript: url runs in the page shown and loads none, as on a device.
 */
@Implements(WebView.class)
public class ShadowLoadingWebView extends ShadowWebView {

    public ShadowLoadingWebView() {
        performSuccessfulPageLoadClientCallbacks();
    }

    @Override
    @Implementation
    protected void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
        boolean script = url != null && url.startsWith("javascript:");
        if (script) {
            performNoPageLoadClientCallbacks();
        }
        super.loadUrl(url, additionalHttpHeaders);
        if (script) {
            performSuccessfulPageLoadClientCallbacks();
        }
    }
}
