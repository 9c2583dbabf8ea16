package com.im.socket.core;

public final class NettyClientConfiguration extends ConnectionConfiguration {

	/**
	 * Connect timeout in milliseconds. It is mutable and read when a builder is created, so
	 * changing it affects only later builders.
	 */
	public static int DEFAULT_CONNECT_TIMEOUT = 30 * 1000; // 30 seconds

	private final boolean compressionEnabled;

	private final int connectTimeout;

	NettyClientConfiguration(NettyClientConfiguration$Builder builder) {
		super(builder);
		connectTimeout = builder.connectTimeout;
		compressionEnabled = builder.compressionEnabled;
	}

	/**
	 * Returns a new builder, not a configuration. Call build() on the builder to finish.
	 */
	public static NettyClientConfiguration$Builder build() {
		return new NettyClientConfiguration$Builder();
	}

	public int getConnectTimeout() {
		return connectTimeout;
	}

}
