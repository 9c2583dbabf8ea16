package im;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read-only view that both the message and its Builder implement. String getters return "" when
 * unset. getDeviceOs returns UNRECOGNIZED for unknown numbers, while getDeviceOsValue returns the
 * raw number.
 */
public interface IMUser$UserAuthReqParamOrBuilder extends
    // @@protoc_insertion_point(interface_extends:UserAuthReqParam)
    MessageLiteOrBuilder {

  /**
   * <code>bool with_sync = 1;</code>
   */
  boolean getWithSync();

  /**
   * <code>string link = 2;</code>
   */
  String getLink();
  /**
   * <code>string link = 2;</code>
   */
  ByteString
      getLinkBytes();

  /**
   * <pre>
   * 设备token
   * </pre>
   *
   * <code>string device_token = 3;</code>
   */
  String getDeviceToken();
  /**
   * <pre>
   * 设备token
   * </pre>
   *
   * <code>string device_token = 3;</code>
   */
  ByteString
      getDeviceTokenBytes();

  /**
   * <pre>
   *移动端系统
   * </pre>
   *
   * <code>.DEVICE_OS device_os = 4;</code>
   */
  int getDeviceOsValue();
  /**
   * <pre>
   *移动端系统
   * </pre>
   *
   * <code>.DEVICE_OS device_os = 4;</code>
   */
  IMPacket$DEVICE_OS getDeviceOs();
}
