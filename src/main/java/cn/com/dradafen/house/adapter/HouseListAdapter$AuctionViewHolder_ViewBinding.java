/*
 * Connects HouseListAdapter.AuctionViewHolder to the ten views of an auction row and later
 * releases them. The constructor finds each view under the row's root by id and stores it in the
 * holder field of the same name. unbind clears those fields and the stored holder, and it can
 * succeed only once for each binding object.
 */
package cn.com.dradafen.house.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.dradafen.R;
import cn.com.dradafen.views.CustomRoundAngleImageView;

public class HouseListAdapter$AuctionViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder until unbind runs and is null afterwards, which is how a repeated unbind is
   * detected.
   */
  private HouseListAdapter.AuctionViewHolder target;

  public HouseListAdapter$AuctionViewHolder_ViewBinding(HouseListAdapter.AuctionViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws IllegalStateException, naming the quoted field, if the id is missing
    // under source or the view has another type, so the auction layout must contain every id used
    // here.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.item_auction_title_tv, "field 'titleTv'", TextView.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.item_auction_iv, "field 'iv'", CustomRoundAngleImageView.class);
    target.bottomStateTv = Utils.findRequiredViewAsType(source, R.id.item_auction_bottom_state_tv, "field 'bottomStateTv'", TextView.class);
    target.paramsTv = Utils.findRequiredViewAsType(source, R.id.item_auction_params_tv, "field 'paramsTv'", TextView.class);
    target.courtTv = Utils.findRequiredViewAsType(source, R.id.item_auction_court_tv, "field 'courtTv'", TextView.class);
    target.marketPriceTv = Utils.findRequiredViewAsType(source, R.id.item_auction_market_price_tv, "field 'marketPriceTv'", TextView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.item_auction_price_tv, "field 'priceTv'", TextView.class);
    target.priceUnitTv = Utils.findRequiredViewAsType(source, R.id.item_auction_price_unit_tv, "field 'priceUnitTv'", TextView.class);
    target.videoIv = Utils.findRequiredViewAsType(source, R.id.item_auction_video_iv, "field 'videoIv'", ImageView.class);
    target.blockTv = Utils.findRequiredViewAsType(source, R.id.item_auction_block_tv, "field 'blockTv'", TextView.class);
  }

  @Override
  public void unbind() {
    HouseListAdapter.AuctionViewHolder target = this.target;
    // The holder is copied to a local and this.target is nulled before the fields are cleared, so
    // a second call fails at once instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.iv = null;
    target.bottomStateTv = null;
    target.paramsTv = null;
    target.courtTv = null;
    target.marketPriceTv = null;
    target.priceTv = null;
    target.priceUnitTv = null;
    target.videoIv = null;
    target.blockTv = null;
  }
}
