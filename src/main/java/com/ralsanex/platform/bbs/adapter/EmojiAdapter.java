/*
 * Supplies a grid with one image cell per drawable resource id in the given array. A recycled cell
 * keeps its holder in its tag, so the item layout is inflated and its ImageView looked up only
 * once per cell; later calls just rebind the image.
 */
package com.ralsanex.platform.bbs.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ralsanex.platform.R;

public class EmojiAdapter extends BaseAdapter{
	// 上下文
	private Context mContext;
	// 定义LayoutInflater对象
	private LayoutInflater mInflater;
	// 数据源 表情图片资源id
	private int[] datas;
	/**
	 * The array is kept by reference. Its length is the item count, and getItem returns the boxed
	 * resource id at a position.
	 */
	public EmojiAdapter(Context context, int[] data) {
		mContext = context;
		datas = data;
		mInflater = LayoutInflater.from(mContext);
	}
	
	
	@Override
	public int getCount() {
		return datas.length;
	}

	@Override
	public Object getItem(int position) {
		return datas[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// A null convertView means a fresh cell, whose holder is stored as the tag. A recycled
		// view already carries a holder set here earlier.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.bbs_emoji_item, null);
			holder.mImageV = (ImageView) convertView.findViewById(R.id.emoji_img);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.mImageV.setImageResource(datas[position]);
		return convertView;
	}
	
	class ViewHolder{
		ImageView mImageV;
	}

}
