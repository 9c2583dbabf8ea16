/*
 * Shows a document named by the "url" intent extra. readIntentExtras fills the fields, initView
 * sets the title and builds either a plain reload button or a popup menu, and initData passes the
 * URL with tracking parameters to loadDocument. A URL with a PDF suffix is downloaded by
 * DownloadTask into the app's external "PDF" directory and, once complete, rendered by showPdf.
 * Any other URL is handed to another activity through ACTION_VIEW. The reload button and the
 * menu's reload item repeat the same loadDocument call, and the menu's share item builds a Share
 * from url plus the same tracking parameters.
 */
package com.ralsanex.platform;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.dradafen.R;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.ralsanex.analytics.sdk.AnalyticsAgent;
import com.ralsanex.platform.base.BaseActivity;
import com.ralsanex.platform.base.BasePresenter;
import com.ralsanex.platform.common.bean.Share;
import com.ralsanex.platform.util.DownloadTask;
import com.ralsanex.platform.util.ShareHelper;
import com.ralsanex.platform.widget.ActionItem;
import com.ralsanex.platform.widget.ActionItemAdapter;
import com.ralsanex.platform.widget.LoadLayout;
import com.platform.lib.util.Logger2;
import com.platform.lib.util.StringUtils2;
import com.platform.lib.util.ToastUtils;
import com.ralsanex.platform.lib.util.ViewUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * PDF文档查看页面
 */
public class PDFViewActivity extends BaseActivity {

    @BindView(R.id.top_title)
    TextView top_title;
    @BindView(R.id.tv_reload)
    TextView tv_reload;
    @BindView(R.id.iv_more)
    ImageView iv_more;
    @BindView(R.id.mCloseBack)
    TextView mCloseBack;
    @BindView(R.id.web_title_layout)
    View web_title_layout;
    @BindView(R.id.mWebViewLeft)
    TextView mWebViewLeft;
    @BindView(R.id.webLoadLayout)
    LoadLayout webLoadLayout;

    private String comeFrom = ""; // 某种来源,比如从活动界面跳过来
    private String title = "";
    private boolean appendParams = true;
    /**
     * Both url and currentUrl start as the "url" extra; currentUrl decides PDF handling, the file
     * name and what reload loads, while url is the base for the shared link.
     */
    private String url;
    private String currentUrl;
    private String defaultTitle = "";
    private String shareSummary = "";
    /**
     * Passed to setResult only when the left title button goes back (0x0101 is 257); closing
     * through mCloseBack sets no result.
     */
    private int resultCode = 0x0101;
    /**
     * Read from the "share" extra, defaulting to true; true builds the popup menu with reload and
     * share, false shows only the plain reload button.
     */
    private boolean shareEnabled;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getRootLayoutId() {
        return R.layout.activity_webviewlejulo;
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    /**
     * The path is chosen by currentUrl but the request goes to targetUrl, so the saved file is
     * named after the bare URL while the download carries the added query.
     */
    private void loadDocument(String targetUrl) {
        if (TextUtils.isEmpty(targetUrl)) {
            return;
        }

        if (isPdfUrl(currentUrl)) {

            File downloadDir = mContext.getExternalFilesDir("PDF");

            if (!downloadDir.exists()) {
                downloadDir.mkdirs();
            }

            String[] splitStr = currentUrl.split("/");

            // The file name is the text after the last slash, so a query string stays in the name.
            // The suffix is checked on currentUrl, before the tracking parameters, so a URL ending in
            // ".pdf?a=b" never reaches this branch.
            String path = downloadDir.getAbsolutePath() + File.separator + splitStr[splitStr.length - 1];

            DownloadTask downloadTask = new DownloadTask(new DownloadTask.DownloadListener2() {
                @Override
                public void onStart() {
                    webLoadLayout.showLoading();
                }

                @Override
                public void onProgress(int rate) {

                }

                @Override
                public void onComplete(String filePath) {
                    // showPdf runs before hideAll; if the file is missing it returns without
                    // rendering, and the loading layer is still hidden.
                    showPdf(filePath);
                    webLoadLayout.hideAll();
                }

                @Override
                public void onError() {

                }
            });

            downloadTask.execute(targetUrl, path);

        } else {
            // A non-PDF URL leaves this screen open and starts whichever activity handles a view
            // intent for it.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(targetUrl)));
        }
    }

    private boolean isPdfUrl(String url) {
        // Only the exact lower or upper case suffix matches: "a.pdf" and "a.PDF" give true,
        // "a.Pdf" gives false.
        if (url.endsWith(".pdf") || url.endsWith(".PDF")) {
            return true;
        }
        return false;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // mContext is set first because loadDocument and the blank-URL toast use it.
        mContext = this;
        // Extras must be read before initView, since initMoreMenu checks shareEnabled and
        // setTitleText uses title.
        readIntentExtras();
        initView();
        initData();
    }

    /**
     * Returns the URL with three fixed tracking pairs added, unless it is blank, appending is
     * switched off by the boolean extra, or currentUrl is a local file URL.
     */
    private String appendTrackingParams(String targetUrl) {
        if (StringUtils2.isBlank(targetUrl)) {
            return targetUrl;
        }
        if (!appendParams) return targetUrl;
        if (currentUrl.startsWith("file:///")) {
            return targetUrl;
        } else {
            targetUrl = appendQueryParam(targetUrl, "ljmf_source", "android");
            targetUrl = appendQueryParam(targetUrl, "ljmf_ln", "ljmf_h5");
            targetUrl = appendQueryParam(targetUrl, "ljmf_s", "yd_kdlj");
            return targetUrl;
        }
    }

    /**
     * Adds param=value unless that name already follows a "?" or "&", so repeated reloads do not
     * stack duplicates; the value is added as given, without encoding.
     */
    private String appendQueryParam(String url, String param, String value) {
        if (StringUtils2.isBlank(url)) return url;
        if (url.indexOf("?" + param + "=") == -1 && url.indexOf("&" + param + "=") == -1) {
            // The parameter goes before a "#" fragment, and "&" is used when a "?" precedes it.
            int hashIndex = url.indexOf("#");
            String fragment = hashIndex == -1 ? "" : url.substring(hashIndex);
            String base = hashIndex == -1 ? url : url.substring(0, hashIndex);
            if (base.indexOf("?") != -1) {
                return base + "&" + param + "=" + value + fragment;
            } else {
                return base + "?" + param + "=" + value + fragment;
            }
        } else {
            return url;
        }
    }

    private void readIntentExtras() {
        comeFrom = getIntent().getStringExtra("come_from"); // from activity
        title = getIntent().getStringExtra("title"); // title of the page
        appendParams = getIntent().getExtras().getBoolean("", true);
        shareEnabled = getIntent().getBooleanExtra("share", true); // 分享功能
        url = currentUrl = getIntent().getStringExtra("url"); // original url
    }

    protected void initData() {
        setTitleText(title);



        // The title is set before this check, so a missing URL still shows its title alongside the
        // toast.
        if (StringUtils2.isBlank(currentUrl)) {
            ToastUtils.getInstance().showResource(mContext, R.string.url_is_blank);
            return;
        }

        loadDocument(appendTrackingParams(currentUrl));

    }

    protected void initView() {
        initMoreMenu();
        setTitleText(title);
    }

    /**
     * The generated binding routes these four ids here; webLoadLayout matches no case below, so
     * its clicks do nothing.
     */
    @OnClick({R.id.mCloseBack, R.id.mWebViewLeft, R.id.tv_reload, R.id.webLoadLayout})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_reload:
                Logger2.log("webview reload");
                loadDocument(appendTrackingParams(currentUrl));
                break;
            case R.id.mWebViewLeft:
                // The result is set before going back so the caller receives 257.
                setResult(resultCode);
                super.onBackPressed();
                break;
            case R.id.mCloseBack:
                finish();
                break;
        }
    }


    private void setTitleText(String t) {
        // Guarded because top_title becomes null once the bindings are cleared.
        if (top_title != null) {
            top_title.setText(t);
        }
    }

    private void initMoreMenu() {
        if (!shareEnabled) {
            tv_reload.setVisibility(View.VISIBLE);
            iv_more.setVisibility(View.GONE);
        } else {
            tv_reload.setVisibility(View.GONE);
            iv_more.setVisibility(View.VISIBLE);
            View moreView = LayoutInflater.from(this).inflate(R.layout.action_item_menu_layout, null);
            ListView listView = (ListView) moreView.findViewById(R.id.list_item);
            List<ActionItem> data = new ArrayList<ActionItem>();
            data.add(new ActionItem(getString(R.string.str_reload), R.drawable.facebook_icon, ActionItem.ActionType.RELOAD));
            data.add(new ActionItem(getString(R.string.str_share), R.drawable.weixin_icon, ActionItem
                    .ActionType.SHARE));
            final ActionItemAdapter adapter = new ActionItemAdapter(this, data);
            listView.setAdapter(adapter);

            // The popup is action_item_menu_width wide and as tall as its list; the last argument
            // makes it focusable.
            final PopupWindow popupWindow = new PopupWindow(moreView, getResources().getDimensionPixelSize(R.dimen
                    .action_item_menu_width),
                    ViewGroup.LayoutParams.WRAP_CONTENT, true);
            // With outside touches, focus and a background drawable set, a tap outside the popup
            // closes it.
            popupWindow.setOutsideTouchable(true);
            popupWindow.setTouchable(true);
            popupWindow.setFocusable(true);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());

            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    AnalyticsAgent.trackItemClick(parent, view, position);
                    // The item is looked up by position, so the order in which data was filled
                    // decides which row reloads and which shares.
                    ActionItem actionItem = adapter.getItems().get(position);
                    ActionItem.ActionType type = actionItem.getAction();
                    switch (type) {
                        case RELOAD:
                            // The reload item closes the popup and reloads the document.
                            popupWindow.dismiss();
                            loadDocument(appendTrackingParams(currentUrl));
                            break;

                        case SHARE:
                            popupWindow.dismiss();
                            // Sharing builds on url rather than currentUrl, under the same
                            // tracking rules as loading.
                            String trackinUrl = appendTrackingParams(url);
                            if (!TextUtils.isEmpty(trackinUrl)) {
                                Share share = new Share();

                                // The title falls back to defaultTitle when the extra is empty;
                                // the summary uses the fixed phrase only when that fallback is
                                // empty too, and shareSummary otherwise.
                                share.title = TextUtils.isEmpty(title) ? defaultTitle : title;
                                share.summary = TextUtils.isEmpty(share.title) ? "安家买房" : shareSummary;
                                share.linkUrl = trackinUrl;

                                new ShareHelper(mContext).showShareMenu(share);
                            }
                            break;


                        default:
                            break;
                    }

                }
            });
            iv_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AnalyticsAgent.trackViewClick(v);
                    // 菜单右边缘与屏幕右侧留出小边距
                    int targetx = ViewUtil.getScreenWidth(mContext) - getResources().getDimensionPixelSize(R.dimen
                    .action_item_menu_width) - getResources().getDimensionPixelSize(R.dimen.common_margin_small);
                    popupWindow.showAsDropDown(web_title_layout, targetx, 0);
                }
            });
        }
    }

    /**
     * Renders the file in the layout's PDFView, opening at page index 0, scrolling vertically,
     * with annotations, a scroll handle and a spacing of 10 between pages; the listeners only log.
     */
    private void showPdf(String filePath) {

        File file = new File(filePath);
        if (!file.exists()) {
            return;
        }

        PDFView pdfView = (PDFView) findViewById(R.id.pdfView);

        pdfView.fromFile(file)
                .defaultPage(0)
                .onPageChange(new OnPageChangeListener() {
                    @Override
                    public void onPageChanged(int pageNumber, int pageCount) {
                        Logger2.d(TAG, "onPageChanged: page "+pageNumber);
                    }
                })
                .swipeHorizontal(false)
                .enableAnnotationRendering(true)
                .onLoad(new OnLoadCompleteListener() {
                    @Override
                    public void loadComplete(int pageCount) {
                        Logger2.d(TAG, "loadComplete: nbPages " + pageCount);
                    }
                })
                .scrollHandle(new DefaultScrollHandle(this))
                .spacing(10)
                .onPageError(new OnPageErrorListener() {
                    @Override
                    public void onPageError(int page, Throwable t) {
                        Logger2.d(TAG, "onPageError: Cannot load page" + page);
                    }
                })
                .load();
    }

}
