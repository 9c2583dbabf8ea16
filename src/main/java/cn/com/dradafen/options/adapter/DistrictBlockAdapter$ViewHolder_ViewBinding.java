/*
 * Connects a DistrictBlockAdapter row holder to its layout: the constructor finds the required
 * text view by id and stores it on the holder, and unbind clears the holder reference and that
 * field.
 */
package cn.com.dradafen.options.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.dradafen.R;

public class DistrictBlockAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DistrictBlockAdapter.ViewHolder target;

  public DistrictBlockAdapter$ViewHolder_ViewBinding(DistrictBlockAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.itemMenuSingleTv = Utils.findRequiredViewAsType(source, R.id.item_menu_single_tv, "field 'itemMenuSingleTv'", TextView.class);
  }

  @Override
  public void unbind() {
    DistrictBlockAdapter.ViewHolder target = this.target;
    // A second unbind call fails here, because the first call already nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemMenuSingleTv = null;
  }
}
