/*
 * Callback invoked with each packet a connection delivers.
 */
package com.im.socket.core;

import com.im.socket.model.Packet;

public interface PacketListener {
	
	public void processPacket(Packet packet);
}
