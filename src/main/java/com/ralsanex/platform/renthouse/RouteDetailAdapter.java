/*
 * Supplies the rows of a list that draws a route as a vertical run of steps, one row per string in
 * the list. Each row shows its text next to a marker image plus connector images above and below,
 * chosen from the row's position. Inflated rows are recycled through a holder kept in the view's
 * tag, so the view lookups run once per inflated row.
 */
package com.ralsanex.platform.renthouse;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralsanex.platform.R;

import java.util.List;

public class RouteDetailAdapter extends BaseAdapter {
	List<String> list;
	Context context;
	public RouteDetailAdapter(Context context, List<String> list) {
		this.list = list;
		this.context = context;
	}
	@Override
	public int getCount() {
		return list.size();
	}
	@Override
	public Object getItem(int position) {
		return list.get(position);
	}
	@Override
	public long getItemId(int position) {
		return position;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder vh = null;
		// A new row is inflated only when the list has no view to recycle. Its child views are
		// looked up once and cached in the holder, and the holder is stored in the tag so that
		// later reuse goes through the else branch.
		if (convertView == null) {
			vh = new ViewHolder();
			convertView = View.inflate(context, R.layout.route_detail_item, null);
			vh.routeImg = (ImageView) convertView.findViewById(R.id.routeImg);
			vh.routeImg_top = (ImageView) convertView.findViewById(R.id.route_img_top);
			vh.routeImg_bottom = (ImageView) convertView.findViewById(R.id.route_img_bottom);
			vh.routedetailTv = (TextView) convertView.findViewById(R.id.routeDetailTv);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		String data = list.get(position);
		// Every branch sets the marker and both connectors, because a recycled row still shows its
		// previous position's state. A one-item list matches position 0 first, so it gets the
		// start marker with its bottom connector visible.
		if (position == 0) {
			vh.routeImg.setBackgroundResource(R.drawable.line_map_start);
			vh.routeImg_top.setVisibility(View.INVISIBLE);
			vh.routeImg_bottom.setVisibility(View.VISIBLE);
		} else if (position == list.size()-1) {
			vh.routeImg.setBackgroundResource(R.drawable.line_map_stop);
			vh.routeImg_top.setVisibility(View.VISIBLE);
			vh.routeImg_bottom.setVisibility(View.INVISIBLE);
		} else {
			vh.routeImg.setBackgroundResource(R.drawable.line_map_route);
			vh.routeImg_top.setVisibility(View.VISIBLE);
			vh.routeImg_bottom.setVisibility(View.VISIBLE);
		}
		vh.routedetailTv.setText(data);
		return convertView;
	}
	class ViewHolder {
		private ImageView routeImg,routeImg_top,routeImg_bottom;
		private TextView routedetailTv;
	}
}
