/*
 * Decodes a callback packet body as a WpnsPacket and logs its callback id and content.
 */
package com.dalmelia.push.handler;

import com.google.protobuf.InvalidProtocolBufferException;
import com.dalmelia.push.data.Packet;
import com.dalmelia.push.protocol.DalmeliaPushProtos;
import com.dalmelia.push.util.Log;

public class CallbackHandler implements IHandler{
	
	@Override
	public void handler(Packet packet) {
		try {
			DalmeliaPushProtos.WpnsPacket wpnsPacket = DalmeliaPushProtos.WpnsPacket.parseFrom(packet.body);
			Log.i(wpnsPacket.getCallbackId() + " " + wpnsPacket.getContent());
		} catch (InvalidProtocolBufferException e) {
			e.printStackTrace();
		}
	}
}
