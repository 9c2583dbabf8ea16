/*
 * Shows a loan web page in a WebView under the shared title bar, addressed by a URL constant, the
 * device IMEI and a city from the launching intent or the app-wide default. onCreate inflates and
 * adds the layout, then runs initView to configure the WebView and bind the back, forward and
 * reload icons, and then loads the page. initView must come first because the click handlers and
 * both inner clients use the fields it sets. The chrome client feeds progress and titles to the
 * bar and the title, while the view client shows or hides the bar, refreshes the arrow icons after
 * each page and routes every link.
 */
package com.ralsanex.platform.loan;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.ralsanex.common.lrucache.PhoneStateUtils;
import cn.com.dradafen.utils.Logger;
import com.ralsanex.platform.AppContext;
import com.ralsanex.platform.R;
import com.ralsanex.platform.impl.TitleActivity;
import com.ralsanex.platform.preferential.WebViewProgressBar;
import com.ralsanex.platform.util.StringConstants;

import org.apache.http.HttpHost;
import org.apache.http.client.HttpClient;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpParams;

public class LejuLoanActivity extends TitleActivity implements View.OnClickListener {
    private WebView webView;
    private WebViewProgressBar progressBar;
    /**
     * The three icons are looked up through the activity rather than through mRootView, so they
     * resolve only once addView has placed the layout in the window.
     */
    private ImageView mWebViewLeft;
    private ImageView mWebViewRight;
    private ImageView mWebViewFlush;
    private View mRootView;

    private void initView() {
        btnLeft.setVisibility(View.VISIBLE);
        btnLeft.setOnClickListener(this);
        webView = (WebView) mRootView.findViewById(R.id.scan_code_webView);
        progressBar = (WebViewProgressBar) mRootView.findViewById(R.id.scan_code_progress);
        mWebViewLeft = (ImageView) findViewById(R.id.webView_left);
        mWebViewRight = (ImageView) findViewById(R.id.webView_right);
        mWebViewFlush = (ImageView) findViewById(R.id.webView_flush);
        mWebViewLeft.setOnClickListener(this);
        mWebViewRight.setOnClickListener(this);
        mWebViewFlush.setOnClickListener(this);
        webView.setFocusable(true);
        WebSettings webSettings = webView.getSettings();
        // Scripts and script-opened windows are allowed while the WebView is denied file access;
        // network loads and network images stay unblocked.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setSupportZoom(true);
        webSettings.setBlockNetworkLoads(false);
        webSettings.setSupportMultipleWindows(true);
        webSettings.setCacheMode(WebSettings.LOAD_NORMAL);
        webSettings.setBlockNetworkImage(false);
        webSettings.setPluginsEnabled(true);
        webView.setWebChromeClient(new WebChromeClientRingTone());
        // Downloads are not handled in the WebView. The URL is handed to the stock browser
        // component named below (any viewer when it is missing), and empty URLs are ignored.
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                if (!TextUtils.isEmpty(url)) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    intent.setAction("android.intent.action.VIEW");
                    intent.setClassName("com.android.browser", "com.android.browser.BrowserActivity");
                    // resolveActivity returns null when no installed activity matches that
                    // explicit package and class.
                    if (intent.resolveActivity(getPackageManager()) == null) {
                        intent.setComponent(null);
                    }
                    startActivity(intent);
                }
            }
        });
        webView.setWebViewClient(new WebViewClientRingTone());
        setAuthHost(webView);
    }

    private void loadUrl(String url) {
        webView.loadUrl(url);
    }

    // Network types 11/21/31 and 41 are WAP connections that need a carrier proxy
    private void setAuthHost(WebView webView) {
        // Only the four listed network types choose a host; for any other type host stays null and
        // no credentials are stored.
        HttpHost host = null;
        switch (PhoneStateUtils.checkNetworkType(this)) {
            case 11:
            case 21:
            case 31:
                Logger.d("netproxy", "set host is 10.0.0.172");
                host = new HttpHost("10.0.0.172", 80);
                // Stores an empty username and password for this host, under an empty realm.
                webView.setHttpAuthUsernamePassword("10.0.0.172", "", "", "");
                break;
            case 41:
                host = new HttpHost("10.0.0.200", 80);
                webView.setHttpAuthUsernamePassword("10.0.0.200", "", "", "");
                break;
            default:
                break;
        }

        // The chosen host, or null, is written as the default route proxy in the params of a
        // DefaultHttpClient built from fresh BasicHttpParams.
        BasicHttpParams httpParam = new BasicHttpParams();
        HttpClient client = new DefaultHttpClient(httpParam);
        HttpParams params = client.getParams();
        params.setParameter(ConnRoutePNames.DEFAULT_PROXY, host);
    }

    @Override
    public void onBackPressed() {
        // Back steps through the page history first and closes the activity only when no earlier
        // page remains.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View view) {
        // The title back button finishes at once, unlike the system back key; the arrows and
        // reload act only on the WebView history and the current page.
        switch (view.getId()) {
            case R.id.title_btn_left:
                finish();
                break;
            case R.id.webView_left:
                webView.goBack();
                break;
            case R.id.webView_right:
                webView.goForward();
                break;
            case R.id.webView_flush:
                webView.reload();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideButton(btnRight2);
        hideButton(btnRight1);
        mRootView = View.inflate(this, R.layout.leju_loan_activity, null);
        addView(mRootView);
        String city = getIntent().getStringExtra("city");
        // A missing extra and an empty extra both fall back to AppContext.cityEN.
        if(TextUtils.isEmpty(city)){
            city = AppContext.cityEN;
        }
        initView();
        // The parts are joined as plain text with no encoding, so with IMEI X and city bj the URL
        // ends in X&city=bj.
        loadUrl(StringConstants.LEJU_LOAN_URL+ AppContext.IMEI+"&city="+city);
    }


    @Override
    protected void onDestroy() {
        // Destroying the WebView here releases it before the activity itself is torn down.
        if(webView != null){
            webView.destroy();
        }
        super.onDestroy();
    }

    private class WebChromeClientRingTone extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // Progress arrives as 0 to 100 and goes straight to the bar.
            progressBar.setProgress(newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            // Empty titles are skipped so that the previous title stays shown.
            if (!TextUtils.isEmpty(title)) {
                setTitle(title);
            }
            super.onReceivedTitle(view, title);
        }
    }

    private class WebViewClientRingTone extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Hides the bar shown in onPageStarted, then sets each arrow from the history: the
            // plain drawable when that move is possible, the _press drawable when it is not.
            progressBar.setVisibility(View.GONE);
            if (webView.canGoBack()) {
                mWebViewLeft.setImageResource(R.drawable.webview_back);
            } else {
                mWebViewLeft.setImageResource(R.drawable.webview_back_press);
            }

            if (webView.canGoForward()) {
                mWebViewRight.setImageResource(R.drawable.webview_forward);
            } else {
                mWebViewRight.setImageResource(R.drawable.webview_forward_press);
            }

        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true for every URL keeps the WebView from loading links itself: tel: links
            // open the dialer with the number filled in, other non-empty URLs are loaded again
            // through view.loadUrl, and empty ones are dropped.
            if (!TextUtils.isEmpty(url)) {
                if (url.startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                    startActivity(intent);
                } else {
                    view.loadUrl(url);
                }
            }
            return true;
        }
    }
}
