package com.ralsanex.socket.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.im.socket.R;
import com.ralsanex.platform.lib.image.ImageLoader2;
import com.ralsanex.socket.bean.IMConversationBean;
import com.ralsanex.socket.util.TimeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists conversations and sends clicks to the listener, or to the com.ralsanex.Chat action when there
 * is none. The list passed in is kept as is, so changes to it show after notifyDataSetChanged.
 */
public class ConversationAdapter extends BaseAdapter {
	private Context mContext;
	private List<IMConversationBean> conversations = new ArrayList<IMConversationBean>();

	public ConversationAdapter(Context mContext, List<IMConversationBean> conversations, AdapterItemOnClick listener) {
		this.mContext = mContext;
		this.conversations = conversations;
		this.listener = listener;
	}

	@Override
	public int getCount() {
		return conversations.size();
	}

	@Override
	public Object getItem(int position) {
		if (position >= 0) {
			return conversations.get(position);
		}
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		final IMConversationBean bean = conversations.get(position);
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(mContext, R.layout.conversation_item, null);
			holder.rl_unread_msg = (RelativeLayout) convertView.findViewById(R.id.rl_unread_msg);
			holder.iv_icon = (ImageView) convertView.findViewById(R.id.iv_icon);
			holder.tv_msg_count = (TextView) convertView.findViewById(R.id.tv_msg_count);
			holder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		holder.tv_name.setText(bean.getFrom_id());
		holder.tv_content.setText(bean.getContent());
		try {
			// Conversations whose ext is kdlj_service show the time with the day; all others use
			// the short format. A failure in formatting is caught so the row still draws, but the
			// time text keeps whatever the reused view held before.
			if(bean.getExt() != null && "kdlj_service".equals(bean.getExt())) {
				holder.tv_time.setText(TimeUtils.formatShortTimeWithDay(bean.getMsg_time()));
			} else {
				holder.tv_time.setText(TimeUtils.formatShortTime(bean.getMsg_time()));
			}
		} catch(Exception e) {
			e.printStackTrace();
		}
		ImageLoader2.display(holder.iv_icon, bean.getFrom_icon(), R.mipmap.person_image_empty);
		int no_read = bean.getNo_read();
		// Counts above 99 show as 99+, so 150 shows 99+ and 42 shows 42. At zero or below the
		// badge is made INVISIBLE, not GONE, so it still takes up its space in the layout.
		if (no_read > 0) {
			holder.rl_unread_msg.setVisibility(View.VISIBLE);
			if (no_read > 99) {
				holder.tv_msg_count.setText("99+");
			} else {
				holder.tv_msg_count.setText(String.valueOf(no_read));
			}
		} else {
			holder.rl_unread_msg.setVisibility(View.INVISIBLE);
		}
		// Listeners are set again on every bind so a reused row acts on its current bean, not the
		// one it first showed.
		convertView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				onItemClick(bean);
			}
		});
		
		convertView.setOnLongClickListener(new View.OnLongClickListener() {
			
			@Override
			public boolean onLongClick(View arg0) {
				onItemLongClick(bean);
				// Returning true consumes the long press so a normal click does not fire after it.
				return true;
			}
		});
		
		return convertView;
	}

	class ViewHolder {
		RelativeLayout rl_unread_msg;
		ImageView iv_icon;
		TextView tv_msg_count;
		TextView tv_content;
		TextView tv_name;
		TextView tv_time;
	}
	
	public void onItemClick(IMConversationBean bean) {
		if (listener != null) {
			listener.onItemClick(bean);
		} else {
			Intent intent = new Intent("com.ralsanex.Chat");
			mContext.startActivity(intent);
		}
	}
	
	public void onItemLongClick(IMConversationBean bean) {
		if (listener != null) {
			listener.onItemLongClick(bean);
		}
	}

	private AdapterItemOnClick listener;
	
	public interface AdapterItemOnClick {
		public void onItemClick(IMConversationBean bean);
		
		public void onItemLongClick(IMConversationBean bean);
	}
}
