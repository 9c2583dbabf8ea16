/*
 * Backs a banner gallery from an array of GalleryBean.ItemBean. The constructor and updateDatas
 * both turn a null array into an empty one, so getCount reads length without a check, and
 * updateDatas replaces array and type string together before calling notifyDataSetChanged. Each
 * cell stretches its item's pic with FIT_XY and shows a play icon according to the type string.
 */
package com.ralsanex.platform.searchhouse.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ralsanex.platform.R;
import com.ralsanex.platform.lib.image.ImageLoader;
import com.ralsanex.platform.searchhouse.bean.GalleryBean;

/**
 * 画廊控件adapter
 * 
 */
public class GalleryAdapter extends BaseAdapter {
	
	private Context mContext;
	private GalleryBean.ItemBean[] mDatas;
	private String itemTypeInfo;
	
	/**
	 * 构造函数
	 * @param context
	 * @param data
	 */
	public GalleryAdapter(Context context, GalleryBean.ItemBean[] data,String typeInfo) {
		mContext = context;
		mDatas = data;
		itemTypeInfo=typeInfo;
		if(mDatas == null) {
			mDatas = new GalleryBean.ItemBean[0];
		}
	}

	/**
	 * 更新数据
	 * @param data
	 */
	public void updateDatas(GalleryBean.ItemBean[] data,String typeInfo) {
	    mDatas = data;
		itemTypeInfo=typeInfo;
	    if(mDatas == null) {
	        mDatas = new GalleryBean.ItemBean[0];
        }
	    notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return mDatas.length;
	}

	@Override
	public Object getItem(int position) {
		// Out-of-range positions return null rather than throwing.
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
		GalleryItemViewTag viewTag;
		
		// construct the view
		if (convertView == null) {
			// The tag keeps both image views and the bound item, so recycled cells skip the
			// lookups and code holding the view can read which item it shows.
			convertView = LayoutInflater.from(mContext).inflate(R.layout.activity_newhouse_building_info_banner_adapter_item, null);
			viewTag = new GalleryItemViewTag();
		
			viewTag.mGalleryPic = (ImageView) convertView.findViewById(R.id.image_gallery_pic);
			viewTag.mVedioPlay= (ImageView) convertView.findViewById(R.id.image_vedio_play);
			convertView.setTag(viewTag);

		} else {
			viewTag = (GalleryItemViewTag) convertView.getTag();
		}
		// set the item view info
		viewTag.mGalleryPic.setScaleType(ImageView.ScaleType.FIT_XY);
		viewTag.itemBean = (GalleryBean.ItemBean) getItem(position);
		
		if(viewTag.itemBean != null) {
			GalleryBean.ItemBean itemBean = viewTag.itemBean;
			
			ImageLoader.load(viewTag.mGalleryPic, itemBean.pic, R.mipmap.newhouse_building_info_banner_default);
			// The play icon follows the adapter-wide type string rather than the item, so all
			// cells show it or none do; only the exact value video shows it.
			if(!"video".equals(itemTypeInfo)){
				(convertView.findViewById(R.id.image_vedio_play)).setVisibility(View.GONE);
			}else{
				(convertView.findViewById(R.id.image_vedio_play)).setVisibility(View.VISIBLE);
			}

		}
		return convertView;
	}
	
	/**
	 * 画廊控件item绑定类
	 *
	 */
	public class GalleryItemViewTag {
		/** 图片 */
		public ImageView mGalleryPic;
		public ImageView mVedioPlay;
		public GalleryBean.ItemBean itemBean;
	}
	
}
