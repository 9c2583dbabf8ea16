/*
 * Binds the activity's list, refresh layout and load layout from the inflated view, failing if any
 * of the three required ids is missing or has the wrong type. unbind clears those fields and the
 * stored target, so it may be called only once.
 */
package com.ralsanex.platform.mine.ui;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.dradafen.R;

import com.ralsanex.platform.widget.LoadLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FollowPersonActivity_ViewBinding implements Unbinder {
  private FollowPersonActivity target;

  public FollowPersonActivity_ViewBinding(FollowPersonActivity target, View source) {
    this.target = target;

    target.myCollectPersonLv = Utils.findRequiredViewAsType(source, R.id.my_collect_person_lv, "field 'myCollectPersonLv'", ListView.class);
    target.myCollectPersonSmart = Utils.findRequiredViewAsType(source, R.id.my_collect_person_smart, "field 'myCollectPersonSmart'", SmartRefreshLayout.class);
    target.loadLayout = Utils.findRequiredViewAsType(source, R.id.load_layout, "field 'loadLayout'", LoadLayout.class);
  }

  @Override
  public void unbind() {
    FollowPersonActivity target = this.target;
    // A second unbind throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myCollectPersonLv = null;
    target.myCollectPersonSmart = null;
    target.loadLayout = null;
  }
}
