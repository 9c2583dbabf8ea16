/*
 * Connects the fragment's annotated fields to views in the inflated layout and routes clicks on
 * the select-all and delete buttons to the fragment's onClick. The constructor looks up each view
 * by id and fails if one is missing or has the wrong type. unbind clears those fields and the
 * click listeners, and it may run only once: a second call throws.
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

public class ComContentFragment_ViewBinding implements Unbinder {
  private ComContentFragment target;

  private View selectAllView;

  private View deleteView;

  /**
   * Required lookups throw with the quoted field name when an id is missing, so a layout change
   * shows up as soon as the fragment binds.
   */
  public ComContentFragment_ViewBinding(final ComContentFragment target, View source) {
    this.target = target;

    View view;
    target.myCommentHouseLv = Utils.findRequiredViewAsType(source, R.id.my_comment_house_lv, "field 'myCommentHouseLv'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.my_comment_house_smart, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.loadLayout = Utils.findRequiredViewAsType(source, R.id.load_layout, "field 'loadLayout'", LoadLayout.class);
    view = Utils.findRequiredView(source, R.id.buttonSelectAll, "field 'buttonSelectAll' and method 'onClick'");
    target.buttonSelectAll = Utils.castView(view, R.id.buttonSelectAll, "field 'buttonSelectAll'", TextView.class);
    selectAllView = view;
    // The debouncing listener ignores a rapid repeat click, so a quick double tap reaches onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonDel, "field 'buttonDel' and method 'onClick'");
    target.buttonDel = Utils.castView(view, R.id.buttonDel, "field 'buttonDel'", TextView.class);
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ComContentFragment target = this.target;
    // target doubles as the bound flag: null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myCommentHouseLv = null;
    target.refreshLayout = null;
    target.loadLayout = null;
    target.buttonSelectAll = null;
    target.buttonDel = null;
    target.llBottom = null;

    // The listeners are removed so the button views no longer call into the fragment once the
    // binding is released.
    selectAllView.setOnClickListener(null);
    selectAllView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
  }
}
