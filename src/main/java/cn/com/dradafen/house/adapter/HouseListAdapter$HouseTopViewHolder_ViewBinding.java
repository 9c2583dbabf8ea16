/*
 * Connects HouseListAdapter.HouseTopViewHolder to the views of a top-type house row and later
 * releases them. The constructor looks up ten views by id under the row's root, each cast to the
 * holder field's type. unbind nulls those fields and drops the holder, and it succeeds only once
 * for each binding object.
 */
package cn.com.dradafen.house.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.dradafen.R;

import com.makeramen.roundedimageview.RoundedImageView;

public class HouseListAdapter$HouseTopViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind and null afterwards; unbind uses that to reject a
   * second call.
   */
  private HouseListAdapter.HouseTopViewHolder target;

  public HouseListAdapter$HouseTopViewHolder_ViewBinding(HouseListAdapter.HouseTopViewHolder target,
      View source) {
    this.target = target;

    // The picture and the agent avatar are cast to RoundedImageView, so both ids in the top layout
    // must be that view type or the lookup throws IllegalStateException naming the field.
    target.topIv = Utils.findRequiredViewAsType(source, R.id.item_house_top_iv, "field 'topIv'", RoundedImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.item_house_top_title_tv, "field 'titleTv'", TextView.class);
    target.tagLay = Utils.findRequiredViewAsType(source, R.id.item_house_top_tag_lay, "field 'tagLay'", LinearLayout.class);
    target.paramsTv = Utils.findRequiredViewAsType(source, R.id.item_house_top_params_tv, "field 'paramsTv'", TextView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.item_house_top_price_tv, "field 'priceTv'", TextView.class);
    target.agentIv = Utils.findRequiredViewAsType(source, R.id.item_house_top_agent_iv, "field 'agentIv'", RoundedImageView.class);
    target.agentTv = Utils.findRequiredViewAsType(source, R.id.item_house_top_agent_tv, "field 'agentTv'", TextView.class);
    target.unitPriceTv = Utils.findRequiredViewAsType(source, R.id.item_house_top_unit_price_tv, "field 'unitPriceTv'", TextView.class);
    target.payTypeTv = Utils.findRequiredViewAsType(source, R.id.item_house_top_pay_type_tv, "field 'payTypeTv'", TextView.class);
    // The play icon is bound as a plain ImageView; convert hands it to
    // ViewUtils.loadHousePlayIcon.
    target.playIv = Utils.findRequiredViewAsType(source, R.id.item_house_top_video_iv, "field 'playIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    HouseListAdapter.HouseTopViewHolder target = this.target;
    // The local copy is taken before this.target is nulled, so the fields of the right holder are
    // cleared even though the stored reference is gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topIv = null;
    target.titleTv = null;
    target.tagLay = null;
    target.paramsTv = null;
    target.priceTv = null;
    target.agentIv = null;
    target.agentTv = null;
    target.unitPriceTv = null;
    target.payTypeTv = null;
    target.playIv = null;
  }
}
