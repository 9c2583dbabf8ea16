/*
 * Connects a seller row's ViewHolder to its inflated layout: the constructor looks up seven child
 * views by resource id and stores each in the holder's matching field, and unbind later nulls
 * those fields. ButterKnife's findRequiredViewAsType throws if an id is absent or the view has a
 * different class, so the row layout must contain all seven views with these types.
 */
package com.ralsanex.platform.recommend.ui.house_detail.wigdet.seller_view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsanex.platform.R;

public class SellerAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind; unbind throws IllegalStateException
   * when it finds this already null.
   */
  private SellerAdapter.ViewHolder target;

  public SellerAdapter$ViewHolder_ViewBinding(SellerAdapter.ViewHolder target, View source) {
    this.target = target;

    target.itemSellerImage = Utils.findRequiredViewAsType(source, R.id.item_seller_image, "field 'itemSellerImage'", ImageView.class);
    target.itemSellerNameTv = Utils.findRequiredViewAsType(source, R.id.item_seller_name_tv, "field 'itemSellerNameTv'", TextView.class);
    target.itemSellerTimeText = Utils.findRequiredViewAsType(source, R.id.item_seller_time_text, "field 'itemSellerTimeText'", TextView.class);
    target.itemSellerPhone = Utils.findRequiredViewAsType(source, R.id.item_seller_phone, "field 'itemSellerPhone'", TextView.class);
    target.itemSellerChat = Utils.findRequiredViewAsType(source, R.id.item_seller_chat, "field 'itemSellerChat'", TextView.class);
    target.itemSellerStatusIcon = Utils.findRequiredViewAsType(source, R.id.item_seller_status_icon, "field 'itemSellerStatusIcon'", ImageView.class);
    target.itemSellerGoldIv = Utils.findRequiredViewAsType(source, R.id.item_seller_gold_iv, "field 'itemSellerGoldIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    SellerAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemSellerImage = null;
    target.itemSellerNameTv = null;
    target.itemSellerTimeText = null;
    target.itemSellerPhone = null;
    target.itemSellerChat = null;
    target.itemSellerStatusIcon = null;
    target.itemSellerGoldIv = null;
  }
}
