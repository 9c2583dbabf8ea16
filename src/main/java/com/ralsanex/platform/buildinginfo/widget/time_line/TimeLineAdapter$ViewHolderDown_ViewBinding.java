/*
 * Wires the lower-row timeline holder to its views. The constructor looks up each required view in
 * the inflated row by id and stores it in the holder's package-visible fields. unbind clears those
 * fields and this object's own target reference. Unbind can run only once.
 */
package com.ralsanex.platform.buildinginfo.widget.time_line;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class TimeLineAdapter$ViewHolderDown_ViewBinding implements Unbinder {
  private TimeLineAdapter.ViewHolderDown target;
  
  /**
   * If any id is missing or points to a view of another type, the lookup throws and names the
   * field, so the row layout must contain all five views.
   */
  public TimeLineAdapter$ViewHolderDown_ViewBinding(TimeLineAdapter.ViewHolderDown target, View source) {
    this.target = target;
    target.timeLineLine = Utils.findRequiredView(source, 2131301018, "field 'timeLineLine'");
    target.timeLineIcon = Utils.findRequiredViewAsType(source, 2131301009, "field 'timeLineIcon'", ImageView.class);
    target.timeLineTimeTv = Utils.findRequiredViewAsType(source, 2131301036, "field 'timeLineTimeTv'", TextView.class);
    target.timeLineNameTv = Utils.findRequiredViewAsType(source, 2131301026, "field 'timeLineNameTv'", TextView.class);
    target.timeLineAllDown = Utils.findRequiredViewAsType(source, 2131301004, "field 'timeLineAllDown'", ConstraintLayout.class);
  }
  
  @Override
  public void unbind() {
    TimeLineAdapter.ViewHolderDown viewHolderDown = this.target;
    if (viewHolderDown != null) {
      this.target = null;
      viewHolderDown.timeLineLine = null;
      viewHolderDown.timeLineIcon = null;
      viewHolderDown.timeLineTimeTv = null;
      viewHolderDown.timeLineNameTv = null;
      viewHolderDown.timeLineAllDown = null;
      return;
    } 
    // Only reached when an earlier unbind has already set target to null.
    throw new IllegalStateException("Bindings already cleared.");
  }
}
