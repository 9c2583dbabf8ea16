/*
 * Shows a help page bundled in the app's assets inside a WebView, chosen by the From extra.
 * TAX_HELP loads the tax explanation and LOAN_HELP the loan calculation explanation, each with its
 * own subtitle and an analytics tracking call for the loaded page. Any other value, or no extras
 * at all, leaves the WebView empty.
 */
package com.ralsanex.platform.mine.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.ralsanex.analytics.sdk.AnalyticsAgent;
import com.ralsanex.platform.R;
import com.ralsanex.platform.base.BaseActivity;
import com.ralsanex.platform.base.BasePresenter;

public class ResultHelpActivity extends BaseActivity implements View.OnClickListener{
	
	/**
	 * Starts empty, so without extras neither help branch below is taken.
	 */
	private String fromType = "";
	
	private Context context;
	
	private WebView helpWebView;

	@Override
	protected int getRootLayoutId() {
		return R.layout.activity_result_help;
	}

	@Override
	protected void init(Bundle savedInstanceState) {
		
		context = this;
		Bundle intentExtras = getIntent().getExtras();
		if (null != intentExtras) {
			fromType = intentExtras.getString("From");
		}
		
		titleLayout = getTitleLayout();
		titleLayout.setBarVisible(true);
		titleLayout.setLeftClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AnalyticsAgent.trackClick(v);
				finish();
			}
		});

		helpWebView = findViewById(R.id.help_webview);
		if ("TAX_HELP".equals(fromType)) {
			titleLayout.setSubtitle("各项税费详细说明");
			String url = "file:///android_asset/taxHelp.html";
			helpWebView.loadUrl(url);
			AnalyticsAgent.trackWebView(helpWebView, url);
		} else if ("LOAN_HELP".equals(fromType)) {
			titleLayout.setSubtitle("贷款计算说明");
			String url = "file:///android_asset/fd_help.html";
			helpWebView.loadUrl(url);
			AnalyticsAgent.trackWebView(helpWebView, url);
		}
	}

	@Override
	protected BasePresenter initPresenter() {
		return null;
	}

	@Override
	public void onClick(View v) {
		AnalyticsAgent.trackClick(v);
		if (v.getId() == R.id.title_back_tv) {
			finish();
		}
	}

}
