/*
 * Feeds a ListView with one row per RightMenuBean, showing its title and subtitle. The list passed
 * in is held as given, so the rows read whatever it holds when they are drawn.
 */
package com.ralsanex.socket.ui.title;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.im.socket.R;
import com.ralsanex.platform.message.title.RightMenuBean;

import java.util.List;

/**
 * Rows of the title's right menu: one entry per {@link RightMenuBean}.
 */
public class RightMenuAdapter extends BaseAdapter {

	private final Context context;
	private final List<RightMenuBean> beans;

	public RightMenuAdapter(Context context, List<RightMenuBean> beans) {
		this.context = context;
		this.beans = beans;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the menu shows no rows.
		return beans == null ? 0 : beans.size();
	}

	@Override
	public Object getItem(int position) {
		return beans.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row position doubles as its id, so ids follow positions when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused as it is and only a missing one is inflated; both get their two
		// texts set below.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.view_right_menu_item, parent, false);
		}
		RightMenuBean bean = beans.get(position);
		((TextView) convertView.findViewById(R.id.right_menu_title)).setText(bean.getTitle());
		((TextView) convertView.findViewById(R.id.right_menu_subtitle)).setText(bean.getSubtitle());
		return convertView;
	}
}
