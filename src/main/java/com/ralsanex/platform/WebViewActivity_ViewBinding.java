/*
 * Binds a WebViewActivity's views in Butter Knife style. The constructor finds each required view
 * in the given root and stores it in the matching activity field. It gives four of them debouncing
 * click listeners that forward to the activity's onClick. Those four views are kept in fields so
 * that unbind can detach their listeners. unbind then nulls every bound field and may run only
 * once.
 */
package com.ralsanex.platform;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralsanex.platform.widget.LoadLayout;

public class WebViewActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind. A null target marks the bindings as already cleared.
     */
    private WebViewActivity target;
    /**
     * These four fields hold the clickable views only so unbind can remove their listeners.
     */
    private View view2131302575;
    private View view2131302576;
    private View view2131302123;
    private View view2131302577;

    public WebViewActivity_ViewBinding(final WebViewActivity webViewActivity, View view) {
        this.target = webViewActivity;
        // findRequiredViewAsType fails with an exception naming the field if the view is missing
        // or of another type.
        webViewActivity.web_progress = (ProgressBar) Utils.findRequiredViewAsType(view, R.id.web_progress, "field 'web_progress'", ProgressBar.class);
        webViewActivity.webView = (WebView) Utils.findRequiredViewAsType(view, R.id.web_wv, "field 'webView'", WebView.class);
        webViewActivity.web_title_layout = Utils.findRequiredView(view, R.id.web_title_layout, "field 'web_title_layout'");
        // The description names both the field and the onClick method, for the error message if
        // the view is missing.
        View closeBackView = Utils.findRequiredView(view, R.id.tv_close_back, "field 'mCloseBack' and method 'onClick'");
        webViewActivity.mCloseBack = (TextView) Utils.castView(closeBackView, R.id.tv_close_back, "field 'mCloseBack'", TextView.class);
        this.view2131302575 = closeBackView;
        // The debouncing listener suppresses rapid repeat clicks before calling the activity's
        // onClick with the clicked view.
        closeBackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                webViewActivity.onClick(view2);
            }
        });
        View webViewLeftView = Utils.findRequiredView(view, R.id.tv_webview_left, "field 'mWebViewLeft' and method 'onClick'");
        webViewActivity.mWebViewLeft = (TextView) Utils.castView(webViewLeftView, R.id.tv_webview_left, "field 'mWebViewLeft'", TextView.class);
        this.view2131302576 = webViewLeftView;
        // The same onClick receives all four views and must tell them apart by id.
        webViewLeftView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                webViewActivity.onClick(view2);
            }
        });
        View reloadView = Utils.findRequiredView(view, R.id.tv_reload, "field 'tv_reload' and method 'onClick'");
        webViewActivity.tv_reload = (TextView) Utils.castView(reloadView, R.id.tv_reload, "field 'tv_reload'", TextView.class);
        this.view2131302123 = reloadView;
        reloadView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                webViewActivity.onClick(view2);
            }
        });
        // iv_more and top_title are bound without click listeners.
        webViewActivity.iv_more = (ImageView) Utils.findRequiredViewAsType(view, R.id.iv_more, "field 'iv_more'", ImageView.class);
        webViewActivity.top_title = (TextView) Utils.findRequiredViewAsType(view, R.id.top_title, "field 'top_title'", TextView.class);
        View loadLayoutView = Utils.findRequiredView(view, R.id.web_load_layout, "field 'webLoadLayout' and method 'onClick'");
        webViewActivity.webLoadLayout = (LoadLayout) Utils.castView(loadLayoutView, R.id.web_load_layout, "field 'webLoadLayout'", LoadLayout.class);
        this.view2131302577 = loadLayoutView;
        loadLayoutView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                webViewActivity.onClick(view2);
            }
        });
        // errorview stays a plain View, with no cast and no listener.
        webViewActivity.errorview = Utils.findRequiredView(view, R.id.errorview, "field 'errorview'");
    }

    @Override
    public void unbind() {
        WebViewActivity webViewActivity = this.target;
        // A second call throws instead of silently passing.
        if (webViewActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            webViewActivity.web_progress = null;
            webViewActivity.webView = null;
            webViewActivity.web_title_layout = null;
            webViewActivity.mCloseBack = null;
            webViewActivity.mWebViewLeft = null;
            webViewActivity.tv_reload = null;
            webViewActivity.iv_more = null;
            webViewActivity.top_title = null;
            webViewActivity.webLoadLayout = null;
            webViewActivity.errorview = null;
            // Detaching the listeners drops the anonymous classes that reference the activity.
            this.view2131302575.setOnClickListener(null);
            this.view2131302575 = null;
            this.view2131302576.setOnClickListener(null);
            this.view2131302576 = null;
            this.view2131302123.setOnClickListener(null);
            this.view2131302123 = null;
            this.view2131302577.setOnClickListener(null);
            this.view2131302577 = null;
        }
    }
}
