package im;

public final class IMUser$UserContactRspData extends
    com.google.protobuf.GeneratedMessageLite<
        IMUser$UserContactRspData, IMUser$UserContactRspData.Builder> implements
    // @@protoc_insertion_point(message_implements:im.IMUser.UserContactRspData)
    IMUser$UserContactRspDataOrBuilder {
    private IMUser$UserContactRspData() {
      // rows starts as the shared empty list. It is copied only when the first change happens.
      rows_ = emptyProtobufList();
    }
    private int bitField0_;
    public interface RowOrBuilder extends
        // @@protoc_insertion_point(interface_extends:im.IMUser.UserContactRspData.Row)
        com.google.protobuf.MessageLiteOrBuilder {

      /**
       * <pre>
       * 方向
       * </pre>
       *
       * <code>.im.IMPacket.DIRECTION direction = 1;</code>
       */
      int getDirectionValue();
      /**
       * <pre>
       * 方向
       * </pre>
       *
       * <code>.im.IMPacket.DIRECTION direction = 1;</code>
       */
      IMPacket$DIRECTION getDirection();

      /**
       * <pre>
       * 回执
       * </pre>
       *
       * <code>.im.IMPacket.RECEPTION reception = 2;</code>
       */
      int getReceptionValue();
      /**
       * <pre>
       * 回执
       * </pre>
       *
       * <code>.im.IMPacket.RECEPTION reception = 2;</code>
       */
      IMPacket$RECEPTION getReception();

      /**
       * <pre>
       * 接收者
       * </pre>
       *
       * <code>string receiver = 3;</code>
       */
      java.lang.String getReceiver();
      /**
       * <pre>
       * 接收者
       * </pre>
       *
       * <code>string receiver = 3;</code>
       */
      com.google.protobuf.ByteString
          getReceiverBytes();

      /**
       * <pre>
       * 消息uuid
       * </pre>
       *
       * <code>string msg_uuid = 4;</code>
       */
      java.lang.String getMsgUuid();
      /**
       * <pre>
       * 消息uuid
       * </pre>
       *
       * <code>string msg_uuid = 4;</code>
       */
      com.google.protobuf.ByteString
          getMsgUuidBytes();

      /**
       * <code>string msg_type = 5;</code>
       */
      java.lang.String getMsgType();
      /**
       * <code>string msg_type = 5;</code>
       */
      com.google.protobuf.ByteString
          getMsgTypeBytes();

      /**
       * <pre>
       * 消息内容
       * </pre>
       *
       * <code>string msg_payload = 6;</code>
       */
      java.lang.String getMsgPayload();
      /**
       * <pre>
       * 消息内容
       * </pre>
       *
       * <code>string msg_payload = 6;</code>
       */
      com.google.protobuf.ByteString
          getMsgPayloadBytes();

      /**
       * <pre>
       * 时间戳
       * </pre>
       *
       * <code>int64 time = 7;</code>
       */
      long getTime();

      /**
       * <pre>
       * 版本
       * </pre>
       *
       * <code>int64 version = 8;</code>
       */
      long getVersion();

      /**
       * <pre>
       * 消息未读数量
       * </pre>
       *
       * <code>int32 unread_count = 9;</code>
       */
      int getUnreadCount();
    }
    /**
     * Protobuf type {@code im.IMUser.UserContactRspData.Row}
     */
    public  static final class Row extends
        com.google.protobuf.GeneratedMessageLite<
            Row, Row.Builder> implements
        // @@protoc_insertion_point(message_implements:im.IMUser.UserContactRspData.Row)
        RowOrBuilder {
      /**
       * Strings start as "" rather than null. The isEmpty checks in writeTo and VISIT depend on
       * that.
       */
      private Row() {
        msgUuid_ = "";
        msgType_ = "";
        msgPayload_ = "";
        receiver_ = "";
      }
      public static final int DIRECTION_FIELD_NUMBER = 1;
      private int direction_;
      /**
       * <pre>
       * 方向
       * </pre>
       *
       * <code>.im.IMPacket.DIRECTION direction = 1;</code>
       */
      @java.lang.Override
      public int getDirectionValue() {
        return direction_;
      }
      /**
       * <pre>
       * 方向
       * </pre>
       *
       * <code>.im.IMPacket.DIRECTION direction = 1;</code>
       */
      @java.lang.Override
      public IMPacket$DIRECTION getDirection() {
        // forNumber returns null for numbers that have no constant. That null is turned into
        // UNRECOGNIZED, so callers never get null from this getter.
        IMPacket$DIRECTION result = IMPacket$DIRECTION.forNumber(direction_);
        return result == null ? IMPacket$DIRECTION.UNRECOGNIZED : result;
      }
      /**
       * <pre>
       * 方向
       * </pre>
       *
       * <code>.im.IMPacket.DIRECTION direction = 1;</code>
       */
      private void setDirectionValue(int value) {
          // Any int is accepted without checking, including numbers that have no DIRECTION
          // constant.
          direction_ = value;
      }
      /**
       * <pre>
       * 方向
       * </pre>
       *
       * <code>.im.IMPacket.DIRECTION direction = 1;</code>
       */
      private void setDirection(IMPacket$DIRECTION value) {
        // Null is rejected. To clear the field, call clearDirection, which restores 0.
        if (value == null) {
          throw new java.lang.NullPointerException();
        }
        // Only the number is kept, so the field stores the same value whether set by constant or
        // by raw number.
        direction_ = value.getNumber();
      }
      /**
       * <pre>
       * 方向
       * </pre>
       *
       * <code>.im.IMPacket.DIRECTION direction = 1;</code>
       */
      private void clearDirection() {
        direction_ = 0;
      }

      public static final int RECEPTION_FIELD_NUMBER = 2;
      private int reception_;
      /**
       * <pre>
       * 回执
       * </pre>
       *
       * <code>.im.IMPacket.RECEPTION reception = 2;</code>
       */
      @java.lang.Override
      public int getReceptionValue() {
        return reception_;
      }
      /**
       * <pre>
       * 回执
       * </pre>
       *
       * <code>.im.IMPacket.RECEPTION reception = 2;</code>
       */
      @java.lang.Override
      public IMPacket$RECEPTION getReception() {
        // Unknown numbers map to UNRECOGNIZED instead of null.
        IMPacket$RECEPTION result = IMPacket$RECEPTION.forNumber(reception_);
        return result == null ? IMPacket$RECEPTION.UNRECOGNIZED : result;
      }
      /**
       * <pre>
       * 回执
       * </pre>
       *
       * <code>.im.IMPacket.RECEPTION reception = 2;</code>
       */
      private void setReceptionValue(int value) {
          reception_ = value;
      }
      /**
       * <pre>
       * 回执
       * </pre>
       *
       * <code>.im.IMPacket.RECEPTION reception = 2;</code>
       */
      private void setReception(IMPacket$RECEPTION value) {
        if (value == null) {
          throw new java.lang.NullPointerException();
        }
        reception_ = value.getNumber();
      }
      /**
       * <pre>
       * 回执
       * </pre>
       *
       * <code>.im.IMPacket.RECEPTION reception = 2;</code>
       */
      private void clearReception() {
        reception_ = 0;
      }

      public static final int RECEIVER_FIELD_NUMBER = 3;
      private java.lang.String receiver_;
      /**
       * <pre>
       * 接收者
       * </pre>
       *
       * <code>string receiver = 3;</code>
       */
      @java.lang.Override
      public java.lang.String getReceiver() {
        return receiver_;
      }
      /**
       * <pre>
       * 接收者
       * </pre>
       *
       * <code>string receiver = 3;</code>
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getReceiverBytes() {
        // A new UTF-8 byte copy is made on every call. The String is the only stored form.
        return com.google.protobuf.ByteString.copyFromUtf8(receiver_);
      }
      /**
       * <pre>
       * 接收者
       * </pre>
       *
       * <code>string receiver = 3;</code>
       */
      private void setReceiver(
          java.lang.String value) {
        if (value == null) {
    throw new java.lang.NullPointerException();
  }
  
        receiver_ = value;
      }
      /**
       * <pre>
       * 接收者
       * </pre>
       *
       * <code>string receiver = 3;</code>
       */
      private void clearReceiver() {
        
        // Clearing restores the default instance's value, which is "".
        receiver_ = getDefaultInstance().getReceiver();
      }
      /**
       * <pre>
       * 接收者
       * </pre>
       *
       * <code>string receiver = 3;</code>
       */
      private void setReceiverBytes(
          com.google.protobuf.ByteString value) {
        if (value == null) {
          throw new java.lang.NullPointerException();
        }
        // Bytes that are not valid UTF-8 are rejected before they are stored as text.
        checkByteStringIsUtf8(value);
        receiver_ = value.toStringUtf8();
        
      }

      public static final int MSG_UUID_FIELD_NUMBER = 4;
      private java.lang.String msgUuid_;
      /**
       * <pre>
       * 消息uuid
       * </pre>
       *
       * <code>string msg_uuid = 4;</code>
       */
      @java.lang.Override
      public java.lang.String getMsgUuid() {
        return msgUuid_;
      }
      /**
       * <pre>
       * 消息uuid
       * </pre>
       *
       * <code>string msg_uuid = 4;</code>
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getMsgUuidBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(msgUuid_);
      }
      /**
       * <pre>
       * 消息uuid
       * </pre>
       *
       * <code>string msg_uuid = 4;</code>
       */
      private void setMsgUuid(
          java.lang.String value) {
        if (value == null) {
    throw new java.lang.NullPointerException();
  }
  
        msgUuid_ = value;
      }
      /**
       * <pre>
       * 消息uuid
       * </pre>
       *
       * <code>string msg_uuid = 4;</code>
       */
      private void clearMsgUuid() {
        
        msgUuid_ = getDefaultInstance().getMsgUuid();
      }
      /**
       * <pre>
       * 消息uuid
       * </pre>
       *
       * <code>string msg_uuid = 4;</code>
       */
      private void setMsgUuidBytes(
          com.google.protobuf.ByteString value) {
        if (value == null) {
          throw new java.lang.NullPointerException();
        }
        checkByteStringIsUtf8(value);
        msgUuid_ = value.toStringUtf8();
        
      }

      public static final int MSG_TYPE_FIELD_NUMBER = 5;
      private java.lang.String msgType_;
      /**
       * <code>string msg_type = 5;</code>
       */
      @java.lang.Override
      public java.lang.String getMsgType() {
        return msgType_;
      }
      /**
       * <code>string msg_type = 5;</code>
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getMsgTypeBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(msgType_);
      }
      /**
       * <code>string msg_type = 5;</code>
       */
      private void setMsgType(
          java.lang.String value) {
        if (value == null) {
    throw new java.lang.NullPointerException();
  }
  
        msgType_ = value;
      }
      /**
       * <code>string msg_type = 5;</code>
       */
      private void clearMsgType() {
        
        msgType_ = getDefaultInstance().getMsgType();
      }
      /**
       * <code>string msg_type = 5;</code>
       */
      private void setMsgTypeBytes(
          com.google.protobuf.ByteString value) {
        if (value == null) {
          throw new java.lang.NullPointerException();
        }
        checkByteStringIsUtf8(value);
        msgType_ = value.toStringUtf8();
        
      }

      public static final int MSG_PAYLOAD_FIELD_NUMBER = 6;
      private java.lang.String msgPayload_;
      /**
       * <pre>
       * 消息内容
       * </pre>
       *
       * <code>string msg_payload = 6;</code>
       */
      @java.lang.Override
      public java.lang.String getMsgPayload() {
        return msgPayload_;
      }
      /**
       * <pre>
       * 消息内容
       * </pre>
       *
       * <code>string msg_payload = 6;</code>
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getMsgPayloadBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(msgPayload_);
      }
      /**
       * <pre>
       * 消息内容
       * </pre>
       *
       * <code>string msg_payload = 6;</code>
       */
      private void setMsgPayload(
          java.lang.String value) {
        if (value == null) {
    throw new java.lang.NullPointerException();
  }
  
        msgPayload_ = value;
      }
      /**
       * <pre>
       * 消息内容
       * </pre>
       *
       * <code>string msg_payload = 6;</code>
       */
      private void clearMsgPayload() {
        
        msgPayload_ = getDefaultInstance().getMsgPayload();
      }
      /**
       * <pre>
       * 消息内容
       * </pre>
       *
       * <code>string msg_payload = 6;</code>
       */
      private void setMsgPayloadBytes(
          com.google.protobuf.ByteString value) {
        if (value == null) {
          throw new java.lang.NullPointerException();
        }
        checkByteStringIsUtf8(value);
        msgPayload_ = value.toStringUtf8();
        
      }

      public static final int TIME_FIELD_NUMBER = 7;
      private long time_;
      /**
       * <pre>
       * 时间戳
       * </pre>
       *
       * <code>int64 time = 7;</code>
       */
      @java.lang.Override
      public long getTime() {
        return time_;
      }
      /**
       * <pre>
       * 时间戳
       * </pre>
       *
       * <code>int64 time = 7;</code>
       */
      private void setTime(long value) {
      
        time_ = value;
      }
      /**
       * <pre>
       * 时间戳
       * </pre>
       *
       * <code>int64 time = 7;</code>
       */
      private void clearTime() {

        time_ = 0L;
      }

      public static final int VERSION_FIELD_NUMBER = 8;
      private long version_;
      /**
       * <pre>
       * 版本
       * </pre>
       *
       * <code>int64 version = 8;</code>
       */
      @java.lang.Override
      public long getVersion() {
        return version_;
      }
      /**
       * <pre>
       * 版本
       * </pre>
       *
       * <code>int64 version = 8;</code>
       */
      private void setVersion(long value) {
      
        version_ = value;
      }
      /**
       * <pre>
       * 版本
       * </pre>
       *
       * <code>int64 version = 8;</code>
       */
      private void clearVersion() {

        version_ = 0L;
      }

      public static final int UNREAD_COUNT_FIELD_NUMBER = 9;
      private int unreadCount_;
      /**
       * <pre>
       * 消息未读数量
       * </pre>
       *
       * <code>int32 unread_count = 9;</code>
       */
      @java.lang.Override
      public int getUnreadCount() {
        return unreadCount_;
      }
      /**
       * <pre>
       * 消息未读数量
       * </pre>
       *
       * <code>int32 unread_count = 9;</code>
       */
      private void setUnreadCount(int value) {
      
        unreadCount_ = value;
      }
      /**
       * <pre>
       * 消息未读数量
       * </pre>
       *
       * <code>int32 unread_count = 9;</code>
       */
      private void clearUnreadCount() {

        unreadCount_ = 0;
      }

      @java.lang.Override
      public void writeTo(com.google.protobuf.CodedOutputStream output)
          throws java.io.IOException {
        // Enum fields equal to their NULL constant are left out of the output. A reader therefore
        // cannot tell an unset direction from one explicitly set to DIRECTION_NULL.
        if (direction_ != IMPacket$DIRECTION.DIRECTION_NULL.getNumber()) {
          output.writeEnum(1, direction_);
        }
        if (reception_ != IMPacket$RECEPTION.RECEPTION_NULL.getNumber()) {
          output.writeEnum(2, reception_);
        }
        // An empty string is not written. Parsing the result gives "" back, not null, because the
        // constructor starts every string at "".
        if (!receiver_.isEmpty()) {
          output.writeString(3, getReceiver());
        }
        if (!msgUuid_.isEmpty()) {
          output.writeString(4, getMsgUuid());
        }
        if (!msgType_.isEmpty()) {
          output.writeString(5, getMsgType());
        }
        if (!msgPayload_.isEmpty()) {
          output.writeString(6, getMsgPayload());
        }
        // Zero is the default for time, so a zero timestamp is omitted and reads back as 0.
        if (time_ != 0L) {
          output.writeInt64(7, time_);
        }
        if (version_ != 0L) {
          output.writeInt64(8, version_);
        }
        if (unreadCount_ != 0) {
          output.writeInt32(9, unreadCount_);
        }
      }

      @java.lang.Override
      public int getSerializedSize() {
        // The size is cached, with -1 meaning not yet computed. This relies on the message not
        // changing once built. A later change through the private setters would leave a stale
        // size.
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        // Each check here must match the one in writeTo. Otherwise the computed size and the
        // written bytes disagree, which breaks length-prefixed output.
        if (direction_ != IMPacket$DIRECTION.DIRECTION_NULL.getNumber()) {
          size += com.google.protobuf.CodedOutputStream
            .computeEnumSize(1, direction_);
        }
        if (reception_ != IMPacket$RECEPTION.RECEPTION_NULL.getNumber()) {
          size += com.google.protobuf.CodedOutputStream
            .computeEnumSize(2, reception_);
        }
        if (!receiver_.isEmpty()) {
          size += com.google.protobuf.CodedOutputStream
            .computeStringSize(3, getReceiver());
        }
        if (!msgUuid_.isEmpty()) {
          size += com.google.protobuf.CodedOutputStream
            .computeStringSize(4, getMsgUuid());
        }
        if (!msgType_.isEmpty()) {
          size += com.google.protobuf.CodedOutputStream
            .computeStringSize(5, getMsgType());
        }
        if (!msgPayload_.isEmpty()) {
          size += com.google.protobuf.CodedOutputStream
            .computeStringSize(6, getMsgPayload());
        }
        if (time_ != 0L) {
          size += com.google.protobuf.CodedOutputStream
            .computeInt64Size(7, time_);
        }
        if (version_ != 0L) {
          size += com.google.protobuf.CodedOutputStream
            .computeInt64Size(8, version_);
        }
        if (unreadCount_ != 0) {
          size += com.google.protobuf.CodedOutputStream
            .computeInt32Size(9, unreadCount_);
        }
        memoizedSerializedSize = size;
        return size;
      }

      public static IMUser$UserContactRspData.Row parseFrom(
          com.google.protobuf.ByteString data)
          throws com.google.protobuf.InvalidProtocolBufferException {
        // Parsing starts from the default instance. Fields missing from the data keep their
        // defaults.
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data);
      }
      public static IMUser$UserContactRspData.Row parseFrom(
          com.google.protobuf.ByteString data,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data, extensionRegistry);
      }
      public static IMUser$UserContactRspData.Row parseFrom(byte[] data)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data);
      }
      public static IMUser$UserContactRspData.Row parseFrom(
          byte[] data,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data, extensionRegistry);
      }
      public static IMUser$UserContactRspData.Row parseFrom(java.io.InputStream input)
          throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input);
      }
      public static IMUser$UserContactRspData.Row parseFrom(
          java.io.InputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input, extensionRegistry);
      }
      public static IMUser$UserContactRspData.Row parseDelimitedFrom(java.io.InputStream input)
          throws java.io.IOException {
        // This reads a length prefix first and then exactly that many bytes as one Row.
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
      }
      public static IMUser$UserContactRspData.Row parseDelimitedFrom(
          java.io.InputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
      }
      public static IMUser$UserContactRspData.Row parseFrom(
          com.google.protobuf.CodedInputStream input)
          throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input);
      }
      public static IMUser$UserContactRspData.Row parseFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input, extensionRegistry);
      }

      public static Builder newBuilder() {
        // Every builder starts from a copy of the frozen default instance.
        return DEFAULT_INSTANCE.toBuilder();
      }
      public static Builder newBuilder(IMUser$UserContactRspData.Row prototype) {
        // The fields of the prototype that are not default are merged onto an empty message. Zero
        // and empty values in the prototype are therefore not copied.
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
      }

      /**
       * Protobuf type {@code im.IMUser.UserContactRspData.Row}
       */
      public static final class Builder extends
          com.google.protobuf.GeneratedMessageLite.Builder<
            IMUser$UserContactRspData.Row, Builder> implements
          // @@protoc_insertion_point(builder_implements:im.IMUser.UserContactRspData.Row)
          IMUser$UserContactRspData.RowOrBuilder {
        private Builder() {
          // The builder wraps the default instance until its first write triggers a copy.
          super(DEFAULT_INSTANCE);
        }


        /**
         * <pre>
         * 方向
         * </pre>
         *
         * <code>.im.IMPacket.DIRECTION direction = 1;</code>
         */
        @java.lang.Override
        public int getDirectionValue() {
          return instance.getDirectionValue();
        }
        /**
         * <pre>
         * 方向
         * </pre>
         *
         * <code>.im.IMPacket.DIRECTION direction = 1;</code>
         */
        public Builder setDirectionValue(int value) {
          // copyOnWrite copies the instance before it is changed. A message already returned by
          // build() therefore keeps its old value.
          copyOnWrite();
          instance.setDirectionValue(value);
          return this;
        }
        /**
         * <pre>
         * 方向
         * </pre>
         *
         * <code>.im.IMPacket.DIRECTION direction = 1;</code>
         */
        @java.lang.Override
        public IMPacket$DIRECTION getDirection() {
          return instance.getDirection();
        }
        /**
         * <pre>
         * 方向
         * </pre>
         *
         * <code>.im.IMPacket.DIRECTION direction = 1;</code>
         */
        public Builder setDirection(IMPacket$DIRECTION value) {
          copyOnWrite();
          instance.setDirection(value);
          return this;
        }
        /**
         * <pre>
         * 方向
         * </pre>
         *
         * <code>.im.IMPacket.DIRECTION direction = 1;</code>
         */
        public Builder clearDirection() {
          copyOnWrite();
          instance.clearDirection();
          return this;
        }

        /**
         * <pre>
         * 回执
         * </pre>
         *
         * <code>.im.IMPacket.RECEPTION reception = 2;</code>
         */
        @java.lang.Override
        public int getReceptionValue() {
          return instance.getReceptionValue();
        }
        /**
         * <pre>
         * 回执
         * </pre>
         *
         * <code>.im.IMPacket.RECEPTION reception = 2;</code>
         */
        public Builder setReceptionValue(int value) {
          copyOnWrite();
          instance.setReceptionValue(value);
          return this;
        }
        /**
         * <pre>
         * 回执
         * </pre>
         *
         * <code>.im.IMPacket.RECEPTION reception = 2;</code>
         */
        @java.lang.Override
        public IMPacket$RECEPTION getReception() {
          return instance.getReception();
        }
        /**
         * <pre>
         * 回执
         * </pre>
         *
         * <code>.im.IMPacket.RECEPTION reception = 2;</code>
         */
        public Builder setReception(IMPacket$RECEPTION value) {
          copyOnWrite();
          instance.setReception(value);
          return this;
        }
        /**
         * <pre>
         * 回执
         * </pre>
         *
         * <code>.im.IMPacket.RECEPTION reception = 2;</code>
         */
        public Builder clearReception() {
          copyOnWrite();
          instance.clearReception();
          return this;
        }

        /**
         * <pre>
         * 接收者
         * </pre>
         *
         * <code>string receiver = 3;</code>
         */
        @java.lang.Override
        public java.lang.String getReceiver() {
          return instance.getReceiver();
        }
        /**
         * <pre>
         * 接收者
         * </pre>
         *
         * <code>string receiver = 3;</code>
         */
        @java.lang.Override
        public com.google.protobuf.ByteString
            getReceiverBytes() {
          return instance.getReceiverBytes();
        }
        /**
         * <pre>
         * 接收者
         * </pre>
         *
         * <code>string receiver = 3;</code>
         */
        public Builder setReceiver(
            java.lang.String value) {
          copyOnWrite();
          instance.setReceiver(value);
          return this;
        }
        /**
         * <pre>
         * 接收者
         * </pre>
         *
         * <code>string receiver = 3;</code>
         */
        public Builder clearReceiver() {
          copyOnWrite();
          instance.clearReceiver();
          return this;
        }
        /**
         * <pre>
         * 接收者
         * </pre>
         *
         * <code>string receiver = 3;</code>
         */
        public Builder setReceiverBytes(
            com.google.protobuf.ByteString value) {
          copyOnWrite();
          instance.setReceiverBytes(value);
          return this;
        }

        /**
         * <pre>
         * 消息uuid
         * </pre>
         *
         * <code>string msg_uuid = 4;</code>
         */
        @java.lang.Override
        public java.lang.String getMsgUuid() {
          return instance.getMsgUuid();
        }
        /**
         * <pre>
         * 消息uuid
         * </pre>
         *
         * <code>string msg_uuid = 4;</code>
         */
        @java.lang.Override
        public com.google.protobuf.ByteString
            getMsgUuidBytes() {
          return instance.getMsgUuidBytes();
        }
        /**
         * <pre>
         * 消息uuid
         * </pre>
         *
         * <code>string msg_uuid = 4;</code>
         */
        public Builder setMsgUuid(
            java.lang.String value) {
          copyOnWrite();
          instance.setMsgUuid(value);
          return this;
        }
        /**
         * <pre>
         * 消息uuid
         * </pre>
         *
         * <code>string msg_uuid = 4;</code>
         */
        public Builder clearMsgUuid() {
          copyOnWrite();
          instance.clearMsgUuid();
          return this;
        }
        /**
         * <pre>
         * 消息uuid
         * </pre>
         *
         * <code>string msg_uuid = 4;</code>
         */
        public Builder setMsgUuidBytes(
            com.google.protobuf.ByteString value) {
          copyOnWrite();
          instance.setMsgUuidBytes(value);
          return this;
        }

        /**
         * <code>string msg_type = 5;</code>
         */
        @java.lang.Override
        public java.lang.String getMsgType() {
          return instance.getMsgType();
        }
        /**
         * <code>string msg_type = 5;</code>
         */
        @java.lang.Override
        public com.google.protobuf.ByteString
            getMsgTypeBytes() {
          return instance.getMsgTypeBytes();
        }
        /**
         * <code>string msg_type = 5;</code>
         */
        public Builder setMsgType(
            java.lang.String value) {
          copyOnWrite();
          instance.setMsgType(value);
          return this;
        }
        /**
         * <code>string msg_type = 5;</code>
         */
        public Builder clearMsgType() {
          copyOnWrite();
          instance.clearMsgType();
          return this;
        }
        /**
         * <code>string msg_type = 5;</code>
         */
        public Builder setMsgTypeBytes(
            com.google.protobuf.ByteString value) {
          copyOnWrite();
          instance.setMsgTypeBytes(value);
          return this;
        }

        /**
         * <pre>
         * 消息内容
         * </pre>
         *
         * <code>string msg_payload = 6;</code>
         */
        @java.lang.Override
        public java.lang.String getMsgPayload() {
          return instance.getMsgPayload();
        }
        /**
         * <pre>
         * 消息内容
         * </pre>
         *
         * <code>string msg_payload = 6;</code>
         */
        @java.lang.Override
        public com.google.protobuf.ByteString
            getMsgPayloadBytes() {
          return instance.getMsgPayloadBytes();
        }
        /**
         * <pre>
         * 消息内容
         * </pre>
         *
         * <code>string msg_payload = 6;</code>
         */
        public Builder setMsgPayload(
            java.lang.String value) {
          copyOnWrite();
          instance.setMsgPayload(value);
          return this;
        }
        /**
         * <pre>
         * 消息内容
         * </pre>
         *
         * <code>string msg_payload = 6;</code>
         */
        public Builder clearMsgPayload() {
          copyOnWrite();
          instance.clearMsgPayload();
          return this;
        }
        /**
         * <pre>
         * 消息内容
         * </pre>
         *
         * <code>string msg_payload = 6;</code>
         */
        public Builder setMsgPayloadBytes(
            com.google.protobuf.ByteString value) {
          copyOnWrite();
          instance.setMsgPayloadBytes(value);
          return this;
        }

        /**
         * <pre>
         * 时间戳
         * </pre>
         *
         * <code>int64 time = 7;</code>
         */
        @java.lang.Override
        public long getTime() {
          return instance.getTime();
        }
        /**
         * <pre>
         * 时间戳
         * </pre>
         *
         * <code>int64 time = 7;</code>
         */
        public Builder setTime(long value) {
          copyOnWrite();
          instance.setTime(value);
          return this;
        }
        /**
         * <pre>
         * 时间戳
         * </pre>
         *
         * <code>int64 time = 7;</code>
         */
        public Builder clearTime() {
          copyOnWrite();
          instance.clearTime();
          return this;
        }

        /**
         * <pre>
         * 版本
         * </pre>
         *
         * <code>int64 version = 8;</code>
         */
        @java.lang.Override
        public long getVersion() {
          return instance.getVersion();
        }
        /**
         * <pre>
         * 版本
         * </pre>
         *
         * <code>int64 version = 8;</code>
         */
        public Builder setVersion(long value) {
          copyOnWrite();
          instance.setVersion(value);
          return this;
        }
        /**
         * <pre>
         * 版本
         * </pre>
         *
         * <code>int64 version = 8;</code>
         */
        public Builder clearVersion() {
          copyOnWrite();
          instance.clearVersion();
          return this;
        }

        /**
         * <pre>
         * 消息未读数量
         * </pre>
         *
         * <code>int32 unread_count = 9;</code>
         */
        @java.lang.Override
        public int getUnreadCount() {
          return instance.getUnreadCount();
        }
        /**
         * <pre>
         * 消息未读数量
         * </pre>
         *
         * <code>int32 unread_count = 9;</code>
         */
        public Builder setUnreadCount(int value) {
          copyOnWrite();
          instance.setUnreadCount(value);
          return this;
        }
        /**
         * <pre>
         * 消息未读数量
         * </pre>
         *
         * <code>int32 unread_count = 9;</code>
         */
        public Builder clearUnreadCount() {
          copyOnWrite();
          instance.clearUnreadCount();
          return this;
        }

        // @@protoc_insertion_point(builder_scope:im.IMUser.UserContactRspData.Row)
      }
      @java.lang.Override
      @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
      protected final java.lang.Object dynamicMethod(
          com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
          java.lang.Object arg0, java.lang.Object arg1) {
        switch (method) {
          case NEW_MUTABLE_INSTANCE: {
            return new IMUser$UserContactRspData.Row();
          }
          // A Row has no required fields, so the default instance is returned as the initialized
          // marker.
          case GET_MEMOIZED_IS_INITIALIZED:
            return (byte) 1;
          case SET_MEMOIZED_IS_INITIALIZED:
            return null;
          case IS_INITIALIZED: {
            return DEFAULT_INSTANCE;
          }
          // All Row fields are primitives or Strings, so there is nothing further to freeze.
          case MAKE_IMMUTABLE: {
            return null;
          }
          case NEW_BUILDER: {
            return new Builder();
          }
          case VISIT: {
            Visitor visitor = (Visitor) arg0;
            IMUser$UserContactRspData.Row other = (IMUser$UserContactRspData.Row) arg1;
            // For each scalar field, the flags tell the visitor whether a side holds a non-default
            // value. In a merge, a zero or empty value in the other message does not overwrite a
            // value set here.
            direction_ = visitor.visitInt(direction_ != 0,
                direction_, other.direction_ != 0, other.direction_);
            reception_ = visitor.visitInt(reception_ != 0,
                reception_, other.reception_ != 0, other.reception_);
            receiver_ = visitor.visitString(!receiver_.isEmpty(), receiver_,
                !other.receiver_.isEmpty(), other.receiver_);
            msgUuid_ = visitor.visitString(!msgUuid_.isEmpty(), msgUuid_,
                !other.msgUuid_.isEmpty(), other.msgUuid_);
            msgType_ = visitor.visitString(!msgType_.isEmpty(), msgType_,
                !other.msgType_.isEmpty(), other.msgType_);
            msgPayload_ = visitor.visitString(!msgPayload_.isEmpty(), msgPayload_,
                !other.msgPayload_.isEmpty(), other.msgPayload_);
            time_ = visitor.visitLong(time_ != 0L,
                time_, other.time_ != 0L, other.time_);
            version_ = visitor.visitLong(version_ != 0L,
                version_, other.version_ != 0L, other.version_);
            unreadCount_ = visitor.visitInt(unreadCount_ != 0,
                unreadCount_, other.unreadCount_ != 0, other.unreadCount_);
            return this;
          }
          // This case has no return of its own. When the loop ends, control falls through into
          // GET_DEFAULT_INSTANCE, which is why the method suppresses "fallthrough" warnings. The
          // fallthrough is harmless as long as that next case only returns a value.
          case MERGE_FROM_STREAM: {
            com.google.protobuf.CodedInputStream input =
                (com.google.protobuf.CodedInputStream) arg0;
            com.google.protobuf.ExtensionRegistryLite extensionRegistry =
                (com.google.protobuf.ExtensionRegistryLite) arg1;
            try {
              boolean done = false;
              while (!done) {
                // A tag packs the field number and the wire type as (field << 3) | type. For
                // example, direction is field 1 with varint type 0, giving tag 8. Receiver is
                // field 3 with length-delimited type 2, giving 3*8+2 = 26.
                int tag = input.readTag();
                switch (tag) {
                  // A tag of 0 means the input has ended, so the loop stops.
                  case 0:
                    done = true;
                    break;
                  // Unknown fields are skipped rather than rejected. An end-group tag makes
                  // skipField return false, which also stops the loop. The default branch is
                  // placed first, but switch matching does not depend on the order of cases.
                  default: {
                    if (!input.skipField(tag)) {
                      done = true;
                    }
                    break;
                  }
                  case 8: {
                    // The raw number is stored even when it names no known DIRECTION constant.
                    // getDirection then maps such a value to UNRECOGNIZED, while getDirectionValue
                    // still returns the number.
                    direction_ = input.readEnum();

                    break;
                  }
                  case 16: {
                    reception_ = input.readEnum();

                    break;
                  }
                  case 26: {
                    // Strings must be valid UTF-8 here. Invalid bytes make the read throw instead
                    // of being stored.
                    java.lang.String s = input.readStringRequireUtf8();

                    receiver_ = s;
                    break;
                  }
                  case 34: {
                    java.lang.String s = input.readStringRequireUtf8();

                    msgUuid_ = s;
                    break;
                  }
                  case 42: {
                    java.lang.String s = input.readStringRequireUtf8();

                    msgType_ = s;
                    break;
                  }
                  case 50: {
                    java.lang.String s = input.readStringRequireUtf8();

                    msgPayload_ = s;
                    break;
                  }
                  // Tag 56 is field 7 as a varint (7*8+0). A repeated occurrence of a scalar field
                  // overwrites the earlier value, so the last one read wins.
                  case 56: {

                    time_ = input.readInt64();
                    break;
                  }
                  case 64: {

                    version_ = input.readInt64();
                    break;
                  }
                  case 72: {

                    unreadCount_ = input.readInt32();
                    break;
                  }
                }
              }
            } catch (com.google.protobuf.InvalidProtocolBufferException e) {
              // A malformed stream surfaces here as a RuntimeException wrapping the parse error.
              // The error carries this partly filled Row, so fields read before the failure stay
              // on it.
              throw new RuntimeException(e.setUnfinishedMessage(this));
            } catch (java.io.IOException e) {
              // Any other I/O failure is rewrapped as an InvalidProtocolBufferException with only
              // its message kept. The partly read Row is attached, so callers see one error type
              // for every stream problem.
              throw new RuntimeException(
                  new com.google.protobuf.InvalidProtocolBufferException(
                      e.getMessage()).setUnfinishedMessage(this));
            }
          }
          case GET_DEFAULT_INSTANCE: {
            return DEFAULT_INSTANCE;
          }
          case GET_PARSER: {
            // This is double-checked lazy creation. PARSER is volatile, so a parser built under
            // the lock is visible to other threads. The second read inside the lock keeps two
            // threads from each building one.
            com.google.protobuf.Parser<IMUser$UserContactRspData.Row> parser = PARSER;
            if (parser == null) {
              synchronized (IMUser$UserContactRspData.Row.class) {
                parser = PARSER;
                if (parser == null) {
                  parser =
                      new DefaultInstanceBasedParser<IMUser$UserContactRspData.Row>(
                          DEFAULT_INSTANCE);
                  PARSER = parser;
                }
              }
            }
            return parser;
          }
      }
      // This is reached only for a method kind that none of the cases handle.
      throw new UnsupportedOperationException();
    }


      // @@protoc_insertion_point(class_scope:im.IMUser.UserContactRspData.Row)
      private static final IMUser$UserContactRspData.Row DEFAULT_INSTANCE;
      static {
        // The default instance is frozen once in the static block. Parsers and builders start from
        // it, so it must never change after this point.
        Row defaultInstance = new Row();
        DEFAULT_INSTANCE = defaultInstance;
        // After this call the default instance rejects changes. Builders therefore always copy it
        // before writing.
        DEFAULT_INSTANCE.makeImmutable();
      }

      public static IMUser$UserContactRspData.Row getDefaultInstance() {
        return DEFAULT_INSTANCE;
      }

      private static volatile com.google.protobuf.Parser<IMUser$UserContactRspData.Row> PARSER;

      public static com.google.protobuf.Parser<Row> parser() {
        // This uses the parser that is lazily created in dynamicMethod.
        return DEFAULT_INSTANCE.getParserForType();
      }
    }

    public static final int PAGE_FIELD_NUMBER = 1;
    private int page_;
    /**
     * <pre>
     * 当前第几页
     * </pre>
     *
     * <code>int32 page = 1;</code>
     */
    @java.lang.Override
    public int getPage() {
      return page_;
    }
    /**
     * <pre>
     * 当前第几页
     * </pre>
     *
     * <code>int32 page = 1;</code>
     */
    private void setPage(int value) {
      
      page_ = value;
    }
    /**
     * <pre>
     * 当前第几页
     * </pre>
     *
     * <code>int32 page = 1;</code>
     */
    private void clearPage() {
    
      page_ = 0;
    }

    public static final int PAGE_SIZE_FIELD_NUMBER = 2;
    private int pageSize_;
    /**
     * <pre>
     * 每页数量
     * </pre>
     *
     * <code>int32 page_size = 2;</code>
     */
    @java.lang.Override
    public int getPageSize() {
      return pageSize_;
    }
    /**
     * <pre>
     * 每页数量
     * </pre>
     *
     * <code>int32 page_size = 2;</code>
     */
    private void setPageSize(int value) {
      
      pageSize_ = value;
    }
    /**
     * <pre>
     * 每页数量
     * </pre>
     *
     * <code>int32 page_size = 2;</code>
     */
    private void clearPageSize() {
    
      pageSize_ = 0;
    }

    public static final int TOTAL_FIELD_NUMBER = 3;
    private int total_;
    /**
     * <pre>
     * 总数量
     * </pre>
     *
     * <code>int32 total = 3;</code>
     */
    @java.lang.Override
    public int getTotal() {
      return total_;
    }
    /**
     * <pre>
     * 总数量
     * </pre>
     *
     * <code>int32 total = 3;</code>
     */
    private void setTotal(int value) {
      
      total_ = value;
    }
    /**
     * <pre>
     * 总数量
     * </pre>
     *
     * <code>int32 total = 3;</code>
     */
    private void clearTotal() {
    
      total_ = 0;
    }

    public static final int ROWS_FIELD_NUMBER = 4;
    private com.google.protobuf.Internal.ProtobufList<IMUser$UserContactRspData.Row> rows_;
    /**
     * <pre>
     * 每页结果
     * </pre>
     *
     * <code>repeated .im.IMUser.UserContactRspData.Row rows = 4;</code>
     */
    @java.lang.Override
    public java.util.List<IMUser$UserContactRspData.Row> getRowsList() {
      // This returns the stored list itself. After build() that list is frozen, so callers cannot
      // change it.
      return rows_;
    }
    /**
     * <pre>
     * 每页结果
     * </pre>
     *
     * <code>repeated .im.IMUser.UserContactRspData.Row rows = 4;</code>
     */
    public java.util.List<? extends IMUser$UserContactRspData.RowOrBuilder>
        getRowsOrBuilderList() {
      return rows_;
    }
    /**
     * <pre>
     * 每页结果
     * </pre>
     *
     * <code>repeated .im.IMUser.UserContactRspData.Row rows = 4;</code>
     */
    @java.lang.Override
    public int getRowsCount() {
      return rows_.size();
    }
    /**
     * <pre>
     * 每页结果
     * </pre>
     *
     * <code>repeated .im.IMUser.UserContactRspData.Row rows = 4;</code>
     */
    @java.lang.Override
    public IMUser$UserContactRspData.Row getRows(int index) {
      // The index must be in range, or the list throws.
      return rows_.get(index);
    }
    /**
     * <pre>
     * 每页结果
     * </pre>
     *
     * <code>repeated .im.IMUser.UserContactRspData.Row rows = 4;</code>
     */
    public IMUser$UserContactRspData.RowOrBuilder getRowsOrBuilder(
        int index) {
      return rows_.get(index);
    }
    /**
     * The list is copied only when it is not already modifiable. This keeps lists shared with
     * frozen messages from being changed.
     */
    private void ensureRowsIsMutable() {
      if (!rows_.isModifiable()) {
        rows_ =
            com.google.protobuf.GeneratedMessageLite.mutableCopy(rows_);
       }
    }

    /**
     * <pre>
     * 每页结果
     * </pre>
     *
     * <code>repeated .im.IMUser.UserContactRspData.Row rows = 4;</code>
     */
    private void setRows(
        int index, IMUser$UserContactRspData.Row value) {
      // Null rows are refused, so the list never holds null.
      if (value == null) {
        throw new NullPointerException();
      }
      ensureRowsIsMutable();
      rows_.set(index, value);
    }
    /**
     * <pre>
     * 每页结果
     * </pre>
     *
     * <code>repeated .im.IMUser.UserContactRspData.Row rows = 4;</code>
     */
    private void setRows(
        int index, IMUser$UserContactRspData.Row.Builder builderForValue) {
      // The builder is built at call time. Later changes to that builder do not affect the stored
      // row.
      ensureRowsIsMutable();
      rows_.set(index, builderForValue.build());
    }
    /**
     * <pre>
     * 每页结果
     * </pre>
     *
     * <code>repeated .im.IMUser.UserContactRspData.Row rows = 4;</code>
     */
    private void addRows(IMUser$UserContactRspData.Row value) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureRowsIsMutable();
      rows_.add(value);
    }
    /**
     * <pre>
     * 每页结果
     * </pre>
     *
     * <code>repeated .im.IMUser.UserContactRspData.Row rows = 4;</code>
     */
    private void addRows(
        int index, IMUser$UserContactRspData.Row value) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureRowsIsMutable();
      rows_.add(index, value);
    }
    /**
     * <pre>
     * 每页结果
     * </pre>
     *
     * <code>repeated .im.IMUser.UserContactRspData.Row rows = 4;</code>
     */
    private void addRows(
        IMUser$UserContactRspData.Row.Builder builderForValue) {
      ensureRowsIsMutable();
      rows_.add(builderForValue.build());
    }
    /**
     * <pre>
     * 每页结果
     * </pre>
     *
     * <code>repeated .im.IMUser.UserContactRspData.Row rows = 4;</code>
     */
    private void addRows(
        int index, IMUser$UserContactRspData.Row.Builder builderForValue) {
      ensureRowsIsMutable();
      rows_.add(index, builderForValue.build());
    }
    /**
     * <pre>
     * 每页结果
     * </pre>
     *
     * <code>repeated .im.IMUser.UserContactRspData.Row rows = 4;</code>
     */
    private void addAllRows(
        java.lang.Iterable<? extends IMUser$UserContactRspData.Row> values) {
      ensureRowsIsMutable();
      // The values are appended in iteration order after the existing rows.
      com.google.protobuf.AbstractMessageLite.addAll(
          values, rows_);
    }
    /**
     * <pre>
     * 每页结果
     * </pre>
     *
     * <code>repeated .im.IMUser.UserContactRspData.Row rows = 4;</code>
     */
    private void clearRows() {
      // The list is replaced by the shared empty list rather than emptied, so a list held by
      // another message is left as it was.
      rows_ = emptyProtobufList();
    }
    /**
     * <pre>
     * 每页结果
     * </pre>
     *
     * <code>repeated .im.IMUser.UserContactRspData.Row rows = 4;</code>
     */
    private void removeRows(int index) {
      // The index must be within 0 to size-1, or the list throws.
      ensureRowsIsMutable();
      rows_.remove(index);
    }

    @java.lang.Override
    public void writeTo(com.google.protobuf.CodedOutputStream output)
        throws java.io.IOException {
      // Zero values of page, page size and total are omitted. A reader sees 0 for them either way.
      if (page_ != 0) {
        output.writeInt32(1, page_);
      }
      if (pageSize_ != 0) {
        output.writeInt32(2, pageSize_);
      }
      if (total_ != 0) {
        output.writeInt32(3, total_);
      }
      // Rows are written in list order, one length-delimited field 4 entry each. An empty list
      // writes nothing.
      for (int i = 0; i < rows_.size(); i++) {
        output.writeMessage(4, rows_.get(i));
      }
    }

    @java.lang.Override
    public int getSerializedSize() {
      // The cached size is reused once computed. This is only valid because a built message is not
      // modified afterwards.
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (page_ != 0) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(1, page_);
      }
      if (pageSize_ != 0) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(2, pageSize_);
      }
      if (total_ != 0) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(3, total_);
      }
      // Each row adds its tag, its length prefix and its own serialized size.
      for (int i = 0; i < rows_.size(); i++) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(4, rows_.get(i));
      }
      memoizedSerializedSize = size;
      return size;
    }

    public static IMUser$UserContactRspData parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      // Fields missing from the data keep their defaults: page, page size and total read as 0, and
      // rows as an empty list.
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static IMUser$UserContactRspData parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static IMUser$UserContactRspData parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static IMUser$UserContactRspData parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static IMUser$UserContactRspData parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static IMUser$UserContactRspData parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static IMUser$UserContactRspData parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      // This reads a length prefix first and then exactly that many bytes as one message.
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static IMUser$UserContactRspData parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static IMUser$UserContactRspData parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static IMUser$UserContactRspData parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      // Every builder starts from a copy of the frozen default instance.
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(IMUser$UserContactRspData prototype) {
      // This merges onto an empty message, so rows from the prototype are appended in their order.
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Protobuf type {@code im.IMUser.UserContactRspData}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          IMUser$UserContactRspData, Builder> implements
        // @@protoc_insertion_point(builder_implements:im.IMUser.UserContactRspData)
        IMUser$UserContactRspDataOrBuilder {
      private Builder() {
        // The builder wraps the default instance until its first write triggers a copy.
        super(DEFAULT_INSTANCE);
      }


      /**
       * <pre>
       * 当前第几页
       * </pre>
       *
       * <code>int32 page = 1;</code>
       */
      @java.lang.Override
      public int getPage() {
        return instance.getPage();
      }
      /**
       * <pre>
       * 当前第几页
       * </pre>
       *
       * <code>int32 page = 1;</code>
       */
      public Builder setPage(int value) {
        copyOnWrite();
        instance.setPage(value);
        return this;
      }
      /**
       * <pre>
       * 当前第几页
       * </pre>
       *
       * <code>int32 page = 1;</code>
       */
      public Builder clearPage() {
        copyOnWrite();
        instance.clearPage();
        return this;
      }

      /**
       * <pre>
       * 每页数量
       * </pre>
       *
       * <code>int32 page_size = 2;</code>
       */
      @java.lang.Override
      public int getPageSize() {
        return instance.getPageSize();
      }
      /**
       * <pre>
       * 每页数量
       * </pre>
       *
       * <code>int32 page_size = 2;</code>
       */
      public Builder setPageSize(int value) {
        copyOnWrite();
        instance.setPageSize(value);
        return this;
      }
      /**
       * <pre>
       * 每页数量
       * </pre>
       *
       * <code>int32 page_size = 2;</code>
       */
      public Builder clearPageSize() {
        copyOnWrite();
        instance.clearPageSize();
        return this;
      }

      /**
       * <pre>
       * 总数量
       * </pre>
       *
       * <code>int32 total = 3;</code>
       */
      @java.lang.Override
      public int getTotal() {
        return instance.getTotal();
      }
      /**
       * <pre>
       * 总数量
       * </pre>
       *
       * <code>int32 total = 3;</code>
       */
      public Builder setTotal(int value) {
        copyOnWrite();
        instance.setTotal(value);
        return this;
      }
      /**
       * <pre>
       * 总数量
       * </pre>
       *
       * <code>int32 total = 3;</code>
       */
      public Builder clearTotal() {
        copyOnWrite();
        instance.clearTotal();
        return this;
      }

      /**
       * <pre>
       * 每页结果
       * </pre>
       *
       * <code>repeated .im.IMUser.UserContactRspData.Row rows = 4;</code>
       */
      @java.lang.Override
      public java.util.List<IMUser$UserContactRspData.Row> getRowsList() {
        // The builder hands out a read-only view. Rows can only be changed through the builder's
        // methods, which copy first.
        return java.util.Collections.unmodifiableList(
            instance.getRowsList());
      }
      /**
       * <pre>
       * 每页结果
       * </pre>
       *
       * <code>repeated .im.IMUser.UserContactRspData.Row rows = 4;</code>
       */
      @java.lang.Override
      public int getRowsCount() {
        return instance.getRowsCount();
      }/**
       * <pre>
       * 每页结果
       * </pre>
       *
       * <code>repeated .im.IMUser.UserContactRspData.Row rows = 4;</code>
       */
      @java.lang.Override
      public IMUser$UserContactRspData.Row getRows(int index) {
        return instance.getRows(index);
      }
      /**
       * <pre>
       * 每页结果
       * </pre>
       *
       * <code>repeated .im.IMUser.UserContactRspData.Row rows = 4;</code>
       */
      public Builder setRows(
          int index, IMUser$UserContactRspData.Row value) {
        copyOnWrite();
        instance.setRows(index, value);
        return this;
      }
      /**
       * <pre>
       * 每页结果
       * </pre>
       *
       * <code>repeated .im.IMUser.UserContactRspData.Row rows = 4;</code>
       */
      public Builder setRows(
          int index, IMUser$UserContactRspData.Row.Builder builderForValue) {
        copyOnWrite();
        instance.setRows(index, builderForValue);
        return this;
      }
      /**
       * <pre>
       * 每页结果
       * </pre>
       *
       * <code>repeated .im.IMUser.UserContactRspData.Row rows = 4;</code>
       */
      public Builder addRows(IMUser$UserContactRspData.Row value) {
        copyOnWrite();
        instance.addRows(value);
        return this;
      }
      /**
       * <pre>
       * 每页结果
       * </pre>
       *
       * <code>repeated .im.IMUser.UserContactRspData.Row rows = 4;</code>
       */
      public Builder addRows(
          int index, IMUser$UserContactRspData.Row value) {
        copyOnWrite();
        instance.addRows(index, value);
        return this;
      }
      /**
       * <pre>
       * 每页结果
       * </pre>
       *
       * <code>repeated .im.IMUser.UserContactRspData.Row rows = 4;</code>
       */
      public Builder addRows(
          IMUser$UserContactRspData.Row.Builder builderForValue) {
        copyOnWrite();
        instance.addRows(builderForValue);
        return this;
      }
      /**
       * <pre>
       * 每页结果
       * </pre>
       *
       * <code>repeated .im.IMUser.UserContactRspData.Row rows = 4;</code>
       */
      public Builder addRows(
          int index, IMUser$UserContactRspData.Row.Builder builderForValue) {
        copyOnWrite();
        instance.addRows(index, builderForValue);
        return this;
      }
      /**
       * <pre>
       * 每页结果
       * </pre>
       *
       * <code>repeated .im.IMUser.UserContactRspData.Row rows = 4;</code>
       */
      public Builder addAllRows(
          java.lang.Iterable<? extends IMUser$UserContactRspData.Row> values) {
        copyOnWrite();
        instance.addAllRows(values);
        return this;
      }
      /**
       * <pre>
       * 每页结果
       * </pre>
       *
       * <code>repeated .im.IMUser.UserContactRspData.Row rows = 4;</code>
       */
      public Builder clearRows() {
        copyOnWrite();
        instance.clearRows();
        return this;
      }
      /**
       * <pre>
       * 每页结果
       * </pre>
       *
       * <code>repeated .im.IMUser.UserContactRspData.Row rows = 4;</code>
       */
      public Builder removeRows(int index) {
        copyOnWrite();
        instance.removeRows(index);
        return this;
      }

      // @@protoc_insertion_point(builder_scope:im.IMUser.UserContactRspData)
    }
    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    protected final java.lang.Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        java.lang.Object arg0, java.lang.Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new IMUser$UserContactRspData();
        }
        // There are no required fields, so the default instance serves as the initialized marker.
        case GET_MEMOIZED_IS_INITIALIZED:
          return (byte) 1;
        case SET_MEMOIZED_IS_INITIALIZED:
          return null;
        case IS_INITIALIZED: {
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          // Freezing the list is the step that makes a finished message immutable. After this, any
          // add or set must go through ensureRowsIsMutable and work on a copy.
          rows_.makeImmutable();
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          IMUser$UserContactRspData other = (IMUser$UserContactRspData) arg1;
          page_ = visitor.visitInt(page_ != 0,
              page_, other.page_ != 0, other.page_);
          pageSize_ = visitor.visitInt(pageSize_ != 0,
              pageSize_, other.pageSize_ != 0, other.pageSize_);
          total_ = visitor.visitInt(total_ != 0,
              total_, other.total_ != 0, other.total_);
          // The visitor decides how the two lists combine. In a merge, the other message's rows
          // are expected to be added to these.
          rows_= visitor.visitList(rows_, other.rows_);
          // The bit mask is combined only during a merge, never for other visitors such as
          // equality checks.
          if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor
              .INSTANCE) {
            bitField0_ |= other.bitField0_;
          }
          return this;
        }
        // This also falls through into GET_DEFAULT_INSTANCE after the loop ends.
        case MERGE_FROM_STREAM: {
          com.google.protobuf.CodedInputStream input =
              (com.google.protobuf.CodedInputStream) arg0;
          com.google.protobuf.ExtensionRegistryLite extensionRegistry =
              (com.google.protobuf.ExtensionRegistryLite) arg1;
          try {
            boolean done = false;
            while (!done) {
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                default: {
                  if (!input.skipField(tag)) {
                    done = true;
                  }
                  break;
                }
                case 8: {

                  // Tag 8 is field 1 as a varint. The last occurrence wins.
                  page_ = input.readInt32();
                  break;
                }
                case 16: {

                  pageSize_ = input.readInt32();
                  break;
                }
                // Tag 24 is field 3 (3*8+0).
                case 24: {

                  total_ = input.readInt32();
                  break;
                }
                // Tag 34 is field 4, length-delimited (4*8+2). Each occurrence appends one Row, so
                // rows keep their order on the wire. Duplicates are kept, not merged.
                case 34: {
                  // The list may still be the shared immutable empty list or a frozen list. It is
                  // copied before the first add so that no other message sees the change.
                  if (!rows_.isModifiable()) {
                    rows_ =
                        com.google.protobuf.GeneratedMessageLite.mutableCopy(rows_);
                  }
                  // Each row is parsed by Row's own parser, using the same extension registry. A
                  // failure inside a row propagates up as this message's parse error.
                  rows_.add(
                      input.readMessage(IMUser$UserContactRspData.Row.parser(), extensionRegistry));
                  break;
                }
              }
            }
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // The partly read message, including rows already appended, is attached to the error.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (java.io.IOException e) {
            // Other I/O errors are rewrapped as a protocol error that carries the partly read
            // message.
            throw new RuntimeException(
                new com.google.protobuf.InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          }
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // This is double-checked lazy creation, with the same volatile-and-lock pattern as the
          // Row parser.
          com.google.protobuf.Parser<IMUser$UserContactRspData> parser = PARSER;
          if (parser == null) {
            synchronized (IMUser$UserContactRspData.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<IMUser$UserContactRspData>(
                        DEFAULT_INSTANCE);
                PARSER = parser;
              }
            }
          }
          return parser;
      }
    }
    // This is reached only for a method kind that none of the cases handle.
    throw new UnsupportedOperationException();
  }


    // @@protoc_insertion_point(class_scope:im.IMUser.UserContactRspData)
    private static final IMUser$UserContactRspData DEFAULT_INSTANCE;
    static {
      IMUser$UserContactRspData defaultInstance = new IMUser$UserContactRspData();
      DEFAULT_INSTANCE = defaultInstance;
      // Freezing here also freezes its empty rows list.
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static IMUser$UserContactRspData getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<IMUser$UserContactRspData> PARSER;

    public static com.google.protobuf.Parser<IMUser$UserContactRspData> parser() {
      // This uses the parser that is lazily created in dynamicMethod.
      return DEFAULT_INSTANCE.getParserForType();
    }
}
