/*
 * Binds the ten views of one purchase-dialog row to the fields of PurchaseAdapter.ViewHolder,
 * looking each one up by id in the row view, and clears them again on unbind. Each lookup is
 * required and typed, so a missing id or a view of the wrong class fails while the holder is being
 * built. The binding keeps the holder only until unbind. unbind nulls that reference first, so a
 * second call throws IllegalStateException.
 */
package com.ralsanex.platform.recommend.ui.house_detail.wigdet.purchase_dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsanex.platform.R;

public class PurchaseAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PurchaseAdapter.ViewHolder target;

  public PurchaseAdapter$ViewHolder_ViewBinding(PurchaseAdapter.ViewHolder target, View source) {
    this.target = target;

    target.itemPurchaseDialogImage = Utils.findRequiredViewAsType(source, R.id.item_purchase_dialog_image, "field 'itemPurchaseDialogImage'", ImageView.class);
    target.itemPurchaseDialogNameTv = Utils.findRequiredViewAsType(source, R.id.item_purchase_dialog_name_tv, "field 'itemPurchaseDialogNameTv'", TextView.class);
    target.itemPurchaseDialogTimeText = Utils.findRequiredViewAsType(source, R.id.item_purchase_dialog_time_text, "field 'itemPurchaseDialogTimeText'", TextView.class);
    target.itemPurchaseDialogApply = Utils.findRequiredViewAsType(source, R.id.item_purchase_dialog_apply, "field 'itemPurchaseDialogApply'", TextView.class);
    target.itemPurchaseApplyNum = Utils.findRequiredViewAsType(source, R.id.item_purchase_apply_num, "field 'itemPurchaseApplyNum'", TextView.class);
    target.itemPurchaseDialogType = Utils.findRequiredViewAsType(source, R.id.item_purchase_dialog_type, "field 'itemPurchaseDialogType'", TextView.class);
    // These three fields bind to the left, middle and right ids of the row's middle line, but the
    // field names drop the middle_ part of those ids. When changing the layout, search by id
    // rather than by field name.
    target.itemPurchaseDialogLeft = Utils.findRequiredViewAsType(source, R.id.item_purchase_dialog_middle_left_tv, "field 'itemPurchaseDialogLeft'", TextView.class);
    target.itemPurchaseDialogMiddle = Utils.findRequiredViewAsType(source, R.id.item_purchase_dialog_middle_middle_tv, "field 'itemPurchaseDialogMiddle'", TextView.class);
    target.itemPurchaseDialogRight = Utils.findRequiredViewAsType(source, R.id.item_purchase_dialog_middle_right_tv, "field 'itemPurchaseDialogRight'", TextView.class);
    target.itemPurchaseDialogTake = Utils.findRequiredViewAsType(source, R.id.item_purchase_dialog_take, "field 'itemPurchaseDialogTake'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copied to a local first so the holder's fields can still be cleared after this.target is
    // reset.
    PurchaseAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemPurchaseDialogImage = null;
    target.itemPurchaseDialogNameTv = null;
    target.itemPurchaseDialogTimeText = null;
    target.itemPurchaseDialogApply = null;
    target.itemPurchaseApplyNum = null;
    target.itemPurchaseDialogType = null;
    target.itemPurchaseDialogLeft = null;
    target.itemPurchaseDialogMiddle = null;
    target.itemPurchaseDialogRight = null;
    target.itemPurchaseDialogTake = null;
  }
}
