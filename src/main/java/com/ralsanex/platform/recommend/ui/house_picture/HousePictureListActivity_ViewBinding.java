/*
 * Connects the list activity's seven @BindView fields to the views in a given root view. It also
 * sends clicks on the back button, right button and title to onViewClicked(View). unbind() nulls
 * those fields and removes the three listeners through views kept here, and it can succeed only
 * once per instance.
 */
package com.ralsanex.platform.recommend.ui.house_picture;

import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.ralsanex.platform.R;
import com.ralsanex.platform.view.LoadLayout;

/**
 * All lookups run in the constructor, so a layout missing any listed id, or holding a view of the
 * wrong type, fails when the activity is bound.
 */
public class HousePictureListActivity_ViewBinding implements Unbinder {
  private HousePictureListActivity target;

  /**
   * These three views are kept only so unbind() can clear their listeners after the activity's
   * fields are set to null.
   */
  private View backButtonView;

  private View rightButtonView;

  private View titleView;

  /**
   * Each required lookup throws if its id is absent, and the quoted string identifies the field or
   * method in that error.
   */
  public HousePictureListActivity_ViewBinding(final HousePictureListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.backButton, "field 'backButton' and method 'onViewClicked'");
    target.backButton = Utils.castView(view, R.id.backButton, "field 'backButton'", ImageView.class);
    backButtonView = view;
    // Clicks are debounced by ButterKnife's listener and forwarded with the view, so onViewClicked
    // can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rightButton, "field 'rightButton' and method 'onViewClicked'");
    target.rightButton = Utils.castView(view, R.id.rightButton, "field 'rightButton'", TextView.class);
    rightButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'onViewClicked'");
    target.tvTitle = Utils.castView(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
    titleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These four views have no click handler, so lookup and cast are combined and no View is kept.
    target.commonTitleRl = Utils.findRequiredViewAsType(source, R.id.common_title_rl, "field 'commonTitleRl'", RelativeLayout.class);
    target.housePictureTabLayout = Utils.findRequiredViewAsType(source, R.id.house_picture_tabLayout, "field 'housePictureTabLayout'", SlidingTabLayout.class);
    target.housePictureViewPager = Utils.findRequiredViewAsType(source, R.id.house_picture_viewPager, "field 'housePictureViewPager'", ViewPager.class);
    target.housePictureLoadView = Utils.findRequiredViewAsType(source, R.id.hosue_picture_list_load_view, "field 'housePictureLoadView'", LoadLayout.class);
  }

  @Override
  public void unbind() {
    // Nulling this.target before clearing anything makes a second unbind() throw
    // IllegalStateException.
    HousePictureListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backButton = null;
    target.rightButton = null;
    target.tvTitle = null;
    target.commonTitleRl = null;
    target.housePictureTabLayout = null;
    target.housePictureViewPager = null;
    target.housePictureLoadView = null;

    // Listeners are removed through the kept views because the activity's fields were already
    // nulled above.
    backButtonView.setOnClickListener(null);
    backButtonView = null;
    rightButtonView.setOnClickListener(null);
    rightButtonView = null;
    titleView.setOnClickListener(null);
    titleView = null;
  }
}
