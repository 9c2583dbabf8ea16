/*
 * Callback that is handed each newly created connection.
 */
package com.im.socket.core;

public interface ConnectionCreationListener {
	void connectionCreated(NettyConnection  connection);


}
