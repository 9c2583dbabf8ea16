package com.im.socket.util;

import com.ralsanex.socket.bean.LeimProtobuf$Msg;

public interface ConnectionListener {

	/**
	 * Connection to server established.
	 */
	public void connected();

	/**
	 * Connection to server authenticated.
	 *
	 * @param userId
	 *            the authenticated user id.
	 */
	public void authenticated(String userId);

	/**
	 * A previously connected connection has been closed.
	 */
	public void connectionClosed();

	/**
	 * The connection to the server failed.
	 */
	public void connectionFail();

	/**
	 * TOKEN无效。
	 */
	public void onTokenInvalid();

	/**
	 * The connection is going to retry connecting to the server after some
	 * time has elapsed.
	 *
	 * @param seconds
	 *            the number of seconds that will elapse before the next
	 *            reconnection attempt.
	 */
	public void reconnectingIn(int seconds);

	/**
	 * The connection has been reestablished to the server.
	 */
	public void reconnectionSuccessful();

	/**
	 * An attempt to reconnect to the server has failed.
	 */
	public void reconnectionFailed();

	/**
	 * Called for every protobuf message received from the server.
	 */
	void onRecEvent(LeimProtobuf$Msg msg);

}
