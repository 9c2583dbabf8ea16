/*
 * Binding code that finds the RecyclerView in the inflated ChildView layout, assigns it to the
 * view's field and clears that field again on unbind.
 */
package com.ralsanex.platform.recommend.ui.house_banner_new.widget;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsanex.platform.R;

public class ChildView_ViewBinding implements Unbinder {
  private ChildView target;

  public ChildView_ViewBinding(ChildView target, View source) {
    this.target = target;

    target.childViewRecyclerView = Utils.findRequiredViewAsType(source, R.id.child_view_recyclerView, "field 'childViewRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ChildView target = this.target;
    // Unbinding twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.childViewRecyclerView = null;
  }
}
