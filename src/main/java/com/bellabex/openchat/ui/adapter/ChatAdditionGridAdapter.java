/*
 * Backs the grid of extra chat actions on each page: one Button per ChatAdditionOperateOption,
 * showing its name, its icon drawn above the text and its click listener. Rows are recycled
 * through a Holder kept in the view tag.
 */
package com.bellabex.openchat.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.bellabex.openchat.bean.ChatAdditionOperateOption;
import com.bellabex.openchat.lib.ResId;
import com.bellabex.openchat.lib.ResLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能:底部加号弹出的更多选项GridView 
 */
public class ChatAdditionGridAdapter extends BaseAdapter {
	
	private LayoutInflater inflater;
	/**
	 * Filled once in the constructor by copying the given options, so later changes to the
	 * caller's list do not reach this grid.
	 */
	private List<ChatAdditionOperateOption> mOptions = new ArrayList<ChatAdditionOperateOption>();
	private Context mContext;
	
	public ChatAdditionGridAdapter(Context context, List<ChatAdditionOperateOption> options) {
		mOptions.addAll(options);
		mContext = context;
		inflater = LayoutInflater.from(mContext);
	}
	
	@Override
	public int getCount() {
		return mOptions.size();
	}

	@Override
	public Object getItem(int position) {
		return mOptions.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder = null;
		// A fresh row is inflated and its Button cached in the Holder, while a recycled row reuses
		// the cached Button, so every field set below must be reset on each bind.
		if(convertView == null){
			convertView = inflater.inflate(ResLayout.getLayout_wm_chat_addition_op_item(), null);
			holder = new Holder();
			holder.btn = convertView.findViewById(ResId.getId_btn());
			convertView.setTag(holder);
		}else{
			holder = (Holder)convertView.getTag();
		}
		ChatAdditionOperateOption option = mOptions.get(position);
		holder.btn.setText(option.getName());
		// The icon is a resource id, resolved on every bind and placed as the top compound
		// drawable, above the label.
		Drawable drawableTop = mContext.getResources().getDrawable(option.getIcon());
		holder.btn.setCompoundDrawablesWithIntrinsicBounds(null, drawableTop, null, null);
		// The listener is reassigned on each bind, so a recycled button does not keep the previous
		// option's action.
		holder.btn.setOnClickListener(option.getOnClickListener());
		return convertView;
	}
	
	class Holder{
		Button btn;
	}

}
