/*
 * Looks up the seven views of one OtherHouseAdapter row inside its item view and stores them in
 * the ViewHolder's fields. unbind clears those fields again. Each lookup throws if the id is
 * missing, and the typed lookups also throw if the view has another class. This way a mismatched
 * layout fails when the holder is built, not later during binding.
 */
package com.ralsanex.platform.recommend.ui.house_detail.wigdet.other_house_view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralratra.chat.R;
import com.ralsanex.platform.recommend.ui.house_detail.wigdet.tag_view.TagView;

public class OtherHouseAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OtherHouseAdapter.ViewHolder target;

  public OtherHouseAdapter$ViewHolder_ViewBinding(OtherHouseAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The whole-row view is bound as a plain View with no type check; the adapter only sets and
    // clears its click listener.
    target.itemOtherAllView = Utils.findRequiredView(source, R.id.item_other_all_view, "field 'itemOtherAllView'");
    target.itemOtherHouseImage = Utils.findRequiredViewAsType(source, R.id.item_other_house_image, "field 'itemOtherHouseImage'", ImageView.class);
    target.itemOtherHouseNameTv = Utils.findRequiredViewAsType(source, R.id.item_other_house_name_tv, "field 'itemOtherHouseNameTv'", TextView.class);
    target.itemOtherHousePriceText = Utils.findRequiredViewAsType(source, R.id.item_other_house_price_text, "field 'itemOtherHousePriceText'", TextView.class);
    target.itemOtherHouseTag = Utils.findRequiredViewAsType(source, R.id.item_other_house_tag, "field 'itemOtherHouseTag'", TextView.class);
    target.itemOtherHouseAddress = Utils.findRequiredViewAsType(source, R.id.item_other_house_address, "field 'itemOtherHouseAddress'", TextView.class);
    target.itemOtherHouseTagView = Utils.findRequiredViewAsType(source, R.id.item_other_house_tag_view, "field 'itemOtherHouseTagView'", TagView.class);
  }

  @Override
  public void unbind() {
    OtherHouseAdapter.ViewHolder target = this.target;
    // unbind works once: after target is nulled, any further call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemOtherAllView = null;
    target.itemOtherHouseImage = null;
    target.itemOtherHouseNameTv = null;
    target.itemOtherHousePriceText = null;
    target.itemOtherHouseTag = null;
    target.itemOtherHouseAddress = null;
    target.itemOtherHouseTagView = null;
  }
}
