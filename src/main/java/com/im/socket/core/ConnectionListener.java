package com.im.socket.core;

/**
 * 连接监听
 * 该接口包含与连接关联的方法，在指定事件发生时将会回调.
 */
@SuppressWarnings("all")
public interface ConnectionListener {

	/**
	 * 当连接注销时调用。所有的服务都被停止
	 */
	void connectionClosed();

	/**
	 * 连接成功
	 */
	void connected();

	/**
	 * 重新连接不成功
	 * @param ex
	 */
	void reconnectionFailed(Exception ex);

	/**
	 * 重新连接xxx秒
	 */
	void reconnectingIn(int seconds);

	/**
	 * 重新连接
	 */
	void reconnectionSuccessful();

}
