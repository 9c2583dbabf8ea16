/*
 * Fills HouseTagAdapter.ViewHolder's tagTv with the house_tag_tv view, which must be a TextView or
 * the lookup throws. It nulls the field on unbind, and a second unbind throws
 * IllegalStateException.
 */
package cn.com.dradafen.circle.baseData.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.dradafen.R;

public class HouseTagAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HouseTagAdapter.ViewHolder target;

  public HouseTagAdapter$ViewHolder_ViewBinding(HouseTagAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tagTv = Utils.findRequiredViewAsType(source, R.id.house_tag_tv, "field 'tagTv'", TextView.class);
  }

  @Override
  public void unbind() {
    HouseTagAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.tagTv = null;
  }
}
