/*
 * List adapter for route steps, where each row shows a step's text with an icon and connector
 * lines chosen by position. The first row gets the start icon and the last row the end icon.
 * Middle rows show walk or bus according to listFlag, whose entry for row n sits at index n-1.
 */
package com.ralsanex.platform.util.map;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralsanex.platform.R;

import java.util.List;

public class RouteDetailAdapter extends BaseAdapter {
	Context context;
	List<String> list;
	List<String> listFlag;

	public RouteDetailAdapter(Context ctx, List<String> list,List<String> listFlag) {
		this.list = list;
		this.listFlag = listFlag;
		this.context = ctx;
	}

	@Override
	public int getCount() {
		// The row count follows list only; listFlag needs one entry per middle row.
		return list.size();
	}

	@Override
	public Object getItem(int positon) {
		return list.get(positon);
	}

	@Override
	public long getItemId(int positon) {
		return positon;
	}

	@Override
	public View getView(int position, View conView, ViewGroup arg2) {
		ViewHolder viewHolder = null;
		// Inflates the row and caches its views once; recycled rows reuse the holder stored in the
		// tag.
		if (conView == null) {
			viewHolder = new ViewHolder();
			conView = View.inflate(context, R.layout.route_detail_item, null);
			viewHolder.routeImg = (ImageView)conView
					.findViewById(R.id.routeImg);
			viewHolder.routeImg_top = (ImageView)conView
					.findViewById(R.id.route_img_top);
			viewHolder.routeImg_bottom = (ImageView)conView
					.findViewById(R.id.route_img_bottom);
			viewHolder.routedetailTv = (TextView)conView
					.findViewById(R.id.routeDetailTv);
			conView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) conView.getTag();
		}
		String strsString = list.get(position);
		// With a single item only this branch runs, so a lone row shows the start icon.
		if (position == 0) {
			viewHolder.routeImg.setBackgroundResource(R.mipmap.ic_route_start);
			// Hiding the top connector on the first row and the bottom connector on the last keeps
			// the line running only between start and end.
			viewHolder.routeImg_top.setVisibility(View.INVISIBLE);
			viewHolder.routeImg_bottom.setVisibility(View.VISIBLE);
		} else if (position == list.size() - 1) {
			viewHolder.routeImg.setBackgroundResource(R.mipmap.ic_route_end);
			viewHolder.routeImg_top.setVisibility(View.VISIBLE);
			viewHolder.routeImg_bottom.setVisibility(View.INVISIBLE);
		} else {
			// Example: four steps use listFlag[0] for row 1 and listFlag[1] for row 2, where "0"
			// means walking and any other value means bus.
			if ("0".equals(listFlag.get(position-1))) {
				//走路
				viewHolder.routeImg.setBackgroundResource(R.mipmap.ic_route_walk);
			} else {
				//公交车
				viewHolder.routeImg.setBackgroundResource(R.mipmap.ic_route_bus);
			}
			viewHolder.routeImg_top.setVisibility(View.VISIBLE);
			viewHolder.routeImg_bottom.setVisibility(View.VISIBLE);
		}
		viewHolder.routedetailTv.setText(strsString);
		return conView;
	}

	class ViewHolder {
		private ImageView routeImg;
		private ImageView routeImg_bottom;
		private ImageView routeImg_top;
		private TextView routedetailTv;
	}

}
