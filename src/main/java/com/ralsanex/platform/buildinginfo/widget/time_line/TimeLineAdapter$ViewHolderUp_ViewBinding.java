/*
 * Wires the upper-row timeline holder to its six views. It works like the lower-row binding but
 * also binds the extra LinearLayout. The constructor fills the holder's fields from the inflated
 * row, and unbind clears them once.
 */
package com.ralsanex.platform.buildinginfo.widget.time_line;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class TimeLineAdapter$ViewHolderUp_ViewBinding implements Unbinder {
  private TimeLineAdapter.ViewHolderUp target;
  
  /**
   * Each lookup throws, naming the field, if the row lacks that id or the view has a different
   * type. Assignment order does not matter, because the lookups are independent.
   */
  public TimeLineAdapter$ViewHolderUp_ViewBinding(TimeLineAdapter.ViewHolderUp target, View source) {
    this.target = target;
    target.timeLineTimeTv = Utils.findRequiredViewAsType(source, 2131301036, "field 'timeLineTimeTv'", TextView.class);
    target.timeLineNameTv = Utils.findRequiredViewAsType(source, 2131301026, "field 'timeLineNameTv'", TextView.class);
    target.timeLineUpLl = Utils.findRequiredViewAsType(source, 2131301048, "field 'timeLineUpLl'", LinearLayout.class);
    target.timeLineLine = Utils.findRequiredView(source, 2131301018, "field 'timeLineLine'");
    target.timeLineIcon = Utils.findRequiredViewAsType(source, 2131301009, "field 'timeLineIcon'", ImageView.class);
    target.timeLineAllUp = Utils.findRequiredViewAsType(source, 2131301005, "field 'timeLineAllUp'", ConstraintLayout.class);
  }
  
  @Override
  public void unbind() {
    TimeLineAdapter.ViewHolderUp viewHolderUp = this.target;
    if (viewHolderUp != null) {
      this.target = null;
      viewHolderUp.timeLineTimeTv = null;
      viewHolderUp.timeLineNameTv = null;
      viewHolderUp.timeLineUpLl = null;
      viewHolderUp.timeLineLine = null;
      viewHolderUp.timeLineIcon = null;
      viewHolderUp.timeLineAllUp = null;
      return;
    } 
    // A second unbind lands here, because the first one set target to null.
    throw new IllegalStateException("Bindings already cleared.");
  }
}
