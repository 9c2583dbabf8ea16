/*
 * Lists the three presence states, each with its position in the enum descriptor and its wire
 * number, and converts between numbers, descriptors and constants. Looking up an unknown number
 * returns null, and the presence parser relies on this to keep such values as unknown fields.
 */
package com.ralsanex.socket.bean;

import com.google.protobuf.Descriptors;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtocolMessageEnum;

public enum LeimProtobuf$PresenceType implements
		ProtocolMessageEnum {
	/**
	 * The first argument is the descriptor index and the second the wire number; for example, away
	 * sits at index 1 and encodes as 2.
	 */
	online(0, 1), away(1, 2), dnd(2, 3);

	public static final int away_VALUE = 2;
	public static final int dnd_VALUE = 3;
	public static final int online_VALUE = 1;
	private static Internal.EnumLiteMap<LeimProtobuf$PresenceType> internalValueMap = new LeimProtobuf$PresenceType$1();
	private static final LeimProtobuf$PresenceType[] VALUES = values();

	public final Descriptors.EnumDescriptor getDescriptorForType() {
		return getDescriptor();
	}

	public final Descriptors.EnumValueDescriptor getValueDescriptor() {
		return getDescriptor().getValues()
				.get(index);
	}

	public final int getNumber() {
		return value;
	}

	public static final Descriptors.EnumDescriptor getDescriptor() {
		// This enum is the third enum type (index 2) declared in LeimProtobuf's file descriptor.
		return LeimProtobuf.getDescriptor().getEnumTypes()
				.get(2);
	}

	public static Internal.EnumLiteMap<LeimProtobuf$PresenceType> internalGetValueMap() {
		return internalValueMap;
	}

	public static LeimProtobuf$PresenceType valueOf(
			int value) {
		switch (value) {
		case 1:
			return online;
		case 2:
			return away;
		case 3:
			return dnd;
		default:
			return null;
		}
	}

	public static LeimProtobuf$PresenceType valueOf(
			Descriptors.EnumValueDescriptor desc) {
		// Rejects a value descriptor from another enum, whose index would otherwise select an
		// unrelated constant.
		if (desc.getType() != getDescriptor()) {
			throw new IllegalArgumentException(
					"EnumValueDescriptor is not for this type.");
		}
		// Relies on VALUES following descriptor order, which the indexes 0 to 2 given to the
		// constants match.
		return VALUES[desc.getIndex()];
	}

	private final int index;
	private final int value;

	private LeimProtobuf$PresenceType(
			int index, int value) {
		this.index = index;
		this.value = value;
	}
}
