/*
 * Required, type-checked lookups fill the price section's four value views and its title from
 * source. unbind clears them and the target, and any later unbind throws.
 */
package com.ralsanex.platform.home.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.ralsanex.platform.R;

/**
 * Binds HomeHousePriceLayout's @BindView fields (what HomeHousePriceLayout_ViewBinder hands out, in ButterKnife 8.0's form); unbind clears them.
 */
public class HomeHousePriceLayoutUnbinder<T extends HomeHousePriceLayout> implements Unbinder {
    protected T target;

    public HomeHousePriceLayoutUnbinder(T target, Finder finder, Object source) {
        this.target = target;
        // These ids are not the field names: price_avg_text comes from home_price_avg, and the
        // next three fields map to the trend, trend value and district count ids in the same way.
        target.price_avg_text = finder.findRequiredViewAsType(source, R.id.home_price_avg, "field 'price_avg_text'", TextView.class);
        target.price_trend_icon = finder.findRequiredViewAsType(source, R.id.home_price_trend, "field 'price_trend_icon'", ImageView.class);
        target.price_trend_value_text = finder.findRequiredViewAsType(source, R.id.home_price_trend_value, "field 'price_trend_value_text'", TextView.class);
        target.house_count_text = finder.findRequiredViewAsType(source, R.id.home_price_district_count, "field 'house_count_text'", TextView.class);
        // item_title is looked up only inside source, so the same id in other home sections does
        // not clash.
        target.item_title = finder.findRequiredViewAsType(source, R.id.item_title, "field 'item_title'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.price_avg_text = null;
        target.price_trend_icon = null;
        target.price_trend_value_text = null;
        target.house_count_text = null;
        target.item_title = null;
        // Clearing target arms the guard against a second unbind.
        this.target = null;
    }
}
