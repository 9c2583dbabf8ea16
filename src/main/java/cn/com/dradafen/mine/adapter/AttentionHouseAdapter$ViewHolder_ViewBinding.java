/*
 * Connects the eleven view fields of AttentionHouseAdapter.ViewHolder to children of an inflated
 * house row, and clears them on unbind. ButterKnife.bind in the holder's constructor creates one
 * instance per holder, and the constructor performs every lookup immediately. unbind nulls the
 * same eleven fields and the target reference, so it can succeed only once.
 */
package cn.com.dradafen.mine.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.dradafen.R;

public class AttentionHouseAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set once in the constructor. unbind sets it to null, which then marks this binding as already
   * cleared.
   */
  private AttentionHouseAdapter.ViewHolder target;

  public AttentionHouseAdapter$ViewHolder_ViewBinding(AttentionHouseAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each required lookup throws if source has no view with the id or the view has another class,
    // with the quoted field name in the message. A layout missing one of these ids fails here
    // rather than later in getView.
    target.iv_house_img = Utils.findRequiredViewAsType(source, R.id.iv_house_img, "field 'iv_house_img'", ImageView.class);
    target.iv_house_zhangjia = Utils.findRequiredViewAsType(source, R.id.iv_house_zhangjia, "field 'iv_house_zhangjia'", ImageView.class);
    target.iv_house_yichengjiao = Utils.findRequiredViewAsType(source, R.id.iv_house_yichengjiao, "field 'iv_house_yichengjiao'", ImageView.class);
    target.rl_house_yixiajia = Utils.findRequiredViewAsType(source, R.id.rl_house_yixiajia, "field 'rl_house_yixiajia'", RelativeLayout.class);
    target.tv_house_title = Utils.findRequiredViewAsType(source, R.id.tv_house_title, "field 'tv_house_title'", TextView.class);
    target.tv_house_direction = Utils.findRequiredViewAsType(source, R.id.tv_house_direction, "field 'tv_house_direction'", TextView.class);
    target.ll_house_tags = Utils.findRequiredViewAsType(source, R.id.ll_house_tags, "field 'll_house_tags'", LinearLayout.class);
    target.tv_house_total = Utils.findRequiredViewAsType(source, R.id.tv_house_total, "field 'tv_house_total'", TextView.class);
    target.tv_price_unit = Utils.findRequiredViewAsType(source, R.id.tv_price_unit, "field 'tv_price_unit'", TextView.class);
    target.tv_house_unit = Utils.findRequiredViewAsType(source, R.id.tv_house_unit, "field 'tv_house_unit'", TextView.class);
    target.iv_house_jiangjia = Utils.findRequiredViewAsType(source, R.id.iv_house_jiangjia, "field 'iv_house_jiangjia'", ImageView.class);
  }

  @Override
  public void unbind() {
    AttentionHouseAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a repeated unbind throws on the check above.
    this.target = null;

    // Releases every view reference the holder got from this binding.
    target.iv_house_img = null;
    target.iv_house_zhangjia = null;
    target.iv_house_yichengjiao = null;
    target.rl_house_yixiajia = null;
    target.tv_house_title = null;
    target.tv_house_direction = null;
    target.ll_house_tags = null;
    target.tv_house_total = null;
    target.tv_price_unit = null;
    target.tv_house_unit = null;
    target.iv_house_jiangjia = null;
  }
}
