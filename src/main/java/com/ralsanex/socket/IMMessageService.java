/*
 * Runs as a started Android service that keeps the IM connection alive and turns its events into
 * app broadcasts. onCreate wires the shared IMManager to imEngineListener. That listener's
 * callbacks update send states in IMContentDB, store incoming chats and report results.
 * onStartCommand reconnects or logs in, and onDestroy schedules a restart. Requests arrive through
 * MessageServiceBroadcastReceiver, which calls back into this service's package-private fields and
 * methods, and each report goes out as an ordered broadcast with a numeric "what" code and a
 * Serializable "data" extra.
 */
package com.ralsanex.socket;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.text.TextUtils;

import com.ralsanex.platform.lib.util.Logger;
import com.ralsanex.socket.bean.IMConversationBean;
import com.ralsanex.socket.bean.IMMessage;
import com.ralsanex.socket.bean.IMMessageBaseBean;
import com.ralsanex.socket.bean.LeimProtobuf$Ack;
import com.ralsanex.socket.bean.LeimProtobuf$Chat;
import com.ralsanex.socket.bean.LeimProtobuf$Msg;
import com.ralsanex.socket.bean.LeimProtobuf$MsgExtType;
import com.ralsanex.socket.bean.LeimProtobuf$Result;
import com.ralsanex.socket.db.IMContentDB;
import com.ralsanex.socket.db.IMConversation;
import com.ralsanex.socket.listener.IMEngineListener;
import com.ralsanex.socket.listener.IMUploadSuccessListener;
import com.ralsanex.socket.model.IMFileModel;
import com.ralsanex.socket.model.IMMessageModel;
import com.ralsanex.socket.model.IMUserModel;
import com.ralsanex.socket.notification.MessageNotification;
import com.ralsanex.socket.util.IMCommon;
import com.ralsanex.socket.util.IMCommonUtils;
import com.ralsanex.socket.util.IMSharedPrefUtil;
import com.ralsanex.socket.util.IMUserUtil;
import com.ralsanex.socket.util.LogUtil;
import com.ralsanex.socket.util.StringUtil;
import com.ralsanex.socket.util.TimeUtils;

import java.io.Serializable;
import java.util.List;

public class IMMessageService extends Service{
	
	/**
	 * Package-private so MessageServiceBroadcastReceiver can use it. It is set to null in
	 * onDestroy, and onStartCommand checks for that to re-attach the listener.
	 */
	IMManager mIMManager;
	
	IMMessageModel messageModel;
	IMUserModel userModel;
	private MessageServiceBroadcastReceiver mReceiver;
	private IMFileModel fileModel;
	
	/**
	 * This is the single listener registered with IMManager, where engine results become database
	 * updates and broadcasts. The receiver also calls its onSuccess and onError directly.
	 */
	IMEngineListener imEngineListener = new IMEngineListener() {
		
		@Override
		public void onSuccess(int code, Object data) {
			LogUtil.d(" engineListener " + code);
			switch (code) {
			// After a connect, a logged-in session broadcasts code 50 with the user info and
			// requests attention data. Otherwise code 10 is broadcast.
			case IMCommonUtils.MSG_WHAT_CONNECT_SUC:
				if (mIMManager.isLogin()) {
					LogUtil.e("已经登录");
					sendMsgBroadcast(50, IMUserUtil.getInstance().getUserInfoBean());
					IMMessageModel.requestAttention(IMMessageService.this);
				} else {
					sendMsgBroadcast(10, "");
				}
				
				break;

			case IMCommonUtils.MSG_WHAT_SUCCESS_SEND:
				// data must be an IMMessageBaseBean or the cast throws. Its sendState becomes 2
				// and is persisted before code 15 is broadcast with the IMMessage form.
				IMMessageBaseBean baseBean = (IMMessageBaseBean) data;
				baseBean.sendState = 2;
				IMContentDB.getInstance().update(baseBean);
				IMMessage ok = IMConversation.changeBaseBean(baseBean);
				
				sendMsgBroadcast(15, ok);
				
				break;
				
			case IMCommonUtils.MSG_WHAT_LOGIN_SUC:
				sendMsgBroadcast(50, IMUserUtil.getInstance().getUserInfoBean());
				IMMessageModel.requestAttention(IMMessageService.this);
				break;
			default:
				break;
			}
		}
		
		@Override
		public void onRecEvent(LeimProtobuf$Msg msg) {
			switch (msg.getMsgType()) {
			case ack:
				LeimProtobuf$Ack ack = msg.getAck();
				LogUtil.e("ack--" + ack.getMsgID());
				// The ack carries only a message id. handleAck maps it back to the stored bean,
				// which then goes through the same success-send path as above.
				IMMessageBaseBean handleAck = IMConversation.handleAck(ack.getMsgID());
				onSuccess(IMCommonUtils.MSG_WHAT_SUCCESS_SEND, handleAck);
				break;
			case chat:
				LeimProtobuf$Chat chat = msg.getChat();
				LogUtil.e("收到chat消息：" + chat.getBody());
				// Converts the protobuf chat into a bean and hands it to onRecEventMessage for
				// storage, notification and the conversation update.
				IMMessageBaseBean changeBaseBean = messageModel.changeBaseBean(chat);
				onRecEventMessage(changeBaseBean);
				break;
			case result:
				LeimProtobuf$Result result = msg.getResult();
				// Only an unbind result is handled. When IMCommon reports the app in the
				// background, code 21 is broadcast; otherwise a remote-login flag is stored in
				// preferences.
				if (LeimProtobuf$MsgExtType.unbind.equals(result.getMsgExtType())) {
					if (IMCommon.isApplicationBroughtToBackground(IMMessageService.this)) {
						sendMsgBroadcast(21, null);
					} else {
						IMSharedPrefUtil.setRemoteLogin(true);
					}
				}
				break;
			}
		}
		
		@Override
		public List<IMMessageBaseBean> onRecMsg(List<IMMessageBaseBean> base) {
			return null;
		}
		
		@Override
		public void onError(int code, Object data) {
			switch (code) {
			case IMCommonUtils.MSG_WHAT_TOKEN_INVALID:
				// 重新登录
				new Thread(){
					@Override
					public void run() {
						userModel.requestLogin();
						try {
							Thread.sleep(10000);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
				}.start();
				break;
				
			case IMCommonUtils.MSG_WHAT_FAILURE_CONNECT:
				sendMsgBroadcast(200, "");
				break;
			
			case IMCommonUtils.MSG_WHAT_FAILURE_SEND:
				// Mirrors the success path: sendState 3 is persisted and code 201 is broadcast.
				IMMessageBaseBean baseBean = (IMMessageBaseBean) data;
				baseBean.sendState = 3;
				IMContentDB.getInstance().update(baseBean);
				IMMessage err = IMConversation.changeBaseBean(baseBean);
				sendMsgBroadcast(201, err);
				break;
				
			case IMCommonUtils.MSG_WHAT_LOGIN_FAIL:
				sendMsgBroadcast(51, "");
				break;
			}
		}
		
		@Override
		public boolean onRecEvent(String tag, String data) {
			return false;
		}
		
		@Override
		public void onDisconnect() {
			mIMManager.disConnect();
		}

	};
	
	/**
	 * Used for the voice downloads started in onRecEventMessage. On success the bean is saved
	 * again and re-announced with code 2.
	 */
	private IMUploadSuccessListener successListener = new IMUploadSuccessListener() {
	
		@Override
		public void messageUploadFileSuccess(IMMessageBaseBean baseBean, String url) {
			IMContentDB.getInstance().update(baseBean);
			sendMsgBroadcast(2, IMConversation.changeBaseBean(baseBean));
		}
		
		@Override
		public void messageUploadFail(IMMessageBaseBean msg) {
			
		}
	};
	
	/**
	 * A null context is ignored. Calling this again on a running service reaches it through
	 * onStartCommand.
	 */
	public static void startService(Context context) {
		if(context != null) {
			Intent intent = new Intent(context, IMMessageService.class);
			context.startService(intent);
		}
	}
	
	public static void stopService(Context context) {
		if(context != null) {
			Intent intent = new Intent(context, IMMessageService.class);
			context.stopService(intent);
		}
	}
	
	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
		LogUtil.d(" MessageService onCreate ");
		// Preferences are initialised first because onStartCommand and the listener read them.
		IMSharedPrefUtil.init(this);
		mReceiver = new MessageServiceBroadcastReceiver(this);
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.ralsanex.imlibrary.messageservice.RECEIVER");
		// Only senders holding the IM permission can deliver requests to the receiver.
		registerReceiver(mReceiver, intentFilter, "com.ralsanex.im.permission", null);
		
		messageModel = new IMMessageModel();
		userModel = new IMUserModel(this);
		fileModel = IMFileModel.getInstance(this);
		// init is called before getInstance, which supplies the shared manager the listener is
		// attached to.
		IMManager.init(this);
		mIMManager = IMManager.getInstance();
		mIMManager.addIMEngineLisener(imEngineListener);
		IMContentDB.init(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		
		if (mReceiver != null) {
			// Unregistering stops requests from arriving after the manager is released below.
			unregisterReceiver(mReceiver);
			mReceiver = null;
		}
		mIMManager.onDestory();
		mIMManager.removeIMEngineListener(imEngineListener);
		// Clearing the field is what makes onStartCommand re-fetch the manager and re-add the
		// listener.
		mIMManager = null;
		Intent intent = new Intent(getApplicationContext(),
				IMMessageService.class);
		// Schedules this service to start again 10 seconds (10*1000 ms) after destruction, using
		// wall-clock time and waking the device.
		PendingIntent pi = PendingIntent.getService(getApplicationContext(), 0, intent, 0);
		AlarmManager am = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
		am.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 10*1000,
				pi);
		Logger.debug("10秒钟后重新启动服务.....");
		
	}

	@Override  
    public int onStartCommand(Intent intent, int flags, int startId) {  
        int result = super.onStartCommand(intent, flags, startId);
        // The field is null only after onDestroy cleared it. In that case the singleton is
        // re-fetched, the listener re-attached and the server IP requested.
        if (mIMManager == null) {
        	mIMManager = IMManager.getInstance();
        	mIMManager.addIMEngineLisener(imEngineListener);
        	userModel.requestIp();
        } else if (!mIMManager.isConnect()) {
        	String imClientId = IMSharedPrefUtil.getImClientId();
        	if (StringUtil.isStringEmpty(IMSharedPrefUtil.getImUserId()) && StringUtil.isStringNotEmpty(imClientId)) {
        		IMSharedPrefUtil.put("leju_im_user_id", imClientId.indexOf("@") != -1 ? imClientId.substring(0, imClientId.indexOf("@")) : imClientId);
        	}
			// Without network nothing is attempted. With a stored token and user id only the IP is
			// requested; otherwise a full login is requested.
			if (IMCommon.checkNetwork(IMMessageService.this)) {
				String imUserId = IMSharedPrefUtil.getImUserId();
				if (StringUtil.isStringNotEmpty(IMSharedPrefUtil.getImToken()) && StringUtil.isStringNotEmpty(imUserId)) {
					userModel.requestIp();
				} else {
					userModel.requestLogin();
				}
			}
		}
        // An already connected manager reaches here without any request.
        return result;  
    } 

	final void doSendSigleMsg(IMMessageBaseBean message) {

		if ("text".equals(message.type)) {
			
		}
		
		// sendState is changed only later, by the listener's success (2) or failure (3) cases.
		mIMManager.sendMessage(message);
	}
	
	final void onRecEventMessage(IMMessageBaseBean baseBean) {

		// 正在和此人聊天，则设置为已读
		if (IMSharedPrefUtil.get("leju_cur_chat_user_id", "").equals(baseBean.from_id)) {
			// If this sender is the user currently open in chat, the message is stored as already
			// read.
			baseBean.setIsRead("1");
		}
		IMContentDB.getInstance().save(baseBean);
		
		// The bean is re-read from the database by msg_id, and that stored copy drives the rest of
		// the method.
		IMMessageBaseBean baseBeanContent = IMConversation.getMessageByMsgId(baseBean.msg_id);
		
		// 需要处理语音(下载语音)
		if ("voice".equals(baseBeanContent.type)) {
			// Voice content is downloaded as an amr file, and completion goes to successListener.
			fileModel.downFile(baseBeanContent, successListener, "amr");
		}

		// 不在后台 && 显示通知 && 在通知的时间内 && 时间差小于两天
		if (!IMCommon.isApplicationBroughtToBackground(this) 
				&& IMSharedPrefUtil.get("leju_notify_show", true)
				&& TimeUtils.checkNotifyTime()
				&& System.currentTimeMillis() - baseBeanContent.getTime() < 2 * 24 * 60 * 60 * 1000) {
			MessageNotification notification = new MessageNotification();
			notification.notification(IMMessageService.this, baseBeanContent, 1);
			sendMsgBroadcast(8, IMConversation.changeBaseBean(baseBeanContent), "com.ralsanex.im.permission");
		}
		
		// Only an existing conversation for the sender is refreshed; none is created here. Icon
		// and name are overwritten only when non-empty, and the unread count is recomputed from
		// stored messages.
		IMConversationBean conversation = IMConversation.getConversationById(baseBeanContent.from_id);
		if (conversation != null) {
			conversation.setMsg_time(baseBeanContent.time);
			conversation.setContent(baseBeanContent.content);
			if (!TextUtils.isEmpty(baseBeanContent.from_icon))
				conversation.setFrom_icon(baseBeanContent.from_icon);
			if (!TextUtils.isEmpty(baseBeanContent.from_name))
				conversation.setFrom_name(baseBeanContent.from_name);
			conversation.setTo_name(baseBeanContent.to_name);
			conversation.setMsg_type(baseBeanContent.type);
			conversation.setExt(baseBeanContent.ext);
			conversation.setNo_read(IMConversation.getNoReadMessages(baseBeanContent.from_id).size());
			IMContentDB.getInstance().update(conversation);
		}
		
		// Code 2 is broadcast whether or not a notification was shown.
		sendMsgBroadcast(2, IMConversation.changeBaseBean(baseBeanContent));
	}
	

	final void sendMsgBroadcast(int what, Serializable data) {
		// Shorthand that always uses the IM permission.
		sendMsgBroadcast(what, data, "com.ralsanex.im.permission");
	}
	
	private void sendMsgBroadcast(int what, Serializable data, String permission) {
		Intent intent = new Intent("com.ralsanex.imlibrary.chat.RECEIVER");
		intent.putExtra("data", data);
		intent.putExtra("what", what);
		// Ordered broadcast limited to receivers holding the permission. "what" selects the
		// handling, and "data" may be null.
		sendOrderedBroadcast(intent, permission);
	}

}
