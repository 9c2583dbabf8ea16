package im;

import com.google.protobuf.Internal;

/**
 * <pre>
 * 接收对象类型
 * </pre>
 *
 * Protobuf enum {@code im.RECEPTION}
 */
public enum IMPacket$RECEPTION
    implements Internal.EnumLite {
  /**
   * RECEPTION_NULL = 0;
   */
  RECEPTION_NULL(0),
  /**
   * SINGLE = 1;
   */
  SINGLE(1),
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
   * <code>RECEPTION_NULL = 0;</code>
   */
  public static final int RECEPTION_NULL_VALUE = 0;
  /**
   * SINGLE = 1;
   */
  public static final int SINGLE_VALUE = 1;


  public final int getNumber() {
    return value;
  }

  /**
   * @deprecated Use {@link #forNumber(int)} instead.
   */
  @Deprecated
  public static IMPacket$RECEPTION valueOf(int value) {
    return forNumber(value);
  }

  /**
   * Only 0 and 1 map to constants. Every other number returns null, so callers must check the
   * result before using it.
   */
  public static IMPacket$RECEPTION forNumber(int value) {
    switch (value) {
      case 0: return RECEPTION_NULL;
      case 1: return SINGLE;
      default: return null;
    }
  }

  public static Internal.EnumLiteMap<IMPacket$RECEPTION>
      internalGetValueMap() {
    return internalValueMap;
  }
  private static final Internal.EnumLiteMap<
      IMPacket$RECEPTION> internalValueMap =
        new Internal.EnumLiteMap<IMPacket$RECEPTION>() {
          public IMPacket$RECEPTION findValueByNumber(int number) {
            return IMPacket$RECEPTION.forNumber(number);
          }
        };


  private final int value;

  private IMPacket$RECEPTION(int value) {
    this.value = value;
  }
}
