/*
 * Hosts a WebView screen that loads a URL passed in the launching intent, keeps the WebView's
 * cookies in step with the login state, and can return a result to its caller. init reads the
 * extras, configures the view and menu, then syncs cookies and loads the URL with tracking query
 * parameters appended. The WebViewClient intercepts tel:, PDF and custom-scheme links, and it
 * closes the screen with a result when a callback page on the portal host finishes loading. The
 * WebChromeClient drives the progress bar, the title and the image file chooser. A login-state
 * listener, registered in initView and removed in onDestroy, re-syncs cookies and reloads the
 * page.
 */
package com.ralsanex.platform;

import android.annotation.TargetApi;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.dradafen.R;

import com.ralsanex.analytics.sdk.AnalyticsAgent;
import com.ralsanex.platform.event.VisibilityListener;
import com.ralsanex.platform.base.BaseActivity;
import com.ralsanex.platform.base.BasePresenter;
import com.ralsanex.platform.share.StringCodec;
import com.ralsanex.platform.util.UrlRouter;
import com.ralsanex.platform.widget.ActionItem;
import com.ralsanex.platform.widget.ActionItem.ActionType;
import com.ralsanex.platform.widget.ActionItemAdapter;
import com.ralsanex.platform.widget.LoadLayout;
import com.platform.lib.util.DensityUtils2;
import com.platform.lib.util.StringUtils2;
import com.platform.lib.util.ToastUtils;
import com.ralsanex.platform.lib.util.ViewUtil;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WebViewActivityNew extends BaseActivity {

    /**
     * The view fields are filled by the generated binding class after the layout is inflated, so
     * they are null before binding and after unbind; the client callbacks check for null for that
     * reason.
     */
    @BindView(2131302578)
    ProgressBar web_progress;
    @BindView(2131302583)
    WebView webView;
    @BindView(2131301059)
    View title_layout;
    @BindView(2131302575)
    TextView mCloseBack;
    @BindView(R.id.tv_left_btn)
    TextView mWebViewLeft;
    @BindView(2131302123)
    TextView tv_reload;
    @BindView(2131298645)
    ImageView iv_more;
    @BindView(2131301133)
    TextView top_title;
    @BindView(R.id.webLoadLayout)
    LoadLayout webLoadLayout;
    /**
     * These defaults are overwritten by readIntentExtras, which stores null for any string extra
     * that is missing.
     */
    private String titleText = "";
    private String comeFrom = "";
    private String url;
    /**
     * When true, the header shows the more-menu icon with refresh and share items instead of the
     * plain reload text.
     */
    private boolean share;
    private boolean trackingEnabled = true;
    private ValueCallback<Uri> filePathCallback;
    private ValueCallback<Uri[]> filePathsCallback;
    /**
     * Request code passed to startActivityForResult in openImageChooser and matched again in
     * onActivityResult.
     */
    private final static int FILECHOOSER_W = 1;
    /**
     * Result code given to the caller when the portal callback page completes, or when the left
     * button leaves the screen with no history left.
     */
    private int resultCodeOk = 0x101;
    /**
     * Static, so the last intercepted tel: link is shared by every instance of this activity.
     */
    private static String pendingTelUrl = "";
    /**
     * Target file handed to camera apps; it becomes the chosen file when the chooser returns OK
     * without a data intent.
     */
    private Uri cameraImageUri;
    /**
     * 登录成功时间
     */
    private long loginTime;
    /**
     * The anonymous listener keeps a reference to this activity, which is why onDestroy
     * unregisters it from the login manager.
     */
    private VisibilityListener loginStateListener = new VisibilityListener() {
        @Override
        public void onVisibilityChanged(boolean visible) {
            // Reloads only when a page URL exists, so the reload sends the freshly written
            // cookies.
            if (visible && webView != null && !TextUtils.isEmpty(url)) {
                // 登录成功，重新同步Cookies
                syncCookies(mContext);
                webView.reload();
            }
        }
    };
    private WebViewClient webViewClient = new WebViewClient() {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (mCloseBack != null && webView != null) {
                // The close button is shown only while the WebView has history to go back through.
                mCloseBack.setVisibility(webView.canGoBack() ? View.VISIBLE : View.GONE);
                Uri uri = Uri.parse(url);
                // Matches the portal host and a last path segment of callbackAdd; for example, a
                // URL ending in /order/callbackAdd?x=1 matches, because query parameters are not
                // part of the path.
                if ("my.portal.example".equals(uri.getHost()) && "callbackAdd".equals(uri.getLastPathSegment())) {
                    try {
                        // evaluateJavascript exists only from KitKat on; on older devices this
                        // branch does nothing and the screen stays open.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                            view.evaluateJavascript("document.body.innerHTML;", new ValueCallback<String>() {
                                @Override
                                public void onReceiveValue(String html) {
                                    // The screen closes with resultCodeOk only when the launching
                                    // intent carried a non-empty author extra; the page HTML
                                    // passed in does not affect the decision.
                                    String author = getIntent().hasExtra("author") ? getIntent().getStringExtra("author")
                                            : "";
                                    if (TextUtils.isEmpty(author)) {
                                        return;
                                    }
                                    setResult(resultCodeOk);
                                    finish();
                                }
                            });
                        }
                    } catch (Exception e) {
                        // Any exception raised while starting the script closes the screen without
                        // setting a result.
                        finish();
                    }
                }
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true tells the WebView not to load the URL itself, so empty URLs are
            // dropped.
            if (TextUtils.isEmpty(url)) {
                return true;
            }

            if (url.startsWith("tel:")) {
                // tel: links are stored rather than opened, and the WebView does not navigate to
                // them.
                pendingTelUrl = url;
                return true;
            }
            if (isPdfUrl(url)) {
                // PDF links are loaded explicitly and reported to analytics, and true stops the
                // WebView from loading them a second time.
                webView.loadUrl(url);
                AnalyticsAgent.trackLoadUrl(webView, url);
                return true;
            }
            if (url.startsWith("lejuplatform")) {
                // Links that start with the app's custom scheme are handed to the router instead
                // of the WebView.
                UrlRouter.routeLink(mContext, url);
                return true;
            }

            return super.shouldOverrideUrlLoading(view, url);
        }

        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Same rules as the String overload, applied to the request-based callback that newer
            // WebView versions call; both overloads need to change together.
            String url = request.getUrl().toString();
            if (TextUtils.isEmpty(url)) {
                return true;
            }

            if (url.startsWith("tel:")) {
                pendingTelUrl = url;
                return true;
            }
            if (isPdfUrl(url)) {
                webView.loadUrl(url);
                AnalyticsAgent.trackLoadUrl(webView, url);
                return true;
            }
            if (url.startsWith("lejuplatform")) {
                UrlRouter.routeLink(mContext, url);
                return true;
            }

            return super.shouldOverrideUrlLoading(view, request);
        }
    };
    private WebChromeClient chromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (!isFinishing() && web_progress != null) {
                // At 100 the bar is hidden; any other value shows it and sets its progress.
                if (newProgress == 100) {
                    web_progress.setVisibility(View.GONE);
                } else {
                    web_progress.setVisibility(View.VISIBLE);
                    web_progress.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            if (isFinishing()) {
                return;
            }
            if (!TextUtils.isEmpty(title)) {
                // A non-empty page title replaces both the header text and titleText; empty titles
                // leave the intent's title in place.
                setTitleText(title);
                titleText = title;
            }
            super.onReceivedTitle(view, title);
        }

        @Override
        public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> filePathsCallback,
                WebChromeClient.FileChooserParams fileChooserParams) {
            // The callback is kept until onActivityResult delivers the chosen files; returning
            // true tells the WebView that the app will answer it.
            WebViewActivityNew.this.filePathsCallback = filePathsCallback;
            openImageChooser();
            return true;
        }
    };

    /**
     * 给url追加追踪参数。
     *
     * @param url url
     * @return 追加参数后的url
     */
    private String appendTrackingParams(String url) {
        String resultUrl = url;
        if (!StringUtils2.isBlank(url) && trackingEnabled) {
            resultUrl = appendQueryParam(resultUrl, "ljmf_source", "android");
            resultUrl = appendQueryParam(resultUrl, "ljmf_ln", "ljmf_h5");
            resultUrl = appendQueryParam(resultUrl, "ljmf_s", "yd_kdlj");
        }
        return resultUrl;
    }

    /**
     * 若给定url没有指定的查询参数，则追加该参数。
     *
     * @param url   指定url
     * @param key   查询参数键
     * @param value 查询参数值
     * @return 处理后的url
     */
    private String appendQueryParam(String url, String key, String value) {
        if (StringUtils2.isBlank(url)) {
            return url;
        }
        //没有tracking参数的时候，添加
        if (url.indexOf("?" + key + "=") == -1 && url.indexOf("&" + key + "=") == -1) {
            int hashIndex = url.indexOf("#");
            String fragment = hashIndex == -1 ? "" : url.substring(hashIndex);
            String base = hashIndex == -1 ? url : url.substring(0, hashIndex);
            if (base.indexOf("?") != -1) {
                url = base + "&" + key + "=" + value + fragment;
            } else {
                url = base + "?" + key + "=" + value + fragment;
            }
        }

        return url;
    }

    private void readIntentExtras() {
        // These must be read before initView, which uses share for the menu and url for the first
        // load.
        comeFrom = getIntent().getStringExtra("come_from");
        titleText = getIntent().getStringExtra("title");
        share = getIntent().getBooleanExtra("share", false);
        url = getIntent().getStringExtra("url");
    }

    private void disableFileUriExposure() {
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            builder.detectFileUriExposure();
        }
    }

    private void initMoreMenu() {
        // Without sharing, only the reload text is shown and no popup is built.
        if (!share) {
            tv_reload.setVisibility(View.VISIBLE);
            iv_more.setVisibility(View.GONE);
            return;
        }
        tv_reload.setVisibility(View.GONE);
        iv_more.setVisibility(View.VISIBLE);
        View view = LayoutInflater.from(WebViewActivityNew.this).inflate(
                R.layout.layout_action_drop_down, null);
        ListView listView = (ListView) view.findViewById(R.id.action_listview);
        List<ActionItem> list = new ArrayList<>();
        list.add(new ActionItem(getString(R.string.do_refresh), R.drawable.ic_reload,
                ActionType.RELOAD));
        list.add(new ActionItem(getString(R.string.do_share), R.drawable.ic_share,
                ActionType.SHARE));

        final ActionItemAdapter adapter = new ActionItemAdapter(this, list);
        listView.setAdapter(adapter);
        int width = getResources().getDimensionPixelSize(R.dimen.common_more_menu_width);
        // The focusable popup, with a background drawable set, is dismissed by touches outside it.
        final PopupWindow popupWindow = new PopupWindow(view, width, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                AnalyticsAgent.trackItemClick(parent, view, position);
                ActionItem actionItem = adapter.getItems().get(position);
                // Items are looked up through the adapter by the clicked position, so the list
                // order defines which action runs.
                switch (actionItem.getAction()) {
                    case RELOAD:
                        webView.reload();
                        popupWindow.dismiss();
                        break;

                    case SHARE:
                        //分享
                        popupWindow.dismiss();
                        break;

                    default:
                        break;
                }
            }
        });

        iv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsAgent.trackClick(v);
                // Aligns the popup's right edge a small margin from the screen's right edge; for
                // example, a 1080 px screen, a 400 px menu and a 20 px margin give xOff 660.
                int xOff = ViewUtil.getScreenWidth(mContext) - width - getResources().getDimensionPixelSize(
                        R.dimen.common_margin_small);
                popupWindow.showAsDropDown(title_layout, xOff, 0);
            }
        });
    }

    private boolean isPdfUrl(String url) {
        // Matches ".pdf" or ".PDF" anywhere in the URL, so "a.pdf?x=1" counts as a PDF but "a.Pdf"
        // does not.
        return url.endsWith(".pdf") || url.endsWith(".PDF") || url.contains(".pdf") || url.contains(".PDF");
    }

    private void loadUrlWithHeaders(String url) {
        // The header map is empty; it is passed so the analytics call records the same arguments
        // as the load.
        Map<String, String> headers = new HashMap<>();
        webView.loadUrl(url, headers);
        AnalyticsAgent.trackLoadUrlWithHeaders(webView, url, headers);
    }

    @TargetApi(1)
    private void handleFileChooserResult(int requestCode, int resultCode, Intent intent) {
        // Handles only the multi-file callback and only for the chooser's request code.
        if (requestCode != FILECHOOSER_W || filePathsCallback == null) {
            return;
        }
        Uri[] results = null;
        if (resultCode == RESULT_OK) {
            if (intent == null) {
                // A null data intent on success means the camera app wrote to cameraImageUri.
                results = new Uri[]{cameraImageUri};
            } else {
                String dataString = intent.getDataString();
                ClipData clipData = intent.getClipData();
                if (clipData != null) {
                    // Every item of a multi-select result is collected in order.
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
                if (dataString != null) {
                    // A single data URI, when present, replaces any list built from the clip data.
                    results = new Uri[]{Uri.parse(dataString)};
                }
            }
        }
        if (results != null) {
            // The WebView gets null on cancel or when nothing was returned, and the callback is
            // cleared either way so a later result is not delivered twice.
            filePathsCallback.onReceiveValue(results);
            filePathsCallback = null;
        } else {
            filePathsCallback.onReceiveValue(null);
            filePathsCallback = null;
        }
    }

    /**
     * 设置标题
     *
     * @param title
     */
    private void setTitleText(String title) {
        if (top_title != null) {
            top_title.setText(title);
        }
    }

    private void openImageChooser() {
        //定义外部存储路径
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "MyApp");
        if (!file.exists()) {
            file.mkdirs();
        }
        // The timestamp in milliseconds gives each capture its own file name, for example
        // IMG_1700000000000.jpg.
        cameraImageUri = Uri.fromFile(new File(file + File.separator + "IMG_" + System.currentTimeMillis() + ".jpg"));

        List<Intent> cameraIntents = new ArrayList<>();
        Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        PackageManager packageManager = getPackageManager();
        List<ResolveInfo> listCam = packageManager.queryIntentActivities(captureIntent, 0);
        // Each installed camera app gets its own explicit intent pointing at the same output URI.
        for (ResolveInfo res : listCam) {
            String packageName = res.activityInfo.packageName;
            Intent intent = new Intent(captureIntent);
            intent.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
            intent.setPackage(packageName);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
            cameraIntents.add(intent);
        }
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        Intent chooserIntent = Intent.createChooser(i, "Image Chooser");
        // The camera intents are offered next to the image picker in one chooser, and the result
        // returns under FILECHOOSER_W.
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, cameraIntents.toArray(new Parcelable[0]));
        startActivityForResult(chooserIntent, FILECHOOSER_W);
    }

    public void syncCookies(Context context) {
        // When the user is logged in, login cookies are written for the portal domain; otherwise
        // every cookie in the WebView store is removed.
        if (LoginManager.getInstance().isLoggedIn()){
            CookieSyncManager.createInstance(context);
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);

            String domain = ".portal.example";
            if (TextUtils.isEmpty(domain)) {
                return;
            }
            //cookie存入
            String timeEncode = null;
            try {
                // The token's UTF-8 bytes are Base64-encoded, and trim drops the line break that
                // Base64.DEFAULT appends.
                String value = new String(Base64.encode(LoginManager.getInstance().getToken().getBytes("utf-8"), Base64.DEFAULT)).trim();
                cookieManager.setCookie(domain, "ljmf_app_login_info_user_summary=" + value);
                // If getBytes throws, timeEncode stays null and the time cookie below carries the
                // text "null".
                timeEncode = StringCodec.encodeWrapped(String.valueOf(loginTime));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            cookieManager.setCookie(domain, "ljmf_app_login_info_ljmf_device=android");
            cookieManager.setCookie(domain, "ljmf_app_login_info_user_uid=" + StringCodec.encodeWrapped(LoginManager.getInstance().getUid()));
            cookieManager.setCookie(domain, "ljmf_app_login_info_user_sign=" + DensityUtils2.computeSign(null));
            cookieManager.setCookie(domain, "ljmf_app_login_info_user_time=" + timeEncode);

            // Extra cookies from the login manager are written after the fixed ones, so a matching
            // name overrides an earlier value.
            Map<String, String> cookies = LoginManager.getInstance().getCookies();
            if (cookies != null) {
                for (Map.Entry<String, String> entry : cookies.entrySet()) {
                    cookieManager.setCookie(domain, entry.getKey() + "=" + entry.getValue());
                }
            }
            // Flushes the written cookies to storage so that pages loaded afterwards send them.
            CookieSyncManager.getInstance().sync();
        }
        else clearCookies(this);
    }

    public static void clearCookies(Context context) {
        // The sync manager is created before the cookie store is cleared.
        CookieSyncManager.createInstance(context);
        CookieManager.getInstance().removeAllCookie();
    }

    @Override
    protected int getRootLayoutId() {
        return R.layout.web_webview;
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // mContext is set first because cookie syncing, the menu and the tel and routing handlers
        // read it.
        mContext = this;
        // The call order matters: extras before views, and views before the load in initData.
        disableFileUriExposure();
        readIntentExtras();
        initView();
        initData();
    }

    protected void initData() {
        syncCookies(mContext);
        setTitleText(titleText);
        // A blank URL shows a toast and nothing more is loaded.
        if (StringUtils2.isBlank(url)) {
            ToastUtils.getInstance().showResource(mContext, R.string.url_is_blank);
            return;
        }

        // Tracking parameters are added only to this load; it replaces the plain-URL load that
        // initView started moments earlier.
        loadUrlWithHeaders(appendTrackingParams(url));
        if (isPdfUrl(url)) {
            // PDF URLs show the loading overlay, and tapping it reloads the page.
            webLoadLayout.showLoading();
        }
    }

    protected void initView() {
        // Registered here and removed in onDestroy.
        LoginManager.getInstance().addListener(this.loginStateListener);
        initMoreMenu();

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setSupportZoom(true);
        webSettings.setBlockNetworkLoads(false);
        webSettings.setSupportMultipleWindows(true);
        webSettings.setDomStorageEnabled(true);
        // Pages are always fetched from the network, so reloads after login reflect new cookies.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setBlockNetworkImage(false);
        webSettings.setPluginState(WebSettings.PluginState.ON);

        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setAllowContentAccess(true);
        // Pages loaded from file URLs are barred from reading other files or other origins, while
        // setAllowFileAccess above still permits loading file URLs.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            webSettings.setAllowUniversalAccessFromFileURLs(false);
            webSettings.setAllowFileAccessFromFileURLs(false);
        }

        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setSaveFormData(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setGeolocationDatabasePath("/data/data/org.itri.html5webview/databases/");

        String userAgent = webSettings.getUserAgentString();
        // A fixed marker is appended to the default user agent so pages can tell they run inside
        // this app.
        userAgent += " KoudailejuApp";
        webSettings.setUserAgentString(userAgent);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webView.setWebChromeClient(chromeClient);
        webView.setWebViewClient(webViewClient);
        webView.requestFocus();
        setTitleText(titleText);
        // Starts an early load of the raw URL before cookies are synced; initData loads again
        // afterwards.
        if (!TextUtils.isEmpty(url)) {
            loadUrlWithHeaders(url);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // The single-URI branch converts the picked content URI to a file path; when nothing is
        // picked it falls back to the camera file.
        if (requestCode == FILECHOOSER_W) {
            if (filePathCallback == null && filePathsCallback == null) {
                return;
            }
            // result is null on cancel or when the intent is missing, and it is only used by the
            // single-URI branch.
            Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();
            if (filePathsCallback != null) {
                handleFileChooserResult(requestCode, resultCode, intent);
            } else if (filePathCallback != null) {
                if (result != null) {
                    String path = ViewUtil.getPathFromUri(result, getApplicationContext());
                    Uri uri = Uri.fromFile(new File(path));
                    filePathCallback.onReceiveValue(uri);
                } else {
                    filePathCallback.onReceiveValue(cameraImageUri);
                }
                filePathCallback = null;
            }
        }
    }

    @OnClick({R.id.webLoadLayout, R.id.tv_reload, R.id.tv_right_btn, R.id.tv_left_btn})
    void onClick(View view) {
        int id = view.getId();
        // tv_right_btn is the view bound to mCloseBack, so the close button ends the screen
        // outright.
        if (id == R.id.tv_reload) {
            webView.reload();
        } else if (id == R.id.tv_right_btn) {
            finish();
        } else if (id == R.id.tv_left_btn) {
            // The left button walks back through page history first and returns resultCodeOk only
            // once no history is left.
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                setResult(resultCodeOk);
                super.onBackPressed();
            }
        } else if (id == R.id.webLoadLayout) {
            webView.reload();
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            webView.stopLoading();
            // The WebView is detached from its parent before destroy, and destroy runs before the
            // activity's own teardown.
            ViewGroup parent = (ViewGroup) webView.getParent();
            if (parent != null) {
                parent.removeView(webView);
            }
            webView.destroy();
        }
        super.onDestroy();
        // Unregistering stops the login manager from calling into a destroyed activity.
        if (loginStateListener != null) {
            LoginManager.getInstance().removeListener(this.loginStateListener);
        }
    }

}
