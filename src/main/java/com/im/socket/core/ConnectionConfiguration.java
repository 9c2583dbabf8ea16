/*
 * Holds host, port and socket factory for a connection. These are copied from a self-typed
 * Builder, whose setters return the concrete builder through chain(), so subclass builders can
 * keep chaining.
 */
package com.im.socket.core;

import javax.net.SocketFactory;

public abstract class ConnectionConfiguration {
	
	protected String inetHost;
	
	protected int inetPort;

	private final SocketFactory socketFactory;
	
	protected ConnectionConfiguration(Builder<?, ?> builder) {
		inetHost = builder.inetHost;
		inetPort = builder.inetPort;
		socketFactory = builder.socketFactory;
	}
	
	public SocketFactory getSocketFactory() {
		return socketFactory;
	}

	public abstract static class Builder<B extends Builder<B, C>, C extends ConnectionConfiguration> {

		String inetHost;
	
		/**
		 * Used when setInetPort is never called; host and socket factory default to null.
		 */
		int inetPort = 9191;

		SocketFactory socketFactory;
	
		protected Builder() {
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
}
