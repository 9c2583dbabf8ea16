/*
 * Binds LookFindHouseActivity's header views, icons, labels and pager from a source view into the
 * activity's fields. Each id must be present and, where a type is given, castable. No listeners
 * are attached here, since the activity sets its own in updateTabStyle. unbind nulls every field
 * and throws when called a second time.
 */
package com.ralsanex.platform.lookhousecar;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsanex.platform.R;
import com.ralsanex.platform.view.MyViewPager;

public class LookFindHouseActivity_ViewBinding implements Unbinder {
  private LookFindHouseActivity target;

  public LookFindHouseActivity_ViewBinding(LookFindHouseActivity target, View source) {
    this.target = target;

    // Fields looked up with findRequiredView are plain Views and need no cast; the others are cast
    // to their declared type.
    target.title_back = Utils.findRequiredView(source, R.id.title_back, "field 'title_back'");
    target.car_text = Utils.findRequiredViewAsType(source, R.id.car_text, "field 'car_text'", TextView.class);
    target.look_house_text = Utils.findRequiredViewAsType(source, R.id.look_house_text, "field 'look_house_text'", TextView.class);
    target.look_car_icon = Utils.findRequiredViewAsType(source, R.id.look_car_icon, "field 'look_car_icon'", ImageView.class);
    target.look_house_bus_icon = Utils.findRequiredViewAsType(source, R.id.look_house_bus_icon, "field 'look_house_bus_icon'", ImageView.class);
    target.look_car_btn = Utils.findRequiredView(source, R.id.look_car_btn, "field 'look_car_btn'");
    target.look_house_bus_btn = Utils.findRequiredView(source, R.id.look_house_bus_btn, "field 'look_house_bus_btn'");
    target.mPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mPager'", MyViewPager.class);
  }

  @Override
  public void unbind() {
    LookFindHouseActivity target = this.target;
    // target is nulled on the first call, so a repeated unbind fails instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_back = null;
    target.car_text = null;
    target.look_house_text = null;
    target.look_car_icon = null;
    target.look_house_bus_icon = null;
    target.look_car_btn = null;
    target.look_house_bus_btn = null;
    target.mPager = null;
  }
}
