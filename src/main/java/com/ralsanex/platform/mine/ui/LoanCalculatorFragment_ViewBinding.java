/*
 * Binds the calculator fragment's radio group from the inflated view, failing if the required id
 * is missing or not a RadioGroup. unbind clears the field and the stored target, so a second call
 * throws.
 */
package com.ralsanex.platform.mine.ui;

import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.dradafen.R;

public class LoanCalculatorFragment_ViewBinding implements Unbinder {
  private LoanCalculatorFragment target;

  public LoanCalculatorFragment_ViewBinding(LoanCalculatorFragment target, View source) {
    this.target = target;

    target.rgTab = Utils.findRequiredViewAsType(source, R.id.rg_tab, "field 'rgTab'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    LoanCalculatorFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rgTab = null;
  }
}
