/*
 * Looks up the four views of a group-buy tier by id and assigns them to the GroupInnerView's
 * fields. unbind sets the same fields back to null.
 */
package com.ralsanex.platform.recommend.ui.house_detail.wigdet.preferential_view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsanex.platform.R;

public class GroupInnerView_ViewBinding implements Unbinder {
  private GroupInnerView target;

  public GroupInnerView_ViewBinding(GroupInnerView target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field when the id is missing or the view
    // has a different type.
    target.groupNumberTv = Utils.findRequiredViewAsType(source, R.id.group_number_tv, "field 'groupNumberTv'", TextView.class);
    target.groupMinusIv = Utils.findRequiredViewAsType(source, R.id.group_minus_iv, "field 'groupMinusIv'", ImageView.class);
    target.groupMoneyIv = Utils.findRequiredViewAsType(source, R.id.group_money_icon_tv, "field 'groupMoneyIv'", TextView.class);
    target.groupMoneyTv = Utils.findRequiredViewAsType(source, R.id.group_money_tv, "field 'groupMoneyTv'", TextView.class);
  }

  @Override
  public void unbind() {
    GroupInnerView target = this.target;
    // target is cleared first, so a second unbind throws instead of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.groupNumberTv = null;
    target.groupMinusIv = null;
    target.groupMoneyIv = null;
    target.groupMoneyTv = null;
  }
}
