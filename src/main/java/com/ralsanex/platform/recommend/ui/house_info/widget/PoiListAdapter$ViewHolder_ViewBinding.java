/*
 * Binds the three views of a POI list row (its icon, its name and its distance text) to the
 * holder's fields, and clears all three on unbind. The holder's constructor triggers this binding,
 * and a second unbind throws because the target is nulled first.
 */
package com.ralsanex.platform.recommend.ui.house_info.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsanex.platform.R;

public class PoiListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PoiListAdapter.ViewHolder target;

  public PoiListAdapter$ViewHolder_ViewBinding(PoiListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the row layout lacks the id or holds a different view type, so the
    // layout and the fields must change together.
    target.itemHousePoiImage = Utils.findRequiredViewAsType(source, R.id.item_house_poi_image, "field 'itemHousePoiImage'", ImageView.class);
    target.itemHousePoiNameTv = Utils.findRequiredViewAsType(source, R.id.item_house_poi_name_tv, "field 'itemHousePoiNameTv'", TextView.class);
    target.itemHousePoiAddress = Utils.findRequiredViewAsType(source, R.id.item_house_poi_address, "field 'itemHousePoiAddress'", TextView.class);
  }

  @Override
  public void unbind() {
    PoiListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemHousePoiImage = null;
    target.itemHousePoiNameTv = null;
    target.itemHousePoiAddress = null;
  }
}
