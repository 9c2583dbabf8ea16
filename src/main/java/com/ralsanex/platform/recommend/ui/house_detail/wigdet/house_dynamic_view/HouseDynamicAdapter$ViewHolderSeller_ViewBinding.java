/*
 * Fills the eight view fields of a HouseDynamicAdapter.ViewHolderSeller from an inflated seller
 * item view and nulls them on unbind. Lookups are required, so a missing id or a view of the wrong
 * class makes construction throw an exception naming the field. The binding holds no listeners,
 * because the adapter attaches its click handlers itself each time it binds an item.
 */
package com.ralsanex.platform.recommend.ui.house_detail.wigdet.house_dynamic_view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsanex.platform.R;
import com.ralsanex.platform.widget.ExpandableTextView;

public class HouseDynamicAdapter$ViewHolderSeller_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind.
   */
  private HouseDynamicAdapter.ViewHolderSeller target;

  public HouseDynamicAdapter$ViewHolderSeller_ViewBinding(HouseDynamicAdapter.ViewHolderSeller target,
      View source) {
    this.target = target;

    target.itemHouseDynamicName = Utils.findRequiredViewAsType(source, R.id.item_house_dynamic_name, "field 'itemHouseDynamicName'", TextView.class);
    // The layout must declare the custom ExpandableTextView here, not a plain TextView, or this
    // cast fails.
    target.itemHouseDynamicContent = Utils.findRequiredViewAsType(source, R.id.item_house_dynamic_content, "field 'itemHouseDynamicContent'", ExpandableTextView.class);
    target.itemHouseDynamicFromIcon = Utils.findRequiredViewAsType(source, R.id.item_house_dynamic_from_icon, "field 'itemHouseDynamicFromIcon'", ImageView.class);
    target.itemHouseDynamicFrom = Utils.findRequiredViewAsType(source, R.id.item_house_dynamic_from, "field 'itemHouseDynamicFrom'", TextView.class);
    target.itemHouseDynamicPhone = Utils.findRequiredViewAsType(source, R.id.item_house_dynamic_phone, "field 'itemHouseDynamicPhone'", TextView.class);
    target.itemHouseDynamicIm = Utils.findRequiredViewAsType(source, R.id.item_house_dynamic_im, "field 'itemHouseDynamicIm'", TextView.class);
    // The divider is taken as a plain View with no cast.
    target.itemHouseDynamicLine = Utils.findRequiredView(source, R.id.item_house_dynamic_line, "field 'itemHouseDynamicLine'");
    target.itemHouseDynamicNotify = Utils.findRequiredViewAsType(source, R.id.item_house_dynamic_notify, "field 'itemHouseDynamicNotify'", TextView.class);
  }

  @Override
  public void unbind() {
    HouseDynamicAdapter.ViewHolderSeller target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Once the reference is null, a second unbind call throws IllegalStateException.
    this.target = null;

    target.itemHouseDynamicName = null;
    target.itemHouseDynamicContent = null;
    target.itemHouseDynamicFromIcon = null;
    target.itemHouseDynamicFrom = null;
    target.itemHouseDynamicPhone = null;
    target.itemHouseDynamicIm = null;
    target.itemHouseDynamicLine = null;
    target.itemHouseDynamicNotify = null;
  }
}
