/*
 * Defines the message-type tag as a protobuf enum, pairing each constant's position in the enum
 * descriptor (index) with its wire number (value). Wire numbers run from 1 to 10 and then from 13
 * to 17, so index and number drift apart after result; for example, historyChat has index 10 and
 * number 13. getNumber and the _VALUE constants give the wire number. valueOf(int) and the
 * EnumLiteMap turn a number back into a constant, and the descriptor methods link each constant to
 * its entry in LeimProtobuf's first enum type.
 */
package com.ralsanex.socket.bean;

import com.google.protobuf.Descriptors;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtocolMessageEnum;

public enum LeimProtobuf$MsgType
implements ProtocolMessageEnum
{
	ping(0, 1),
	pong(1, 2),
	chat(2, 3),
	ack(3, 4),
	login(4, 5),
	loginAck(5, 6),
	offlineChat(6, 7),
	get(7, 8),
	set(8, 9),
	result(9, 10),
	historyChat(10, 13),
	historyChatAck(11, 14),
	presence(12, 15),
	cm2slogin(13, 16),
	cm2sresponse(14, 17);

public static final int ping_VALUE = 1;
	public static final int pong_VALUE = 2;
	public static final int chat_VALUE = 3;
	public static final int ack_VALUE = 4;
	public static final int login_VALUE = 5;
	public static final int loginAck_VALUE = 6;
	public static final int offlineChat_VALUE = 7;
	
	public static final int get_VALUE = 8;
	public static final int set_VALUE = 9;
	public static final int result_VALUE = 10;
	
	public static final int historyChat_VALUE = 13;
	public static final int historyChatAck_VALUE = 14;
	public static final int presence_VALUE = 15;
	public static final int cm2slogin_VALUE = 16;
	public static final int cm2sresponse_VALUE = 17;

	/**
	 * This is the lookup handed to the protobuf runtime for decoding numbers; it just calls
	 * valueOf(int).
	 */
	private static Internal.EnumLiteMap<LeimProtobuf$MsgType> internalValueMap = new LeimProtobuf$MsgType$1();
	/**
	 * Caches values() so valueOf(descriptor) can index without allocating a fresh array on each
	 * call; the array keeps declaration order.
	 */
	private static final LeimProtobuf$MsgType[] VALUES = values();
	private final int index;
	private final int value;

	public static Internal.EnumLiteMap<LeimProtobuf$MsgType> internalGetValueMap()
	{
		return LeimProtobuf$MsgType.internalValueMap;
	}

	public final int getNumber()
	{
		return this.value;
	}

	public final Descriptors.EnumValueDescriptor getValueDescriptor()
	{
		// Uses index, not the wire number: for presence (index 12, number 15) it picks the
		// thirteenth descriptor value.
		return (Descriptors.EnumValueDescriptor)getDescriptor().getValues().get(this.index);
	}

	public final Descriptors.EnumDescriptor getDescriptorForType()
	{
		return getDescriptor();
	}

	public static final Descriptors.EnumDescriptor getDescriptor()
	{
		return (Descriptors.EnumDescriptor)LeimProtobuf.getDescriptor()
				.getEnumTypes().get(0);
	}

	public static LeimProtobuf$MsgType valueOf(
			Descriptors.EnumValueDescriptor descriptor)
	{
		// Rejects descriptors from any other enum type, so an index from a foreign enum is never
		// used here.
		if (descriptor.getType() != getDescriptor())
			throw new IllegalArgumentException(
					"EnumValueDescriptor is not for this type.");
		// Indexing by position only works while constant declaration order matches the
		// descriptor's value order.
		return VALUES[descriptor.getIndex()];
	}

	public static LeimProtobuf$MsgType valueOf(int number)
	{
		switch (number)
		{
		// Unknown numbers, including 11 and 12, which have no constant, return null rather than
		// throwing, so callers must handle null.
		default:
			return null;
		case 1:
			return ping;
		case 2:
			return pong;
		case 3:
			return chat;
		case 4:
			return ack;
		case 5:
			return login;
		case 6:
			return loginAck;
		case 7:
			return offlineChat;
		case 8:
			return get;
		case 9:
			return set;
		case 10:
			return result;
		case 13:
			return historyChat;
		case 14:
			return historyChatAck;
		case 15:
			return presence;
		case 16:
			return cm2slogin;
		case 17:
			return cm2sresponse;
		}
	}

	private LeimProtobuf$MsgType(int index, int value)
	{
		this.index = index;
		this.value = value;
	}
}
