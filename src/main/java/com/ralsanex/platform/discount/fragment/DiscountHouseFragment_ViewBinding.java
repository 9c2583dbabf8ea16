/*
 * Fills DiscountHouseFragment's ListView, refresh layout and load layout fields from the root
 * view, and clears them on unbind. Any missing or mistyped id makes ButterKnife throw while
 * binding.
 */
package com.ralsanex.platform.discount.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsanex.platform.R;
import com.ralsanex.platform.widget.LoadLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DiscountHouseFragment_ViewBinding implements Unbinder {
  private DiscountHouseFragment target;

  public DiscountHouseFragment_ViewBinding(DiscountHouseFragment target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.load_layout = Utils.findRequiredViewAsType(source, R.id.load_layout, "field 'load_layout'", LoadLayout.class);
  }

  @Override
  public void unbind() {
    DiscountHouseFragment target = this.target;
    // Guards against a repeated unbind; `target` is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields releases the views after the fragment's view is torn down.
    target.listView = null;
    target.refreshLayout = null;
    target.load_layout = null;
  }
}
