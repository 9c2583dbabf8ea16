/*
 * Binds the fragment's rgTab field to the RadioGroup that Utils.findRequiredViewAsType finds in
 * the source view by resource id. unbind clears that field, and a second unbind throws
 * IllegalStateException.
 */
package com.ralsanex.platform.mine.ui;

import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class TaxCalculatorFragment_ViewBinding implements Unbinder {
  private TaxCalculatorFragment target;

  public TaxCalculatorFragment_ViewBinding(TaxCalculatorFragment target, View source) {
    this.target = target;

    target.rgTab = Utils.findRequiredViewAsType(source, 2131300341, "field 'rgTab'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    TaxCalculatorFragment target = this.target;
    // The target is nulled after the first unbind, so a repeated call fails here instead of
    // clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rgTab = null;
  }
}
