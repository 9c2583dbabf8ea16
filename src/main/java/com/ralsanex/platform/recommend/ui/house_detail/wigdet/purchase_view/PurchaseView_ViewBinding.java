/*
 * Connects PurchaseView's annotated fields and its click handler to the views of its inflated
 * layout, and undoes both. The constructor looks up each required id in source and casts it to the
 * field's type. For the recycler view, the dot icon and the commit button it also sets a
 * debouncing click listener that calls onViewClicked. Those three views are kept in fields so
 * unbind can remove the listeners after nulling every view field. unbind may run only once.
 */
package com.ralsanex.platform.recommend.ui.house_detail.wigdet.purchase_view;

import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralsanex.platform.R;

public class PurchaseView_ViewBinding implements Unbinder {
  private PurchaseView target;

  /**
   * Kept only so unbind can detach the click listener set on this view; dotIvTarget and
   * commitTarget serve the same purpose for their views.
   */
  private View recyclerViewTarget;

  private View dotIvTarget;

  private View commitTarget;

  public PurchaseView_ViewBinding(PurchaseView target, View source) {
    this.target = target;

    target.includePurchaseInfoBg = Utils.findRequiredViewAsType(source, R.id.include_purchase_info_bg, "field 'includePurchaseInfoBg'", ImageView.class);
    target.includePurchaseInfoNew = Utils.findRequiredViewAsType(source, R.id.include_purchase_info_new, "field 'includePurchaseInfoNew'", ImageView.class);
    target.includePurchaseInfoNewText = Utils.findRequiredViewAsType(source, R.id.include_purchase_info_new_text, "field 'includePurchaseInfoNewText'", TextView.class);
    target.includePurchaseInfoOtherText = Utils.findRequiredViewAsType(source, R.id.include_purchase_info_other_text, "field 'includePurchaseInfoOtherText'", TextView.class);
    // Reused by the three lookups that also take a click listener, which need the plain View for
    // setOnClickListener alongside the typed cast.
    View view;
    // The description names both the field and the method, so a missing id reports everything that
    // depends on it; castView then fails if the view is not a RecyclerView.
    view = Utils.findRequiredView(source, R.id.include_purchase_info_recyclerView, "field 'includePurchaseInfoRecyclerView' and method 'onViewClicked'");
    target.includePurchaseInfoRecyclerView = Utils.castView(view, R.id.include_purchase_info_recyclerView, "field 'includePurchaseInfoRecyclerView'", RecyclerView.class);
    recyclerViewTarget = view;
    // The listener captures the constructor's target parameter, and onViewClicked then switches on
    // the tapped view's id to choose the dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.include_purchase_info_dot_iv, "field 'includePurchaseInfoDotIv' and method 'onViewClicked'");
    target.includePurchaseInfoDotIv = Utils.castView(view, R.id.include_purchase_info_dot_iv, "field 'includePurchaseInfoDotIv'", ImageView.class);
    dotIvTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.includePurchaseGroup = Utils.findRequiredViewAsType(source, R.id.include_purchase_group, "field 'includePurchaseGroup'", Group.class);
    // The divider is looked up as a plain View with no cast, so a view of any type with this id is
    // accepted.
    target.includePurchaseInfoDivider = Utils.findRequiredView(source, R.id.include_purchase_info_divider, "field 'includePurchaseInfoDivider'");
    target.includePurchaseInfoTextNo = Utils.findRequiredViewAsType(source, R.id.include_purchase_info_text_no, "field 'includePurchaseInfoTextNo'", TextView.class);
    target.includePurchaseInfoTextSearch = Utils.findRequiredViewAsType(source, R.id.include_purchase_info_text_search, "field 'includePurchaseInfoTextSearch'", TextView.class);
    view = Utils.findRequiredView(source, R.id.include_purchase_info_commit, "field 'includePurchaseInfoCommit' and method 'onViewClicked'");
    target.includePurchaseInfoCommit = Utils.castView(view, R.id.include_purchase_info_commit, "field 'includePurchaseInfoCommit'", TextView.class);
    commitTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.includePurchaseEmptyGroup = Utils.findRequiredViewAsType(source, R.id.include_purchase_empty_group, "field 'includePurchaseEmptyGroup'", Group.class);
    target.includePurchaseInfoCl = Utils.findRequiredViewAsType(source, R.id.include_purchase_info_cl, "field 'includePurchaseInfoCl'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    PurchaseView target = this.target;
    // Reading and clearing target first turns a second unbind into an IllegalStateException
    // instead of repeating the steps below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops PurchaseView's references to its child views.
    target.includePurchaseInfoBg = null;
    target.includePurchaseInfoNew = null;
    target.includePurchaseInfoNewText = null;
    target.includePurchaseInfoOtherText = null;
    target.includePurchaseInfoRecyclerView = null;
    target.includePurchaseInfoDotIv = null;
    target.includePurchaseGroup = null;
    target.includePurchaseInfoDivider = null;
    target.includePurchaseInfoTextNo = null;
    target.includePurchaseInfoTextSearch = null;
    target.includePurchaseInfoCommit = null;
    target.includePurchaseEmptyGroup = null;
    target.includePurchaseInfoCl = null;

    // Removing the listeners drops each view's hold on the target that its listener captured.
    recyclerViewTarget.setOnClickListener(null);
    recyclerViewTarget = null;
    dotIvTarget.setOnClickListener(null);
    dotIvTarget = null;
    commitTarget.setOnClickListener(null);
    commitTarget = null;
  }
}
