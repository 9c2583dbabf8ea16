/*
 * Binds TagView's RecyclerView field from the inflated content and nulls it on unbind, throwing if
 * unbind runs twice. TagView's initView needs this bind before it sets the layout manager and
 * adapter.
 */
package com.ralsanex.platform.recommend.ui.house_detail.wigdet.tag_view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsanex.platform.R;

public class TagView_ViewBinding implements Unbinder {
  private TagView target;

  public TagView_ViewBinding(TagView target, View source) {
    this.target = target;

    target.tagViewRecyclerView = Utils.findRequiredViewAsType(source, R.id.tag_view_recycler_view, "field 'tagViewRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TagView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tagViewRecyclerView = null;
  }
}
