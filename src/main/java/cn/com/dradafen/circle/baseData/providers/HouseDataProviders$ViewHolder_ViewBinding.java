/*
 * Connects the house item holder's five view fields to views looked up by id in the inflated item,
 * and disconnects them again. The constructor fills every field from the source view, and
 * ButterKnife's findRequiredViewAsType throws if an id is absent or has another view type. unbind
 * nulls those fields and drops the target, so each binding can be cleared only once.
 */
package cn.com.dradafen.circle.baseData.providers;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.dradafen.R;

public class HouseDataProviders$ViewHolder_ViewBinding implements Unbinder {
  private HouseDataProviders.ViewHolder target;

  public HouseDataProviders$ViewHolder_ViewBinding(HouseDataProviders.ViewHolder target,
      View source) {
    this.target = target;

    target.priceTv = Utils.findRequiredViewAsType(source, R.id.house_item_price_tv, "field 'priceTv'", TextView.class);
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.house_item_address_tv, "field 'addressTv'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.house_item_title_tv, "field 'titleTv'", TextView.class);
    target.itemRv = Utils.findRequiredViewAsType(source, R.id.house_item_rv, "field 'itemRv'", RecyclerView.class);
    target.tagRv = Utils.findRequiredViewAsType(source, R.id.house_tag_rv, "field 'tagRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HouseDataProviders.ViewHolder target = this.target;
    // A second unbind throws, because the first call already set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.priceTv = null;
    target.addressTv = null;
    target.titleTv = null;
    target.itemRv = null;
    target.tagRv = null;
  }
}
