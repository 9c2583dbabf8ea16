package im;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import java.io.IOException;

public final class IMPacket {
    private IMPacket() {
    }

    /**
     * Protobuf enum {@code im.ACTION}
     */
    public enum ACTION
        implements Internal.EnumLite {
      /**
       * ACTION_NULL = 0;
       */
      ACTION_NULL(0),
      /**
       * User
       *
       * USER_AUTH_REQ = 1;
       */
      USER_AUTH_REQ(1),
      /**
       * USER_AUTH_RSP = 2;
       */
      USER_AUTH_RSP(2),
      /**
       * USER_CONTACT_REQ = 3;
       */
      USER_CONTACT_REQ(3),
      /**
       * USER_CONTACT_RSP = 4;
       */
      USER_CONTACT_RSP(4),
      /**
       * USER_DETACH_REQ = 5;
       */
      USER_DETACH_REQ(5),
      /**
       * USER_DETACH_RSP = 6;
       */
      USER_DETACH_RSP(6),
      /**
       * USER_DETACH_NTF = 7;
       */
      USER_DETACH_NTF(7),
      /**
       * USER_DELIVERY_REQ = 8;
       */
      USER_DELIVERY_REQ(8),
      /**
       * USER_DELIVERY_RSP = 9;
       */
      USER_DELIVERY_RSP(9),
      /**
       * USER_DELIVERY_NTF = 10;
       */
      USER_DELIVERY_NTF(10),
      /**
       * USER_OFFLINE_NTF = 11;
       */
      USER_OFFLINE_NTF(11),
      /**
       * USER_BLOCK_REQ = 12;
       */
      USER_BLOCK_REQ(12),
      /**
       * USER_BLOCK_RSP = 13;
       */
      USER_BLOCK_RSP(13),
      /**
       * USER_BLOCK_NTF = 14;
       */
      USER_BLOCK_NTF(14),
      /**
       * USER_BLOCKLIST_REQ = 15;
       */
      USER_BLOCKLIST_REQ(15),
      /**
       * USER_BLOCKLIST_RSP = 16;
       */
      USER_BLOCKLIST_RSP(16),
      /**
       * Message
       *
       * MESSAGE_SEND_REQ = 101;
       */
      MESSAGE_SEND_REQ(101),
      /**
       * MESSAGE_SEND_RSP = 102;
       */
      MESSAGE_SEND_RSP(102),
      /**
       * MESSAGE_SYNC_REQ = 103;
       */
      MESSAGE_SYNC_REQ(103),
      /**
       * MESSAGE_SYNC_RSP = 104;
       */
      MESSAGE_SYNC_RSP(104),
      /**
       * MESSAGE_SYNC_NTF = 105;
       */
      MESSAGE_SYNC_NTF(105),
      /**
       * MESSAGE_PULL_REQ = 106;
       */
      MESSAGE_PULL_REQ(106),
      /**
       * MESSAGE_PULL_RSP = 107;
       */
      MESSAGE_PULL_RSP(107),
      /**
       * UNRECOGNIZED has no case in forNumber, so forNumber never returns it. Callers only see it from
       * getAct, when a packet carries an act number that has no constant here. Its -1 is not one of
       * the numbers sent on the wire.
       */
      UNRECOGNIZED(-1),
      ;

      /**
       * <pre>
       * 空
       * </pre>
       *
       * <code>ACTION_NULL = 0;</code>
       */
      public static final int ACTION_NULL_VALUE = 0;
      /**
       * MESSAGE_PULL_REQ = 106;
       */
      public static final int MESSAGE_PULL_REQ_VALUE = 106;
      /**
       * MESSAGE_PULL_RSP = 107;
       */
      public static final int MESSAGE_PULL_RSP_VALUE = 107;
      /**
       * MESSAGE_SEND_REQ = 101;
       */
      public static final int MESSAGE_SEND_REQ_VALUE = 101;
      /**
       * MESSAGE_SEND_RSP = 102;
       */
      public static final int MESSAGE_SEND_RSP_VALUE = 102;
      /**
       * MESSAGE_SYNC_NTF = 105;
       */
      public static final int MESSAGE_SYNC_NTF_VALUE = 105;
      /**
       * MESSAGE_SYNC_REQ = 103;
       */
      public static final int MESSAGE_SYNC_REQ_VALUE = 103;
      /**
       * MESSAGE_SYNC_RSP = 104;
       */
      public static final int MESSAGE_SYNC_RSP_VALUE = 104;
      /**
       * User
       *
       * USER_AUTH_REQ = 1;
       */
      public static final int USER_AUTH_REQ_VALUE = 1;
      /**
       * USER_AUTH_RSP = 2;
       */
      public static final int USER_AUTH_RSP_VALUE = 2;
      /**
       * USER_BLOCKLIST_REQ = 15;
       */
      public static final int USER_BLOCKLIST_REQ_VALUE = 15;
      /**
       * USER_BLOCKLIST_RSP = 16;
       */
      public static final int USER_BLOCKLIST_RSP_VALUE = 16;
      /**
       * USER_BLOCK_NTF = 14;
       */
      public static final int USER_BLOCK_NTF_VALUE = 14;
      /**
       * USER_BLOCK_REQ = 12;
       */
      public static final int USER_BLOCK_REQ_VALUE = 12;
      /**
       * USER_BLOCK_RSP = 13;
       */
      public static final int USER_BLOCK_RSP_VALUE = 13;
      /**
       * USER_CONTACT_REQ = 3;
       */
      public static final int USER_CONTACT_REQ_VALUE = 3;
      /**
       * USER_CONTACT_RSP = 4;
       */
      public static final int USER_CONTACT_RSP_VALUE = 4;
      /**
       * USER_DELIVERY_NTF = 10;
       */
      public static final int USER_DELIVERY_NTF_VALUE = 10;
      /**
       * USER_DELIVERY_REQ = 8;
       */
      public static final int USER_DELIVERY_REQ_VALUE = 8;
      /**
       * USER_DELIVERY_RSP = 9;
       */
      public static final int USER_DELIVERY_RSP_VALUE = 9;
      /**
       * USER_DETACH_NTF = 7;
       */
      public static final int USER_DETACH_NTF_VALUE = 7;
      /**
       * USER_DETACH_REQ = 5;
       */
      public static final int USER_DETACH_REQ_VALUE = 5;
      /**
       * USER_DETACH_RSP = 6;
       */
      public static final int USER_DETACH_RSP_VALUE = 6;
      /**
       * USER_OFFLINE_NTF = 11;
       */
      public static final int USER_OFFLINE_NTF_VALUE = 11;


      /**
       * Returns the number this constant is written as on the wire. For UNRECOGNIZED it returns -1.
       */
      public final int getNumber() {
        return value;
      }

      /**
       * @deprecated Use {@link #forNumber(int)} instead.
       */
      @Deprecated
      public static ACTION valueOf(int value) {
        // Behaves like forNumber, including returning null for numbers it does not know.
        return forNumber(value);
      }

      /**
       * Maps a wire number to its constant. The numbers have a gap: user actions run from 1 to 16 and
       * message actions from 101 to 107. Any number in 17 to 100, any negative number and anything
       * above 107 returns null, not an exception, so callers must check for null.
       */
      public static ACTION forNumber(int value) {
        switch (value) {
          case 0: return ACTION_NULL;
          case 1: return USER_AUTH_REQ;
          case 2: return USER_AUTH_RSP;
          case 3: return USER_CONTACT_REQ;
          case 4: return USER_CONTACT_RSP;
          case 5: return USER_DETACH_REQ;
          case 6: return USER_DETACH_RSP;
          case 7: return USER_DETACH_NTF;
          case 8: return USER_DELIVERY_REQ;
          case 9: return USER_DELIVERY_RSP;
          case 10: return USER_DELIVERY_NTF;
          case 11: return USER_OFFLINE_NTF;
          case 12: return USER_BLOCK_REQ;
          case 13: return USER_BLOCK_RSP;
          case 14: return USER_BLOCK_NTF;
          case 15: return USER_BLOCKLIST_REQ;
          case 16: return USER_BLOCKLIST_RSP;
          case 101: return MESSAGE_SEND_REQ;
          case 102: return MESSAGE_SEND_RSP;
          case 103: return MESSAGE_SYNC_REQ;
          case 104: return MESSAGE_SYNC_RSP;
          case 105: return MESSAGE_SYNC_NTF;
          case 106: return MESSAGE_PULL_REQ;
          case 107: return MESSAGE_PULL_RSP;
          // Any number without a case ends up here, so a new constant also needs a new case above.
          default: return null;
        }
      }

      public static Internal.EnumLiteMap<ACTION>
          internalGetValueMap() {
        return internalValueMap;
      }
      /**
       * The protobuf runtime looks numbers up through this table. It only delegates to forNumber, so
       * both always agree on which numbers are known.
       */
      private static final Internal.EnumLiteMap<
          ACTION> internalValueMap =
            new Internal.EnumLiteMap<ACTION>() {
              public ACTION findValueByNumber(int number) {
                return ACTION.forNumber(number);
              }
            };


      /**
       * Set once at construction. Each *_VALUE constant above must stay equal to the number its
       * constant is built with.
       */
      private final int value;

      private ACTION(int value) {
        this.value = value;
      }
    }

    /**
     * <pre>
     * 系统
     * </pre>
     *
     * Protobuf enum {@code im.DEVICE_OS}
     */
    public enum DEVICE_OS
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
      public static DEVICE_OS valueOf(int value) {
        return forNumber(value);
      }

      /**
       * Only 0, 1 and 2 map to constants. Any other number, for example a device OS value this enum
       * does not list, returns null, so callers must check for null.
       */
      public static DEVICE_OS forNumber(int value) {
        switch (value) {
          case 0: return DEVICE_OS_NULL;
          case 1: return ANDROID;
          case 2: return IOS;
          default: return null;
        }
      }

      public static Internal.EnumLiteMap<DEVICE_OS>
          internalGetValueMap() {
        return internalValueMap;
      }
      private static final Internal.EnumLiteMap<
          DEVICE_OS> internalValueMap =
            new Internal.EnumLiteMap<DEVICE_OS>() {
              public DEVICE_OS findValueByNumber(int number) {
                return DEVICE_OS.forNumber(number);
              }
            };


      private final int value;

      private DEVICE_OS(int value) {
        this.value = value;
      }
    }

    /**
     * Protobuf enum {@code im.DIRECTION}
     */
    public enum DIRECTION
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
      public static DIRECTION valueOf(int value) {
        return forNumber(value);
      }

      /**
       * Only 0, 1 and 2 map to constants. Every other number, negative ones included, returns null, so
       * callers must check the result before using it.
       */
      public static DIRECTION forNumber(int value) {
        switch (value) {
          case 0: return DIRECTION_NULL;
          case 1: return SEND;
          case 2: return RECEIVE;
          default: return null;
        }
      }

      public static Internal.EnumLiteMap<DIRECTION>
          internalGetValueMap() {
        return internalValueMap;
      }
      private static final Internal.EnumLiteMap<
          DIRECTION> internalValueMap =
            new Internal.EnumLiteMap<DIRECTION>() {
              public DIRECTION findValueByNumber(int number) {
                return DIRECTION.forNumber(number);
              }
            };


      private final int value;

      private DIRECTION(int value) {
        this.value = value;
      }
    }

    /**
     * <pre>
     * 接收对象类型
     * </pre>
     *
     * Protobuf enum {@code im.RECEPTION}
     */
    public enum RECEPTION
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
      public static RECEPTION valueOf(int value) {
        return forNumber(value);
      }

      /**
       * Only 0 and 1 map to constants. Every other number returns null, so callers must check the
       * result before using it.
       */
      public static RECEPTION forNumber(int value) {
        switch (value) {
          case 0: return RECEPTION_NULL;
          case 1: return SINGLE;
          default: return null;
        }
      }

      public static Internal.EnumLiteMap<RECEPTION>
          internalGetValueMap() {
        return internalValueMap;
      }
      private static final Internal.EnumLiteMap<
          RECEPTION> internalValueMap =
            new Internal.EnumLiteMap<RECEPTION>() {
              public RECEPTION findValueByNumber(int number) {
                return RECEPTION.forNumber(number);
              }
            };


      private final int value;

      private RECEPTION(int value) {
        this.value = value;
      }
    }

    /**
     * <pre>
     * 请求包
     * </pre>
     *
     * Protobuf type {@code im.ReqPacket}
     */
    public static final class ReqPacket extends
        GeneratedMessageLite<
            ReqPacket, ReqPacket.Builder>
        implements
        ReqPacketOrBuilder {
      /**
       * Strings and bytes start out empty rather than null, so writeTo, getSerializedSize and the
       * merge code can call isEmpty without null checks. seq and act keep their Java default of 0.
       */
      private ReqPacket() {
        param_ = com.google.protobuf.ByteString.EMPTY;
        token_ = "";
        uid_ = "";
        clientAddr_ = "";
      }
      public static final int SEQ_FIELD_NUMBER = 1;
      private long seq_;
      /**
       * <pre>
       * seq
       * </pre>
       *
       * <code>int64 seq = 1;</code>
       * @return The seq.
       */
      @java.lang.Override
      public long getSeq() {
        return seq_;
      }
      /**
       * <pre>
       * seq
       * </pre>
       *
       * <code>int64 seq = 1;</code>
       * @param value The seq to set.
       */
      private void setSeq(long value) {

        seq_ = value;
      }
      /**
       * <pre>
       * seq
       * </pre>
       *
       * <code>int64 seq = 1;</code>
       */
      private void clearSeq() {

        seq_ = 0L;
      }

      public static final int ACT_FIELD_NUMBER = 2;
      private int act_;
      /**
       * <pre>
       * action
       * </pre>
       *
       * <code>.im.ACTION act = 2;</code>
       * @return The enum numeric value on the wire for act.
       */
      @java.lang.Override
      public int getActValue() {
        return act_;
      }
      /**
       * <pre>
       * action
       * </pre>
       *
       * <code>.im.ACTION act = 2;</code>
       * @return The act.
       */
      @java.lang.Override
      public ACTION getAct() {
        ACTION result = ACTION.forNumber(act_);
        // An act number with no constant stays as it is in act_ and shows up here as UNRECOGNIZED.
        // getActValue still returns the raw number.
        return result == null ? ACTION.UNRECOGNIZED : result;
      }
      /**
       * <pre>
       * action
       * </pre>
       *
       * <code>.im.ACTION act = 2;</code>
       * @param value The enum numeric value on the wire for act to set.
       */
      private void setActValue(int value) {
          // There is no range check, so any int is stored. A number without a constant later reads
          // back through getAct as UNRECOGNIZED.
          act_ = value;
      }
      /**
       * <pre>
       * action
       * </pre>
       *
       * <code>.im.ACTION act = 2;</code>
       * @param value The act to set.
       */
      private void setAct(ACTION value) {
        // A null constant throws NullPointerException and leaves act_ unchanged.
        java.util.Objects.requireNonNull(value);
        act_ = value.getNumber();

      }
      /**
       * <pre>
       * action
       * </pre>
       *
       * <code>.im.ACTION act = 2;</code>
       */
      private void clearAct() {

        act_ = 0;
      }

      public static final int PARAM_FIELD_NUMBER = 3;
      private com.google.protobuf.ByteString param_;
      /**
       * <pre>
       * param
       * </pre>
       *
       * <code>bytes param = 3;</code>
       * @return The param.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString getParam() {
        return param_;
      }
      /**
       * <pre>
       * param
       * </pre>
       *
       * <code>bytes param = 3;</code>
       * @param value The param to set.
       */
      private void setParam(com.google.protobuf.ByteString value) {
        java.util.Objects.requireNonNull(value);

        param_ = value;
      }
      /**
       * <pre>
       * param
       * </pre>
       *
       * <code>bytes param = 3;</code>
       */
      private void clearParam() {

        // Resets to the shared default, the empty byte string, which writeTo then leaves out.
        param_ = getDefaultInstance().getParam();
      }

      public static final int TOKEN_FIELD_NUMBER = 4;
      private java.lang.String token_;
      /**
       * <pre>
       * token
       * </pre>
       *
       * <code>string token = 4;</code>
       * @return The token.
       */
      @java.lang.Override
      public java.lang.String getToken() {
        return token_;
      }
      /**
       * <pre>
       * token
       * </pre>
       *
       * <code>string token = 4;</code>
       * @return The bytes for token.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getTokenBytes() {
        // The string is encoded again on every call, and each call returns a new ByteString.
        return com.google.protobuf.ByteString.copyFromUtf8(token_);
      }
      /**
       * <pre>
       * token
       * </pre>
       *
       * <code>string token = 4;</code>
       * @param value The token to set.
       */
      private void setToken(
          java.lang.String value) {
        java.util.Objects.requireNonNull(value);

        token_ = value;
      }
      /**
       * <pre>
       * token
       * </pre>
       *
       * <code>string token = 4;</code>
       */
      private void clearToken() {

        token_ = getDefaultInstance().getToken();
      }
      /**
       * <pre>
       * token
       * </pre>
       *
       * <code>string token = 4;</code>
       * @param value The bytes for token to set.
       */
      private void setTokenBytes(
          com.google.protobuf.ByteString value) {
        java.util.Objects.requireNonNull(value);
        // Invalid UTF-8 throws here, before the field changes, so token_ only ever holds text that
        // could be decoded.
        checkByteStringIsUtf8(value);

        token_ = value.toStringUtf8();

      }

      public static final int UID_FIELD_NUMBER = 5;
      private java.lang.String uid_;
      /**
       * <pre>
       * uid
       * </pre>
       *
       * <code>string uid = 5;</code>
       * @return The uid.
       */
      @java.lang.Override
      public java.lang.String getUid() {
        return uid_;
      }
      /**
       * <pre>
       * uid
       * </pre>
       *
       * <code>string uid = 5;</code>
       * @return The bytes for uid.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getUidBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(uid_);
      }
      /**
       * <pre>
       * uid
       * </pre>
       *
       * <code>string uid = 5;</code>
       * @param value The uid to set.
       */
      private void setUid(
          java.lang.String value) {
        java.util.Objects.requireNonNull(value);

        uid_ = value;
      }
      /**
       * <pre>
       * uid
       * </pre>
       *
       * <code>string uid = 5;</code>
       */
      private void clearUid() {

        uid_ = getDefaultInstance().getUid();
      }
      /**
       * <pre>
       * uid
       * </pre>
       *
       * <code>string uid = 5;</code>
       * @param value The bytes for uid to set.
       */
      private void setUidBytes(
          com.google.protobuf.ByteString value) {
        java.util.Objects.requireNonNull(value);
        // Invalid UTF-8 throws before uid_ changes.
        checkByteStringIsUtf8(value);

        uid_ = value.toStringUtf8();

      }

      public static final int CLIENT_ADDR_FIELD_NUMBER = 6;
      private java.lang.String clientAddr_;
      /**
       * <pre>
       * client_addr
       * </pre>
       *
       * <code>string client_addr = 6;</code>
       * @return The clientAddr.
       */
      @java.lang.Override
      public java.lang.String getClientAddr() {
        return clientAddr_;
      }
      /**
       * <pre>
       * client_addr
       * </pre>
       *
       * <code>string client_addr = 6;</code>
       * @return The bytes for clientAddr.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getClientAddrBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(clientAddr_);
      }
      /**
       * <pre>
       * client_addr
       * </pre>
       *
       * <code>string client_addr = 6;</code>
       * @param value The clientAddr to set.
       */
      private void setClientAddr(
          java.lang.String value) {
        java.util.Objects.requireNonNull(value);

        clientAddr_ = value;
      }
      /**
       * <pre>
       * client_addr
       * </pre>
       *
       * <code>string client_addr = 6;</code>
       */
      private void clearClientAddr() {

        clientAddr_ = getDefaultInstance().getClientAddr();
      }
      /**
       * <pre>
       * client_addr
       * </pre>
       *
       * <code>string client_addr = 6;</code>
       * @param value The bytes for clientAddr to set.
       */
      private void setClientAddrBytes(
          com.google.protobuf.ByteString value) {
        java.util.Objects.requireNonNull(value);
        // Invalid UTF-8 throws before clientAddr_ changes.
        checkByteStringIsUtf8(value);

        clientAddr_ = value.toStringUtf8();

      }

      @java.lang.Override
      public void writeTo(CodedOutputStream output)
          throws IOException {
        // A field equal to its default (0, ACTION_NULL or empty) is not written at all. A receiver
        // therefore cannot tell a seq of 0 from a missing one. Fields are written in field-number
        // order.
        if (seq_ != 0L) {
          output.writeInt64(1, seq_);
        }
        // ACTION_NULL is number 0, so an act of 0 is skipped the same way as the other defaults.
        if (act_ != ACTION.ACTION_NULL.getNumber()) {
          output.writeEnum(2, act_);
        }
        if (!param_.isEmpty()) {
          output.writeBytes(3, param_);
        }
        if (!token_.isEmpty()) {
          output.writeString(4, getToken());
        }
        if (!uid_.isEmpty()) {
          output.writeString(5, getUid());
        }
        if (!clientAddr_.isEmpty()) {
          output.writeString(6, getClientAddr());
        }
      }

      @java.lang.Override
      public int getSerializedSize() {
        // -1 means the size has not been computed yet. Once stored, the figure is reused on every
        // later call, so it is only right while the fields no longer change. The conditions below must
        // match writeTo exactly, or the declared length will not match the bytes written.
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        if (seq_ != 0L) {
          // seq is an int64, so a negative seq always takes 10 varint bytes plus 1 tag byte.
          size += CodedOutputStream.computeInt64Size(1, seq_);
        }
        if (act_ != ACTION.ACTION_NULL.getNumber()) {
          size += CodedOutputStream.computeEnumSize(2, act_);
        }
        if (!param_.isEmpty()) {
          size += CodedOutputStream.computeBytesSize(3, param_);
        }
        if (!token_.isEmpty()) {
          size += CodedOutputStream.computeStringSize(4, getToken());
        }
        if (!uid_.isEmpty()) {
          size += CodedOutputStream.computeStringSize(5, getUid());
        }
        if (!clientAddr_.isEmpty()) {
          size += CodedOutputStream.computeStringSize(6, getClientAddr());
        }
        memoizedSerializedSize = size;
        return size;
      }

      /**
       * Empty input parses to a message with every field at its default.
       */
      public static ReqPacket parseFrom(com.google.protobuf.ByteString data)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data);
      }
      public static ReqPacket parseFrom(
          com.google.protobuf.ByteString data,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data, extensionRegistry);
      }
      public static ReqPacket parseFrom(byte[] data)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data);
      }
      public static ReqPacket parseFrom(
          byte[] data,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data, extensionRegistry);
      }
      public static ReqPacket parseFrom(java.io.InputStream input)
          throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input);
      }
      public static ReqPacket parseFrom(
          java.io.InputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input, extensionRegistry);
      }
      /**
       * Reads a varint length prefix first, then exactly that many bytes.
       */
      public static ReqPacket parseDelimitedFrom(java.io.InputStream input)
          throws java.io.IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
      }
      public static ReqPacket parseDelimitedFrom(
          java.io.InputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
      }
      public static ReqPacket parseFrom(
          com.google.protobuf.CodedInputStream input)
          throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input);
      }
      public static ReqPacket parseFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input, extensionRegistry);
      }

      public static Builder newBuilder() {
        // Starts from the shared default instance. The builder copies it before the first change, so
        // the default itself is never altered.
        return (Builder) DEFAULT_INSTANCE.toBuilder();
      }
      public static Builder newBuilder(ReqPacket prototype) {
        // Copies only the prototype's non-default fields into a fresh builder.
        return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
      }

      /**
       * <pre>
       * 请求包
       * </pre>
       *
       * Protobuf type {@code im.ReqPacket}
       */
      public static final class Builder extends
          com.google.protobuf.GeneratedMessageLite.Builder<
            ReqPacket, Builder> implements
          ReqPacketOrBuilder {
        // Construct using ReqPacket.newBuilder()
        private Builder() {
          super(DEFAULT_INSTANCE);
        }


        /**
         * <pre>
         * seq
         * </pre>
         *
         * <code>int64 seq = 1;</code>
         * @return The seq.
         */
        @java.lang.Override
        public long getSeq() {
          return instance.getSeq();
        }
        /**
         * <pre>
         * seq
         * </pre>
         *
         * <code>int64 seq = 1;</code>
         * @param value The seq to set.
         * @return This builder for chaining.
         */
        public Builder setSeq(long value) {
          // The builder makes its instance its own before changing it, so messages it built earlier
          // keep their values. Every setter and clear below does the same.
          copyOnWrite();
          instance.setSeq(value);
          return this;
        }
        /**
         * <pre>
         * seq
         * </pre>
         *
         * <code>int64 seq = 1;</code>
         * @return This builder for chaining.
         */
        public Builder clearSeq() {
          copyOnWrite();
          instance.clearSeq();
          return this;
        }

        /**
         * <pre>
         * action
         * </pre>
         *
         * <code>.im.ACTION act = 2;</code>
         * @return The enum numeric value on the wire for act.
         */
        @java.lang.Override
        public int getActValue() {
          return instance.getActValue();
        }
        /**
         * <pre>
         * action
         * </pre>
         *
         * <code>.im.ACTION act = 2;</code>
         * @param value The enum numeric value on the wire for act to set.
         * @return This builder for chaining.
         */
        public Builder setActValue(int value) {
          copyOnWrite();
          instance.setActValue(value);
          return this;
        }
        /**
         * <pre>
         * action
         * </pre>
         *
         * <code>.im.ACTION act = 2;</code>
         * @return The act.
         */
        @java.lang.Override
        public ACTION getAct() {
          return instance.getAct();
        }
        /**
         * <pre>
         * action
         * </pre>
         *
         * <code>.im.ACTION act = 2;</code>
         * @param value The act to set.
         * @return This builder for chaining.
         */
        public Builder setAct(ACTION value) {
          copyOnWrite();
          instance.setAct(value);
          return this;
        }
        /**
         * <pre>
         * action
         * </pre>
         *
         * <code>.im.ACTION act = 2;</code>
         * @return This builder for chaining.
         */
        public Builder clearAct() {
          copyOnWrite();
          instance.clearAct();
          return this;
        }

        /**
         * <pre>
         * param
         * </pre>
         *
         * <code>bytes param = 3;</code>
         * @return The param.
         */
        @java.lang.Override
        public com.google.protobuf.ByteString getParam() {
          return instance.getParam();
        }
        /**
         * <pre>
         * param
         * </pre>
         *
         * <code>bytes param = 3;</code>
         * @param value The param to set.
         * @return This builder for chaining.
         */
        public Builder setParam(com.google.protobuf.ByteString value) {
          copyOnWrite();
          instance.setParam(value);
          return this;
        }
        /**
         * <pre>
         * param
         * </pre>
         *
         * <code>bytes param = 3;</code>
         * @return This builder for chaining.
         */
        public Builder clearParam() {
          copyOnWrite();
          instance.clearParam();
          return this;
        }

        /**
         * <pre>
         * token
         * </pre>
         *
         * <code>string token = 4;</code>
         * @return The token.
         */
        @java.lang.Override
        public java.lang.String getToken() {
          return instance.getToken();
        }
        /**
         * <pre>
         * token
         * </pre>
         *
         * <code>string token = 4;</code>
         * @return The bytes for token.
         */
        @java.lang.Override
        public com.google.protobuf.ByteString
            getTokenBytes() {
          return instance.getTokenBytes();
        }
        /**
         * <pre>
         * token
         * </pre>
         *
         * <code>string token = 4;</code>
         * @param value The token to set.
         * @return This builder for chaining.
         */
        public Builder setToken(
            java.lang.String value) {
          copyOnWrite();
          instance.setToken(value);
          return this;
        }
        /**
         * <pre>
         * token
         * </pre>
         *
         * <code>string token = 4;</code>
         * @return This builder for chaining.
         */
        public Builder clearToken() {
          copyOnWrite();
          instance.clearToken();
          return this;
        }
        /**
         * <pre>
         * token
         * </pre>
         *
         * <code>string token = 4;</code>
         * @param value The bytes for token to set.
         * @return This builder for chaining.
         */
        public Builder setTokenBytes(
            com.google.protobuf.ByteString value) {
          copyOnWrite();
          instance.setTokenBytes(value);
          return this;
        }

        /**
         * <pre>
         * uid
         * </pre>
         *
         * <code>string uid = 5;</code>
         * @return The uid.
         */
        @java.lang.Override
        public java.lang.String getUid() {
          return instance.getUid();
        }
        /**
         * <pre>
         * uid
         * </pre>
         *
         * <code>string uid = 5;</code>
         * @return The bytes for uid.
         */
        @java.lang.Override
        public com.google.protobuf.ByteString
            getUidBytes() {
          return instance.getUidBytes();
        }
        /**
         * <pre>
         * uid
         * </pre>
         *
         * <code>string uid = 5;</code>
         * @param value The uid to set.
         * @return This builder for chaining.
         */
        public Builder setUid(
            java.lang.String value) {
          copyOnWrite();
          instance.setUid(value);
          return this;
        }
        /**
         * <pre>
         * uid
         * </pre>
         *
         * <code>string uid = 5;</code>
         * @return This builder for chaining.
         */
        public Builder clearUid() {
          copyOnWrite();
          instance.clearUid();
          return this;
        }
        /**
         * <pre>
         * uid
         * </pre>
         *
         * <code>string uid = 5;</code>
         * @param value The bytes for uid to set.
         * @return This builder for chaining.
         */
        public Builder setUidBytes(
            com.google.protobuf.ByteString value) {
          copyOnWrite();
          instance.setUidBytes(value);
          return this;
        }

        /**
         * <pre>
         * client_addr
         * </pre>
         *
         * <code>string client_addr = 6;</code>
         * @return The clientAddr.
         */
        @java.lang.Override
        public java.lang.String getClientAddr() {
          return instance.getClientAddr();
        }
        /**
         * <pre>
         * client_addr
         * </pre>
         *
         * <code>string client_addr = 6;</code>
         * @return The bytes for clientAddr.
         */
        @java.lang.Override
        public com.google.protobuf.ByteString
            getClientAddrBytes() {
          return instance.getClientAddrBytes();
        }
        /**
         * <pre>
         * client_addr
         * </pre>
         *
         * <code>string client_addr = 6;</code>
         * @param value The clientAddr to set.
         * @return This builder for chaining.
         */
        public Builder setClientAddr(
            java.lang.String value) {
          copyOnWrite();
          instance.setClientAddr(value);
          return this;
        }
        /**
         * <pre>
         * client_addr
         * </pre>
         *
         * <code>string client_addr = 6;</code>
         * @return This builder for chaining.
         */
        public Builder clearClientAddr() {
          copyOnWrite();
          instance.clearClientAddr();
          return this;
        }
        /**
         * <pre>
         * client_addr
         * </pre>
         *
         * <code>string client_addr = 6;</code>
         * @param value The bytes for clientAddr to set.
         * @return This builder for chaining.
         */
        public Builder setClientAddrBytes(
            com.google.protobuf.ByteString value) {
          copyOnWrite();
          instance.setClientAddrBytes(value);
          return this;
        }
      }
      /**
       * This is the single entry point the protobuf runtime calls to create, merge and parse messages
       * and to look up the parser. A MethodToInvoke with no case here ends in
       * UnsupportedOperationException.
       */
      @java.lang.Override
      @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
      protected final java.lang.Object dynamicMethod(
          com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
          java.lang.Object arg0, java.lang.Object arg1) {
        switch (method) {
          case NEW_MUTABLE_INSTANCE: {
            return new ReqPacket();
          }
          // Returns a non-null instance whatever the fields hold; no field is checked.
          case GET_MEMOIZED_IS_INITIALIZED:
            return (byte) 1;
          case SET_MEMOIZED_IS_INITIALIZED:
            return null;
          case IS_INITIALIZED: {
            return DEFAULT_INSTANCE;
          }
          // There is nothing to freeze: every field is a primitive, a String or a ByteString, and all
          // of these are immutable.
          case MAKE_IMMUTABLE: {
            return null;
          }
          case NEW_BUILDER: {
            return new Builder();
          }
          case VISIT: {
            // Merge the fields set in the other message into this one
            GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
            ReqPacket other = (ReqPacket) arg1;
            // A field counts as set only when it holds a non-default value. So a zero or empty field
            // in other never overwrites the value here.
            seq_ = visitor.visitLong(seq_ != 0L, seq_, other.seq_ != 0L, other.seq_);
            act_ = visitor.visitInt(act_ != 0, act_, other.act_ != 0, other.act_);
            param_ = visitor.visitByteString(param_ != ByteString.EMPTY, param_,
                other.param_ != ByteString.EMPTY, other.param_);
            token_ = visitor.visitString(!token_.isEmpty(), token_,
                !other.token_.isEmpty(), other.token_);
            uid_ = visitor.visitString(!uid_.isEmpty(), uid_,
                !other.uid_.isEmpty(), other.uid_);
            clientAddr_ = visitor.visitString(!clientAddr_.isEmpty(), clientAddr_,
                !other.clientAddr_.isEmpty(), other.clientAddr_);
            return this;
          }
          case MERGE_FROM_STREAM: {
            CodedInputStream input = (CodedInputStream) arg0;
            boolean done = false;
            while (!done) {
              try {
                // A tag packs the field number and the wire type as number * 8 + type. seq gives 1 * 8
                // + 0 = 8 and act gives 2 * 8 + 0 = 16. Length-delimited fields use type 2, so param
                // gives 3 * 8 + 2 = 26. A tag of 0 means the input is used up.
                int tag = input.readTag();
                switch (tag) {
                  case 0:
                    done = true;
                    break;
                  case 8:
                    seq_ = input.readInt64();
                    break;
                  case 16:
                    act_ = input.readEnum();
                    break;
                  case 26:
                    param_ = input.readBytes();
                    break;
                  case 34:
                    // Strings that are not valid UTF-8 are rejected here, the same check the Bytes
                    // setters make.
                    token_ = input.readStringRequireUtf8();
                    break;
                  case 42:
                    uid_ = input.readStringRequireUtf8();
                    break;
                  case 50:
                    clientAddr_ = input.readStringRequireUtf8();
                    break;
                  // Fields with no case above are skipped and not kept. skipField returns false on an
                  // end-group tag, which also ends the loop.
                  default:
                    if (!input.skipField(tag)) {
                      done = true;
                    }
                    break;
                }
              } catch (InvalidProtocolBufferException e) {
                // Parse errors leave as unchecked exceptions that carry the partly read message. Plain
                // I/O failures are first wrapped as InvalidProtocolBufferException, so the cause is
                // always of that type.
                throw new RuntimeException(e.setUnfinishedMessage(this));
              } catch (IOException e) {
                throw new RuntimeException(
                    new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
              }
            }
          }
          // fall through
          case GET_DEFAULT_INSTANCE: {
            // This is also reached when the parse loop above finishes. The parsed values remain in
            // this object, and the return value is the default instance.
            return DEFAULT_INSTANCE;
          }
          case GET_PARSER: {
            com.google.protobuf.Parser<ReqPacket> parser = PARSER;
            // PARSER is volatile, so a thread that sees it non-null also sees a fully built parser.
            // The lock makes sure only one parser is ever created.
            if (parser == null) {
              synchronized (ReqPacket.class) {
                parser = PARSER;
                if (parser == null) {
                  parser =
                      new DefaultInstanceBasedParser<ReqPacket>(
                          DEFAULT_INSTANCE);
                  PARSER = parser;
                }
              }
            }
            return parser;
        }
        }
        throw new UnsupportedOperationException();
      }


      private static final ReqPacket DEFAULT_INSTANCE;
      static {
        // Built once at class load and then frozen. The clear methods and newBuilder read from it, so
        // it must never be changed.
        ReqPacket defaultInstance = new ReqPacket();
        DEFAULT_INSTANCE = defaultInstance;
        defaultInstance.makeImmutable();
      }

      public static ReqPacket getDefaultInstance() {
        return DEFAULT_INSTANCE;
      }

      /**
       * Stays null until the first GET_PARSER request creates it.
       */
      private static volatile com.google.protobuf.Parser<ReqPacket> PARSER;

      public static com.google.protobuf.Parser<ReqPacket> parser() {
        return DEFAULT_INSTANCE.getParserForType();
      }
    }

    /**
     * A read-only view shared by the packet and its Builder, so code that only reads can take either
     * one. getAct never returns null, because unknown numbers show as UNRECOGNIZED; getActValue gives
     * the raw number. The string getters return "" when the field is unset.
     */
    public interface ReqPacketOrBuilder extends
        com.google.protobuf.MessageLiteOrBuilder {

      /**
       * <pre>
       * seq
       * </pre>
       *
       * <code>int64 seq = 1;</code>
       * @return The seq.
       */
      long getSeq();

      /**
       * <pre>
       * action
       * </pre>
       *
       * <code>.im.ACTION act = 2;</code>
       * @return The enum numeric value on the wire for act.
       */
      int getActValue();
      /**
       * <pre>
       * action
       * </pre>
       *
       * <code>.im.ACTION act = 2;</code>
       * @return The act.
       */
      ACTION getAct();

      /**
       * <pre>
       * param
       * </pre>
       *
       * <code>bytes param = 3;</code>
       * @return The param.
       */
      com.google.protobuf.ByteString getParam();

      /**
       * <pre>
       * token
       * </pre>
       *
       * <code>string token = 4;</code>
       * @return The token.
       */
      java.lang.String getToken();
      /**
       * <pre>
       * token
       * </pre>
       *
       * <code>string token = 4;</code>
       * @return The bytes for token.
       */
      com.google.protobuf.ByteString
          getTokenBytes();

      /**
       * <pre>
       * uid
       * </pre>
       *
       * <code>string uid = 5;</code>
       * @return The uid.
       */
      java.lang.String getUid();
      /**
       * <pre>
       * uid
       * </pre>
       *
       * <code>string uid = 5;</code>
       * @return The bytes for uid.
       */
      com.google.protobuf.ByteString
          getUidBytes();

      /**
       * <pre>
       * client_addr
       * </pre>
       *
       * <code>string client_addr = 6;</code>
       * @return The clientAddr.
       */
      java.lang.String getClientAddr();
      /**
       * <pre>
       * client_addr
       * </pre>
       *
       * <code>string client_addr = 6;</code>
       * @return The bytes for clientAddr.
       */
      com.google.protobuf.ByteString
          getClientAddrBytes();
    }

    /**
     * <pre>
     * 响应包
     * </pre>
     *
     * Protobuf type {@code im.RspPacket}
     */
    public static final class RspPacket extends
        GeneratedMessageLite<
            RspPacket, RspPacket.Builder>
        implements
        RspPacketOrBuilder {
      /**
       * Strings and bytes start out empty rather than null, so writeTo, getSerializedSize and the
       * merge code can call isEmpty without null checks. seq, act and code keep their Java default of
       * 0.
       */
      private RspPacket() {
        msg_ = "";
        data_ = com.google.protobuf.ByteString.EMPTY;
        uid_ = "";
        filterAddr_ = "";
      }
      public static final int SEQ_FIELD_NUMBER = 1;
      private long seq_;
      /**
       * <pre>
       * seq
       * </pre>
       *
       * <code>int64 seq = 1;</code>
       * @return The seq.
       */
      @java.lang.Override
      public long getSeq() {
        return seq_;
      }
      /**
       * <pre>
       * seq
       * </pre>
       *
       * <code>int64 seq = 1;</code>
       * @param value The seq to set.
       */
      private void setSeq(long value) {

        seq_ = value;
      }
      /**
       * <pre>
       * seq
       * </pre>
       *
       * <code>int64 seq = 1;</code>
       */
      private void clearSeq() {

        seq_ = 0L;
      }

      public static final int ACT_FIELD_NUMBER = 2;
      private int act_;
      /**
       * <pre>
       * action
       * </pre>
       *
       * <code>.im.ACTION act = 2;</code>
       * @return The enum numeric value on the wire for act.
       */
      @java.lang.Override
      public int getActValue() {
        return act_;
      }
      /**
       * <pre>
       * action
       * </pre>
       *
       * <code>.im.ACTION act = 2;</code>
       * @return The act.
       */
      @java.lang.Override
      public ACTION getAct() {
        ACTION result = ACTION.forNumber(act_);
        // An act number with no constant stays as it is in act_ and shows up here as UNRECOGNIZED.
        // getActValue still returns the raw number.
        return result == null ? ACTION.UNRECOGNIZED : result;
      }
      /**
       * <pre>
       * action
       * </pre>
       *
       * <code>.im.ACTION act = 2;</code>
       * @param value The enum numeric value on the wire for act to set.
       */
      private void setActValue(int value) {
          // There is no range check, so any int is stored. A number without a constant later reads
          // back through getAct as UNRECOGNIZED.
          act_ = value;
      }
      /**
       * <pre>
       * action
       * </pre>
       *
       * <code>.im.ACTION act = 2;</code>
       * @param value The act to set.
       */
      private void setAct(ACTION value) {
        // A null constant throws NullPointerException and leaves act_ unchanged.
        java.util.Objects.requireNonNull(value);
        act_ = value.getNumber();

      }
      /**
       * <pre>
       * action
       * </pre>
       *
       * <code>.im.ACTION act = 2;</code>
       */
      private void clearAct() {

        act_ = 0;
      }

      public static final int CODE_FIELD_NUMBER = 3;
      private int code_;
      /**
       * <pre>
       * code
       * </pre>
       *
       * <code>int32 code = 3;</code>
       * @return The code.
       */
      @java.lang.Override
      public int getCode() {
        return code_;
      }
      /**
       * <pre>
       * code
       * </pre>
       *
       * <code>int32 code = 3;</code>
       * @param value The code to set.
       */
      private void setCode(int value) {

        code_ = value;
      }
      /**
       * <pre>
       * code
       * </pre>
       *
       * <code>int32 code = 3;</code>
       */
      private void clearCode() {

        code_ = 0;
      }

      public static final int MSG_FIELD_NUMBER = 4;
      private java.lang.String msg_;
      /**
       * <pre>
       * msg
       * </pre>
       *
       * <code>string msg = 4;</code>
       * @return The msg.
       */
      @java.lang.Override
      public java.lang.String getMsg() {
        return msg_;
      }
      /**
       * <pre>
       * msg
       * </pre>
       *
       * <code>string msg = 4;</code>
       * @return The bytes for msg.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getMsgBytes() {
        // The string is encoded again on every call, and each call returns a new ByteString.
        return com.google.protobuf.ByteString.copyFromUtf8(msg_);
      }
      /**
       * <pre>
       * msg
       * </pre>
       *
       * <code>string msg = 4;</code>
       * @param value The msg to set.
       */
      private void setMsg(
          java.lang.String value) {
        java.util.Objects.requireNonNull(value);

        msg_ = value;
      }
      /**
       * <pre>
       * msg
       * </pre>
       *
       * <code>string msg = 4;</code>
       */
      private void clearMsg() {

        msg_ = getDefaultInstance().getMsg();
      }
      /**
       * <pre>
       * msg
       * </pre>
       *
       * <code>string msg = 4;</code>
       * @param value The bytes for msg to set.
       */
      private void setMsgBytes(
          com.google.protobuf.ByteString value) {
        java.util.Objects.requireNonNull(value);
        // Invalid UTF-8 throws here, before the field changes, so msg_ only ever holds text that could
        // be decoded.
        checkByteStringIsUtf8(value);

        msg_ = value.toStringUtf8();

      }

      public static final int DATA_FIELD_NUMBER = 5;
      private com.google.protobuf.ByteString data_;
      /**
       * <pre>
       * data
       * </pre>
       *
       * <code>bytes data = 5;</code>
       * @return The data.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString getData() {
        return data_;
      }
      /**
       * <pre>
       * data
       * </pre>
       *
       * <code>bytes data = 5;</code>
       * @param value The data to set.
       */
      private void setData(com.google.protobuf.ByteString value) {
        java.util.Objects.requireNonNull(value);

        data_ = value;
      }
      /**
       * <pre>
       * data
       * </pre>
       *
       * <code>bytes data = 5;</code>
       */
      private void clearData() {

        // Resets to the shared default, the empty byte string, which writeTo then leaves out.
        data_ = getDefaultInstance().getData();
      }

      public static final int UID_FIELD_NUMBER = 6;
      private java.lang.String uid_;
      /**
       * <pre>
       * uid
       * </pre>
       *
       * <code>string uid = 6;</code>
       * @return The uid.
       */
      @java.lang.Override
      public java.lang.String getUid() {
        return uid_;
      }
      /**
       * <pre>
       * uid
       * </pre>
       *
       * <code>string uid = 6;</code>
       * @return The bytes for uid.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getUidBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(uid_);
      }
      /**
       * <pre>
       * uid
       * </pre>
       *
       * <code>string uid = 6;</code>
       * @param value The uid to set.
       */
      private void setUid(
          java.lang.String value) {
        java.util.Objects.requireNonNull(value);

        uid_ = value;
      }
      /**
       * <pre>
       * uid
       * </pre>
       *
       * <code>string uid = 6;</code>
       */
      private void clearUid() {

        uid_ = getDefaultInstance().getUid();
      }
      /**
       * <pre>
       * uid
       * </pre>
       *
       * <code>string uid = 6;</code>
       * @param value The bytes for uid to set.
       */
      private void setUidBytes(
          com.google.protobuf.ByteString value) {
        java.util.Objects.requireNonNull(value);
        // Invalid UTF-8 throws before uid_ changes.
        checkByteStringIsUtf8(value);

        uid_ = value.toStringUtf8();

      }

      public static final int FILTER_ADDR_FIELD_NUMBER = 7;
      private java.lang.String filterAddr_;
      /**
       * <pre>
       * filter_addr
       * </pre>
       *
       * <code>string filter_addr = 7;</code>
       * @return The filterAddr.
       */
      @java.lang.Override
      public java.lang.String getFilterAddr() {
        return filterAddr_;
      }
      /**
       * <pre>
       * filter_addr
       * </pre>
       *
       * <code>string filter_addr = 7;</code>
       * @return The bytes for filterAddr.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getFilterAddrBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(filterAddr_);
      }
      /**
       * <pre>
       * filter_addr
       * </pre>
       *
       * <code>string filter_addr = 7;</code>
       * @param value The filterAddr to set.
       */
      private void setFilterAddr(
          java.lang.String value) {
        java.util.Objects.requireNonNull(value);

        filterAddr_ = value;
      }
      /**
       * <pre>
       * filter_addr
       * </pre>
       *
       * <code>string filter_addr = 7;</code>
       */
      private void clearFilterAddr() {

        filterAddr_ = getDefaultInstance().getFilterAddr();
      }
      /**
       * <pre>
       * filter_addr
       * </pre>
       *
       * <code>string filter_addr = 7;</code>
       * @param value The bytes for filterAddr to set.
       */
      private void setFilterAddrBytes(
          com.google.protobuf.ByteString value) {
        java.util.Objects.requireNonNull(value);
        // Invalid UTF-8 throws before filterAddr_ changes.
        checkByteStringIsUtf8(value);

        filterAddr_ = value.toStringUtf8();

      }

      @java.lang.Override
      public void writeTo(CodedOutputStream output)
          throws IOException {
        // A field equal to its default (0, ACTION_NULL or empty) is not written at all. A code of 0
        // and a missing code therefore look the same to the receiver. Fields are written in
        // field-number order.
        if (seq_ != 0L) {
          output.writeInt64(1, seq_);
        }
        // ACTION_NULL is number 0, so an act of 0 is skipped the same way as the other defaults.
        if (act_ != ACTION.ACTION_NULL.getNumber()) {
          output.writeEnum(2, act_);
        }
        // code is an int32 written as a plain varint. A negative code such as -1 is sign-extended and
        // takes 10 bytes plus 1 tag byte, against 1 byte for a value from 1 to 127.
        if (code_ != 0) {
          output.writeInt32(3, code_);
        }
        if (!msg_.isEmpty()) {
          output.writeString(4, getMsg());
        }
        if (!data_.isEmpty()) {
          output.writeBytes(5, data_);
        }
        if (!uid_.isEmpty()) {
          output.writeString(6, getUid());
        }
        if (!filterAddr_.isEmpty()) {
          output.writeString(7, getFilterAddr());
        }
      }

      @java.lang.Override
      public int getSerializedSize() {
        // -1 means the size has not been computed yet. Once stored, the figure is reused on every
        // later call, so it is only right while the fields no longer change. The conditions below must
        // match writeTo exactly, or the declared length will not match the bytes written.
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        if (seq_ != 0L) {
          size += CodedOutputStream.computeInt64Size(1, seq_);
        }
        if (act_ != ACTION.ACTION_NULL.getNumber()) {
          size += CodedOutputStream.computeEnumSize(2, act_);
        }
        if (code_ != 0) {
          size += CodedOutputStream.computeInt32Size(3, code_);
        }
        if (!msg_.isEmpty()) {
          size += CodedOutputStream.computeStringSize(4, getMsg());
        }
        if (!data_.isEmpty()) {
          size += CodedOutputStream.computeBytesSize(5, data_);
        }
        if (!uid_.isEmpty()) {
          size += CodedOutputStream.computeStringSize(6, getUid());
        }
        if (!filterAddr_.isEmpty()) {
          size += CodedOutputStream.computeStringSize(7, getFilterAddr());
        }
        memoizedSerializedSize = size;
        return size;
      }

      /**
       * Empty input parses to a message with every field at its default, so code reads as 0 and msg as
       * "".
       */
      public static RspPacket parseFrom(com.google.protobuf.ByteString data)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data);
      }
      public static RspPacket parseFrom(
          com.google.protobuf.ByteString data,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data, extensionRegistry);
      }
      public static RspPacket parseFrom(byte[] data)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data);
      }
      public static RspPacket parseFrom(
          byte[] data,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data, extensionRegistry);
      }
      public static RspPacket parseFrom(java.io.InputStream input)
          throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input);
      }
      public static RspPacket parseFrom(
          java.io.InputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input, extensionRegistry);
      }
      /**
       * Reads a varint length prefix first, then exactly that many bytes.
       */
      public static RspPacket parseDelimitedFrom(java.io.InputStream input)
          throws java.io.IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
      }
      public static RspPacket parseDelimitedFrom(
          java.io.InputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
      }
      public static RspPacket parseFrom(
          com.google.protobuf.CodedInputStream input)
          throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input);
      }
      public static RspPacket parseFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input, extensionRegistry);
      }

      public static Builder newBuilder() {
        // Starts from the shared default instance. The builder copies it before the first change, so
        // the default itself is never altered.
        return (Builder) DEFAULT_INSTANCE.toBuilder();
      }
      public static Builder newBuilder(RspPacket prototype) {
        // Copies only the prototype's non-default fields into a fresh builder.
        return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
      }

      /**
       * <pre>
       * 响应包
       * </pre>
       *
       * Protobuf type {@code im.RspPacket}
       */
      public static final class Builder extends
          com.google.protobuf.GeneratedMessageLite.Builder<
            RspPacket, Builder> implements
          RspPacketOrBuilder {
        // Construct using RspPacket.newBuilder()
        private Builder() {
          super(DEFAULT_INSTANCE);
        }


        /**
         * <pre>
         * seq
         * </pre>
         *
         * <code>int64 seq = 1;</code>
         * @return The seq.
         */
        @java.lang.Override
        public long getSeq() {
          return instance.getSeq();
        }
        /**
         * <pre>
         * seq
         * </pre>
         *
         * <code>int64 seq = 1;</code>
         * @param value The seq to set.
         * @return This builder for chaining.
         */
        public Builder setSeq(long value) {
          // The builder makes its instance its own before changing it, so messages it built earlier
          // keep their values. Every setter and clear below does the same.
          copyOnWrite();
          instance.setSeq(value);
          return this;
        }
        /**
         * <pre>
         * seq
         * </pre>
         *
         * <code>int64 seq = 1;</code>
         * @return This builder for chaining.
         */
        public Builder clearSeq() {
          copyOnWrite();
          instance.clearSeq();
          return this;
        }

        /**
         * <pre>
         * action
         * </pre>
         *
         * <code>.im.ACTION act = 2;</code>
         * @return The enum numeric value on the wire for act.
         */
        @java.lang.Override
        public int getActValue() {
          return instance.getActValue();
        }
        /**
         * <pre>
         * action
         * </pre>
         *
         * <code>.im.ACTION act = 2;</code>
         * @param value The enum numeric value on the wire for act to set.
         * @return This builder for chaining.
         */
        public Builder setActValue(int value) {
          copyOnWrite();
          instance.setActValue(value);
          return this;
        }
        /**
         * <pre>
         * action
         * </pre>
         *
         * <code>.im.ACTION act = 2;</code>
         * @return The act.
         */
        @java.lang.Override
        public ACTION getAct() {
          return instance.getAct();
        }
        /**
         * <pre>
         * action
         * </pre>
         *
         * <code>.im.ACTION act = 2;</code>
         * @param value The act to set.
         * @return This builder for chaining.
         */
        public Builder setAct(ACTION value) {
          copyOnWrite();
          instance.setAct(value);
          return this;
        }
        /**
         * <pre>
         * action
         * </pre>
         *
         * <code>.im.ACTION act = 2;</code>
         * @return This builder for chaining.
         */
        public Builder clearAct() {
          copyOnWrite();
          instance.clearAct();
          return this;
        }

        /**
         * <pre>
         * code
         * </pre>
         *
         * <code>int32 code = 3;</code>
         * @return The code.
         */
        @java.lang.Override
        public int getCode() {
          return instance.getCode();
        }
        /**
         * <pre>
         * code
         * </pre>
         *
         * <code>int32 code = 3;</code>
         * @param value The code to set.
         * @return This builder for chaining.
         */
        public Builder setCode(int value) {
          copyOnWrite();
          instance.setCode(value);
          return this;
        }
        /**
         * <pre>
         * code
         * </pre>
         *
         * <code>int32 code = 3;</code>
         * @return This builder for chaining.
         */
        public Builder clearCode() {
          copyOnWrite();
          instance.clearCode();
          return this;
        }

        /**
         * <pre>
         * msg
         * </pre>
         *
         * <code>string msg = 4;</code>
         * @return The msg.
         */
        @java.lang.Override
        public java.lang.String getMsg() {
          return instance.getMsg();
        }
        /**
         * <pre>
         * msg
         * </pre>
         *
         * <code>string msg = 4;</code>
         * @return The bytes for msg.
         */
        @java.lang.Override
        public com.google.protobuf.ByteString
            getMsgBytes() {
          return instance.getMsgBytes();
        }
        /**
         * <pre>
         * msg
         * </pre>
         *
         * <code>string msg = 4;</code>
         * @param value The msg to set.
         * @return This builder for chaining.
         */
        public Builder setMsg(
            java.lang.String value) {
          copyOnWrite();
          instance.setMsg(value);
          return this;
        }
        /**
         * <pre>
         * msg
         * </pre>
         *
         * <code>string msg = 4;</code>
         * @return This builder for chaining.
         */
        public Builder clearMsg() {
          copyOnWrite();
          instance.clearMsg();
          return this;
        }
        /**
         * <pre>
         * msg
         * </pre>
         *
         * <code>string msg = 4;</code>
         * @param value The bytes for msg to set.
         * @return This builder for chaining.
         */
        public Builder setMsgBytes(
            com.google.protobuf.ByteString value) {
          copyOnWrite();
          instance.setMsgBytes(value);
          return this;
        }

        /**
         * <pre>
         * data
         * </pre>
         *
         * <code>bytes data = 5;</code>
         * @return The data.
         */
        @java.lang.Override
        public com.google.protobuf.ByteString getData() {
          return instance.getData();
        }
        /**
         * <pre>
         * data
         * </pre>
         *
         * <code>bytes data = 5;</code>
         * @param value The data to set.
         * @return This builder for chaining.
         */
        public Builder setData(com.google.protobuf.ByteString value) {
          copyOnWrite();
          instance.setData(value);
          return this;
        }
        /**
         * <pre>
         * data
         * </pre>
         *
         * <code>bytes data = 5;</code>
         * @return This builder for chaining.
         */
        public Builder clearData() {
          copyOnWrite();
          instance.clearData();
          return this;
        }

        /**
         * <pre>
         * uid
         * </pre>
         *
         * <code>string uid = 6;</code>
         * @return The uid.
         */
        @java.lang.Override
        public java.lang.String getUid() {
          return instance.getUid();
        }
        /**
         * <pre>
         * uid
         * </pre>
         *
         * <code>string uid = 6;</code>
         * @return The bytes for uid.
         */
        @java.lang.Override
        public com.google.protobuf.ByteString
            getUidBytes() {
          return instance.getUidBytes();
        }
        /**
         * <pre>
         * uid
         * </pre>
         *
         * <code>string uid = 6;</code>
         * @param value The uid to set.
         * @return This builder for chaining.
         */
        public Builder setUid(
            java.lang.String value) {
          copyOnWrite();
          instance.setUid(value);
          return this;
        }
        /**
         * <pre>
         * uid
         * </pre>
         *
         * <code>string uid = 6;</code>
         * @return This builder for chaining.
         */
        public Builder clearUid() {
          copyOnWrite();
          instance.clearUid();
          return this;
        }
        /**
         * <pre>
         * uid
         * </pre>
         *
         * <code>string uid = 6;</code>
         * @param value The bytes for uid to set.
         * @return This builder for chaining.
         */
        public Builder setUidBytes(
            com.google.protobuf.ByteString value) {
          copyOnWrite();
          instance.setUidBytes(value);
          return this;
        }

        /**
         * <pre>
         * filter_addr
         * </pre>
         *
         * <code>string filter_addr = 7;</code>
         * @return The filterAddr.
         */
        @java.lang.Override
        public java.lang.String getFilterAddr() {
          return instance.getFilterAddr();
        }
        /**
         * <pre>
         * filter_addr
         * </pre>
         *
         * <code>string filter_addr = 7;</code>
         * @return The bytes for filterAddr.
         */
        @java.lang.Override
        public com.google.protobuf.ByteString
            getFilterAddrBytes() {
          return instance.getFilterAddrBytes();
        }
        /**
         * <pre>
         * filter_addr
         * </pre>
         *
         * <code>string filter_addr = 7;</code>
         * @param value The filterAddr to set.
         * @return This builder for chaining.
         */
        public Builder setFilterAddr(
            java.lang.String value) {
          copyOnWrite();
          instance.setFilterAddr(value);
          return this;
        }
        /**
         * <pre>
         * filter_addr
         * </pre>
         *
         * <code>string filter_addr = 7;</code>
         * @return This builder for chaining.
         */
        public Builder clearFilterAddr() {
          copyOnWrite();
          instance.clearFilterAddr();
          return this;
        }
        /**
         * <pre>
         * filter_addr
         * </pre>
         *
         * <code>string filter_addr = 7;</code>
         * @param value The bytes for filterAddr to set.
         * @return This builder for chaining.
         */
        public Builder setFilterAddrBytes(
            com.google.protobuf.ByteString value) {
          copyOnWrite();
          instance.setFilterAddrBytes(value);
          return this;
        }
      }
      /**
       * This is the single entry point the protobuf runtime calls to create, merge and parse messages
       * and to look up the parser. A MethodToInvoke with no case here ends in
       * UnsupportedOperationException.
       */
      @java.lang.Override
      @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
      protected final java.lang.Object dynamicMethod(
          com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
          java.lang.Object arg0, java.lang.Object arg1) {
        switch (method) {
          case NEW_MUTABLE_INSTANCE: {
            return new RspPacket();
          }
          // Returns a non-null instance whatever the fields hold; no field is checked.
          case GET_MEMOIZED_IS_INITIALIZED:
            return (byte) 1;
          case SET_MEMOIZED_IS_INITIALIZED:
            return null;
          case IS_INITIALIZED: {
            return DEFAULT_INSTANCE;
          }
          // There is nothing to freeze: every field is a primitive, a String or a ByteString, and all
          // of these are immutable.
          case MAKE_IMMUTABLE: {
            return null;
          }
          case NEW_BUILDER: {
            return new Builder();
          }
          case VISIT: {
            // Merge the fields set in the other message into this one
            GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
            RspPacket other = (RspPacket) arg1;
            // A field counts as set only when it holds a non-default value. So a zero code or an empty
            // msg in other never overwrites the value here.
            seq_ = visitor.visitLong(seq_ != 0L, seq_, other.seq_ != 0L, other.seq_);
            act_ = visitor.visitInt(act_ != 0, act_, other.act_ != 0, other.act_);
            code_ = visitor.visitInt(code_ != 0, code_, other.code_ != 0, other.code_);
            msg_ = visitor.visitString(!msg_.isEmpty(), msg_,
                !other.msg_.isEmpty(), other.msg_);
            data_ = visitor.visitByteString(data_ != ByteString.EMPTY, data_,
                other.data_ != ByteString.EMPTY, other.data_);
            uid_ = visitor.visitString(!uid_.isEmpty(), uid_,
                !other.uid_.isEmpty(), other.uid_);
            filterAddr_ = visitor.visitString(!filterAddr_.isEmpty(), filterAddr_,
                !other.filterAddr_.isEmpty(), other.filterAddr_);
            return this;
          }
          case MERGE_FROM_STREAM: {
            CodedInputStream input = (CodedInputStream) arg0;
            boolean done = false;
            while (!done) {
              try {
                // A tag packs the field number and the wire type as number * 8 + type. code gives 3 *
                // 8 + 0 = 24. The length-delimited fields use type 2, from msg at 4 * 8 + 2 = 34 up to
                // filter_addr at 7 * 8 + 2 = 58. A tag of 0 means the input is used up.
                int tag = input.readTag();
                switch (tag) {
                  case 0:
                    done = true;
                    break;
                  case 8:
                    seq_ = input.readInt64();
                    break;
                  case 16:
                    act_ = input.readEnum();
                    break;
                  case 24:
                    code_ = input.readInt32();
                    break;
                  case 34:
                    // Strings that are not valid UTF-8 are rejected here, the same check the Bytes
                    // setters make.
                    msg_ = input.readStringRequireUtf8();
                    break;
                  case 42:
                    data_ = input.readBytes();
                    break;
                  case 50:
                    uid_ = input.readStringRequireUtf8();
                    break;
                  case 58:
                    filterAddr_ = input.readStringRequireUtf8();
                    break;
                  // Fields with no case above are skipped and not kept. skipField returns false on an
                  // end-group tag, which also ends the loop.
                  default:
                    if (!input.skipField(tag)) {
                      done = true;
                    }
                    break;
                }
              } catch (InvalidProtocolBufferException e) {
                // Parse errors leave as unchecked exceptions that carry the partly read message. Plain
                // I/O failures are first wrapped as InvalidProtocolBufferException, so the cause is
                // always of that type.
                throw new RuntimeException(e.setUnfinishedMessage(this));
              } catch (IOException e) {
                throw new RuntimeException(
                    new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
              }
            }
          }
          // fall through
          case GET_DEFAULT_INSTANCE: {
            // This is also reached when the parse loop above finishes. The parsed values remain in
            // this object, and the return value is the default instance.
            return DEFAULT_INSTANCE;
          }
          case GET_PARSER: {
            com.google.protobuf.Parser<RspPacket> parser = PARSER;
            // PARSER is volatile, so a thread that sees it non-null also sees a fully built parser.
            // The lock makes sure only one parser is ever created.
            if (parser == null) {
              synchronized (RspPacket.class) {
                parser = PARSER;
                if (parser == null) {
                  parser =
                      new DefaultInstanceBasedParser<RspPacket>(
                          DEFAULT_INSTANCE);
                  PARSER = parser;
                }
              }
            }
            return parser;
        }
        }
        throw new UnsupportedOperationException();
      }


      private static final RspPacket DEFAULT_INSTANCE;
      static {
        // Built once at class load and then frozen. The clear methods and newBuilder read from it, so
        // it must never be changed.
        RspPacket defaultInstance = new RspPacket();
        DEFAULT_INSTANCE = defaultInstance;
        defaultInstance.makeImmutable();
      }

      public static RspPacket getDefaultInstance() {
        return DEFAULT_INSTANCE;
      }

      /**
       * Stays null until the first GET_PARSER request creates it.
       */
      private static volatile com.google.protobuf.Parser<RspPacket> PARSER;

      public static com.google.protobuf.Parser<RspPacket> parser() {
        return DEFAULT_INSTANCE.getParserForType();
      }
    }

    /**
     * A read-only view shared by the packet and its Builder, so code that only reads can take either
     * one. getAct never returns null, because unknown numbers show as UNRECOGNIZED. getCode returns 0
     * and the string getters return "" when the field is unset.
     */
    public interface RspPacketOrBuilder extends
        com.google.protobuf.MessageLiteOrBuilder {

      /**
       * <pre>
       * seq
       * </pre>
       *
       * <code>int64 seq = 1;</code>
       * @return The seq.
       */
      long getSeq();

      /**
       * <pre>
       * action
       * </pre>
       *
       * <code>.im.ACTION act = 2;</code>
       * @return The enum numeric value on the wire for act.
       */
      int getActValue();
      /**
       * <pre>
       * action
       * </pre>
       *
       * <code>.im.ACTION act = 2;</code>
       * @return The act.
       */
      ACTION getAct();

      /**
       * <pre>
       * code
       * </pre>
       *
       * <code>int32 code = 3;</code>
       * @return The code.
       */
      int getCode();

      /**
       * <pre>
       * msg
       * </pre>
       *
       * <code>string msg = 4;</code>
       * @return The msg.
       */
      java.lang.String getMsg();
      /**
       * <pre>
       * msg
       * </pre>
       *
       * <code>string msg = 4;</code>
       * @return The bytes for msg.
       */
      com.google.protobuf.ByteString
          getMsgBytes();

      /**
       * <pre>
       * data
       * </pre>
       *
       * <code>bytes data = 5;</code>
       * @return The data.
       */
      com.google.protobuf.ByteString getData();

      /**
       * <pre>
       * uid
       * </pre>
       *
       * <code>string uid = 6;</code>
       * @return The uid.
       */
      java.lang.String getUid();
      /**
       * <pre>
       * uid
       * </pre>
       *
       * <code>string uid = 6;</code>
       * @return The bytes for uid.
       */
      com.google.protobuf.ByteString
          getUidBytes();

      /**
       * <pre>
       * filter_addr
       * </pre>
       *
       * <code>string filter_addr = 7;</code>
       * @return The filterAddr.
       */
      java.lang.String getFilterAddr();
      /**
       * <pre>
       * filter_addr
       * </pre>
       *
       * <code>string filter_addr = 7;</code>
       * @return The bytes for filterAddr.
       */
      com.google.protobuf.ByteString
          getFilterAddrBytes();
    }
}
