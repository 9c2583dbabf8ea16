/*
 * Connects the list view, the refresh layout and the load layout of QueListFragment by resource
 * id. Each lookup throws if its view is missing or has the wrong type. unbind nulls the three
 * fields once and throws if it is called again.
 */
package com.ralsanex.platform.question.ui;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralratra.chat.R;
import com.ralsanex.platform.widget.LoadLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class QueListFragment_ViewBinding implements Unbinder {
  private QueListFragment target;

  public QueListFragment_ViewBinding(QueListFragment target, View source) {
    this.target = target;

    target.queListLv = Utils.findRequiredViewAsType(source, R.id.que_list_lv, "field 'queListLv'", ListView.class);
    target.queListSmart = Utils.findRequiredViewAsType(source, R.id.que_list_smart, "field 'queListSmart'", SmartRefreshLayout.class);
    target.loadLayout = Utils.findRequiredViewAsType(source, R.id.load_layout, "field 'loadLayout'", LoadLayout.class);
  }

  @Override
  public void unbind() {
    QueListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a repeated unbind is caught by the check above.
    this.target = null;

    target.queListLv = null;
    target.queListSmart = null;
    target.loadLayout = null;
  }
}
