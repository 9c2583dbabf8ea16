/*
 * Shows a building's news page in a WebView whose address comes from the launching intent's "url"
 * extra. initViews sets up the title bar, configures the WebView and attaches a client that sends
 * tel: links to the dialer and loads every other non-empty link inside the same view. The loading
 * dialog opened before the first load is closed when a page finishes or fails. The
 * "BuildingDetailBean" extra supplies the phone number for the call dialog and the fields of the
 * call record sent through DataCollectionUtil.
 */
package com.ralsanex.platform.newhouse;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.ralsanex.common.util.Utils;
import com.ralsanex.platform.R;
import com.ralsanex.platform.dialog.AlertDialogPhone;
import com.ralsanex.platform.newhouse.bean.BuildingDetailBean;
import com.ralsanex.platform.util.DataCollectionUtil;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class NewHouseNewsActivity extends NewHouseBaseActivity implements View.OnClickListener {
	private WebView mWebView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initViews();
	}

	private void initViews() {
		addDataLayout(R.layout.newhouse_activity_building_news);
		setTitle("楼盘动态");
		showButton(btnLeft, R.drawable.btn_back);
		btnLeft.setOnClickListener(this);
		hideButton(btnRight2);
		hideButton(btnRight1);
		mWebView = (WebView) findViewById(R.id.webview);
		mWebView.setVisibility(View.VISIBLE);
		WebSettings ws = mWebView.getSettings();
		ws.setUseWideViewPort(true);
		ws.setJavaScriptEnabled(true);
		ws.setSupportZoom(true);
		ws.setAllowFileAccess(false);
		ws.setJavaScriptCanOpenWindowsAutomatically(true);
		ws.setSupportZoom(true);
		ws.setBlockNetworkLoads(false);
		ws.setSupportMultipleWindows(true);
		ws.setCacheMode(WebSettings.LOAD_DEFAULT);
		ws.setBlockNetworkImage(false);
		ws.setPluginsEnabled(true);
		mWebView.setWebViewClient(new WebViewClient() {
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				if (!TextUtils.isEmpty(url)) {
					if (url.startsWith("tel:")) {
						Intent skip_intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
						startActivity(skip_intent);
					} else {
						view.loadUrl(url);
					}
				}
				// Returning true for every URL keeps all navigation in this handler. A tel: link
				// opens the dialer with the number filled in but does not place the call, any
				// other link is reloaded into this WebView instead of an outside browser, and an
				// empty URL is dropped.
				return true;
			};

			public void onPageFinished(WebView view, String url) {
				// Both finish and error close the loading dialog, so it does not stay up when the
				// network fails; only a finished page reveals the data layout.
				closeLoadDialog();
				showDataLayout();
			};

			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				closeLoadDialog();
				showToast("加载失败，请检测您的网络!");
			};
		});

		String url = getIntent().getStringExtra("url");
		// With no url extra, neither the dialog nor a load is started.
		if (!TextUtils.isEmpty(url)) {
			showLoadDialog();
			mWebView.loadUrl(url);
		}
	}

	private void collectionData() {
		// Nothing is sent when the extra is absent; the record's call time comes from
		// Utils.getCurFormatDate.
		Serializable ser = getIntent().getSerializableExtra("BuildingDetailBean");
		if (ser != null) {
			BuildingDetailBean detail = (BuildingDetailBean) ser;
			Map<String, String> collData = new HashMap<String, String>();
			collData.put("table", "house_loupan_call");
			collData.put("house_loupan_calltime", Utils.getCurFormatDate());
			if (detail != null) {
				collData.put("city", detail.city);
				collData.put("city_name", detail.city_cn);
				collData.put("house_loupanid_call", detail.hid);
				collData.put("loupan_name", detail.name);
			}
			DataCollectionUtil.sendLejuData(this, collData);
		}

	}

	private void initCallListener() {
		LinearLayout content = (LinearLayout) findViewById(R.id.content);
		LinearLayout btnCall = (LinearLayout) findViewById(R.id.btn_phone);
		btnCall.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Serializable ser = getIntent().getSerializableExtra("BuildingDetailBean");
				if (ser != null) {
					BuildingDetailBean detail = (BuildingDetailBean) ser;
					// The dialog gets the raw number plus a display form in which each comma
					// becomes " 转 ", e.g. "4000,123" is shown as "4000 转 123".
					AlertDialogPhone alertDailog = new AlertDialogPhone(NewHouseNewsActivity.this, detail.phone, detail.phone.indexOf(",") != -1 ? detail.phone.replace(",", " 转 ") : detail.phone);
					alertDailog.show();
					// Runs after the dialog is shown, so each tap on the call button records one
					// call event.
					collectionData();
				}
			}
		});
		content.setVisibility(View.VISIBLE);
	}

	@Override
	protected void onDestroy() {
		mWebView.destroy();
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		// Only the left title button is handled here; it closes the page.
		switch (v.getId()) {
		case R.id.title_btn_left:
			finish();
			break;

		default:
			break;
		}
	}
}
