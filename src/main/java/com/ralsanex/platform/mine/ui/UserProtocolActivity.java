/*
 * Shows the user service agreement page in a WebView under a visible title bar with a refresh
 * control. init calls initView, which configures the title bar and loads the page with
 * single-column layout and zoom turned off. It also reports the load to analytics and wires the
 * title bar's right click to reload the same WebView.
 */
package com.ralsanex.platform.mine.ui;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.ralsanex.analytics.sdk.AnalyticsAgent;
import com.ralsanex.platform.R;
import com.ralsanex.platform.base.BaseActivity;
import com.ralsanex.platform.base.BasePresenter;

public class UserProtocolActivity extends BaseActivity {

    private void initView() {
        titleLayout  = getTitleLayout();
        titleLayout.setBarVisible(true);
        titleLayout.setSubtitle("示例用户服务协议");
        titleLayout.setCenterText("刷新");

        // Declared final so the click listener below can capture this view and reload it.
        final WebView webView = (WebView) findViewById(R.id.wv_user_protocol);
        WebSettings webSettings = webView.getSettings();
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setSupportZoom(false);
        webView.loadUrl("http://my.sample.example/Web/sso/protocol");

        AnalyticsAgent.trackWebViewLoad(webView, "http://my.sample.example/Web/sso/protocol");

        titleLayout.setRightClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // Each click is tracked before the page reloads.
                AnalyticsAgent.trackViewClick(v);
                webView.reload();
            }
        });
    }


    @Override
    protected void init(Bundle savedInstanceState) {
        initView();
    }

    @Override
    protected int getRootLayoutId() {
        return R.layout.activity_user_protocol;
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }
}
