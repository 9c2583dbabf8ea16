/*
 * Adapts a list of CityBean objects to grid cells, one cell per city. Each cell shows the city's
 * Chinese name, taken from getCity_cn.
 */
package com.ralsanex.platform.mine.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralsanex.platform.R;
import com.ralsanex.platform.lib.adapter.BaseListAdapter;
import com.ralsanex.platform.recommend.bean.CityBean;

import java.util.List;

/**
 * The hot cities of the city list's first row, one name a grid cell.
 */
public class HotCityGridAdapter extends BaseListAdapter<CityBean> {

    public HotCityGridAdapter(Context context, List<CityBean> cities) {
        super(context, cities);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder(inflater, R.layout.item_hot_city, parent) {
        };
    }

    /**
     * The cast requires the holder's item view to be a TextView; a layout with any other root view
     * would throw ClassCastException here.
     */
    @Override
    public void onBindViewHolder(BaseViewHolder holder, CityBean city, ViewGroup parent, int position, int viewType) {
        ((TextView) holder.getItemView()).setText(city.getCity_cn());
    }
}
