/*
 * Connects HouseListAdapter.CPCViewHolder to the five views of a CPC row: the picture, title,
 * text, agent avatar and agent name. The constructor finds them by id under the row's root, and
 * unbind clears them once.
 */
package cn.com.dradafen.house.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.dradafen.R;
import cn.com.dradafen.views.CustomRoundAngleImageView;

import com.makeramen.roundedimageview.RoundedImageView;

public class HouseListAdapter$CPCViewHolder_ViewBinding implements Unbinder {
  private HouseListAdapter.CPCViewHolder target;

  public HouseListAdapter$CPCViewHolder_ViewBinding(HouseListAdapter.CPCViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a view of the wrong type throws IllegalStateException naming the quoted
    // field, so the CPC layout must provide all five ids.
    target.cpcIv = Utils.findRequiredViewAsType(source, R.id.item_cpc_iv, "field 'cpcIv'", CustomRoundAngleImageView.class);
    target.cpcTitleTv = Utils.findRequiredViewAsType(source, R.id.item_cpc_title_tv, "field 'cpcTitleTv'", TextView.class);
    target.cpcTextTv = Utils.findRequiredViewAsType(source, R.id.item_cpc_text_tv, "field 'cpcTextTv'", TextView.class);
    target.cpcAgentIv = Utils.findRequiredViewAsType(source, R.id.item_cpc_icon_iv, "field 'cpcAgentIv'", RoundedImageView.class);
    target.cpcNameTv = Utils.findRequiredViewAsType(source, R.id.item_cpc_name_tv, "field 'cpcNameTv'", TextView.class);
  }

  @Override
  public void unbind() {
    HouseListAdapter.CPCViewHolder target = this.target;
    // A repeated unbind fails here because the stored holder was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cpcIv = null;
    target.cpcTitleTv = null;
    target.cpcTextTv = null;
    target.cpcAgentIv = null;
    target.cpcNameTv = null;
  }
}
