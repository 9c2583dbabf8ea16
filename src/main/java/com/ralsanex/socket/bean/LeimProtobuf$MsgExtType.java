/*
 * Enumerates six message extension kinds with wire numbers 1 through 6 and ties each constant to
 * its entry in the LeimProtobuf file descriptor. Each constant carries two numbers: index, its
 * position in the descriptor's value list, and value, the number written on the wire. valueOf(int)
 * and the value map turn wire numbers into constants, while valueOf(EnumValueDescriptor) goes by
 * index.
 */
package com.ralsanex.socket.bean;

import com.google.protobuf.Descriptors;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtocolMessageEnum;

/**
 * <pre>
 * MsgExtType 消息附加类型
 * </pre>
 *
 * Protobuf enum {@code MsgExtType}
 */
public enum LeimProtobuf$MsgExtType
    implements ProtocolMessageEnum {
  /**
   * <code>friend = 1;</code>
   */
  friend(0, 1),
  /**
   * <code>group = 2;</code>
   */
  group(1, 2),
  /**
   * <code>grabOrder = 3;</code>
   */
  grabOrder(2, 3),
  /**
   * <code>transferOrder = 4;</code>
   */
  transferOrder(3, 4),
  /**
   * <code>unbind = 5;</code>
   */
  unbind(4, 5),
  /**
   * <code>grabOrderResult = 6;</code>
   */
  grabOrderResult(5, 6),
  ;

  /**
   * <code>friend = 1;</code>
   */
  public static final int friend_VALUE = 1;
  /**
   * <code>group = 2;</code>
   */
  public static final int group_VALUE = 2;
  /**
   * <code>grabOrder = 3;</code>
   */
  public static final int grabOrder_VALUE = 3;
  /**
   * <code>transferOrder = 4;</code>
   */
  public static final int transferOrder_VALUE = 4;
  /**
   * <code>unbind = 5;</code>
   */
  public static final int unbind_VALUE = 5;
  /**
   * <code>grabOrderResult = 6;</code>
   */
  public static final int grabOrderResult_VALUE = 6;


  public final int getNumber() { return value; }

  /**
   * Returns null rather than throwing for a number outside 1 to 6, such as 0 or 7, so callers must
   * treat null as an unrecognized value.
   */
  public static LeimProtobuf$MsgExtType valueOf(int value) {
    switch (value) {
      case 1: return friend;
      case 2: return group;
      case 3: return grabOrder;
      case 4: return transferOrder;
      case 5: return unbind;
      case 6: return grabOrderResult;
      default: return null;
    }
  }

  public static Internal.EnumLiteMap<LeimProtobuf$MsgExtType>
      internalGetValueMap() {
    return internalValueMap;
  }
  /**
   * Value map for the protobuf runtime; it forwards to valueOf(int).
   */
  private static Internal.EnumLiteMap<LeimProtobuf$MsgExtType>
      internalValueMap = new LeimProtobuf$MsgExtType$1();
  public final Descriptors.EnumValueDescriptor
      getValueDescriptor() {
    // Looks up by index, not by wire number: friend has index 0 and value 1.
    return getDescriptor().getValues().get(index);
  }
  public final Descriptors.EnumDescriptor
      getDescriptorForType() {
    return getDescriptor();
  }
  public static final Descriptors.EnumDescriptor
      getDescriptor() {
    // The second enum declared in the LeimProtobuf descriptor, at position 1 counting from 0; this
    // must stay in step with the order of enums there.
    return LeimProtobuf.getDescriptor().getEnumTypes().get(1);
  }

  /**
   * values() returns a new array on every call, so it is taken once here for index lookups.
   */
  private static final LeimProtobuf$MsgExtType[] VALUES = values();

  public static LeimProtobuf$MsgExtType valueOf(
      Descriptors.EnumValueDescriptor desc) {
    // A descriptor that belongs to any other enum type is refused.
    if (desc.getType() != getDescriptor()) {
      throw new IllegalArgumentException(
        "EnumValueDescriptor is not for this type.");
    }
    // Relies on the declaration order matching the descriptor index: index 2 yields grabOrder.
    return VALUES[desc.getIndex()];
  }

  private final int index;
  private final int value;

  private LeimProtobuf$MsgExtType(int index, int value) {
    this.index = index;
    this.value = value;
  }

  // @@protoc_insertion_point(enum_scope:MsgExtType)
}
