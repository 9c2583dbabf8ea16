/*
 * Binds PurchaseDialogFragment's views and click handlers to a view tree. The constructor finds
 * each required view by id, casts it into the matching fragment field and, for the title and close
 * views, sets a debouncing click listener that forwards to onViewClicked. unbind reverses this: it
 * clears the fields, removes both listeners and drops the target.
 */
package com.ralsanex.platform.recommend.ui.house_detail.wigdet.purchase_dialog;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralsanex.platform.R;
import com.ralsanex.platform.view.LoadLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PurchaseDialogFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private PurchaseDialogFragment target;

  public PurchaseDialogFragment_ViewBinding(PurchaseDialogFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, and the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.dialog_purchase_title, "field 'dialogPurchaseTitle' and method 'onViewClicked'");
    target.dialogPurchaseTitle = Utils.castView(view, R.id.dialog_purchase_title, "field 'dialogPurchaseTitle'", TextView.class);
    // Kept so unbind can remove the listener later. The same applies to closeView.
    titleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_purchase_close, "field 'dialogPurchaseClose' and method 'onViewClicked'");
    target.dialogPurchaseClose = Utils.castView(view, R.id.dialog_purchase_close, "field 'dialogPurchaseClose'", ImageView.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.dialogPurchaseRecyclerView = Utils.findRequiredViewAsType(source, R.id.dialog_purchase_recyclerView, "field 'dialogPurchaseRecyclerView'", RecyclerView.class);
    target.dialogPurchaseRefreshLayout = Utils.findRequiredViewAsType(source, R.id.dialog_purchase_refresh_layout, "field 'dialogPurchaseRefreshLayout'", SmartRefreshLayout.class);
    target.dialogPurchaseLoadLayout = Utils.findRequiredViewAsType(source, R.id.dialog_purchase_load_layout, "field 'dialogPurchaseLoadLayout'", LoadLayout.class);
  }

  private View titleView;
  private View closeView;

  @Override
  public void unbind() {
    PurchaseDialogFragment target = this.target;
    // Unbinding twice is an error rather than a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.dialogPurchaseTitle = null;
    target.dialogPurchaseClose = null;
    target.dialogPurchaseRecyclerView = null;
    target.dialogPurchaseRefreshLayout = null;
    target.dialogPurchaseLoadLayout = null;

    // Detaching the listeners stops a click after unbind from reaching the fragment through
    // onViewClicked.
    titleView.setOnClickListener(null);
    titleView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
