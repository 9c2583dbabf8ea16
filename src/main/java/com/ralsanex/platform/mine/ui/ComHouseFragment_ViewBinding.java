/*
 * Binds the fragment's annotated view fields and button clicks for ButterKnife. The constructor
 * looks up each required view by id in the root view and assigns it to the fragment's
 * package-private fields. It also routes clicks on the select-all and delete buttons to the
 * fragment's onClick. unbind reverses this and may run only once.
 */
package com.ralsanex.platform.mine.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralsanex.platform.R;
import com.ralsanex.platform.widget.LoadLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ComHouseFragment_ViewBinding implements Unbinder {
  private ComHouseFragment target;

  /**
   * The button views are kept here because unbind sets the fragment's fields to null but still has
   * to detach these listeners.
   */
  private View buttonSelectAllView;
  private View buttonDelView;

  public ComHouseFragment_ViewBinding(final ComHouseFragment target, View source) {
    this.target = target;

    target.myCommentHouseLv = Utils.findRequiredViewAsType(source, R.id.my_comment_house_lv, "field 'myCommentHouseLv'", ListView.class);
    target.myCommentHouseSmart = Utils.findRequiredViewAsType(source, R.id.my_comment_house_smart, "field 'myCommentHouseSmart'", SmartRefreshLayout.class);
    target.loadLayout = Utils.findRequiredViewAsType(source, R.id.load_layout, "field 'loadLayout'", LoadLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.buttonSelectAll, "field 'buttonSelectAll' and method 'onClick'");
    target.buttonSelectAll = Utils.castView(view, R.id.buttonSelectAll, "field 'buttonSelectAll'", TextView.class);
    buttonSelectAllView = view;
    // ButterKnife's debouncing listener ignores rapid repeat clicks before calling the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonDel, "field 'buttonDel' and method 'onClick'");
    target.buttonDel = Utils.castView(view, R.id.buttonDel, "field 'buttonDel'", TextView.class);
    buttonDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ComHouseFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so the binding no longer refers to the fragment once unbinding
    // is done.
    this.target = null;

    target.myCommentHouseLv = null;
    target.myCommentHouseSmart = null;
    target.loadLayout = null;
    target.buttonSelectAll = null;
    target.buttonDel = null;
    target.llBottom = null;

    buttonSelectAllView.setOnClickListener(null);
    buttonSelectAllView = null;
    buttonDelView.setOnClickListener(null);
    buttonDelView = null;
  }
}
