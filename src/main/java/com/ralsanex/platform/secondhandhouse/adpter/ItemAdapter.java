/*
 * Shows a growing list of Community entries as second-hand-house rows with a photo, title,
 * district, listing count, price trend and subway badge. upDate appends a batch and clear empties
 * the list, and each then calls notifyDataSetChanged. getView reuses rows through a ViewHolder
 * tag. Row ids come from Community.id.
 */
package com.ralsanex.platform.secondhandhouse.adpter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralsanex.common.lrucache.ImageViewAsyncLoadingTask;
import com.ralsanex.common.util.Utils;
import com.ralsanex.platform.AppContext;
import com.ralsanex.platform.R;
import com.ralsanex.platform.secondhandhouse.bean.Community;

import java.util.ArrayList;
import java.util.List;

public class ItemAdapter extends BaseAdapter {

	Context mContext;

	/**
	 * The adapter owns this list; upDate copies elements in with addAll, so later changes to the
	 * caller's list do not affect the rows.
	 */
	List<Community> communities = new ArrayList<Community>();
	Bitmap subwayBitmap;
	Bitmap schoolBitmap;
	BitmapDrawable subwayDrawable;
	BitmapDrawable schoolDrawable;

	public ItemAdapter(Context context) {
		mContext = context;
		Resources res = context.getResources();
		schoolBitmap = BitmapFactory.decodeResource(res, R.drawable.icon_school);
		subwayBitmap = BitmapFactory.decodeResource(res, R.drawable.icon_subway);
		schoolDrawable = new BitmapDrawable(schoolBitmap);
		subwayDrawable = new BitmapDrawable(subwayBitmap);
	}

	public void clear() {
		communities.clear();
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return communities.size();
	}

	@Override
	public Community getItem(int position) {
		return communities.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are community ids, so a row keeps its id across appends.
		return communities.get(position).id;
	}

	class ViewHolder {
		ImageView picView;
		TextView titleView;
		TextView  addressView;
		TextView priceView;
		TextView houseNumView;
		ImageView huanbiView;
		TextView percentView;
		TextView subwayView;
		TextView  schoolView;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		Community community = communities.get(position);
		if (convertView == null) {
			// With a null root, the row XML's layout_ attributes are not applied here; the holder
			// tag is set at the end of getView, not in this branch.
			convertView = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.second_house_listitem, null);
			holder = new ViewHolder();
			holder.picView = (ImageView) convertView.findViewById(R.id.second_list_item_imageview);
			holder.titleView = (TextView) convertView.findViewById(R.id.secondhouse_list_item_title);
			holder.addressView = (TextView) convertView.findViewById(R.id.second_list_item_adress);
			holder.priceView = (TextView) convertView.findViewById(R.id.second_list_item_price);
			holder.houseNumView = (TextView) convertView.findViewById(R.id.second_list_item_housenum);
			holder.huanbiView = (ImageView) convertView.findViewById(R.id.second_list_item_huanbi);
			holder.percentView = (TextView) convertView.findViewById(R.id.second_list_item_percent);
			holder.subwayView = (TextView) convertView.findViewById(R.id.second_list_item_subway);
			holder.schoolView = (TextView) convertView.findViewById(R.id.second_list_item_school);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		new ImageViewAsyncLoadingTask().execute(holder.picView, community.pic, R.drawable.assessment_list_image_default);
		
		// The distance is prefixed only when the selected city equals the located city; distance
		// "800m" and district "East" give "800m East", otherwise just "East".
		String addressStr = AppContext.cityEN.equals(AppContext.CURRENT_LOCATION_CITY_EN) ? community.distance + " " + community.district : community.district;
		holder.addressView.setText(addressStr);
		
		holder.titleView.setText(community.title);
		// The colouring call below gets 2 and length minus 1; for a count of 12 the text has
		// length 5, giving 2 and 4, the bounds around the digits.
		holder.houseNumView.setText("房源" + community.hcount + "套");
		 //为部分文字设置颜色
		Utils.StringUitls.setTextIntervalColor(2,(holder.houseNumView.getText().toString().length()-1), 0xAAFF0000, holder.houseNumView);
		
		// Only the exact "↓" marker picks the down icon; any other rate shows the up icon, and
		// rate must be non-null.
		if (community.rate.equals("↓")) {
			holder.huanbiView.setImageResource(R.drawable.icon_huanbi_down);
		} else {
			holder.huanbiView.setImageResource(R.drawable.icon_huanbi_up);
		}


		holder.percentView.setText(community.percent);

		holder.priceView.setText("均价" + community.price);

		// The school badge is always hidden; only the subway badge follows the data, and it shows
		// when subway equals 1.
		holder.schoolView.setVisibility(View.GONE);
		if (community.subway == 1) {
			holder.subwayView.setVisibility(View.VISIBLE);
		} else {
			holder.subwayView.setVisibility(View.GONE);
		}

		// The tag is set on every call, for new and recycled rows alike, so a new row carries its
		// holder before its first reuse.
		convertView.setTag(holder);
		return convertView;
	}

	/**
	 * Appends rather than replaces, so call clear first to show a fresh result set.
	 */
	public void upDate(List<Community> communities) {
		this.communities.addAll(communities);
		notifyDataSetChanged();
	}
	
}
