package com.ralsanex.platform;

import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowWebView;

import java.util.Map;

/**
 * Host stand-in for the web engine behind android.webkit.WebView, a renderer this host has not:
 * Robolectric's web view keeps the url or data it is given but never loads a page, so it never
 * tells its WebViewClient the page started or finished. Plain: it draws and fetches nothing; once
 * it loads a url or data it reports onPageStarted, its WebChromeClient's progress 100 and
 * onPageFinished, as a page that loaded with no title (data with no base url is about:blank, as on
 * a device). A javascript: url runs in the page shown and loads none.
 */
@Implements(WebView.class)
public class ShadowLoadingWebView extends ShadowWebView {

    @RealObject
    private WebView webView;

    @Override
    @Implementation
    protected void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
        super.loadUrl(url, additionalHttpHeaders);
        if (url != null && !url.startsWith("javascript:")) {
            loaded(url);
        }
    }

    @Override
    @Implementation
    protected void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        super.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
        loaded(baseUrl != null ? baseUrl : "about:blank");
    }

    @Override
    @Implementation
    protected void loadData(String data, String mimeType, String encoding) {
        super.loadData(data, mimeType, encoding);
        loaded("about:blank");
    }

    private void loaded(String url) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (getWebViewClient() != null) {
                getWebViewClient().onPageStarted(webView, url, null);
            }
            if (getWebChromeClient() != null) {
                getWebChromeClient().onProgressChanged(webView, 100);
            }
            if (getWebViewClient() != null) {
                getWebViewClient().onPageFinished(webView, url);
            }
        });
    }
}
