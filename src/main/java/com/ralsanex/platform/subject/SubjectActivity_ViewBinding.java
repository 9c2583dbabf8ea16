/*
 * Fills SubjectActivity's five bound view fields from a root view and later clears them. Each
 * lookup in the constructor throws an exception naming the field if the id is missing or the view
 * has the wrong type, so the layout must contain all five views. unbind sets the fields to null,
 * and a second call throws because target is already cleared.
 */
package com.ralsanex.platform.subject;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsanex.platform.R;
import com.ralsanex.platform.widget.LoadLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SubjectActivity_ViewBinding implements Unbinder {
  private SubjectActivity target;

  public SubjectActivity_ViewBinding(SubjectActivity target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recyclerView'", RecyclerView.class);
    target.load_layout = Utils.findRequiredViewAsType(source, R.id.load_layout, "field 'load_layout'", LoadLayout.class);
    // Kept as a plain View, so only its presence is checked, not its type.
    target.subject_title_layout = Utils.findRequiredView(source, R.id.subject_title_layout, "field 'subject_title_layout'");
    target.left_back_btn = Utils.findRequiredViewAsType(source, R.id.left_back_btn, "field 'left_back_btn'", ImageView.class);
  }

  @Override
  public void unbind() {
    SubjectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
    target.load_layout = null;
    target.subject_title_layout = null;
    target.left_back_btn = null;
  }
}
