/*
 * Builds local chat messages by type. Only MSG_CUSTOM_BLACK_HINT_EVENT gets its fields set: sender
 * and message id "0", empty text, and the current time in seconds as a string. Any other type
 * returns an empty MsgInfo.
 */
package com.bellabex.openchat.opensource.bean;

import com.bellabex.openchat.bean.MsgInfo;

import java.io.Serializable;

public class MsgFactory implements Serializable{

	/** 本地黑名单提示消息 */
	public static final int MSG_CUSTOM_BLACK_HINT_EVENT = 1000;
	
	private static MsgFactory instance;
	
	private MsgFactory(){};
	
	public static MsgFactory getInstance(){
		if (instance == null) {
			instance = new MsgFactory();
		}
		return instance;
	}
	
	/**
	 * 生成聊天消息对象
	 * @param msgType 本地消息类型
	 * @return
	 */
	public MsgInfo createMsgInfo(int msgType){
		MsgInfo msgInfo = new MsgInfo();
		switch (msgType) {
		case MSG_CUSTOM_BLACK_HINT_EVENT:{
			msgInfo.setFrom_id("0");
			msgInfo.setMsg_id("0");
			msgInfo.setMsg_type(msgType);
			msgInfo.setMsg("");
			msgInfo.setTimestamp((System.currentTimeMillis()/1000)+"");
		}break;

		default:
			break;
		}
		return msgInfo;
	}
}
