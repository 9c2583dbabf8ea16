/*
 * Binds TimeLineView's RecyclerView field to the view with id time_line_recyclerView inside
 * source, and fails if that id is missing or is not a RecyclerView. unbind nulls the field, and a
 * second unbind throws because target is already cleared.
 */
package com.ralsanex.platform.recommend.ui.house_detail.wigdet.time_line;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsanex.platform.R;

public class TimeLineView_ViewBinding implements Unbinder {
  private TimeLineView target;

  public TimeLineView_ViewBinding(TimeLineView target, View source) {
    this.target = target;

    target.timeLineRecyclerView = Utils.findRequiredViewAsType(source, R.id.time_line_recyclerView, "field 'timeLineRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TimeLineView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timeLineRecyclerView = null;
  }
}
