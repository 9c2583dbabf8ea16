/*
 * Shows the cities matching the picker's search as a plain list: each row is the shared
 * item_normal_city layout, with its section label hidden and its name text set from the city's
 * city_cn value.
 */
package com.ralsanex.platform.mine.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralsanex.platform.R;
import com.ralsanex.platform.lib.adapter.BaseListAdapter;
import com.ralsanex.platform.recommend.bean.CityBean;

import java.util.List;

/**
 * The cities that match the city picker's search text, one name a row.
 */
public class FilterCityAdapter extends BaseListAdapter<CityBean> {

    public FilterCityAdapter(Context context, List<CityBean> cities) {
        super(context, cities);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder(inflater, R.layout.item_normal_city, parent) {
        };
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, CityBean city, ViewGroup parent, int position, int viewType) {
        // The section label is hidden on every bind, not only when a row is first made, so a
        // reused row never shows a label.
        holder.getItemView().findViewById(R.id.tv_section).setVisibility(View.GONE);
        ((TextView) holder.getItemView().findViewById(R.id.tv_city_name)).setText(city.getCity_cn());
    }
}
