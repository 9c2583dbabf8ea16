/*
 * Connects a HouseCommentView to the views inside a source view. The constructor looks up five
 * ids, stores each view in the target's field with a type cast, and sends taps on the two text
 * views through debouncing click listeners into the target's onViewClicked. Each lookup uses the
 * required variants, so a missing id or a view of the wrong type stops the binding with an
 * exception naming the field. unbind can run only once: it nulls the target's fields and removes
 * both listeners.
 */
package com.ralsanex.platform.recommend.ui.house_detail.wigdet.comment_view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralsanex.platform.R;

public class HouseCommentView_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and a null value here is how a second unbind call is detected.
   */
  private HouseCommentView target;

  /**
   * Kept apart from the target's field so unbind can still reach this view and remove its listener
   * after the field is nulled.
   */
  private View viewTextNew;

  private View viewTextMore;

  public HouseCommentView_ViewBinding(final HouseCommentView target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.house_comment_view_text_new, "field 'houseCommentViewTextNew' and method 'onViewClicked'");
    target.houseCommentViewTextNew = Utils.castView(view, R.id.house_comment_view_text_new, "field 'houseCommentViewTextNew'", TextView.class);
    viewTextNew = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.house_picture_view_text_more, "field 'housePictureViewTextMore' and method 'onViewClicked'");
    target.housePictureViewTextMore = Utils.castView(view, R.id.house_picture_view_text_more, "field 'housePictureViewTextMore'", TextView.class);
    viewTextMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.houseCommentViewRecyclerView = Utils.findRequiredViewAsType(source, R.id.house_comment_view_recyclerView, "field 'houseCommentViewRecyclerView'", RecyclerView.class);
    target.houseCommentEmptyStub = Utils.findRequiredViewAsType(source, R.id.house_comment_empty_stub, "field 'houseCommentEmptyStub'", ViewStub.class);
    target.houseCommentLl = Utils.findRequiredViewAsType(source, R.id.house_comment_ll, "field 'houseCommentLl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HouseCommentView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.houseCommentViewTextNew = null;
    target.housePictureViewTextMore = null;
    target.houseCommentViewRecyclerView = null;
    target.houseCommentEmptyStub = null;
    target.houseCommentLl = null;

    // Listeners are detached last through this binder's own references, because the target's
    // fields are already null at this point.
    viewTextNew.setOnClickListener(null);
    viewTextNew = null;
    viewTextMore.setOnClickListener(null);
    viewTextMore = null;
  }
}
