package com.im.socket.core;

import javax.net.SocketFactory;

/**
 * Self-typed builder: B is the concrete builder returned by chain(), so setters keep the subclass
 * type. C is the configuration it builds.
 */
public abstract class ConnectionConfiguration$Builder<B extends ConnectionConfiguration$Builder<B, C>, C extends ConnectionConfiguration> {

	String inetHost;
	
	/**
	 * Port defaults to 9191. Host has no default and stays null unless set.
	 */
	int inetPort = 9191;

	SocketFactory socketFactory;
	
	protected ConnectionConfiguration$Builder() {
	}
	
	public abstract C build();
	
	protected abstract B chain();
	
	public B setInetHost(String host) {
		this.inetHost = host;
		return chain();
	}

	public B setInetPort(int port){
		this.inetPort = port;
		return chain();
	}
	
	public B setSocketFactory(SocketFactory socketFactory) {
		this.socketFactory = socketFactory;
		return chain();
	}
	
}
