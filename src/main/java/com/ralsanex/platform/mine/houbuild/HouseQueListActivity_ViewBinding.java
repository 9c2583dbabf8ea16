/*
 * Assigns the activity's list view, refresh layout and load layout by id from a root view; when
 * only the activity is given, that root is its window's decor view. Utils.findRequiredViewAsType
 * throws for a missing or mismatched view and names the quoted field. unbind clears the three
 * fields and the target.
 */
package com.ralsanex.platform.mine.houbuild;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsanex.platform.R;
import com.ralsanex.platform.widget.LoadLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HouseQueListActivity_ViewBinding implements Unbinder {
  private HouseQueListActivity target;

  public HouseQueListActivity_ViewBinding(HouseQueListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HouseQueListActivity_ViewBinding(HouseQueListActivity target, View source) {
    this.target = target;

    target.houseQueLv = Utils.findRequiredViewAsType(source, R.id.house_que_lv, "field 'houseQueLv'", ListView.class);
    target.houseQueSmart = Utils.findRequiredViewAsType(source, R.id.house_que_smart, "field 'houseQueSmart'", SmartRefreshLayout.class);
    target.loadLayout = Utils.findRequiredViewAsType(source, R.id.loadLayout, "field 'loadLayout'", LoadLayout.class);
  }

  @Override
  public void unbind() {
    HouseQueListActivity target = this.target;
    // A second unbind call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.houseQueLv = null;
    target.houseQueSmart = null;
    target.loadLayout = null;
  }
}
