/*
 * ButterKnife view binding for HouseCommentActivity: it looks up its four view fields by id under
 * a root view and assigns them, and unbind sets them back to null. The one-argument constructor
 * uses the window's decor view as that root.
 */
package com.ralsanex.platform.mine.houbuild;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsanex.platform.R;
import com.ralsanex.platform.recommend.ui.house_banner.widget.BottomInteractView;
import com.ralsanex.platform.widget.LoadLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HouseCommentActivity_ViewBinding implements Unbinder {
  private HouseCommentActivity target;

  public HouseCommentActivity_ViewBinding(HouseCommentActivity target) {
    // The decor view holds the whole content layout, so every id bound below is looked up there.
    this(target, target.getWindow().getDecorView());
  }

  public HouseCommentActivity_ViewBinding(HouseCommentActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // field name appears in that error message.
    target.houseCommentLv = Utils.findRequiredViewAsType(source, R.id.house_comment_lv, "field 'houseCommentLv'", ListView.class);
    target.houseCommentSmart = Utils.findRequiredViewAsType(source, R.id.house_comment_smart, "field 'houseCommentSmart'", SmartRefreshLayout.class);
    target.loadLayout = Utils.findRequiredViewAsType(source, R.id.load_layout, "field 'loadLayout'", LoadLayout.class);
    target.bottomInteractView = Utils.findRequiredViewAsType(source, R.id.bottom_interact_view, "field 'bottomInteractView'", BottomInteractView.class);
  }

  @Override
  public void unbind() {
    HouseCommentActivity target = this.target;
    // After the first unbind the target is cleared, so a second call fails here instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.houseCommentLv = null;
    target.houseCommentSmart = null;
    target.loadLayout = null;
    target.bottomInteractView = null;
  }
}
