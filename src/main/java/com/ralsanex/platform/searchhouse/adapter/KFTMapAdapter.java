/*
 * Lists a developer's buildings below a map, one row per house in a MapKftInfoBean, with picture,
 * name, buy text, price and a connector line. getCount treats a null bean or house list as zero
 * rows, so getView runs only while that list exists. getItem and getItemId return null and 0 for
 * every position, so callers must look the house up in the bean by position. Pictures go through
 * the Universal Image Loader singleton.
 */
package com.ralsanex.platform.searchhouse.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralsanex.platform.R;
import com.ralsanex.platform.searchhouse.bean.MapKftInfoBean;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 开发商 - 地图模式 - 楼盘列表
 */
public class KFTMapAdapter extends BaseAdapter {

	private Context context;

	private MapKftInfoBean infoBean;

	public KFTMapAdapter(Context context, MapKftInfoBean infoBean) {
		super();
		this.context = context;
		this.infoBean = infoBean;
	}

	@Override
	public int getCount() {
		if (infoBean == null || infoBean.getHouse() == null) return 0;
		return infoBean.getHouse().size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHoder holder = null;
		if (convertView == null) {
			holder = new ViewHoder();
			convertView = View.inflate(context, R.layout.adapter_kft_map, null);

			holder.tvName = (TextView) convertView.findViewById(R.id.adapter_kft_map_tv_name);
			holder.tvPoint = (TextView) convertView.findViewById(R.id.adapter_kft_map_tv_point);
			holder.tvPrice = (TextView) convertView.findViewById(R.id.adapter_kft_map_tv_price);
			holder.tvLineFull = (TextView) convertView.findViewById(R.id.adapter_kft_map_tv_line_full);
			holder.tvLineButtom = (TextView) convertView.findViewById(R.id.adapter_kft_map_tv_line_buttom);
			holder.img = (ImageView) convertView.findViewById(R.id.adapter_kft_map_img);

			convertView.setTag(holder);
		} else {
			holder = (ViewHoder) convertView.getTag();
		}

		// The first row shows only the bottom line segment so the connector begins there; every
		// later row shows the full line.
		if (position == 0) {
			holder.tvLineFull.setVisibility(View.GONE);
			holder.tvLineButtom.setVisibility(View.VISIBLE);
		} else {
			holder.tvLineFull.setVisibility(View.VISIBLE);
			holder.tvLineButtom.setVisibility(View.GONE);
		}

		if(infoBean != null && infoBean.getHouse() != null){

		// An empty pic_s320 sets the static default icon instead of calling the loader, which also
		// replaces whatever picture a recycled row held.
		if (TextUtils.isEmpty(infoBean.getHouse().get(position).getPic_s320())) {
			holder.img.setImageResource(R.mipmap.ic_search_house_detail_normal);
		} else {
			ImageLoader.getInstance().displayImage(infoBean.getHouse().get(position).getPic_s320(), holder.img);
		}
		
		// INVISIBLE rather than GONE keeps the buy label's space in the layout when it has no
		// text.
		if (TextUtils.isEmpty(infoBean.getHouse().get(position).getBuy())) {
			holder.tvPoint.setVisibility(View.INVISIBLE);
		} else {
			holder.tvPoint.setVisibility(View.VISIBLE);
		}

		// Concatenating with an empty string turns each value into text, so a null name, buy or
		// price appears as the word null.
		holder.tvName.setText("" + infoBean.getHouse().get(position).getName());
		holder.tvPoint.setText("" + infoBean.getHouse().get(position).getBuy());
		holder.tvPrice.setText("" + infoBean.getHouse().get(position).getPrice());
		}

		return convertView;
	}

	class ViewHoder {
		TextView tvName;
		TextView tvPrice;
		TextView tvPoint;
		TextView tvLineFull;
		TextView tvLineButtom;
		ImageView img;
	}
}
