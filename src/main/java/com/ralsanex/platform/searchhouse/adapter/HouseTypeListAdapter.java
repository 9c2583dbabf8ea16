/*
 * Lists the floor-plan types of a new-house detail page, one row per HouseTypeEntity with picture,
 * area, price, price unit and name. A null array from the constructor or updateDatas becomes
 * empty, so getCount never sees null, and updateDatas triggers a rebind. Each bind clears the
 * three texts and then fills only the non-empty fields, so a recycled row never carries another
 * entry's values.
 */
package com.ralsanex.platform.searchhouse.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralsanex.platform.R;
import com.ralsanex.platform.lib.image.ImageLoader;
import com.ralsanex.platform.searchhouse.bean.NewHouseTypeInfoBean;

/**
 * 新房详情 - 户型适配器
 * 
 */
public class HouseTypeListAdapter extends BaseAdapter {

	private Context mContext;
	// 数据
	private NewHouseTypeInfoBean.HouseTypeEntity[] mDatas;
	
	
	
	/**
	 * 构造函数
	 * @param context
	 * @param data
	 */
	public HouseTypeListAdapter(Context context, NewHouseTypeInfoBean.HouseTypeEntity[] data) {
		mContext = context;
		mDatas = data;
		if(mDatas == null) {
			mDatas = new NewHouseTypeInfoBean.HouseTypeEntity[0];
		}
	}
	
	/**
	 * 更新数据
	 * @param data
	 */
	public void updateDatas(NewHouseTypeInfoBean.HouseTypeEntity[] data) {
	    mDatas = data;
	    if(mDatas == null) {
	        mDatas = new NewHouseTypeInfoBean.HouseTypeEntity[0];
        }
	    notifyDataSetChanged();
	}

	
	@Override
	public int getCount() {
		return mDatas.length;
	}

	@Override
	public Object getItem(int position) {
		if(position >= 0 && position < mDatas.length) {
			return mDatas[position];
		}
		else {
			return null;
		}
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewTag;
		
		// construct the item view
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.fragment_house_type_list_item_layout, null);
			viewTag = new ViewHolder();
		
			viewTag.imageView = (ImageView) convertView.findViewById(R.id.imageView);
			viewTag.houseArea = (TextView) convertView.findViewById(R.id.house_area);
			viewTag.price = (TextView) convertView.findViewById(R.id.price);
			viewTag.name = (TextView) convertView.findViewById(R.id.name);
			viewTag.priceUnit=(TextView)convertView.findViewById(R.id.priceUnit);
			convertView.setTag(viewTag);

		} else {
			viewTag = (ViewHolder) convertView.getTag();
		}
		
		// set the item view info
		ImageLoader.load(viewTag.imageView, mDatas[position].pic, R.mipmap.newhouse_housetype_info_load);
		viewTag.price.setText("");
		viewTag.houseArea.setText("");
		viewTag.name.setText("");
		
		// An empty price leaves the text blank and hides the unit; the literal 待定 is shown without
		// the unit; any other value is shown with the unit visible.
		if(!TextUtils.isEmpty(mDatas[position].price)) {
			viewTag.price.setText(mDatas[position].price);
			if("待定".equals(mDatas[position].price)){
				viewTag.priceUnit.setVisibility(View.GONE);
			}else{
				viewTag.priceUnit.setVisibility(View.VISIBLE);
			}
			
		}
		else {
			viewTag.priceUnit.setVisibility(View.GONE);
		}
		
		// Area and name stay blank when their values are empty, since they were cleared above.
		if(!TextUtils.isEmpty(mDatas[position].area)) {
			viewTag.houseArea.setText(mDatas[position].area);
		}
		
		if(!TextUtils.isEmpty(mDatas[position].name)) {
			viewTag.name.setText(mDatas[position].name);
		}
		
		// 绑定item数据 - 以供点击后获取
		viewTag.homeBean = (NewHouseTypeInfoBean.HouseTypeEntity) getItem(position);
		
		return convertView;
	}
	
	/**
	 * 户型item的view绑定类
	 *
	 */
	public class ViewHolder {
		public NewHouseTypeInfoBean.HouseTypeEntity homeBean;
		public ImageView imageView;
		public TextView houseArea;
		public TextView name;
		public TextView price;  
		public TextView priceUnit;  
	}
	
}
