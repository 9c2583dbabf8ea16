/*
 * Caches one NettyClientManager per connection in a WeakHashMap; getInstance creates and stores
 * one on a miss.
 */
package com.im.socket.core;

import java.util.Map;
import java.util.WeakHashMap;

public class NettyClientManager extends Manager {

	private static final Map<NettyConnection,NettyClientManager> INSTANCES = new WeakHashMap<NettyConnection,NettyClientManager>();
	
	/**
	 * Public, so a direct call skips the cache and creates a separate instance.
	 */
	public NettyClientManager(NettyConnection connection) {
		super(connection);
	}
	
	public static synchronized NettyClientManager getInstance(NettyConnection connection) {
		NettyClientManager nettyClientManager = INSTANCES.get(connection);
		if (nettyClientManager == null) {
			nettyClientManager = new NettyClientManager(connection);
			INSTANCES.put(connection, nettyClientManager);
		}
		return nettyClientManager;
	}

}
