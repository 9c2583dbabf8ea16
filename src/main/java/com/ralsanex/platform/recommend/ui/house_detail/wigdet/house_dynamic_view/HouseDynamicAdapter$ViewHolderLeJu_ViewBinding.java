/*
 * Fills the five view fields of a HouseDynamicAdapter.ViewHolderLeJu from an inflated item view
 * and clears them again on unbind. Every id is required, so a layout that lacks one makes
 * construction throw an exception naming the field. Four views are cast to TextView, while the
 * divider line stays a plain View.
 */
package com.ralsanex.platform.recommend.ui.house_detail.wigdet.house_dynamic_view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsanex.platform.R;

public class HouseDynamicAdapter$ViewHolderLeJu_ViewBinding implements Unbinder {
  private HouseDynamicAdapter.ViewHolderLeJu target;

  public HouseDynamicAdapter$ViewHolderLeJu_ViewBinding(HouseDynamicAdapter.ViewHolderLeJu target,
      View source) {
    this.target = target;

    target.itemHouseDynamicName = Utils.findRequiredViewAsType(source, R.id.item_house_dynamic_name, "field 'itemHouseDynamicName'", TextView.class);
    target.itemHouseDynamicContent = Utils.findRequiredViewAsType(source, R.id.item_house_dynamic_content, "field 'itemHouseDynamicContent'", TextView.class);
    target.itemHouseDynamicFrom = Utils.findRequiredViewAsType(source, R.id.item_house_dynamic_from, "field 'itemHouseDynamicFrom'", TextView.class);
    target.itemHouseDynamicTime = Utils.findRequiredViewAsType(source, R.id.item_house_dynamic_time, "field 'itemHouseDynamicTime'", TextView.class);
    // Bound without a type check, so the divider can be any kind of view in the layout.
    target.itemHouseDynamicLine = Utils.findRequiredView(source, R.id.item_house_dynamic_line, "field 'itemHouseDynamicLine'");
  }

  @Override
  public void unbind() {
    HouseDynamicAdapter.ViewHolderLeJu target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target reference first makes any later unbind call throw instead of nulling the
    // fields a second time.
    this.target = null;

    target.itemHouseDynamicName = null;
    target.itemHouseDynamicContent = null;
    target.itemHouseDynamicFrom = null;
    target.itemHouseDynamicTime = null;
    target.itemHouseDynamicLine = null;
  }
}
