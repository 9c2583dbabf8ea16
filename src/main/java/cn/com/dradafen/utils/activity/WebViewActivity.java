/*
 * Shows a web page in a WebView with a title taken from intent extras, and its back navigation
 * walks the WebView history before closing the screen. onCreate reads the "housetitle",
 * "houseurl", "needFinish" and "autoTitle" extras. It then configures JavaScript, DOM storage, the
 * app cache and deferred network images, and only after that loads the URL. The inner
 * WebViewClient drives the progress bar, unblocks images when a page finishes, and routes every
 * link click itself. Page script can close the screen through the "android" bridge. A share path
 * fetches the same URL again with Jsoup on an AsyncTask and hands back a ShareBean with a title
 * and a short summary through a callback.
 */
package cn.com.dradafen.utils.activity;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.com.dradafen.R;
import cn.com.dradafen.base.TitleActivity;
import cn.com.dradafen.bean.ShareBean;
import cn.com.dradafen.utils.AndroidBug5497Workaround;
import cn.com.dradafen.utils.Utils;

import com.ralsanex.analytics.sdk.AnalyticsAgent;

import java.io.IOException;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

public class WebViewActivity extends TitleActivity implements View.OnClickListener {

    private ImageView title_right;
    private ProgressBar progressbar;
    public WebView webview;
    private ShareBean shareBean;
    private String housetitle;
    private boolean isShare;
    private String houseurl;
    private final int currentPage = 0;
    private boolean needFinish;

    /**
     * Settings, clients and the JS bridge are all attached before loadUrl at the end, so they
     * already apply to the first page.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.esf_activity_webview_detail);
        AndroidBug5497Workaround.assistActivity(this, Utils.dp2px(this, 25));
        housetitle = getIntent().getStringExtra("housetitle");
        houseurl = getIntent().getStringExtra("houseurl");
        needFinish = getIntent().getBooleanExtra("needFinish", false);
        boolean autoTitle = getIntent().getBooleanExtra("autoTitle", true);
        TextView title_textview = (TextView) findViewById(R.id.title_textview);
        title_right = (ImageView) findViewById(R.id.title_right1);
        // A missing or empty extra falls back to the fixed "详情" text, which the page's document
        // title may replace later.
        if (!TextUtils.isEmpty(housetitle)) {
            title_textview.setText(housetitle);
        } else {
            title_textview.setText("详情");
        }
        findViewById(R.id.title_left).setOnClickListener(this);
        findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                AnalyticsAgent.trackClick(v);
                finish();
            }
        });
        webview = (WebView) findViewById(R.id.webview);
        webview.setWebViewClient(new WebViewClientRingTone());
        progressbar = (ProgressBar) findViewById(R.id.progressbar);
        webview.getSettings().setJavaScriptEnabled(true);
        // Network images stay blocked while a page loads so the text can render first;
        // onPageFinished lifts the block and nothing sets it again, so later pages load images
        // right away.
        webview.getSettings().setBlockNetworkImage(true);
        webview.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        // Page script sees this object as window.android and can call android.closepage().
        webview.addJavascriptInterface(new AndroidJs(), "android");
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView webView, String title) {
                super.onReceivedTitle(webView, title);
                // autoTitle defaults to true, and a non-empty housetitle extra always wins over
                // the document title.
                if (autoTitle && TextUtils.isEmpty(housetitle)) {
                    title_textview.setText(title);
                }
            }
        });

        webview.getSettings().setDomStorageEnabled(true);//设置可以使用localStorage 

        webview.getSettings().setAppCacheMaxSize(1024 * 1024 * 8);//设置应用缓存内容的最大值
        String appCachePath = getApplicationContext().getCacheDir().getAbsolutePath();
        webview.getSettings().setAppCachePath(appCachePath);
        webview.getSettings().setAllowFileAccess(true);
        webview.getSettings().setAppCacheEnabled(true);
        // When isShare is true, tapping the share icon runs getHTML, which starts the background
        // fetch of the page for share text.
        if (isShare) {
            title_right.setVisibility(View.VISIBLE);
            title_right.setBackgroundDrawable(getResources().getDrawable(R.mipmap.esf_icon_share));
            title_right.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    AnalyticsAgent.trackClick(v);
                    runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            getHTML(houseurl);
                        }
                    });

                }
            });
        } else {
            title_right.setVisibility(View.GONE);
        }
        webview.loadUrl(houseurl);
        AnalyticsAgent.trackLoadUrl(webview,houseurl);
    }

    private void setShareContent(ShareBean shareBean) {

    }

    /**
     * Shows the progress bar from page start to page finish and decides every navigation itself
     * instead of letting the WebView follow links.
     */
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

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (!TextUtils.isEmpty(url)) {
                if (url.startsWith("tel:")) {
                    Utils.callPhone(WebViewActivity.this, url.replace("tel:", ""));
                } else if (url.startsWith("http://") || url.startsWith("https://")) {
                    view.loadUrl(url);
                    AnalyticsAgent.trackLoadUrl(view,url);
                }
            }
            return true;
        }

    }

    /**
     * Being static, the task holds no activity reference; the caller must set the handler before
     * execute for a result to arrive.
     */
    static class HttpTask extends AsyncTask<ShareBean, Integer, ShareBean> {
        private final String url;
        private final ShareBean bean = new ShareBean();

        public HttpTask(String url) {
            this.url = url;
        }

        public void setTaskHandler(HttpTaskHandler taskHandler) {
            this.taskHandler = taskHandler;
        }

        private HttpTaskHandler taskHandler;

        public interface HttpTaskHandler {
            void taskSuccessful(ShareBean share);

            void taskFailed();
        }

        @Override
        protected ShareBean doInBackground(ShareBean... params) {
            Document doc;
            try {
                doc = Jsoup.connect(url).get();
                String title = doc.title();
                Elements content = doc.getElementsByClass("news_content");
                String share_content;
                // Text over 21 characters is cut to its first 20, trimmed, and gets "..." added,
                // so 30 characters become 20 plus "...". Text of exactly 21 characters is kept
                // whole.
                if (content.text().length() > 21) {
                    share_content = content.text().substring(0, 20).trim() + "...";
                } else {
                    share_content = content.text().trim();
                }
                bean.setTitle(title);
                bean.setContent(share_content);
            } catch (IOException e) {
                e.printStackTrace();
            }
            return bean;
        }

        @Override
        protected void onPostExecute(ShareBean result) {
            // Success hinges only on a non-null title; the bean passed on is the same object as
            // result.
            if ((result != null) && (result.getTitle() != null)) {
                if (taskHandler != null) {
                    taskHandler.taskSuccessful(bean);
                }
            } else {
                if (taskHandler != null) {
                    taskHandler.taskFailed();
                }
            }
            super.onPostExecute(result);
        }

    }

    @Override
    public void onBackPressed() {
        goToBack();
    }

    @Override
    public void onClick(View v) {
        AnalyticsAgent.trackClick(v);
        int i = v.getId();
        if (i == R.id.title_left) {
            goToBack();

        } else if (i == R.id.title_right) {
            finish();

        }
    }

    /**
     * When needFinish is true, the screen closes at once even if there is history; otherwise one
     * page is popped.
     */
    private void goToBack() {
        if (!needFinish && webview.canGoBack()) {
            webview.goBack();
        } else {
            finish();
        }
    }

    public class AndroidJs {
        @JavascriptInterface
        public void closepage() {
            finish();
        }
    }

    /**
     * Runs the fetch asynchronously; on success the result is stored in shareBean and passed to
     * setShareContent, and on failure nothing happens.
     */
    private void getHTML(final String url) {
        HttpTask task = new HttpTask(url);
        task.setTaskHandler(new HttpTask.HttpTaskHandler() {

            @Override
            public void taskSuccessful(ShareBean share) {
                shareBean = share;
                if (shareBean != null) {
                    setShareContent(shareBean);
                }

            }

            @Override
            public void taskFailed() {

            }
        });
        // The ShareBean given here is not read by doInBackground.
        task.execute(new ShareBean());
    }

    /**
     * Forwarding the activity's resume and pause to the WebView resumes or pauses its page
     * activity along with the screen.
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
