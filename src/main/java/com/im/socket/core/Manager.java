/*
 * Base for per-connection helpers; holds the connection through a weak reference.
 */
package com.im.socket.core;

import com.im.socket.util.Objects;

import java.lang.ref.WeakReference;

public abstract class Manager {

	private final WeakReference<NettyConnection> weakConnection;

	public Manager(NettyConnection connection) {
		Objects.requireNonNull(connection);
		weakConnection = new WeakReference<NettyConnection>(connection);
	}

	/**
	 * Returns null once the connection has been garbage-collected.
	 */
	protected final NettyConnection connection() {
		return weakConnection.get();
	}
}
