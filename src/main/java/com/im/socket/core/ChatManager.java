/*
 * Keeps one ChatManager per connection in a WeakHashMap and sends packets through that connection.
 * Building a manager registers a packet listener that only logs, and the constructor itself stores
 * the new instance. Manager holds the connection weakly, so the cached value does not keep its key
 * alive.
 */
package com.im.socket.core;

import android.util.Log;

import com.im.socket.core.IMException.NotConnectedException;
import com.im.socket.model.Packet;

import java.util.Map;
import java.util.WeakHashMap;

public class ChatManager extends Manager {

	
	private static final Map<NettyConnection, ChatManager> INSTANCE = new WeakHashMap<NettyConnection, ChatManager>();

	private ChatManager(NettyConnection connection) {
		super(connection);
		connection.addSyncPacketListener(new PacketListener() {
			@Override
			public void processPacket(Packet packet) {
				Log.i("Netty", " packet ");
			}
		});
		INSTANCE.put(connection, this);
	}
	
	/**
	 * A cache hit returns the stored manager. On a miss the constructor both builds and registers
	 * it, so the listener is added once per connection.
	 */
	public static synchronized ChatManager getInstance(NettyConnection connection) {
		ChatManager chatManager = INSTANCE.get(connection);
		if (chatManager == null) {
			chatManager = new ChatManager(connection);
		}
		return chatManager;
	}
	void sendMessage(Packet packet) throws NotConnectedException {
		connection().sendPacket(packet);
	}

}
