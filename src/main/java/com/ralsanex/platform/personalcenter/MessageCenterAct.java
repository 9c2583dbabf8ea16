/*
 * Lists push messages with an unread marker and a category label, refreshed on open or by pull.
 * initViews sets up the title bar, registers this activity as a listener on MessageCenterUtil,
 * takes its message list as mDatas, merges in messages from an old cache file and then builds the
 * list. A refresh asks MessageCenterUtil for messages, and onMessageChange ends the refresh and
 * redraws. Tapping a message records analytics, opens its link in a web view or through an
 * ACTION_VIEW intent and marks it read. A long press opens a dialog whose choice deletes the
 * pressed message or all messages.
 */
package com.ralsanex.platform.personalcenter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralsanex.common.util.Utils;
import com.ralsanex.platform.AppContext;
import com.ralsanex.platform.R;
import com.ralsanex.platform.impl.TitleActivity;
import com.ralsanex.platform.personalcenter.util.MessageCenterUtil;
import com.ralsanex.platform.WebViewActivity;
import com.ralsanex.platform.util.DataCollectionUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import leju.common.widget.PushRefreshListView;

public class MessageCenterAct extends TitleActivity implements
		AdapterView.OnItemClickListener, View.OnClickListener,
		PushRefreshListView.OnRefreshListener,
		AdapterView.OnItemLongClickListener,
		MessageCenterUtil.OnMessageChangeListener
{
	private PushRefreshListView mListView;
	private List<com.ralsanex.platform.personalcenter.util.Message> mDatas;
	private static final String MESSAGE_CACHE_FILE = "message_cache.dat";
	private MessageAdapter mAdapter;
	/**
	 * Index of the long-pressed row, kept from the dialog opening until the choice is made; -1
	 * means none.
	 */
	private int mCurSelectIndex = -1;
	private AlertDialog mDialog;
	/**
	 * Built on first use by getMessageTypeHint.
	 */
	private Map<String, String> messageTypeMap = null;

	private MessageCenterUtil mMsgUtil;

	private void contextSeleted(int id)
	{
		switch (id)
		{
			case 0:
				// The index is checked against the current size, so a stale or -1 index deletes
				// nothing.
				if (mCurSelectIndex >= 0 && mCurSelectIndex < mDatas.size())
				{
					mMsgUtil.delete(mCurSelectIndex);
					mCurSelectIndex = -1;
					mAdapter.notifyDataSetChanged();
				}
				break;
			// Dialog item 1, the second entry, clears every message regardless of the selected
			// index.
			case 1:
				mMsgUtil.clear();
				mAdapter.notifyDataSetChanged();
				break;
		}
	}

	private void initViews()
	{
		View v = getLayoutInflater().inflate(
				R.layout.personalcenter_activity_message_center, null);
		addView(v);

		setTitle(getString(R.string.msg_center_title));
		showButton(btnLeft, R.drawable.btn_back);
		btnLeft.setOnClickListener(this);
		hideButton(btnRight2);
		hideButton(btnRight1);

		mMsgUtil = MessageCenterUtil.getInstance(this);
		// Registered before mAdapter and mListView exist; onMessageChange checks both for null to
		// cover that window.
		mMsgUtil.addMessageChangeListener(this);// 添加到观察者
		mDatas = mMsgUtil.getMessage();
		// Runs after mDatas is taken and before the adapter is built, so merged entries appear in
		// the first draw.
		readCache();

		mAdapter = new MessageAdapter(getApplicationContext());
		mListView = (PushRefreshListView)findViewById(R.id.listview);
		mListView.setOnItemClickListener(this);
		mListView.setonRefreshListener(this);
		mListView.setDefaultRefreshView();
		mListView.setAdapter(mAdapter);
		mListView.setOnItemLongClickListener(this);
		mListView.doRefresh();

	}

	/**
	 * 读取旧版缓存的消息，合并为已读消息后删除缓存文件
	 */
	@SuppressWarnings ("unchecked")
	private void readCache()
	{
		// If the read gives null or anything but a list, nothing is merged and the file is kept.
		ArrayList<Message> cachedMessages = null;
		Object o = Utils.readObject(this, MESSAGE_CACHE_FILE);
		if (o != null && o instanceof ArrayList)
		{
			cachedMessages = (ArrayList<Message>)o;
		}
		if (cachedMessages != null)
		{
			for (Message msg : cachedMessages)
			{
				// Each old entry is copied field by field into the current message type and marked
				// read; datetime is not copied.
				com.ralsanex.platform.personalcenter.util.Message m = new com.ralsanex.platform.personalcenter.util.Message();
				m.id = msg.id;
				m.image = msg.image;
				m.link = msg.link;
				m.message = msg.message;
				m.time = msg.time;
				m.title = msg.title;
				m.tjdesc = msg.tjdesc;
				m.type = msg.type;
				m.isRead = true;
				if (!mDatas.contains(m))
				{
					// New entries go to the front, so the loop reverses their cached order: cached
					// A then B end up as B, A ahead of the existing messages.
					mDatas.add(0, m);
				}
			}
			// Deleted only after the entries were merged, so the merge happens once.
			deleteFile(MESSAGE_CACHE_FILE);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id)
	{

		try
		{

			// The message comes from the holder that getView stored on the row, not from position.
			MessageAdapter.ViewHolder h = (MessageAdapter.ViewHolder)view.getTag();
			DataCollectionUtil.sendUMengData(getApplicationContext(),
					"mymessages_message_click", h.msg.tjdesc);
			Intent intent = new Intent();

			// A message with an empty link does nothing on tap: no intent, no click record, and it
			// stays unread.
			if (!TextUtils.isEmpty(h.msg.link))
			{
				if ("http".equals(h.msg.type))
				{
					intent.setClass(this, WebViewActivity.class);
					intent.putExtra("url", h.msg.link);
				}
				else if ("news".equals(h.msg.type))
				{
					intent.putExtra("url", h.msg.link);
					intent.putExtra("come_from", "messagecenter");
					intent.putExtra("title",
							getString(R.string.str_news_title, AppContext.cityCN));
					intent.setClass(this, WebViewActivity.class);
				}
				else if ("houseloan".equals(h.msg.type))
				{
					intent.setClass(this, WebViewActivity.class);
					intent.putExtra("url", h.msg.link);
				}
				else
				{
					// Other types are routed by the link itself: one starting with "http" goes to
					// the web view, anything else becomes an ACTION_VIEW intent for whatever app
					// handles its scheme.
					if (h.msg.link.startsWith("http"))
					{
						intent.setClass(this, WebViewActivity.class);
						intent.putExtra("url", h.msg.link);
					}
					else
					{
						intent.setAction(android.content.Intent.ACTION_VIEW);
						intent.setData(Uri.parse(h.msg.link.trim()));
						intent.putExtra("type", "frommsgcenter");

					}

				}
				Map<String, String> hashMap = new HashMap<String, String>();
				hashMap.put("table", "tui_message_click");
				hashMap.put("category", h.msg.tjdesc);
				hashMap.put("city", AppContext.cityEN);
				hashMap.put("city_name", AppContext.cityCN);
				hashMap.put("url", h.msg.link);
				hashMap.put("entrance", "我的消息中心");
				DataCollectionUtil.sendLejuData(this, hashMap);

				// The message is marked read only after startActivity returns; if it throws, for
				// example ActivityNotFoundException when no app handles the URI, the catch below
				// skips the marking.
				startActivity(intent);
				h.msg.isRead = true;
				mMsgUtil.readMsg(h.msg);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.title_btn_left:
				finish();
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		initViews();
	}

	@Override
	protected void onDestroy()
	{
		// mMsgUtil is null only if initViews never reached getInstance; otherwise the listener is
		// removed so the util stops calling into this finished activity.
		if (mMsgUtil != null)
		{
			mMsgUtil.removeMessageChangeListener(this);// 移除观察者
		}
		super.onDestroy();
	}

	/**
	 * Shape of the entries in the old cache file, kept so readCache can read and convert them. Two
	 * instances are equal only when this one has a non-empty id equal to the other's id.
	 */
	class Message implements Serializable
	{
		public long datetime;
		public String id;
		/**
		 * 图片地址
		 */
		public String image;
		/**
		 * 链接
		 */
		public String link;
		/**
		 * 消息内容
		 */
		public String message;
		/**
		 * 显示时间
		 */
		public String time;
		public String title;
		public String tjdesc;
		public String type;

		public Message()
		{
		}

		@Override
		public boolean equals(Object o)
		{
			if (o == null)
				return false;
			if (o instanceof Message && !TextUtils.isEmpty(id))
			{
				return id.equals(((Message)o).id);
			}
			return false;
		}

		@Override
		public int hashCode()
		{
			return id.hashCode();
		}
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id)
	{
		// The dialog is built once and reused; only mCurSelectIndex changes per press.
		if (mDialog == null)
		{
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setItems(new String[] { "删除此条消息", "删除全部消息" },
					new DialogInterface.OnClickListener()
					{

						@Override
						public void onClick(DialogInterface dialog, int which)
						{
							dialog.dismiss();
							contextSeleted(which);

						}
					});
			mDialog = builder.create();
		}
		// The row id serves as the index into mDatas because getItemId returns the position.
		mCurSelectIndex = (int)id;
		mDialog.show();
		return true;
	}

	/**
	 * Reads mDatas directly, so any change to that list shows only after notifyDataSetChanged.
	 */
	class MessageAdapter extends BaseAdapter
	{
		private Context mContext;

		public MessageAdapter(Context context)
		{
			this.mContext = context;
		}

		@Override
		public int getCount()
		{
			return mDatas.size();
		}

		@Override
		public Object getItem(int position)
		{
			return mDatas.get(position);
		}

		@Override
		public long getItemId(int position)
		{
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			ViewHolder holer = null;
			// Rows are recycled: a row is inflated and its views cached in a ViewHolder tag only
			// when convertView is null.
			if (convertView == null)
			{
				convertView = View.inflate(mContext,
						R.layout.personalcenter_activity_message_center_item2,
						null);
				holer = new ViewHolder();
				holer.title = (TextView)convertView.findViewById(R.id.msg_title);
				holer.datetime = (TextView)convertView
						.findViewById(R.id.msg_datetime);
				holer.content = (TextView)convertView
						.findViewById(R.id.msg_content);
				holer.readView = (ImageView)convertView
						.findViewById(R.id.msg_read);
				holer.msgType = (TextView)convertView
						.findViewById(R.id.msg_type);
				convertView.setTag(holer);
			}
			else
			{
				holer = (ViewHolder)convertView.getTag();
			}
			com.ralsanex.platform.personalcenter.util.Message m = mDatas.get(position);

			// The holder keeps the row's current message so onItemClick can read it back from the
			// tapped view.
			holer.msg = m;
			holer.title.setText(m.title);
			// Both branches set visibility because a recycled row may still show the previous
			// message's state.
			if (m.isRead)
			{
				holer.readView.setVisibility(View.INVISIBLE);
			}
			else
			{
				holer.readView.setVisibility(View.VISIBLE);
			}
			holer.datetime.setText(m.time);
			holer.content.setText(m.message);
			holer.msgType.setText(getMessageTypeHint(m));// 设置类型
			return convertView;
		}

		class ViewHolder
		{
			public TextView title;
			public TextView datetime;
			public TextView content;
			public ImageView imageView;
			public ImageView readView;
			public com.ralsanex.platform.personalcenter.util.Message msg;
			public TextView msgType;
		}

	}

	public String getMessageTypeHint(
			com.ralsanex.platform.personalcenter.util.Message m)
	{
		// Key used for a null message; it maps to the fallback label.
		String key = "http";

		if (messageTypeMap == null)
		{
			messageTypeMap = new HashMap<String, String>();
			messageTypeMap.put("http", "其他");
			messageTypeMap.put("news", "新闻");
			messageTypeMap.put("houseloan", "房贷");
			messageTypeMap.put("assessment/entry", "房价评估");
			messageTypeMap.put("newhouse/entry", "新房");
			messageTypeMap.put("secondhouse/entry", "二手房");
			messageTypeMap.put("renthouse/entry", "租房");
			messageTypeMap.put("prmotion/entry", "会员优惠");
			messageTypeMap.put("carevent/entry", "看房团");
			messageTypeMap.put("taxescalculator/entry", "计算器");
			messageTypeMap.put("my/carevent", "个人中心");
		}
		if (m != null)
		{
			// For type app the key is the link's host plus path: a link with host newhouse and
			// path /entry gives newhouse/entry, labelled 新房; other types use the type string as
			// the key.
			if ("app".equals(m.type))
			{
				Uri uri = Uri.parse(m.link);
				key = uri.getHost() + uri.getPath();
			}
			else
			{
				key = m.type;
			}
		}
		String result = messageTypeMap.get(key);

		// Any key not in the map, including a null type, gets the same label as http.
		return TextUtils.isEmpty(result) ? "其他" : result;

	}

	@Override
	public void onMessageChange(
			com.ralsanex.platform.personalcenter.util.Message[] msgArray,
			int changeType, String addition)
	{
		// Runs for every change, whatever its type; it both ends a pending refresh and redraws the
		// list.
		if (mListView != null && mAdapter != null)
		{
			mListView.onRefreshComplete();
			mAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onRefreshing()
	{
		// Without network no request is sent, so the refresh is ended here.
		if (Utils.ConnectNetwork.checkNetwork(this))
		{
			// On this path the refresh is not ended here; onMessageChange calls onRefreshComplete
			// when the util reports a change.
			MessageCenterUtil.requestMessage();
		}
		else
		{
			Utils.showMsg(this, getString(R.string.network_fails));
			mListView.onRefreshComplete();
		}
	}

	@Override
	public void onRefreshStateChange(View v, int refreshType, int position)
	{
	}

}
