/*
 * Connects a MenuOptionAdapter row holder to its layout by finding the required option text view
 * by id in the constructor; unbind drops the holder reference and the field.
 */
package cn.com.dradafen.options.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.dradafen.R;

public class MenuOptionAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MenuOptionAdapter.ViewHolder target;

  public MenuOptionAdapter$ViewHolder_ViewBinding(MenuOptionAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.optionTv = Utils.findRequiredViewAsType(source, R.id.option_item_tv, "field 'optionTv'", TextView.class);
  }

  @Override
  public void unbind() {
    MenuOptionAdapter.ViewHolder target = this.target;
    // Calling unbind twice throws, because the first call nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.optionTv = null;
  }
}
