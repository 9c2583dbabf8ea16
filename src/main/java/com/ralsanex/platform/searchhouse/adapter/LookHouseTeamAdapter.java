/*
 * Lists the buildings of a viewing tour from a MapKftInfoBean and highlights the one whose name
 * was given to setName. Each bind first resets text colors to normal and picks a background by row
 * position, then overrides background and colors when the row's name equals the selected one, so a
 * recycled row never keeps a stale highlight. setName does not refresh the list; the new selection
 * shows once rows are bound again, for example after notifyDataSetChanged.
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

/**
 * 带看团 适配器
 */
public class LookHouseTeamAdapter extends BaseAdapter {

	private Context context;

	private MapKftInfoBean infoBean;
	/**
	 * 选中楼盘的名字
	 */
	private String name;

	public LookHouseTeamAdapter(Context context, MapKftInfoBean infoBean) {
		super();
		this.context = context;
		this.infoBean = infoBean;
	}

	@Override
	public int getCount() {
		if (infoBean == null || infoBean.getHouse() == null) return 0;
		return infoBean.getHouse().size();
	}

	/**
	 * A null or empty name clears the highlight, because the match in getView requires a non-empty
	 * name.
	 */
	public void setName(String name){
		this.name = name;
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

		ViewHolder holder = null;

		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(context, R.layout.adapter_look_house_team_layout, null);
			holder.img = (ImageView) convertView.findViewById(R.id.adapter_look_house_team_img);
			holder.tvName = (TextView) convertView.findViewById(R.id.adapter_look_house_team_tv_name);
			holder.tvPoint = (TextView) convertView.findViewById(R.id.adapter_look_house_team_tv_point);
			holder.tvPrice = (TextView) convertView.findViewById(R.id.adapter_look_house_team_tv_price);
			convertView.setTag(holder);

		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.tvName.setTextColor(context.getResources().getColor(R.color.adapter_team_item_normal_title));
		holder.tvPoint.setTextColor(context.getResources().getColor(R.color.color_666666));
		holder.tvPrice.setTextColor(context.getResources().getColor(R.color.color_666666));
		
		// The first row takes the top piece, the last row the bottom piece and others the center
		// piece; with a single row, position 0 wins and it gets the top piece.
		if (position == 0) {
			holder.img.setBackgroundResource(R.drawable.ic_look_house_team_item_normal_top);
		} else if (position == infoBean.getHouse().size() - 1) {
			holder.img.setBackgroundResource(R.drawable.ic_look_house_team_item_normal_buttom);
		} else {
			holder.img.setBackgroundResource(R.drawable.ic_look_house_team_item_normal_center);
		}

		// Matching is exact name equality, so every row with that name is highlighted, always with
		// the selected center piece whatever its position.
		if(!TextUtils.isEmpty(name) && name.equals(infoBean.getHouse().get(position).getName())){
			holder.img.setBackgroundResource(R.drawable.ic_look_house_team_item_select_center);
			holder.tvName.setTextColor(context.getResources().getColor(R.color.adapter_team_item_select_title));
			holder.tvPoint.setTextColor(context.getResources().getColor(R.color.adapter_team_item_select_title));
			holder.tvPrice.setTextColor(context.getResources().getColor(R.color.adapter_team_item_select_title));
		}

		if(infoBean != null && infoBean.getHouse() != null){
		// Concatenation turns a null name, buy or price into the text null.
		holder.tvName.setText("" + infoBean.getHouse().get(position).getName());
		holder.tvPoint.setText("" + infoBean.getHouse().get(position).getBuy());
		holder.tvPrice.setText("" + infoBean.getHouse().get(position).getPrice());
		}
		return convertView;
	}

	class ViewHolder {
		ImageView img;
		TextView tvName;
		TextView tvPrice;
		TextView tvPoint;
	}
}
