/*
 * Binds MyServicesActivity's view fields for ButterKnife: the constructor looks up each id in the
 * source view and assigns the typed view to the target, and unbind nulls those fields. A second
 * unbind throws because the target reference is cleared on the first call.
 */
package com.ralsanex.platform.authen.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsanex.platform.R;

public class MyServicesActivity_ViewBinding implements Unbinder {
  private MyServicesActivity target;

  public MyServicesActivity_ViewBinding(MyServicesActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or has the wrong type; the quoted field name goes into that
    // error message.
    target.mLlWishCoupons = Utils.findRequiredViewAsType(source, R.id.ll_my_wish_coupons, "field 'mLlWishCoupons'", LinearLayout.class);
    target.mLlMyTrip = Utils.findRequiredViewAsType(source, R.id.ll_my_trip, "field 'mLlMyTrip'", LinearLayout.class);
    target.mLlWishList = Utils.findRequiredViewAsType(source, R.id.ll_wish_list, "field 'mLlWishList'", LinearLayout.class);
    target.mLlCardBag = Utils.findRequiredViewAsType(source, R.id.ll_card_bag, "field 'mLlCardBag'", LinearLayout.class);
    target.mLlMyWallet = Utils.findRequiredViewAsType(source, R.id.ll_my_wallet, "field 'mLlMyWallet'", LinearLayout.class);
    target.mLlMyOrders = Utils.findRequiredViewAsType(source, R.id.ll_my_orders, "field 'mLlMyOrders'", LinearLayout.class);
    target.mTvWishListNum = Utils.findRequiredViewAsType(source, R.id.tv_wish_list_num, "field 'mTvWishListNum'", TextView.class);
  }

  @Override
  public void unbind() {
    MyServicesActivity target = this.target;
    // Guards against a double unbind, since the target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so this binding keeps no reference to the activity.
    this.target = null;

    target.mLlWishCoupons = null;
    target.mLlMyTrip = null;
    target.mLlWishList = null;
    target.mLlCardBag = null;
    target.mLlMyWallet = null;
    target.mLlMyOrders = null;
    target.mTvWishListNum = null;
  }
}
