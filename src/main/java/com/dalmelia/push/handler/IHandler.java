/*
 * Callback contract: each implementation receives the Packet passed to handler.
 */
package com.dalmelia.push.handler;

import com.dalmelia.push.data.Packet;

public interface IHandler {
	public void handler(Packet packet);
}
