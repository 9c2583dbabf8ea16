/*
 * Connects SellerView to its inflated layout: it stores the four child views in the view's fields
 * and routes clicks on the text-new and text-more views to onViewClicked through ButterKnife's
 * DebouncingOnClickListener, which drops a repeat click arriving before the next frame. The two
 * clickable views are kept here so unbind can remove their listeners after nulling the fields; a
 * second unbind throws IllegalStateException.
 */
package com.ralsanex.platform.recommend.ui.house_detail.wigdet.seller_view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralsanex.platform.R;

public class SellerView_ViewBinding implements Unbinder {
  private SellerView target;

  private View textNewView;

  private View textMoreView;

  public SellerView_ViewBinding(SellerView target, View source) {
    this.target = target;

    View view;
    // Found and cast in two steps because the same view serves both the field and the click
    // listener; a missing id or a view of another class throws.
    view = Utils.findRequiredView(source, R.id.seller_view_text_new, "field 'sellerViewTextNew' and method 'onViewClicked'");
    target.sellerViewTextNew = Utils.castView(view, R.id.seller_view_text_new, "field 'sellerViewTextNew'", TextView.class);
    textNewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.seller_view_text_more, "field 'sellerViewTextMore' and method 'onViewClicked'");
    target.sellerViewTextMore = Utils.castView(view, R.id.seller_view_text_more, "field 'sellerViewTextMore'", ImageView.class);
    textMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.sellerViewRecyclerView = Utils.findRequiredViewAsType(source, R.id.seller_view_recyclerView, "field 'sellerViewRecyclerView'", RecyclerView.class);
    target.sellerViewDivider = Utils.findRequiredView(source, R.id.seller_view_divider, "field 'sellerViewDivider'");
  }

  @Override
  public void unbind() {
    SellerView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sellerViewTextNew = null;
    target.sellerViewTextMore = null;
    target.sellerViewRecyclerView = null;
    target.sellerViewDivider = null;

    // Listeners are removed through the saved views because the target's fields were already
    // nulled above.
    textNewView.setOnClickListener(null);
    textNewView = null;
    textMoreView.setOnClickListener(null);
    textMoreView = null;
  }
}
