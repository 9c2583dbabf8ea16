/*
 * Connects PDFViewActivity to its layout: the constructor looks up each view in source, stores it
 * in the activity's fields and attaches click listeners that forward to the activity's onClick,
 * and unbind reverses this. The four clickable views are also kept here, so their listeners can
 * still be removed after unbind has nulled the activity's own references.
 */
package com.ralsanex.platform;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.dradafen.R;

import com.ralsanex.platform.widget.LoadLayout;

public class PDFViewActivity_ViewBinding implements Unbinder {
  private PDFViewActivity target;

  private View viewCloseBack;

  private View viewLoadLayout;

  private View viewReload;

  private View viewWebViewLeft;

  /**
   * findRequiredView throws with the given description when an id is absent, so a layout lacking
   * any of these seven views fails here, not later on first use.
   */
  public PDFViewActivity_ViewBinding(final PDFViewActivity target, View source) {
    this.target = target;

    View view;
    target.web_title_layout = Utils.findRequiredView(source, R.id.web_title_layout, "field 'web_title_layout'");
    view = Utils.findRequiredView(source, R.id.mCloseBack, "field 'mCloseBack' and method 'onClick'");
    target.mCloseBack = Utils.castView(view, R.id.mCloseBack, "field 'mCloseBack'", TextView.class);
    viewCloseBack = view;
    // The debouncing listener ignores extra clicks in quick succession and hands the rest to
    // doClick, which passes the view on so onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mWebViewLeft, "field 'mWebViewLeft' and method 'onClick'");
    target.mWebViewLeft = Utils.castView(view, R.id.mWebViewLeft, "field 'mWebViewLeft'", TextView.class);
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
    PDFViewActivity target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.web_title_layout = null;
    target.mCloseBack = null;
    target.mWebViewLeft = null;
    target.tv_reload = null;
    target.iv_more = null;
    target.top_title = null;
    target.webLoadLayout = null;

    // Listeners are detached through the saved views because the activity fields pointing to them
    // were just nulled.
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
