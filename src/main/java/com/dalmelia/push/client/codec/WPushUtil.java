/*
 * Builds the protobuf body for outgoing frames. The code is left unset when it is 0 and the
 * content is left unset when it is null, so those fields are absent from the bytes.
 */
package com.dalmelia.push.client.codec;

import com.dalmelia.push.protocol.DalmeliaPushProtos;

public class WPushUtil
{
	public static byte[] generateRequestEntity(String callBackId, int code, String content)
	{
		DalmeliaPushProtos.WpnsPacket.Builder wpnsPacket = DalmeliaPushProtos.WpnsPacket.newBuilder().setCallbackId(callBackId);

		if (code != 0)
		{
			wpnsPacket.setCode(code);
		}

		if (content != null)
		{
			wpnsPacket.setContent(content);
		}
		return wpnsPacket.build().toByteArray();
	}
}
