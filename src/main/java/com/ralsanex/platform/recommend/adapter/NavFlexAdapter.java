/*
 * Shows recommend nav entries as icon-and-label cells inflated from view_nav_text_item. The list
 * may start null and be replaced later through setData, and getCount treats null as empty, so
 * nothing is drawn until data arrive. Each bind loads the entry's pic with ImageLoader2 and writes
 * its name.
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

public class NavFlexAdapter extends BaseAdapter{
	private List<RecommendInfo.RecommendNav> navList;
	private LayoutInflater inflater;
	private Context context;

	public NavFlexAdapter(Context context, List<RecommendInfo.RecommendNav> navList){
		super();
		this.context = context;
		this.navList = navList;
		this.inflater = LayoutInflater.from(context);
	}
	
	/** The nav entries to show (the recommend page's nav grid sets them once its data are in). */
	public void setData(List<RecommendInfo.RecommendNav> navList) {
		this.navList = navList;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// Because null counts as zero rows, getItem and getView are only reached once a list is
		// set.
		return navList == null ? 0 : navList.size();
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
			convertView = inflater.inflate(R.layout.view_nav_text_item, null);			
		}
		RecommendInfo.RecommendNav bean = navList.get(position);
		final ImageView image = (ImageView) com.bellabex.openchat.opensource.ViewHolder.get(convertView, R.id.view_plate_img);
		// The default icon is set first so a recycled cell does not show the previous entry's
		// picture while the new one loads; the same icon is also the loader's placeholder.
		image.setImageResource(R.mipmap.nav_icon01);
		ImageLoader2.load(image,bean.pic,R.mipmap.nav_icon01);
		TextView plateTv = (TextView) com.bellabex.openchat.opensource.ViewHolder.get(convertView, R.id.view_plate_tv);
		plateTv.setText(bean.name);
		return convertView;
	}

}
