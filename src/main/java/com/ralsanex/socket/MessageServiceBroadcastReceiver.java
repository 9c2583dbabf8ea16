/*
 * Receives request broadcasts for IMMessageService and dispatches them on the "what" extra, which
 * defaults to 1 when absent. It acts through the service's package-private manager, models and
 * listener: sending messages, logging in, connecting, binding a phone, or replying through the
 * service's broadcast. Several codes only echo the same code back.
 */
package com.ralsanex.socket;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.ralsanex.socket.bean.IMMessageBaseBean;
import com.ralsanex.socket.db.IMConversation;
import com.ralsanex.socket.util.IMCommon;
import com.ralsanex.socket.util.IMSharedPrefUtil;
import com.ralsanex.socket.util.LogUtil;

import java.io.Serializable;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 接收发往消息服务的广播
 */
class MessageServiceBroadcastReceiver extends BroadcastReceiver{
	/**
	 * Back-reference set by the service when it registers this receiver.
	 */
	final IMMessageService service;
	
	MessageServiceBroadcastReceiver(IMMessageService service) {
		this.service = service;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		int msg = intent.getIntExtra("what", 1);
		switch (msg) {
		case 1:
			// Case 1 sends an outgoing message, so data must be an IMMessageBaseBean.
			IMMessageBaseBean data = (IMMessageBaseBean) intent.getSerializableExtra("data");
			if ("voice".equals(data.getType())) {
				String content = data.getContent();
				if (!TextUtils.isEmpty(content) && content.endsWith("amr")) {
					// Voice content ending in "amr" is replaced by JSON holding an mp3 path:
					// "a/b.amr" becomes {"mp3":"a/b.mp3"}.
					String mp3 = content.substring(0, content.length() - 3) + "mp3";
					try {
						JSONObject obj = new JSONObject();
						obj.put("mp3", mp3);
						data.setContent(obj.toString());
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
			if (IMCommon.checkNetwork(service)) {
				// When logged in, the message is sent now. Otherwise it is queued in messageFaile,
				// and either the connect-success path runs directly (if connected) or a connection
				// is started.
				if (service.mIMManager.isLogin()) {
					service.doSendSigleMsg(data);
				} else {
					service.mIMManager.messageFaile.add(data);
					if (service.mIMManager.isConnect()) {
						service.imEngineListener.onSuccess(10, null);
					} else {
						service.mIMManager.connect();
					}
				}
			} else {
				// Offline, the message goes to the error path with code 201, reading the extra
				// again.
				service.imEngineListener.onError(201, (IMMessageBaseBean) intent.getSerializableExtra("data"));
			}
			
			break;
			
		case 5:
			service.userModel.requestIp();
			break;
		
		case 7:
			if (service.mIMManager.isLogin()) {
				service.sendMsgBroadcast(7, null);
			}
			break;
		
		case 17:
			List conversionNoRead = IMConversation.getConversionNoRead();
			LogUtil.e("noread-->" + conversionNoRead.size());
			service.sendMsgBroadcast(17, (Serializable) conversionNoRead);
			break;
			
		case 18:
			// Without a stored user id a full login is requested; otherwise the stored token is
			// used.
			if (TextUtils.isEmpty(IMSharedPrefUtil.getImUserId())) {
				service.userModel.requestLogin();
			} else {
				service.mIMManager.login(IMSharedPrefUtil.getImToken());
			}
			break;
			
		case 19:
			service.sendMsgBroadcast(19, null);
			break;
			
		case 20:
			String phone = intent.getStringExtra("data");
			service.userModel.bindUser(phone);
			LogUtil.d(" phone " + phone);
			break;
		
		case 22:
			service.mIMManager.connect();
			break;
		// There is no break, so after echoing 26 the intent is also handled as case 24.
		case 26:
			service.sendMsgBroadcast(26, null);
		case 24:
			IMMessageBaseBean messageBaseBean = (IMMessageBaseBean) intent.getSerializableExtra("data");
			if (messageBaseBean != null) {
				// Handles the bean as an incoming message: it is stored, possibly notified and
				// broadcast.
				service.onRecEventMessage(messageBaseBean);
			}
			break;
		case 29:
			service.sendMsgBroadcast(29, null);
			break;
		case 32:
			// Clears both unread stores, then reports with code 19, the same code that case 19
			// echoes.
			IMConversation.clearAllNoRead();
			IMConversation.clearConversationNoRead();
			service.sendMsgBroadcast(19, null);
			break;
		}
	}
}
