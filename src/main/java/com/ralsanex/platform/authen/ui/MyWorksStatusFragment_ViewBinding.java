/*
 * Binds the list, refresh layout and load layout of the works tab into the fields of
 * MyWorksStatusFragment, and sets those fields back to null on unbind.
 */
package com.ralsanex.platform.authen.ui;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.dradafen.R;

import com.ralsanex.platform.widget.LoadLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyWorksStatusFragment_ViewBinding implements Unbinder {

  private MyWorksStatusFragment fragment;

  /**
   * Each required lookup throws, naming the field, if the id is missing or the view has another
   * type.
   */
  public MyWorksStatusFragment_ViewBinding(MyWorksStatusFragment fragment,
      View view) {
    this.fragment = fragment;
    fragment.lvMyWorks = Utils.findRequiredViewAsType(view, R.id.lv_my_works, "field 'lvMyWorks'",
        ListView.class);
    fragment.refreshLayout = Utils
        .findRequiredViewAsType(view, R.id.lv_refresh, "field 'refreshLayout'",
            SmartRefreshLayout.class);
    fragment.loadLayout = Utils.findRequiredViewAsType(view, R.id.load_layout, "field 'loadLayout'",
        LoadLayout.class);
  }

  @Override
  public void unbind() {
    MyWorksStatusFragment fragment = this.fragment;
    // The first unbind drops the fragment reference, so a second call throws here instead of
    // clearing the fields twice.
    if (fragment == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.fragment = null;

    fragment.lvMyWorks = null;
    fragment.refreshLayout = null;
    fragment.loadLayout = null;
  }
}
