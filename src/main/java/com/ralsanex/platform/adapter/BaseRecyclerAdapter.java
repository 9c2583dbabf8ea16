/*
 * Lists cities with SimpleListAdapter, writing each city's city_cn text into the TextView with id
 * selet_city inside the layout passed to the constructor.
 */
package com.ralsanex.platform.adapter;

import android.content.Context;

import com.ralsanex.platform.R;
import com.ralsanex.platform.citychoose.bean.CityBean;

import java.util.List;

public class BaseRecyclerAdapter extends SimpleListAdapter<CityBean.City> {

	public BaseRecyclerAdapter(Context context, int layoutId, List<CityBean.City> data) {
		super(context, layoutId, data);
	}

	@Override
	public void bindItem(ViewHolder viewHolder, CityBean.City itemData) {
		viewHolder.setText2(R.id.selet_city, itemData.city_cn);
	}
}
