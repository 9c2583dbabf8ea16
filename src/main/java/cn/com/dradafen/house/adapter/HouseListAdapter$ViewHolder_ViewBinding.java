/*
 * Connects HouseListAdapter.ViewHolder, which serves both the default and the mf rows, to the
 * nineteen views of the house list layout. These include the agent block shown for top listings.
 * The constructor finds each view under the row's root by id and stores it in the holder field of
 * the same name. unbind clears every one of those fields and the stored holder, and it throws if
 * called a second time.
 */
package cn.com.dradafen.house.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.dradafen.R;
import cn.com.dradafen.views.CustomRoundAngleImageView;

public class HouseListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HouseListAdapter.ViewHolder target;

  public HouseListAdapter$ViewHolder_ViewBinding(HouseListAdapter.ViewHolder target, View source) {
    // The holder is stored first so that unbind can later find it. The lookups follow in field
    // order, and the first failing lookup throws, leaving later fields unset.
    this.target = target;

    // Each typed lookup throws IllegalStateException, naming the quoted field, if the id is absent
    // under source or the view's class does not match. The default layout therefore has to include
    // the agent views even when convert hides the agent block.
    target.houseItemIv = Utils.findRequiredViewAsType(source, R.id.house_item_iv, "field 'houseItemIv'", CustomRoundAngleImageView.class);
    target.houseCheckIv = Utils.findRequiredViewAsType(source, R.id.house_item_check_iv, "field 'houseCheckIv'", ImageView.class);
    target.houseRecIv = Utils.findRequiredViewAsType(source, R.id.house_rec_iv, "field 'houseRecIv'", ImageView.class);
    target.houseJxIv = Utils.findRequiredViewAsType(source, R.id.house_jx_iv, "field 'houseJxIv'", ImageView.class);
    target.houseTitleTv = Utils.findRequiredViewAsType(source, R.id.house_title_tv, "field 'houseTitleTv'", TextView.class);
    target.houseTypeTv = Utils.findRequiredViewAsType(source, R.id.house_type_tv, "field 'houseTypeTv'", TextView.class);
    target.housePriceTv = Utils.findRequiredViewAsType(source, R.id.house_price_tv, "field 'housePriceTv'", TextView.class);
    target.houseUnitPriceTv = Utils.findRequiredViewAsType(source, R.id.house_unit_price_tv, "field 'houseUnitPriceTv'", TextView.class);
    target.housePayTypeTv = Utils.findRequiredViewAsType(source, R.id.house_pay_type_tv, "field 'housePayTypeTv'", TextView.class);
    target.houseTagLayout = Utils.findRequiredViewAsType(source, R.id.house_tag_layout, "field 'houseTagLayout'", LinearLayout.class);
    target.housePlayIv = Utils.findRequiredViewAsType(source, R.id.house_item_play_iv, "field 'housePlayIv'", ImageView.class);
    // Uses the untyped lookup because the holder declares this field as a plain View; only its
    // presence is checked.
    target.houseAgentLayout = Utils.findRequiredView(source, R.id.house_agent_layout, "field 'houseAgentLayout'");
    target.houseAgentHeadIv = Utils.findRequiredViewAsType(source, R.id.house_agent_head_iv, "field 'houseAgentHeadIv'", ImageView.class);
    target.houseAgentRzIv = Utils.findRequiredViewAsType(source, R.id.house_agent_rz_iv, "field 'houseAgentRzIv'", ImageView.class);
    target.houseAgentNameTv = Utils.findRequiredViewAsType(source, R.id.house_agent_name_tv, "field 'houseAgentNameTv'", TextView.class);
    target.houseAgentCompanyTv = Utils.findRequiredViewAsType(source, R.id.house_agent_company_tv, "field 'houseAgentCompanyTv'", TextView.class);
    target.houseAgentDescTv = Utils.findRequiredViewAsType(source, R.id.house_agent_desc_tv, "field 'houseAgentDescTv'", TextView.class);
    target.houseAgentPhoneIv = Utils.findRequiredViewAsType(source, R.id.house_agent_phone_iv, "field 'houseAgentPhoneIv'", ImageView.class);
    target.houseAgentMessageIv = Utils.findRequiredViewAsType(source, R.id.house_agent_message_iv, "field 'houseAgentMessageIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    HouseListAdapter.ViewHolder target = this.target;
    // A second unbind fails here because the first call already nulled this.target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the holder stop referring to the row's views; after this, any use
    // of the holder's views would meet null.
    target.houseItemIv = null;
    target.houseCheckIv = null;
    target.houseRecIv = null;
    target.houseJxIv = null;
    target.houseTitleTv = null;
    target.houseTypeTv = null;
    target.housePriceTv = null;
    target.houseUnitPriceTv = null;
    target.housePayTypeTv = null;
    target.houseTagLayout = null;
    target.housePlayIv = null;
    target.houseAgentLayout = null;
    target.houseAgentHeadIv = null;
    target.houseAgentRzIv = null;
    target.houseAgentNameTv = null;
    target.houseAgentCompanyTv = null;
    target.houseAgentDescTv = null;
    target.houseAgentPhoneIv = null;
    target.houseAgentMessageIv = null;
  }
}
