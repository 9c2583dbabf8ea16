package im;

import com.google.protobuf.Internal;

/**
 * Protobuf enum {@code im.DIRECTION}
 */
public enum IMPacket$DIRECTION
    implements Internal.EnumLite {
  /**
   * DIRECTION_NULL = 0;
   */
  DIRECTION_NULL(0),
  /**
   * SEND = 1;
   */
  SEND(1),
  /**
   * RECEIVE = 2;
   */
  RECEIVE(2),
  /**
   * UNRECOGNIZED carries -1. forNumber never returns it; it only stands in for a number that has
   * no constant.
   */
  UNRECOGNIZED(-1),
  ;

  /**
   * <pre>
   * 空
   * </pre>
   *
   * <code>DIRECTION_NULL = 0;</code>
   */
  public static final int DIRECTION_NULL_VALUE = 0;
  /**
   * RECEIVE = 2;
   */
  public static final int RECEIVE_VALUE = 2;
  /**
   * SEND = 1;
   */
  public static final int SEND_VALUE = 1;


  public final int getNumber() {
    return value;
  }

  /**
   * @deprecated Use {@link #forNumber(int)} instead.
   */
  @Deprecated
  public static IMPacket$DIRECTION valueOf(int value) {
    return forNumber(value);
  }

  /**
   * Only 0, 1 and 2 map to constants. Every other number, negative ones included, returns null, so
   * callers must check the result before using it.
   */
  public static IMPacket$DIRECTION forNumber(int value) {
    switch (value) {
      case 0: return DIRECTION_NULL;
      case 1: return SEND;
      case 2: return RECEIVE;
      default: return null;
    }
  }

  public static Internal.EnumLiteMap<IMPacket$DIRECTION>
      internalGetValueMap() {
    return internalValueMap;
  }
  private static final Internal.EnumLiteMap<
      IMPacket$DIRECTION> internalValueMap =
        new Internal.EnumLiteMap<IMPacket$DIRECTION>() {
          public IMPacket$DIRECTION findValueByNumber(int number) {
            return IMPacket$DIRECTION.forNumber(number);
          }
        };


  private final int value;

  private IMPacket$DIRECTION(int value) {
    this.value = value;
  }
}
