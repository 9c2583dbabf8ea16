/*
 * The screen's steps run in a fixed order. onCreate reads the extras, then initView configures the
 * settings and attaches both clients, and only then is the address loaded, so every callback
 * reaches this activity. The two clients share the loadFailed flag and the views: a page start
 * clears the flag, showLoadError sets it, and onPageFinished shows or hides the error view from
 * it. Each address that is loaded, in onCreate, overrideUrl or a reload, is also reported through
 * AnalyticsAgent.trackLoadUrl.
 */
package com.ralsanex.platform;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralsanex.analytics.sdk.AnalyticsAgent;
import com.ralsanex.platform.widget.LoadLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * The in-app browser: opens the "url" extra with the "title" extra as its title (the page's own
 * title when none is given). Web links stay in the view, tel: links go to the dialer, other
 * schemes to the app that handles them. Back goes back in the page history before it closes the
 * screen; a failed load shows the error view with a reload button.
 */
public class WebViewActivity extends Activity {

    /**
     * Intent extra keys: the caller puts the page address under URLS and an optional fixed title
     * under TITLE.
     */
    public static final String URLS = "url";
    public static final String TITLE = "title";
    public static final String SHARE = "share";

    ProgressBar web_progress;
    WebView webView;
    View web_title_layout;
    TextView mCloseBack;
    TextView mWebViewLeft;
    TextView tv_reload;
    ImageView iv_more;
    TextView top_title;
    LoadLayout webLoadLayout;
    View errorview;

    private Unbinder unbinder;
    private String url;
    private String titleText;
    /**
     * Set by showLoadError and cleared at each page start; onPageFinished reads it, so an error
     * reported before the finish callback keeps the error view visible.
     */
    private boolean loadFailed;

    private final WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Clearing the flag here means a reload that succeeds hides the error view again when
            // it finishes.
            loadFailed = false;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Callbacks can still arrive while the screen is closing, so the view updates are
            // skipped then.
            if (isFinishing()) {
                return;
            }
            web_progress.setVisibility(View.GONE);
            // The close button appears only when there is page history; back would step through
            // that history, while close ends the screen at once.
            mCloseBack.setVisibility(view.canGoBack() ? View.VISIBLE : View.GONE);
            errorview.setVisibility(loadFailed ? View.VISIBLE : View.GONE);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // Only a failure of the page itself shows the error view; for example, a broken image
            // or script inside a page that loads leaves the page on screen.
            if (request == null || request.isForMainFrame()) {
                showLoadError();
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Newer platforms call this overload and older ones the String overload below; both
            // route to overrideUrl.
            return overrideUrl(view, request.getUrl().toString());
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return overrideUrl(view, url);
        }
    };

    private final WebChromeClient chromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (isFinishing() || web_progress == null) {
                return;
            }
            // For example, 40 shows the bar at 40, and 100 hides it.
            if (newProgress >= 100) {
                web_progress.setVisibility(View.GONE);
            } else {
                web_progress.setVisibility(View.VISIBLE);
                web_progress.setProgress(newProgress);
            }
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // The page's own title is used only when no title extra was given, and an empty page
            // title never overwrites the bar.
            if (!isFinishing() && TextUtils.isEmpty(titleText) && !TextUtils.isEmpty(title)) {
                top_title.setText(title);
            }
        }
    };

    /**
     * Removes every cookie in the shared CookieManager, not only those of this screen, then
     * flushes so the removal is also written to storage.
     */
    public static void clearCookies(Context context) {
        CookieManager.getInstance().removeAllCookies(null);
        CookieManager.getInstance().flush();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        unbinder = ButterKnife.bind(this);
        url = getIntent().getStringExtra(URLS);
        titleText = getIntent().getStringExtra(TITLE);
        initView();
        // With no address nothing is loaded, and the error view is shown straight away.
        if (TextUtils.isEmpty(url)) {
            showLoadError();
            return;
        }
        webView.loadUrl(url);
        AnalyticsAgent.trackLoadUrl(webView, url);
    }

    private void initView() {
        // A missing title becomes an empty text, which also lets onReceivedTitle fill in the page
        // title later.
        top_title.setText(titleText == null ? "" : titleText);
        mCloseBack.setVisibility(View.GONE);
        iv_more.setVisibility(View.GONE);
        errorview.setVisibility(View.GONE);
        webLoadLayout.setVisibility(View.GONE);

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(true);
        settings.setAllowFileAccess(false);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        // Appends a marker to the default user agent so servers can tell requests that come from
        // this screen.
        settings.setUserAgentString(settings.getUserAgentString() + " KoudailejuApp");
        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(chromeClient);
    }

    private boolean overrideUrl(WebView view, String target) {
        // Returning true for an empty target swallows that navigation.
        if (TextUtils.isEmpty(target)) {
            return true;
        }
        // Web links are loaded by hand so they can be tracked; returning true stops the WebView
        // from loading them a second time.
        if (target.startsWith("http://") || target.startsWith("https://")) {
            view.loadUrl(target);
            AnalyticsAgent.trackLoadUrl(view, target);
            return true;
        }
        // A tel: link opens the dialer with the number filled in, and any other scheme, such as
        // mailto:, goes to whichever app views it.
        Intent intent = target.startsWith("tel:")
                ? new Intent(Intent.ACTION_DIAL, Uri.parse(target))
                : new Intent(Intent.ACTION_VIEW, Uri.parse(target));
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException ignore) {
        }
        return true;
    }

    private void showLoadError() {
        // The null checks let this run even if a view was not found in the layout.
        loadFailed = true;
        if (web_progress != null) {
            web_progress.setVisibility(View.GONE);
        }
        if (errorview != null) {
            errorview.setVisibility(View.VISIBLE);
        }
    }

    void onClick(View view) {
        AnalyticsAgent.trackViewClick(view);
        int id = view.getId();
        if (id == R.id.tv_close_back) {
            finish();
        } else if (id == R.id.tv_webview_left) {
            onBackPressed();
        } else if (id == R.id.tv_reload || id == R.id.web_load_layout) {
            errorview.setVisibility(View.GONE);
            // If the view never got an address, for example because the first load failed early,
            // the original url is loaded again; otherwise the current page is reloaded.
            if (TextUtils.isEmpty(webView.getUrl()) && !TextUtils.isEmpty(url)) {
                webView.loadUrl(url);
                AnalyticsAgent.trackLoadUrl(webView, url);
            } else {
                webView.reload();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back steps through the page history first and leaves the screen only when there is none.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // Stops loading and detaches the chrome client before destroy, so progress and title
            // callbacks no longer reach the closing activity.
            webView.stopLoading();
            webView.setWebChromeClient(null);
            webView.destroy();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }
}
