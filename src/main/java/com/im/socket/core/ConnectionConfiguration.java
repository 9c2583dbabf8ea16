package com.im.socket.core;

import javax.net.SocketFactory;

/**
 * Copies host, port and socket factory from the builder when constructed, so later builder changes
 * do not affect it.
 */
public abstract class ConnectionConfiguration {
	
	protected String inetHost;
	
	protected int inetPort;

	private final SocketFactory socketFactory;
	
	protected ConnectionConfiguration(ConnectionConfiguration$Builder<?, ?> builder) {
		inetHost = builder.inetHost;
		inetPort = builder.inetPort;
		socketFactory = builder.socketFactory;
	}
	
	public SocketFactory getSocketFactory() {
		return socketFactory;
	}
}
