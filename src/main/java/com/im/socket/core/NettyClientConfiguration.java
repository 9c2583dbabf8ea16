/*
 * Connection settings for the client: connect timeout and a compression flag, added to host, port
 * and socket factory. The static build() returns a Builder, and the Builder's own build() makes
 * the configuration, as in build().setInetHost(h).setInetPort(p).build().
 */
package com.im.socket.core;

public final class NettyClientConfiguration extends ConnectionConfiguration {

	/**
	 * Public and not final; the Builder reads it when it is created, so changing it affects only
	 * builders made afterwards.
	 */
	public static int DEFAULT_CONNECT_TIMEOUT = 30 * 1000; // 30 seconds

	private final boolean compressionEnabled;

	private final int connectTimeout;

	NettyClientConfiguration(Builder builder) {
		super(builder);
		connectTimeout = builder.connectTimeout;
		compressionEnabled = builder.compressionEnabled;
	}

	public static Builder build() {
		return new Builder();
	}

	public int getConnectTimeout() {
		return connectTimeout;
	}

	public static final class Builder
			extends
			ConnectionConfiguration.Builder<Builder, NettyClientConfiguration> {
		/**
		 * Defaults apply when the setters are skipped: 30000 ms and compression off.
		 */
		int connectTimeout = NettyClientConfiguration.DEFAULT_CONNECT_TIMEOUT;
		boolean compressionEnabled = false;

		Builder() {
		}

		@Override
		public NettyClientConfiguration build() {
			return new NettyClientConfiguration(this);
		}

		protected Builder chain() {
			return this;
		}

		public Builder setCompressionEnabled(
				boolean enable) {
			this.compressionEnabled = enable;
			return this;
		}

		public Builder setConnectTimeout(int timeout) {
			this.connectTimeout = timeout;
			return this;
		}
	}
}
