package im;

import com.google.protobuf.Internal;

/**
 * <pre>
 * 系统
 * </pre>
 *
 * Protobuf enum {@code im.DEVICE_OS}
 */
public enum IMPacket$DEVICE_OS
    implements Internal.EnumLite {
  /**
   * DEVICE_OS_NULL = 0;
   */
  DEVICE_OS_NULL(0),
  /**
   * ANDROID = 1;
   */
  ANDROID(1),
  /**
   * IOS = 2;
   */
  IOS(2),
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
   * <code>DEVICE_OS_NULL = 0;</code>
   */
  public static final int DEVICE_OS_NULL_VALUE = 0;
  /**
   * ANDROID = 1;
   */
  public static final int ANDROID_VALUE = 1;
  /**
   * IOS = 2;
   */
  public static final int IOS_VALUE = 2;


  public final int getNumber() {
    return value;
  }

  /**
   * @deprecated Use {@link #forNumber(int)} instead.
   */
  @Deprecated
  public static IMPacket$DEVICE_OS valueOf(int value) {
    return forNumber(value);
  }

  /**
   * Only 0, 1 and 2 map to constants. Any other number, for example a device OS value this enum
   * does not list, returns null, so callers must check for null.
   */
  public static IMPacket$DEVICE_OS forNumber(int value) {
    switch (value) {
      case 0: return DEVICE_OS_NULL;
      case 1: return ANDROID;
      case 2: return IOS;
      default: return null;
    }
  }

  public static Internal.EnumLiteMap<IMPacket$DEVICE_OS>
      internalGetValueMap() {
    return internalValueMap;
  }
  private static final Internal.EnumLiteMap<
      IMPacket$DEVICE_OS> internalValueMap =
        new Internal.EnumLiteMap<IMPacket$DEVICE_OS>() {
          public IMPacket$DEVICE_OS findValueByNumber(int number) {
            return IMPacket$DEVICE_OS.forNumber(number);
          }
        };


  private final int value;

  private IMPacket$DEVICE_OS(int value) {
    this.value = value;
  }
}
