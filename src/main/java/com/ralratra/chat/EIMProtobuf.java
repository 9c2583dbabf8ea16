/*
 * Hand-built protocol buffer messages for the chat frames, on top of the protobuf lite base
 * classes rather than generated code. Each message keeps its field values in an Object array
 * indexed by field number and has a static Field table. That table drives encoding (writeTo),
 * size, parsing (Builder.mergeFrom), defaults and toString. A builder owns a mutable copy of the
 * array, and build hands a clone to a new message, so a built message never changes afterwards.
 * Nested message fields find their empty instance and parser through defaultInstance, so every
 * message class must be registered there.
 */
package com.ralratra.chat;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.google.protobuf.WireFormat;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The EIM wire protocol: every frame is one Msg whose Header.type tells which body is set.
 * Encoded in the protocol buffers binary format (field numbers below), so the same frames pass
 * through netty's ProtobufDecoder and any protobuf peer.
 */
public final class EIMProtobuf {
    /**
     * Only a holder for the nested types and static helpers; it is never instantiated.
     */
    private EIMProtobuf() {
    }

    /**
     * The numbers go in Header.type. login is the first constant, so a header whose type was never
     * set reads as login.
     */
    public enum MsgType implements Internal.EnumLite {
        login(0), loginAck(1), ping(2), pong(3), ack(4), chat(5), pushMsg(6), msgSync(7),
        msgReadState(8), serviceRelationSync(9), orderAction(10), presence(11), hideMsg(12), eventMsg(13);

        /**
         * The wire number: writeTo sends it through writeEnum, and forNumber matches incoming
         * numbers against it.
         */
        private final int value;

        MsgType(int value) {
            this.value = value;
        }

        public final int getNumber() {
            return value;
        }

        /** Null for a number this client does not know. */
        public static MsgType forNumber(int value) {
            // A linear scan over values(), which builds a new array on each call, so this does not
            // have to be fast.
            return EIMProtobuf.forNumber(values(), value);
        }

        /**
         * The same lookup as forNumber; the enum's implicit valueOf(String) still looks up by
         * constant name.
         */
        public static MsgType valueOf(int value) {
            return forNumber(value);
        }
    }

    /** The type of a chat's body; Chat carries it by name (bodyType). */
    public enum BodyType implements Internal.EnumLite {
        /**
         * Nothing in the Field tables stores this enum; Chat, PushMsg and Order keep bodyType as a
         * string.
         */
        text(0), img(1), voice(2), card(3), richText(4);

        private final int value;

        BodyType(int value) {
            this.value = value;
        }

        public final int getNumber() {
            return value;
        }

        /**
         * Returns null for any number outside 0 to 4.
         */
        public static BodyType forNumber(int value) {
            return EIMProtobuf.forNumber(values(), value);
        }
    }

    /**
     * Who talks to whom: 2 a new house's group ("@group/newhouse"), 3 a new-house consultant,
     * 5 customer service, 6 a second-hand house's agent (the chat_type extra of ChatActivity); the
     * LCM chat service (com.ralsanex.chat.service.MessengerService) also takes 1 a one-to-one chat and
     * 4 a consultant's chat it does not keep.
     */
    public enum ChatType implements Internal.EnumLite {
        /**
         * No constant has number 0, yet p2p (1) is declared first, so an unset chatType in Chat or
         * HideMsg reads as p2p. An incoming 0 or unknown number is dropped by mergeFrom and reads
         * the same way.
         */
        p2p(1), p2s(2), p2pC(3), p2pCA(4), p2R(5), p2pA(6);

        private final int value;

        ChatType(int value) {
            this.value = value;
        }

        public final int getNumber() {
            return value;
        }

        public static ChatType forNumber(int value) {
            return EIMProtobuf.forNumber(values(), value);
        }

        public static ChatType valueOf(int value) {
            return forNumber(value);
        }
    }

    public enum HideMsgType implements Internal.EnumLite {
        /**
         * welcome is first, so it is what an unset hideMsgType reads as.
         */
        welcome(1), activitys(2);

        private final int value;

        HideMsgType(int value) {
            this.value = value;
        }

        public final int getNumber() {
            return value;
        }

        public static HideMsgType forNumber(int value) {
            return EIMProtobuf.forNumber(values(), value);
        }

        public static HideMsgType valueOf(int value) {
            return forNumber(value);
        }
    }

    /**
     * This enum has no forNumber of its own; parsing still works because mergeFrom runs the
     * generic lookup over the table's values() array.
     */
    public enum AckType implements Internal.EnumLite {
        chatAck(0), pushAck(1), orderActionAck(2);

        private final int value;

        AckType(int value) {
            this.value = value;
        }

        public final int getNumber() {
            return value;
        }
    }

    /** notify: the server has newer messages (seqVersion); get: the client asks for them; end: all sent. */
    public enum SyncType implements Internal.EnumLite {
        /**
         * notify is first, so an unset syncType reads as notify.
         */
        notify(0), get(1), end(2);

        private final int value;

        SyncType(int value) {
            this.value = value;
        }

        public final int getNumber() {
            return value;
        }
    }

    /** assign (orders and service notices, by subtype) and general (a message) are the LCM chat service's. */
    public enum PushMsgType implements Internal.EnumLite {
        chatPush(0), notifyPush(1), assign(2), general(3);

        private final int value;

        PushMsgType(int value) {
            this.value = value;
        }

        public final int getNumber() {
            return value;
        }
    }

    public enum PresenceType implements Internal.EnumLite {
        /**
         * online is first, so a Presence without a type reads as online.
         */
        online(0), away(1), leave(2), kick(3);

        private final int value;

        PresenceType(int value) {
            this.value = value;
        }

        public final int getNumber() {
            return value;
        }
    }

    public enum RelationSyncType implements Internal.EnumLite {
        /**
         * add is first and is the read default for relationSyncType.
         */
        add(0), delete(1), update(2);

        private final int value;

        RelationSyncType(int value) {
            this.value = value;
        }

        public final int getNumber() {
            return value;
        }
    }

    public enum ReadStateType implements Internal.EnumLite {
        /**
         * read is first, so an unset readStateType reads as read, not unread.
         */
        read(0), unread(1);

        private final int value;

        ReadStateType(int value) {
            this.value = value;
        }

        public final int getNumber() {
            return value;
        }
    }

    public enum OrderType implements Internal.EnumLite {
        /**
         * dispatch is the read default for orderType.
         */
        dispatch(0), grab(1);

        private final int value;

        OrderType(int value) {
            this.value = value;
        }

        public final int getNumber() {
            return value;
        }
    }

    /** startOrderAction and notifyOrderActionResult are the LCM chat service's (an order offered, its result). */
    public enum OrderActionState implements Internal.EnumLite {
        /**
         * created is the read default for orderActionState.
         */
        created(0), accepted(1), refused(2), finished(3), startOrderAction(4), notifyOrderActionResult(5);

        private final int value;

        OrderActionState(int value) {
            this.value = value;
        }

        public final int getNumber() {
            return value;
        }
    }

    /**
     * Returns the first constant whose number matches, or null. mergeFrom treats null as an
     * unknown enum value and leaves the field as it was.
     */
    private static <E extends Internal.EnumLite> E forNumber(E[] values, int number) {
        for (E e : values) {
            if (e.getNumber() == number) {
                return e;
            }
        }
        return null;
    }

    /**
     * Field kinds. Every switch treats any kind outside 0 to 4 as REPEATED_STRING through its
     * default branch. A new kind therefore needs a case in defaultValue, writeTo, print and
     * mergeFrom, or it is handled as a list of strings.
     */
    private static final int STRING = 0, INT32 = 1, INT64 = 2, ENUM = 3, MESSAGE = 4, REPEATED_STRING = 5;

    /** One field of a message: its number, name (for toString), kind, and enum values or default message. */
    private static final class Field {
        /**
         * The protobuf field number, which is also the index into the message's values array.
         */
        final int number;
        final String name;
        final int kind;
        /**
         * An EnumLite[] for ENUM fields, a message Class for MESSAGE fields, null for the other
         * kinds.
         */
        final Object type;

        Field(int number, String name, int kind, Object type) {
            this.number = number;
            this.name = name;
            this.kind = kind;
            this.type = type;
        }
    }

    private static Field str(int number, String name) {
        return new Field(number, name, STRING, null);
    }

    private static Field int32(int number, String name) {
        return new Field(number, name, INT32, null);
    }

    private static Field int64(int number, String name) {
        return new Field(number, name, INT64, null);
    }

    /**
     * Element 0 of values becomes the field's default when it is unset, whatever its wire number
     * is.
     */
    private static Field enumField(int number, String name, Internal.EnumLite[] values) {
        return new Field(number, name, ENUM, values);
    }

    /**
     * The class must be listed in defaultInstance; otherwise reading the unset field or parsing it
     * throws IllegalArgumentException.
     */
    private static Field message(int number, String name, Class<?> type) {
        return new Field(number, name, MESSAGE, type);
    }

    /**
     * Base of the frame parts: values are kept by field number; an unset field reads as its
     * default ("", 0, the enum's first value, the empty message).
     */
    public abstract static class Message<M extends Message<M, B>, B extends Builder<M, B>> extends AbstractMessageLite<M, B> {
        /**
         * Slot 0 is unused and null means unset, so the length is the highest field number plus
         * one (Header uses 6 for fields 1 to 5). Builders always pass a fresh or cloned array, so
         * this array is not shared with any builder.
         */
        final Object[] values;
        /**
         * Encoded length, -1 until first asked for. It can be cached because no code here writes
         * to a message's values array after construction.
         */
        private int size = -1;

        Message(Object[] values) {
            this.values = values;
        }

        abstract Field[] fields();

        /**
         * Wraps the given array without copying it; callers pass one that nothing else holds.
         */
        abstract M create(Object[] values);

        /**
         * Like create, this takes the array as is, so callers clone it first when the source must
         * stay unchanged.
         */
        abstract B builder(Object[] values);

        /**
         * A linear scan of the table. It returns null for a number the message does not define,
         * and mergeFrom uses that to skip unknown fields.
         */
        Field field(int number) {
            for (Field f : fields()) {
                if (f.number == number) {
                    return f;
                }
            }
            return null;
        }

        /**
         * The type parameter is inferred from the calling getter, so the cast is unchecked; a
         * getter whose return type does not match the field's kind fails with ClassCastException
         * at the call site. The number must appear in fields(), because the default is looked up
         * from that table.
         */
        @SuppressWarnings("unchecked")
        <T> T get(int number) {
            Object v = values[number];
            // An unset field yields its default, never null; for example getChatType on a Chat
            // without chatType returns p2p.
            return v != null ? (T) v : (T) defaultValue(field(number));
        }

        private static Object defaultValue(Field f) {
            switch (f.kind) {
                // These defaults are shared values, so changing them changes what every unset
                // field reads as.
                case STRING: return "";
                case INT32: return 0;
                case INT64: return 0L;
                case ENUM: return ((Internal.EnumLite[]) f.type)[0];
                // An unset nested message reads as that type's empty DEFAULT instance, so getters
                // can be chained without null checks.
                case MESSAGE: return defaultInstance((Class<?>) f.type);
                // Only REPEATED_STRING reaches this branch; it gives an immutable empty list.
                default: return Collections.emptyList();
            }
        }

        /**
         * Fields are written in table order, and every table here lists its numbers in ascending
         * order. Only null is skipped, so a value set through a builder to "" or 0 is still
         * written.
         */
        @Override
        public void writeTo(CodedOutputStream out) throws IOException {
            for (Field f : fields()) {
                Object v = values[f.number];
                if (v == null) {
                    continue;
                }
                switch (f.kind) {
                    case STRING: out.writeString(f.number, (String) v); break;
                    // The casts need the boxed type to match the kind: INT32 slots must hold
                    // Integer and INT64 slots Long, as the typed builder setters store them.
                    case INT32: out.writeInt32(f.number, (Integer) v); break;
                    case INT64: out.writeInt64(f.number, (Long) v); break;
                    case ENUM: out.writeEnum(f.number, ((Internal.EnumLite) v).getNumber()); break;
                    // writeMessage writes a length prefix taken from the nested message's
                    // getSerializedSize, so nested sizes get computed and cached along the way.
                    case MESSAGE: out.writeMessage(f.number, (Message<?, ?>) v); break;
                    default:
                        // Each element becomes its own tag and value pair under the same field
                        // number, in list order.
                        for (Object s : (List<?>) v) {
                            out.writeString(f.number, (String) s);
                        }
                }
            }
        }

        @Override
        public int getSerializedSize() {
            // The size is found by encoding the whole message into a byte buffer once and counting
            // the bytes, not by adding up field sizes.
            if (size < 0) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                CodedOutputStream out = CodedOutputStream.newInstance(bytes);
                try {
                    writeTo(out);
                    out.flush();
                } catch (IOException e) {
                    // A memory buffer does not fail on write, so any IOException here is turned
                    // into an unchecked exception instead of being declared.
                    throw new IllegalStateException(e);
                }
                size = bytes.size();
            }
            return size;
        }

        @Override
        public Parser<M> getParserForType() {
            // Captured so the parser always starts from this message type's empty instance, even
            // when called on a populated message.
            final M self = getDefaultInstanceForType();
            return new AbstractParser<M>() {
                @Override
                public M parsePartialFrom(CodedInputStream in, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
                    try {
                        // Each parse starts from a fresh builder, merges every field from the
                        // stream and builds without a required-field check.
                        return self.newBuilderForType().mergeFrom(in, registry).buildPartial();
                    } catch (InvalidProtocolBufferException e) {
                        throw e;
                    } catch (IOException e) {
                        // Other IO failures while reading are reported as a protocol error that
                        // carries the same message text.
                        throw new InvalidProtocolBufferException(e.getMessage());
                    }
                }
            };
        }

        @Override
        public B newBuilderForType() {
            // A new empty array of the same length, so the builder has a slot for every field
            // number of this type.
            return builder(new Object[values.length]);
        }

        @Override
        public B toBuilder() {
            // The builder gets a copy, so editing it leaves this message unchanged. Nested
            // messages are shared, which is fine because they never change.
            return builder(values.clone());
        }

        @Override
        @SuppressWarnings("unchecked")
        public M getDefaultInstanceForType() {
            // Resolves through the class-to-DEFAULT mapping in defaultInstance.
            return (M) defaultInstance(getClass());
        }

        @Override
        public boolean isInitialized() {
            // No field is required, so every message counts as complete and build never fails on
            // missing fields.
            return true;
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            // Prints one line per set field, skipping unset ones; for example a Header with only
            // type chat and msgId "a" prints type: chat, then msgId: "a".
            print(sb, "");
            return sb.toString();
        }

        private void print(StringBuilder sb, String indent) {
            for (Field f : fields()) {
                Object v = values[f.number];
                if (v == null) {
                    continue;
                }
                if (f.kind == MESSAGE) {
                    sb.append(indent).append(f.name).append(" {\n");
                    ((Message<?, ?>) v).print(sb, indent + "  ");
                    sb.append(indent).append("}\n");
                } else if (f.kind == REPEATED_STRING) {
                    for (Object s : (List<?>) v) {
                        // A repeated field prints one name: "value" line per element. Strings are
                        // printed as is, without escaping quotes or newlines.
                        sb.append(indent).append(f.name).append(": \"").append(s).append("\"\n");
                    }
                } else if (f.kind == STRING) {
                    sb.append(indent).append(f.name).append(": \"").append(v).append("\"\n");
                } else {
                    // Numbers print as digits, and enums print their constant name through
                    // Enum.toString.
                    sb.append(indent).append(f.name).append(": ").append(v).append('\n');
                }
            }
        }
    }

    public abstract static class Builder<M extends Message<M, B>, B extends Builder<M, B>> extends AbstractMessageLite.Builder<M, B> {
        /**
         * The message type's DEFAULT instance. It supplies the field table, the create and builder
         * hooks and the default instance.
         */
        final M prototype;
        /**
         * Owned only by this builder and replaced by clear. build never hands out this array, only
         * clones of it.
         */
        Object[] values;

        Builder(M prototype, Object[] values) {
            this.prototype = prototype;
            this.values = values;
        }

        @SuppressWarnings("unchecked")
        B set(int number, Object value) {
            // Null is rejected, so a field cannot be unset one at a time; only clear resets
            // fields, and it resets all of them.
            if (value == null) {
                throw new NullPointerException();
            }
            values[number] = value;
            return (B) this;
        }

        @Override
        public M build() {
            // The same as buildPartial, since isInitialized is always true.
            return buildPartial();
        }

        @Override
        public M buildPartial() {
            // Cloning lets the builder be changed and built again without affecting messages it
            // has already produced.
            return prototype.create(values.clone());
        }

        @Override
        @SuppressWarnings("unchecked")
        public B clear() {
            // A fresh array rather than nulling the old one, so a clone taken earlier keeps its
            // values.
            values = new Object[values.length];
            return (B) this;
        }

        @Override
        public B clone() {
            // A new builder over a copy of the current values, built from the same prototype.
            return prototype.builder(values.clone());
        }

        @Override
        public M getDefaultInstanceForType() {
            return prototype.getDefaultInstanceForType();
        }

        @Override
        public boolean isInitialized() {
            return true;
        }

        /**
         * Copies every set slot of the other message over this builder's value. Nested messages
         * and repeated lists are replaced whole, not merged field by field or joined.
         */
        @Override
        @SuppressWarnings("unchecked")
        protected B internalMergeFrom(M other) {
            for (int i = 0; i < other.values.length; i++) {
                if (other.values[i] != null) {
                    values[i] = other.values[i];
                }
            }
            return (B) this;
        }

        @Override
        @SuppressWarnings("unchecked")
        public B mergeFrom(CodedInputStream in, ExtensionRegistryLite registry) throws IOException {
            // Reads one field per loop until readTag returns 0, which marks the end of the input
            // or of the current length limit.
            while (true) {
                int tag = in.readTag();
                if (tag == 0) {
                    return (B) this;
                }
                // Fields are looked up only by number; a number not in the table is skipped and
                // not kept, so re-encoding the message drops it.
                Field f = prototype.field(WireFormat.getTagFieldNumber(tag));
                if (f == null) {
                    in.skipField(tag);
                    continue;
                }
                switch (f.kind) {
                    // Strings must be valid UTF-8, or the read throws
                    // InvalidProtocolBufferException. A field that appears twice keeps its last
                    // value.
                    case STRING: values[f.number] = in.readStringRequireUtf8(); break;
                    case INT32: values[f.number] = in.readInt32(); break;
                    case INT64: values[f.number] = in.readInt64(); break;
                    case ENUM: {
                        Internal.EnumLite e = forNumber((Internal.EnumLite[]) f.type, in.readEnum());
                        // An enum number the table does not know leaves the field as it was:
                        // unset, or the value from an earlier occurrence.
                        if (e != null) {
                            values[f.number] = e;
                        }
                        break;
                    }
                    case MESSAGE: {
                        // The nested message is parsed from its length-delimited bytes by its own
                        // type's parser, replacing any earlier value for that field.
                        Message<?, ?> sub = defaultInstance((Class<?>) f.type);
                        values[f.number] = sub.getParserForType().parseFrom(in.readBytes(), registry);
                        break;
                    }
                    default: {
                        // Each element copies the existing list and appends to the copy, so a list
                        // already handed out by a message is never changed.
                        List<String> list = values[f.number] == null ? new ArrayList<>()
                                : new ArrayList<>(castList(values[f.number]));
                        list.add(in.readStringRequireUtf8());
                        // Stored unmodifiable, so callers of the repeated getters cannot change a
                        // message's list.
                        values[f.number] = Collections.unmodifiableList(list);
                    }
                }
            }
        }

        @Override
        public String toString() {
            // Shows the builder's current values through a built snapshot, using the message's
            // format.
            return buildPartial().toString();
        }
    }

    /**
     * Keeps the unchecked cast of a stored repeated field in one place.
     */
    @SuppressWarnings("unchecked")
    private static List<String> castList(Object o) {
        return (List<String>) o;
    }

    /**
     * Maps each message class to its DEFAULT singleton. It is used for defaults of unset nested
     * fields, for nested parsing and for getDefaultInstanceForType. An unlisted class throws
     * IllegalArgumentException with the class name.
     */
    private static Message<?, ?> defaultInstance(Class<?> type) {
        if (type == Header.class) return Header.DEFAULT;
        if (type == Msg.class) return Msg.DEFAULT;
        if (type == Login.class) return Login.DEFAULT;
        if (type == LoginAck.class) return LoginAck.DEFAULT;
        if (type == Chat.class) return Chat.DEFAULT;
        if (type == HideMsg.class) return HideMsg.DEFAULT;
        if (type == Ack.class) return Ack.DEFAULT;
        if (type == MsgSync.class) return MsgSync.DEFAULT;
        if (type == EventMsg.class) return EventMsg.DEFAULT;
        if (type == PushMsg.class) return PushMsg.DEFAULT;
        if (type == ServiceRelationSync.class) return ServiceRelationSync.DEFAULT;
        if (type == MsgReadState.class) return MsgReadState.DEFAULT;
        if (type == Order.class) return Order.DEFAULT;
        if (type == OrderAction.class) return OrderAction.DEFAULT;
        if (type == Presence.class) return Presence.DEFAULT;
        throw new IllegalArgumentException(type.getName());
    }

    /**
     * Carried by every Msg. Its type tells the receiver which body field of the Msg to read.
     */
    public static final class Header extends Message<Header, Header.Builder> {
        private static final Field[] FIELDS = {
                enumField(1, "type", MsgType.values()), int32(2, "crcCode"), str(3, "from"), str(4, "to"), str(5, "msgId")};
        /**
         * Six slots for fields 1 to 5. Each DEFAULT is also the prototype of its builders and the
         * result of getDefaultInstance.
         */
        static final Header DEFAULT = new Header(new Object[6]);

        Header(Object[] values) {
            super(values);
        }

        public static Builder newBuilder() {
            return DEFAULT.newBuilderForType();
        }

        public static Header getDefaultInstance() {
            return DEFAULT;
        }

        /**
         * Reads login when no type was set, because login is MsgType's first constant.
         */
        public MsgType getType() { return get(1); }
        public int getCrcCode() { return get(2); }
        public String getFrom() { return get(3); }
        public String getTo() { return get(4); }
        public String getMsgId() { return get(5); }

        @Override Field[] fields() { return FIELDS; }
        @Override Header create(Object[] values) { return new Header(values); }
        @Override Builder builder(Object[] values) { return new Builder(values); }

        public static final class Builder extends EIMProtobuf.Builder<Header, Builder> {
            Builder(Object[] values) {
                super(DEFAULT, values);
            }

            public Builder setType(MsgType v) { return set(1, v); }
            /**
             * The int is boxed to Integer, which is the type writeTo expects for an INT32 field.
             */
            public Builder setCrcCode(int v) { return set(2, v); }
            public Builder setFrom(String v) { return set(3, v); }
            public Builder setTo(String v) { return set(4, v); }
            public Builder setMsgId(String v) { return set(5, v); }
        }
    }

    /**
     * The frame envelope: a header plus one optional body per frame kind, each in its own field.
     * Nothing enforces that only one body is set, or that it matches the header type.
     */
    public static final class Msg extends Message<Msg, Msg.Builder> {
        private static final Field[] FIELDS = {
                message(1, "header", Header.class), message(2, "login", Login.class),
                message(3, "loginAck", LoginAck.class), message(4, "chat", Chat.class), message(5, "ack", Ack.class),
                message(6, "msgSync", MsgSync.class), message(7, "pushMsg", PushMsg.class),
                message(8, "serviceRelationSync", ServiceRelationSync.class),
                message(9, "readState", MsgReadState.class), message(10, "orderAction", OrderAction.class),
                message(11, "presence", Presence.class), message(12, "hideMsg", HideMsg.class),
                message(13, "eventMsg", EventMsg.class)};
        /**
         * Fourteen slots for fields 1 to 13.
         */
        static final Msg DEFAULT = new Msg(new Object[14]);

        Msg(Object[] values) {
            super(values);
        }

        public static Builder newBuilder() {
            return DEFAULT.newBuilderForType();
        }

        public static Msg getDefaultInstance() {
            return DEFAULT;
        }

        /**
         * Malformed bytes or invalid UTF-8 in a string field throw InvalidProtocolBufferException;
         * unknown fields are skipped.
         */
        public static Msg parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return DEFAULT.getParserForType().parseFrom(data);
        }

        public Header getHeader() { return get(1); }
        /**
         * There are no has-methods, so an absent body cannot be told from one whose fields are all
         * default; use the header type to decide which body to read.
         */
        public Login getLogin() { return get(2); }
        public LoginAck getLoginAck() { return get(3); }
        public Chat getChat() { return get(4); }
        public Ack getAck() { return get(5); }
        public MsgSync getMsgSync() { return get(6); }
        public PushMsg getPushMsg() { return get(7); }
        public ServiceRelationSync getServiceRelationSync() { return get(8); }
        public MsgReadState getReadState() { return get(9); }
        public OrderAction getOrderAction() { return get(10); }
        public Presence getPresence() { return get(11); }
        public HideMsg getHideMsg() { return get(12); }
        public EventMsg getEventMsg() { return get(13); }

        @Override Field[] fields() { return FIELDS; }
        @Override Msg create(Object[] values) { return new Msg(values); }
        @Override Builder builder(Object[] values) { return new Builder(values); }

        public static final class Builder extends EIMProtobuf.Builder<Msg, Builder> {
            Builder(Object[] values) {
                super(DEFAULT, values);
            }

            public Builder setHeader(Header v) { return set(1, v); }
            /**
             * The header builder is built at the time of this call, so later changes to it do not
             * reach this Msg.
             */
            public Builder setHeader(Header.Builder v) { return set(1, v.build()); }
            /**
             * Like the other body setters, this takes a builder and stores the message it builds
             * at that moment.
             */
            public Builder setLogin(Login.Builder v) { return set(2, v.build()); }
            public Builder setLoginAck(LoginAck.Builder v) { return set(3, v.build()); }
            public Builder setChat(Chat.Builder v) { return set(4, v.build()); }
            public Builder setAck(Ack.Builder v) { return set(5, v.build()); }
            public Builder setMsgSync(MsgSync.Builder v) { return set(6, v.build()); }
            public Builder setPushMsg(PushMsg.Builder v) { return set(7, v.build()); }
            public Builder setServiceRelationSync(ServiceRelationSync.Builder v) { return set(8, v.build()); }
            public Builder setReadState(MsgReadState.Builder v) { return set(9, v.build()); }
            public Builder setOrderAction(OrderAction.Builder v) { return set(10, v.build()); }
            public Builder setPresence(Presence.Builder v) { return set(11, v.build()); }
            public Builder setHideMsg(HideMsg.Builder v) { return set(12, v.build()); }
            public Builder setEventMsg(EventMsg.Builder v) { return set(13, v.build()); }
        }
    }

    /**
     * The body sent to log in. single is an int32 whose meaning this class does not define.
     */
    public static final class Login extends Message<Login, Login.Builder> {
        private static final Field[] FIELDS = {
                str(1, "clientToken"), str(2, "uniqueId"), int32(3, "single"), str(4, "suffix")};
        /**
         * Five slots for fields 1 to 4.
         */
        static final Login DEFAULT = new Login(new Object[5]);

        Login(Object[] values) {
            super(values);
        }

        public static Builder newBuilder() {
            return DEFAULT.newBuilderForType();
        }

        public String getClientToken() { return get(1); }
        public String getUniqueId() { return get(2); }
        public int getSingle() { return get(3); }
        public String getSuffix() { return get(4); }

        @Override Field[] fields() { return FIELDS; }
        @Override Login create(Object[] values) { return new Login(values); }
        @Override Builder builder(Object[] values) { return new Builder(values); }

        public static final class Builder extends EIMProtobuf.Builder<Login, Builder> {
            Builder(Object[] values) {
                super(DEFAULT, values);
            }

            public Builder setClientToken(String v) { return set(1, v); }
            public Builder setUniqueId(String v) { return set(2, v); }
            public Builder setSingle(int v) { return set(3, v); }
            public Builder setSuffix(String v) { return set(4, v); }
        }
    }

    /** status 0: logged in, 1: no token, 2: token expired. */
    public static final class LoginAck extends Message<LoginAck, LoginAck.Builder> {
        /**
         * status, clientId and msgCount are numbers 1 to 3.
         */
        private static final Field[] FIELDS = {int32(1, "status"), str(2, "clientId"), int32(3, "msgCount")};
        static final LoginAck DEFAULT = new LoginAck(new Object[4]);

        LoginAck(Object[] values) {
            super(values);
        }

        public static Builder newBuilder() {
            return DEFAULT.newBuilderForType();
        }

        /**
         * An ack without a status field reads as 0, the same value as logged in.
         */
        public int getStatus() { return get(1); }
        public String getClientId() { return get(2); }
        public int getMsgCount() { return get(3); }

        @Override Field[] fields() { return FIELDS; }
        @Override LoginAck create(Object[] values) { return new LoginAck(values); }
        @Override Builder builder(Object[] values) { return new Builder(values); }

        public static final class Builder extends EIMProtobuf.Builder<LoginAck, Builder> {
            Builder(Object[] values) {
                super(DEFAULT, values);
            }

            public Builder setStatus(int v) { return set(1, v); }
            public Builder setClientId(String v) { return set(2, v); }
            public Builder setMsgCount(int v) { return set(3, v); }
        }
    }

    /**
     * A chat message. The body and its type are strings, and createTime and seq are 64-bit.
     */
    public static final class Chat extends Message<Chat, Chat.Builder> {
        private static final Field[] FIELDS = {
                str(1, "body"), str(2, "bodyType"), enumField(3, "chatType", ChatType.values()), str(4, "group"),
                int64(5, "createTime"), str(6, "ext"), int64(7, "seq"), int32(8, "msgCount"), str(9, "sessionId")};
        /**
         * Ten slots for fields 1 to 9.
         */
        static final Chat DEFAULT = new Chat(new Object[10]);

        Chat(Object[] values) {
            super(values);
        }

        public static Builder newBuilder() {
            return DEFAULT.newBuilderForType();
        }

        public String getBody() { return get(1); }
        public String getBodyType() { return get(2); }
        /**
         * An unset chatType reads as p2p.
         */
        public ChatType getChatType() { return get(3); }
        public String getGroup() { return get(4); }
        /**
         * Read back as long because createTime is an INT64 field, stored as Long by setCreateTime.
         */
        public long getCreateTime() { return get(5); }
        public String getExt() { return get(6); }
        public long getSeq() { return get(7); }
        public int getMsgCount() { return get(8); }
        public String getSessionId() { return get(9); }

        @Override Field[] fields() { return FIELDS; }
        @Override Chat create(Object[] values) { return new Chat(values); }
        @Override Builder builder(Object[] values) { return new Builder(values); }

        public static final class Builder extends EIMProtobuf.Builder<Chat, Builder> {
            Builder(Object[] values) {
                super(DEFAULT, values);
            }

            public Builder setBody(String v) { return set(1, v); }
            public Builder setBodyType(String v) { return set(2, v); }
            public Builder setChatType(ChatType v) { return set(3, v); }
            public Builder setGroup(String v) { return set(4, v); }
            public Builder setCreateTime(long v) { return set(5, v); }
            public Builder setExt(String v) { return set(6, v); }
            public Builder setSeq(long v) { return set(7, v); }
            public Builder setMsgCount(int v) { return set(8, v); }
            public Builder setSessionId(String v) { return set(9, v); }
        }
    }

    /** A message the user does not see (welcome, activity), sent to start a chat about a house. */
    public static final class HideMsg extends Message<HideMsg, HideMsg.Builder> {
        /**
         * hid and city are strings; hideMsgType and chatType are enums numbered from 1.
         */
        private static final Field[] FIELDS = {
                str(1, "hid"), str(2, "city"), enumField(3, "hideMsgType", HideMsgType.values()),
                enumField(4, "chatType", ChatType.values()), str(5, "ext")};
        /**
         * Six slots for fields 1 to 5.
         */
        static final HideMsg DEFAULT = new HideMsg(new Object[6]);

        HideMsg(Object[] values) {
            super(values);
        }

        public static Builder newBuilder() {
            return DEFAULT.newBuilderForType();
        }

        public String getHid() { return get(1); }
        public String getCity() { return get(2); }
        /**
         * Reads welcome when unset; an unknown number on the wire is dropped and reads the same.
         */
        public HideMsgType getHideMsgType() { return get(3); }
        public ChatType getChatType() { return get(4); }
        public String getExt() { return get(5); }

        @Override Field[] fields() { return FIELDS; }
        @Override HideMsg create(Object[] values) { return new HideMsg(values); }
        @Override Builder builder(Object[] values) { return new Builder(values); }

        public static final class Builder extends EIMProtobuf.Builder<HideMsg, Builder> {
            Builder(Object[] values) {
                super(DEFAULT, values);
            }

            public Builder setHid(String v) { return set(1, v); }
            public Builder setCity(String v) { return set(2, v); }
            public Builder setHideMsgType(HideMsgType v) { return set(3, v); }
            public Builder setChatType(ChatType v) { return set(4, v); }
            public Builder setExt(String v) { return set(5, v); }
        }
    }

    /**
     * Names the acknowledged message by msgId and the kind of ack.
     */
    public static final class Ack extends Message<Ack, Ack.Builder> {
        private static final Field[] FIELDS = {enumField(1, "ackType", AckType.values()), str(2, "msgId")};
        static final Ack DEFAULT = new Ack(new Object[3]);

        Ack(Object[] values) {
            super(values);
        }

        public static Builder newBuilder() {
            return DEFAULT.newBuilderForType();
        }

        /**
         * Reads chatAck when unset, because it is AckType's first constant.
         */
        public AckType getAckType() { return get(1); }
        public String getMsgId() { return get(2); }

        @Override Field[] fields() { return FIELDS; }
        @Override Ack create(Object[] values) { return new Ack(values); }
        @Override Builder builder(Object[] values) { return new Builder(values); }

        public static final class Builder extends EIMProtobuf.Builder<Ack, Builder> {
            Builder(Object[] values) {
                super(DEFAULT, values);
            }

            public Builder setAckType(AckType v) { return set(1, v); }
            public Builder setMsgId(String v) { return set(2, v); }
        }
    }

    /**
     * Used in both directions of a sync; syncType tells notify, get or end apart.
     */
    public static final class MsgSync extends Message<MsgSync, MsgSync.Builder> {
        private static final Field[] FIELDS = {
                str(1, "clientId"), enumField(2, "syncType", SyncType.values()), int64(3, "seq"), int64(4, "seqVersion")};
        static final MsgSync DEFAULT = new MsgSync(new Object[5]);

        MsgSync(Object[] values) {
            super(values);
        }

        public static Builder newBuilder() {
            return DEFAULT.newBuilderForType();
        }

        public String getClientId() { return get(1); }
        public SyncType getSyncType() { return get(2); }
        /**
         * A 64-bit sequence number, 0 when absent.
         */
        public long getSeq() { return get(3); }
        public long getSeqVersion() { return get(4); }

        @Override Field[] fields() { return FIELDS; }
        @Override MsgSync create(Object[] values) { return new MsgSync(values); }
        @Override Builder builder(Object[] values) { return new Builder(values); }

        public static final class Builder extends EIMProtobuf.Builder<MsgSync, Builder> {
            Builder(Object[] values) {
                super(DEFAULT, values);
            }

            public Builder setClientId(String v) { return set(1, v); }
            public Builder setSyncType(SyncType v) { return set(2, v); }
            public Builder setSeq(long v) { return set(3, v); }
            public Builder setSeqVersion(long v) { return set(4, v); }
        }
    }

    /**
     * Two string fields, name and subject; both read as "" when absent.
     */
    public static final class EventMsg extends Message<EventMsg, EventMsg.Builder> {
        private static final Field[] FIELDS = {str(1, "name"), str(2, "subject")};
        static final EventMsg DEFAULT = new EventMsg(new Object[3]);

        EventMsg(Object[] values) {
            super(values);
        }

        public static Builder newBuilder() {
            return DEFAULT.newBuilderForType();
        }

        public String getName() { return get(1); }
        public String getSubject() { return get(2); }

        @Override Field[] fields() { return FIELDS; }
        @Override EventMsg create(Object[] values) { return new EventMsg(values); }
        @Override Builder builder(Object[] values) { return new Builder(values); }

        public static final class Builder extends EIMProtobuf.Builder<EventMsg, Builder> {
            Builder(Object[] values) {
                super(DEFAULT, values);
            }

            public Builder setName(String v) { return set(1, v); }
            public Builder setSubject(String v) { return set(2, v); }
        }
    }

    /**
     * Push payload with twenty fields, including an optional nested Chat (field 20).
     */
    public static final class PushMsg extends Message<PushMsg, PushMsg.Builder> {
        private static final Field[] FIELDS = {
                str(1, "subtype"), int32(2, "passThrough"), str(3, "alias"), str(4, "category"), str(5, "content"),
                str(6, "description"), str(7, "title"), str(8, "topic"), str(9, "userAccount"), int32(10, "notifyId"),
                str(11, "ext"), str(12, "regId"), str(13, "imId"), int64(14, "timeToLive"), str(15, "appId"),
                int64(16, "createTime"), str(17, "bodyType"), enumField(18, "pushMsgType", PushMsgType.values()),
                int32(19, "notifyForeground"), message(20, "chat", Chat.class)};
        /**
         * Twenty-one slots for fields 1 to 20.
         */
        static final PushMsg DEFAULT = new PushMsg(new Object[21]);

        PushMsg(Object[] values) {
            super(values);
        }

        public String getSubtype() { return get(1); }
        public int getPassThrough() { return get(2); }
        public String getAlias() { return get(3); }
        public String getCategory() { return get(4); }
        public String getContent() { return get(5); }
        public String getDescription() { return get(6); }
        public String getTitle() { return get(7); }
        public String getTopic() { return get(8); }
        public String getUserAccount() { return get(9); }
        public int getNotifyId() { return get(10); }
        public String getExt() { return get(11); }
        public String getRegId() { return get(12); }
        public String getImId() { return get(13); }
        public long getTimeToLive() { return get(14); }
        public String getAppId() { return get(15); }
        public long getCreateTime() { return get(16); }
        public String getBodyType() { return get(17); }
        /**
         * Reads chatPush when unset.
         */
        public PushMsgType getPushMsgType() { return get(18); }
        public int getNotifyForeground() { return get(19); }
        /**
         * An empty Chat when the push carries none, never null.
         */
        public Chat getChat() { return get(20); }

        @Override Field[] fields() { return FIELDS; }
        @Override PushMsg create(Object[] values) { return new PushMsg(values); }
        @Override Builder builder(Object[] values) { return new Builder(values); }

        /**
         * No setters are declared; set is package-private, so outside this package a PushMsg comes
         * only from parsing or merging.
         */
        public static final class Builder extends EIMProtobuf.Builder<PushMsg, Builder> {
            Builder(Object[] values) {
                super(DEFAULT, values);
            }
        }
    }

    /**
     * A change to a service relation; relationSyncType reads add when absent.
     */
    public static final class ServiceRelationSync extends Message<ServiceRelationSync, ServiceRelationSync.Builder> {
        private static final Field[] FIELDS = {
                enumField(1, "relationSyncType", RelationSyncType.values()), str(2, "ext"), str(3, "oldFrom")};
        static final ServiceRelationSync DEFAULT = new ServiceRelationSync(new Object[4]);

        ServiceRelationSync(Object[] values) {
            super(values);
        }

        public RelationSyncType getRelationSyncType() { return get(1); }
        public String getExt() { return get(2); }
        public String getOldFrom() { return get(3); }

        @Override Field[] fields() { return FIELDS; }
        @Override ServiceRelationSync create(Object[] values) { return new ServiceRelationSync(values); }
        @Override Builder builder(Object[] values) { return new Builder(values); }

        public static final class Builder extends EIMProtobuf.Builder<ServiceRelationSync, Builder> {
            Builder(Object[] values) {
                super(DEFAULT, values);
            }
        }
    }

    /**
     * Read receipts. msgids is the only repeated field here, sent as one tag per id.
     */
    public static final class MsgReadState extends Message<MsgReadState, MsgReadState.Builder> {
        private static final Field[] FIELDS = {
                str(1, "clientId"), str(2, "imId"), str(3, "peerId"), enumField(4, "readStateType", ReadStateType.values()),
                new Field(5, "msgids", REPEATED_STRING, null)};
        /**
         * Six slots for fields 1 to 5.
         */
        static final MsgReadState DEFAULT = new MsgReadState(new Object[6]);

        MsgReadState(Object[] values) {
            super(values);
        }

        public String getClientId() { return get(1); }
        public String getImId() { return get(2); }
        public String getPeerId() { return get(3); }
        public ReadStateType getReadStateType() { return get(4); }
        /**
         * 0 when no msgids arrived, because the default is an empty list.
         */
        public int getMsgidsCount() { return this.<List<String>>get(5).size(); }
        /**
         * Throws IndexOutOfBoundsException for an index outside 0 to getMsgidsCount() - 1.
         */
        public String getMsgids(int index) { return this.<List<String>>get(5).get(index); }

        @Override Field[] fields() { return FIELDS; }
        @Override MsgReadState create(Object[] values) { return new MsgReadState(values); }
        @Override Builder builder(Object[] values) { return new Builder(values); }

        public static final class Builder extends EIMProtobuf.Builder<MsgReadState, Builder> {
            Builder(Object[] values) {
                super(DEFAULT, values);
            }
        }
    }

    /**
     * Only used nested inside OrderAction, whose order field reads as this DEFAULT when absent.
     */
    public static final class Order extends Message<Order, Order.Builder> {
        private static final Field[] FIELDS = {
                str(1, "group"), int64(2, "createTime"), str(3, "orderExt"), enumField(4, "orderType", OrderType.values()),
                str(5, "body"), str(6, "bodyType")};
        static final Order DEFAULT = new Order(new Object[7]);

        Order(Object[] values) {
            super(values);
        }

        public String getGroup() { return get(1); }
        public long getCreateTime() { return get(2); }
        public String getOrderExt() { return get(3); }
        /**
         * Reads dispatch when unset.
         */
        public OrderType getOrderType() { return get(4); }
        public String getBody() { return get(5); }
        public String getBodyType() { return get(6); }

        @Override Field[] fields() { return FIELDS; }
        @Override Order create(Object[] values) { return new Order(values); }
        @Override Builder builder(Object[] values) { return new Builder(values); }

        public static final class Builder extends EIMProtobuf.Builder<Order, Builder> {
            Builder(Object[] values) {
                super(DEFAULT, values);
            }
        }
    }

    /**
     * An order together with its state and a processing result code.
     */
    public static final class OrderAction extends Message<OrderAction, OrderAction.Builder> {
        private static final Field[] FIELDS = {
                message(1, "order", Order.class), str(2, "orderKey"), str(3, "ext"),
                enumField(4, "orderActionState", OrderActionState.values()), int32(5, "orderProcessResult")};
        static final OrderAction DEFAULT = new OrderAction(new Object[6]);

        OrderAction(Object[] values) {
            super(values);
        }

        public Order getOrder() { return get(1); }
        public String getOrderKey() { return get(2); }
        public String getExt() { return get(3); }
        /**
         * Reads created when unset; an unknown state number on the wire leaves it at that value.
         */
        public OrderActionState getOrderActionState() { return get(4); }
        public int getOrderProcessResult() { return get(5); }

        @Override Field[] fields() { return FIELDS; }
        @Override OrderAction create(Object[] values) { return new OrderAction(values); }
        @Override Builder builder(Object[] values) { return new Builder(values); }

        public static final class Builder extends EIMProtobuf.Builder<OrderAction, Builder> {
            Builder(Object[] values) {
                super(DEFAULT, values);
            }
        }
    }

    /**
     * Carries a single enum field, so the whole message is one optional tag.
     */
    public static final class Presence extends Message<Presence, Presence.Builder> {
        private static final Field[] FIELDS = {enumField(1, "presenceType", PresenceType.values())};
        /**
         * Two slots: index 0 unused, index 1 for presenceType.
         */
        static final Presence DEFAULT = new Presence(new Object[2]);

        Presence(Object[] values) {
            super(values);
        }

        public PresenceType getPresenceType() { return get(1); }

        @Override Field[] fields() { return FIELDS; }
        @Override Presence create(Object[] values) { return new Presence(values); }
        @Override Builder builder(Object[] values) { return new Builder(values); }

        public static final class Builder extends EIMProtobuf.Builder<Presence, Builder> {
            Builder(Object[] values) {
                super(DEFAULT, values);
            }
        }
    }
}
