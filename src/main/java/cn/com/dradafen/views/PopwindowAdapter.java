/*
 * Adapter for a popup list where each row shows the label from the string list. A row may also
 * show the icon at the same index on its left, and the row labelled "消息" shows a count badge when
 * msgCount is positive. getCount decides how many rows getView builds. getItem and getItemId
 * return fixed values, so row content comes only from the two lists and the count.
 */
package cn.com.dradafen.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.dradafen.R;

import java.util.List;

public class PopwindowAdapter extends BaseAdapter
{
	private final Context context;
	private final List<String> list;
	private List<Integer> iconList;
	private int msgCount;
	
	public PopwindowAdapter(Context context, List<String> list)
	{
		super();
		this.context = context;
		this.list = list;
	}
	
	public PopwindowAdapter(Context context, List<String> list,List<Integer> iconList,int msgCount)
	{
		super();
		this.context = context;
		this.list = list;
		this.iconList = iconList;
		this.msgCount = msgCount;
	}

	@Override
	public int getCount()
	{
		// A null list gives zero rows.
		return (list == null) ? 0 : list.size();
	}
	
	@Override
	public Object getItem(int position)
	{
		return null;
	}

	@Override
	public long getItemId(int position)
	{
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		// A fresh row is inflated on every call and convertView is not reused, so each row starts
		// from the layout's defaults.
		View view = LayoutInflater.from(context).inflate(R.layout.esf_item_popwindow, null);	
		TextView textView = (TextView) view.findViewById(R.id.text);//左边文字
		TextView news = (TextView) view.findViewById(R.id.tv_msg);//消息右上角
		textView.setText(list.get(position));
		// Visibility is set in both branches, so every row ends with a definite badge state.
		if("消息".equals(list.get(position)) && msgCount>0){
			news.setText(msgCount+"");
			news.setVisibility(View.VISIBLE);
		}else{
			news.setVisibility(View.GONE);
		}
		// Icons match labels by index, so a shorter icon list leaves the later rows bare. For
		// example, two icons with three labels leaves row 2 without an icon.
		if(iconList!=null && iconList.size()> position){
			Drawable drawable = context.getResources().getDrawable(iconList.get(position));
			// setCompoundDrawables draws only within the drawable's bounds, so they are set here
			// to its minimum size.
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			textView.setCompoundDrawables(drawable, null, null,null);
		}
		return view;
	}

}
