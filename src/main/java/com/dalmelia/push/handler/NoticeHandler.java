/*
 * Turns a notice packet into a PayLoadMessage and hands it to
 * DalmeliaPushManager.notifyPacketEvent. The protobuf body is parsed, its alert, sound, badge and
 * app id are copied, and its repeated key/value entries are flattened into a map.
 */
package com.dalmelia.push.handler;

import com.google.protobuf.InvalidProtocolBufferException;
import com.dalmelia.push.client.DalmeliaPushManager;
import com.dalmelia.push.data.Packet;
import com.dalmelia.push.data.PayLoadMessage;
import com.dalmelia.push.protocol.DalmeliaPushProtos;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NoticeHandler implements IHandler{

	@Override
	public void handler(Packet packet) {
		PayLoadMessage message = new PayLoadMessage();
		try {
			DalmeliaPushProtos.PayLoad payLoad = DalmeliaPushProtos.PayLoad.parseFrom(packet.body);
			message.alert = payLoad.getAlert();
			message.sound = payLoad.getSound();
			message.badge = payLoad.getBadge();
			message.appId = payLoad.getAppId();
			Map<String, String> map = new HashMap<String, String>();
			List<DalmeliaPushProtos.PayLoad.CustomDictionary> customDictionaries = payLoad.getCustomDictionaryList();
			// When a key repeats, the later entry overwrites the earlier one in the map.
			for(DalmeliaPushProtos.PayLoad.CustomDictionary customDictionary:customDictionaries){
				map.put(customDictionary.getKey(), customDictionary.getValue());
			}
			message.customDictionary = map;
		} catch (InvalidProtocolBufferException e) {
			e.printStackTrace();
			// Returning here keeps a half-filled message from being passed on.
			return;
		}
		DalmeliaPushManager.notifyPacketEvent(message);
	}
}
