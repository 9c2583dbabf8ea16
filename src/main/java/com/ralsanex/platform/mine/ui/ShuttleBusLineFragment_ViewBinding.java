/*
 * Binds the fragment's load layout and list view by id from the inflated root, failing if either
 * is missing or of another type. unbind nulls both fields and drops the target, so a second unbind
 * throws.
 */
package com.ralsanex.platform.mine.ui;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsanex.platform.R;
import com.ralsanex.platform.widget.LoadLayout;

public class ShuttleBusLineFragment_ViewBinding implements Unbinder {
  private ShuttleBusLineFragment target;

  public ShuttleBusLineFragment_ViewBinding(ShuttleBusLineFragment target, View source) {
    this.target = target;

    target.loadLayout = Utils.findRequiredViewAsType(source, R.id.load_layout, "field 'loadLayout'", LoadLayout.class);
    target.carListview = Utils.findRequiredViewAsType(source, R.id.car_listview, "field 'carListview'", ListView.class);
  }

  @Override
  public void unbind() {
    ShuttleBusLineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadLayout = null;
    target.carListview = null;
  }
}
