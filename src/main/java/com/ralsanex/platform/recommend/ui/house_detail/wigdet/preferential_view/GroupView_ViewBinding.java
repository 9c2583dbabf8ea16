/*
 * Looks up each view GroupView needs by id inside a source view and stores it in the matching
 * GroupView field, then clears those fields on unbind. Each lookup is required and typed, so a
 * layout that lacks one of these ids, or holds the wrong view class, fails in the constructor
 * instead of leaving a null field. unbind works once per binding: it nulls its own target first,
 * so a second call throws IllegalStateException.
 */
package com.ralsanex.platform.recommend.ui.house_detail.wigdet.preferential_view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsanex.platform.R;
import com.ralsanex.platform.recommend.ui.house_detail.wigdet.LetterSpacingTextView;

public class GroupView_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value here is how a repeated unbind is detected.
   */
  private GroupView target;

  public GroupView_ViewBinding(GroupView target, View source) {
    this.target = target;

    target.groupTitle = Utils.findRequiredViewAsType(source, R.id.group_title, "field 'groupTitle'", TextView.class);
    target.firstGroup = Utils.findRequiredViewAsType(source, R.id.first_group, "field 'firstGroup'", GroupInnerView.class);
    target.line1 = Utils.findRequiredView(source, R.id.line_1, "field 'line1'");
    target.secondGroup = Utils.findRequiredViewAsType(source, R.id.second_group, "field 'secondGroup'", GroupInnerView.class);
    target.line2 = Utils.findRequiredView(source, R.id.line_2, "field 'line2'");
    target.thirdGroup = Utils.findRequiredViewAsType(source, R.id.third_group, "field 'thirdGroup'", GroupInnerView.class);
    target.groupStart = Utils.findRequiredViewAsType(source, R.id.group_start, "field 'groupStart'", TextView.class);
    target.groupMore = Utils.findRequiredViewAsType(source, R.id.group_more, "field 'groupMore'", LetterSpacingTextView.class);
  }

  @Override
  public void unbind() {
    GroupView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.groupTitle = null;
    target.firstGroup = null;
    target.line1 = null;
    target.secondGroup = null;
    target.line2 = null;
    target.thirdGroup = null;
    target.groupStart = null;
    target.groupMore = null;
  }
}
