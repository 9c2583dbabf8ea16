/*
 * Caches the header, name and hot-city grid views of one CityListAdapter row.
 */
package com.ralsanex.platform.recommend.adapter;

import android.widget.GridView;
import android.widget.TextView;

/**
 * 优化listview
 *
 */
class ViewHolder{
	TextView alpha;
	GridView hot_city_group_layout;
	TextView name;
}
