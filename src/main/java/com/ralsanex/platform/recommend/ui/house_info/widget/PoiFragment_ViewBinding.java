/*
 * Binds PoiFragment's list RecyclerView from the fragment's root view and clears it on unbind. A
 * second unbind throws, because the target is already cleared.
 */
package com.ralsanex.platform.recommend.ui.house_info.widget;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsanex.platform.R;

public class PoiFragment_ViewBinding implements Unbinder {
  private PoiFragment target;

  public PoiFragment_ViewBinding(PoiFragment target, View source) {
    this.target = target;

    // Fails at once if the root layout lacks this id or the view is not a RecyclerView.
    target.fragemntHousePictureListRecyclerView = Utils.findRequiredViewAsType(source, R.id.fragemnt_house_picture_list_recycler_view, "field 'fragemntHousePictureListRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PoiFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fragemntHousePictureListRecyclerView = null;
  }
}
