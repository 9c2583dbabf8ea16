/*
 * Connects a BottomTabLayoutNew to its inflated view tree. The constructor looks up each id in
 * source, casts it and stores it in the target's fields, then attaches click listeners to the five
 * tab containers that forward to onViewClicked. unbind reverses all of this, and both run on the
 * UI thread.
 */
package com.ralsanex.platform.bottomtablayout;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralsanex.platform.R;

/**
 * target is held until unbind runs. The five tab views are kept so that unbind can detach their
 * listeners.
 */
public class BottomTabLayoutNew_ViewBinding implements Unbinder {
  private BottomTabLayoutNew target;

  private View tabItemRecommendView;

  private View tabItemYouhuiView;

  private View tabItemCircleView;

  private View tabItemMineView;

  private View tabItemExploreView;

  @UiThread
  public BottomTabLayoutNew_ViewBinding(final BottomTabLayoutNew target, View source) {
    this.target = target;

    View view;
    target.contentContainer = Utils.findRequiredViewAsType(source, R.id.content_container, "field 'contentContainer'", FrameLayout.class);
    target.horizontalDivider = Utils.findRequiredView(source, R.id.horizontal_divider, "field 'horizontalDivider'");
    target.imageviewMain = Utils.findRequiredViewAsType(source, R.id.imageview_main, "field 'imageviewMain'", ImageView.class);
    target.textviewMain = Utils.findRequiredViewAsType(source, R.id.textview_main, "field 'textviewMain'", TextView.class);
    target.mainTabNumText = Utils.findRequiredViewAsType(source, R.id.main_tab_num_text, "field 'mainTabNumText'", TextView.class);
    target.imageviewYouhui = Utils.findRequiredViewAsType(source, R.id.imageview_youhui, "field 'imageviewYouhui'", ImageView.class);
    target.textviewYouhui = Utils.findRequiredViewAsType(source, R.id.textview_youhui, "field 'textviewYouhui'", TextView.class);
    target.tabNumTextYouhui = Utils.findRequiredViewAsType(source, R.id.tab_num_text_youhui, "field 'tabNumTextYouhui'", TextView.class);
    target.imageviewSunBuy = Utils.findRequiredViewAsType(source, R.id.imageview_sun_buy, "field 'imageviewSunBuy'", ImageView.class);
    target.textviewSunBuy = Utils.findRequiredViewAsType(source, R.id.textview_sun_buy, "field 'textviewSunBuy'", TextView.class);
    target.imageviewExplore = Utils.findRequiredViewAsType(source, R.id.imageview_explore, "field 'imageviewExplore'", ImageView.class);
    target.textviewExplore = Utils.findRequiredViewAsType(source, R.id.textview_explore, "field 'textviewExplore'", TextView.class);
    target.imageviewCircle = Utils.findRequiredViewAsType(source, R.id.imageview_circle, "field 'imageviewCircle'", ImageView.class);
    target.textviewCircle = Utils.findRequiredViewAsType(source, R.id.textview_circle, "field 'textviewCircle'", TextView.class);
    target.tabNumTextCircle = Utils.findRequiredViewAsType(source, R.id.tab_num_text_circle, "field 'tabNumTextCircle'", TextView.class);
    target.imageviewMine = Utils.findRequiredViewAsType(source, R.id.imageview_mine, "field 'imageviewMine'", ImageView.class);
    target.textviewMine = Utils.findRequiredViewAsType(source, R.id.textview_mine, "field 'textviewMine'", TextView.class);
    target.tabNumTextMine = Utils.findRequiredViewAsType(source, R.id.tab_num_text_mine, "field 'tabNumTextMine'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", LinearLayout.class);
    // The container is looked up once as a plain View and then cast to LinearLayout for the field.
    // The same reference is kept in tabItemRecommendView so unbind can remove the listener later.
    view = Utils.findRequiredView(source, R.id.tab_item_recommend, "field 'tabItemRecommend' and method 'onViewClicked'");
    target.tabItemRecommend = Utils.castView(view, R.id.tab_item_recommend, "field 'tabItemRecommend'", LinearLayout.class);
    tabItemRecommendView = view;
    // DebouncingOnClickListener ignores further clicks on any debounced view until its posted
    // re-enable runs, so a rapid double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Same lookup, cast, retain and listener steps for the message tab, which onViewClicked maps
    // to index 1.
    view = Utils.findRequiredView(source, R.id.tab_item_youhui, "field 'tabItemYouhui' and method 'onViewClicked'");
    target.tabItemYouhui = Utils.castView(view, R.id.tab_item_youhui, "field 'tabItemYouhui'", LinearLayout.class);
    tabItemYouhuiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Same steps for the circle/ranklist tab, which onViewClicked maps to index 3.
    view = Utils.findRequiredView(source, R.id.tab_item_circle, "field 'tabItemCircle' and method 'onViewClicked'");
    target.tabItemCircle = Utils.castView(view, R.id.tab_item_circle, "field 'tabItemCircle'", LinearLayout.class);
    tabItemCircleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Same steps for the mine tab, which onViewClicked maps to index 4.
    view = Utils.findRequiredView(source, R.id.tab_item_mine, "field 'tabItemMine' and method 'onViewClicked'");
    target.tabItemMine = Utils.castView(view, R.id.tab_item_mine, "field 'tabItemMine'", LinearLayout.class);
    tabItemMineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Same steps for the explore tab, which onViewClicked maps to index 2.
    view = Utils.findRequiredView(source, R.id.tab_item_explore, "field 'tabItemExplore' and method 'onViewClicked'");
    target.tabItemExplore = Utils.castView(view, R.id.tab_item_explore, "field 'tabItemExplore'", LinearLayout.class);
    tabItemExploreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Clears target first, so a second call throws IllegalStateException instead of clearing the
   * fields again. It then nulls every bound field and removes the tab listeners, which drops the
   * listeners' reference to the layout.
   */
  @Override
  @CallSuper
  public void unbind() {
    BottomTabLayoutNew target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the layout's view fields are null, so a later call that touches them, such as
    // setActivitySkin, throws NullPointerException.
    target.contentContainer = null;
    target.horizontalDivider = null;
    target.imageviewMain = null;
    target.textviewMain = null;
    target.mainTabNumText = null;
    target.imageviewYouhui = null;
    target.textviewYouhui = null;
    target.tabNumTextYouhui = null;
    target.imageviewSunBuy = null;
    target.textviewSunBuy = null;
    target.imageviewExplore = null;
    target.textviewExplore = null;
    target.imageviewCircle = null;
    target.textviewCircle = null;
    target.tabNumTextCircle = null;
    target.imageviewMine = null;
    target.textviewMine = null;
    target.tabNumTextMine = null;
    target.tabLayout = null;
    target.tabItemRecommend = null;
    target.tabItemYouhui = null;
    target.tabItemCircle = null;
    target.tabItemMine = null;
    target.tabItemExplore = null;

    // Listener removal must use the stored views, because the target's fields were already cleared
    // above.
    tabItemRecommendView.setOnClickListener(null);
    tabItemRecommendView = null;
    tabItemYouhuiView.setOnClickListener(null);
    tabItemYouhuiView = null;
    tabItemCircleView.setOnClickListener(null);
    tabItemCircleView = null;
    tabItemMineView.setOnClickListener(null);
    tabItemMineView = null;
    tabItemExploreView.setOnClickListener(null);
    tabItemExploreView = null;
  }
}
