/*
 * Operations shared by client connections: state queries, packet sending and listener
 * registration. Managers and thread factories depend only on this interface rather than on a
 * concrete connection.
 */
package com.im.socket.core;

import com.im.socket.core.IMException.NotConnectedException;
import com.im.socket.model.Packet;
import com.im.socket.util.ConnectionListener;

public interface NettyConnection {
	
	boolean isConnect();
	
	long getPacketReplyTimeout();
	
	void setPacketReplyTimeout(long timeout);
	
	String getInetHost();
	
	int getInetPort();
	
	int getConnectionCounter();
	
	boolean isUsingCompression();
	
	void addSyncPacketListener(PacketListener packetListener);

	void sendPacket(Packet packet) throws NotConnectedException;
	
	void addConnectionListener(ConnectionListener connectionListener);
	
	void removeConnectionListener(ConnectionListener connectionListener);
	
	boolean isAuthenticated();

}
