/*
 * ButterKnife binding for PersonageJoinVipResultActivity: the constructor finds back_btn in the
 * given root view and stores it on the target, and unbind clears the target reference first, so a
 * second unbind throws IllegalStateException.
 */
package com.ralsanex.platform.mine.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsanex.platform.R;

public class PersonageJoinVipResultActivity_ViewBinding implements Unbinder {
  private PersonageJoinVipResultActivity target;

  public PersonageJoinVipResultActivity_ViewBinding(PersonageJoinVipResultActivity target,
      View source) {
    this.target = target;

    target.back_btn = Utils.findRequiredView(source, R.id.back_btn, "field 'back_btn'");
  }

  @Override
  public void unbind() {
    PersonageJoinVipResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back_btn = null;
  }
}
