/*
 * Binds HouseRequireView's four TextViews from a source view and routes all of their clicks to the
 * target's onViewClicked, which dispatches by id. The constructor finds each required view and
 * casts it to TextView. It stores the view in the target's field, keeps its own reference and
 * attaches a debouncing listener. unbind clears the target's four fields first, then removes each
 * listener through the kept references. It may run only once.
 */
package com.ralsanex.platform.recommend.ui.house_detail.wigdet.house_inquire_view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralsanex.platform.R;

public class HouseRequireView_ViewBinding implements Unbinder {
  private HouseRequireView target;

  /**
   * These four references exist only so unbind can detach the listeners after the target's fields
   * are nulled.
   */
  private View phoneView;

  private View benifitView;

  private View focusView;

  private View calculateView;

  public HouseRequireView_ViewBinding(final HouseRequireView target, View source) {
    this.target = target;

    View view;
    // If an id is missing, findRequiredView throws with this description. If a view is not a
    // TextView, castView throws. The layout must therefore contain all four ids as TextViews.
    view = Utils.findRequiredView(source, R.id.house_require_phone, "field 'houseRequirePhone' and method 'onViewClicked'");
    target.houseRequirePhone = Utils.castView(view, R.id.house_require_phone, "field 'houseRequirePhone'", TextView.class);
    phoneView = view;
    // The debouncing listener filters out rapid repeat clicks. All four listeners call the same
    // onViewClicked with the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.house_require_benifit, "field 'houseRequireBenifit' and method 'onViewClicked'");
    target.houseRequireBenifit = Utils.castView(view, R.id.house_require_benifit, "field 'houseRequireBenifit'", TextView.class);
    benifitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.house_require_focus, "field 'houseRequireFocus' and method 'onViewClicked'");
    target.houseRequireFocus = Utils.castView(view, R.id.house_require_focus, "field 'houseRequireFocus'", TextView.class);
    focusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.house_require_calculate, "field 'houseRequireCalculate' and method 'onViewClicked'");
    target.houseRequireCalculate = Utils.castView(view, R.id.house_require_calculate, "field 'houseRequireCalculate'", TextView.class);
    calculateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    HouseRequireView target = this.target;
    // A second unbind finds target null and throws. The first call nulls it before doing any
    // cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.houseRequirePhone = null;
    target.houseRequireBenifit = null;
    target.houseRequireFocus = null;
    target.houseRequireCalculate = null;

    // Removing the listeners stops each view from holding the target after unbind.
    phoneView.setOnClickListener(null);
    phoneView = null;
    benifitView.setOnClickListener(null);
    benifitView = null;
    focusView.setOnClickListener(null);
    focusView = null;
    calculateView.setOnClickListener(null);
    calculateView = null;
  }
}
