/*
 * Maps wire numbers to presence types for the protobuf library, returning null for any number
 * other than 1, 2 or 3.
 */
package com.ralsanex.socket.bean;

import com.google.protobuf.Internal;

final class LeimProtobuf$PresenceType$1 implements
		Internal.EnumLiteMap<LeimProtobuf$PresenceType> {
	public LeimProtobuf$PresenceType findValueByNumber(
			int number) {
		return LeimProtobuf$PresenceType.valueOf(number);
	}
}
