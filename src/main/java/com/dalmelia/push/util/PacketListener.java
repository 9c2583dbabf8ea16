/*
 * Callback that receives each PayLoadMessage passed to processPacket.
 */
package com.dalmelia.push.util;

import com.dalmelia.push.data.PayLoadMessage;

public interface PacketListener {
	public void processPacket(PayLoadMessage payLoad);
}
