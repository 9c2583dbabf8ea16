/*
 * Maps a wire number to its ClientType through valueOf, giving null for numbers without a
 * constant.
 */
package com.ralsanex.socket.bean;

import com.google.protobuf.Internal;

final class LeimProtobuf$ClientType$1 implements
		Internal.EnumLiteMap<LeimProtobuf$ClientType>
	{
	@Override
	public LeimProtobuf$ClientType findValueByNumber(int number)
		{
		return LeimProtobuf$ClientType.valueOf(number);
		}
	}
