/*
 * Connects SunHouseFragment's five view fields to views found by id in a source view, and nulls
 * them again on unbind. findRequiredViewAsType looks up each id and casts it to the given class;
 * the quoted name identifies the field in its error message.
 */
package com.ralsanex.platform.sunhouse;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsanex.platform.R;
import com.ralsanex.platform.widget.LoadLayout;

public class SunHouseFragment_ViewBinding implements Unbinder {
  private SunHouseFragment target;

  public SunHouseFragment_ViewBinding(SunHouseFragment target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.load_layout = Utils.findRequiredViewAsType(source, R.id.load_layout, "field 'load_layout'", LoadLayout.class);
    target.searchTv = Utils.findRequiredViewAsType(source, R.id.search_tv, "field 'searchTv'", TextView.class);
    target.findHouseBtn = Utils.findRequiredViewAsType(source, R.id.find_house_btn, "field 'findHouseBtn'", LinearLayout.class);
    target.sunTopLayout = Utils.findRequiredViewAsType(source, R.id.sun_top_layout, "field 'sunTopLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SunHouseFragment target = this.target;
    // target is cleared on the first call, so a second unbind throws here instead of silently
    // repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.load_layout = null;
    target.searchTv = null;
    target.findHouseBtn = null;
    target.sunTopLayout = null;
  }
}
