/*
 * Fills the view fields of a TimeLineAdapter.ViewHolderDown from its item view and clears them
 * again. The constructor looks up each of five ids in source and stores the match in the holder,
 * and unbind nulls those same five fields so the holder no longer references the views.
 */
package com.ralsanex.platform.recommend.ui.house_detail.wigdet.time_line;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsanex.platform.R;

public class TimeLineAdapter$ViewHolderDown_ViewBinding implements Unbinder {
  private TimeLineAdapter.ViewHolderDown target;

  public TimeLineAdapter$ViewHolderDown_ViewBinding(TimeLineAdapter.ViewHolderDown target,
      View source) {
    this.target = target;

    // findRequiredView fails if the id is missing from the item layout, and its error names the
    // quoted field.
    target.timeLineLine = Utils.findRequiredView(source, R.id.time_line_line, "field 'timeLineLine'");
    target.timeLineIcon = Utils.findRequiredViewAsType(source, R.id.time_line_icon, "field 'timeLineIcon'", ImageView.class);
    target.timeLineTimeTv = Utils.findRequiredViewAsType(source, R.id.time_line_time_tv, "field 'timeLineTimeTv'", TextView.class);
    target.timeLineNameTv = Utils.findRequiredViewAsType(source, R.id.time_line_name_tv, "field 'timeLineNameTv'", TextView.class);
    target.timeLineAllDown = Utils.findRequiredViewAsType(source, R.id.time_line_all_down, "field 'timeLineAllDown'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    TimeLineAdapter.ViewHolderDown target = this.target;
    // A second unbind throws, because the first one already dropped target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timeLineLine = null;
    target.timeLineIcon = null;
    target.timeLineTimeTv = null;
    target.timeLineNameTv = null;
    target.timeLineAllDown = null;
  }
}
