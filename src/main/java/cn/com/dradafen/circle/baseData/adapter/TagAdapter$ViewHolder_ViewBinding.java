/*
 * Fills TagAdapter.ViewHolder's tagTv with the item_tag_tv view, which must be a TextView. It
 * nulls the field on unbind, and a second unbind throws IllegalStateException.
 */
package cn.com.dradafen.circle.baseData.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.dradafen.R;

public class TagAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TagAdapter.ViewHolder target;

  public TagAdapter$ViewHolder_ViewBinding(TagAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tagTv = Utils.findRequiredViewAsType(source, R.id.item_tag_tv, "field 'tagTv'", TextView.class);
  }

  @Override
  public void unbind() {
    TagAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.tagTv = null;
  }
}
