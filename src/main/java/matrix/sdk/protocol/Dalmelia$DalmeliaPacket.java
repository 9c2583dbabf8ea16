/*
 * Holds one protocol-buffer packet message and its builder: a required sort code plus an optional
 * callback id, code, text, uid, raw uri/content/attache bytes, and nested HTTP request and
 * response messages. Values flow from the wire or from setters into the Builder, which records
 * each field's presence in one bit of presenceBits. buildPartial copies the values and those bits
 * into a packet whose hasBits drive the has methods, serialization and size calculation. Every
 * parse entry point goes through a fresh builder and buildParsed, which rejects a packet missing
 * sort. The three string fields hold either a String or raw UTF-8 bytes and convert lazily on
 * access.
 */
package matrix.sdk.protocol;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.UninitializedMessageException;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;
import com.google.protobuf.Message;
import com.google.protobuf.SingleFieldBuilder;
import com.google.protobuf.UnknownFieldSet;

public final class Dalmelia$DalmeliaPacket extends GeneratedMessage implements Dalmelia$DalmeliaPacketOrBuilder {
  // protobuf-java 3.x keeps the parsed unknown fields in GeneratedMessage.unknownFields but no
  // longer returns them from getUnknownFields() (2.4 did): the message hands them out itself.
  @Override
  public final UnknownFieldSet getUnknownFields() {
    return this.unknownFields;
  }

	/**
	 * Shared empty packet with every field at its default and hasBits 0, so every has method on it
	 * returns false; Builder.mergeFrom compares against it by identity to skip merging.
	 */
	private static final Dalmelia$DalmeliaPacket defaultInstance;
	static {
		defaultInstance = new Dalmelia$DalmeliaPacket();
		defaultInstance.sort_ = 0;
		defaultInstance.callbackId_ = "";
		defaultInstance.code_ = 0;
		defaultInstance.text_ = "";
		defaultInstance.uid_ = "";
		defaultInstance.uri_ = ByteString.EMPTY;
		defaultInstance.content_ = ByteString.EMPTY;
		defaultInstance.attache_ = ByteString.EMPTY;
		defaultInstance.httpReq_ = Dalmelia$HttpReq.getDefaultInstance();
		defaultInstance.httpResp_ = Dalmelia$HttpResp.getDefaultInstance();
	}

	public static final int SORT_FIELD_NUMBER = 1;
	int sort_;
	public static final int CALLBACKID_FIELD_NUMBER = 2;
	/**
	 * Holds either a String or the raw ByteString read from the wire; the getters below swap
	 * between the two forms and cache the result, and text_ and uid_ work the same way.
	 */
	Object callbackId_;
	public static final int CODE_FIELD_NUMBER = 3;
	int code_;
	public static final int TEXT_FIELD_NUMBER = 4;
	Object text_;
	public static final int UID_FIELD_NUMBER = 28;
	Object uid_;
	public static final int URI_FIELD_NUMBER = 29;
	ByteString uri_;
	public static final int CONTENT_FIELD_NUMBER = 30;
	ByteString content_;
	public static final int ATTACHE_FIELD_NUMBER = 31;
	ByteString attache_;
	public static final int HTTPREQ_FIELD_NUMBER = 60;
	Dalmelia$HttpReq httpReq_;
	public static final int HTTPRESP_FIELD_NUMBER = 61;
	Dalmelia$HttpResp httpResp_;
	/**
	 * Presence flags, one bit per field in declaration order: sort 0x1, callbackId 0x2, code 0x4,
	 * text 0x8, uid 0x10, uri 0x20, content 0x40, attache 0x80, httpReq 0x100, httpResp 0x200;
	 * assigned only by Builder.buildPartial.
	 */
	int hasBits;
	/**
	 * Cached isInitialized answer: -1 not yet checked, 0 false, 1 true.
	 */
	private byte memoizedIsInitialized;

	/**
	 * Takes no field values from the builder; buildPartial assigns the fields and hasBits right
	 * after construction.
	 */
	private Dalmelia$DalmeliaPacket(Dalmelia$DalmeliaPacket.Builder builder) {
		super(builder);
		memoizedIsInitialized = -1;
	}

	// Package-visible entry point used by the builder class
	Dalmelia$DalmeliaPacket(Dalmelia$DalmeliaPacket.Builder builder, byte b) {
		// The byte argument is unused and only gives this constructor a signature distinct from
		// the private one.
		this(builder);
	}

	/**
	 * Used only for the default instance; its fields stay null until the static block fills them.
	 */
	private Dalmelia$DalmeliaPacket() {
		memoizedIsInitialized = -1;
	}

	public static final Descriptors.Descriptor getDescriptor() {
		return Dalmelia.dalmeliaPacketDescriptor;
	}

	public static Dalmelia$DalmeliaPacket getDefaultInstance() {
		return defaultInstance;
	}

	@Override
	public final Dalmelia$DalmeliaPacket getDefaultInstanceForType() {
		return defaultInstance;
	}

	@Override
	protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
		return Dalmelia.dalmeliaPacketFieldAccessorTable;
	}

	@Override
	public final boolean hasSort() {
		// Each has method tests one bit of hasBits, here 0x1 for sort; for example hasBits 0x11
		// makes hasSort and hasUid true and the rest false.
		return (this.hasBits & 0x1) == 1;
	}

	@Override
	public final int getSort() {
		return this.sort_;
	}

	@Override
	public final boolean hasCallbackId() {
		return (this.hasBits & 0x2) == 2;
	}

	@Override
	public final String getCallbackId() {
		// Returns the cached String if present, otherwise decodes the wire bytes; the String is
		// cached only when the bytes are valid UTF-8, so a malformed value keeps its original
		// bytes for reserialization.
		Object ref = this.callbackId_;
		if (ref instanceof String) {
			return (String) ref;
		}
		ByteString bs = (ByteString) ref;
		String s = bs.toStringUtf8();
		if (Internal.isValidUtf8(bs)) {
			this.callbackId_ = s;
		}
		return s;
	}

	public final ByteString getCallbackIdBytes() {
		// Reverse conversion: encodes the String once and caches the ByteString, so sizing and
		// writing reuse the same bytes; a later getCallbackId decodes again and re-caches the
		// String if valid.
		Object ref = this.callbackId_;
		if ((ref instanceof String)) {
			ByteString b = ByteString.copyFromUtf8((String) ref);
			this.callbackId_ = b;
			return b;
		}
		return (ByteString) ref;
	}

	@Override
	public final boolean hasCode() {
		return (this.hasBits & 0x4) == 4;
	}

	@Override
	public final int getCode() {
		return this.code_;
	}

	@Override
	public final boolean hasText() {
		return (this.hasBits & 0x8) == 8;
	}

	@Override
	public final String getText() {
		// Same lazy String/bytes caching as getCallbackId.
		Object ref = this.text_;
		if (ref instanceof String) {
			return (String) ref;
		}
		ByteString bs = (ByteString) ref;
		String s = bs.toStringUtf8();
		if (Internal.isValidUtf8(bs)) {
			this.text_ = s;
		}
		return s;
	}

	public final ByteString getTextBytes() {
		Object ref = this.text_;
		if ((ref instanceof String)) {
			ByteString b = ByteString.copyFromUtf8((String) ref);
			this.text_ = b;
			return b;
		}
		return (ByteString) ref;
	}

	@Override
	public final boolean hasUid() {
		return (this.hasBits & 0x10) == 16;
	}

	@Override
	public final String getUid() {
		// Same lazy String/bytes caching as getCallbackId.
		Object ref = this.uid_;
		if (ref instanceof String) {
			return (String) ref;
		}
		ByteString bs = (ByteString) ref;
		String s = bs.toStringUtf8();
		if (Internal.isValidUtf8(bs)) {
			this.uid_ = s;
		}
		return s;
	}

	public final ByteString getUidBytes() {
		Object ref = this.uid_;
		if ((ref instanceof String)) {
			ByteString b = ByteString.copyFromUtf8((String) ref);
			this.uid_ = b;
			return b;
		}
		return (ByteString) ref;
	}

	@Override
	public final boolean hasUri() {
		return (this.hasBits & 0x20) == 32;
	}

	@Override
	public final ByteString getUri() {
		// Returned as stored; ByteString is immutable, so callers cannot alter the packet through
		// it.
		return this.uri_;
	}

	@Override
	public final boolean hasContent() {
		return (this.hasBits & 0x40) == 64;
	}

	@Override
	public final ByteString getContent() {
		return this.content_;
	}

	@Override
	public final boolean hasAttache() {
		return (this.hasBits & 0x80) == 128;
	}

	@Override
	public final ByteString getAttache() {
		return this.attache_;
	}

	@Override
	public final boolean hasHttpReq() {
		return (this.hasBits & 0x100) == 256;
	}

	@Override
	public final Dalmelia$HttpReq getHttpReq() {
		return this.httpReq_;
	}

	@Override
	public final Dalmelia$HttpReqOrBuilder getHttpReqOrBuilder() {
		// Returns the same object as getHttpReq, since a built packet holds no nested builder.
		return this.httpReq_;
	}

	@Override
	public final boolean hasHttpResp() {
		return (this.hasBits & 0x200) == 512;
	}

	@Override
	public final Dalmelia$HttpResp getHttpResp() {
		return this.httpResp_;
	}

	@Override
	public final Dalmelia$HttpRespOrBuilder getHttpRespOrBuilder() {
		return this.httpResp_;
	}

	@Override
	public final boolean isInitialized() {
		// Only sort is required, so the check reduces to hasSort; the answer is cached in
		// memoizedIsInitialized and reused by later calls.
		byte isInitialized = this.memoizedIsInitialized;
		if (isInitialized != -1) {
			return isInitialized == 1;
		}
		if (!hasSort()) {
			this.memoizedIsInitialized = 0;
			return false;
		}
		this.memoizedIsInitialized = 1;
		return true;
	}

	@Override
	public final void writeTo(CodedOutputStream output) throws IOException {
		// Computes and memoizes the size first; along the way the string fields are converted to
		// and cached as ByteStrings, so the writes below reuse those bytes.
		getSerializedSize();
		// Fields are written in field-number order and only when their hasBits bit is set; unknown
		// fields kept from parsing are appended last so they survive a round trip.
		if ((this.hasBits & 0x1) == 1) {
			output.writeInt32(1, this.sort_);
		}
		if ((this.hasBits & 0x2) == 2) {
			output.writeBytes(2, getCallbackIdBytes());
		}
		if ((this.hasBits & 0x4) == 4) {
			output.writeInt32(3, this.code_);
		}
		if ((this.hasBits & 0x8) == 8) {
			output.writeBytes(4, getTextBytes());
		}
		if ((this.hasBits & 0x10) == 16) {
			output.writeBytes(28, getUidBytes());
		}
		if ((this.hasBits & 0x20) == 32) {
			output.writeBytes(29, this.uri_);
		}
		if ((this.hasBits & 0x40) == 64) {
			output.writeBytes(30, this.content_);
		}
		if ((this.hasBits & 0x80) == 128) {
			output.writeBytes(31, this.attache_);
		}
		if ((this.hasBits & 0x100) == 256) {
			output.writeMessage(60, this.httpReq_);
		}
		if ((this.hasBits & 0x200) == 512) {
			output.writeMessage(61, this.httpResp_);
		}
		getUnknownFields().writeTo(output);
	}

	/**
	 * -1 means not yet computed; any other value is the byte count cached by getSerializedSize.
	 */
	private int memoizedSerializedSize = -1;

	@Override
	public final int getSerializedSize() {
		// Sums each present field's tag-plus-value size. Example: sort=1 alone takes 2 bytes, one
		// for tag 8 and one for the varint 1; a 3-byte uid adds 6 more, two for tag 226 as a
		// varint, one for the length and three of data.
		int size = this.memoizedSerializedSize;
		if (size != -1) {
			return size;
		}
		size = 0;
		if ((this.hasBits & 0x1) == 1) {
			size += CodedOutputStream.computeInt32Size(1, this.sort_);
		}
		if ((this.hasBits & 0x2) == 2) {
			size += CodedOutputStream.computeBytesSize(2, getCallbackIdBytes());
		}
		if ((this.hasBits & 0x4) == 4) {
			size += CodedOutputStream.computeInt32Size(3, this.code_);
		}
		if ((this.hasBits & 0x8) == 8) {
			size += CodedOutputStream.computeBytesSize(4, getTextBytes());
		}
		if ((this.hasBits & 0x10) == 16) {
			size += CodedOutputStream.computeBytesSize(28, getUidBytes());
		}
		if ((this.hasBits & 0x20) == 32) {
			size += CodedOutputStream.computeBytesSize(29, this.uri_);
		}
		if ((this.hasBits & 0x40) == 64) {
			size += CodedOutputStream.computeBytesSize(30, this.content_);
		}
		if ((this.hasBits & 0x80) == 128) {
			size += CodedOutputStream.computeBytesSize(31, this.attache_);
		}
		if ((this.hasBits & 0x100) == 256) {
			size += CodedOutputStream.computeMessageSize(60, this.httpReq_);
		}
		if ((this.hasBits & 0x200) == 512) {
			size += CodedOutputStream.computeMessageSize(61, this.httpResp_);
		}
		size += getUnknownFields().getSerializedSize();
		// The cache is never reset, which relies on the fields not changing after building.
		this.memoizedSerializedSize = size;
		return size;
	}

	@Override
	protected final Object writeReplace() throws ObjectStreamException {
		return super.writeReplace();
	}

	public static Dalmelia$DalmeliaPacket parseFrom(ByteString data) throws InvalidProtocolBufferException {
		// Each parseFrom runs the input through a fresh builder and buildParsed, so a packet
		// without sort fails with InvalidProtocolBufferException instead of being returned.
		return newBuilder().mergeFrom(data).buildParsed();
	}

	public static Dalmelia$DalmeliaPacket parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
		return newBuilder().mergeFrom(data, extensionRegistry).buildParsed();
	}

	public static Dalmelia$DalmeliaPacket parseFrom(byte[] data) throws InvalidProtocolBufferException {
		return newBuilder().mergeFrom(data).buildParsed();
	}

	public static Dalmelia$DalmeliaPacket parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
		return newBuilder().mergeFrom(data, extensionRegistry).buildParsed();
	}

	public static Dalmelia$DalmeliaPacket parseFrom(InputStream input) throws IOException {
		return newBuilder().mergeFrom(input).buildParsed();
	}

	public static Dalmelia$DalmeliaPacket parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
		return newBuilder().mergeFrom(input, extensionRegistry).buildParsed();
	}

	public static Dalmelia$DalmeliaPacket parseDelimitedFrom(InputStream input) throws IOException {
		Dalmelia$DalmeliaPacket.Builder builder = newBuilder();
		// mergeDelimitedFrom reads a length prefix and then that many bytes; it returns false when
		// the stream is already at its end, and then null is returned instead of a packet.
		return builder.mergeDelimitedFrom(input) ? builder.buildParsed() : null;
	}

	public static Dalmelia$DalmeliaPacket parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
		Dalmelia$DalmeliaPacket.Builder builder = newBuilder();
		return builder.mergeDelimitedFrom(input, extensionRegistry) ? builder.buildParsed() : null;
	}

	public static Dalmelia$DalmeliaPacket parseFrom(CodedInputStream input) throws IOException {
		return newBuilder().mergeFrom(input).buildParsed();
	}

	public static Dalmelia$DalmeliaPacket parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
		return newBuilder().mergeFrom(input, extensionRegistry).buildParsed();
	}

	public static Dalmelia$DalmeliaPacket.Builder newBuilder() {
		return Dalmelia$DalmeliaPacket.Builder.create();
	}

	@Override
	public final Dalmelia$DalmeliaPacket.Builder newBuilderForType() {
		return newBuilder();
	}

	public static Dalmelia$DalmeliaPacket.Builder newBuilder(Dalmelia$DalmeliaPacket prototype) {
		// Copies only the prototype's present fields and its unknown fields into a new builder;
		// passing the default instance leaves the builder empty.
		return newBuilder().mergeFrom(prototype);
	}

	@Override
	public final Dalmelia$DalmeliaPacket.Builder toBuilder() {
		return newBuilder(this);
	}

	@Override
	protected final Dalmelia$DalmeliaPacket.Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
		// The parent is notified through onChanged when this nested builder changes; the byte
		// argument only selects the package-visible constructor.
		Dalmelia$DalmeliaPacket.Builder builder = new Dalmelia$DalmeliaPacket.Builder(parent, (byte) 0);
		return builder;
	}

  /**
   * Mutable counterpart of the packet. Setters, clear methods and the stream parser update a field
   * together with its presenceBits bit and call onChanged, and buildPartial snapshots them into a
   * new packet. The nested httpReq and httpResp fields are held either as plain messages or, once
   * a nested builder is requested, only inside a SingleFieldBuilder, and the nested accessors
   * check which form is active.
   */
  public static final class Builder
  extends GeneratedMessage.Builder<Dalmelia$DalmeliaPacket.Builder>
  implements Dalmelia$DalmeliaPacketOrBuilder {

      /**<code>required int32 sort = 1;</code>
       */
      private int sort ;

      /**<code>optional string callbackId = 2;</code>
       */
      private Object callbackId = "";

      /**<code>optional int32 code = 3;</code>
       */
      private int code ;

      /**<code>optional string text = 4;</code>
       */
      private Object text = "";

      /**<code>optional string uid = 28;</code>
       */
      private Object uid = "";

      /**<code>optional bytes uri = 29;</code>
       */
      private ByteString uri = ByteString.EMPTY;

      /**
       * <code>optional bytes content = 30;</code>
       */
      private ByteString content = ByteString.EMPTY;

      /**
       * <code>optional bytes attache = 31;</code>
       */
      private ByteString attache = ByteString.EMPTY;

      /**
       * <code>optional .HttpReq httpReq = 60;</code>
       */
      private Dalmelia$HttpReq httpReq = Dalmelia$HttpReq.getDefaultInstance();

      /**
       * <code>optional .HttpReq httpReq = 60;</code>
       */
      private SingleFieldBuilder<Dalmelia$HttpReq, Dalmelia$HttpReq.Builder, Dalmelia$HttpReqOrBuilder> httpReqFieldBuilder;

      /**
       * <code>optional .HttpResp httpResp = 61;</code>
       */
      private Dalmelia$HttpResp httpResp = Dalmelia$HttpResp.getDefaultInstance();

      /**
       * <code>optional .HttpResp httpResp = 61;</code>
       */
      private SingleFieldBuilder<Dalmelia$HttpResp, Dalmelia$HttpResp.Builder, Dalmelia$HttpRespOrBuilder> httpRespFieldBuilder;

      /**
       * One bit per field, set when the field has a value.
       */
      private int presenceBits;

      /**
       * Resets every field to its default and drops its presence bit; nested field builders that
       * already exist are kept and cleared in place.
       */
      public Dalmelia$DalmeliaPacket.Builder clear() {
          super.clear();
          sort = 0;

          presenceBits = (presenceBits & ~1);
          callbackId = "";
          presenceBits = (presenceBits & ~2);
          code = 0;

          presenceBits = (presenceBits & ~4);
          text = "";
          presenceBits = (presenceBits & ~8);
          uid = "";
          presenceBits = (presenceBits & ~16);
          uri = ByteString.EMPTY;
          presenceBits = (presenceBits & ~32);
          content = ByteString.EMPTY;
          presenceBits = (presenceBits & ~64);
          attache = ByteString.EMPTY;
          presenceBits = (presenceBits & ~128);
          if (httpReqFieldBuilder == null) {
              httpReq = Dalmelia$HttpReq.getDefaultInstance();
          } else {
              httpReqFieldBuilder.clear();
          }
          presenceBits = (presenceBits & ~256);
          if (httpRespFieldBuilder == null) {
              httpResp = Dalmelia$HttpResp.getDefaultInstance();
          } else {
              httpRespFieldBuilder.clear();
          }
          presenceBits = (presenceBits & ~512);
          return this;
      }

      Builder() {
          // Creates the nested field builders eagerly only when the base class's
          // alwaysUseFieldBuilders flag is set; otherwise they appear on the first
          // getHttpReqBuilder or getHttpRespBuilder call.
          maybeForceBuilders();
      }

      private Builder(GeneratedMessage.BuilderParent parent) {
          super(parent);
          maybeForceBuilders();
      }

      Builder(GeneratedMessage.BuilderParent parent, byte b) {
          this(parent);
      }

      private void maybeForceBuilders() {
          if (Dalmelia$DalmeliaPacket.alwaysUseFieldBuilders) {
              getHttpReqFieldBuilder();
              getHttpRespFieldBuilder();
          }
      }

      /**
       * Used by the parse methods: same check as build, but the missing-sort error is converted to
       * InvalidProtocolBufferException so it surfaces as a parse failure.
       */
      Dalmelia$DalmeliaPacket buildParsed() throws InvalidProtocolBufferException {
          Dalmelia$DalmeliaPacket packet = buildPartial();
          if (!packet.isInitialized()) {
              throw new UninitializedMessageException(packet).asInvalidProtocolBufferException();
          }
          return packet;
      }

      static Dalmelia$DalmeliaPacket.Builder create() {
          return new Dalmelia$DalmeliaPacket.Builder();
      }

      public static final Descriptors.Descriptor getDescriptor() {
          return Dalmelia.dalmeliaPacketDescriptor;
      }

      @Override
      protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
          return Dalmelia.dalmeliaPacketFieldAccessorTable;
      }

      /**
       * Copies through an intermediate packet, so the clone gets the present and unknown fields
       * but no parent and no nested field builders of its own.
       */
      public Dalmelia$DalmeliaPacket.Builder clone() {
          return new Dalmelia$DalmeliaPacket.Builder().mergeFrom(buildPartial());
      }

      @Override
      public Descriptors.Descriptor getDescriptorForType() {
          return Dalmelia$DalmeliaPacket.getDescriptor();
      }


      public Dalmelia$DalmeliaPacket getDefaultInstanceForType() {
          return Dalmelia$DalmeliaPacket.getDefaultInstance();
      }

      /**
       * Throws UninitializedMessageException, an unchecked exception, when sort was never set.
       */
      public Dalmelia$DalmeliaPacket build() {
          Dalmelia$DalmeliaPacket result = buildPartial();
          if (!result.isInitialized()) {
              throw new UninitializedMessageException(result);
          }
          return result;
      }

      /**
       * Values are copied whether or not their bit is set, so a cleared field carries its default,
       * and the presence bits are copied one to one. Example: after setSort(1) and setUid("a"),
       * presenceBits 0x11 becomes hasBits 0x11. Strings and ByteStrings are shared, since both are
       * immutable; nested values held in a field builder are built here.
       */
      public Dalmelia$DalmeliaPacket buildPartial() {
          Dalmelia$DalmeliaPacket packet = new Dalmelia$DalmeliaPacket(this, (byte) 0);
          int variable_bits = presenceBits;
          int bits = 0;
          if ((variable_bits & 0x00000001) == 0x00000001) {
              bits |= 0x00000001;
          }
          packet.sort_ = sort;
          if ((variable_bits & 0x00000002) == 0x00000002) {
              bits |= 0x00000002;
          }
          packet.callbackId_ = callbackId;
          if ((variable_bits & 0x00000004) == 0x00000004) {
              bits |= 0x00000004;
          }
          packet.code_ = code;
          if ((variable_bits & 0x00000008) == 0x00000008) {
              bits |= 0x00000008;
          }
          packet.text_ = text;
          if ((variable_bits & 0x00000010) == 0x00000010) {
              bits |= 0x00000010;
          }
          packet.uid_ = uid;
          if ((variable_bits & 0x00000020) == 0x00000020) {
              bits |= 0x00000020;
          }
          packet.uri_ = uri;
          if ((variable_bits & 0x00000040) == 0x00000040) {
              bits |= 0x00000040;
          }
          packet.content_ = content;
          if ((variable_bits & 0x00000080) == 0x00000080) {
              bits |= 0x00000080;
          }
          packet.attache_ = attache;
          if ((variable_bits & 0x00000100) == 0x00000100) {
              bits |= 0x00000100;
          }
          if (httpReqFieldBuilder == null) {
              packet.httpReq_ = httpReq;
          } else {
              packet.httpReq_ = httpReqFieldBuilder.build();
          }
          if ((variable_bits & 0x00000200) == 0x00000200) {
              bits |= 0x00000200;
          }
          if (httpRespFieldBuilder == null) {
              packet.httpResp_ = httpResp;
          } else {
              packet.httpResp_ = httpRespFieldBuilder.build();
          }
          packet.hasBits = bits;
          // Marks the builder clean in the base class after producing a message.
          onBuilt();
          return packet;
      }

      public Dalmelia$DalmeliaPacket.Builder mergeFrom(Message other) {
          // Packets merge field by field below; any other message type falls back to the base
          // class.
          if (other instanceof Dalmelia$DalmeliaPacket) {
              return mergeFrom((Dalmelia$DalmeliaPacket) other);
          } else {
              super.mergeFrom(other);
              return this;
          }
      }

      public Dalmelia$DalmeliaPacket.Builder mergeFrom(Dalmelia$DalmeliaPacket pak) {
          // The default instance has no present fields, so merging it would change nothing.
          if (pak == Dalmelia$DalmeliaPacket.getDefaultInstance()) {
              return this;
          }
          // Scalars, strings and bytes present in pak overwrite this builder's values; nested
          // messages are merged field by field through mergeHttpReq and mergeHttpResp.
          if (pak.hasSort()) {
              setSort(pak.getSort());
          }
          if (pak.hasCallbackId()) {
              setCallbackId(pak.getCallbackId());
          }
          if (pak.hasCode()) {
              setCode(pak.getCode());
          }
          if (pak.hasText()) {
              setText(pak.getText());
          }
          if (pak.hasUid()) {
              setUid(pak.getUid());
          }
          if (pak.hasUri()) {
              setUri(pak.getUri());
          }
          if (pak.hasContent()) {
              setContent(pak.getContent());
          }
          if (pak.hasAttache()) {
              setAttache(pak.getAttache());
          }
          if (pak.hasHttpReq()) {
              mergeHttpReq(pak.getHttpReq());
          }
          if (pak.hasHttpResp()) {
              mergeHttpResp(pak.getHttpResp());
          }
          mergeUnknownFields(pak.getUnknownFields());
          return this;
      } 

      /**
       * Unlike the packet's version this is not memoized, since the builder keeps changing.
       */
      public final boolean isInitialized() {
          if (!hasSort()) {
              return false;
          }
          return true;
      } 

      public Dalmelia$DalmeliaPacket.Builder mergeFrom(
              CodedInputStream input,
              ExtensionRegistryLite extensionRegistry)
              throws IOException {
          // Starts from the builder's current unknown fields, so fields this class does not know
          // accumulate across merges.
          UnknownFieldSet.Builder unknownFields =
              UnknownFieldSet.newBuilder(this.getUnknownFields());
          // Each tag is field number times 8 plus wire type: sort (field 1, varint) is 8, uid (28,
          // length-delimited) is 28*8+2 = 226, httpReq (60, length-delimited) is 482; tag 0 means
          // end of input.
          while (true) {
              int tag = input.readTag();
              switch (tag) {
                  case 0:
                      setUnknownFields(unknownFields.build());
                      onChanged();
                      return this;
                  default: {
                      // parseUnknownField keeps unrecognized fields and returns false on an
                      // end-group tag, which ends this message when it is nested in a group.
                      if (!parseUnknownField(input, unknownFields,
                              extensionRegistry, tag)) {
                          setUnknownFields(unknownFields.build());
                          onChanged();
                          return this;
                      }
                      break;
                  }
                  case 8: {
                      // A repeated scalar, string or bytes field overwrites the earlier value, so
                      // the last occurrence wins.
                      presenceBits |= 0x00000001;
                      sort = input.readInt32();
                      break;
                  }
                  case 18: {
                      presenceBits |= 0x00000002;
                      // Stored as raw bytes; the String is decoded only when getCallbackId is
                      // called.
                      callbackId = input.readBytes();
                      break;
                  }
                  case 24: {
                      presenceBits |= 0x00000004;
                      code = input.readInt32();
                      break;
                  }
                  case 34: {
                      presenceBits |= 0x00000008;
                      text = input.readBytes();
                      break;
                  }
                  case 226: {
                      presenceBits |= 0x00000010;
                      uid = input.readBytes();
                      break;
                  }
                  case 234: {
                      presenceBits |= 0x00000020;
                      uri = input.readBytes();
                      break;
                  }
                  case 242: {
                      presenceBits |= 0x00000040;
                      content = input.readBytes();
                      break;
                  }
                  case 250: {
                      presenceBits |= 0x00000080;
                      attache = input.readBytes();
                      break;
                  }
                  case 482: {
                      // A repeated httpReq is merged into the value already present instead of
                      // replacing it, and buildPartial accepts the nested message without checking
                      // its required fields.
                      Dalmelia$HttpReq.Builder subBuilder = Dalmelia$HttpReq.newBuilder();
                      if (hasHttpReq()) {
                          subBuilder.mergeFrom(getHttpReq());
                      }
                      input.readMessage(subBuilder, extensionRegistry);
                      setHttpReq(subBuilder.buildPartial());
                      break;
                  }
                  case 490: {
                      Dalmelia$HttpResp.Builder subBuilder = Dalmelia$HttpResp.newBuilder();
                      if (hasHttpResp()) {
                          subBuilder.mergeFrom(getHttpResp());
                      }
                      input.readMessage(subBuilder, extensionRegistry);
                      setHttpResp(subBuilder.buildPartial());
                      break;
                  }
              }
          }
      } 


      public boolean hasSort() {
          return ((presenceBits & 0x00000001) == 0x00000001);
      }

      public int getSort() {
          return sort;
      }

      public Dalmelia$DalmeliaPacket.Builder setSort(int value) {
          // Setters set the presence bit, store the value and call onChanged so a parent builder
          // sees the change.
          presenceBits |= 0x00000001;
          sort = value;
          onChanged();
          return this;
      }

      public Dalmelia$DalmeliaPacket.Builder clearSort() {
          presenceBits = (presenceBits & ~0x00000001);
          sort = 0;
          onChanged();
          return this;
      }


      public boolean hasCallbackId() {
          return ((presenceBits & 0x00000002) == 0x00000002);
      }

      public String getCallbackId() {
          // Decodes wire bytes on first access and caches the String, so later calls and
          // buildPartial see the String form.
          Object ref = callbackId;
          if (!(ref instanceof String)) {
              String s = ((ByteString) ref).toStringUtf8();
              callbackId = s;
              return s;
          } else {
              return (String) ref;
          }
      }

      public Dalmelia$DalmeliaPacket.Builder setCallbackId(
              String value) {
          // Null is rejected with NullPointerException; an empty string is accepted and marks the
          // field present.
          if (value == null) {
      throw new NullPointerException();
  }
  presenceBits |= 0x00000002;
          callbackId = value;
          onChanged();
          return this;
      }

      // The byte forms of the three string fields, which protobuf-java 3.x's reflection (the
      // field accessor table behind toString) looks up on the message and on its builder.
      public ByteString getCallbackIdBytes() {
          // Re-encodes on each call; the builder caches no bytes.
          return ByteString.copyFromUtf8(getCallbackId());
      }

      public Dalmelia$DalmeliaPacket.Builder setCallbackIdBytes(ByteString value) {
          // The bytes are decoded to a String before storing, so the String setter's presence bit
          // and onChanged apply.
          return setCallbackId(value.toStringUtf8());
      }

      public ByteString getTextBytes() {
          return ByteString.copyFromUtf8(getText());
      }

      public Dalmelia$DalmeliaPacket.Builder setTextBytes(ByteString value) {
          return setText(value.toStringUtf8());
      }

      public ByteString getUidBytes() {
          return ByteString.copyFromUtf8(getUid());
      }

      public Dalmelia$DalmeliaPacket.Builder setUidBytes(ByteString value) {
          return setUid(value.toStringUtf8());
      }

      public Dalmelia$DalmeliaPacket.Builder clearCallbackId() {
          presenceBits = (presenceBits & ~0x00000002);
          // Restores the default instance's value and clears the bit, so hasCallbackId turns
          // false.
          callbackId = Dalmelia$DalmeliaPacket.getDefaultInstance().getCallbackId();
          onChanged();
          return this;
      }


      public boolean hasCode() {
          return ((presenceBits & 0x00000004) == 0x00000004);
      }

      public int getCode() {
          return code;
      }

      public Dalmelia$DalmeliaPacket.Builder setCode(int value) {
          presenceBits |= 0x00000004;
          code = value;
          onChanged();
          return this;
      }

      public Dalmelia$DalmeliaPacket.Builder clearCode() {
          presenceBits = (presenceBits & ~0x00000004);
          code = 0;
          onChanged();
          return this;
      }


      public boolean hasText() {
          return ((presenceBits & 0x00000008) == 0x00000008);
      }

      public String getText() {
          Object ref = text;
          if (!(ref instanceof String)) {
              String s = ((ByteString) ref).toStringUtf8();
              text = s;
              return s;
          } else {
              return (String) ref;
          }
      }

      public Dalmelia$DalmeliaPacket.Builder setText(
              String value) {
          if (value == null) {
      throw new NullPointerException();
  }
  presenceBits |= 0x00000008;
          text = value;
          onChanged();
          return this;
      }

      public Dalmelia$DalmeliaPacket.Builder clearText() {
          presenceBits = (presenceBits & ~0x00000008);
          text = Dalmelia$DalmeliaPacket.getDefaultInstance().getText();
          onChanged();
          return this;
      }


      public boolean hasUid() {
          return ((presenceBits & 0x00000010) == 0x00000010);
      }

      public String getUid() {
          Object ref = uid;
          if (!(ref instanceof String)) {
              String s = ((ByteString) ref).toStringUtf8();
              uid = s;
              return s;
          } else {
              return (String) ref;
          }
      }

      public Dalmelia$DalmeliaPacket.Builder setUid(
              String value) {
          if (value == null) {
      throw new NullPointerException();
  }
  presenceBits |= 0x00000010;
          uid = value;
          onChanged();
          return this;
      }

      public Dalmelia$DalmeliaPacket.Builder clearUid() {
          presenceBits = (presenceBits & ~0x00000010);
          uid = Dalmelia$DalmeliaPacket.getDefaultInstance().getUid();
          onChanged();
          return this;
      }


      public boolean hasUri() {
          return ((presenceBits & 0x00000020) == 0x00000020);
      }

      public ByteString getUri() {
          return uri;
      }

      public Dalmelia$DalmeliaPacket.Builder setUri(ByteString value) {
          if (value == null) {
      throw new NullPointerException();
  }
  presenceBits |= 0x00000020;
          uri = value;
          onChanged();
          return this;
      }

      public Dalmelia$DalmeliaPacket.Builder clearUri() {
          presenceBits = (presenceBits & ~0x00000020);
          uri = Dalmelia$DalmeliaPacket.getDefaultInstance().getUri();
          onChanged();
          return this;
      }


      public boolean hasContent() {
          return ((presenceBits & 0x00000040) == 0x00000040);
      }

      public ByteString getContent() {
          return content;
      }

      public Dalmelia$DalmeliaPacket.Builder setContent(ByteString value) {
          if (value == null) {
      throw new NullPointerException();
  }
  presenceBits |= 0x00000040;
          content = value;
          onChanged();
          return this;
      }

      public Dalmelia$DalmeliaPacket.Builder clearContent() {
          presenceBits = (presenceBits & ~0x00000040);
          content = Dalmelia$DalmeliaPacket.getDefaultInstance().getContent();
          onChanged();
          return this;
      }


      public boolean hasAttache() {
          return ((presenceBits & 0x00000080) == 0x00000080);
      }

      public ByteString getAttache() {
          return attache;
      }

      public Dalmelia$DalmeliaPacket.Builder setAttache(ByteString value) {
          if (value == null) {
      throw new NullPointerException();
  }
  presenceBits |= 0x00000080;
          attache = value;
          onChanged();
          return this;
      }

      public Dalmelia$DalmeliaPacket.Builder clearAttache() {
          presenceBits = (presenceBits & ~0x00000080);
          attache = Dalmelia$DalmeliaPacket.getDefaultInstance().getAttache();
          onChanged();
          return this;
      }


      public boolean hasHttpReq() {
          return ((presenceBits & 0x00000100) == 0x00000100);
      }

      public Dalmelia$HttpReq getHttpReq() {
          // While no field builder exists, the plain field holds the value; after
          // getHttpReqFieldBuilder runs, httpReq is null and only the field builder holds it.
          if (httpReqFieldBuilder == null) {
              return httpReq;
          } else {
              return httpReqFieldBuilder.getMessage();
          }
      }

      public Dalmelia$DalmeliaPacket.Builder setHttpReq(Dalmelia$HttpReq value) {
          if (httpReqFieldBuilder == null) {
              if (value == null) {
                  throw new NullPointerException();
              }
              httpReq = value;
              onChanged();
          } else {
              httpReqFieldBuilder.setMessage(value);
          }
          // The bit is set even when the value is HttpReq's default instance, so hasHttpReq
          // reports it present and it is serialized.
          presenceBits |= 0x00000100;
          return this;
      }

      public Dalmelia$DalmeliaPacket.Builder setHttpReq(
          Dalmelia$HttpReq.Builder builderForValue) {
          if (httpReqFieldBuilder == null) {
              httpReq = builderForValue.build();
              onChanged();
          } else {
              httpReqFieldBuilder.setMessage(builderForValue.build());
          }
          presenceBits |= 0x00000100;
          return this;
      }

      public Dalmelia$DalmeliaPacket.Builder mergeHttpReq(Dalmelia$HttpReq value) {
          if (httpReqFieldBuilder == null) {
              // Merges only into a value that is present and not the default instance; otherwise
              // the incoming value is stored as is. Example: with nothing set, mergeHttpReq(v)
              // stores v itself; after setHttpReq(a), it stores a merged with v field by field.
              if (((presenceBits & 0x00000100) == 0x00000100) &&
                      httpReq != Dalmelia$HttpReq.getDefaultInstance()) {
                  httpReq =
                      Dalmelia$HttpReq.newBuilder(httpReq).mergeFrom(value).buildPartial();
              } else {
                  httpReq = value;
              }
              onChanged();
          } else {
              httpReqFieldBuilder.mergeFrom(value);
          }
          presenceBits |= 0x00000100;
          return this;
      }

      public Dalmelia$DalmeliaPacket.Builder clearHttpReq() {
          if (httpReqFieldBuilder == null) {
              httpReq = Dalmelia$HttpReq.getDefaultInstance();
              onChanged();
          } else {
              httpReqFieldBuilder.clear();
          }
          // The bit is cleared after the reset, so hasHttpReq is false even though a default value
          // stays stored.
          presenceBits = (presenceBits & ~0x00000100);
          return this;
      }

      public Dalmelia$HttpReq.Builder getHttpReqBuilder() {
          // The bit is set before handing out the nested builder because the caller may fill it
          // later without calling back into this builder; from then on the field stays in
          // field-builder form.
          presenceBits |= 0x00000100;
          onChanged();
          return getHttpReqFieldBuilder().getBuilder();
      }

      public Dalmelia$HttpReqOrBuilder getHttpReqOrBuilder() {
          if (httpReqFieldBuilder != null) {
              return httpReqFieldBuilder.getMessageOrBuilder();
          } else {
              return httpReq;
          }
      }

      private SingleFieldBuilder<Dalmelia$HttpReq, Dalmelia$HttpReq.Builder, Dalmelia$HttpReqOrBuilder>
          getHttpReqFieldBuilder() {
          // Moves the current value into a SingleFieldBuilder linked to this builder as parent,
          // and nulls the plain field so the value has a single holder.
          if (httpReqFieldBuilder == null) {
              httpReqFieldBuilder = new SingleFieldBuilder<
                      Dalmelia$HttpReq, Dalmelia$HttpReq.Builder, Dalmelia$HttpReqOrBuilder>(
                      httpReq,
                      getParentForChildren(),
                      isClean());

              httpReq = null;
          }
          return httpReqFieldBuilder;
      }


      public boolean hasHttpResp() {
          return ((presenceBits & 0x00000200) == 0x00000200);
      }

      /**
       * httpResp follows the same plain-field or field-builder scheme as httpReq, using bit 0x200.
       */
      public Dalmelia$HttpResp getHttpResp() {
          if (httpRespFieldBuilder == null) {
              return httpResp;
          } else {
              return httpRespFieldBuilder.getMessage();
          }
      }

      public Dalmelia$DalmeliaPacket.Builder setHttpResp(Dalmelia$HttpResp value) {
          if (httpRespFieldBuilder == null) {
              if (value == null) {
                  throw new NullPointerException();
              }
              httpResp = value;
              onChanged();
          } else {
              httpRespFieldBuilder.setMessage(value);
          }
          presenceBits |= 0x00000200;
          return this;
      }

      public Dalmelia$DalmeliaPacket.Builder setHttpResp(
          Dalmelia$HttpResp.Builder builderForValue) {
          if (httpRespFieldBuilder == null) {
              httpResp = builderForValue.build();
              onChanged();
          } else {
              httpRespFieldBuilder.setMessage(builderForValue.build());
          }
          presenceBits |= 0x00000200;
          return this;
      }

      public Dalmelia$DalmeliaPacket.Builder mergeHttpResp(Dalmelia$HttpResp value) {
          if (httpRespFieldBuilder == null) {
              // Same merge rule as mergeHttpReq: merge into a present, non-default value,
              // otherwise store the incoming one.
              if (((presenceBits & 0x00000200) == 0x00000200) &&
                      httpResp != Dalmelia$HttpResp.getDefaultInstance()) {
                  httpResp =
                      Dalmelia$HttpResp.newBuilder(httpResp).mergeFrom(value).buildPartial();
              } else {
                  httpResp = value;
              }
              onChanged();
          } else {
              httpRespFieldBuilder.mergeFrom(value);
          }
          presenceBits |= 0x00000200;
          return this;
      }

      public Dalmelia$DalmeliaPacket.Builder clearHttpResp() {
          if (httpRespFieldBuilder == null) {
              httpResp = Dalmelia$HttpResp.getDefaultInstance();
              onChanged();
          } else {
              httpRespFieldBuilder.clear();
          }
          presenceBits = (presenceBits & ~0x00000200);
          return this;
      }

      public Dalmelia$HttpResp.Builder getHttpRespBuilder() {
          // Sets the bit up front for the same reason as getHttpReqBuilder.
          presenceBits |= 0x00000200;
          onChanged();
          return getHttpRespFieldBuilder().getBuilder();
      }

      public Dalmelia$HttpRespOrBuilder getHttpRespOrBuilder() {
          if (httpRespFieldBuilder != null) {
              return httpRespFieldBuilder.getMessageOrBuilder();
          } else {
              return httpResp;
          }
      }

      private SingleFieldBuilder<Dalmelia$HttpResp, Dalmelia$HttpResp.Builder, Dalmelia$HttpRespOrBuilder>
          getHttpRespFieldBuilder() {
          if (httpRespFieldBuilder == null) {
              // Same one-way switch to a field builder as getHttpReqFieldBuilder.
              httpRespFieldBuilder = new SingleFieldBuilder<
                      Dalmelia$HttpResp, Dalmelia$HttpResp.Builder, Dalmelia$HttpRespOrBuilder>(
                      httpResp,
                      getParentForChildren(),
                      isClean());

              httpResp = null;
          }
          return httpRespFieldBuilder;
      }

  }
}
