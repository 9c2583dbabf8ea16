/*
 * Builds one GridView page of emoji for each entry in a page-index map. instantiateItem inflates
 * the grid, backs it with EmojiGridAdapter over that page's drawable ID array and adds it to the
 * container, and destroyItem removes the same view. A cell click is first reported to
 * AnalyticsAgent. Then, only if a listener has been set, the click is passed on with the cell's
 * resource ID, its position and the page index. isViewFromObject can compare by identity because
 * the object returned for each page is the view itself.
 */
package com.ralsanex.platform.message.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.ralsanex.analytics.sdk.AnalyticsAgent;
import com.ralsanex.platform.R;

import java.util.HashMap;
import java.util.Map;

public class EmojiPagerAdapter extends PagerAdapter{

	private Context context;
	/**
	 * Keys must run from 0 to size minus 1, because getCount returns the map size and
	 * instantiateItem fetches each page's array by its index.
	 */
	private Map<Integer, int[]> emojiGroups = new HashMap<>();
	private OnEmojiClickListener listener;

	public EmojiPagerAdapter(Context context, Map<Integer, int[]> emojiGroups) {
		this.context = context;
		this.emojiGroups = emojiGroups;
	}

	// 为表情点击事件设置监听器
	public void setOnEmojiClickListener(OnEmojiClickListener listener) {
		this.listener = listener;
	}


	// 表情点击监听器，回传点击的对象、位置与当前view所在页
	public interface OnEmojiClickListener {
		void onEmojiClick(int resId, int position, int page);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public int getCount() {
		return emojiGroups.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, final int page) {
		GridView reView = (GridView) View.inflate(context, R.layout.ease_chat_mouth_gridview, null);
		reView.setAdapter(new EmojiGridAdapter(emojiGroups.get(page)));
		container.addView(reView);
		reView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				AnalyticsAgent.trackItemClick(parent,view,position);
				if(listener != null) {
					// getItemAtPosition returns the boxed value from EmojiGridAdapter.getItem, so
					// the cast yields the drawable ID rather than the cell position.
					int resId = (Integer) parent.getItemAtPosition(position);
					listener.onEmojiClick(resId, position, page);
				}
			}
		});
		return reView;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}


	class ViewHolder {
		ImageView icon;
	}

	class EmojiGridAdapter extends BaseAdapter {

		private int[] resIds = new int[]{};
		public EmojiGridAdapter(int[] resIds) {
			this.resIds = resIds;
		}

		@Override
		public int getCount() {
			return resIds.length;
		}

		@Override
		public Object getItem(int position) {
			return resIds[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// A row is inflated only when no recycled view is offered, and the ViewHolder tag
			// spares a findViewById call each time a row is reused.
			if(convertView == null) {
				holder = new ViewHolder();
				convertView = View.inflate(context, R.layout.ease_row_expression, null);
				holder.icon = convertView.findViewById(R.id.iv_exp);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
            if (position <= resIds.length) {
                holder.icon.setImageResource(resIds[position]);
            }

			return convertView;
		}
	}
}
