/*
 * Shows a listing-related web page in a WebView and lets page script reach native agent features.
 * onCreate reads the "title" and "url" extras and a serialized HouseBean, and takes the agent info
 * from that house. initWebView then configures and loads the page in the same way as the plain web
 * screen. The AndroidJs bridge lets the page close the screen, open the agent's shop, call the
 * agent or start an IM chat; all but closing act only when agent info is present. Back navigation
 * walks the WebView history before finishing.
 */
package cn.com.dradafen.utils.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.com.dradafen.EsfImHelper;
import cn.com.dradafen.R;
import cn.com.dradafen.agent_shop.activity.AgentShopActivity;
import cn.com.dradafen.base.BaseActivity;
import cn.com.dradafen.bean.HouseBean;
import cn.com.dradafen.bean.ImAgentBean;
import cn.com.dradafen.utils.ApiUtils;
import cn.com.dradafen.utils.StringUtils;
import cn.com.dradafen.utils.Utils;

import com.ralsanex.analytics.sdk.AnalyticsAgent;

public class WebViewVrActivity extends BaseActivity {
    private ProgressBar progressbar;
    private WebView webview;
    private String url;
    private String title;
    private HouseBean house;
    private ImAgentBean agentInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.esf_activity_webview_detail);
        title = getIntent().getStringExtra("title");
        url = getIntent().getStringExtra("url");
        house = (HouseBean) getIntent().getSerializableExtra("houseBean");
        // agentInfo stays null when there is no houseBean extra, and then every bridge call except
        // closing does nothing.
        if (house != null) {
            agentInfo = house.getAgentinfo();
        }
        progressbar = (ProgressBar) findViewById(R.id.progressbar);
        TextView title_textview = (TextView) findViewById(R.id.title_textview);
        if (!TextUtils.isEmpty(title)) {
            title_textview.setText(title);
        } else {
            title_textview.setText("详情");
        }
        // The back arrow steps through page history, while the close button finishes at once.
        findViewById(R.id.title_left).setOnClickListener(v -> {
            AnalyticsAgent.trackClick(v);
            goToBack();
        });
        findViewById(R.id.close).setOnClickListener(v -> {
            AnalyticsAgent.trackClick(v);
            finish();
        });
        initWebView();
    }

    /**
     * JavaScript, DOM storage, app cache and deferred images are set before the load; images
     * unblock when the first page finishes and stay unblocked.
     */
    private void initWebView() {
        webview = (WebView) findViewById(R.id.webview);
        webview.setWebViewClient(new WebViewClientRingTone());
        webview.setWebChromeClient(new WebChromeClientRingTone());
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setBlockNetworkImage(true);
        webview.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        webview.addJavascriptInterface(new AndroidJs(), "android");
        webview.getSettings().setDomStorageEnabled(true);//设置可以使用localStorage 

        webview.getSettings().setAppCacheMaxSize(1024 * 1024 * 8);//设置应用缓存内容的最大值
        String appCachePath = getApplicationContext().getCacheDir().getAbsolutePath();
        webview.getSettings().setAppCachePath(appCachePath);
        webview.getSettings().setAllowFileAccess(true);
        webview.getSettings().setAppCacheEnabled(true);
        webview.loadUrl(url);
        AnalyticsAgent.trackLoadUrl(webview, url);
    }

    @Override
    public void onBackPressed() {
        goToBack();
    }

    /**
     * There is no needFinish flag here, so history is always used first.
     */
    private void goToBack() {
        if (webview.canGoBack()) {
            webview.goBack();
        } else {
            finish();
        }
    }

    /**
     * Exposed to page script as window.android; these methods run on a WebView background thread.
     */
    public class AndroidJs {
        @JavascriptInterface
        public void lejuHouseDetail() {
            finish();
        }

        @JavascriptInterface
        public void lejuAgentDetail() {
            // Opens the agent's shop screen, passing the agent's rid, tpl and role as extras.
            if (agentInfo != null) {
                Intent i = new Intent(WebViewVrActivity.this, AgentShopActivity.class);
                i.putExtra("rid", agentInfo.getRid());
                i.putExtra("tpl", agentInfo.getTpl());
                i.putExtra("role", agentInfo.getRole());
                startActivity(i);
            }
        }

        @JavascriptInterface
        public void lejuCallPhone() {
            if (agentInfo != null) {
                // house is non-null here because agentInfo came from it. The community id falls
                // back to an empty string when there is no community info.
                ApiUtils.callPhone(WebViewVrActivity.this, null, agentInfo.getAgentid(), house.getId(), house.getCommunityinfo() != null ? house.getCommunityinfo().getSinaid() : "", "118");
            }
        }

        @JavascriptInterface
        public void lejuImChat() {
            if ((agentInfo != null)) {
                // The chat opener combines the community name, the room and area summary, and the
                // price. Trade type 1 shows the price with "万", so 300 gives "300万"; any other
                // type shows it per month.
                String content = "和经纪人聊聊“" + house.getCommunityname() + " " + StringUtils.buildHouseContent(house.getModel_room(), house.getModel_hall(), house.getModel_toilet(), house.getBuildingarea()) + " " + (house.getTradetype() == 1 ? house.getPrice() + "万" : house.getPrice() + "元/月") + "”这套房源吧";
                EsfImHelper.openAgentConversation(WebViewVrActivity.this, agentInfo.getIm_id(), agentInfo.getUsername(), agentInfo.getPicurl(), house, content);
            }
        }
    }

    private class WebViewClientRingTone extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            webview.getSettings().setBlockNetworkImage(false);
            progressbar.setVisibility(View.GONE);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            progressbar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        /**
         * Every navigation is decided here: tel: links start a call with the prefix removed, http
         * and https links are loaded and tracked, other schemes are dropped, and returning true
         * blocks the WebView's own handling.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (!TextUtils.isEmpty(url)) {
                if (url.startsWith("tel:")) {
                    Utils.callPhone(WebViewVrActivity.this, url.replace("tel:", ""));
                } else if (url.startsWith("http://") || url.startsWith("https://")) {
                    view.loadUrl(url);
                    AnalyticsAgent.trackLoadUrl(view, url);
                }
            }
            return true;
        }
    }

    /**
     * Each override returns the default result, so page alerts, confirms and prompts behave as
     * with a plain WebChromeClient.
     */
    private class WebChromeClientRingTone extends WebChromeClient {

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            return super.onJsAlert(view, url, message, result);
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
            return super.onJsConfirm(view, url, message, result);
        }

        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
            return super.onJsPrompt(view, url, message, defaultValue, result);
        }
    }

    /**
     * Resume and pause are forwarded to the WebView so its page activity follows the screen's
     * lifecycle.
     */
    protected void onResume() {
        super.onResume();
        webview.onResume();
    }

    protected void onPause() {
        super.onPause();
        webview.onPause();
    }

    @Override
    protected void onDestroy() {
        // Releases the WebView before the activity is torn down.
        if (webview != null) {
            webview.destroy();
        }
        super.onDestroy();
    }


}
