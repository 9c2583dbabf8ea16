/*
 * Binds DiscountPromotionFragment's ListView, load layout and refresh layout fields from the root
 * view, and nulls them on unbind. ButterKnife throws during binding if any of these ids is missing
 * or has a different view type.
 */
package com.ralsanex.platform.discount.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsanex.platform.R;
import com.ralsanex.platform.widget.LoadLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DiscountPromotionFragment_ViewBinding implements Unbinder {
  private DiscountPromotionFragment target;

  public DiscountPromotionFragment_ViewBinding(DiscountPromotionFragment target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.load_layout = Utils.findRequiredViewAsType(source, R.id.load_layout, "field 'load_layout'", LoadLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    DiscountPromotionFragment target = this.target;
    // A repeated unbind throws, because the first call cleared `target`.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releasing the view references lets the destroyed view hierarchy be collected.
    target.listView = null;
    target.load_layout = null;
    target.refreshLayout = null;
  }
}
