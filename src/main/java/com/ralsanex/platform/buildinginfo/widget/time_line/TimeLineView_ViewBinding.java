/*
 * Binds TimeLineView's RecyclerView field to the view with the matching id in its inflated
 * content. unbind clears the field and the target once.
 */
package com.ralsanex.platform.buildinginfo.widget.time_line;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class TimeLineView_ViewBinding implements Unbinder {
  private TimeLineView target;
  
  public TimeLineView_ViewBinding(TimeLineView target, View source) {
    this.target = target;
    target.timeLineRecyclerView = Utils.findRequiredViewAsType(source, 2131301034, "field 'timeLineRecyclerView'", RecyclerView.class);
  }
  
  @Override
  public void unbind() {
    TimeLineView timeLineView = this.target;
    if (timeLineView != null) {
      this.target = null;
      timeLineView.timeLineRecyclerView = null;
      return;
    } 
    // Thrown on any second unbind, because the first one already set target to null.
    throw new IllegalStateException("Bindings already cleared.");
  }
}
