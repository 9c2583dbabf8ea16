package matrix.sdk.protocol;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;
import java.util.Collections;
import java.util.List;

public final class Dalmelia$HttpResp extends GeneratedMessage
  implements Dalmelia$HttpRespOrBuilder
{
  /**
   * Built by the private no-arg constructor; the static block at the end gives it code 0 and an
   * empty header list.
   */
  private static final Dalmelia$HttpResp defaultInstance = new Dalmelia$HttpResp();

  /**
   * -1 means not yet computed. The message is immutable, so the size is computed once and reused.
   */
  private int memoizedSerializedSize = -1;

  /**
   * -1 means not yet checked, 1 means initialized. This message has no required fields, so the
   * check always ends at true.
   */
  private byte memoizedIsInitialized = -1;
  public static final int CODE_FIELD_NUMBER = 1;
  /**
   * Only bit 0x1, code present, is used; code_ is written only when it is set.
   */
  int bitField;
  int code_;
  /**
   * Headers go on the wire as field 10, so each one carries tag 82.
   */
  public static final int HEADERS_FIELD_NUMBER = 10;
  /**
   * Set by the builder to a list that is immutable or no longer owned by the builder, so getters
   * hand it out directly.
   */
  List<Dalmelia$Attribute> headers_;

  public static final Descriptors.Descriptor getDescriptor()
  {
    return Dalmelia.httpRespDescriptor; } 
  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return Dalmelia.httpRespFieldAccessorTable;
  }

  public boolean hasCode() {
    return (this.bitField & 0x1) == 1;
  }

  public int getCode() {
    return this.code_;
  }

  public List<Dalmelia$Attribute> getHeadersList()
  {
    return this.headers_;
  }

  public List<? extends Dalmelia$AttributeOrBuilder> getHeadersOrBuilderList()
  {
    return this.headers_;
  }

  public int getHeadersCount() {
    return this.headers_.size();
  }

  public Dalmelia$Attribute getHeaders(int index) {
    return (Dalmelia$Attribute)this.headers_.get(index);
  }

  public Dalmelia$AttributeOrBuilder getHeadersOrBuilder(int index) {
    return 
      (Dalmelia$AttributeOrBuilder)this.headers_.get(index);
  }

  private Dalmelia$HttpResp()
  {
  }

  private Dalmelia$HttpResp(Dalmelia$HttpResp$Builder builder)
  {
    super(builder);
  }

  Dalmelia$HttpResp(Dalmelia$HttpResp$Builder builder, byte b)
  {
    this(builder);
  }

  public static Dalmelia$HttpResp$Builder newBuilder() {
    return Dalmelia$HttpResp$Builder.create();
  }

  public Dalmelia$HttpResp$Builder newBuilderForType() {
    return newBuilder();
  }

  public static Dalmelia$HttpResp$Builder newBuilder(Dalmelia$HttpResp prototype) {
    return newBuilder().mergeFrom(prototype);
  }

  public Dalmelia$HttpResp$Builder toBuilder() {
    return newBuilder(this);
  }

  protected Dalmelia$HttpResp$Builder newBuilderForType(GeneratedMessage.BuilderParent parent)
  {
    return new Dalmelia$HttpResp$Builder(parent, (byte) 0);
  }

  public static Dalmelia$HttpResp getDefaultInstance()
  {
    return defaultInstance;
  }

  public Dalmelia$HttpResp getDefaultInstanceForType() {
    return defaultInstance;
  }

  public final boolean isInitialized() {
    byte isInitialized = this.memoizedIsInitialized;
    if (isInitialized != -1) return isInitialized == 1;

    this.memoizedIsInitialized = 1;
    return true;
  }

  public int getSerializedSize() {
    int size = this.memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    if ((this.bitField & 0x1) == 1) {
      // Written only when set, so an explicit 0 and an unset code encode differently.
      size += CodedOutputStream.computeInt32Size(1, this.code_);
    }
    for (int i = 0; i < this.headers_.size(); i++) {
      size += 
        CodedOutputStream.computeMessageSize(10, (MessageLite)this.headers_
        .get(i));
    }
    size += getUnknownFields().getSerializedSize();
    this.memoizedSerializedSize = size;
    return size;
  }

  protected Object writeReplace() throws ObjectStreamException
  {
    return super.writeReplace();
  }

  public static Dalmelia$HttpResp parseFrom(ByteString data) throws InvalidProtocolBufferException {
    return 
      Dalmelia$HttpResp$Builder.buildParsed((Dalmelia$HttpResp$Builder)newBuilder().mergeFrom(data));
  }
  public static Dalmelia$HttpResp parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException { return Dalmelia$HttpResp$Builder.buildParsed((Dalmelia$HttpResp$Builder)newBuilder().mergeFrom(data, extensionRegistry));
  }
  public static Dalmelia$HttpResp parseFrom(byte[] data) throws InvalidProtocolBufferException {
    return 
      Dalmelia$HttpResp$Builder.buildParsed((Dalmelia$HttpResp$Builder)newBuilder().mergeFrom(data));
  }
  public static Dalmelia$HttpResp parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException { return Dalmelia$HttpResp$Builder.buildParsed((Dalmelia$HttpResp$Builder)newBuilder().mergeFrom(data, extensionRegistry));
  }

  public static Dalmelia$HttpResp parseFrom(InputStream input) throws IOException {
    return Dalmelia$HttpResp$Builder.buildParsed((Dalmelia$HttpResp$Builder)newBuilder().mergeFrom(input));
  }
  public static Dalmelia$HttpResp parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
    return Dalmelia$HttpResp$Builder.buildParsed((Dalmelia$HttpResp$Builder)newBuilder().mergeFrom(input, extensionRegistry));
  }
  public static Dalmelia$HttpResp parseDelimitedFrom(InputStream input) throws IOException {
    Dalmelia$HttpResp$Builder builder = newBuilder();
    if (builder.mergeDelimitedFrom(input)) {
      return Dalmelia$HttpResp$Builder.buildParsed(builder);
    }
    // Returns null when the stream is already at its end before any length prefix is read.
    return null;
  }
  public static Dalmelia$HttpResp parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
    Dalmelia$HttpResp$Builder builder = newBuilder();
    if (builder.mergeDelimitedFrom(input, extensionRegistry)) {
      return Dalmelia$HttpResp$Builder.buildParsed(builder);
    }
    return null;
  }
  public static Dalmelia$HttpResp parseFrom(CodedInputStream input) throws IOException {
    return Dalmelia$HttpResp$Builder.buildParsed((Dalmelia$HttpResp$Builder)newBuilder().mergeFrom(input));
  }
  public static Dalmelia$HttpResp parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
    return Dalmelia$HttpResp$Builder.buildParsed(newBuilder().mergeFrom(input, extensionRegistry));
  }

  public void writeTo(CodedOutputStream output) throws IOException {
    // Fills the memoized sizes first, so nested messages have their length prefixes ready while
    // being written.
    getSerializedSize();
    if ((this.bitField & 0x1) == 1) {
      output.writeInt32(1, this.code_);
    }
    // Headers are written in list order after code, so the parse gives them back in the same
    // order.
    for (int i = 0; i < this.headers_.size(); i++) {
      output.writeMessage(10, (MessageLite)this.headers_.get(i));
    }
    getUnknownFields().writeTo(output);
  }

  static
  {
    defaultInstance.code_ = 0;
    defaultInstance.headers_ = Collections.emptyList();
  }
}
