/*
 * Loads the page named by the "url" extra into a WebView with JavaScript enabled, adding a
 * source=android query parameter through dealUrl to that URL and to every link that is followed.
 * MyWebviewCient keeps navigation inside this WebView, except for tel: links, which open the
 * dialer, and shows the progress bar while a page loads. MyChromeClient swaps the WebView for a
 * fullscreen custom view when a page asks for one, and the back key or the left button swaps it
 * back. Downloads are passed to an external app through ACTION_VIEW.
 */
package com.ralsanex.platform.preferential;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import cn.com.dradafen.utils.Logger;
import com.ralsanex.platform.R;
import com.ralsanex.platform.assessment.WeiboShareActivity;

public class VideoWebViewAct extends WeiboShareActivity implements View.OnClickListener {

	private FrameLayout frameLayout = null;
	private WebView webView = null;
	private WebViewProgressBar progressBar;
	private WebChromeClient chromeClient = null;
	/**
	 * View supplied by the page for fullscreen; it is non-null exactly while it replaces the
	 * WebView in frameLayout.
	 */
	private View myView = null;
	private WebChromeClient.CustomViewCallback myCallBack = null;
	/**
	 * Start URL from the Intent, rewritten by dealUrl before it is loaded.
	 */
	private String vedioUrl = null;

	private View mHeader;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.addDataLayout(R.layout.video_webview_layout, true);
		// The Intent must carry extras, because getExtras() is used without a null check.
		vedioUrl = this.getIntent().getExtras().getString("url");
		frameLayout = (FrameLayout) findViewById(R.id.framelayout);
		mHeader = findViewById(R.id.header);
		progressBar = (WebViewProgressBar) findViewById(R.id.scan_code_progress);
		webView = (WebView) findViewById(R.id.webview);

		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.setWebViewClient(new MyWebviewCient());
		chromeClient = new MyChromeClient();
		webView.setWebChromeClient(chromeClient);
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);// 不使用缓存数据
		webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
		webView.setHorizontalScrollBarEnabled(false);
		webView.setVerticalScrollBarEnabled(false); // 去除滚动条
		// Adds an extra token to the default user agent and keeps the platform's own string.
		String user_agent = webView.getSettings().getUserAgentString();
		user_agent += " Rong/2.0";
		webView.getSettings().setUserAgentString(user_agent);

		webView.getSettings().setSupportZoom(false);
		webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		webView.getSettings().setLoadWithOverviewMode(true);
		// Downloads are not saved here; the URL goes to whichever app handles ACTION_VIEW for it.
		webView.setDownloadListener(new DownloadListener() {

			@Override
			public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
				if (!TextUtils.isEmpty(url)) {
					Uri uri = Uri.parse(url);
					Intent intent = new Intent(Intent.ACTION_VIEW, uri);
					startActivity(intent);
				}
			}
		});

		vedioUrl = dealUrl(vedioUrl);
		Logger.d("vediowebview", vedioUrl);
		webView.loadUrl(vedioUrl);
		// After the activity is recreated, the saved back/forward history is restored over the
		// start page that was just loaded.
		if (savedInstanceState != null)
			webView.restoreState(savedInstanceState);
		
		this.showButton(btnLeft, R.drawable.btn_back);
		btnLeft.setOnClickListener(this);

	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Stores the WebView history so that onCreate can restore it.
		webView.saveState(outState);
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.title_btn_left:
			// Leaves fullscreen first; onHideCustomView does nothing when no custom view is shown.
			chromeClient.onHideCustomView();
			finish();
			break;
		default:
			break;
		}

	}

	@Override
	public void onBackPressed() {
		// While a custom view is shown, back only leaves fullscreen; otherwise it closes the
		// activity as usual.
		if (myView == null) {
			super.onBackPressed();
		} else {
			chromeClient.onHideCustomView();
		}

	}

	public class MyChromeClient extends WebChromeClient {

		@Override
		public void onReceivedTitle(WebView view, String title) {
			if (!TextUtils.isEmpty(title)) {
				// Titles longer than 8 characters are cut to the first 7 plus "...", e.g.
				// "ABCDEFGHIJ" becomes "ABCDEFG..."; titles of 8 or fewer are kept, and the
				// shortened title is also what super receives.
				if (title.length() > 8) {
					title = title.substring(0, 7) + "...";
				}
				setTitle(title);
			}
			super.onReceivedTitle(view, title);
		}

		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			super.onProgressChanged(view, newProgress);
			progressBar.setProgress(newProgress);
		}

		@Override
		public void onShowCustomView(View view, CustomViewCallback callback) {
			// Only one custom view is shown at a time; a second request is turned down at once
			// through its callback.
			if (myView != null) {
				callback.onCustomViewHidden();
			} else {
				// The WebView is detached so the custom view fills the frame; the black background
				// and the hidden header make up the fullscreen look.
				frameLayout.removeView(webView);
				frameLayout.addView(view);
				myView = view;
				myCallBack = callback;
				frameLayout.setBackgroundColor(0xff000000);// 黑色背景
				mHeader.setVisibility(View.INVISIBLE);
			}
		}

		@Override
		public void onHideCustomView() {
			if (myView != null) {
				frameLayout.removeView(myView);
				myView = null;
				frameLayout.addView(webView);
				// The WebView is back in the frame before the page is told through the stored
				// callback that fullscreen has ended.
				myCallBack.onCustomViewHidden();
				frameLayout.setBackgroundColor(0xffffffff);
				mHeader.setVisibility(View.VISIBLE);
			}
		}

		@Override
		public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
			Logger.d("videowebview", consoleMessage.message() + " at " + consoleMessage.sourceId() + ":" + consoleMessage.lineNumber());
			return super.onConsoleMessage(consoleMessage);
		}

	}

	@SuppressLint("NewApi")
	public class MyWebviewCient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			if (!TextUtils.isEmpty(url)) {
				if (url.startsWith("tel:")) {
					Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
					startActivity(intent);
				} else {
					view.loadUrl(dealUrl(url));
				}
			}
			return true;
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			// The bar is hidden when a page finishes and shown again when the next one starts.
			progressBar.setVisibility(View.GONE);
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
			progressBar.setVisibility(View.VISIBLE);
		}

	}

	@Override
	protected void onDestroy() {
		// Frees the WebView's resources when the activity is destroyed.
		if (webView != null) {
			webView.destroy();
		}
		super.onDestroy();
	}

	private String dealUrl(String url) {
		if (!TextUtils.isEmpty(url)) {
			if (url.indexOf("source=") == -1) {
				if (url.indexOf("?") != -1) {
					url += "&source=android";
				} else {
					url += "?source=android";
				}
			}
		}
		return url;
	}

	/**
	 * Exposes obj to page scripts under name; the WebView makes it visible to pages from the next
	 * page load onward.
	 */
	public void addJavaScriptMap(Object obj, String name) {
		webView.addJavascriptInterface(obj, name);
	}
}
