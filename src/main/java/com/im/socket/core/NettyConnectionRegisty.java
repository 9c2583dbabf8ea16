package com.im.socket.core;

import java.util.Collection;
import java.util.Collections;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Registry of the listeners told of every new connection (AbstractNettyConnection's constructor
 * calls each of them with the connection being created). No file registers one.
 */
public final class NettyConnectionRegisty {

	private static final Collection<ConnectionCreationListener> connectionEstablishedListeners = new CopyOnWriteArraySet<ConnectionCreationListener>();

	private NettyConnectionRegisty() {
	}

	public static Collection<ConnectionCreationListener> getConnectionCreationListeners() {
		return Collections.unmodifiableCollection(connectionEstablishedListeners);
	}
}
