/*
 * Binds and releases the coupon title TextView of a PurchaseAdapter row holder. The constructor
 * fills the holder's field from the row view, and unbind clears it again.
 */
package com.ralsanex.platform.recommend.ui.house_detail.wigdet.purchase_view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsanex.platform.R;

public class PurchaseAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PurchaseAdapter.ViewHolder target;

  public PurchaseAdapter$ViewHolder_ViewBinding(PurchaseAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType reports the quoted field name if the row layout lacks this id or the
    // view found is not a TextView.
    target.itemPurchaseInfoTitle = Utils.findRequiredViewAsType(source, R.id.item_purchase_info_title, "field 'itemPurchaseInfoTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    PurchaseAdapter.ViewHolder target = this.target;
    // Clearing target before the field makes a second unbind throw here instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemPurchaseInfoTitle = null;
  }
}
