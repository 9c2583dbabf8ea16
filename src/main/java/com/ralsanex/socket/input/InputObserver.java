/*
 * Base for chat input plug-ins. Each observer is attached to the input fragment and view and given
 * a conversation. It sends messages by storing them in that conversation and passing them to the
 * registered MessageListeners. After a sent message it also emits, once, any preset text held in
 * IMContext as a received text message and broadcasts it. Activity launches go through the
 * attached fragment so results come back to it; BasicInputObserver adds panel views,
 * ExtendInputObserver adds plug buttons.
 */
package com.ralsanex.socket.input;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralsanex.socket.bean.IMMessage;
import com.ralsanex.socket.bean.IMMessageBaseBean;
import com.ralsanex.socket.db.IMConversation;
import com.ralsanex.socket.fragment.InputOberverFragment;
import com.ralsanex.socket.listener.IMUploadProgressListener;
import com.ralsanex.socket.receiver.MessageListener;
import com.ralsanex.socket.ui.widget.InputObserverView;
import com.ralsanex.socket.util.IMContext;
import com.ralsanex.socket.util.IMSharedPrefUtil;

import java.io.Serializable;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public abstract class InputObserver {
	private InputObserverView inputView;
	private InputOberverFragment fragment;
	protected MessageListener listener;
	private IMConversation conversation;//会话
	protected boolean enableChat = true;
	protected Context mContext;

	/**
	 * Copy-on-write set: a duplicate listener is stored once, and delivery iterates over a
	 * snapshot, so a listener may add or remove listeners inside receiveMessage.
	 */
	private final Set<MessageListener> listeners = new CopyOnWriteArraySet<MessageListener>();

	public InputObserver(IMContext context) {
		mContext = context;
	}

	public void addMessageListener(MessageListener messageListener) {
		if (messageListener != null) {
			listeners.add(messageListener);
		}
	}

	/**
	 * Only drops the listeners; the conversation and attachment stay.
	 */
	public void close() {
		listeners.clear();
	}

	public void deliverMessage(IMMessage message) {

		for (MessageListener listener : listeners) {
			listener.receiveMessage(message, 6);
		}
	}

	public Context getContext() {
		return mContext;
	}

	public IMConversation getConversation() {
		return conversation;
	}

	public InputOberverFragment getFragment() {
		return fragment;
	}

	public boolean isEnableChat() {
		return enableChat;
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {

	}

	/**
	 * The only place fragment is set, so startActivityForResult needs this to have run first.
	 */
	public void onAttached(InputOberverFragment fragment,
			InputObserverView inputView) {
		this.fragment = fragment;
		this.inputView = inputView;
	}

	public void onDetach() {

	}

	public void removeMessageListener(MessageListener listener) {
		listeners.remove(listener);
	}

	/**
	 * 发送消息
	 */
	protected void sendMessage(IMMessage message) {

		// The fragment sets the conversation before onAttached; without one a RuntimeException is
		// thrown and nothing is stored.
		if (conversation == null) {
			throw new RuntimeException(" set a Conversation");
		}

		// The id is derived from the conversation's userId, and listeners receive the instance
		// that addMessage returns.
		message.setMsg_id(IMConversation.getMsgId(conversation.userId));

		IMMessage absmsg = conversation.addMessage(message);

		deliverMessage(absmsg);

		// Preset text, set by the fragment from taget_robot_msg, is injected right after the
		// user's message. It is built as a text from from_id to the local user, broadcast with
		// what 24 and delivered to listeners. It is then cleared, so it appears only once.
		if (!TextUtils.isEmpty(IMContext.getInstance().getDefMsg())) { // 预设置msg
			String db_user_id = IMSharedPrefUtil.getImUserId();

			Intent intent = new Intent("com.ralsanex.imlibrary.messageservice.RECEIVER");
			intent.putExtra("what", 24);

			IMMessageBaseBean msgB = new IMMessageBaseBean();
			msgB.setType("text");
			msgB.setMsg_id(IMConversation.getMsgId(db_user_id)) ;
			msgB.setDirect_type(101);
			msgB.setIsRead("1");
			msgB.setDb_user_id(db_user_id);
			msgB.setUser_id(IMContext.getInstance().getFrom_id());
			msgB.setContent(IMContext.getInstance().getDefMsg());
			msgB.setTime(System.currentTimeMillis());
			msgB.setFrom_id(IMContext.getInstance().getFrom_id());
			msgB.setTo_id(db_user_id);

			intent.putExtra("data", (Serializable) msgB);
			mContext.sendBroadcast(intent);

			IMMessage absmsg1 = new IMMessage(msgB);
			deliverMessage(absmsg1);

			IMContext.getInstance().setDefMsg("");
		}
	}

	/**
	 * 发送消息
	 */
	protected void sendMessage(IMMessage message,IMUploadProgressListener listener) {

		// Same flow as sendMessage(IMMessage), except the conversation also gets the upload
		// progress listener.
		if (conversation == null) {
			throw new RuntimeException(" set a Conversation");
		}

		message.setMsg_id(IMConversation.getMsgId(conversation.userId));

		IMMessage absmsg = conversation.addMessage(message, listener);

		deliverMessage(absmsg);

		if (!TextUtils.isEmpty(IMContext.getInstance().getDefMsg())) { // 预设置msg
			String db_user_id = IMSharedPrefUtil.getImUserId();

			Intent intent = new Intent("com.ralsanex.imlibrary.messageservice.RECEIVER");
			intent.putExtra("what", 24);

			IMMessageBaseBean msgB = new IMMessageBaseBean();
			msgB.setType("text");
			msgB.setMsg_id(IMConversation.getMsgId(db_user_id)) ;
			msgB.setDirect_type(101);
			msgB.setIsRead("1");
			msgB.setDb_user_id(db_user_id);
			msgB.setUser_id(IMContext.getInstance().getFrom_id());
			msgB.setContent(IMContext.getInstance().getDefMsg());
			msgB.setTime(System.currentTimeMillis());
			msgB.setFrom_id(IMContext.getInstance().getFrom_id());
			msgB.setTo_id(db_user_id);

			intent.putExtra("data", (Serializable) msgB);
			mContext.sendBroadcast(intent);

			IMMessage absmsg1 = new IMMessage(msgB);
			deliverMessage(absmsg1);

			IMContext.getInstance().setDefMsg("");
		}
	}

	public void setConversation(IMConversation conversation) {
		this.conversation = conversation;
	}

	public void setEnableChat(boolean enableChat) {
		this.enableChat = enableChat;
	}

	public void setListener(MessageListener listener) {
		this.listener = listener;
	}

	public void startActivityForResult(Intent intent, int requestCode) {

		// Rejects codes with bit 15 set: 129 >>> 8 is 0 and passes, while 32896 >>> 8 is 128 and
		// throws. The fragment itself uses codes of 128 and above to route extension results.
		if (((requestCode >>> 8) & 0x80) > 0) {
			throw new IllegalArgumentException(" requestCode must less than 127");
		}
		fragment.startActivityFromInputObserver(this, intent, requestCode);
	}

	/**
	 * Input panel observers with their own view, a toggle icon and onActive and onNegative hooks.
	 */
	public abstract static class BasicInputObserver extends InputObserver {

		public BasicInputObserver(IMContext context) {
			super(context);
		}

		public abstract void onActive(Context context);

		public abstract View onCreateView(LayoutInflater inflater,
				ViewGroup container, InputObserverView contentView);

		public abstract void onNegative();

		public abstract Drawable toggleDrawable(Context context);

	}

	/**
	 * Plug button observers: the drawable and name describe the button, and onPlugsClick receives
	 * its index, which CameraInputObserver adds to 128 as its request code.
	 */
	public abstract static class ExtendInputObserver extends InputObserver{

		public abstract void onPlugsClick(View view, int index);

		public abstract Drawable getPlugDrawable(Context context);

		public abstract CharSequence getPlugName(Context context);

		public ExtendInputObserver(IMContext context) {
			super(context);
		}

	}

}
