package com.ralsanex.socket.bean;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors$Descriptor;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.GeneratedMessage$Builder;
import com.google.protobuf.GeneratedMessage$BuilderParent;
import com.google.protobuf.GeneratedMessage$FieldAccessorTable;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.UnknownFieldSet$Builder;

import java.io.IOException;
import java.io.InputStream;

public  final class LeimProtobuf$LoginAck extends
    GeneratedMessage implements
    LeimProtobuf$LoginAckOrBuilder {
	private static final long serialVersionUID = 0L;
  // Use LoginAck.newBuilder() to construct.
  private LeimProtobuf$LoginAck(GeneratedMessage$Builder<?> builder) {
    super(builder);
    this.unknownFields = builder.getUnknownFields();
  }
  private LeimProtobuf$LoginAck(boolean noInit) { this.unknownFields = UnknownFieldSet.getDefaultInstance(); }

  private static final LeimProtobuf$LoginAck defaultInstance;
  public static LeimProtobuf$LoginAck getDefaultInstance() {
    return defaultInstance;
  }

  public LeimProtobuf$LoginAck getDefaultInstanceForType() {
    return defaultInstance;
  }

  private final UnknownFieldSet unknownFields;
  @Override
  public final UnknownFieldSet
      getUnknownFields() {
    return this.unknownFields;
  }
  private LeimProtobuf$LoginAck(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    initFields();
    UnknownFieldSet$Builder unknownFields =
        UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          default: {
            if (!parseUnknownField(input, unknownFields,
                                   extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          // Tag 8 is field 1 as a varint; 18 and 26 are fields 2 and 3 length-delimited, matching
          // STATUS, CLIENTID and ERRMSG field numbers.
          case 8: {
            bitField0_ |= 0x00000001;
            // uint32 is read into a Java int, so values at or above 2^31 appear negative from
            // getStatus.
            status_ = input.readUInt32();
            break;
          }
          case 18: {
            // clientId and errMsg are kept as raw bytes until first String access, so bad UTF-8
            // does not fail the parse.
            ByteString bs = input.readBytes();
            bitField0_ |= 0x00000002;
            clientId_ = bs;
            break;
          }
          case 26: {
            ByteString bs = input.readBytes();
            bitField0_ |= 0x00000004;
            errMsg_ = bs;
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // The partly filled reply is attached to the exception so what was read stays visible to the
      // caller.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      throw new InvalidProtocolBufferException(
          e.getMessage()).setUnfinishedMessage(this);
    } finally {
      // Runs even when parsing throws, so unknownFields is always assigned.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  public static final Descriptors$Descriptor
      getDescriptor() {
    return LeimProtobuf.internal_static_LoginAck_descriptor;
  }

  protected GeneratedMessage$FieldAccessorTable
      internalGetFieldAccessorTable() {
    return LeimProtobuf.internal_static_LoginAck_fieldAccessorTable
      .ensureFieldAccessorsInitialized(
          LeimProtobuf$LoginAck.class, LeimProtobuf$LoginAck$Builder.class);
  }

  public static Parser<LeimProtobuf$LoginAck> PARSER =
      new LeimProtobuf$LoginAck$1();

  @Override
  public Parser<LeimProtobuf$LoginAck> getParserForType() {
    return PARSER;
  }

  /**
   * Presence bits: 0x1 status, 0x2 clientId, 0x4 errMsg. Each has* and the writeTo and size
   * branches test the same bit.
   */
  int bitField0_;
  // required uint32 status = 1;
  public static final int STATUS_FIELD_NUMBER = 1;
  int status_;
  /**
   * <code>required uint32 status = 1;</code>
   *
   * <pre>
   * 登陆状态
   * </pre>
   */
  public boolean hasStatus() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  /**
   * <code>required uint32 status = 1;</code>
   *
   * <pre>
   * 登陆状态
   * </pre>
   */
  public int getStatus() {
    return status_;
  }

  // optional string clientId = 2;
  public static final int CLIENTID_FIELD_NUMBER = 2;
  Object clientId_;
  /**
   * <code>optional string clientId = 2;</code>
   *
   * <pre>
   * 用户ID
   * </pre>
   */
  public boolean hasClientId() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  /**
   * <code>optional string clientId = 2;</code>
   *
   * <pre>
   * 用户ID
   * </pre>
   */
  public String getClientId() {
    // The field holds a String or ByteString; the getter decodes and caches the String only when
    // the bytes are valid UTF-8.
    Object ref = clientId_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs = 
          (ByteString) ref;
      String s = bs.toStringUtf8();
      if (bs.isValidUtf8()) {
        clientId_ = s;
      }
      return s;
    }
  }
  /**
   * <code>optional string clientId = 2;</code>
   *
   * <pre>
   * 用户ID
   * </pre>
   */
  public ByteString
      getClientIdBytes() {
    // Encoding to bytes replaces the cached String, so later size and write calls reuse it.
    Object ref = clientId_;
    if (ref instanceof String) {
      ByteString b = 
          ByteString.copyFromUtf8(
              (String) ref);
      clientId_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  // optional string errMsg = 3;
  public static final int ERRMSG_FIELD_NUMBER = 3;
  Object errMsg_;
  /**
   * <code>optional string errMsg = 3;</code>
   *
   * <pre>
   * 错误信息
   * </pre>
   */
  public boolean hasErrMsg() {
    return ((bitField0_ & 0x00000004) == 0x00000004);
  }
  /**
   * <code>optional string errMsg = 3;</code>
   *
   * <pre>
   * 错误信息
   * </pre>
   */
  public String getErrMsg() {
    // Same String/ByteString caching as clientId; invalid UTF-8 leaves the raw bytes in place.
    Object ref = errMsg_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs = 
          (ByteString) ref;
      String s = bs.toStringUtf8();
      if (bs.isValidUtf8()) {
        errMsg_ = s;
      }
      return s;
    }
  }
  /**
   * <code>optional string errMsg = 3;</code>
   *
   * <pre>
   * 错误信息
   * </pre>
   */
  public ByteString
      getErrMsgBytes() {
    Object ref = errMsg_;
    if (ref instanceof String) {
      ByteString b = 
          ByteString.copyFromUtf8(
              (String) ref);
      errMsg_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  /**
   * An absent status reads as 0, so check hasStatus to tell a missing status from a sent 0.
   */
  private void initFields() {
    status_ = 0;
    clientId_ = "";
    errMsg_ = "";
  }
  /**
   * -1 unchecked, 0 incomplete, 1 complete; cached because the message does not change after
   * construction.
   */
  private byte memoizedIsInitialized = -1;
  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    // Only status is required; a reply with just clientId or errMsg counts as incomplete.
    if (!hasStatus()) {
      memoizedIsInitialized = 0;
      return false;
    }
    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    // Fills the size cache before writing, as the library expects for length-prefixed output.
    getSerializedSize();
    // Only fields whose presence bit is set are written, so a status of 0 that was set is still
    // sent.
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      output.writeUInt32(1, status_);
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      output.writeBytes(2, getClientIdBytes());
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      output.writeBytes(3, getErrMsgBytes());
    }
    getUnknownFields().writeTo(output);
  }

  private int memoizedSerializedSize = -1;
  @Override
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    // A cached size is reused; -1 means not yet computed.
    if (size != -1) return size;

    size = 0;
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      size += CodedOutputStream
        .computeUInt32Size(1, status_);
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      size += CodedOutputStream
        .computeBytesSize(2, getClientIdBytes());
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      size += CodedOutputStream
        .computeBytesSize(3, getErrMsgBytes());
    }
    // Unknown fields add to the size, matching what writeTo emits.
    size += getUnknownFields().getSerializedSize();
    memoizedSerializedSize = size;
    return size;
  }

  @Override
  protected Object writeReplace()
      throws java.io.ObjectStreamException {
    return super.writeReplace();
  }

  public static LeimProtobuf$LoginAck parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static LeimProtobuf$LoginAck parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static LeimProtobuf$LoginAck parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static LeimProtobuf$LoginAck parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static LeimProtobuf$LoginAck parseFrom(InputStream input)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(input);
  }
  public static LeimProtobuf$LoginAck parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(input, extensionRegistry);
  }
  public static LeimProtobuf$LoginAck parseDelimitedFrom(InputStream input)
      throws InvalidProtocolBufferException {
    return PARSER.parseDelimitedFrom(input);
  }
  public static LeimProtobuf$LoginAck parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseDelimitedFrom(input, extensionRegistry);
  }
  public static LeimProtobuf$LoginAck parseFrom(
      CodedInputStream input)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(input);
  }
  public static LeimProtobuf$LoginAck parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(input, extensionRegistry);
  }

  public static LeimProtobuf$LoginAck$Builder newBuilder() { return LeimProtobuf$LoginAck$Builder.create(); }
  public LeimProtobuf$LoginAck$Builder newBuilderForType() { return newBuilder(); }
  public static LeimProtobuf$LoginAck$Builder newBuilder(LeimProtobuf$LoginAck prototype) {
    return newBuilder().mergeFrom(prototype);
  }
  public LeimProtobuf$LoginAck$Builder toBuilder() { return newBuilder(this); }

  @Override
  protected LeimProtobuf$LoginAck$Builder newBuilderForType(
      GeneratedMessage$BuilderParent parent) {
    LeimProtobuf$LoginAck$Builder builder = new LeimProtobuf$LoginAck$Builder(parent);
    return builder;
  }

  static {
    // The shared default has no presence bits set; initFields gives its getters their defaults.
    defaultInstance = new LeimProtobuf$LoginAck(true);
    defaultInstance.initFields();
  }

  // @@protoc_insertion_point(class_scope:LoginAck)
}
