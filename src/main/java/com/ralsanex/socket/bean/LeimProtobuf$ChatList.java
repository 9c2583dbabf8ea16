/*
 * Holds one immutable protobuf message with an optional Group in field 1, a repeated list of Chat
 * in field 2, and any unknown fields read from the wire. Bytes come in through PARSER, whose
 * parsePartialFrom runs the stream constructor, and every static parseFrom and parseDelimitedFrom
 * helper delegates to it. Values are built the other way through the nested Builder, whose
 * buildPartial hands its fields to the private builder constructor. Presence of the group is kept
 * in bit 0x1 of bitField0_. writeTo and getSerializedSize emit field 1 only when that bit is set,
 * then each chat in list order, then the unknown fields.
 */
package com.ralsanex.socket.bean;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.UninitializedMessageException;
import com.google.protobuf.UnknownFieldSet;
import java.io.IOException;

public final class LeimProtobuf$ChatList extends
		com.google.protobuf.GeneratedMessage implements
		LeimProtobuf$ChatListOrBuilder
	{
	// Use LeimProtobuf$ChatList.newBuilder() to construct.
	private LeimProtobuf$ChatList(
			com.google.protobuf.GeneratedMessage.Builder<?> builder)
		{
		super(builder);
		// Unknown fields are taken from the builder, so fields this schema does not define are
		// kept through a parse, merge and rebuild.
		this.unknownFields = builder.getUnknownFields();
		}

	/**
	 * Used by the static initializer to make the default instance; fields are filled afterwards by
	 * initFields and no presence bit is set.
	 */
	private LeimProtobuf$ChatList(boolean noInit)
		{
		this.unknownFields = com.google.protobuf.UnknownFieldSet.getDefaultInstance();
		}

	/**
	 * Shared empty message: group is the Group default, chats is an empty immutable list and
	 * hasGroup is false. Builder.mergeFrom returns at once when handed this exact instance.
	 */
	private static final LeimProtobuf$ChatList defaultInstance;

	public static LeimProtobuf$ChatList getDefaultInstance()
		{
		return defaultInstance;
		}

	@Override
	public LeimProtobuf$ChatList getDefaultInstanceForType()
		{
		return defaultInstance;
		}

	private final com.google.protobuf.UnknownFieldSet unknownFields;

	@Override
	public final
			com.google.protobuf.UnknownFieldSet
			getUnknownFields()
		{
		return this.unknownFields;
		}

	/**
	 * Reads tag after tag until readTag returns 0 at end of input or parseUnknownField returns
	 * false. A tag is the field number shifted left by 3, OR-ed with wire type 2 for
	 * length-delimited messages, so field 1 arrives as 10 and field 2 as 18. Every other tag goes
	 * into the unknown-field set.
	 */
	private LeimProtobuf$ChatList(
			com.google.protobuf.CodedInputStream input,
			com.google.protobuf.ExtensionRegistryLite extensionRegistry)
			throws com.google.protobuf.InvalidProtocolBufferException
		{
		// Defaults must be in place before the loop, so a stream without field 1 or 2 still yields
		// a non-null group and an empty chat list.
		initFields();
		// Bit 0x2 records that chats_ has been swapped for an ArrayList owned by this parse; it is
		// local because the finished message keeps no record of it.
		int mutable_bitField0_ = 0;
		com.google.protobuf.UnknownFieldSet.Builder unknownFields = com.google.protobuf.UnknownFieldSet.newBuilder();
		try
			{
			boolean done = false;
			while (!done)
				{
				int tag = input.readTag();
				switch (tag)
					{
					case 0:
						done = true;
						break;
					default:
						{
						if (!parseUnknownField(input, unknownFields, extensionRegistry, tag))
							{
							done = true;
							}
						break;
						}
					case 10:
						{
						com.ralsanex.socket.bean.LeimProtobuf$Group.Builder subBuilder = null;
						// A second occurrence of field 1 merges into the first rather than
						// replacing it. With bit 0x1 already set, the earlier group becomes a
						// builder, the new one is merged over it, and the result is rebuilt.
						// Example: group A then group B on the wire gives A with B's set fields
						// merged on top.
						if (((bitField0_ & 0x00000001) == 0x00000001))
							{
							subBuilder = group_.toBuilder();
							}
						group_ = input.readMessage(
								com.ralsanex.socket.bean.LeimProtobuf$Group.PARSER,
								extensionRegistry);
						if (subBuilder != null)
							{
							subBuilder.mergeFrom(group_);
							group_ = subBuilder.buildPartial();
							}
						bitField0_ |= 0x00000001;
						break;
						}
					case 18:
						{
						// The empty list from initFields is immutable, so the first chat swaps in
						// an ArrayList; later chats are appended to it in wire order.
						if (!((mutable_bitField0_ & 0x00000002) == 0x00000002))
							{
							chats_ = new java.util.ArrayList<com.ralsanex.socket.bean.LeimProtobuf$Chat>();
							mutable_bitField0_ |= 0x00000002;
							}
						chats_.add(
								input.readMessage(
										com.ralsanex.socket.bean.LeimProtobuf$Chat.PARSER,
										extensionRegistry));
						break;
						}
					}
				}
			}
		catch (com.google.protobuf.InvalidProtocolBufferException e)
			{
			// The partly read message is attached to the exception, so a caller such as
			// Builder.mergeFrom can still merge what was read before the failure.
			throw e.setUnfinishedMessage(this);
			}
		catch (java.io.IOException e)
			{
			// Plain I/O errors are rewrapped, so every parse failure surfaces as
			// InvalidProtocolBufferException carrying the same partial message.
			throw new com.google.protobuf.InvalidProtocolBufferException(
					e.getMessage()).setUnfinishedMessage(this);
			}
		finally
			{
			// Runs on success and on failure alike, so the chat list is frozen and unknown fields
			// are set even on the partial message attached to an exception.
			if (((mutable_bitField0_ & 0x00000002) == 0x00000002))
				{
				chats_ = java.util.Collections.unmodifiableList(chats_);
				}
			this.unknownFields = unknownFields.build();
			makeExtensionsImmutable();
			}
		}

	public static final com.google.protobuf.Descriptors.Descriptor getDescriptor()
		{
		return com.ralsanex.socket.bean.LeimProtobuf.internal_static_ChatList_descriptor;
		}

	@Override
	protected com.google.protobuf.GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
		{
		return com.ralsanex.socket.bean.LeimProtobuf.internal_static_ChatList_fieldAccessorTable.ensureFieldAccessorsInitialized(
				com.ralsanex.socket.bean.LeimProtobuf$ChatList.class,
				com.ralsanex.socket.bean.LeimProtobuf$ChatList.Builder.class);
		}

	/**
	 * Each parse, from any static helper, builds a new message through the stream constructor;
	 * parsePartialFrom itself does not check isInitialized.
	 */
	public static com.google.protobuf.Parser<LeimProtobuf$ChatList> PARSER = new AbstractParser<LeimProtobuf$ChatList>() {
        public LeimProtobuf$ChatList parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return new LeimProtobuf$ChatList(input, extensionRegistry);
        }
    };

	@Override
	public com.google.protobuf.Parser<LeimProtobuf$ChatList> getParserForType()
		{
		return PARSER;
		}

	/**
	 * Bit 0x1 is set when field 1 was present on the wire or set in the builder; no other bit is
	 * stored on a built or parsed message.
	 */
	int bitField0_;
	public static final int GROUP_FIELD_NUMBER = 1;
	com.ralsanex.socket.bean.LeimProtobuf$Group group_;

	/**
	 * <code>optional .Group group = 1;</code>
	 * 
	 * <pre>
	 *组信息
	 * </pre>
	 */
	@Override
	public boolean hasGroup()
		{
		return ((bitField0_ & 0x00000001) == 0x00000001);
		}

	/**
	 * <code>optional .Group group = 1;</code>
	 * 
	 * <pre>
	 *组信息
	 * </pre>
	 */
	@Override
	public com.ralsanex.socket.bean.LeimProtobuf$Group getGroup()
		{
		// Never null: without field 1 this is the Group default instance, so use hasGroup to tell
		// absence from an empty group.
		return group_;
		}

	/**
	 * <code>optional .Group group = 1;</code>
	 * 
	 * <pre>
	 *组信息
	 * </pre>
	 */
	@Override
	public com.ralsanex.socket.bean.LeimProtobuf$GroupOrBuilder getGroupOrBuilder()
		{
		return group_;
		}

	public static final int CHATS_FIELD_NUMBER = 2;
	java.util.List<com.ralsanex.socket.bean.LeimProtobuf$Chat> chats_;

	/**
	 * <code>repeated .Chat chats = 2;</code>
	 * 
	 * <pre>
	 *聊天消息
	 * </pre>
	 */
	@Override
	public java.util.List<com.ralsanex.socket.bean.LeimProtobuf$Chat> getChatsList()
		{
		// Returns the list itself, which is unmodifiable after parsing or building, or the shared
		// empty list when there were no chats.
		return chats_;
		}

	/**
	 * <code>repeated .Chat chats = 2;</code>
	 * 
	 * <pre>
	 *聊天消息
	 * </pre>
	 */
	@Override
	public java.util.List<? extends com.ralsanex.socket.bean.LeimProtobuf$ChatOrBuilder> getChatsOrBuilderList()
		{
		return chats_;
		}

	/**
	 * <code>repeated .Chat chats = 2;</code>
	 * 
	 * <pre>
	 *聊天消息
	 * </pre>
	 */
	@Override
	public int getChatsCount()
		{
		return chats_.size();
		}

	/**
	 * <code>repeated .Chat chats = 2;</code>
	 * 
	 * <pre>
	 *聊天消息
	 * </pre>
	 */
	@Override
	public com.ralsanex.socket.bean.LeimProtobuf$Chat getChats(int index)
		{
		// List.get throws IndexOutOfBoundsException for an index outside 0 to getChatsCount() - 1.
		return chats_.get(index);
		}

	/**
	 * <code>repeated .Chat chats = 2;</code>
	 * 
	 * <pre>
	 *聊天消息
	 * </pre>
	 */
	@Override
	public com.ralsanex.socket.bean.LeimProtobuf$ChatOrBuilder getChatsOrBuilder(
			int index)
		{
		return chats_.get(index);
		}

	private void initFields()
		{
		group_ = com.ralsanex.socket.bean.LeimProtobuf$Group.getDefaultInstance();
		chats_ = java.util.Collections.emptyList();
		}

	/**
	 * Cache for isInitialized: -1 means not yet computed, 0 false, 1 true. It stays valid because
	 * the message cannot change after construction.
	 */
	private byte memoizedIsInitialized = -1;

	@Override
	public final boolean isInitialized()
		{
		byte isInitialized = memoizedIsInitialized;
		if (isInitialized == 1)
			return true;
		if (isInitialized == 0)
			return false;

		// The message counts as initialized only when the present group and every chat are; with
		// no group and no chats it is true.
		if (hasGroup())
			{
			if (!getGroup().isInitialized())
				{
				memoizedIsInitialized = 0;
				return false;
				}
			}
		for (int i = 0; i < getChatsCount(); i++)
			{
			if (!getChats(i).isInitialized())
				{
				memoizedIsInitialized = 0;
				return false;
				}
			}
		memoizedIsInitialized = 1;
		return true;
		}

	@Override
	public void writeTo(com.google.protobuf.CodedOutputStream output)
			throws java.io.IOException
		{
		// Computes and caches the total size first, and nested messages cache theirs as well, so
		// the length prefixes written below reuse those sizes.
		getSerializedSize();
		// Field 1 is written before field 2 and unknown fields come last, in the same order
		// getSerializedSize counts them.
		if (((bitField0_ & 0x00000001) == 0x00000001))
			{
			output.writeMessage(1, group_);
			}
		for (int i = 0; i < chats_.size(); i++)
			{
			output.writeMessage(2, chats_.get(i));
			}
		getUnknownFields().writeTo(output);
		}

	private int memoizedSerializedSize = -1;

	@Override
	public int getSerializedSize()
		{
		int size = memoizedSerializedSize;
		if (size != -1)
			return size;

		size = 0;
		// computeMessageSize counts the tag, the length varint and the body, so a group whose body
		// is 5 bytes adds 1 + 1 + 5 = 7.
		if (((bitField0_ & 0x00000001) == 0x00000001))
			{
			size += com.google.protobuf.CodedOutputStream.computeMessageSize(
					1,
					group_);
			}
		for (int i = 0; i < chats_.size(); i++)
			{
			size += com.google.protobuf.CodedOutputStream.computeMessageSize(
					2,
					chats_.get(i));
			}
		size += getUnknownFields().getSerializedSize();
		// Cached because the fields never change; -1 marks not yet computed, and a real size is
		// never negative.
		memoizedSerializedSize = size;
		return size;
		}

	private static final long serialVersionUID = 0L;

	@Override
	protected java.lang.Object writeReplace()
			throws java.io.ObjectStreamException
		{
		return super.writeReplace();
		}

	public static com.ralsanex.socket.bean.LeimProtobuf$ChatList parseFrom(
			com.google.protobuf.ByteString data)
			throws com.google.protobuf.InvalidProtocolBufferException
		{
		return PARSER.parseFrom(data);
		}

	public static com.ralsanex.socket.bean.LeimProtobuf$ChatList parseFrom(
			com.google.protobuf.ByteString data,
			com.google.protobuf.ExtensionRegistryLite extensionRegistry)
			throws com.google.protobuf.InvalidProtocolBufferException
		{
		return PARSER.parseFrom(data, extensionRegistry);
		}

	public static com.ralsanex.socket.bean.LeimProtobuf$ChatList parseFrom(
			byte[] data) throws com.google.protobuf.InvalidProtocolBufferException
		{
		return PARSER.parseFrom(data);
		}

	public static com.ralsanex.socket.bean.LeimProtobuf$ChatList parseFrom(
			byte[] data,
			com.google.protobuf.ExtensionRegistryLite extensionRegistry)
			throws com.google.protobuf.InvalidProtocolBufferException
		{
		return PARSER.parseFrom(data, extensionRegistry);
		}

	public static com.ralsanex.socket.bean.LeimProtobuf$ChatList parseFrom(
			java.io.InputStream input) throws com.google.protobuf.InvalidProtocolBufferException
		{
		return PARSER.parseFrom(input);
		}

	public static com.ralsanex.socket.bean.LeimProtobuf$ChatList parseFrom(
			java.io.InputStream input,
			com.google.protobuf.ExtensionRegistryLite extensionRegistry)
			throws com.google.protobuf.InvalidProtocolBufferException
		{
		return PARSER.parseFrom(input, extensionRegistry);
		}

	public static com.ralsanex.socket.bean.LeimProtobuf$ChatList parseDelimitedFrom(
			java.io.InputStream input) throws com.google.protobuf.InvalidProtocolBufferException
		{
		return PARSER.parseDelimitedFrom(input);
		}

	public static com.ralsanex.socket.bean.LeimProtobuf$ChatList parseDelimitedFrom(
			java.io.InputStream input,
			com.google.protobuf.ExtensionRegistryLite extensionRegistry)
			throws com.google.protobuf.InvalidProtocolBufferException
		{
		return PARSER.parseDelimitedFrom(input, extensionRegistry);
		}

	public static com.ralsanex.socket.bean.LeimProtobuf$ChatList parseFrom(
			com.google.protobuf.CodedInputStream input)
			throws com.google.protobuf.InvalidProtocolBufferException
		{
		return PARSER.parseFrom(input);
		}

	public static com.ralsanex.socket.bean.LeimProtobuf$ChatList parseFrom(
			com.google.protobuf.CodedInputStream input,
			com.google.protobuf.ExtensionRegistryLite extensionRegistry)
			throws com.google.protobuf.InvalidProtocolBufferException
		{
		return PARSER.parseFrom(input, extensionRegistry);
		}

	public static LeimProtobuf$ChatList.Builder newBuilder()
		{
		return LeimProtobuf$ChatList.Builder.create();
		}

	@Override
	public LeimProtobuf$ChatList.Builder newBuilderForType()
		{
		return newBuilder();
		}

	public static LeimProtobuf$ChatList.Builder newBuilder(
			com.ralsanex.socket.bean.LeimProtobuf$ChatList prototype)
		{
		// Copies prototype into a fresh builder through mergeFrom, so the builder starts with
		// prototype's group, chats and unknown fields.
		return newBuilder().mergeFrom(prototype);
		}

	@Override
	public LeimProtobuf$ChatList.Builder toBuilder()
		{
		return newBuilder(this);
		}

	@Override
	protected LeimProtobuf$ChatList.Builder newBuilderForType(
			com.google.protobuf.GeneratedMessage.BuilderParent parent)
		{
		LeimProtobuf$ChatList.Builder builder = new LeimProtobuf$ChatList.Builder(parent);
		return builder;
		}

	static
		{
		// The default instance is made once, when the class is initialized. initFields then gives
		// it the Group default and an empty chat list, and bitField0_ stays 0.
		defaultInstance = new LeimProtobuf$ChatList(true);
		defaultInstance.initFields();
		}

	// @@protoc_insertion_point(class_scope:ChatList)

    /**
     * Builder of ChatList (protobuf 2.x generated style): holds each field and its presence bit, in field order,
     * and builds the immutable message.
     */
    public static final class Builder extends GeneratedMessage.Builder<Builder> implements LeimProtobuf$ChatListOrBuilder {
        /**
         * Bit 0x1 means the group is present. Bit 0x2 means chats_ is a private ArrayList this
         * builder may change; when it is clear, chats_ may be shared with a built message or be
         * the empty list and must be copied before any change.
         */
        private int bitField0_;
        private LeimProtobuf$Group group_ = LeimProtobuf$Group.getDefaultInstance();
        /**
         * When non-null, this nested builder rather than group_ holds the current group; setGroup,
         * mergeGroup and clearGroup drop it back to null.
         */
        private LeimProtobuf$Group.Builder groupBuilder_;
        private java.util.List<LeimProtobuf$Chat> chats_ = java.util.Collections.emptyList();

        private Builder() {
        }

        private Builder(GeneratedMessage.BuilderParent parent) {
            super(parent);
        }

        static Builder create() {
            return new Builder();
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return LeimProtobuf.internal_static_ChatList_descriptor;
        }

        @Override
        protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
            return LeimProtobuf.internal_static_ChatList_fieldAccessorTable.ensureFieldAccessorsInitialized(LeimProtobuf$ChatList.class, Builder.class);
        }

        @Override
        public Builder clear() {
            // Resets to the same state as a new builder; messages already built keep their own
            // field values.
            super.clear();
            group_ = LeimProtobuf$Group.getDefaultInstance();
            groupBuilder_ = null;
            chats_ = java.util.Collections.emptyList();
            bitField0_ = 0;
            return this;
        }

        @Override
        public Builder clone() {
            // Round-trips through buildPartial so the copy shares no mutable list with this
            // builder. buildPartial also freezes this builder's list, so its next change copies
            // it.
            return create().mergeFrom(buildPartial());
        }

        @Override
        public Descriptors.Descriptor getDescriptorForType() {
            return LeimProtobuf.internal_static_ChatList_descriptor;
        }

        @Override
        public LeimProtobuf$ChatList getDefaultInstanceForType() {
            return LeimProtobuf$ChatList.getDefaultInstance();
        }

        @Override
        public LeimProtobuf$ChatList build() {
            LeimProtobuf$ChatList result = buildPartial();
            // Throws UninitializedMessageException when the group or any chat lacks required data;
            // buildPartial skips this check.
            if (!result.isInitialized()) {
                throw new UninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public LeimProtobuf$ChatList buildPartial() {
            LeimProtobuf$ChatList result = new LeimProtobuf$ChatList(this);
            // Only the group bit is carried over, because bit 0x2 describes the builder's list
            // ownership and means nothing on the message.
            int fromBits = bitField0_;
            int toBits = 0;
            if ((fromBits & 0x1) == 0x1) {
                toBits |= 0x1;
            }
            // An active group builder is built here, so edits made through getGroupBuilder up to
            // this call are included.
            result.group_ = groupBuilder_ == null ? group_ : groupBuilder_.buildPartial();
            // The list is wrapped and ownership given up before it is handed over, so a later
            // addChats copies it instead of changing the built message. Example: add one chat,
            // build, then add another; the built message keeps one chat and the builder has two.
            if ((bitField0_ & 0x2) == 0x2) {
                chats_ = java.util.Collections.unmodifiableList(chats_);
                bitField0_ &= ~0x2;
            }
            result.chats_ = chats_;
            result.bitField0_ = toBits;
            onBuilt();
            return result;
        }

        @Override
        public Builder mergeFrom(Message other) {
            if (other instanceof LeimProtobuf$ChatList) {
                return mergeFrom((LeimProtobuf$ChatList) other);
            }
            super.mergeFrom(other);
            return this;
        }

        public Builder mergeFrom(LeimProtobuf$ChatList other) {
            // Identity check on the shared default instance: merging it would change nothing.
            if (other == LeimProtobuf$ChatList.getDefaultInstance()) {
                return this;
            }
            if (other.hasGroup()) {
                mergeGroup(other.getGroup());
            }
            // Chats are appended, not replaced, so merging a message with 2 chats into a builder
            // holding 3 leaves 5.
            if (!other.chats_.isEmpty()) {
                ensureChatsIsMutable();
                chats_.addAll(other.chats_);
                onChanged();
            }
            mergeUnknownFields(other.getUnknownFields());
            return this;
        }

        @Override
        public final boolean isInitialized() {
            if (hasGroup() && !getGroup().isInitialized()) {
                return false;
            }
            for (int i = 0; i < getChatsCount(); i++) {
                if (!getChats(i).isInitialized()) {
                    return false;
                }
            }
            return true;
        }

        @Override
        public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            LeimProtobuf$ChatList parsedMessage = null;
            try {
                parsedMessage = LeimProtobuf$ChatList.PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                // On a parse error the partly read message is still merged in the finally block
                // before the exception reaches the caller.
                parsedMessage = (LeimProtobuf$ChatList) e.getUnfinishedMessage();
                throw e;
            } finally {
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
            }
            return this;
        }

        public boolean hasGroup() {
            return (bitField0_ & 0x1) == 0x1;
        }

        public LeimProtobuf$Group getGroup() {
            // Building from the active nested builder gives a snapshot; later edits to that
            // builder do not show in the Group returned here.
            return groupBuilder_ == null ? group_ : groupBuilder_.buildPartial();
        }

        public LeimProtobuf$GroupOrBuilder getGroupOrBuilder() {
            return groupBuilder_ == null ? group_ : groupBuilder_;
        }

        /**
         * Null is rejected. The value replaces any earlier group and any active group builder.
         */
        public Builder setGroup(LeimProtobuf$Group value) {
            if (value == null) {
                throw new NullPointerException();
            }
            group_ = value;
            groupBuilder_ = null;
            bitField0_ |= 0x1;
            onChanged();
            return this;
        }

        public Builder setGroup(LeimProtobuf$Group.Builder builderForValue) {
            return setGroup(builderForValue.build());
        }

        public Builder mergeGroup(LeimProtobuf$Group value) {
            // Merges field by field only when a non-default group is already set; otherwise the
            // value simply replaces it. Either way the result replaces any active nested builder.
            if (hasGroup() && getGroup() != LeimProtobuf$Group.getDefaultInstance()) {
                group_ = LeimProtobuf$Group.newBuilder(getGroup()).mergeFrom(value).buildPartial();
            } else {
                group_ = value;
            }
            groupBuilder_ = null;
            bitField0_ |= 0x1;
            onChanged();
            return this;
        }

        /** The field's own builder: what is set on it is part of the message this builder builds. */
        public LeimProtobuf$Group.Builder getGroupBuilder() {
            // The nested builder is created lazily from the current group. Calling this marks the
            // group present even if nothing is then set on the returned builder.
            if (groupBuilder_ == null) {
                groupBuilder_ = LeimProtobuf$Group.newBuilder(group_);
            }
            bitField0_ |= 0x1;
            onChanged();
            return groupBuilder_;
        }

        public Builder clearGroup() {
            group_ = LeimProtobuf$Group.getDefaultInstance();
            groupBuilder_ = null;
            bitField0_ &= ~0x1;
            onChanged();
            return this;
        }

        private void ensureChatsIsMutable() {
            // Copy-on-write: the first change after construction, clearChats or buildPartial
            // copies the current list into a new ArrayList and takes ownership of it.
            if ((bitField0_ & 0x2) != 0x2) {
                chats_ = new java.util.ArrayList<LeimProtobuf$Chat>(chats_);
                bitField0_ |= 0x2;
            }
        }

        public java.util.List<LeimProtobuf$Chat> getChatsList() {
            // Read-only view; chats are changed only through setChats, addChats, addAllChats or
            // clearChats.
            return java.util.Collections.unmodifiableList(chats_);
        }

        public int getChatsCount() {
            return chats_.size();
        }

        public LeimProtobuf$Chat getChats(int index) {
            return chats_.get(index);
        }

        public LeimProtobuf$ChatOrBuilder getChatsOrBuilder(int index) {
            return chats_.get(index);
        }

        public java.util.List<? extends LeimProtobuf$ChatOrBuilder> getChatsOrBuilderList() {
            return java.util.Collections.unmodifiableList(chats_);
        }

        /**
         * Replaces one element; the index must already exist, since List.set throws
         * IndexOutOfBoundsException otherwise.
         */
        public Builder setChats(int index, LeimProtobuf$Chat value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureChatsIsMutable();
            chats_.set(index, value);
            onChanged();
            return this;
        }

        public Builder addChats(LeimProtobuf$Chat value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureChatsIsMutable();
            chats_.add(value);
            onChanged();
            return this;
        }

        public Builder addChats(LeimProtobuf$Chat.Builder builderForValue) {
            return addChats(builderForValue.build());
        }

        /**
         * Values are appended in iteration order after the existing chats, and onChanged is
         * signalled once for the whole batch.
         */
        public Builder addAllChats(Iterable<? extends LeimProtobuf$Chat> values) {
            ensureChatsIsMutable();
            for (LeimProtobuf$Chat value : values) {
                chats_.add(value);
            }
            onChanged();
            return this;
        }

        /** A builder seeded with the element; build it and set it back to change the element. */
        public LeimProtobuf$Chat.Builder getChatsBuilder(int index) {
            return LeimProtobuf$Chat.newBuilder(chats_.get(index));
        }

        public Builder clearChats() {
            // Falls back to the shared empty list and gives up ownership, so the next add starts a
            // fresh ArrayList.
            chats_ = java.util.Collections.emptyList();
            bitField0_ &= ~0x2;
            onChanged();
            return this;
        }
    }
}
