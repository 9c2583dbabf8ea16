package im;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.List;

/**
 * Protobuf message holding the rows of a user's blocklist.
 */
public  final class IMUser$UserBlocklistData extends
    GeneratedMessageLite<
        IMUser$UserBlocklistData, IMUser$UserBlocklistData.Builder> implements
    IMUser$UserBlocklistDataOrBuilder {
  private IMUser$UserBlocklistData() {
    rows_ = emptyProtobufList();
  }
  /**
   * A single blocklist entry.
   */
  public static final class Row extends
      GeneratedMessageLite<
          Row, Row.Builder> implements
      RowOrBuilder {
    private Row() {
      receiver_ = "";
    }
    public static final int RECEPTION_FIELD_NUMBER = 1;
    private int reception_;
    /**
     * <code>RECEPTION reception = 1;</code>
     */
    public int getReceptionValue() {
      return reception_;
    }
    /**
     * <code>RECEPTION reception = 1;</code>
     */
    public IMPacket$RECEPTION getReception() {
      // Numbers with no matching constant map to UNRECOGNIZED rather than null; getReceptionValue
      // still returns the raw number, so an unknown value survives a parse and re-serialize round
      // trip.
      IMPacket$RECEPTION result = IMPacket$RECEPTION.forNumber(reception_);
      return result == null ? IMPacket$RECEPTION.UNRECOGNIZED : result;
    }
    /**
     * <code>RECEPTION reception = 1;</code>
     */
    private void setReceptionValue(int value) {
        // Any int is accepted here, including numbers with no constant, which getReception then
        // reports as UNRECOGNIZED.
        reception_ = value;
    }
    /**
     * <code>RECEPTION reception = 1;</code>
     */
    private void setReception(IMPacket$RECEPTION value) {
      if (value == null) {
        throw new NullPointerException();
      }
      
      reception_ = value.getNumber();
    }
    /**
     * <code>RECEPTION reception = 1;</code>
     */
    private void clearReception() {
      
      reception_ = 0;
    }

    public static final int RECEIVER_FIELD_NUMBER = 2;
    private String receiver_;
    /**
     * <code>string receiver = 2;</code>
     */
    public String getReceiver() {
      return receiver_;
    }
    /**
     * <code>string receiver = 2;</code>
     */
    public ByteString
        getReceiverBytes() {
      // Encodes a fresh ByteString on every call; the string, not the bytes, is what the message
      // stores.
      return ByteString.copyFromUtf8(receiver_);
    }
    /**
     * <code>string receiver = 2;</code>
     */
    private void setReceiver(
        String value) {
      if (value == null) {
        throw new NullPointerException();
      }
      
      receiver_ = value;
    }
    /**
     * <code>string receiver = 2;</code>
     */
    private void clearReceiver() {
      
      // Resets to the default instance's receiver, the empty string set in the constructor, so the
      // field is never null.
      receiver_ = getDefaultInstance().getReceiver();
    }
    /**
     * <code>string receiver = 2;</code>
     */
    private void setReceiverBytes(
        ByteString value) {
      if (value == null) {
        throw new NullPointerException();
      }
      // The bytes must be valid UTF-8, checked before assignment, so a failed check leaves the old
      // receiver in place.
      checkByteStringIsUtf8(value);
      receiver_ = value.toStringUtf8();
      
    }

    public static final int CTIME_FIELD_NUMBER = 3;
    private long ctime_;
    /**
     * <code>int64 ctime = 3;</code>
     */
    public long getCtime() {
      return ctime_;
    }
    /**
     * <code>int64 ctime = 3;</code>
     */
    private void setCtime(long value) {
      
      ctime_ = value;
    }
    /**
     * <code>int64 ctime = 3;</code>
     */
    private void clearCtime() {
      
      ctime_ = 0L;
    }

    public void writeTo(CodedOutputStream output)
                        throws IOException {
      // Proto3 omits default values: a reception equal to RECEPTION_NULL's number writes nothing,
      // and a parser reads the absence back as that same number.
      if (reception_ != IMPacket$RECEPTION.RECEPTION_NULL.getNumber()) {
        output.writeEnum(1, reception_);
      }
      // The empty string is the proto3 default and is skipped, so an empty receiver and an unset
      // receiver serialize identically.
      if (!receiver_.isEmpty()) {
        output.writeString(2, getReceiver());
      }
      if (ctime_ != 0L) {
        output.writeInt64(3, ctime_);
      }
    }

    public int getSerializedSize() {
      // The size is cached after the first call; -1 marks it as not yet computed. Only valid
      // because a built message is no longer changed, since setters are reachable only through a
      // copy-on-write builder.
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (reception_ != IMPacket$RECEPTION.RECEPTION_NULL.getNumber()) {
        size += CodedOutputStream
          .computeEnumSize(1, reception_);
      }
      if (!receiver_.isEmpty()) {
        size += CodedOutputStream
          .computeStringSize(2, getReceiver());
      }
      if (ctime_ != 0L) {
        size += CodedOutputStream
          .computeInt64Size(3, ctime_);
      }
      memoizedSerializedSize = size;
      return size;
    }

    public static Row parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Row parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static Row parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Row parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static Row parseFrom(InputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static Row parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static Row parseDelimitedFrom(InputStream input)
        throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static Row parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static Row parseFrom(
        CodedInputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static Row parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(Row prototype) {
      // Starts from the empty default and merges the prototype in, using the VISIT merge rules
      // above.
      return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Builder for {@link Row}.
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          Row, Builder> implements
        RowOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>RECEPTION reception = 1;</code>
       */
      public int getReceptionValue() {
        return instance.getReceptionValue();
      }
      /**
       * <code>RECEPTION reception = 1;</code>
       */
      public Builder setReceptionValue(int value) {
        // Builder setters copy the instance first when it has already been handed out by build(),
        // so a built Row never changes afterwards.
        copyOnWrite();
        instance.setReceptionValue(value);
        return this;
      }
      /**
       * <code>RECEPTION reception = 1;</code>
       */
      public IMPacket$RECEPTION getReception() {
        return instance.getReception();
      }
      /**
       * <code>RECEPTION reception = 1;</code>
       */
      public Builder setReception(IMPacket$RECEPTION value) {
        copyOnWrite();
        instance.setReception(value);
        return this;
      }
      /**
       * <code>RECEPTION reception = 1;</code>
       */
      public Builder clearReception() {
        copyOnWrite();
        instance.clearReception();
        return this;
      }

      /**
       * <code>string receiver = 2;</code>
       */
      public String getReceiver() {
        return instance.getReceiver();
      }
      /**
       * <code>string receiver = 2;</code>
       */
      public ByteString
          getReceiverBytes() {
        return instance.getReceiverBytes();
      }
      /**
       * <code>string receiver = 2;</code>
       */
      public Builder setReceiver(
          String value) {
        copyOnWrite();
        instance.setReceiver(value);
        return this;
      }
      /**
       * <code>string receiver = 2;</code>
       */
      public Builder clearReceiver() {
        copyOnWrite();
        instance.clearReceiver();
        return this;
      }
      /**
       * <code>string receiver = 2;</code>
       */
      public Builder setReceiverBytes(
          ByteString value) {
        copyOnWrite();
        instance.setReceiverBytes(value);
        return this;
      }

      /**
       * <code>int64 ctime = 3;</code>
       */
      public long getCtime() {
        return instance.getCtime();
      }
      /**
       * <code>int64 ctime = 3;</code>
       */
      public Builder setCtime(long value) {
        copyOnWrite();
        instance.setCtime(value);
        return this;
      }
      /**
       * <code>int64 ctime = 3;</code>
       */
      public Builder clearCtime() {
        copyOnWrite();
        instance.clearCtime();
        return this;
      }

    }
    protected final Object dynamicMethod(
        MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new Row();
        }
        case GET_MEMOIZED_IS_INITIALIZED:
          return (byte) 1;
        case SET_MEMOIZED_IS_INITIALIZED:
          return null;
        case IS_INITIALIZED: {
          // Proto3 has no required fields, so every message counts as initialized; a non-null
          // return signals that.
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          Row other = (Row) arg1;
          // During a merge a nonzero field in the other message wins; zero, empty or default
          // values in the other message do not overwrite this one.
          reception_ = visitor.visitInt(reception_ != 0, reception_,
              other.reception_ != 0, other.reception_);
          receiver_ = visitor.visitString(!receiver_.isEmpty(), receiver_,
              !other.receiver_.isEmpty(), other.receiver_);
          ctime_ = visitor.visitLong(ctime_ != 0L, ctime_,
              other.ctime_ != 0L, other.ctime_);
          if (visitor == MergeFromVisitor
              .INSTANCE) {
          }
          return this;
        }
        case MERGE_FROM_STREAM: {
          CodedInputStream input = (CodedInputStream) arg0;
          ExtensionRegistryLite extensionRegistry =
              (ExtensionRegistryLite) arg1;
          try {
            boolean done = false;
            while (!done) {
              int tag = input.readTag();
              switch (tag) {
                // Tag 0 means the input is exhausted.
                case 0:
                  done = true;
                  break;
                default: {
                  // Unknown fields are skipped and discarded, not retained; skipField returns
                  // false on an end-group tag, which also ends this message.
                  if (!input.skipField(tag)) {
                     done = true;
                  }
                  break;
                }
                // Tag 8 is field 1 with wire type 0 (varint): (1 << 3) | 0 = 8. Likewise 18 is
                // field 2 length-delimited, (2 << 3) | 2, and 24 is field 3 varint, (3 << 3) | 0.
                case 8: {
                  int rawValue = input.readEnum();
                    
                  // The raw number is stored without checking it against the enum, so values from
                  // newer senders are kept rather than dropped.
                  reception_ = rawValue;
                  break;
                }
                case 18: {
                  // Rejects bytes that are not valid UTF-8 with an InvalidProtocolBufferException
                  // instead of producing a garbled string.
                  String s = input.readStringRequireUtf8();
                  
                  receiver_ = s;
                  break;
                }
                case 24: {

                  ctime_ = input.readInt64();
                  break;
                }
              }
            }
          } catch (InvalidProtocolBufferException e) {
            // Parse errors leave the method as a RuntimeException carrying the partly filled
            // message; the library entry points unwrap it back to the checked exception.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (IOException e) {
            throw new RuntimeException(
                new InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          } finally {
          }
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Lazily create the parser with double-checked locking.
          if (PARSER == null) {    synchronized (Row.class) {
              if (PARSER == null) {
                PARSER =
                    new DefaultInstanceBasedParser<Row>(
                        DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }


    private static final Row DEFAULT_INSTANCE;
    static {
      // Built once and frozen; it backs getDefaultInstance, every parser and every newBuilder.
      DEFAULT_INSTANCE = new Row();
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static Row getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<Row> PARSER;

    public static Parser<Row> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface RowOrBuilder extends
      MessageLiteOrBuilder {

    long getCtime();

    String getReceiver();

    ByteString getReceiverBytes();

    IMPacket$RECEPTION getReception();

    int getReceptionValue();
  }

  public static final int ROWS_FIELD_NUMBER = 1;
  private Internal.ProtobufList<Row> rows_;
  /**
   * <code>repeated Row rows = 1;</code>
   */
  public List<Row> getRowsList() {
    return rows_;
  }
  /**
   * <code>repeated Row rows = 1;</code>
   */
  public RowOrBuilder
      getRowsOrBuilder(int index) {
    return rows_.get(index);
  }
  /**
   * <code>repeated Row rows = 1;</code>
   */
  public List<? extends RowOrBuilder>
      getRowsOrBuilderList() {
    return rows_;
  }
  /**
   * <code>repeated Row rows = 1;</code>
   */
  public int getRowsCount() {
    return rows_.size();
  }
  /**
   * <code>repeated Row rows = 1;</code>
   */
  public Row getRows(int index) {
    return rows_.get(index);
  }
  private void ensureRowsIsMutable() {
    // A list shared with the default instance or a built message is frozen, so a copy is made
    // before the first change.
    if (!rows_.isModifiable()) {
      rows_ =
          GeneratedMessageLite.mutableCopy(rows_);
    }
  }
  /**
   * <code>repeated Row rows = 1;</code>
   */
  private void setRows(
      int index, Row value) {
    if (value == null) {
      throw new NullPointerException();
    }
    ensureRowsIsMutable();
    rows_.set(index, value);
  }
  /**
   * <code>repeated Row rows = 1;</code>
   */
  private void setRows(
      int index, Row.Builder builderForValue) {
    ensureRowsIsMutable();
    // The builder is built at the time of the call; later edits to it do not reach the stored row.
    rows_.set(index, builderForValue.build());
  }
  /**
   * <code>repeated Row rows = 1;</code>
   */
  private void addRows(Row value) {
    if (value == null) {
      throw new NullPointerException();
    }
    ensureRowsIsMutable();
    rows_.add(value);
  }
  /**
   * <code>repeated Row rows = 1;</code>
   */
  private void addRows(
      int index, Row value) {
    if (value == null) {
      throw new NullPointerException();
    }
    ensureRowsIsMutable();
    rows_.add(index, value);
  }
  /**
   * <code>repeated Row rows = 1;</code>
   */
  private void addRows(
      Row.Builder builderForValue) {
    ensureRowsIsMutable();
    rows_.add(builderForValue.build());
  }
  /**
   * <code>repeated Row rows = 1;</code>
   */
  private void addRows(
      int index, Row.Builder builderForValue) {
    ensureRowsIsMutable();
    rows_.add(index, builderForValue.build());
  }
  /**
   * <code>repeated Row rows = 1;</code>
   */
  private void addAllRows(
      Iterable<? extends Row> values) {
    // Null elements make the library throw; elements added before the failing one stay in the
    // list.
    ensureRowsIsMutable();
    AbstractMessageLite.addAll(
        values, rows_);
  }
  /**
   * <code>repeated Row rows = 1;</code>
   */
  private void clearRows() {
    // Swaps in the shared empty list rather than clearing in place, which would fail on a frozen
    // list.
    rows_ = emptyProtobufList();
  }
  /**
   * <code>repeated Row rows = 1;</code>
   */
  private void removeRows(int index) {
    ensureRowsIsMutable();
    rows_.remove(index);
  }

  public void writeTo(CodedOutputStream output)
                      throws IOException {
    // Each row is written as its own length-prefixed field 1 entry; an empty list writes zero
    // bytes.
    for (int i = 0; i < rows_.size(); i++) {
      output.writeMessage(1, rows_.get(i));
    }
  }

  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    for (int i = 0; i < rows_.size(); i++) {
      size += CodedOutputStream
        .computeMessageSize(1, rows_.get(i));
    }
    memoizedSerializedSize = size;
    return size;
  }

  public static IMUser$UserBlocklistData parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static IMUser$UserBlocklistData parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static IMUser$UserBlocklistData parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static IMUser$UserBlocklistData parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static IMUser$UserBlocklistData parseFrom(InputStream input)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static IMUser$UserBlocklistData parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static IMUser$UserBlocklistData parseDelimitedFrom(InputStream input)
      throws IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static IMUser$UserBlocklistData parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static IMUser$UserBlocklistData parseFrom(
      CodedInputStream input)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static IMUser$UserBlocklistData parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(IMUser$UserBlocklistData prototype) {
    return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }

  /**
   * Builder for {@link IMUser$UserBlocklistData}.
   */
  public static final class Builder extends
      GeneratedMessageLite.Builder<
        IMUser$UserBlocklistData, Builder> implements
      IMUser$UserBlocklistDataOrBuilder {
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <code>repeated Row rows = 1;</code>
     */
    public List<Row> getRowsList() {
      // Wrapped so callers cannot bypass copyOnWrite by editing the list directly.
      return Collections.unmodifiableList(
          instance.getRowsList());
    }
    /**
     * <code>repeated Row rows = 1;</code>
     */
    public int getRowsCount() {
      return instance.getRowsCount();
    }/**
     * <code>repeated Row rows = 1;</code>
     */
    public Row getRows(int index) {
      return instance.getRows(index);
    }
    /**
     * <code>repeated Row rows = 1;</code>
     */
    public Builder setRows(
        int index, Row value) {
      copyOnWrite();
      instance.setRows(index, value);
      return this;
    }
    /**
     * <code>repeated Row rows = 1;</code>
     */
    public Builder setRows(
        int index, Row.Builder builderForValue) {
      copyOnWrite();
      instance.setRows(index, builderForValue);
      return this;
    }
    /**
     * <code>repeated Row rows = 1;</code>
     */
    public Builder addRows(Row value) {
      copyOnWrite();
      instance.addRows(value);
      return this;
    }
    /**
     * <code>repeated Row rows = 1;</code>
     */
    public Builder addRows(
        int index, Row value) {
      copyOnWrite();
      instance.addRows(index, value);
      return this;
    }
    /**
     * <code>repeated Row rows = 1;</code>
     */
    public Builder addRows(
        Row.Builder builderForValue) {
      copyOnWrite();
      instance.addRows(builderForValue);
      return this;
    }
    /**
     * <code>repeated Row rows = 1;</code>
     */
    public Builder addRows(
        int index, Row.Builder builderForValue) {
      copyOnWrite();
      instance.addRows(index, builderForValue);
      return this;
    }
    /**
     * <code>repeated Row rows = 1;</code>
     */
    public Builder addAllRows(
        Iterable<? extends Row> values) {
      copyOnWrite();
      instance.addAllRows(values);
      return this;
    }
    /**
     * <code>repeated Row rows = 1;</code>
     */
    public Builder clearRows() {
      copyOnWrite();
      instance.clearRows();
      return this;
    }
    /**
     * <code>repeated Row rows = 1;</code>
     */
    public Builder removeRows(int index) {
      copyOnWrite();
      instance.removeRows(index);
      return this;
    }

  }
  protected final Object dynamicMethod(
      MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new IMUser$UserBlocklistData();
      }
      case GET_MEMOIZED_IS_INITIALIZED:
        return (byte) 1;
      case SET_MEMOIZED_IS_INITIALIZED:
        return null;
      case IS_INITIALIZED: {
        return DEFAULT_INSTANCE;
      }
      case MAKE_IMMUTABLE: {
        // Freezes the row list so the shared default and built messages reject later changes.
        rows_.makeImmutable();
        return null;
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case VISIT: {
        Visitor visitor = (Visitor) arg0;
        IMUser$UserBlocklistData other = (IMUser$UserBlocklistData) arg1;
        // visitList on a merge appends the other message's rows after these; rows are never
        // deduplicated.
        rows_= visitor.visitList(rows_, other.rows_);
        if (visitor == MergeFromVisitor
            .INSTANCE) {
        }
        return this;
      }
      case MERGE_FROM_STREAM: {
        CodedInputStream input = (CodedInputStream) arg0;
        ExtensionRegistryLite extensionRegistry =
            (ExtensionRegistryLite) arg1;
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
              // Tag 10 is field 1 length-delimited, (1 << 3) | 2; each occurrence appends one Row,
              // so repeated tags accumulate in order.
              case 10: {
                // A parsed or default list may be frozen, so the first row read swaps in a mutable
                // copy before appending.
                if (!rows_.isModifiable()) {
                  rows_ =
                      GeneratedMessageLite.mutableCopy(rows_);
                }
                rows_.add(
                    input.readMessage(Row.parser(), extensionRegistry));
                break;
              }
            }
          }
        } catch (InvalidProtocolBufferException e) {
          throw new RuntimeException(e.setUnfinishedMessage(this));
        } catch (IOException e) {
          throw new RuntimeException(
              new InvalidProtocolBufferException(
                  e.getMessage()).setUnfinishedMessage(this));
        } finally {
        }
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        // Lazily create the parser with double-checked locking.
        if (PARSER == null) {    synchronized (IMUser$UserBlocklistData.class) {
            if (PARSER == null) {
              PARSER =
                  new DefaultInstanceBasedParser<IMUser$UserBlocklistData>(
                      DEFAULT_INSTANCE);
            }
          }
        }
        return PARSER;
      }
    }
    throw new UnsupportedOperationException();
  }


  private static final IMUser$UserBlocklistData DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new IMUser$UserBlocklistData();
    DEFAULT_INSTANCE.makeImmutable();
  }

  public static IMUser$UserBlocklistData getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile Parser<IMUser$UserBlocklistData> PARSER;

  public static Parser<IMUser$UserBlocklistData> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
