/*
 * Holds an immutable presence record of up to three fields (a client id, an opposite client id and
 * a presence type) and converts it to and from the protobuf wire format. Parsing enters through
 * PARSER, whose stream constructor reads tags until end of input and records in bitField0_ which
 * fields arrived. getSerializedSize and writeTo emit only the fields whose bit is set. The nested
 * Builder keeps mutable copies of the same fields and bits, and buildPartial copies them into a
 * fresh message. The two string fields are stored as either String or ByteString, and their
 * getters convert lazily in whichever direction is asked for.
 */
package com.ralsanex.socket.bean;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.Descriptors;
import com.google.protobuf.Message;
import com.google.protobuf.UninitializedMessageException;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;

/**
 * After construction the message does not change, apart from the lazy String/ByteString caching in
 * the getters and the memoized size and initialization flags.
 */
public final class LeimProtobuf$Presence extends GeneratedMessage
		implements
		LeimProtobuf$PresenceOrBuilder {
	// Use newBuilder() to construct.
	private LeimProtobuf$Presence(
			GeneratedMessage.Builder<?> builder) {
		// Used by Builder.buildPartial, which then assigns the field values and bits directly; the
		// builder's unknown fields are taken over as they stand.
		super(builder);
		this.unknownFields = builder.getUnknownFields();
	}

	/**
	 * Sets no field values itself; it serves defaultInstance, whose static block calls initFields
	 * afterwards.
	 */
	private LeimProtobuf$Presence(boolean noInit) {
		this.unknownFields = UnknownFieldSet
				.getDefaultInstance();
	}

	public static final int CLIENTID_FIELD_NUMBER = 1;
	/**
	 * Holds either a String or a ByteString: parsing stores raw bytes, and getClientId and
	 * getClientIdBytes swap in the other form on demand.
	 */
	Object clientId_;

	public static final int OPPOCLIENTID_FIELD_NUMBER = 2;
	Object oppoClientId_;

	public static final int PRESENCETYPE_FIELD_NUMBER = 3;
	/**
	 * Defaults to online, so getPresenceType cannot tell an unset field from an explicit online;
	 * hasPresenceType can.
	 */
	LeimProtobuf$PresenceType presenceType_;
	private static final long serialVersionUID = 0L;

	/**
	 * Every static parseFrom and parseDelimitedFrom overload delegates here; parsePartialFrom
	 * builds the message without the required-field check, which AbstractParser's parseFrom entry
	 * points apply on top.
	 */
	public static Parser<LeimProtobuf$Presence> PARSER = new AbstractParser<LeimProtobuf$Presence>() {
        public LeimProtobuf$Presence parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return new LeimProtobuf$Presence(input, extensionRegistry);
        }
    };
	/**
	 * Builder.mergeFrom compares against this object by identity to skip merging it.
	 */
	private static final LeimProtobuf$Presence defaultInstance = new LeimProtobuf$Presence(true);

	static {
		defaultInstance.initFields();
	}

	/**
	 * Keeps fields whose tag this class does not know, plus presence type numbers outside 1 to 3,
	 * so writeTo can write them back out.
	 */
	private final UnknownFieldSet unknownFields;

	private LeimProtobuf$Presence(
			CodedInputStream input,
			ExtensionRegistryLite extensionRegistry)
			throws InvalidProtocolBufferException {
		// Defaults must be in place before reading, because the loop never assigns fields that are
		// absent from the input.
		initFields();
		UnknownFieldSet.Builder unknownFields = UnknownFieldSet
				.newBuilder();
		try {
			boolean done = false;
			while (!done) {
				// Each tag packs field number and wire type as (number << 3) | type, so 10 is
				// field 1 length-delimited, 18 is field 2 length-delimited and 24 is field 3
				// varint; readTag returns 0 at end of input.
				int tag = input.readTag();
				switch (tag) {
				case 0:
					done = true;
					break;
				default: {
					// Unrecognised tags are stored in unknownFields; a false return signals an
					// end-group tag, which also ends this message.
					if (!parseUnknownField(input, unknownFields,
							extensionRegistry, tag)) {
						done = true;
					}
					break;
				}
				case 10: {
					ByteString bytes = input.readBytes();
					bitField0_ |= 0x00000001;
					// Kept as raw bytes; decoding to String is deferred to getClientId.
					clientId_ = bytes;
					break;
				}
				case 18: {
					ByteString bytes = input.readBytes();
					bitField0_ |= 0x00000002;
					oppoClientId_ = bytes;
					break;
				}
				case 24: {
					int rawValue = input.readEnum();
					LeimProtobuf$PresenceType value = LeimProtobuf$PresenceType
							.valueOf(rawValue);
					// A number with no constant, for example 7, makes valueOf return null; the raw
					// number is then kept as unknown varint field 3 and hasPresenceType stays
					// false.
					if (value == null) {
						unknownFields.mergeVarintField(3, rawValue);
					} else {
						bitField0_ |= 0x00000004;
						presenceType_ = value;
					}
					break;
				}
				}
			}
		} catch (InvalidProtocolBufferException e) {
			// The partly read message travels with the exception, so Builder.mergeFrom can recover
			// the fields read so far.
			throw e.setUnfinishedMessage(this);
		} catch (IOException e) {
			throw new InvalidProtocolBufferException(e
					.getMessage()).setUnfinishedMessage(this);
		} finally {
			// Runs on success and on failure alike, so the unfinished message attached to an
			// exception still has its unknown fields.
			this.unknownFields = unknownFields.build();
			makeExtensionsImmutable();
		}
	}

	public static LeimProtobuf$Presence getDefaultInstance() {
		return defaultInstance;
	}

	public static final Descriptors.Descriptor getDescriptor() {
		return LeimProtobuf.internal_static_Presence_descriptor;
	}

	private void initFields() {
		clientId_ = "";
		oppoClientId_ = "";
		// Presence bits are not touched here; each hasX stays false until a value is actually read
		// or set.
		presenceType_ = LeimProtobuf$PresenceType.online;
	}

	public static LeimProtobuf$Presence.Builder newBuilder() {
		return LeimProtobuf$Presence.Builder
				.create();
	}

	public static LeimProtobuf$Presence.Builder newBuilder(
			LeimProtobuf$Presence prototype) {
		return newBuilder().mergeFrom(prototype);
	}

	public static LeimProtobuf$Presence parseDelimitedFrom(
			InputStream input) throws InvalidProtocolBufferException {
		return PARSER.parseDelimitedFrom(input);
	}

	public static LeimProtobuf$Presence parseDelimitedFrom(
			InputStream input,
			ExtensionRegistryLite extensionRegistry)
			throws InvalidProtocolBufferException {
		return PARSER.parseDelimitedFrom(input,
				extensionRegistry);
	}

	public static LeimProtobuf$Presence parseFrom(
			ByteString data) throws InvalidProtocolBufferException {
		return PARSER.parseFrom(data);
	}

	public static LeimProtobuf$Presence parseFrom(
			ByteString data,
			ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
		return PARSER.parseFrom(data, extensionRegistry);
	}

	public static LeimProtobuf$Presence parseFrom(
			CodedInputStream input) throws InvalidProtocolBufferException {
		return PARSER.parseFrom(input);
	}

	public static LeimProtobuf$Presence parseFrom(
			CodedInputStream input,
			ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
		return PARSER.parseFrom(input, extensionRegistry);
	}

	public static LeimProtobuf$Presence parseFrom(
			InputStream input) throws InvalidProtocolBufferException {
		return PARSER.parseFrom(input);
	}

	public static LeimProtobuf$Presence parseFrom(
			InputStream input,
			ExtensionRegistryLite extensionRegistry)
			throws InvalidProtocolBufferException {
		return PARSER.parseFrom(input, extensionRegistry);
	}

	public static LeimProtobuf$Presence parseFrom(
			byte[] data) throws InvalidProtocolBufferException {
		return PARSER.parseFrom(data);
	}

	public static LeimProtobuf$Presence parseFrom(
			byte[] data,
			ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
		return PARSER.parseFrom(data, extensionRegistry);
	}

	/**
	 * Decodes stored bytes on each call until they prove valid UTF-8, then caches the String;
	 * invalid bytes therefore keep their exact form for getClientIdBytes and serialization.
	 */
	public String getClientId() {
		Object ref = clientId_;
		if (ref instanceof String) {
			return (String) ref;
		} else {
			ByteString bs = (ByteString) ref;
			String s = bs.toStringUtf8();
			if (bs.isValidUtf8()) {
				clientId_ = s;
			}
			return s;
		}
	}

	/**
	 * Encodes a stored String as UTF-8 once and caches the ByteString, which both
	 * getSerializedSize and writeTo call.
	 */
	public ByteString getClientIdBytes() {
		Object ref = clientId_;
		if (ref instanceof String) {
			ByteString b = ByteString
					.copyFromUtf8((String) ref);
			clientId_ = b;
			return b;
		} else {
			return (ByteString) ref;
		}
	}

	public LeimProtobuf$Presence getDefaultInstanceForType() {
		return defaultInstance;
	}

	/**
	 * Same lazy conversion and caching rule as getClientId, applied to field 2.
	 */
	public String getOppoClientId() {
		Object ref = oppoClientId_;
		if (ref instanceof String) {
			return (String) ref;
		} else {
			ByteString bs = (ByteString) ref;
			String s = bs.toStringUtf8();
			if (bs.isValidUtf8()) {
				oppoClientId_ = s;
			}
			return s;
		}
	}

	public ByteString getOppoClientIdBytes() {
		Object ref = oppoClientId_;
		if (ref instanceof String) {
			ByteString b = ByteString
					.copyFromUtf8((String) ref);
			oppoClientId_ = b;
			return b;
		} else {
			return (ByteString) ref;
		}
	}

	public Parser<LeimProtobuf$Presence> getParserForType() {
		return PARSER;
	}

	public LeimProtobuf$PresenceType getPresenceType() {
		return presenceType_;
	}

	public int getSerializedSize() {
		// -1 means not yet computed; since the message does not change, the first result is
		// reused.
		int size = memoizedSerializedSize;
		if (size != -1)
			return size;

		size = 0;
		// Only fields whose presence bit is set count; for example, a clientId of "ab" adds 1 tag
		// byte + 1 length byte + 2 data bytes = 4.
		if (((bitField0_ & 0x00000001) == 0x00000001)) {
			size += CodedOutputStream
					.computeBytesSize(1, getClientIdBytes());
		}
		if (((bitField0_ & 0x00000002) == 0x00000002)) {
			size += CodedOutputStream
					.computeBytesSize(2, getOppoClientIdBytes());
		}
		if (((bitField0_ & 0x00000004) == 0x00000004)) {
			// online is number 1, a one-byte varint, so a set presence type adds 2 bytes including
			// its tag.
			size += CodedOutputStream.computeEnumSize(3,
					presenceType_.getNumber());
		}
		size += getUnknownFields().getSerializedSize();
		memoizedSerializedSize = size;
		return size;
	}

	public final UnknownFieldSet getUnknownFields() {
		return this.unknownFields;
	}

	public boolean hasClientId() {
		return ((bitField0_ & 0x00000001) == 0x00000001);
	}

	public boolean hasOppoClientId() {
		return ((bitField0_ & 0x00000002) == 0x00000002);
	}

	public boolean hasPresenceType() {
		return ((bitField0_ & 0x00000004) == 0x00000004);
	}

	protected GeneratedMessage.FieldAccessorTable
			internalGetFieldAccessorTable() {
		return LeimProtobuf.internal_static_Presence_fieldAccessorTable
				.ensureFieldAccessorsInitialized(
						LeimProtobuf$Presence.class,
						LeimProtobuf$Presence.Builder.class);
	}

	/**
	 * -1 means unknown, 0 means known false, 1 means known true; the result is cached because the
	 * fields cannot change.
	 */
	private byte memoizedIsInitialized = -1;

	public final boolean isInitialized() {
		byte isInitialized = memoizedIsInitialized;
		if (isInitialized == 1)
			return true;
		if (isInitialized == 0)
			return false;

		// clientId and presenceType are required; oppoClientId is optional and not checked.
		if (!hasClientId()) {
			memoizedIsInitialized = 0;
			return false;
		}
		if (!hasPresenceType()) {
			memoizedIsInitialized = 0;
			return false;
		}
		memoizedIsInitialized = 1;
		return true;
	}

	public LeimProtobuf$Presence.Builder newBuilderForType() {
		return newBuilder();
	}

	protected LeimProtobuf$Presence.Builder newBuilderForType(
			GeneratedMessage.BuilderParent parent) {
		return new LeimProtobuf$Presence.Builder(parent);
	}

	public LeimProtobuf$Presence.Builder toBuilder() {
		return newBuilder(this);
	}

	protected Object writeReplace()
			throws ObjectStreamException {
		return super.writeReplace();
	}

	private int memoizedSerializedSize = -1;
	int bitField0_;

	public void writeTo(CodedOutputStream output)
			throws IOException {
		// Computes and caches the size before any bytes are written; the returned value itself is
		// not needed here.
		getSerializedSize();
		if (((bitField0_ & 0x00000001) == 0x00000001)) {
			output.writeBytes(1, getClientIdBytes());
		}
		if (((bitField0_ & 0x00000002) == 0x00000002)) {
			output.writeBytes(2, getOppoClientIdBytes());
		}
		if (((bitField0_ & 0x00000004) == 0x00000004)) {
			output.writeEnum(3, presenceType_.getNumber());
		}
		// Unknown fields, including unrecognised presence numbers, are written after the known
		// ones.
		getUnknownFields().writeTo(output);
	}

    /**
     * Builder of Presence (protobuf 2.x generated style): holds each field and its presence bit, in field order,
     * and builds the immutable message.
     */
    public static final class Builder extends GeneratedMessage.Builder<Builder> implements LeimProtobuf$PresenceOrBuilder {
        /**
         * Same bit layout as the message: 0x1 is clientId, 0x2 is oppoClientId and 0x4 is
         * presenceType.
         */
        private int bitField0_;
        private Object clientId_ = "";
        private Object oppoClientId_ = "";
        /**
         * valueOf(1) is online, matching the message default.
         */
        private LeimProtobuf$PresenceType presenceType_ = LeimProtobuf$PresenceType.valueOf(1);

        private Builder() {
        }

        private Builder(GeneratedMessage.BuilderParent parent) {
            super(parent);
        }

        static Builder create() {
            return new Builder();
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return LeimProtobuf.internal_static_Presence_descriptor;
        }

        @Override
        protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
            return LeimProtobuf.internal_static_Presence_fieldAccessorTable.ensureFieldAccessorsInitialized(LeimProtobuf$Presence.class, Builder.class);
        }

        @Override
        public Builder clear() {
            // Resets every field to the message defaults and drops all presence bits.
            super.clear();
            clientId_ = "";
            oppoClientId_ = "";
            presenceType_ = LeimProtobuf$PresenceType.valueOf(1);
            bitField0_ = 0;
            return this;
        }

        @Override
        public Builder clone() {
            // Round-trips through buildPartial, so the copy gets its own field state; this path
            // skips the required-field check.
            return create().mergeFrom(buildPartial());
        }

        @Override
        public Descriptors.Descriptor getDescriptorForType() {
            return LeimProtobuf.internal_static_Presence_descriptor;
        }

        @Override
        public LeimProtobuf$Presence getDefaultInstanceForType() {
            return LeimProtobuf$Presence.getDefaultInstance();
        }

        @Override
        public LeimProtobuf$Presence build() {
            LeimProtobuf$Presence result = buildPartial();
            // Fails with UninitializedMessageException when clientId or presenceType has not been
            // set.
            if (!result.isInitialized()) {
                throw new UninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public LeimProtobuf$Presence buildPartial() {
            // Values are copied whether or not their bit is set, so unset fields carry the
            // builder's defaults while only the set bits are transferred.
            LeimProtobuf$Presence result = new LeimProtobuf$Presence(this);
            int fromBits = bitField0_;
            int toBits = 0;
            if ((fromBits & 0x1) == 0x1) {
                toBits |= 0x1;
            }
            result.clientId_ = clientId_;
            if ((fromBits & 0x2) == 0x2) {
                toBits |= 0x2;
            }
            result.oppoClientId_ = oppoClientId_;
            if ((fromBits & 0x4) == 0x4) {
                toBits |= 0x4;
            }
            result.presenceType_ = presenceType_;
            result.bitField0_ = toBits;
            onBuilt();
            return result;
        }

        @Override
        public Builder mergeFrom(Message other) {
            // Other message types fall back to the superclass's descriptor-based merge.
            if (other instanceof LeimProtobuf$Presence) {
                return mergeFrom((LeimProtobuf$Presence) other);
            }
            super.mergeFrom(other);
            return this;
        }

        public Builder mergeFrom(LeimProtobuf$Presence other) {
            // Merging the default instance would change nothing, since none of its presence bits
            // are set.
            if (other == LeimProtobuf$Presence.getDefaultInstance()) {
                return this;
            }
            if (other.hasClientId()) {
                // Copies the stored String or ByteString object as it is, without converting it.
                clientId_ = other.clientId_;
                bitField0_ |= 0x1;
                onChanged();
            }
            if (other.hasOppoClientId()) {
                oppoClientId_ = other.oppoClientId_;
                bitField0_ |= 0x2;
                onChanged();
            }
            if (other.hasPresenceType()) {
                // Goes through the setter, which also sets bit 0x4 and calls onChanged.
                setPresenceType(other.getPresenceType());
            }
            mergeUnknownFields(other.getUnknownFields());
            return this;
        }

        @Override
        public final boolean isInitialized() {
            if (!hasClientId()) {
                return false;
            }
            if (!hasPresenceType()) {
                return false;
            }
            return true;
        }

        @Override
        public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            LeimProtobuf$Presence parsedMessage = null;
            try {
                parsedMessage = LeimProtobuf$Presence.PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                parsedMessage = (LeimProtobuf$Presence) e.getUnfinishedMessage();
                throw e;
            } finally {
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
            }
            return this;
        }

        public boolean hasClientId() {
            return (bitField0_ & 0x1) == 0x1;
        }

        /**
         * Unlike the message's getter, this one replaces stored bytes with the decoded string
         * without checking UTF-8 validity.
         */
        public String getClientId() {
            Object ref = clientId_;
            if (ref instanceof String) {
                return (String) ref;
            }
            String s = ((ByteString) ref).toStringUtf8();
            clientId_ = s;
            return s;
        }

        public ByteString getClientIdBytes() {
            Object ref = clientId_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                clientId_ = b;
                return b;
            }
            return (ByteString) ref;
        }

        /**
         * Null is rejected; use clearClientId to unset the field instead.
         */
        public Builder setClientId(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x1;
            clientId_ = value;
            onChanged();
            return this;
        }

        public Builder setClientIdBytes(ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x1;
            clientId_ = value;
            onChanged();
            return this;
        }

        public Builder clearClientId() {
            bitField0_ &= ~0x1;
            // The default instance's clientId is the empty string set by initFields.
            clientId_ = LeimProtobuf$Presence.getDefaultInstance().getClientId();
            onChanged();
            return this;
        }

        public boolean hasOppoClientId() {
            return (bitField0_ & 0x2) == 0x2;
        }

        /**
         * Same conversion as the builder's getClientId, applied to field 2.
         */
        public String getOppoClientId() {
            Object ref = oppoClientId_;
            if (ref instanceof String) {
                return (String) ref;
            }
            String s = ((ByteString) ref).toStringUtf8();
            oppoClientId_ = s;
            return s;
        }

        public ByteString getOppoClientIdBytes() {
            Object ref = oppoClientId_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                oppoClientId_ = b;
                return b;
            }
            return (ByteString) ref;
        }

        public Builder setOppoClientId(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x2;
            oppoClientId_ = value;
            onChanged();
            return this;
        }

        public Builder setOppoClientIdBytes(ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x2;
            oppoClientId_ = value;
            onChanged();
            return this;
        }

        public Builder clearOppoClientId() {
            bitField0_ &= ~0x2;
            oppoClientId_ = LeimProtobuf$Presence.getDefaultInstance().getOppoClientId();
            onChanged();
            return this;
        }

        public boolean hasPresenceType() {
            return (bitField0_ & 0x4) == 0x4;
        }

        public LeimProtobuf$PresenceType getPresenceType() {
            return presenceType_;
        }

        /**
         * Unlike mergeFrom's direct copy of the string fields, every presence type change goes
         * through this check and bit update.
         */
        public Builder setPresenceType(LeimProtobuf$PresenceType value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x4;
            presenceType_ = value;
            onChanged();
            return this;
        }

        public Builder clearPresenceType() {
            bitField0_ &= ~0x4;
            // Resets to online, the same value that clear() uses.
            presenceType_ = LeimProtobuf$PresenceType.valueOf(1);
            onChanged();
            return this;
        }
    }
}
