/*
 * Fills DiscountFragment's three view fields from the inflated layout by id and sets them to null
 * again on unbind. findRequiredViewAsType throws if a view is missing or has the wrong type, so
 * the layout must contain all three ids.
 */
package com.ralsanex.platform.discount.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsanex.platform.R;
import com.ralsanex.platform.widget.titletabindicator.TitleTabIndicatorLayout;

public class DiscountFragment_ViewBinding implements Unbinder {
  private DiscountFragment target;

  public DiscountFragment_ViewBinding(DiscountFragment target, View source) {
    this.target = target;

    target.title_tab_layout = Utils.findRequiredViewAsType(source, R.id.title_tab_layout, "field 'title_tab_layout'", TitleTabIndicatorLayout.class);
    target.view_pager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'view_pager'", ViewPager.class);
    target.relayIv = Utils.findRequiredViewAsType(source, R.id.discount_relay, "field 'relayIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    DiscountFragment target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_tab_layout = null;
    target.view_pager = null;
    target.relayIv = null;
  }
}
