/*
 * Binds a HouseDynamicView to the views inside a source view. The constructor fills five of the
 * target's fields: two TextViews, two plain divider Views and a RecyclerView. Clicks on both
 * TextViews go to the target's onViewClicked, which receives the clicked view. The two clickable
 * views are also kept here, so that unbind can detach their listeners after it clears the target's
 * fields.
 */
package com.ralsanex.platform.recommend.ui.house_detail.wigdet.house_dynamic_view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralsanex.platform.R;

public class HouseDynamicView_ViewBinding implements Unbinder {
  private HouseDynamicView target;

  /**
   * Kept only so unbind can remove the click listener. The same applies to textMoreView.
   */
  private View textNewView;

  private View textMoreView;

  public HouseDynamicView_ViewBinding(final HouseDynamicView target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, using the description text in its message.
    // castView throws if the view is not a TextView, so the layout must provide both ids with
    // these types.
    view = Utils.findRequiredView(source, R.id.house_dynamic_view_text_new, "field 'houseDynamicViewTextNew' and method 'onViewClicked'");
    target.houseDynamicViewTextNew = Utils.castView(view, R.id.house_dynamic_view_text_new, "field 'houseDynamicViewTextNew'", TextView.class);
    textNewView = view;
    // The debouncing listener drops rapid repeat clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.house_picture_view_text_more, "field 'housePictureViewTextMore' and method 'onViewClicked'");
    target.housePictureViewTextMore = Utils.castView(view, R.id.house_picture_view_text_more, "field 'housePictureViewTextMore'", TextView.class);
    textMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.housePictureViewDividerTop = Utils.findRequiredView(source, R.id.house_picture_view_divider_top, "field 'housePictureViewDividerTop'");
    // findRequiredViewAsType does the lookup and the cast in a single step.
    target.houseDynamicViewRecyclerView = Utils.findRequiredViewAsType(source, R.id.house_dynamic_view_recyclerView, "field 'houseDynamicViewRecyclerView'", RecyclerView.class);
    target.houseDynamicViewDivider = Utils.findRequiredView(source, R.id.house_dynamic_view_divider, "field 'houseDynamicViewDivider'");
  }

  @Override
  public void unbind() {
    HouseDynamicView target = this.target;
    // unbind may run only once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.houseDynamicViewTextNew = null;
    target.housePictureViewTextMore = null;
    target.housePictureViewDividerTop = null;
    target.houseDynamicViewRecyclerView = null;
    target.houseDynamicViewDivider = null;

    // Listeners are removed so that the views stop holding the target after unbind.
    textNewView.setOnClickListener(null);
    textNewView = null;
    textMoreView.setOnClickListener(null);
    textMoreView = null;
  }
}
