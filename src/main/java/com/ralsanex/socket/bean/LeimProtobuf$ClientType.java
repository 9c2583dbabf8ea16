/*
 * Lists the client kinds a message can name as a protobuf enum. Each constant carries its position
 * in the enum descriptor and its number on the wire. A wire number is converted through
 * valueOf(int) or the EnumLiteMap from internalGetValueMap. Reflection data is converted through
 * valueOf(EnumValueDescriptor), which indexes the cached VALUES array.
 */
package com.ralsanex.socket.bean;

/**
 * Protobuf enum {@code ClientType}
 */
public
		enum
		LeimProtobuf$ClientType
		implements
		com.google.protobuf.ProtocolMessageEnum {
    /**
     * <code>andriod = 1;</code>
     *安卓
     */
    andriod(0, 1),
    /**
     * <code>ios = 2;</code>
     *IOS
     */
    ios(1, 2),
    /**
     * <code>web = 3;</code>
     *网络
     */
    web(2, 3),
    /**
     * <code>web_pc = 4;</code>
     */
    web_pc(3, 4),
    /**
     * <code>web_touch = 5;</code>
     */
    web_touch(4, 5),
    /**
     * <code>web_pc_anonymous = 6;</code>
     */
    web_pc_anonymous(5, 6),
    /**
     * <code>web_touch_anonymous = 7;</code>
     */
    web_touch_anonymous(6, 7),
    ;

    /**
     * <code>andriod = 1;</code>
     *安卓
     */
    public static final int andriod_VALUE = 1;
    /**
     * <code>ios = 2;</code>
     *IOS
     */
    public static final int ios_VALUE = 2;
    /**
     * <code>web = 3;</code>
     *网络
     */
    public static final int web_VALUE = 3;
    /**
     * <code>web_pc = 4;</code>
     */
    public static final int web_pc_VALUE = 4;
    /**
     * <code>web_touch = 5;</code>
     */
    public static final int web_touch_VALUE = 5;
    /**
     * <code>web_pc_anonymous = 6;</code>
     */
    public static final int web_pc_anonymous_VALUE = 6;
    /**
     * <code>web_touch_anonymous = 7;</code>
     */
    public static final int web_touch_anonymous_VALUE = 7;

    @Override
	public final int getNumber()
        {
        return value;
        }

    /**
     * Maps wire numbers 1 to 7 to constants. Any other number, such as 0 or 8, gives null, so
     * callers must check the result before use.
     */
    public static LeimProtobuf$ClientType valueOf(int value)
        {
        switch (value)
            {
            case 1:
                return andriod;
            case 2:
                return ios;
            case 3:
                return web;
            case 4:
                return web_pc;
            case 5:
                return web_touch;
            case 6:
                return web_pc_anonymous;
            case 7:
                return web_touch_anonymous;
            default:
                return null;
            }
        }

    public static com.google.protobuf.Internal.EnumLiteMap<LeimProtobuf$ClientType>
        internalGetValueMap()
        {
        return internalValueMap;
        }

    /**
     * Shared map object handed out by internalGetValueMap for number-to-constant lookups.
     */
    private static com.google.protobuf.Internal.EnumLiteMap<LeimProtobuf$ClientType>
        internalValueMap = new LeimProtobuf$ClientType$1();

    @Override
	public final com.google.protobuf.Descriptors.EnumValueDescriptor getValueDescriptor()
        {
        return getDescriptor().getValues().get(index);
        }

    @Override
	public final com.google.protobuf.Descriptors.EnumDescriptor getDescriptorForType()
        {
        return getDescriptor();
        }

    public static final com.google.protobuf.Descriptors.EnumDescriptor
        getDescriptor()
        {
        // Takes the entry at position 3 of the LeimProtobuf file descriptor's enum list;
        // getValueDescriptor then picks a value from it by index.
        return LeimProtobuf.getDescriptor().getEnumTypes().get(3);
        }

    /**
     * Cached once because values() returns a new array on each call.
     */
    private static final LeimProtobuf$ClientType[] VALUES = values();

    public static LeimProtobuf$ClientType valueOf(
        com.google.protobuf.Descriptors.EnumValueDescriptor desc)
        {
        // A descriptor from another enum type is rejected rather than mapped by its index.
        if (desc.getType() != getDescriptor())
            {
            throw new IllegalArgumentException(
                "EnumValueDescriptor is not for this type.");
            }
        return VALUES[desc.getIndex()];
        }

    /**
     * index is the 0-based position used with descriptors and VALUES, while value is the wire
     * number. Example: web has index 2 and value 3, so getNumber gives 3 and VALUES[2] is web.
     */
    private final int index;
    private final int value;

    private LeimProtobuf$ClientType(int index, int value)
        {
        this.index = index;
        this.value = value;
        }

    // @@protoc_insertion_point(enum_scope:ClientType)
    }
