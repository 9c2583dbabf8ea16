/*
 * Binds HomeFragment's nine view fields by id and attaches debounced click listeners to four
 * views, each of which calls the fragment's onClick. The four clickable views are also kept here
 * so that unbind can remove their listeners after setting the fragment's fields to null.
 * second_house_btn has no field on the fragment and is looked up only for its click listener.
 */
package com.ralsanex.platform.home;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralsanex.platform.R;
import com.ralsanex.platform.widget.titletabindicator.TitleTabIndicatorLayout;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  private View chooseCityView;

  private View titleMoreView;

  private View fitmentView;

  private View secondHouseView;

  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    target.mView = Utils.findRequiredView(source, R.id.root_view, "field 'mView'");
    target.home_title_layout = Utils.findRequiredView(source, R.id.home_title_layout, "field 'home_title_layout'");
    // Looked up as a plain View first, because the same view is both cast for the location field
    // and used as a click source.
    view = Utils.findRequiredView(source, R.id.choose_city_btn, "field 'location' and method 'onClick'");
    target.location = Utils.castView(view, R.id.choose_city_btn, "field 'location'", TextView.class);
    chooseCityView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before passing the click to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.title_tab_layout = Utils.findRequiredViewAsType(source, R.id.title_tab_layout, "field 'title_tab_layout'", TitleTabIndicatorLayout.class);
    target.view_pager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'view_pager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.title_more_btn, "field 'title_more_btn' and method 'onClick'");
    target.title_more_btn = view;
    titleMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.home_title_more_icon = Utils.findRequiredViewAsType(source, R.id.home_item_title_icon, "field 'home_title_more_icon'", ImageView.class);
    target.perch_view = Utils.findRequiredView(source, R.id.perch_view, "field 'perch_view'");
    view = Utils.findRequiredView(source, R.id.fitment_btn, "field 'fitment_btn' and method 'onClick'");
    target.fitment_btn = view;
    fitmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Looked up only to attach the click listener. The fragment has no field for this view.
    view = Utils.findRequiredView(source, R.id.second_house_btn, "method 'onClick'");
    secondHouseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mView = null;
    target.home_title_layout = null;
    target.location = null;
    target.title_tab_layout = null;
    target.view_pager = null;
    target.title_more_btn = null;
    target.home_title_more_icon = null;
    target.perch_view = null;
    target.fitment_btn = null;

    // Each listener holds the final target from the constructor. Removing it here means the views
    // stop calling the fragment once bindings are cleared.
    chooseCityView.setOnClickListener(null);
    chooseCityView = null;
    titleMoreView.setOnClickListener(null);
    titleMoreView = null;
    fitmentView.setOnClickListener(null);
    fitmentView = null;
    secondHouseView.setOnClickListener(null);
    secondHouseView = null;
  }
}
