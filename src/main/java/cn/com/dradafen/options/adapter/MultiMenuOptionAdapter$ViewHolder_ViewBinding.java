/*
 * Connects a MultiMenuOptionAdapter row holder to its layout: the constructor finds the required
 * title text view and the nested RecyclerView by id and stores them on the holder, and unbind
 * clears the holder reference and both fields.
 */
package cn.com.dradafen.options.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.dradafen.R;

public class MultiMenuOptionAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MultiMenuOptionAdapter.ViewHolder target;

  public MultiMenuOptionAdapter$ViewHolder_ViewBinding(MultiMenuOptionAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.option_item_title_tv, "field 'titleTv'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.option_item_rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MultiMenuOptionAdapter.ViewHolder target = this.target;
    // A repeated unbind throws, because the target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.rv = null;
  }
}
