/*
 * Attaches a HousePictureView's four view fields to views in its inflated layout and routes clicks
 * on the 'new' and 'more' labels to onViewClicked. Both label views are kept in fields so that
 * unbind can remove their click listeners as well as clear the target's fields.
 */
package com.ralsanex.platform.recommend.ui.house_detail.wigdet.house_picture_view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralsanex.platform.R;

public class HousePictureView_ViewBinding implements Unbinder {
  private HousePictureView target;

  /**
   * Kept only so unbind can detach the listener set on this view.
   */
  private View textNewView;

  private View textMoreView;

  public HousePictureView_ViewBinding(final HousePictureView target, View source) {
    this.target = target;

    View view;
    // The view is found once as a plain View, so the same reference serves both the typed field
    // and the click listener.
    view = Utils.findRequiredView(source, R.id.house_picture_view_text_new, "field 'housePictureViewTextNew' and method 'onViewClicked'");
    target.housePictureViewTextNew = Utils.castView(view, R.id.house_picture_view_text_new, "field 'housePictureViewTextNew'", TextView.class);
    textNewView = view;
    // The debouncing listener filters rapid repeated taps before calling doClick. doClick forwards
    // the clicked view so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.house_picture_view_text_more, "field 'housePictureViewTextMore' and method 'onViewClicked'");
    target.housePictureViewTextMore = Utils.castView(view, R.id.house_picture_view_text_more, "field 'housePictureViewTextMore'", TextView.class);
    textMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.housePictureViewRecyclerView = Utils.findRequiredViewAsType(source, R.id.house_picture_view_recyclerView, "field 'housePictureViewRecyclerView'", RecyclerView.class);
    target.housePictureViewDivider = Utils.findRequiredView(source, R.id.house_picture_view_divider, "field 'housePictureViewDivider'");
  }

  @Override
  public void unbind() {
    HousePictureView target = this.target;
    // A second unbind throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.housePictureViewTextNew = null;
    target.housePictureViewTextMore = null;
    target.housePictureViewRecyclerView = null;
    target.housePictureViewDivider = null;

    // Removing the listeners drops the labels' references back to the target view.
    textNewView.setOnClickListener(null);
    textNewView = null;
    textMoreView.setOnClickListener(null);
    textMoreView = null;
  }
}
