/*
 * Connects MyCollectActivity to its layout by finding each bound view under a root view and
 * storing it in the activity's field. Clicks on the select-all, delete and title right-text views
 * go to target.onClick through debouncing listeners. unbind undoes this by nulling the fields and
 * removing the three listeners, and it may run only once.
 */
package com.ralsanex.platform.mine.houbuild;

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

public class MyCollectActivity_ViewBinding implements Unbinder {
  private MyCollectActivity target;

  private View view2131296665;

  private View view2131296662;

  private View view2131296295;

  /**
   * Uses the window's decor view as the root for the view search.
   */
  public MyCollectActivity_ViewBinding(MyCollectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyCollectActivity_ViewBinding(final MyCollectActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if a view is missing or has the wrong type, so a mismatch
    // between layout ids and fields fails here at bind time.
    target.myCollectLv = Utils.findRequiredViewAsType(source, R.id.my_collect_lv, "field 'myCollectLv'", ListView.class);
    target.myCollectSmart = Utils.findRequiredViewAsType(source, R.id.my_collect_smart, "field 'myCollectSmart'", SmartRefreshLayout.class);
    target.loadLayout = Utils.findRequiredViewAsType(source, R.id.load_layout, "field 'loadLayout'", LoadLayout.class);
    view = Utils.findRequiredView(source, R.id.button_select_all, "field 'buttonSelectAll' and method 'onClick'");
    target.buttonSelectAll = Utils.castView(view, R.id.button_select_all, "field 'buttonSelectAll'", TextView.class);
    // Kept so that unbind can remove this click listener later.
    view2131296665 = view;
    // DebouncingOnClickListener filters out rapid repeat clicks before calling target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_del, "field 'buttonDel' and method 'onClick'");
    target.buttonDel = Utils.castView(view, R.id.button_del, "field 'buttonDel'", TextView.class);
    view2131296662 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    // right_text gets only a click listener; no activity field is assigned for it here.
    view = Utils.findRequiredView(source, R.id.right_text, "method 'onClick'");
    view2131296295 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    MyCollectActivity target = this.target;
    // A second unbind throws, because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myCollectLv = null;
    target.myCollectSmart = null;
    target.loadLayout = null;
    target.buttonSelectAll = null;
    target.buttonDel = null;
    target.llBottom = null;

    // Removing the listeners drops their references to the activity.
    view2131296665.setOnClickListener(null);
    view2131296665 = null;
    view2131296662.setOnClickListener(null);
    view2131296662 = null;
    view2131296295.setOnClickListener(null);
    view2131296295 = null;
  }
}
