/*
 * Connects a TimeLineAdapter.ViewHolderUp to its item view. The constructor finds each of six ids
 * in source and assigns the view to the holder's field, casting it to the requested type, and
 * unbind later resets all six to null. Only one unbind is allowed per binding, because the first
 * call drops the stored target.
 */
package com.ralsanex.platform.recommend.ui.house_detail.wigdet.time_line;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsanex.platform.R;

public class TimeLineAdapter$ViewHolderUp_ViewBinding implements Unbinder {
  private TimeLineAdapter.ViewHolderUp target;

  public TimeLineAdapter$ViewHolderUp_ViewBinding(TimeLineAdapter.ViewHolderUp target,
      View source) {
    this.target = target;

    // The AsType lookups also check the found view's class, so a layout that uses a different
    // widget for one of these ids fails here rather than later in the adapter.
    target.timeLineTimeTv = Utils.findRequiredViewAsType(source, R.id.time_line_time_tv, "field 'timeLineTimeTv'", TextView.class);
    target.timeLineNameTv = Utils.findRequiredViewAsType(source, R.id.time_line_name_tv, "field 'timeLineNameTv'", TextView.class);
    target.timeLineUpLl = Utils.findRequiredViewAsType(source, R.id.time_line_up_ll, "field 'timeLineUpLl'", LinearLayout.class);
    target.timeLineLine = Utils.findRequiredView(source, R.id.time_line_line, "field 'timeLineLine'");
    target.timeLineIcon = Utils.findRequiredViewAsType(source, R.id.time_line_icon, "field 'timeLineIcon'", ImageView.class);
    target.timeLineAllUp = Utils.findRequiredViewAsType(source, R.id.time_line_all_up, "field 'timeLineAllUp'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    TimeLineAdapter.ViewHolderUp target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timeLineTimeTv = null;
    target.timeLineNameTv = null;
    target.timeLineUpLl = null;
    target.timeLineLine = null;
    target.timeLineIcon = null;
    target.timeLineAllUp = null;
  }
}
