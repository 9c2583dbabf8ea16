/*
 * Connects HomeNewHouseFragment2 to its layout. The constructor finds the recycler view, the
 * refresh layout and the load layout by id in the given root view and writes them into the
 * fragment's fields. It fails with an exception if any of them is missing or has another type.
 * unbind nulls those fields and may run only once, because a second call throws
 * IllegalStateException.
 */
package com.ralsanex.platform.home.newhouse;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsanex.platform.R;
import com.ralsanex.platform.widget.LoadLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeNewHouseFragment2_ViewBinding implements Unbinder {
  private HomeNewHouseFragment2 target;

  public HomeNewHouseFragment2_ViewBinding(HomeNewHouseFragment2 target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.load_layout = Utils.findRequiredViewAsType(source, R.id.load_layout, "field 'load_layout'", LoadLayout.class);
  }

  @Override
  public void unbind() {
    HomeNewHouseFragment2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.load_layout = null;
  }
}
