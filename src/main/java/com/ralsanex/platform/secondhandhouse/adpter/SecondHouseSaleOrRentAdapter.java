/*
 * Renders a fixed array of sale or rent house records as list rows with a thumbnail, title, type,
 * area, community name and price. The array is kept as passed and never modified. getView recycles
 * rows through a ViewHolder tag and stores the bound record on the holder.
 */
package com.ralsanex.platform.secondhandhouse.adpter;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralsanex.common.lrucache.ImageViewAsyncLoadingTask;
import com.ralsanex.platform.R;
import com.ralsanex.platform.secondhandhouse.bean.CommunityGoldAgentShopBean;

public class SecondHouseSaleOrRentAdapter extends BaseAdapter {

	private Context mContext;
	private CommunityGoldAgentShopBean.SaleRentHouseInfo[] mDatas;
	/**
	 * The constructor replaces this default of 15 with 10 dp converted to pixels, for example 20
	 * px at a density of 2.0.
	 */
	private int padding = 15;

	public SecondHouseSaleOrRentAdapter(Context context,  CommunityGoldAgentShopBean.SaleRentHouseInfo[] datas) {
		mContext = context;
		mDatas = datas;
		padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, context.getResources().getDisplayMetrics());
	}

	@Override
	public int getCount() {
		// mDatas must be non-null; an empty array gives an empty list.
		return mDatas.length;
	}

	@Override
	public Object getItem(int position) {
		// There is no bounds check, so a position outside the array throws
		// ArrayIndexOutOfBoundsException.
		return mDatas[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder vh = null;
		if (convertView == null) {
			convertView = View.inflate(mContext, R.layout.secondhouse_sale_or_rent_list_item, null);
			vh = new ViewHolder();
			vh.imageView = (ImageView) convertView.findViewById(R.id.image);
			vh.descrip = (TextView) convertView.findViewById(R.id.descrip);
			vh.h_type = (TextView) convertView.findViewById(R.id.h_type);
			vh.h_area = (TextView) convertView.findViewById(R.id.h_area);
			vh.h_communityname = (TextView) convertView.findViewById(R.id.h_communityname);
			vh.h_title = (TextView) convertView.findViewById(R.id.h_title);
			vh.h_price = (TextView) convertView.findViewById(R.id.h_price);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}

		// The record replaces the holder's previous one when the row is recycled, so the view's
		// tag always matches what the row shows.
		vh.info = mDatas[position];

		new ImageViewAsyncLoadingTask().execute(vh.imageView, vh.info.h_picurl, R.drawable.newhouse_image_thumb_default);
		// h_title fills both descrip and the h_title view.
		vh.descrip.setText(vh.info.h_title);

		vh.h_type.setText(vh.info.h_type);
		vh.h_area.setText(vh.info.h_area);
		vh.h_communityname.setText(vh.info.h_communityname);
		vh.h_title.setText(vh.info.h_title);
		vh.h_price.setText(vh.info.h_price);

		return convertView;
	}

	public static class ViewHolder {
		public CommunityGoldAgentShopBean.SaleRentHouseInfo info;

		public ImageView imageView;
		public TextView descrip;

		public TextView h_type, h_area, h_title, h_communityname, h_price;
	}

}
