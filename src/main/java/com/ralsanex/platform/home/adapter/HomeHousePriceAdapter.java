/*
 * Each row reads its district bean from the shared list by position and fills three text views,
 * which are looked up again on every bind because the plain BaseViewHolder keeps no references to
 * them.
 */
package com.ralsanex.platform.home.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralsanex.platform.R;
import com.ralsanex.platform.home.bean.HomeEntry;

/**
 * The districts of the older home page's new-house price section (recommend_xfhq.district_price):
 * a district's name, average price and trend.
 */
public class HomeHousePriceAdapter extends BaseRecyclerAdapter<HomeEntry.EntryBean.RecommendXfhqBean.DistrictPriceBean> {

    public HomeHousePriceAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder(inflater.inflate(R.layout.home_house_price_item, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // price_avg goes through String.valueOf so setText gets text whatever its type; an int
        // passed straight in would be read as a string resource id.
        HomeEntry.EntryBean.RecommendXfhqBean.DistrictPriceBean district = getItems().get(position);
        ((TextView) holder.findView(holder.itemView, R.id.district_name)).setText(district.district_name);
        ((TextView) holder.findView(holder.itemView, R.id.aveprice)).setText(String.valueOf(district.price_avg));
        ((TextView) holder.findView(holder.itemView, R.id.rise_or_down)).setText(district.price_trend_value);
    }
}
