/*
 * Backs a list of collected news items that works in two modes: in normal mode tapping a row opens
 * the news detail screen for that item's newsid, while in check mode each row shows a checkbox and
 * tapping the row toggles it. Checked rows are kept in a map from list position to newsid, which
 * the host reads through getIds. Each check change posts a message to the supplied Handler so the
 * host can refresh its count. The host switches modes with setCheckState and then has to refresh
 * the list, since the flag is only read while rows are bound.
 */
package com.ralsanex.platform.mine.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralsanex.platform.R;
import com.ralsanex.platform.lib.image.ImageLoader;
import com.ralsanex.platform.mine.bean.CollectNewsEntity;
import com.ralsanex.platform.news.NewsDetailActivity;
import com.ralsanex.platform.news.bean.ParameterBean;
import com.ralsanex.platform.util.TimeUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class NewsCollectAdapter extends BaseAdapter {
	private Context mContext;
	ArrayList<CollectNewsEntity> mNewsEntities = new ArrayList<CollectNewsEntity>();
	private Handler mHandler;
	/**
	 * Read only in getView; when false, binding any row empties ids.
	 */
	private boolean checkState;
	private static final int MSG_WHAT_UPDATA_COUNT = 2;
	/**
	 * Keys are row positions, not item ids, so a selection refers to a place in the current list,
	 * and updataItems does not clear them.
	 */
	private Map<Integer, String> ids = new HashMap<Integer, String>(); // id集合
	
	public NewsCollectAdapter(Context context, Handler handler) {
		mContext = context;
		mHandler = handler;
	}

	public boolean isCheckState() {
		return checkState;
	}

	public void setCheckState(boolean checkState) {
		this.checkState = checkState;
	}

	public Map<Integer, String> getIds() {
		return ids;
	}

	/**
	 * A null argument is ignored and the old items stay; otherwise the entries are copied into the
	 * adapter's own list, so later changes to the caller's list do not show until this is called
	 * again.
	 */
	public void updataItems(ArrayList<CollectNewsEntity> entity) {
		if (entity != null) {
			mNewsEntities.clear();
			for (CollectNewsEntity collectNewsEntity : entity) {
				mNewsEntities.add(collectNewsEntity);
			}
			notifyDataSetChanged();
		}
	}

	@Override
	public int getCount() {
		return mNewsEntities.size();
	}

	@Override
	public Object getItem(int position) {
		// Out-of-range positions give null instead of throwing.
		return position >= 0 && position < mNewsEntities.size() ? mNewsEntities.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids change when updataItems reorders the data.
		return position;
	}

	@SuppressWarnings("deprecation")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(mContext, R.layout.mine_news_collect_item, null);
			holder.checkBox = (CheckBox) convertView.findViewById(R.id.checkBox);
			holder.houseName = (TextView) convertView.findViewById(R.id.houseName);
			holder.author = (TextView) convertView.findViewById(R.id.author);
			holder.adress = (TextView) convertView.findViewById(R.id.adress);
			holder.time = (TextView) convertView.findViewById(R.id.time);
			holder.iv_news_pic = (ImageView) convertView.findViewById(R.id.iv_news_pic);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The position is stored on the checkbox because the view is recycled; the listener reads
		// this tag when it fires instead of capturing the position.
		holder.checkBox.setTag(position);
		final CollectNewsEntity entity = mNewsEntities.get(position);
		if (checkState) {
			// Checked state is restored from ids, since a recycled checkbox still carries the
			// state of the row it showed before.
			if (ids.containsKey(position)) {
				holder.checkBox.setChecked(true);
			} else {
				holder.checkBox.setChecked(false);
			}
			holder.checkBox.setVisibility(View.VISIBLE);
			holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					Integer tag = (Integer) buttonView.getTag();
					if (isChecked) {
						// The containsKey guard keeps the first newsid stored for a position.
						if (!ids.containsKey(tag)) {
							ids.put(tag, entity.newsid);
						}
					} else {
						String remove = ids.remove(tag);
						Log.i("TT", " remove " + remove);
					}
					// Both what and arg1 carry the same constant, so the host's Handler can match
					// on either.
					Message msg = mHandler.obtainMessage(MSG_WHAT_UPDATA_COUNT);
					msg.arg1 = MSG_WHAT_UPDATA_COUNT;
					mHandler.sendMessage(msg);
				}
			});
		} else {
			holder.checkBox.setVisibility(View.GONE);
			holder.checkBox.setChecked(false);
			// Leaving check mode drops every selection, so re-entering it starts with nothing
			// checked.
			ids.clear();
		}
		if (entity != null) {
			if (!TextUtils.isEmpty(entity.title)) {
				holder.houseName.setText(entity.title);
			} else {
				holder.houseName.setText("");
			}
			if (!TextUtils.isEmpty(entity.content)) {
				holder.adress.setText(entity.content);
			} else {
				holder.adress.setText("");
			}
			if (!TextUtils.isEmpty(entity.createtime)) {
				try {
					// createtime is parsed as a numeric timestamp string; a parse failure is
					// swallowed and the time view keeps whatever text it had.
					String sTime = TimeUtils.parseTimestamp(Long.parseLong(entity.createtime), "yyyy-MM-dd", Locale.CHINA);
					if (!TextUtils.isEmpty(sTime)) {
						holder.time.setText(sTime);
					}
				} catch (Exception e) {

				}
			}
			ImageLoader.load(holder.iv_news_pic, entity.picurl, R.mipmap.ic_search_house_detail_normal);
		}
		if (!TextUtils.isEmpty(entity.author)) {
			holder.author.setText(entity.author);
		} else {
			holder.author.setText("");
		}
		if (checkState) {
			final ViewHolder holder1 = holder;
			// In check mode a row tap flips the checkbox, which runs the checkbox listener above
			// and so updates ids and posts the count message.
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (holder1.checkBox.isChecked()) {
						holder1.checkBox.setChecked(false);
					} else {
						holder1.checkBox.setChecked(true);
					}
				}
			});
		} else {
			// A listener is set on every bind so a recycled row does not keep the click behavior
			// of the previous mode or item.
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					ParameterBean parameterBean = new ParameterBean();
					parameterBean.setNews_id(entity.newsid);
					Intent intent = new Intent(mContext, NewsDetailActivity.class);
					intent.putExtra("parameter_key", parameterBean);
					mContext.startActivity(intent);
				}
			});
		}
		return convertView;
	}

	class ViewHolder {
		CheckBox checkBox;
		TextView houseName;
		TextView adress;
		TextView author;
		TextView time;
		ImageView iv_news_pic;
	}

}
