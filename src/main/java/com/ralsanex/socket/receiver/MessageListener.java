package com.ralsanex.socket.receiver;

import com.ralsanex.socket.bean.IMMessage;

/**
 * 
 * 消息回调接口
 *
 */
public interface MessageListener {
	/**
	 *   接收到消息
	 *   
	 */
	public void receiveMessage(IMMessage message,int callBackCode);
	/**
	 * socket登陆回调
	 * @param messageType
	 * @param message
	 */
	public void loginCallBack(int messageType ,Object message);
}
