/*
 * Binds RecommendNav entries to icon-and-label cells from the view_plate_item layout, with the
 * list fixed at construction. Each bind finds the image and text views in the recycled cell, sets
 * a default icon, loads the entry's pic over it with ImageLoader2 and writes its name.
 */
package com.ralsanex.platform.recommend.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralsanex.platform.R;
import com.ralsanex.platform.lib.image.ImageLoader2;
import com.ralsanex.platform.recommend.bean.RecommendInfo;

import java.util.List;

public class NavListAdapter extends BaseAdapter{
	private List<RecommendInfo.RecommendNav> navList;
	private LayoutInflater inflater;
	private Context context;

	public NavListAdapter(Context context, List<RecommendInfo.RecommendNav> navList){
		super();
		this.context = context;
		this.navList = navList;
		this.inflater = LayoutInflater.from(context);
	}
	
	@Override
	public int getCount() {
		// The list given to the constructor must not be null, since size() is read directly.
		return navList.size();
	}

	@Override
	public Object getItem(int position) {
		return navList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView == null){
			convertView = inflater.inflate(R.layout.view_plate_item, null);			
		}
		RecommendInfo.RecommendNav bean = navList.get(position);
		final ImageView image = (ImageView) com.bellabex.openchat.opensource.ViewHolder.get(convertView, R.id.view_plate_img);
		// Resetting to the default icon clears a recycled cell before the new picture arrives.
		image.setImageResource(R.mipmap.nav_icon01);
		ImageLoader2.load(image,bean.pic,R.mipmap.nav_icon01);
		TextView plateTv = (TextView) com.bellabex.openchat.opensource.ViewHolder.get(convertView, R.id.view_plate_tv);
		plateTv.setText(bean.name);
		return convertView;
	}

}
