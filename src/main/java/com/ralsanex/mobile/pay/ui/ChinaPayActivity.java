/*
 * Runs a payment page inside a WebView. The HTML passed as the pay_data extra is loaded, and every
 * navigation is checked for a callback URL whose query parameters decide the outcome. A web2app
 * callback ends the screen with a pay_inner_failed or pay_inner_success broadcast, depending on
 * response_code and a signature check. Pressing back broadcasts pay_inner_china_pay_unknown
 * instead, leaving the status question to the launching screen. initViews must run before
 * loadPayData, because loading uses the WebView that initViews looks up and configures.
 */
package com.ralsanex.mobile.pay.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.ralsanex.mobile.pay.R;
import com.ralsanex.mobile.pay.util.ActivityHelper;
import com.ralsanex.mobile.pay.util.Logger;
import com.ralsanex.mobile.pay.util.PayUtils;
import com.ralsanex.mobile.pay.util.SignVerifier;
import com.ralsanex.mobile.pay.util.TitleBarHelper;
import com.ralsanex.mobile.pay.util.Validator;

import java.util.HashMap;
import java.util.Map;

/**
 * <p>
 * 银联控件支付页
 * <p>
 */
public class ChinaPayActivity extends PayBaseActivity {
    private WebView webView;
    private ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_china_pay);
        initViews();
        initPlaceholder();
        loadPayData();
    }

    /**
     * 从intent取出pay data并加载
     */
    private void loadPayData() {
        String payData = getIntent().getStringExtra("pay_data");
        // A missing or blank extra loads nothing, leaving an empty page that only the back button
        // can leave.
        if (Validator.hasText(payData)) {
            // The regex literal matches one backslash, so every backslash is removed; for example
            // href=\"pay\" becomes href="pay".
            payData = payData.replaceAll("\\\\", "");
            // A null base URL gives the page about:blank as its base, so relative links in the
            // markup have no server to resolve against.
            webView.loadDataWithBaseURL(null, payData, "text/html", "utf-8", null);
        }
    }

    private void initViews() {
        // Back does not report a cancellation. It broadcasts the unknown state, which makes
        // PayChannelActivity query the order status, and then closes this screen.
        TitleBarHelper.setupBackButton(activity, true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setAction("pay_inner_china_pay_unknown");
                sendBroadcast(intent);
                finish();
            }
        });

        ActivityHelper.initWindow(activity);
        webView = PayUtils.findView(activity, R.id.wv_pay);
        progressBar = PayUtils.findView(activity, R.id.pb_loading);
        configureWebView();
    }

    /**
     * 配置WEBVIEW
     */
    private void configureWebView() {
        webView.setFocusable(true);

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setSupportZoom(true);
        settings.setBlockNetworkLoads(false);
        settings.setSupportMultipleWindows(true);
        settings.setDomStorageEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setBlockNetworkImage(false);
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setAllowContentAccess(true);

        // These two file-URL settings exist from API 16, so older devices skip them.
        if (Build.VERSION.SDK_INT >= 16) {
            settings.setAllowUniversalAccessFromFileURLs(true);
            settings.setAllowFileAccessFromFileURLs(true);
        }

        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setSaveFormData(true);
        settings.setGeolocationEnabled(true);

        // setMixedContentMode exists only from Lollipop, so earlier versions keep their default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        webView.setWebChromeClient(new PayWebChromeClient());
        webView.setWebViewClient(new PayWebViewClient());
        webView.requestFocus();
    }

    /**
     * Catches windows opened by page script, which the settings above allow. The new WebView is
     * returned through the transport message, and its first navigation is sent to the main WebView
     * instead.
     */
    private class PayWebChromeClient extends WebChromeClient {
        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
            final WebView parent = view;
            WebView popup = new WebView(view.getContext());
            popup.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView popupView, String url) {
                    // Returning true keeps the popup itself from loading anything; its URL opens
                    // in the main WebView.
                    parent.loadUrl(url);
                    return true;
                }
            });
            // The transport must get the new WebView and the message must be sent, or the page's
            // window request receives no window.
            WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
            transport.setWebView(popup);
            resultMsg.sendToTarget();
            return true;
        }

        @Override
        public void onCloseWindow(WebView view) {
            super.onCloseWindow(view);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            progressBar.setProgress(newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            TitleBarHelper.setTitle(activity, title);
            super.onReceivedTitle(view, title);
        }
    }

    private class PayWebViewClient extends WebViewClient {
        /**
         * Both overloads go through handleCallbackUri. Newer Android versions call the
         * WebResourceRequest form and older ones the String form.
         */
        @Override
        @SuppressLint("NewApi")
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            Uri uri = request.getUrl();
            return handleCallbackUri(view, uri);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Uri uri = Uri.parse(url);
            return handleCallbackUri(view, uri);
        }

        /**
         * Returns true when the URI was a callback and has been handled, and false so the WebView
         * loads any other URL normally.
         */
        private boolean handleCallbackUri(WebView view, Uri uri) {
            String type = uri.getQueryParameter("callback_type");
            // Only a URL whose query has callback_type=web2app counts as a callback; the same URL
            // without it loads like any page.
            if (!"web2app".equals(type)) return false;
            String code = uri.getQueryParameter("response_code");
            // Any response_code other than APPLY_SUCCESS, including a missing one, is a failure,
            // and response_message is passed on as the error text.
            if (!"APPLY_SUCCESS".equals(code)) {
                // 通知支付失败
                Intent intent = new Intent();
                intent.setAction("pay_inner_failed");
                intent.putExtra("pay_error_message", uri.getQueryParameter("response_message"));
                sendBroadcast(intent);
                finish();
                return true;
            } else {
                // The ten query values, including sign and salt, are collected for SignVerifier;
                // an absent parameter goes in as a null value.
                Map<String, String> params = new HashMap<>();
                params.put("response_code", uri.getQueryParameter("response_code"));
                params.put("callback_type", uri.getQueryParameter("callback_type"));
                params.put("partner_id", uri.getQueryParameter("partner_id"));
                params.put("partner_order_sn", uri.getQueryParameter("partner_order_sn"));
                params.put("total_fee", uri.getQueryParameter("total_fee"));
                params.put("pay_status", uri.getQueryParameter("pay_status"));
                params.put("pay_message", uri.getQueryParameter("pay_message"));
                params.put("time_stamp", uri.getQueryParameter("time_stamp"));
                params.put("sign", uri.getQueryParameter("sign"));
                params.put("salt", uri.getQueryParameter("salt"));
                int result = SignVerifier.verify(params);
                Logger.log("验证签名:" + result);
                Intent intent = new Intent();
                // Only VERIFY_OK counts as success. Any other verify result is reported as a
                // failed signature check with a resource message, even though the page sent
                // APPLY_SUCCESS.
                if (result == SignVerifier.VERIFY_OK) {
                    // 通知支付成功
                    intent.setAction("pay_inner_success");
                    sendBroadcast(intent);
                } else {
                    // 通知支付失败
                    intent.setAction("pay_inner_failed");
                    intent.putExtra("pay_error_message", getString(R.string.p_check_sign_failed));
                    sendBroadcast(intent);
                }
                finish();
            }

            // Reached only from the success branch, since the failure branch returns earlier; it
            // turns off the closing animation.
            overridePendingTransition(0, 0);
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // The bar stays visible from page start until onPageFinished. PayWebChromeClient fills
            // in the progress between those points.
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Any certificate error cancels the load rather than proceeding, so that page never
            // appears.
            handler.cancel();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            progressBar.setVisibility(View.GONE);
        }
    }

    private void initPlaceholder() {
    }
}
