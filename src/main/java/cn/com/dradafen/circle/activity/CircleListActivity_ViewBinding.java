/*
 * Connects CircleListActivity's view fields to the views in its layout and routes its clicks. The
 * constructor finds each view by id in source, casts it to the field's type and assigns it to
 * target. For the five clickable views it also installs a listener that forwards to
 * target.onClick. unbind nulls those fields and removes the listeners, and it may be called only
 * once.
 */
package cn.com.dradafen.circle.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.dradafen.R;
import cn.com.dradafen.views.ClearEditText;

public class CircleListActivity_ViewBinding implements Unbinder {
  private CircleListActivity target;

  private View rlSearchView;

  private View tvCommunityView;

  private View tvOrderView;

  private View flCommunityView;

  private View flOrderView;

  /**
   * Searches the window's decor view, so the activity's content must already be added when this
   * runs.
   */
  public CircleListActivity_ViewBinding(CircleListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CircleListActivity_ViewBinding(final CircleListActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with a message naming the field if the id is missing or the view has
    // a different type.
    target.iv_search = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'iv_search'", ImageView.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", ClearEditText.class);
    // Each clickable view is kept in a field so unbind can later remove its listener.
    view = Utils.findRequiredView(source, R.id.rl_search, "field 'rl_search' and method 'onClick'");
    target.rl_search = Utils.castView(view, R.id.rl_search, "field 'rl_search'", RelativeLayout.class);
    rlSearchView = view;
    // The debouncing listener keeps rapid repeated taps from calling onClick several times in a
    // row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_community, "field 'tv_community' and method 'onClick'");
    target.tv_community = Utils.castView(view, R.id.tv_community, "field 'tv_community'", TextView.class);
    tvCommunityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order, "field 'tv_order' and method 'onClick'");
    target.tv_order = Utils.castView(view, R.id.tv_order, "field 'tv_order'", TextView.class);
    tvOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
    target.ll_container = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'll_container'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.fl_community, "field 'fl_community' and method 'onClick'");
    target.fl_community = Utils.castView(view, R.id.fl_community, "field 'fl_community'", FrameLayout.class);
    flCommunityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_order, "field 'fl_order' and method 'onClick'");
    target.fl_order = Utils.castView(view, R.id.fl_order, "field 'fl_order'", FrameLayout.class);
    flOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    CircleListActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_search = null;
    target.et_search = null;
    target.rl_search = null;
    target.tv_community = null;
    target.tv_order = null;
    target.rv_list = null;
    target.ll_container = null;
    target.fl_community = null;
    target.fl_order = null;

    // Removing the listeners stops these views from keeping the activity reachable after
    // unbinding.
    rlSearchView.setOnClickListener(null);
    rlSearchView = null;
    tvCommunityView.setOnClickListener(null);
    tvCommunityView = null;
    tvOrderView.setOnClickListener(null);
    tvOrderView = null;
    flCommunityView.setOnClickListener(null);
    flCommunityView = null;
    flOrderView.setOnClickListener(null);
    flOrderView = null;
  }
}
