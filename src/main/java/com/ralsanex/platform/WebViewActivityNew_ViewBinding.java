/*
 * ButterKnife view binding for the web activity: the constructor looks up each view in the source
 * layout by id, stores it in the matching activity field, and wires four clickable views to the
 * activity's onClick. unbind reverses this once, nulling the fields and click listeners, and
 * throws if called again.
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

import cn.com.dradafen.R;

import com.ralsanex.platform.widget.LoadLayout;

public class WebViewActivityNew_ViewBinding implements Unbinder {
  private WebViewActivityNew target;

  private View viewCloseBack;

  private View viewWebViewLeft;

  private View viewReload;

  private View viewLoadLayout;

  public WebViewActivityNew_ViewBinding(final WebViewActivityNew target, View source) {
    this.target = target;

    View view;
    target.web_progress = Utils.findRequiredViewAsType(source, R.id.web_progress, "field 'web_progress'", ProgressBar.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.title_layout = Utils.findRequiredView(source, R.id.title_layout, "field 'title_layout'");
    // The right button is stored in the mCloseBack field, the same view whose visibility
    // onPageFinished toggles.
    view = Utils.findRequiredView(source, R.id.tv_right_btn, "field 'mCloseBack' and method 'onClick'");
    target.mCloseBack = Utils.castView(view, R.id.tv_right_btn, "field 'mCloseBack'", TextView.class);
    // The clickable views are kept here so unbind can remove their listeners after the activity's
    // fields are cleared.
    viewCloseBack = view;
    // The debouncing listener drops a repeat click that arrives before the first one has been
    // handled, so a double tap cannot fire onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_left_btn, "field 'mWebViewLeft' and method 'onClick'");
    target.mWebViewLeft = Utils.castView(view, R.id.tv_left_btn, "field 'mWebViewLeft'", TextView.class);
    viewWebViewLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reload, "field 'tv_reload' and method 'onClick'");
    target.tv_reload = Utils.castView(view, R.id.tv_reload, "field 'tv_reload'", TextView.class);
    viewReload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_more = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'iv_more'", ImageView.class);
    target.top_title = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'top_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.webLoadLayout, "field 'webLoadLayout' and method 'onClick'");
    target.webLoadLayout = Utils.castView(view, R.id.webLoadLayout, "field 'webLoadLayout'", LoadLayout.class);
    viewLoadLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WebViewActivityNew target = this.target;
    // Unbinding twice is rejected, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.web_progress = null;
    target.webView = null;
    target.title_layout = null;
    target.mCloseBack = null;
    target.mWebViewLeft = null;
    target.tv_reload = null;
    target.iv_more = null;
    target.top_title = null;
    target.webLoadLayout = null;

    // Listeners are removed so the views no longer reference the activity through their click
    // handlers.
    viewCloseBack.setOnClickListener(null);
    viewCloseBack = null;
    viewWebViewLeft.setOnClickListener(null);
    viewWebViewLeft = null;
    viewReload.setOnClickListener(null);
    viewReload = null;
    viewLoadLayout.setOnClickListener(null);
    viewLoadLayout = null;
  }
}
