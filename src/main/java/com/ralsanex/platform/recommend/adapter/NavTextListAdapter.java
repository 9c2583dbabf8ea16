package com.ralsanex.platform.recommend.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralsanex.platform.R;
import com.ralsanex.platform.lib.image.ImageLoader;
import com.ralsanex.platform.recommend.bean.RecommendInfo;

import java.util.List;

/**
 * Same binding as NavListAdapter, but it inflates the view_nav_text_item layout. That layout must
 * still contain view_plate_img and view_plate_tv.
 */
public class NavTextListAdapter extends BaseAdapter{
	private List<RecommendInfo.RecommendNav.Nav> navList;
	private LayoutInflater inflater;
	private Context context;

	public NavTextListAdapter(List<RecommendInfo.RecommendNav.Nav> navList, Context context){
		super();
		this.context = context;
		this.navList = navList;
		this.inflater = LayoutInflater.from(context);
	}
	
	@Override
	public int getCount() {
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
			convertView = inflater.inflate(R.layout.view_nav_text_item, null);			
		}
		RecommendInfo.RecommendNav.Nav bean = navList.get(position);
		final ImageView image = (ImageView) com.ralsanex.platform.view.ViewHolder.get(convertView, R.id.view_plate_img);
		// The placeholder is reset first, so the image from a recycled row is replaced before the
		// new pic loads.
		image.setImageResource(R.mipmap.nav_icon01);
		ImageLoader.load(image,bean.pic,R.mipmap.nav_icon01);
		TextView plateTv = (TextView) com.ralsanex.platform.view.ViewHolder.get(convertView, R.id.view_plate_tv);
		plateTv.setText(bean.name);
		return convertView;
	}

}
