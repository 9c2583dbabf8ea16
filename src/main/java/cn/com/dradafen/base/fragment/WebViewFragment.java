/*
 * Hosts a WebView that loads a URL given through the fragment arguments or later through loadUrl,
 * and reports each load to AnalyticsAgent. newInstance stores the URL and the matchAble flag in
 * the argument bundle, and onCreate reads them back. onCreateView finds the WebView and the
 * loading view, then onViewCreated configures the settings and starts the first load. A private
 * WebViewClient shows and hides the loading view around page loads, unblocks network images once a
 * page finishes, dials tel: links and keeps http/https navigation inside the same view. Page
 * titles are passed on to an optional listener.
 */
package cn.com.dradafen.base.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import cn.com.dradafen.R;
import cn.com.dradafen.utils.Utils;

import com.ralsanex.analytics.sdk.AnalyticsAgent;

public class WebViewFragment extends Fragment {

    /**
     * Null until onCreateView runs, so every access before that must be guarded.
     */
    private WebView webview;
    private View loading;
    private String url;
    private OnWebClientListener onWebClientListener;
    private boolean matchAble = false;//是否启用宽视图及缩放设置

    public static WebViewFragment newInstance(String url) {
        return newInstance(url, false);
    }

    /**
     * An empty argument leaves the stored url unchanged, but the argument itself, not the stored
     * url, is what reaches the WebView. Before the view exists only the stored url changes, and
     * onViewCreated loads it later.
     */
    public void loadUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            this.url = url;
        }
        if (webview != null) {
            webview.loadUrl(url);
            AnalyticsAgent.loadUrl(webview, url);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment built without newInstance has no arguments, so url stays as it was and
        // matchAble stays false.
        if (getArguments() != null) {
            String argUrl = getArguments().getString("url");
            // An empty argument keeps any url already stored by an earlier loadUrl call.
            if (!TextUtils.isEmpty(argUrl)) {
                url = argUrl;
            }
            matchAble = getArguments().getBoolean("matchAble");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.esf_fragment_web_view, container, false);
        loading = view.findViewById(R.id.loading);
        webview = (WebView) view.findViewById(R.id.webview);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        AnalyticsAgent.onFragmentViewCreated(this, view, savedInstanceState);
        super.onViewCreated(view, savedInstanceState);
        // Both clients are set before any load starts, so the first page already gets the loading
        // indicator, the image unblocking and the URL handling.
        webview.setWebViewClient(new WebViewClientRingTone());
        webview.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (onWebClientListener != null) {
                    onWebClientListener.onReceivedTitle(view, title);
                }
            }
        });

        webview.getSettings().setJavaScriptEnabled(true);
        // Network images stay blocked until onPageFinished turns blocking off again, so the page
        // structure arrives before its images.
        webview.getSettings().setBlockNetworkImage(true);
        webview.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        webview.getSettings().setDomStorageEnabled(true);
        // 8 * 1024 * 1024 = 8,388,608 bytes of app cache, kept in the app's cache directory set
        // just below.
        webview.getSettings().setAppCacheMaxSize(8 * 1024 * 1024);
        String appCacheDir = getContext().getCacheDir().getAbsolutePath();
        webview.getSettings().setAppCachePath(appCacheDir);
        webview.getSettings().setAllowFileAccess(true);
        webview.getSettings().setAppCacheEnabled(true);
        // 设置缩放
        if (matchAble) {
            webview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
            webview.getSettings().setUseWideViewPort(true);    //设置此属性，可任意比例缩放。大视图模式
            webview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//网页数据适应设备界面宽高，需要与上一个属性配合使用。 自适应屏幕
            webview.getSettings().setDisplayZoomControls(false);        //将WebView的缩放控制页面隐藏
            webview.getSettings().setSupportZoom(true);
            webview.getSettings().setBuiltInZoomControls(true); //显示webview缩放按钮，当此项为true时，setSupportZoom(true) 使用自己WebView中的缩放控制才能生效。
            webview.getSettings().setLoadWithOverviewMode(true); //充满全屏， 缩小至适应屏幕。

            // Picks the default zoom from the screen density. 240 maps to FAR, as do DENSITY_XHIGH
            // (320) and DENSITY_TV (213). 160 maps to MEDIUM and 120 to CLOSE. Any other density,
            // for example 480, falls back to MEDIUM.
            DisplayMetrics metrics = new DisplayMetrics();
            // getActivity() is only non-null while the fragment is attached, which holds during
            // onViewCreated.
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
            int mDensity = metrics.densityDpi;
            if (mDensity == 240) {   //面对不同的分辨率缩放到合适大小。
                webview.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
            } else if (mDensity == 160) {
                webview.getSettings().setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
            } else if (mDensity == 120) {
                webview.getSettings().setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
            } else if (mDensity == DisplayMetrics.DENSITY_XHIGH) {
                webview.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
            } else if (mDensity == DisplayMetrics.DENSITY_TV) {
                webview.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
            } else {
                webview.getSettings().setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
            }
        }
        // No load starts when neither the arguments nor loadUrl supplied a URL; the page then
        // stays blank until loadUrl is called.
        if (!TextUtils.isEmpty(url)) {
            webview.loadUrl(url);
            AnalyticsAgent.loadUrl(webview, url);
        }
    }

    /**
     * Uses the outer fragment's webview and loading fields rather than the view passed to each
     * callback.
     */
    private class WebViewClientRingTone extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Runs after every finished page, including later navigations, while blocking was
            // switched on only once during setup.
            webview.getSettings().setBlockNetworkImage(false);
            loading.setVisibility(View.GONE);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            loading.setVisibility(View.VISIBLE);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        /**
         * A tel: link goes to Utils.callPhone with every "tel:" occurrence removed, so
         * "tel:123456" becomes "123456". http and https links are loaded in this same view and
         * reported to analytics, and true is returned because the load has already been started
         * here. Any other scheme, or an empty url, goes to the default handling.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (!TextUtils.isEmpty(url)) {
                if (url.startsWith("tel:")) {
                    Utils.callPhone(getActivity(), url.replace("tel:", ""));
                    return true;
                } else if (url.startsWith("http://") || url.startsWith("https://")) {
                    view.loadUrl(url);
                    AnalyticsAgent.loadUrl(view, url);
                    return true;
                }
            }
            return super.shouldOverrideUrlLoading(view, url);
        }


    }

    /**
     * Implemented by the host to receive each page title that the WebChromeClient reports.
     */
    public interface OnWebClientListener {
        void onReceivedTitle(WebView view, String title);
    }

    public void setOnWebClientListener(OnWebClientListener onWebClientListener) {
        this.onWebClientListener = onWebClientListener;
    }

    /**
     * The bundle keys "url" and "matchAble" must match the keys read in onCreate.
     */
    public static WebViewFragment newInstance(String url, boolean matchAble) {
        WebViewFragment pageFragment = new WebViewFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putBoolean("matchAble", matchAble);
        pageFragment.setArguments(bundle);
        return pageFragment;
    }


    /**
     * The following overrides only forward lifecycle and visibility changes to AnalyticsAgent
     * after calling the framework.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        AnalyticsAgent.onFragmentHiddenChanged(this, hidden);
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsAgent.onFragmentResume(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        AnalyticsAgent.setFragmentUserVisibleHint(this, isVisibleToUser);
    }
}
