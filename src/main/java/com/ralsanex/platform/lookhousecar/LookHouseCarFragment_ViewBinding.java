/*
 * Binds the car-booking fragment's views from a source view into twenty-two fields. Thirteen are
 * cast to a concrete type (EditText, TextView, ImageView, GridView, WordsListView or LoadLayout),
 * and nine are bound as plain Views through findRequiredView. No click listeners are attached
 * here. unbind clears the same twenty-two fields and refuses a second call.
 */
package com.ralsanex.platform.lookhousecar;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsanex.platform.R;
import com.ralsanex.platform.searchhouse.view.WordsListView;
import com.ralsanex.platform.view.LoadLayout;

public class LookHouseCarFragment_ViewBinding implements Unbinder {
  private LookHouseCarFragment target;

  /**
   * Each lookup requires its id in the inflated layout and, for the cast ones, the matching widget
   * type; a missing or mismatched id raises an exception before later fields are bound.
   */
  public LookHouseCarFragment_ViewBinding(LookHouseCarFragment target, View source) {
    this.target = target;

    target.activity_my_car_et_location = Utils.findRequiredViewAsType(source, R.id.activity_my_car_et_location, "field 'activity_my_car_et_location'", EditText.class);
    target.activity_my_car_et_name = Utils.findRequiredViewAsType(source, R.id.activity_my_car_et_name, "field 'activity_my_car_et_name'", EditText.class);
    target.fg_my_car_tv_name = Utils.findRequiredViewAsType(source, R.id.fg_my_car_tv_name, "field 'fg_my_car_tv_name'", TextView.class);
    target.activity_my_car_img_delete_house = Utils.findRequiredViewAsType(source, R.id.activity_my_car_img_delete_house, "field 'activity_my_car_img_delete_house'", ImageView.class);
    target.activity_my_car_img_delete_loc = Utils.findRequiredViewAsType(source, R.id.activity_my_car_img_delete_loc, "field 'activity_my_car_img_delete_loc'", ImageView.class);
    target.activity_my_car_img_arrow = Utils.findRequiredViewAsType(source, R.id.activity_my_car_img_arrow, "field 'activity_my_car_img_arrow'", ImageView.class);
    target.activity_my_car_tv_sale = Utils.findRequiredViewAsType(source, R.id.activity_my_car_tv_sale, "field 'activity_my_car_tv_sale'", TextView.class);
    // Bound as a plain View, so the fragment can only use View methods on it without casting.
    target.activity_my_car_ll_select_time = Utils.findRequiredView(source, R.id.activity_my_car_ll_select_time, "field 'activity_my_car_ll_select_time'");
    target.activity_my_car_tv_time = Utils.findRequiredViewAsType(source, R.id.activity_my_car_tv_time, "field 'activity_my_car_tv_time'", TextView.class);
    target.activity_my_car_ll_call = Utils.findRequiredView(source, R.id.activity_my_car_ll_call, "field 'activity_my_car_ll_call'");
    target.bottom_content_layout = Utils.findRequiredView(source, R.id.bottom_content_layout, "field 'bottom_content_layout'");
    target.activity_my_car_wordslist = Utils.findRequiredViewAsType(source, R.id.activity_my_car_wordslist, "field 'activity_my_car_wordslist'", WordsListView.class);
    target.bottom_content_perch = Utils.findRequiredView(source, R.id.bottom_content_perch, "field 'bottom_content_perch'");
    target.car_hot_house_gridview = Utils.findRequiredViewAsType(source, R.id.car_hot_house_gridview, "field 'car_hot_house_gridview'", GridView.class);
    target.car_house_hot_layout = Utils.findRequiredView(source, R.id.car_house_hot_layout, "field 'car_house_hot_layout'");
    target.car_house_hot_layout_perch = Utils.findRequiredView(source, R.id.car_house_hot_layout_perch, "field 'car_house_hot_layout_perch'");
    target.look_house_car_ad = Utils.findRequiredViewAsType(source, R.id.look_house_car_ad, "field 'look_house_car_ad'", ImageView.class);
    target.look_house_car_total = Utils.findRequiredView(source, R.id.look_house_car_total, "field 'look_house_car_total'");
    target.look_house_car_jump_to_team = Utils.findRequiredView(source, R.id.look_house_car_jump_to_team, "field 'look_house_car_jump_to_team'");
    target.car_time_empty_layout = Utils.findRequiredView(source, R.id.car_time_empty_layout, "field 'car_time_empty_layout'");
    target.car_select_View = Utils.findRequiredViewAsType(source, R.id.car_select_View, "field 'car_select_View'", TextView.class);
    // This LoadLayout comes from the view package, not the widget package used by the login
    // fragment, so the two are distinct types.
    target.load_layout = Utils.findRequiredViewAsType(source, R.id.load_layout, "field 'load_layout'", LoadLayout.class);
  }

  @Override
  public void unbind() {
    LookHouseCarFragment target = this.target;
    // The target reference is taken and cleared first, so a second unbind hits this check and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field, leaving the fragment holding no views once unbind returns.
    target.activity_my_car_et_location = null;
    target.activity_my_car_et_name = null;
    target.fg_my_car_tv_name = null;
    target.activity_my_car_img_delete_house = null;
    target.activity_my_car_img_delete_loc = null;
    target.activity_my_car_img_arrow = null;
    target.activity_my_car_tv_sale = null;
    target.activity_my_car_ll_select_time = null;
    target.activity_my_car_tv_time = null;
    target.activity_my_car_ll_call = null;
    target.bottom_content_layout = null;
    target.activity_my_car_wordslist = null;
    target.bottom_content_perch = null;
    target.car_hot_house_gridview = null;
    target.car_house_hot_layout = null;
    target.car_house_hot_layout_perch = null;
    target.look_house_car_ad = null;
    target.look_house_car_total = null;
    target.look_house_car_jump_to_team = null;
    target.car_time_empty_layout = null;
    target.car_select_View = null;
    target.load_layout = null;
  }
}
