/*
 * Shows a flat list of news items as title, date and an optional picture, reusing rows through a
 * ViewHolder stored as the view tag. The flag given at construction decides whether pictures can
 * appear at all. For "dp" or "zc" the image is always hidden. For any other flag the image is
 * shown and loaded asynchronously whenever the item's picture address is non-empty.
 */
package com.ralsanex.platform.adpter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralsanex.common.lrucache.ImageViewAsyncLoadingTask;
import com.ralsanex.platform.R;
import com.ralsanex.platform.info.DymanicNewsInfo;

import java.util.List;

public class DymanicOtherAdapter extends BaseAdapter
{
    
	private Context context;
	private List<DymanicNewsInfo.DymanicNewsItemInfo> list;
	/**
	 * The constructor always overwrites this default. A null flag would make the equals call in
	 * setData2View throw.
	 */
	private String flag="dg";

	public DymanicOtherAdapter(Context context,List<DymanicNewsInfo.DymanicNewsItemInfo> list,String flag)
	{
		this.context = context;
		this.list=list;
		this.flag=flag;
	}
     /**
      * 设置属性
      */
	private View initParams(){

		ViewHolder holder=new ViewHolder();
		View convertView=View.inflate(context, R.layout.dynamic_news_list_item, null);
		holder.tv_content=(TextView) convertView.findViewById(R.id.tv_content);
		holder.tv_date=(TextView) convertView.findViewById(R.id.tv_date);
		holder.iv_news=(ImageView) convertView.findViewById(R.id.iv_news);
		convertView.setTag(holder);
		return convertView;
	}
    /**
     * 装填数据
     */
	private void setData2View(ViewHolder holder,DymanicNewsInfo.DymanicNewsItemInfo item){
		holder.tv_content.setText(item.getTitle());
		holder.tv_date.setText(item.getDate());
		// For example, flag "dg" with pic "x" shows the image, while flag "dg" with pic "" hides
		// it. getPic must not return null.
		if(flag.equals("dp")||flag.equals("zc")||item.getPic().equals("")){
			holder.iv_news.setVisibility(View.GONE);
		}else{
    		// Visibility is set back to VISIBLE because a recycled row may have been hidden by an
    		// earlier item.
    		holder.iv_news.setVisibility(View.VISIBLE);
    		
    		new ImageViewAsyncLoadingTask().execute(holder.iv_news, item.getPic(), R.drawable.newhouse_building_info_banner_default, false);

        }
	}

    /**
     * 添加数据
     */
	public void addData(List<DymanicNewsInfo.DymanicNewsItemInfo> list){
		// Appends into the list given to the constructor; the caller must notify the list view
		// afterward.
		this.list.addAll(list);
	}


	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent){
		ViewHolder holder;
		if (convertView==null){
			// initParams already stores the holder as the tag, so both branches read the holder
			// back the same way.
			convertView=initParams();
			holder=(ViewHolder) convertView.getTag();
		}else{
			holder=(ViewHolder) convertView.getTag();
		}
		final int location=position;
		setData2View(holder,(DymanicNewsInfo.DymanicNewsItemInfo)getItem(location));
		return convertView;
	}

	/**
	 * 设置参数对象
	 */
	class ViewHolder {
		TextView tv_content, tv_date;// 文字内容 日期
		boolean status;
		ImageView iv_news;// 页面图片
	}
}
