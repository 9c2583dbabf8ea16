/*
 * Fills the view fields of a LookHouseByCarFragment from its inflated layout and clears them
 * again. The constructor looks up each of the five ids in source and casts the view to its field's
 * type, and Utils.findRequiredViewAsType fails with a message naming the field when one is
 * missing. unbind nulls the same five fields and drops the target.
 */
package com.ralsanex.platform.mine.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsanex.platform.R;
import com.ralsanex.platform.view.MyViewPager;

public class LookHouseByCarFragment_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind; null marks the binding as cleared.
   */
  private LookHouseByCarFragment target;

  public LookHouseByCarFragment_ViewBinding(LookHouseByCarFragment target, View source) {
    this.target = target;

    target.tripApproach = Utils.findRequiredViewAsType(source, R.id.trip_approach, "field 'tripApproach'", RadioButton.class);
    target.tripExpired = Utils.findRequiredViewAsType(source, R.id.trip_expired, "field 'tripExpired'", RadioButton.class);
    target.tripGroup = Utils.findRequiredViewAsType(source, R.id.trip_group, "field 'tripGroup'", RadioGroup.class);
    target.tripViewpager = Utils.findRequiredViewAsType(source, R.id.trip_viewpager, "field 'tripViewpager'", MyViewPager.class);
    target.llActivityContainer = Utils.findRequiredViewAsType(source, R.id.ll_activity_container, "field 'llActivityContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    LookHouseByCarFragment target = this.target;
    // A second unbind finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tripApproach = null;
    target.tripExpired = null;
    target.tripGroup = null;
    target.tripViewpager = null;
    target.llActivityContainer = null;
  }
}
