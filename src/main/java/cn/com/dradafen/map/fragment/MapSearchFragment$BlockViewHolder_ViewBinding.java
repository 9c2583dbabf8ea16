/*
 * Binds the block holder's name and count text views from an inflated marker view and clears them
 * on unbind; the fragment makes one holder for each district or block marker it renders.
 */
package cn.com.dradafen.map.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.dradafen.R;

public class MapSearchFragment$BlockViewHolder_ViewBinding implements Unbinder {
  private MapSearchFragment.BlockViewHolder target;

  public MapSearchFragment$BlockViewHolder_ViewBinding(MapSearchFragment.BlockViewHolder target,
      View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.marker_name, "field 'tvName'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.marker_count, "field 'tvCount'", TextView.class);
  }

  @Override
  public void unbind() {
    MapSearchFragment.BlockViewHolder target = this.target;
    // Unbinding twice throws, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvCount = null;
  }
}
