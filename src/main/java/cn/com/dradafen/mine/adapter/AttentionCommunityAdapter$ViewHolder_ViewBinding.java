/*
 * Connects the nine view fields of AttentionCommunityAdapter.ViewHolder to children of an inflated
 * community row, and clears them on unbind. ButterKnife.bind in the holder's constructor creates
 * one instance per holder, and all lookups happen in the constructor. unbind nulls the same nine
 * fields and its own target reference, so a second call throws.
 */
package cn.com.dradafen.mine.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.dradafen.R;

public class AttentionCommunityAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null afterwards marks this binding as cleared.
   */
  private AttentionCommunityAdapter.ViewHolder target;

  public AttentionCommunityAdapter$ViewHolder_ViewBinding(AttentionCommunityAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or has a different view class, with the
    // quoted field name in the message. Every id here is therefore required in the community row
    // layout.
    target.iv_attention_img = Utils.findRequiredViewAsType(source, R.id.iv_attention_img, "field 'iv_attention_img'", ImageView.class);
    target.iv_attention_video = Utils.findRequiredViewAsType(source, R.id.iv_attention_video, "field 'iv_attention_video'", ImageView.class);
    target.tv_up_number = Utils.findRequiredViewAsType(source, R.id.tv_up_number, "field 'tv_up_number'", TextView.class);
    target.tv_attention_community_name = Utils.findRequiredViewAsType(source, R.id.tv_attention_community_name, "field 'tv_attention_community_name'", TextView.class);
    target.tv_attention_distict = Utils.findRequiredViewAsType(source, R.id.tv_attention_distict, "field 'tv_attention_distict'", TextView.class);
    target.tv_attention_house = Utils.findRequiredViewAsType(source, R.id.tv_attention_house, "field 'tv_attention_house'", TextView.class);
    target.tv_attention_renzheng = Utils.findRequiredViewAsType(source, R.id.tv_attention_renzheng, "field 'tv_attention_renzheng'", TextView.class);
    target.tv_unit_price = Utils.findRequiredViewAsType(source, R.id.tv_unit_price, "field 'tv_unit_price'", TextView.class);
    target.tv_rate = Utils.findRequiredViewAsType(source, R.id.tv_rate, "field 'tv_rate'", TextView.class);
  }

  @Override
  public void unbind() {
    AttentionCommunityAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so that repeating unbind fails on the check above instead of nulling the
    // fields twice.
    this.target = null;

    // Releases the holder's references to the row's views.
    target.iv_attention_img = null;
    target.iv_attention_video = null;
    target.tv_up_number = null;
    target.tv_attention_community_name = null;
    target.tv_attention_distict = null;
    target.tv_attention_house = null;
    target.tv_attention_renzheng = null;
    target.tv_unit_price = null;
    target.tv_rate = null;
  }
}
