package com.im.socket.core;

public final class NettyClientConfiguration$Builder
		extends
		ConnectionConfiguration.Builder<NettyClientConfiguration$Builder, NettyClientConfiguration> {
	/**
	 * Defaults are the current DEFAULT_CONNECT_TIMEOUT and compression off.
	 */
	int connectTimeout = NettyClientConfiguration.DEFAULT_CONNECT_TIMEOUT;
	boolean compressionEnabled = false;

	/**
	 * Package-private constructor, so instances come from NettyClientConfiguration.build().
	 */
	NettyClientConfiguration$Builder() {
	}

	@Override
	public NettyClientConfiguration build() {
		return new NettyClientConfiguration(this);
	}

	protected NettyClientConfiguration$Builder chain() {
		return this;
	}

	public NettyClientConfiguration$Builder setCompressionEnabled(
			boolean enable) {
		this.compressionEnabled = enable;
		return this;
	}

	public NettyClientConfiguration$Builder setConnectTimeout(int timeout) {
		this.connectTimeout = timeout;
		return this;
	}
}
