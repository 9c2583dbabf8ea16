/*
 * Shows a web page whose URL arrives in the launching intent's "url" extra, inside the screen
 * frame inherited from WeiboShareActivity. onCreate inflates the web layout, hides the title image
 * and sets up the WebView, and only then loads the URL, because webView is assigned during setup.
 * A chrome client feeds the progress bar and a shortened page title. A view client shows and hides
 * the progress bar, updates the back and forward icons from the history, opens tel: links in the
 * dialer and keeps all other links in this WebView. Back key and button clicks move through the
 * WebView history, reload the page or close the screen.
 */
package com.ralsanex.platform.ad;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.ralsanex.common.lrucache.PhoneStateUtils;
import cn.com.dradafen.utils.Logger;
import com.ralsanex.platform.R;
import com.ralsanex.platform.assessment.WeiboShareActivity;
import com.ralsanex.platform.preferential.WebViewProgressBar;

import org.apache.http.HttpHost;
import org.apache.http.client.HttpClient;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;

/**
 * 通用广告网页
 */
public class ADActivity extends WeiboShareActivity implements View.OnClickListener {

	private WebView webView;
	private View mRootView;
	private ImageView mWebViewLeft;
	private ImageView mWebViewRight;
	private ImageView mWebViewFlush;
	private WebViewProgressBar progressBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		hideButton(btnRight1);
		hideButton(btnRight2);

		// Inflated without a parent and handed to addView; the web controls are then looked up on
		// this root view.
		mRootView = View.inflate(this, R.layout.scan_code_webview, null);
		addView(mRootView);
		initTitle();
		initView();
		// The intent has to carry extras, because getExtras is dereferenced without a check.
		Bundle extras = getIntent().getExtras();
		String rturl = extras.getString("url");
		loadUrl(rturl);
	}

	private void initTitle() {
		ImageView top = (ImageView) mRootView
				.findViewById(R.id.newhouse_ad_bottom);
		top.setVisibility(View.GONE);
	}

	private void initView() {
		btnLeft.setVisibility(View.VISIBLE);
		btnLeft.setOnClickListener(this);

		webView = (WebView) mRootView.findViewById(R.id.scan_code_webView);
		progressBar = (WebViewProgressBar) mRootView
				.findViewById(R.id.scan_code_progress);

		// These buttons are looked up on the activity rather than mRootView, so they are found
		// only after addView has attached the inflated layout.
		mWebViewLeft = (ImageView) findViewById(R.id.webView_left);
		mWebViewRight = (ImageView) findViewById(R.id.webView_right);
		mWebViewFlush = (ImageView) findViewById(R.id.webView_flush);

		mWebViewLeft.setOnClickListener(this);
		mWebViewRight.setOnClickListener(this);
		mWebViewFlush.setOnClickListener(this);

		webView.setFocusable(true);
		WebSettings webSettings = webView.getSettings();
		// JavaScript is enabled together with automatic windows, zoom and multiple windows, while
		// file access is turned off.
		webSettings.setJavaScriptEnabled(true);

		// 禁止访问文件
		webSettings.setAllowFileAccess(false);
		// 支持自动打开弹出框
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		// 支持缩放
		webSettings.setSupportZoom(true);
		webSettings.setBlockNetworkLoads(false);
		// 支持多窗口
		webSettings.setSupportMultipleWindows(true);
		
		webSettings.setCacheMode(WebSettings.LOAD_NORMAL); // 正常加载
		webSettings.setBlockNetworkImage(false);
		webSettings.setPluginsEnabled(true);
		webView.setWebChromeClient(new WebChromeClientRingTone());
		// Downloads are not handled in the WebView; the URL is handed to an ACTION_VIEW intent,
		// and an empty URL is ignored.
		webView.setDownloadListener(new DownloadListener() {
			@Override
			public void onDownloadStart(String url, String userAgent,
					String contentDisposition, String mimetype,
					long contentLength) {
				if (!TextUtils.isEmpty(url)) {
					Uri uri = Uri.parse(url);
					Intent intent = new Intent(Intent.ACTION_VIEW, uri);
					intent.setAction("android.intent.action.VIEW");
					// Targets the stock browser activity by class name first.
					intent.setClassName("com.android.browser",
							"com.android.browser.BrowserActivity");
					// When that browser activity cannot be resolved, clearing the component leaves
					// a plain ACTION_VIEW intent for the system to resolve.
					if (intent.resolveActivity(getPackageManager()) == null) {
						intent.setComponent(null);
					}
					startActivity(intent);
				}
			}
		});
		webView.setWebViewClient(new WebViewClientRingTone());

		// Chooses a proxy host from the current network type before any page is loaded.
		setAuthHost(webView);
	}

	private void loadUrl(String url) {
		webView.loadUrl(url);
	}

	private void showJsAlert(String message, Object result) {
	}

	private class WebChromeClientRingTone extends WebChromeClient {

		@Override
		public boolean onJsAlert(WebView view, String url, String message,
				JsResult result) {
			// Alerts, confirms and prompts all go to showJsAlert and return true, which reports
			// them to the WebView as handled.
			showJsAlert(message, result);
			return true;
		}

		@Override
		public boolean onJsConfirm(WebView view, String url, String message,
				JsResult result) {
			showJsAlert(message, result);
			return true;
		}

		@Override
		public boolean onJsPrompt(WebView view, String url, String message,
				String defaultValue, JsPromptResult result) {
			showJsAlert(message, result);
			return true;
		}

		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			super.onProgressChanged(view, newProgress);
			// Progress values from 0 to 100 are passed straight to the custom bar, which
			// onPageStarted shows and onPageFinished hides.
			progressBar.setProgress(newProgress);
		}

		@Override
		public void onReceivedTitle(WebView view, String title) {
			// The title is shortened by subString before it reaches the title bar.
			setTitle(subString(title));
			super.onReceivedTitle(view, title);
		}

	}

	private class WebViewClientRingTone extends WebViewClient {

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			progressBar.setVisibility(View.GONE);
			// Each icon shows its pressed drawable when navigation in that direction is possible,
			// and its plain drawable otherwise.
			if (!webView.canGoBack()) {
				mWebViewLeft.setImageResource(R.drawable.webview_back);
			} else {
				mWebViewLeft.setImageResource(R.drawable.webview_back_press);
			}
			if (!webView.canGoForward()) {
				mWebViewRight.setImageResource(R.drawable.webview_forward);
			} else {
				mWebViewRight
						.setImageResource(R.drawable.webview_forward_press);
			}

		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
			progressBar.setVisibility(View.VISIBLE);
		}

		@Override
		public void onReceivedError(WebView view, int errorCode,
				String description, String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Returns true on every path, so the WebView never loads a URL by itself: tel: links
			// open the dialer, other links are loaded explicitly, and an empty URL does nothing.
			if (!TextUtils.isEmpty(url)) {
				if (url.startsWith("tel:")) {
					Intent intent = new Intent(Intent.ACTION_DIAL, Uri
							.parse(url));
					startActivity(intent);
				} else {
					view.loadUrl(url);
					return true;
				}
			}
			return true;
		}

	}

	@Override
	protected void onDestroy() {
		// Destroys the WebView before the activity teardown; the null check covers a setup that
		// stopped before webView was assigned.
		if (webView != null) {
			webView.destroy();
		}
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		// Back steps through the WebView history first and leaves the screen only when no earlier
		// page remains.
		if (webView.canGoBack()) {
			webView.goBack();
		} else {
			super.onBackPressed();
		}
	}
	
	// 根据网络类型设置代理
	private void setAuthHost(WebView webView) {
		HttpClient httpclient = null;
		HttpHost proxy = null;
		// Network type codes 11, 21 and 31 share one proxy host and code 41 uses another, each
		// with empty credentials set on the WebView for that host; any other code leaves proxy
		// null.
		switch (PhoneStateUtils.checkNetworkType(this)) {
		case 11:
		case 21:
		case 31:
			Logger.d("zhenwei", "set host is 10.0.0.172");
			proxy = new HttpHost("10.0.0.172", 80);
			webView.setHttpAuthUsernamePassword("10.0.0.172", "", "", "");
			break;
		case 41:
			proxy = new HttpHost("10.0.0.200", 80);
			webView.setHttpAuthUsernamePassword("10.0.0.200", "", "", "");
			break;

		default:
			break;
		}
		BasicHttpParams params = new BasicHttpParams();
		httpclient = new DefaultHttpClient(params);
		httpclient.getParams().setParameter("http.route.default-proxy", proxy);
	}

	@Override
	public void onClick(View v) {
		// Handles clicks for the title-bar left button, which closes the screen, and for the back,
		// forward and refresh controls, which act on the WebView.
		switch (v.getId()) {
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

	/**
	 * Returns an empty string for a null or empty title, the title unchanged for eight characters
	 * or fewer, and otherwise the first eight characters followed by str_ellipsis.
	 */
	private String subString(String title) {
		String result = "";
		if (title != null && !TextUtils.isEmpty(title)) {
			result = title;
			// For example, a 10-character title keeps characters 0 to 7 and then gets the ellipsis
			// appended.
			if (title.length() > 8)
				result = title.substring(0, 8)
						+ getString(R.string.str_ellipsis);
		}
		return result;
	}

}
