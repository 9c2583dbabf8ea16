/*
 * Defines the protobuf lite messages for user-level traffic: an auth request and its reply, a
 * paged list of rows, a blocklist, and requests and notifications that each name a peer by
 * receiver and reception. Each message keeps private fields behind public getters, and callers
 * change values only through its nested Builder, whose setters call copyOnWrite first so a message
 * already built keeps its values. Encoding runs through writeTo and the cached getSerializedSize,
 * which skip zero, empty, false and NULL-enum fields and write each element of a repeated list.
 * Decoding runs from the static parseFrom overloads into dynamicMethod's MERGE_FROM_STREAM branch,
 * which reads tags until it meets 0 or a field it cannot skip. Every type owns one frozen
 * DEFAULT_INSTANCE, which seeds its builders and its lazily created parser.
 */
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
import java.util.Objects;

/**
 * Serves only as a namespace for the nested message types and their OrBuilder interfaces; it holds
 * no state of its own.
 */
public final class IMUser {
    /**
     * Private so the outer class is never instantiated; every useful member is a static nested
     * type.
     */
    private IMUser() {
    }

    /**
     * <pre>
     *请求类型
     * </pre>
     *
     * Protobuf type {@code UserAuthReqParam}
     */
    public  static final class UserAuthReqParam extends
        GeneratedMessageLite<
            UserAuthReqParam, UserAuthReqParam.Builder> implements
        // @@protoc_insertion_point(message_implements:UserAuthReqParam)
        UserAuthReqParamOrBuilder {
      /**
       * Starts both strings as empty rather than null, because writeTo, getSerializedSize and the
       * VISIT branch call isEmpty on them with no null check. The boolean and the enum number keep
       * Java's zero defaults, which are also the values the encoder leaves out.
       */
      private UserAuthReqParam() {
        link_ = "";
        deviceToken_ = "";
      }
      /**
       * Field numbers must agree with the tag values in MERGE_FROM_STREAM and the numbers passed
       * to the output stream in writeTo; changing one without the others breaks decoding for peers
       * that use the same field numbers.
       */
      public static final int WITH_SYNC_FIELD_NUMBER = 1;
      /**
       * A false value is never written to the wire, so a reader cannot tell an explicit false
       * apart from an absent field.
       */
      private boolean withSync_;
      /**
       * <code>bool with_sync = 1;</code>
       */
      @java.lang.Override
      public boolean getWithSync() {
        return withSync_;
      }
      /**
       * <code>bool with_sync = 1;</code>
       */
      private void setWithSync(boolean value) {

        withSync_ = value;
      }
      /**
       * <code>bool with_sync = 1;</code>
       */
      private void clearWithSync() {

        withSync_ = false;
      }

      public static final int LINK_FIELD_NUMBER = 2;
      /**
       * Never null: the constructor seeds it with an empty string and every setter rejects null
       * before assigning.
       */
      private String link_;
      /**
       * <code>string link = 2;</code>
       */
      @java.lang.Override
      public String getLink() {
        return link_;
      }
      /**
       * <code>string link = 2;</code>
       */
      @java.lang.Override
      public ByteString
          getLinkBytes() {
        // Encodes the stored String to UTF-8 afresh on every call, so callers that need the bytes
        // repeatedly should keep the result instead of calling again.
        return ByteString.copyFromUtf8(link_);
      }
      /**
       * <code>string link = 2;</code>
       */
      private void setLink(
          String value) {
        // Throws NullPointerException before the field changes, so a failed call leaves the
        // previous link in place.
        Objects.requireNonNull(value);

        link_ = value;
      }
      /**
       * <code>string link = 2;</code>
       */
      private void clearLink() {

        // Resets to the value held by the shared default instance, which its constructor set to
        // the empty string; an empty link is then left out of the encoded output.
        link_ = getDefaultInstance().getLink();
      }
      /**
       * <code>string link = 2;</code>
       */
      private void setLinkBytes(
          ByteString value) {
        Objects.requireNonNull(value);
        // Throws when the bytes are not valid UTF-8, so only text that decodes cleanly reaches the
        // field; on failure the old value stays.
        checkByteStringIsUtf8(value);
        link_ = value.toStringUtf8();

      }

      public static final int DEVICE_TOKEN_FIELD_NUMBER = 3;
      /**
       * Holds the device token as text; like link it starts empty and is omitted from the encoded
       * form while empty.
       */
      private String deviceToken_;
      /**
       * <pre>
       * 设备token
       * </pre>
       *
       * <code>string device_token = 3;</code>
       */
      @java.lang.Override
      public String getDeviceToken() {
        return deviceToken_;
      }
      /**
       * <pre>
       * 设备token
       * </pre>
       *
       * <code>string device_token = 3;</code>
       */
      @java.lang.Override
      public ByteString
          getDeviceTokenBytes() {
        return ByteString.copyFromUtf8(deviceToken_);
      }
      /**
       * <pre>
       * 设备token
       * </pre>
       *
       * <code>string device_token = 3;</code>
       */
      private void setDeviceToken(
          String value) {
        Objects.requireNonNull(value);

        deviceToken_ = value;
      }
      /**
       * <pre>
       * 设备token
       * </pre>
       *
       * <code>string device_token = 3;</code>
       */
      private void clearDeviceToken() {

        // Restores the empty string from the default instance, so after clearing,
        // getDeviceTokenBytes returns an empty ByteString and writeTo emits nothing for field 3.
        deviceToken_ = getDefaultInstance().getDeviceToken();
      }
      /**
       * <pre>
       * 设备token
       * </pre>
       *
       * <code>string device_token = 3;</code>
       */
      private void setDeviceTokenBytes(
          ByteString value) {
        Objects.requireNonNull(value);
        // The bytes are validated as UTF-8 before decoding; a malformed sequence throws and leaves
        // the stored token unchanged.
        checkByteStringIsUtf8(value);
        deviceToken_ = value.toStringUtf8();

      }

      public static final int DEVICE_OS_FIELD_NUMBER = 4;
      /**
       * Stored as the raw enum number rather than the constant, so numbers the enum does not
       * define survive a parse followed by a re-encode.
       */
      private int deviceOs_;
      /**
       * <pre>
       *移动端系统
       * </pre>
       *
       * <code>.DEVICE_OS device_os = 4;</code>
       */
      @java.lang.Override
      public int getDeviceOsValue() {
        return deviceOs_;
      }
      /**
       * <pre>
       *移动端系统
       * </pre>
       *
       * <code>.DEVICE_OS device_os = 4;</code>
       */
      @java.lang.Override
      public IMPacket.DEVICE_OS getDeviceOs() {
        // forNumber returns null for a number with no constant, and the next line maps that case
        // to UNRECOGNIZED so callers never get null. For example, a stream carrying 99 gives
        // getDeviceOsValue() == 99 but getDeviceOs() == UNRECOGNIZED.
        IMPacket.DEVICE_OS result = IMPacket.DEVICE_OS.forNumber(deviceOs_);
        return result == null ? IMPacket.DEVICE_OS.UNRECOGNIZED : result;
      }
      /**
       * <pre>
       *移动端系统
       * </pre>
       *
       * <code>.DEVICE_OS device_os = 4;</code>
       */
      private void setDeviceOsValue(int value) {
          // Accepts any int, including numbers the enum lacks; writeTo later writes such a value
          // back out unchanged.
          deviceOs_ = value;
      }
      /**
       * <pre>
       *移动端系统
       * </pre>
       *
       * <code>.DEVICE_OS device_os = 4;</code>
       */
      private void setDeviceOs(IMPacket.DEVICE_OS value) {
        // Rejects a null constant with NullPointerException before taking its number, so the field
        // never records a missing value.
        Objects.requireNonNull(value);

        deviceOs_ = value.getNumber();
      }
      /**
       * <pre>
       *移动端系统
       * </pre>
       *
       * <code>.DEVICE_OS device_os = 4;</code>
       */
      private void clearDeviceOs() {

        // Resets to number 0, the same value the VISIT branch treats as absent when merging.
        deviceOs_ = 0;
      }

      @java.lang.Override
      public void writeTo(CodedOutputStream output)
                          throws IOException {
        // Writes fields in ascending field-number order and only when they differ from their
        // default. With withSync true and every other field at its default, the output is exactly
        // two bytes: tag 8 (field 1, varint) and the value 1.
        if (withSync_) {
          output.writeBool(1, withSync_);
        }
        // writeString emits tag 18, a varint byte length and then the UTF-8 bytes; an empty link
        // writes nothing at all.
        if (!link_.isEmpty()) {
          output.writeString(2, getLink());
        }
        // Field 3 goes out as tag 26 followed by its length and bytes, only when the token is
        // non-empty.
        if (!deviceToken_.isEmpty()) {
          output.writeString(3, getDeviceToken());
        }
        // Only the number equal to DEVICE_OS_NULL's number is skipped; any other number, known to
        // the enum or not, is written as a varint under tag 32.
        if (deviceOs_ != IMPacket.DEVICE_OS.DEVICE_OS_NULL.getNumber()) {
          output.writeEnum(4, deviceOs_);
        }
      }

      @java.lang.Override
      public int getSerializedSize() {
        // -1 means the size has not been computed yet
        int size = memoizedSerializedSize;
        // Later calls return the cached value; the cache stays valid because fields change only
        // through private setters reached from a Builder, and a Builder copies its instance once a
        // message has been built from it.
        if (size != -1) return size;

        size = 0;
        // Each block below mirrors one condition in writeTo; the two must skip exactly the same
        // fields or the size will not match the bytes written. A true withSync adds
        // computeBoolSize(1, true) = 1 tag byte + 1 value byte = 2.
        if (withSync_) {
          size += CodedOutputStream
            .computeBoolSize(1, withSync_);
        }
        // A string costs its tag, a length varint and its UTF-8 bytes: a link of "abc" adds 1 + 1
        // + 3 = 5.
        if (!link_.isEmpty()) {
          size += CodedOutputStream
            .computeStringSize(2, getLink());
        }
        if (!deviceToken_.isEmpty()) {
          size += CodedOutputStream
            .computeStringSize(3, getDeviceToken());
        }
        // An enum costs its tag byte plus its number as a varint: number 2 adds 1 + 1 = 2 bytes,
        // and a negative number would take 10 value bytes.
        if (deviceOs_ != IMPacket.DEVICE_OS.DEVICE_OS_NULL.getNumber()) {
          size += CodedOutputStream
            .computeEnumSize(4, deviceOs_);
        }
        // Stores the total so the next call returns at the early exit; a message whose fields are
        // all default caches 0.
        memoizedSerializedSize = size;
        return size;
      }

      /**
       * Each parseFrom overload hands DEFAULT_INSTANCE to the library, which makes a fresh
       * instance through NEW_MUTABLE_INSTANCE, fills it through MERGE_FROM_STREAM and then freezes
       * it; the default instance itself is never written to.
       */
      public static UserAuthReqParam parseFrom(
          ByteString data)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
      }
      /**
       * The registry travels down to MERGE_FROM_STREAM, which receives it but reads no extension
       * fields.
       */
      public static UserAuthReqParam parseFrom(
          ByteString data,
          ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data, extensionRegistry);
      }
      /**
       * The array must hold exactly one encoded message with no length prefix in front; for
       * prefixed input use parseDelimitedFrom.
       */
      public static UserAuthReqParam parseFrom(byte[] data)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
      }
      public static UserAuthReqParam parseFrom(
          byte[] data,
          ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data, extensionRegistry);
      }
      /**
       * Reads the stream to its end and treats all of it as one message, so it does not fit
       * streams that carry several messages back to back.
       */
      public static UserAuthReqParam parseFrom(InputStream input)
          throws IOException {
        return GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input);
      }
      public static UserAuthReqParam parseFrom(
          InputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        return GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input, extensionRegistry);
      }
      /**
       * Reads a varint byte count first and then exactly that many bytes as one message, so
       * several messages can share a stream; returns null when the stream is already at its end.
       */
      public static UserAuthReqParam parseDelimitedFrom(InputStream input)
          throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
      }
      public static UserAuthReqParam parseDelimitedFrom(
          InputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
      }
      /**
       * Takes an existing CodedInputStream, letting a caller read further data from the same
       * wrapper after this message.
       */
      public static UserAuthReqParam parseFrom(
          CodedInputStream input)
          throws IOException {
        return GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input);
      }
      public static UserAuthReqParam parseFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        return GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input, extensionRegistry);
      }

      /**
       * Starts from the default instance, so every field of the new builder begins at false, empty
       * or 0.
       */
      public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.toBuilder();
      }
      /**
       * Copies the prototype's non-default fields into a fresh builder through the VISIT merge
       * branch; fields at their default in the prototype add nothing.
       */
      public static Builder newBuilder(UserAuthReqParam prototype) {
        return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
      }

      /**
       * <pre>
       *请求类型
       * </pre>
       *
       * Protobuf type {@code UserAuthReqParam}
       */
      public static final class Builder extends
          GeneratedMessageLite.Builder<
            UserAuthReqParam, Builder> implements
          // @@protoc_insertion_point(builder_implements:UserAuthReqParam)
          UserAuthReqParamOrBuilder {
        // Construct using IMUser.UserAuthReqParam.newBuilder()
        private Builder() {
          // Passes the shared default so the base builder can obtain a fresh mutable instance
          // through NEW_MUTABLE_INSTANCE; the default itself is never modified.
          super(DEFAULT_INSTANCE);
        }


        /**
         * <code>bool with_sync = 1;</code>
         */
        @java.lang.Override
        public boolean getWithSync() {
          // Getters read the builder's current instance directly and never copy it.
          return instance.getWithSync();
        }
        /**
         * <code>bool with_sync = 1;</code>
         */
        public Builder setWithSync(boolean value) {
          // copyOnWrite clones the instance when build() has already handed it out, so messages
          // returned earlier keep their values after the builder changes.
          copyOnWrite();
          instance.setWithSync(value);
          return this;
        }
        /**
         * <code>bool with_sync = 1;</code>
         */
        public Builder clearWithSync() {
          copyOnWrite();
          instance.clearWithSync();
          return this;
        }

        /**
         * <code>string link = 2;</code>
         */
        @java.lang.Override
        public String getLink() {
          return instance.getLink();
        }
        /**
         * <code>string link = 2;</code>
         */
        @java.lang.Override
        public ByteString
            getLinkBytes() {
          return instance.getLinkBytes();
        }
        /**
         * <code>string link = 2;</code>
         */
        public Builder setLink(
            String value) {
          // The private setter on the copied instance performs the null check, so a null value
          // throws after the copy but before any field changes.
          copyOnWrite();
          instance.setLink(value);
          return this;
        }
        /**
         * <code>string link = 2;</code>
         */
        public Builder clearLink() {
          copyOnWrite();
          instance.clearLink();
          return this;
        }
        /**
         * <code>string link = 2;</code>
         */
        public Builder setLinkBytes(
            ByteString value) {
          // Malformed UTF-8 throws from the instance setter, and the builder keeps its previous
          // link.
          copyOnWrite();
          instance.setLinkBytes(value);
          return this;
        }

        /**
         * <pre>
         * 设备token
         * </pre>
         *
         * <code>string device_token = 3;</code>
         */
        @java.lang.Override
        public String getDeviceToken() {
          return instance.getDeviceToken();
        }
        /**
         * <pre>
         * 设备token
         * </pre>
         *
         * <code>string device_token = 3;</code>
         */
        @java.lang.Override
        public ByteString
            getDeviceTokenBytes() {
          return instance.getDeviceTokenBytes();
        }
        /**
         * <pre>
         * 设备token
         * </pre>
         *
         * <code>string device_token = 3;</code>
         */
        public Builder setDeviceToken(
            String value) {
          copyOnWrite();
          instance.setDeviceToken(value);
          return this;
        }
        /**
         * <pre>
         * 设备token
         * </pre>
         *
         * <code>string device_token = 3;</code>
         */
        public Builder clearDeviceToken() {
          copyOnWrite();
          instance.clearDeviceToken();
          return this;
        }
        /**
         * <pre>
         * 设备token
         * </pre>
         *
         * <code>string device_token = 3;</code>
         */
        public Builder setDeviceTokenBytes(
            ByteString value) {
          copyOnWrite();
          instance.setDeviceTokenBytes(value);
          return this;
        }

        /**
         * <pre>
         *移动端系统
         * </pre>
         *
         * <code>.DEVICE_OS device_os = 4;</code>
         */
        @java.lang.Override
        public int getDeviceOsValue() {
          return instance.getDeviceOsValue();
        }
        /**
         * <pre>
         *移动端系统
         * </pre>
         *
         * <code>.DEVICE_OS device_os = 4;</code>
         */
        public Builder setDeviceOsValue(int value) {
          // Lets callers store a raw number that the DEVICE_OS enum may not define; getDeviceOs on
          // the result then reports UNRECOGNIZED while the number is still encoded.
          copyOnWrite();
          instance.setDeviceOsValue(value);
          return this;
        }
        /**
         * <pre>
         *移动端系统
         * </pre>
         *
         * <code>.DEVICE_OS device_os = 4;</code>
         */
        @java.lang.Override
        public IMPacket.DEVICE_OS getDeviceOs() {
          return instance.getDeviceOs();
        }
        /**
         * <pre>
         *移动端系统
         * </pre>
         *
         * <code>.DEVICE_OS device_os = 4;</code>
         */
        public Builder setDeviceOs(IMPacket.DEVICE_OS value) {
          // Stores the constant's number after copyOnWrite; a null constant throws from the
          // instance setter.
          copyOnWrite();
          instance.setDeviceOs(value);
          return this;
        }
        /**
         * <pre>
         *移动端系统
         * </pre>
         *
         * <code>.DEVICE_OS device_os = 4;</code>
         */
        public Builder clearDeviceOs() {
          copyOnWrite();
          instance.clearDeviceOs();
          return this;
        }

        // @@protoc_insertion_point(builder_scope:UserAuthReqParam)
      }
      /**
       * Single dispatcher the protobuf lite runtime calls for creation, initialization checks,
       * freezing, merging, parsing and parser lookup; the MethodToInvoke value selects the branch
       * and arg0 and arg1 carry that branch's inputs.
       */
      @java.lang.Override
      @SuppressWarnings({"unchecked", "fallthrough"})
      protected final Object dynamicMethod(
          MethodToInvoke method,
          Object arg0, Object arg1) {
        switch (method) {
          case NEW_MUTABLE_INSTANCE: {
            // Supplies an empty, mutable object; builders and parsers fill this new object rather
            // than the shared default.
            return new UserAuthReqParam();
          }
          // Always reports 1, meaning initialized, because the message has no required fields, so
          // no cached check is kept and the set request below does nothing.
          case GET_MEMOIZED_IS_INITIALIZED:
            return (byte) 1;
          case SET_MEMOIZED_IS_INITIALIZED:
            return null;
          // The runtime treats any non-null answer as initialized; returning the default instance
          // satisfies that for every message.
          case IS_INITIALIZED: {
            return DEFAULT_INSTANCE;
          }
          // Nothing to freeze: the message holds only primitives and Strings, which cannot change
          // once stored.
          case MAKE_IMMUTABLE: {
            return null;
          }
          // Each call yields a new builder that shares no state with earlier ones.
          case NEW_BUILDER: {
            return new Builder();
          }
          // Serves merging and, with other visitors, comparison and hashing. Under merge, a field
          // from other replaces this one only when other's value is non-default: with link_ "a"
          // and other.link_ "", link_ stays "a".
          case VISIT: {
            Visitor visitor = (Visitor) arg0;
            UserAuthReqParam other = (UserAuthReqParam) arg1;
            // For a boolean the value doubles as the presence flag, so a merge can turn withSync
            // on but never turn it off.
            withSync_ = visitor.visitBoolean(withSync_, withSync_,
                other.withSync_, other.withSync_);
            link_ = visitor.visitString(!link_.isEmpty(), link_,
                !other.link_.isEmpty(), other.link_);
            deviceToken_ = visitor.visitString(!deviceToken_.isEmpty(), deviceToken_,
                !other.deviceToken_.isEmpty(), other.deviceToken_);
            // Enum presence is judged against number 0: this.deviceOs_ 2 merged with
            // other.deviceOs_ 0 keeps 2.
            deviceOs_ = visitor.visitInt(deviceOs_ != 0, deviceOs_,
                other.deviceOs_ != 0, other.deviceOs_);
            if (visitor == MergeFromVisitor
                .INSTANCE) {
            }
            // The merged result is this object itself; no new instance is made.
            return this;
          }
          // Reads fields from the coded stream into this fresh instance; when a field appears
          // twice, the later value overwrites the earlier one.
          case MERGE_FROM_STREAM: {
            CodedInputStream input = (CodedInputStream) arg0;
            ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
            boolean done = false;
            // Handles one tag per pass; each case consumes exactly that field's value, so the next
            // readTag lands on a field boundary.
            while (!done) {
              try {
                // A tag packs the field number and wire type as (number << 3) | type; readTag
                // returns 0 at the end of input.
                int tag = input.readTag();
                switch (tag) {
                  // Tag 0 marks the end of input, so the loop stops with the fields read so far.
                  case 0:
                    done = true;
                    break;
                  // Though written first, default runs only for tags that match no case below; it
                  // skips unknown fields so senders with extra fields can still be read, and stops
                  // the loop when skipField reports an end-group tag.
                  default: {
                    if (!input.skipField(tag)) {
                      done = true;
                    }
                    break;
                  }
                  // Tag 8 is field 1 with wire type 0 (varint): (1 << 3) | 0 = 8.
                  case 8: {

                    withSync_ = input.readBool();
                    break;
                  }
                  // Tag 18 is field 2 as a length-delimited value: (2 << 3) | 2 = 18.
                  // readStringRequireUtf8 throws on invalid UTF-8, which ends the parse.
                  case 18: {
                    String s = input.readStringRequireUtf8();

                    link_ = s;
                    break;
                  }
                  // Tag 26 = (3 << 3) | 2, the device token string.
                  case 26: {
                    String s = input.readStringRequireUtf8();

                    deviceToken_ = s;
                    break;
                  }
                  // Tag 32 = (4 << 3) | 0, the device OS number as a varint.
                  case 32: {
                    int rawValue = input.readEnum();

                    // The number is stored unchecked, so values outside the enum are kept rather
                    // than dropped.
                    deviceOs_ = rawValue;
                    break;
                  }
                }
              } catch (InvalidProtocolBufferException e) {
                // dynamicMethod declares no checked exceptions, so parse errors leave wrapped in
                // RuntimeException; setUnfinishedMessage attaches the partly filled message, and
                // the library's parse helpers unwrap the cause back to
                // InvalidProtocolBufferException for callers.
                throw new RuntimeException(e.setUnfinishedMessage(this));
              } catch (IOException e) {
                // Other I/O failures are first turned into InvalidProtocolBufferException with the
                // same message, so callers see a single exception type for bad data and broken
                // streams alike.
                throw new RuntimeException(
                    new InvalidProtocolBufferException(
                        e.getMessage()).setUnfinishedMessage(this));
              } finally {
              }
            }

          }
          // MERGE_FROM_STREAM has no return of its own and falls through to here once its loop
          // ends, so it too hands back the default instance.
          case GET_DEFAULT_INSTANCE: {
            return DEFAULT_INSTANCE;
          }
          case GET_PARSER: {
            // PARSER is tested once without the lock and again inside it, so concurrent first
            // calls build only one parser; the field is volatile so other threads see it fully
            // constructed.
            if (PARSER == null) {    synchronized (UserAuthReqParam.class) {
                if (PARSER == null) {
                  PARSER = new DefaultInstanceBasedParser<UserAuthReqParam>(
                      DEFAULT_INSTANCE);
                }
              }
            }
            return PARSER;
          }
        }
        // Reached only for MethodToInvoke values that no case handles.
        throw new UnsupportedOperationException();
      }


      // @@protoc_insertion_point(class_scope:UserAuthReqParam)
      private static final UserAuthReqParam DEFAULT_INSTANCE;
      static {
        // Builds the shared default when the class loads and freezes it, so no caller can change
        // the values that builders and parsers start from.
        DEFAULT_INSTANCE = new UserAuthReqParam();
        DEFAULT_INSTANCE.makeImmutable();
      }

      public static UserAuthReqParam getDefaultInstance() {
        return DEFAULT_INSTANCE;
      }

      /**
       * Stays null until GET_PARSER first runs; volatile so the double-checked creation publishes
       * it to every thread.
       */
      private static volatile Parser<UserAuthReqParam> PARSER;

      /**
       * Delegates to getParserForType, which asks dynamicMethod for GET_PARSER and so triggers the
       * lazy creation above on first use.
       */
      public static Parser<UserAuthReqParam> parser() {
        return DEFAULT_INSTANCE.getParserForType();
      }
    }

    /**
     * Read-only view shared by the message and its Builder, so code that only reads fields can
     * accept either one.
     */
    public interface UserAuthReqParamOrBuilder extends
        // @@protoc_insertion_point(interface_extends:UserAuthReqParam)
        MessageLiteOrBuilder {

      /**
       * <code>bool with_sync = 1;</code>
       */
      boolean getWithSync();

      /**
       * <code>string link = 2;</code>
       */
      String getLink();
      /**
       * <code>string link = 2;</code>
       */
      ByteString
          getLinkBytes();

      /**
       * <pre>
       * 设备token
       * </pre>
       *
       * <code>string device_token = 3;</code>
       */
      String getDeviceToken();
      /**
       * <pre>
       * 设备token
       * </pre>
       *
       * <code>string device_token = 3;</code>
       */
      ByteString
          getDeviceTokenBytes();

      /**
       * <pre>
       *移动端系统
       * </pre>
       *
       * <code>.DEVICE_OS device_os = 4;</code>
       */
      int getDeviceOsValue();
      /**
       * <pre>
       *移动端系统
       * </pre>
       *
       * <code>.DEVICE_OS device_os = 4;</code>
       */
      IMPacket.DEVICE_OS getDeviceOs();
    }

    /**
     * Protobuf message holding the rows of a user's blocklist.
     */
    public  static final class UserBlocklistData extends
        GeneratedMessageLite<
            UserBlocklistData, UserBlocklistData.Builder> implements
        UserBlocklistDataOrBuilder {
      /**
       * Starts with the library's shared empty list; the first change replaces it with a private
       * mutable copy through ensureRowsIsMutable.
       */
      private UserBlocklistData() {
        rows_ = emptyProtobufList();
      }
      /**
       * A single blocklist entry.
       */
      public static final class Row extends
          GeneratedMessageLite<
              Row, Row.Builder> implements
          RowOrBuilder {
        /**
         * Seeds receiver_ with the empty string because writeTo and getSerializedSize call isEmpty
         * on it.
         */
        private Row() {
          receiver_ = "";
        }
        public static final int RECEPTION_FIELD_NUMBER = 1;
        /**
         * Raw enum number; any int is kept, and only the number equal to RECEPTION_NULL's number
         * is left out of the output.
         */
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
        public IMPacket.RECEPTION getReception() {
          // Returns UNRECOGNIZED instead of null when the stored number has no enum constant.
          IMPacket.RECEPTION result = IMPacket.RECEPTION.forNumber(reception_);
          return result == null ? IMPacket.RECEPTION.UNRECOGNIZED : result;
        }
        /**
         * <code>RECEPTION reception = 1;</code>
         */
        private void setReceptionValue(int value) {
            reception_ = value;
        }
        /**
         * <code>RECEPTION reception = 1;</code>
         */
        private void setReception(IMPacket.RECEPTION value) {
          // Throws before assigning, so the field is never set from a null constant.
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
        /**
         * Never null; an empty string means the field is absent on the wire.
         */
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

          // Clearing restores the empty string held by the default Row.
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
          // Invalid UTF-8 throws and leaves receiver_ as it was.
          checkByteStringIsUtf8(value);
          receiver_ = value.toStringUtf8();

        }

        public static final int CTIME_FIELD_NUMBER = 3;
        /**
         * A signed 64-bit value; 0 is never written, so a zero ctime and a missing one read back
         * the same.
         */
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
          // Fields go out in number order: reception under tag 8, receiver under tag 18, ctime
          // under tag 24, each only when non-default.
          if (reception_ != IMPacket.RECEPTION.RECEPTION_NULL.getNumber()) {
            output.writeEnum(1, reception_);
          }
          if (!receiver_.isEmpty()) {
            output.writeString(2, getReceiver());
          }
          // writeInt64 encodes a negative ctime as a 10-byte varint because the high bit is set;
          // values from 0 to 127 take one byte.
          if (ctime_ != 0L) {
            output.writeInt64(3, ctime_);
          }
        }

        public int getSerializedSize() {
          int size = memoizedSerializedSize;
          // Returns the cached size once computed; the three checks below must stay in step with
          // writeTo.
          if (size != -1) return size;

          size = 0;
          if (reception_ != IMPacket.RECEPTION.RECEPTION_NULL.getNumber()) {
            size += CodedOutputStream
              .computeEnumSize(1, reception_);
          }
          if (!receiver_.isEmpty()) {
            size += CodedOutputStream
              .computeStringSize(2, getReceiver());
          }
          // An int64 of 300 costs one tag byte plus a two-byte varint, adding 3 to the total.
          if (ctime_ != 0L) {
            size += CodedOutputStream
              .computeInt64Size(3, ctime_);
          }
          memoizedSerializedSize = size;
          return size;
        }

        /**
         * These static entry points parse a lone Row from its own bytes; rows inside a
         * UserBlocklistData are decoded through parser() instead.
         */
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

        /**
         * Every new Row builder starts with reception 0, an empty receiver and ctime 0.
         */
        public static Builder newBuilder() {
          return (Builder) DEFAULT_INSTANCE.toBuilder();
        }
        public static Builder newBuilder(Row prototype) {
          return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * Builder for {@link Row}.
         */
        public static final class Builder extends
            GeneratedMessageLite.Builder<
              Row, Builder> implements
            RowOrBuilder {
          /**
           * The builder begins from a fresh mutable Row obtained through the default instance.
           */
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
            // Stores any int after copyOnWrite; numbers outside the enum later read back as
            // UNRECOGNIZED through getReception.
            copyOnWrite();
            instance.setReceptionValue(value);
            return this;
          }
          /**
           * <code>RECEPTION reception = 1;</code>
           */
          public IMPacket.RECEPTION getReception() {
            return instance.getReception();
          }
          /**
           * <code>RECEPTION reception = 1;</code>
           */
          public Builder setReception(IMPacket.RECEPTION value) {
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
        /**
         * Runtime dispatch for Row, with the same branches as the other messages: create, report
         * initialized, freeze, merge, parse and supply the parser.
         */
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
              return DEFAULT_INSTANCE;
            }
            case MAKE_IMMUTABLE: {
              return null;
            }
            case NEW_BUILDER: {
              return new Builder();
            }
            // Merging copies each of other's non-default fields over this row: reception 0, an
            // empty receiver or ctime 0 in other leave this row's value untouched.
            case VISIT: {
              Visitor visitor = (Visitor) arg0;
              Row other = (Row) arg1;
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
            // Decodes Row fields until tag 0 or an end-group tag; unknown fields are skipped.
            case MERGE_FROM_STREAM: {
              CodedInputStream input = (CodedInputStream) arg0;
              ExtensionRegistryLite extensionRegistry =
                  (ExtensionRegistryLite) arg1;
              // The try wraps the whole loop, so the first failure ends decoding, and the message
              // passed to setUnfinishedMessage holds every field read before it.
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
                    // Tag 8 = (1 << 3) | 0: reception as a varint enum number, stored without a
                    // range check.
                    case 8: {
                      int rawValue = input.readEnum();

                      reception_ = rawValue;
                      break;
                    }
                    // Tag 18 = (2 << 3) | 2: receiver as a string that must be valid UTF-8.
                    case 18: {
                      String s = input.readStringRequireUtf8();

                      receiver_ = s;
                      break;
                    }
                    // Tag 24 = (3 << 3) | 0: ctime as a varint int64.
                    case 24: {

                      ctime_ = input.readInt64();
                      break;
                    }
                  }
                }
              } catch (InvalidProtocolBufferException e) {
                // Wraps the parse error so it can leave this method, which declares no checked
                // exceptions.
                throw new RuntimeException(e.setUnfinishedMessage(this));
              } catch (IOException e) {
                throw new RuntimeException(
                    new InvalidProtocolBufferException(
                        e.getMessage()).setUnfinishedMessage(this));
              } finally {
              }
            }
            // Also the landing point for MERGE_FROM_STREAM, which falls through here after its
            // loop.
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
          // Creates and freezes the single shared empty Row that parsers and builders start from.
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

      /**
       * Read-only accessors common to Row and Row.Builder.
       */
      public interface RowOrBuilder extends
          MessageLiteOrBuilder {

        long getCtime();

        String getReceiver();

        ByteString getReceiverBytes();

        IMPacket.RECEPTION getReception();

        int getReceptionValue();
      }

      /**
       * Field 1 of the outer message is the repeated list of rows, each written as a nested
       * message.
       */
      public static final int ROWS_FIELD_NUMBER = 1;
      /**
       * Holds the rows in order; it is either the shared empty list or a list owned by this
       * instance, and becomes unmodifiable once the message is made immutable.
       */
      private Internal.ProtobufList<Row> rows_;
      /**
       * <code>repeated Row rows = 1;</code>
       */
      public List<Row> getRowsList() {
        // Returns the internal list itself, not a copy; on a built or parsed message that list is
        // frozen, so attempts to modify it throw.
        return rows_;
      }
      /**
       * <code>repeated Row rows = 1;</code>
       */
      public RowOrBuilder
          getRowsOrBuilder(int index) {
        // Throws IndexOutOfBoundsException for an index outside 0 to getRowsCount() - 1.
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
      /**
       * Copies the list before any change when it is shared or frozen, so edits never reach the
       * default instance or a message already built.
       */
      private void ensureRowsIsMutable() {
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
        // Null rows are rejected before the list is copied or touched.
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
        // Builds the Row from the builder at this moment, so later changes to builderForValue do
        // not reach the stored row.
        ensureRowsIsMutable();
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
        // Appends at the end, so rows keep insertion order on the wire.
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
        // Inserting shifts later rows up by one; an index equal to the current size appends, and
        // any larger index throws.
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
        ensureRowsIsMutable();
        // Copies the list if needed, then appends the given rows in iteration order.
        AbstractMessageLite.addAll(
            values, rows_);
      }
      /**
       * <code>repeated Row rows = 1;</code>
       */
      private void clearRows() {
        // Swaps in the shared empty list instead of clearing in place, so a frozen list is never
        // modified; the next add copies it again.
        rows_ = emptyProtobufList();
      }
      /**
       * <code>repeated Row rows = 1;</code>
       */
      private void removeRows(int index) {
        ensureRowsIsMutable();
        // Removing shifts later rows down by one; an out-of-range index throws.
        rows_.remove(index);
      }

      public void writeTo(CodedOutputStream output)
                          throws IOException {
        // Each row is written under tag 10, (1 << 3) | 2, followed by its byte length and its own
        // encoded fields; an empty list writes nothing.
        for (int i = 0; i < rows_.size(); i++) {
          output.writeMessage(1, rows_.get(i));
        }
      }

      public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        // Each row adds 1 tag byte, a length varint and the row's own cached size: a row whose
        // fields take 8 bytes adds 1 + 1 + 8 = 10.
        for (int i = 0; i < rows_.size(); i++) {
          size += CodedOutputStream
            .computeMessageSize(1, rows_.get(i));
        }
        memoizedSerializedSize = size;
        return size;
      }

      public static UserBlocklistData parseFrom(
          ByteString data)
          throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
      }
      public static UserBlocklistData parseFrom(
          ByteString data,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data, extensionRegistry);
      }
      public static UserBlocklistData parseFrom(byte[] data)
          throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
      }
      public static UserBlocklistData parseFrom(
          byte[] data,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data, extensionRegistry);
      }
      public static UserBlocklistData parseFrom(InputStream input)
          throws IOException {
        return GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input);
      }
      public static UserBlocklistData parseFrom(
          InputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        return GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input, extensionRegistry);
      }
      public static UserBlocklistData parseDelimitedFrom(InputStream input)
          throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
      }
      public static UserBlocklistData parseDelimitedFrom(
          InputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
      }
      public static UserBlocklistData parseFrom(
          CodedInputStream input)
          throws IOException {
        return GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input);
      }
      public static UserBlocklistData parseFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        return GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input, extensionRegistry);
      }

      /**
       * A builder from here holds the shared empty row list.
       */
      public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.toBuilder();
      }
      public static Builder newBuilder(UserBlocklistData prototype) {
        return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
      }

      /**
       * Builder for {@link UserBlocklistData}.
       */
      public static final class Builder extends
          GeneratedMessageLite.Builder<
            UserBlocklistData, Builder> implements
          UserBlocklistDataOrBuilder {
        private Builder() {
          super(DEFAULT_INSTANCE);
        }


        /**
         * <code>repeated Row rows = 1;</code>
         */
        public List<Row> getRowsList() {
          // Wraps the instance list in an unmodifiable view so callers cannot change rows except
          // through the builder methods that call copyOnWrite.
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
          // copyOnWrite runs first, so a message built earlier keeps its rows when this builder
          // replaces one.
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
          // Appends every row from values after the copy.
          copyOnWrite();
          instance.addAllRows(values);
          return this;
        }
        /**
         * <code>repeated Row rows = 1;</code>
         */
        public Builder clearRows() {
          // Leaves the builder with the shared empty list; messages built before keep their rows.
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
      /**
       * Same dispatch as Row, plus freezing the repeated list under MAKE_IMMUTABLE and appending
       * lists on merge.
       */
      protected final Object dynamicMethod(
          MethodToInvoke method,
          Object arg0, Object arg1) {
        switch (method) {
          case NEW_MUTABLE_INSTANCE: {
            return new UserBlocklistData();
          }
          case GET_MEMOIZED_IS_INITIALIZED:
            return (byte) 1;
          case SET_MEMOIZED_IS_INITIALIZED:
            return null;
          case IS_INITIALIZED: {
            return DEFAULT_INSTANCE;
          }
          case MAKE_IMMUTABLE: {
            // Freezes the row list so a built or parsed message cannot be changed through
            // getRowsList; without this its list would stay writable.
            rows_.makeImmutable();
            return null;
          }
          case NEW_BUILDER: {
            return new Builder();
          }
          case VISIT: {
            Visitor visitor = (Visitor) arg0;
            UserBlocklistData other = (UserBlocklistData) arg1;
            // On merge, visitList appends other's rows after this message's rows, copying this
            // list first if it is frozen; merging a two-row message with a three-row one gives
            // five rows.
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
                  // Tag 10 = (1 << 3) | 2: one embedded Row, length-prefixed; each occurrence adds
                  // another row.
                  case 10: {
                    // A fresh instance holds the frozen shared empty list, so the first row forces
                    // a mutable copy.
                    if (!rows_.isModifiable()) {
                      rows_ =
                          GeneratedMessageLite.mutableCopy(rows_);
                    }
                    // readMessage reads the length, limits the input to that many bytes, parses a
                    // Row with Row.parser() and then restores the limit.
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
          // Parsing falls through into this case once its loop ends.
          case GET_DEFAULT_INSTANCE: {
            return DEFAULT_INSTANCE;
          }
          case GET_PARSER: {
            // Lazily create the parser with double-checked locking.
            if (PARSER == null) {    synchronized (UserBlocklistData.class) {
                if (PARSER == null) {
                  PARSER =
                      new DefaultInstanceBasedParser<UserBlocklistData>(
                          DEFAULT_INSTANCE);
                }
              }
            }
            return PARSER;
          }
        }
        throw new UnsupportedOperationException();
      }


      private static final UserBlocklistData DEFAULT_INSTANCE;
      static {
        // The default holds the shared empty list, and makeImmutable freezes it through the
        // MAKE_IMMUTABLE branch.
        DEFAULT_INSTANCE = new UserBlocklistData();
        DEFAULT_INSTANCE.makeImmutable();
      }

      public static UserBlocklistData getDefaultInstance() {
        return DEFAULT_INSTANCE;
      }

      private static volatile Parser<UserBlocklistData> PARSER;

      public static Parser<UserBlocklistData> parser() {
        return DEFAULT_INSTANCE.getParserForType();
      }
    }

    /**
     * Read-only view of the row list shared by the message and its builder.
     */
    public  interface UserBlocklistDataOrBuilder extends
        MessageLiteOrBuilder {

      /**
       * <code>repeated Row rows = 1;</code>
       */
      List<UserBlocklistData.Row> 
          getRowsList();
      /**
       * <code>repeated Row rows = 1;</code>
       */
      UserBlocklistData.Row getRows(int index);
      /**
       * <code>repeated Row rows = 1;</code>
       */
      int getRowsCount();
    }

    /**
     * Carries one page of results: a page number, a page size, a total and the rows of that page,
     * each row holding a direction, reception, receiver, message fields, time, version and unread
     * count.
     */
    public static final class UserContactRspData extends
        com.google.protobuf.GeneratedMessageLite<
            UserContactRspData, UserContactRspData.Builder> implements
        // @@protoc_insertion_point(message_implements:im.IMUser.UserContactRspData)
        UserContactRspDataOrBuilder {
        /**
         * Only the row list needs setting up; page, pageSize and total start at 0 and are omitted
         * from the output while 0.
         */
        private UserContactRspData() {
          rows_ = emptyProtobufList();
        }
        private int bitField0_;
        /**
         * Read-only accessors shared by Row and its builder; each enum field has two getters, one
         * for the raw number and one for the constant.
         */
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
          IMPacket.DIRECTION getDirection();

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
          IMPacket.RECEPTION getReception();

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
           * All four strings start empty rather than null because writeTo, getSerializedSize and
           * the VISIT branch call isEmpty on them.
           */
          private Row() {
            msgUuid_ = "";
            msgType_ = "";
            msgPayload_ = "";
            receiver_ = "";
          }
          public static final int DIRECTION_FIELD_NUMBER = 1;
          /**
           * Raw number for direction; unknown numbers are kept and read back as UNRECOGNIZED.
           */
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
          public IMPacket.DIRECTION getDirection() {
            // Maps a number with no DIRECTION constant to UNRECOGNIZED rather than returning null.
            IMPacket.DIRECTION result = IMPacket.DIRECTION.forNumber(direction_);
            return result == null ? IMPacket.DIRECTION.UNRECOGNIZED : result;
          }
          /**
           * <pre>
           * 方向
           * </pre>
           *
           * <code>.im.IMPacket.DIRECTION direction = 1;</code>
           */
          private void setDirectionValue(int value) {
              // No range check, so numbers this enum does not define pass through and are encoded
              // again.
              direction_ = value;
          }
          /**
           * <pre>
           * 方向
           * </pre>
           *
           * <code>.im.IMPacket.DIRECTION direction = 1;</code>
           */
          private void setDirection(IMPacket.DIRECTION value) {
            // A null constant throws before the number is stored.
            if (value == null) {
              throw new java.lang.NullPointerException();
            }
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
          /**
           * Raw number for reception, handled the same way as direction.
           */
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
          public IMPacket.RECEPTION getReception() {
            IMPacket.RECEPTION result = IMPacket.RECEPTION.forNumber(reception_);
            return result == null ? IMPacket.RECEPTION.UNRECOGNIZED : result;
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
          private void setReception(IMPacket.RECEPTION value) {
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
          /**
           * Never null; the empty string is the default and is not encoded.
           */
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
            // Null is rejected with NullPointerException, keeping the non-null rule that the
            // isEmpty checks rely on.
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

            // Resets to the default Row's empty string.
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
            // Only valid UTF-8 is accepted; a malformed ByteString throws and leaves receiver_
            // unchanged.
            checkByteStringIsUtf8(value);
            receiver_ = value.toStringUtf8();

          }

          public static final int MSG_UUID_FIELD_NUMBER = 4;
          /**
           * Message id held as text; empty when absent and then not encoded.
           */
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
            // Each call encodes msgUuid_ into a new UTF-8 ByteString.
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
          /**
           * Message type held as free text; the code places no limit on its values.
           */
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
          /**
           * Message body as UTF-8 text; both writeTo and getSerializedSize measure it, so a long
           * payload grows this row's encoded length byte for byte.
           */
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
          /**
           * A signed 64-bit value; 0 is not encoded and so reads back the same as absent.
           */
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
          /**
           * Signed 64-bit version; like time, 0 is treated as absent.
           */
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
          /**
           * Signed 32-bit count; a negative value would cost 10 bytes on the wire because int32
           * varints are sign-extended to 64 bits.
           */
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
            // Writes the nine fields in number order, each only when it is not its default; a row
            // with every field at its default encodes as zero bytes.
            if (direction_ != IMPacket.DIRECTION.DIRECTION_NULL.getNumber()) {
              output.writeEnum(1, direction_);
            }
            if (reception_ != IMPacket.RECEPTION.RECEPTION_NULL.getNumber()) {
              output.writeEnum(2, reception_);
            }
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
            // Tag 56, (7 << 3) | 0, carries time as a varint.
            if (time_ != 0L) {
              output.writeInt64(7, time_);
            }
            if (version_ != 0L) {
              output.writeInt64(8, version_);
            }
            // An unread count of 5 encodes as tag 72 followed by the single byte 5.
            if (unreadCount_ != 0) {
              output.writeInt32(9, unreadCount_);
            }
          }

          @java.lang.Override
          public int getSerializedSize() {
            int size = memoizedSerializedSize;
            // Returns the cached size once computed; every check below must match one in writeTo.
            if (size != -1) return size;

            size = 0;
            if (direction_ != IMPacket.DIRECTION.DIRECTION_NULL.getNumber()) {
              size += com.google.protobuf.CodedOutputStream
                .computeEnumSize(1, direction_);
            }
            if (reception_ != IMPacket.RECEPTION.RECEPTION_NULL.getNumber()) {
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
            // Caches the total so an enclosing page that asks for this row's size more than once
            // reuses it.
            memoizedSerializedSize = size;
            return size;
          }

          /**
           * Standalone parse entry points; rows inside a UserContactRspData are decoded through
           * parser() instead.
           */
          public static UserContactRspData.Row parseFrom(
              com.google.protobuf.ByteString data)
              throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
          }
          public static UserContactRspData.Row parseFrom(
              com.google.protobuf.ByteString data,
              com.google.protobuf.ExtensionRegistryLite extensionRegistry)
              throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
          }
          public static UserContactRspData.Row parseFrom(byte[] data)
              throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
          }
          public static UserContactRspData.Row parseFrom(
              byte[] data,
              com.google.protobuf.ExtensionRegistryLite extensionRegistry)
              throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
          }
          public static UserContactRspData.Row parseFrom(java.io.InputStream input)
              throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
          }
          public static UserContactRspData.Row parseFrom(
              java.io.InputStream input,
              com.google.protobuf.ExtensionRegistryLite extensionRegistry)
              throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
          }
          public static UserContactRspData.Row parseDelimitedFrom(java.io.InputStream input)
              throws java.io.IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
          }
          public static UserContactRspData.Row parseDelimitedFrom(
              java.io.InputStream input,
              com.google.protobuf.ExtensionRegistryLite extensionRegistry)
              throws java.io.IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
          }
          public static UserContactRspData.Row parseFrom(
              com.google.protobuf.CodedInputStream input)
              throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
          }
          public static UserContactRspData.Row parseFrom(
              com.google.protobuf.CodedInputStream input,
              com.google.protobuf.ExtensionRegistryLite extensionRegistry)
              throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
          }

          /**
           * Fresh builder with every field at its default.
           */
          public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
          }
          /**
           * Copies the prototype's non-default fields into a new builder through the merge
           * visitor.
           */
          public static Builder newBuilder(UserContactRspData.Row prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
          }

          /**
           * Protobuf type {@code im.IMUser.UserContactRspData.Row}
           */
          public static final class Builder extends
              com.google.protobuf.GeneratedMessageLite.Builder<
                UserContactRspData.Row, Builder> implements
              // @@protoc_insertion_point(builder_implements:im.IMUser.UserContactRspData.Row)
              UserContactRspData.RowOrBuilder {
            /**
             * Starts from a fresh mutable Row supplied through the default instance.
             */
            private Builder() {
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
              // copyOnWrite first, so any Row already built from this builder keeps its direction.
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
            public IMPacket.DIRECTION getDirection() {
              return instance.getDirection();
            }
            /**
             * <pre>
             * 方向
             * </pre>
             *
             * <code>.im.IMPacket.DIRECTION direction = 1;</code>
             */
            public Builder setDirection(IMPacket.DIRECTION value) {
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
            public IMPacket.RECEPTION getReception() {
              return instance.getReception();
            }
            /**
             * <pre>
             * 回执
             * </pre>
             *
             * <code>.im.IMPacket.RECEPTION reception = 2;</code>
             */
            public Builder setReception(IMPacket.RECEPTION value) {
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
          /**
           * Runtime dispatch for Row; the branches mirror the other messages, with nine fields
           * merged and decoded.
           */
          @java.lang.Override
          @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
          protected final java.lang.Object dynamicMethod(
              com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
              java.lang.Object arg0, java.lang.Object arg1) {
            switch (method) {
              case NEW_MUTABLE_INSTANCE: {
                return new UserContactRspData.Row();
              }
              case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
              case SET_MEMOIZED_IS_INITIALIZED:
                return null;
              case IS_INITIALIZED: {
                return DEFAULT_INSTANCE;
              }
              case MAKE_IMMUTABLE: {
                return null;
              }
              case NEW_BUILDER: {
                return new Builder();
              }
              // In a merge, each field of other overrides this one only when other's value is
              // non-default, so other.time_ 0 leaves this.time_ untouched.
              case VISIT: {
                Visitor visitor = (Visitor) arg0;
                UserContactRspData.Row other = (UserContactRspData.Row) arg1;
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
                // A count of 0 in other never replaces this row's count during merge.
                unreadCount_ = visitor.visitInt(unreadCount_ != 0,
                    unreadCount_, other.unreadCount_ != 0, other.unreadCount_);
                return this;
              }
              // Reads tags into this fresh Row until tag 0 or an end-group tag; unknown tags are
              // skipped.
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
                      // Tag 8 = (1 << 3) | 0: direction number, stored unchecked.
                      case 8: {
                        direction_ = input.readEnum();

                        break;
                      }
                      // Tag 16 = (2 << 3) | 0: reception number, stored unchecked.
                      case 16: {
                        reception_ = input.readEnum();

                        break;
                      }
                      // Tag 26 = (3 << 3) | 2: receiver string.
                      case 26: {
                        java.lang.String s = input.readStringRequireUtf8();

                        receiver_ = s;
                        break;
                      }
                      // Tag 34 = (4 << 3) | 2: msg_uuid string.
                      case 34: {
                        java.lang.String s = input.readStringRequireUtf8();

                        msgUuid_ = s;
                        break;
                      }
                      // Tag 42 = (5 << 3) | 2: msg_type string.
                      case 42: {
                        java.lang.String s = input.readStringRequireUtf8();

                        msgType_ = s;
                        break;
                      }
                      // Tag 50 = (6 << 3) | 2: msg_payload string; invalid UTF-8 throws and ends
                      // the parse.
                      case 50: {
                        java.lang.String s = input.readStringRequireUtf8();

                        msgPayload_ = s;
                        break;
                      }
                      // Tag 56 = (7 << 3) | 0: time as int64.
                      case 56: {

                        time_ = input.readInt64();
                        break;
                      }
                      // Tag 64 = (8 << 3) | 0: version as int64.
                      case 64: {

                        version_ = input.readInt64();
                        break;
                      }
                      // Tag 72 = (9 << 3) | 0: unread count as int32.
                      case 72: {

                        unreadCount_ = input.readInt32();
                        break;
                      }
                    }
                  }
                } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                  // Wraps the parse failure with the partly filled Row attached; the library's
                  // parse helpers unwrap it for callers.
                  throw new RuntimeException(e.setUnfinishedMessage(this));
                } catch (java.io.IOException e) {
                  throw new RuntimeException(
                      new com.google.protobuf.InvalidProtocolBufferException(
                          e.getMessage()).setUnfinishedMessage(this));
                }
              }
              // MERGE_FROM_STREAM falls through into this case after its loop, so both return the
              // default instance.
              case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
              }
              case GET_PARSER: {
                // Reads the volatile field once into a local and again under the lock, so after
                // initialization the common path costs a single volatile read.
                com.google.protobuf.Parser<UserContactRspData.Row> parser = PARSER;
                if (parser == null) {
                  synchronized (UserContactRspData.Row.class) {
                    parser = PARSER;
                    if (parser == null) {
                      parser =
                          new DefaultInstanceBasedParser<UserContactRspData.Row>(
                              DEFAULT_INSTANCE);
                      // Publishes the parser only after it is fully constructed.
                      PARSER = parser;
                    }
                  }
                }
                return parser;
              }
          }
          throw new UnsupportedOperationException();
        }


          // @@protoc_insertion_point(class_scope:im.IMUser.UserContactRspData.Row)
          private static final UserContactRspData.Row DEFAULT_INSTANCE;
          static {
            // Builds the shared default Row and freezes it before any parse or builder can use it.
            Row defaultInstance = new Row();
            DEFAULT_INSTANCE = defaultInstance;
            DEFAULT_INSTANCE.makeImmutable();
          }

          public static UserContactRspData.Row getDefaultInstance() {
            return DEFAULT_INSTANCE;
          }

          private static volatile com.google.protobuf.Parser<UserContactRspData.Row> PARSER;

          /**
           * Goes through getParserForType, which reaches the GET_PARSER branch above.
           */
          public static com.google.protobuf.Parser<Row> parser() {
            return DEFAULT_INSTANCE.getParserForType();
          }
        }

        public static final int PAGE_FIELD_NUMBER = 1;
        /**
         * Page number as sent; the code applies no range check, and 0 is not encoded.
         */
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
        /**
         * Page size as sent; 0 is not encoded.
         */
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
        /**
         * Total count as sent; the code does not tie it to getRowsCount, which counts only the
         * rows in this message.
         */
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
        /**
         * Rows of this page in order; either the shared empty list or a list owned by this
         * instance, frozen once the message is made immutable.
         */
        private com.google.protobuf.Internal.ProtobufList<UserContactRspData.Row> rows_;
        /**
         * <pre>
         * 每页结果
         * </pre>
         *
         * <code>repeated .im.IMUser.UserContactRspData.Row rows = 4;</code>
         */
        @java.lang.Override
        public java.util.List<UserContactRspData.Row> getRowsList() {
          // Returns the internal list, not a copy; on a built or parsed message it is frozen.
          return rows_;
        }
        /**
         * <pre>
         * 每页结果
         * </pre>
         *
         * <code>repeated .im.IMUser.UserContactRspData.Row rows = 4;</code>
         */
        public java.util.List<? extends UserContactRspData.RowOrBuilder>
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
        public UserContactRspData.Row getRows(int index) {
          return rows_.get(index);
        }
        /**
         * <pre>
         * 每页结果
         * </pre>
         *
         * <code>repeated .im.IMUser.UserContactRspData.Row rows = 4;</code>
         */
        public UserContactRspData.RowOrBuilder getRowsOrBuilder(
            int index) {
          return rows_.get(index);
        }
        /**
         * Copies the list before the first change when it is shared or frozen.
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
            int index, UserContactRspData.Row value) {
          // Null rows throw before the list is copied.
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
            int index, UserContactRspData.Row.Builder builderForValue) {
          // Builds a Row from the builder now, so later edits to builderForValue do not reach the
          // stored row.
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
        private void addRows(UserContactRspData.Row value) {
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
            int index, UserContactRspData.Row value) {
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
            UserContactRspData.Row.Builder builderForValue) {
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
            int index, UserContactRspData.Row.Builder builderForValue) {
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
            java.lang.Iterable<? extends UserContactRspData.Row> values) {
          // Copies the list if needed, then appends every element in iteration order.
          ensureRowsIsMutable();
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
          // Replaces the list with the shared empty one instead of clearing it in place.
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
          ensureRowsIsMutable();
          rows_.remove(index);
        }

        @java.lang.Override
        public void writeTo(com.google.protobuf.CodedOutputStream output)
            throws java.io.IOException {
          // Writes page, page size and total as int32 varints under tags 8, 16 and 24 when
          // non-zero, then each row under tag 34.
          if (page_ != 0) {
            output.writeInt32(1, page_);
          }
          if (pageSize_ != 0) {
            output.writeInt32(2, pageSize_);
          }
          if (total_ != 0) {
            output.writeInt32(3, total_);
          }
          // Each row is prefixed by its length, taken from the row's cached getSerializedSize.
          for (int i = 0; i < rows_.size(); i++) {
            output.writeMessage(4, rows_.get(i));
          }
        }

        @java.lang.Override
        public int getSerializedSize() {
          int size = memoizedSerializedSize;
          // Returns the cached value once computed; the blocks below must match writeTo condition
          // for condition.
          if (size != -1) return size;

          size = 0;
          // A page of 3 costs 1 tag byte + 1 value byte = 2.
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
          // A row of 20 bytes adds 1 tag + 1 length + 20 = 22; a row of 128 bytes or more needs a
          // two-byte length.
          for (int i = 0; i < rows_.size(); i++) {
            size += com.google.protobuf.CodedOutputStream
              .computeMessageSize(4, rows_.get(i));
          }
          memoizedSerializedSize = size;
          return size;
        }

        /**
         * Parses one complete page message; rows are decoded one at a time as tag 34 appears.
         */
        public static UserContactRspData parseFrom(
            com.google.protobuf.ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
          return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data);
        }
        public static UserContactRspData parseFrom(
            com.google.protobuf.ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
          return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static UserContactRspData parseFrom(byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
          return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data);
        }
        public static UserContactRspData parseFrom(
            byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
          return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static UserContactRspData parseFrom(java.io.InputStream input)
            throws java.io.IOException {
          return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, input);
        }
        public static UserContactRspData parseFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
          return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static UserContactRspData parseDelimitedFrom(java.io.InputStream input)
            throws java.io.IOException {
          return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }
        public static UserContactRspData parseDelimitedFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
          return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static UserContactRspData parseFrom(
            com.google.protobuf.CodedInputStream input)
            throws java.io.IOException {
          return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, input);
        }
        public static UserContactRspData parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
          return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Builder starts with page, page size and total at 0 and no rows.
         */
        public static Builder newBuilder() {
          return DEFAULT_INSTANCE.toBuilder();
        }
        public static Builder newBuilder(UserContactRspData prototype) {
          return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * Protobuf type {@code im.IMUser.UserContactRspData}
         */
        public static final class Builder extends
            com.google.protobuf.GeneratedMessageLite.Builder<
              UserContactRspData, Builder> implements
            // @@protoc_insertion_point(builder_implements:im.IMUser.UserContactRspData)
            UserContactRspDataOrBuilder {
          /**
           * Begins from a fresh mutable instance supplied through the default.
           */
          private Builder() {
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
          public java.util.List<UserContactRspData.Row> getRowsList() {
            // Hands out an unmodifiable view so rows change only through the builder methods that
            // call copyOnWrite.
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
          public UserContactRspData.Row getRows(int index) {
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
              int index, UserContactRspData.Row value) {
            // Copies first, then replaces the row at index; an out-of-range index throws.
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
              int index, UserContactRspData.Row.Builder builderForValue) {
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
          public Builder addRows(UserContactRspData.Row value) {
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
              int index, UserContactRspData.Row value) {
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
              UserContactRspData.Row.Builder builderForValue) {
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
              int index, UserContactRspData.Row.Builder builderForValue) {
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
              java.lang.Iterable<? extends UserContactRspData.Row> values) {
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
        /**
         * Runtime dispatch for the page message; compared with Row it also freezes the row list
         * and merges it by appending.
         */
        @java.lang.Override
        @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
        protected final java.lang.Object dynamicMethod(
            com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
            java.lang.Object arg0, java.lang.Object arg1) {
          switch (method) {
            case NEW_MUTABLE_INSTANCE: {
              return new UserContactRspData();
            }
            case GET_MEMOIZED_IS_INITIALIZED:
              return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
              return null;
            case IS_INITIALIZED: {
              return DEFAULT_INSTANCE;
            }
            case MAKE_IMMUTABLE: {
              // Freezes the row list so a built or parsed page cannot be changed through
              // getRowsList.
              rows_.makeImmutable();
              return null;
            }
            case NEW_BUILDER: {
              return new Builder();
            }
            case VISIT: {
              Visitor visitor = (Visitor) arg0;
              UserContactRspData other = (UserContactRspData) arg1;
              // Scalar fields merge like the other messages: other's value wins only when
              // non-zero.
              page_ = visitor.visitInt(page_ != 0,
                  page_, other.page_ != 0, other.page_);
              pageSize_ = visitor.visitInt(pageSize_ != 0,
                  pageSize_, other.pageSize_ != 0, other.pageSize_);
              total_ = visitor.visitInt(total_ != 0,
                  total_, other.total_ != 0, other.total_);
              // Rows from other are appended after this message's rows, so merging pages of 2 and
              // 3 rows gives 5.
              rows_= visitor.visitList(rows_, other.rows_);
              if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor
                  .INSTANCE) {
                bitField0_ |= other.bitField0_;
              }
              return this;
            }
            // Decodes the page fields and appends one Row per tag 34 until tag 0 or an end-group
            // tag.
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

                      // Tag 8 = (1 << 3) | 0: page as int32.
                      page_ = input.readInt32();
                      break;
                    }
                    case 16: {

                      // Tag 16 = (2 << 3) | 0: page size.
                      pageSize_ = input.readInt32();
                      break;
                    }
                    case 24: {

                      // Tag 24 = (3 << 3) | 0: total.
                      total_ = input.readInt32();
                      break;
                    }
                    // Tag 34 = (4 << 3) | 2: one length-prefixed Row.
                    case 34: {
                      // The fresh instance holds the frozen shared empty list, so the first row
                      // needs a mutable copy.
                      if (!rows_.isModifiable()) {
                        rows_ =
                            com.google.protobuf.GeneratedMessageLite.mutableCopy(rows_);
                      }
                      // readMessage confines parsing to the row's declared length, so one row's
                      // fields cannot run into the next.
                      rows_.add(
                          input.readMessage(UserContactRspData.Row.parser(), extensionRegistry));
                      break;
                    }
                  }
                }
              } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                throw new RuntimeException(e.setUnfinishedMessage(this));
              } catch (java.io.IOException e) {
                throw new RuntimeException(
                    new com.google.protobuf.InvalidProtocolBufferException(
                        e.getMessage()).setUnfinishedMessage(this));
              }
            }
            // Also reached by fall-through from the parse loop.
            case GET_DEFAULT_INSTANCE: {
              return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
              // Single volatile read on the fast path; the lock is taken only while PARSER is
              // still null.
              com.google.protobuf.Parser<UserContactRspData> parser = PARSER;
              if (parser == null) {
                synchronized (UserContactRspData.class) {
                  parser = PARSER;
                  if (parser == null) {
                    parser =
                        new DefaultInstanceBasedParser<UserContactRspData>(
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


        // @@protoc_insertion_point(class_scope:im.IMUser.UserContactRspData)
        private static final UserContactRspData DEFAULT_INSTANCE;
        static {
          // Builds and freezes the shared empty page, which also freezes its shared empty row
          // list.
          UserContactRspData defaultInstance = new UserContactRspData();
          DEFAULT_INSTANCE = defaultInstance;
          DEFAULT_INSTANCE.makeImmutable();
        }

        public static UserContactRspData getDefaultInstance() {
          return DEFAULT_INSTANCE;
        }

        private static volatile com.google.protobuf.Parser<UserContactRspData> PARSER;

        public static com.google.protobuf.Parser<UserContactRspData> parser() {
          return DEFAULT_INSTANCE.getParserForType();
        }
    }

    /**
     * Read-only view shared by the page message and its builder.
     */
    public interface UserContactRspDataOrBuilder extends
        MessageLiteOrBuilder {

      /**
       * <code>int32 page = 1;</code>
       */
      int getPage();

      /**
       * <code>int32 page_size = 2;</code>
       */
      int getPageSize();

      /**
       * <code>int32 total = 3;</code>
       */
      int getTotal();

      /**
       * <code>repeated .im.IMUser.UserContactRspData.Row rows = 4;</code>
       */
      List<UserContactRspData.Row> getRowsList();

      /**
       * <code>repeated .im.IMUser.UserContactRspData.Row rows = 4;</code>
       */
      UserContactRspData.Row getRows(int index);

      /**
       * <code>repeated .im.IMUser.UserContactRspData.Row rows = 4;</code>
       */
      int getRowsCount();
    }

    /**
     * Three-field message holding a reception number, a receiver string and a 64-bit version; its
     * OrBuilder interface lets readers accept the message or its builder.
     */
    public static final class UserDetachNtfData extends GeneratedMessageLite<UserDetachNtfData, UserDetachNtfData.Builder> implements UserDetachNtfDataOrBuilder {
        /**
         * Declared before the static block, so its initializer has run by the time makeImmutable
         * is called; moving it below the block would leave the block seeing null.
         */
        private static final UserDetachNtfData DEFAULT_INSTANCE = new UserDetachNtfData();
        /**
         * Receiver is field 2 and reception field 1, matching tags 18 and 8 in the parse loop.
         */
        public static final int RECEIVER_FIELD_NUMBER = 2;
        public static final int RECEPTION_FIELD_NUMBER = 1;
        public static final int VERSION_FIELD_NUMBER = 3;
        /**
         * Null until GET_PARSER first runs; volatile so the double-checked creation is visible to
         * every thread.
         */
        private static volatile Parser<UserDetachNtfData> PARSER;
        /**
         * The initializer keeps receiver_ non-null from construction, which the isEmpty checks
         * require.
         */
        private String receiver_ = "";
        private int reception_;
        private long version_;

        static {
            // Freezes the shared default so nothing can alter the values builders and parsers
            // start from.
            DEFAULT_INSTANCE.makeImmutable();
        }

        /**
         * Private; instances come only from NEW_MUTABLE_INSTANCE, builders and parsing.
         */
        private UserDetachNtfData() {
        }

        /**
         * Resets to the default's empty string, after which the receiver is not encoded.
         */
        private void clearReceiver() {
            this.receiver_ = getDefaultInstance().getReceiver();
        }

        private void clearReception() {
            this.reception_ = 0;
        }

        /**
         * Version 0 is treated as absent and is not written.
         */
        private void clearVersion() {
            this.version_ = 0;
        }

        public static UserDetachNtfData getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * New builder with reception 0, an empty receiver and version 0.
         */
        public static UserDetachNtfData.Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Reads a varint length prefix and then that many bytes; returns null if the stream is
         * already at its end.
         */
        public static UserDetachNtfData parseDelimitedFrom(InputStream inputStream) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
        }

        /**
         * Parses the whole ByteString as one message.
         */
        public static UserDetachNtfData parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
        }

        public static Parser<UserDetachNtfData> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * The null test is inverted from the other setters: a non-null value is stored and returns
         * early, while null falls through to the throw.
         */
        private void setReceiver(String str) {
            if (str != null) {
                this.receiver_ = str;
                return;
            }
            throw new NullPointerException();
        }

        /**
         * Checks UTF-8 validity before decoding; invalid bytes throw and the field keeps its
         * value.
         */
        private void setReceiverBytes(ByteString byteString) {
            if (byteString != null) {
                AbstractMessageLite.checkByteStringIsUtf8(byteString);
                this.receiver_ = byteString.toStringUtf8();
                return;
            }
            throw new NullPointerException();
        }

        /**
         * Stores the constant's number; null falls through to NullPointerException.
         */
        private void setReception(IMPacket.RECEPTION reception) {
            if (reception != null) {
                this.reception_ = reception.getNumber();
                return;
            }
            throw new NullPointerException();
        }

        /**
         * Stores the raw number without checking it against IMPacket.RECEPTION, so unknown values
         * survive and read back as UNRECOGNIZED.
         */
        private void setReceptionValue(int i) {
            this.reception_ = i;
        }

        /**
         * Any long is accepted; 0 makes the field absent on the wire.
         */
        private void setVersion(long j) {
            this.version_ = j;
        }

        /**
         * Runtime dispatch written as a flat switch: branches that break instead of returning end
         * at the shared return of DEFAULT_INSTANCE at the bottom.
         */
        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
            switch (methodToInvoke) {
                case NEW_MUTABLE_INSTANCE:
                    return new UserDetachNtfData();
                case GET_MEMOIZED_IS_INITIALIZED:
                  return (byte) 1;
                case SET_MEMOIZED_IS_INITIALIZED:
                  return null;
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new UserDetachNtfData.Builder();
                case VISIT:
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) obj;
                    UserDetachNtfData other = (UserDetachNtfData) obj2;
                    // Under merge, other's reception replaces this one only when non-zero, and
                    // likewise for a non-empty receiver and a non-zero version.
                    this.reception_ = visitor.visitInt(this.reception_ != 0, this.reception_, other.reception_ != 0, other.reception_);
                    this.receiver_ = visitor.visitString(!this.receiver_.isEmpty(), this.receiver_, !other.receiver_.isEmpty(), other.receiver_);
                    this.version_ = visitor.visitLong(this.version_ != 0, this.version_, other.version_ != 0, other.version_);
                    GeneratedMessageLite.MergeFromVisitor mergeFromVisitor = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                    return this;
                // Decodes into this fresh instance; the flag z marks completion and is checked at
                // the top of each pass.
                case MERGE_FROM_STREAM:
                    CodedInputStream codedInputStream = (CodedInputStream) obj;
                    ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) obj2;
                    boolean z = false;
                    while (true) {
                        if (z) {
                            break;
                        }
                        try {
                            // Tags: 8 = reception, 18 = receiver, 24 = version; 0 ends the message
                            int readTag = codedInputStream.readTag();
                            // A non-zero tag enters the chain; each known field continues to the
                            // next pass, and an unknown one is skipped and also continues.
                            if (readTag != 0) {
                                if (readTag == 8) {
                                    // Stores the raw number; unknown values read back as
                                    // UNRECOGNIZED.
                                    this.reception_ = codedInputStream.readEnum();
                                    continue;
                                } else if (readTag == 18) {
                                    // Throws on invalid UTF-8, which ends the parse through the
                                    // catch below.
                                    this.receiver_ = codedInputStream.readStringRequireUtf8();
                                    continue;
                                } else if (readTag == 24) {
                                    // Reads version as a varint int64.
                                    this.version_ = codedInputStream.readInt64();
                                    continue;
                                } else if (codedInputStream.skipField(readTag)) {
                                    // skipField returns false for an end-group tag, which then
                                    // drops through to set z.
                                    continue;
                                }
                            }
                            // Reached for tag 0 or an end-group tag; the next pass sees z and
                            // leaves the loop.
                            z = true;
                        } catch (InvalidProtocolBufferException e) {
                            // Wraps the error with the partly read message, since this method
                            // declares no checked exceptions.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e2) {
                            throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                    // After parsing, control breaks to the shared return at the bottom.
                    break;
                // Breaks to the shared return, which yields DEFAULT_INSTANCE.
                case GET_DEFAULT_INSTANCE:
                    break;
                case GET_PARSER:
                    // Double-checked creation: the second test under the lock keeps two racing
                    // threads from building two parsers.
                    if (PARSER == null) {
                        synchronized (UserDetachNtfData.class) {
                            if (PARSER == null) {
                                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                // Any other request is unsupported.
                default:
                    throw new UnsupportedOperationException();
            }
            // Shared return for MERGE_FROM_STREAM and GET_DEFAULT_INSTANCE.
            return DEFAULT_INSTANCE;
        }

        @Override
        public String getReceiver() {
            return this.receiver_;
        }

        @Override
        public ByteString getReceiverBytes() {
            return ByteString.copyFromUtf8(this.receiver_);
        }

        @Override
        public IMPacket.RECEPTION getReception() {
            // Returns UNRECOGNIZED instead of null for numbers the enum lacks.
            IMPacket.RECEPTION forNumber = IMPacket.RECEPTION.forNumber(this.reception_);
            return forNumber == null ? IMPacket.RECEPTION.UNRECOGNIZED : forNumber;
        }

        @Override
        public int getReceptionValue() {
            return this.reception_;
        }

        @Override
        public int getSerializedSize() {
            int i = this.memoizedSerializedSize;
            // Returns early once a size has been cached.
            if (i != -1) {
                return i;
            }
            // Despite its name, computeEnumSize is the running total for all three fields; it
            // starts at the reception size, or at 0 when reception equals RECEPTION_NULL's number.
            int computeEnumSize = this.reception_ != IMPacket.RECEPTION.RECEPTION_NULL.getNumber() ? 0 + CodedOutputStream.computeEnumSize(1, this.reception_) : 0;
            if (!this.receiver_.isEmpty()) {
                computeEnumSize += CodedOutputStream.computeStringSize(2, getReceiver());
            }
            // A version of 1000 adds 1 tag byte + a 2-byte varint = 3.
            long j = this.version_;
            if (j != 0) {
                computeEnumSize += CodedOutputStream.computeInt64Size(3, j);
            }
            // Caches the total; the three conditions must match those in writeTo.
            this.memoizedSerializedSize = computeEnumSize;
            return computeEnumSize;
        }

        @Override
        public long getVersion() {
            return this.version_;
        }

        @Override
        public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
            // Writes reception, receiver and version in field order, each only when non-default.
            if (this.reception_ != IMPacket.RECEPTION.RECEPTION_NULL.getNumber()) {
                codedOutputStream.writeEnum(1, this.reception_);
            }
            if (!this.receiver_.isEmpty()) {
                codedOutputStream.writeString(2, getReceiver());
            }
            // A negative version is written as a 10-byte varint.
            long j = this.version_;
            if (j != 0) {
                codedOutputStream.writeInt64(3, j);
            }
        }

        /**
         * Builder prefilled with data's non-default fields through the merge visitor.
         */
        public static UserDetachNtfData.Builder newBuilder(UserDetachNtfData data) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(data);
        }

        /**
         * Length-prefixed read with an extension registry that the parse loop does not consult.
         */
        public static UserDetachNtfData parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
        }

        public static UserDetachNtfData parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
        }

        /**
         * Parses the byte array as one message.
         */
        public static UserDetachNtfData parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
        }

        public static UserDetachNtfData parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistryLite);
        }

        /**
         * Consumes the stream to its end as one message.
         */
        public static UserDetachNtfData parseFrom(InputStream inputStream) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static UserDetachNtfData parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
        }

        /**
         * Reads from an existing CodedInputStream up to tag 0 or an end-group tag.
         */
        public static UserDetachNtfData parseFrom(CodedInputStream codedInputStream) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
        }

        public static UserDetachNtfData parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
        }

        /**
         * Every mutator here calls copyOnWrite before delegating to the private setter on its
         * instance.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<UserDetachNtfData, UserDetachNtfData.Builder> implements UserDetachNtfDataOrBuilder {
            private Builder() {
                // Hands the shared default to the base builder, which derives a fresh mutable
                // instance from it.
                super(UserDetachNtfData.DEFAULT_INSTANCE);
            }

            public UserDetachNtfData.Builder clearReceiver() {
                // copyOnWrite first, so a message built earlier keeps its receiver.
                copyOnWrite();
                instance.clearReceiver();
                return this;
            }

            public UserDetachNtfData.Builder clearReception() {
                copyOnWrite();
                instance.clearReception();
                return this;
            }

            public UserDetachNtfData.Builder clearVersion() {
                copyOnWrite();
                instance.clearVersion();
                return this;
            }

            /**
             * Getters read the current instance without copying.
             */
            @Override
            public String getReceiver() {
                return instance.getReceiver();
            }

            @Override
            public ByteString getReceiverBytes() {
                return instance.getReceiverBytes();
            }

            @Override
            public IMPacket.RECEPTION getReception() {
                return instance.getReception();
            }

            @Override
            public int getReceptionValue() {
                return instance.getReceptionValue();
            }

            @Override
            public long getVersion() {
                return instance.getVersion();
            }

            /**
             * Null throws from the instance setter after the copy but before the field changes.
             */
            public UserDetachNtfData.Builder setReceiver(String str) {
                copyOnWrite();
                instance.setReceiver(str);
                return this;
            }

            public UserDetachNtfData.Builder setReceiverBytes(ByteString byteString) {
                copyOnWrite();
                instance.setReceiverBytes(byteString);
                return this;
            }

            public UserDetachNtfData.Builder setReception(IMPacket.RECEPTION reception) {
                copyOnWrite();
                instance.setReception(reception);
                return this;
            }

            /**
             * Stores any number; getReception on the result may return UNRECOGNIZED.
             */
            public UserDetachNtfData.Builder setReceptionValue(int i) {
                copyOnWrite();
                instance.setReceptionValue(i);
                return this;
            }

            /**
             * Any long is accepted; 0 leaves the field off the wire.
             */
            public UserDetachNtfData.Builder setVersion(long j) {
                copyOnWrite();
                instance.setVersion(j);
                return this;
            }
        }
    }

    /**
     * Read-only accessors shared by UserDetachNtfData and its builder.
     */
    public interface UserDetachNtfDataOrBuilder extends MessageLiteOrBuilder {
        String getReceiver();

        ByteString getReceiverBytes();

        IMPacket.RECEPTION getReception();

        int getReceptionValue();

        long getVersion();
    }

    /**
     * The server's answer to a login: how often to sync (seconds) and the conversation list's version.
     */
    public static final class UserAuthRspData extends GeneratedMessageLite<UserAuthRspData, UserAuthRspData.Builder> {
        /**
         * Declared before the static block so makeImmutable sees a constructed instance.
         */
        private static final UserAuthRspData DEFAULT_INSTANCE = new UserAuthRspData();
        public static final int SYNC_INTERVAL_FIELD_NUMBER = 1;
        public static final int VERSION_FIELD_NUMBER = 2;
        private static volatile Parser<UserAuthRspData> PARSER;
        /**
         * Signed 32-bit value; 0 is not encoded.
         */
        private int syncInterval_;
        /**
         * Signed 64-bit value; 0 is not encoded.
         */
        private long version_;

        static {
            // Freezes the shared default before any builder or parser uses it.
            DEFAULT_INSTANCE.makeImmutable();
        }

        private UserAuthRspData() {
        }

        public static UserAuthRspData getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Builder starting with both fields at 0.
         */
        public static UserAuthRspData.Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Parses one message from the ByteString; malformed input throws
         * InvalidProtocolBufferException.
         */
        public static UserAuthRspData parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
        }

        /**
         * Parses one message from the whole array.
         */
        public static UserAuthRspData parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
        }

        public static Parser<UserAuthRspData> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * Private: reachable only through Builder.setSyncInterval, which copies the instance
         * first.
         */
        private void setSyncInterval(int value) {
            this.syncInterval_ = value;
        }

        private void setVersion(long value) {
            this.version_ = value;
        }

        public int getSyncInterval() {
            return this.syncInterval_;
        }

        public long getVersion() {
            return this.version_;
        }

        @Override
        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            // A syncInterval of 30 costs 1 tag byte + 1 value byte = 2.
            if (this.syncInterval_ != 0) {
                size += CodedOutputStream.computeInt32Size(1, this.syncInterval_);
            }
            // A version of 1000 adds 1 + 2 = 3, giving 5 bytes together with the example above.
            if (this.version_ != 0) {
                size += CodedOutputStream.computeInt64Size(2, this.version_);
            }
            this.memoizedSerializedSize = size;
            return size;
        }

        @Override
        public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
            // Writes syncInterval under tag 8 and version under tag 16, skipping zeros; the same
            // checks appear in getSerializedSize.
            if (this.syncInterval_ != 0) {
                codedOutputStream.writeInt32(1, this.syncInterval_);
            }
            if (this.version_ != 0) {
                codedOutputStream.writeInt64(2, this.version_);
            }
        }

        /**
         * Dispatch for this two-field message; GET_DEFAULT_INSTANCE and the end of parsing break
         * to the shared return.
         */
        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
            switch (methodToInvoke) {
                case NEW_MUTABLE_INSTANCE:
                    return new UserAuthRspData();
                case GET_MEMOIZED_IS_INITIALIZED:
                    return (byte) 1;
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new UserAuthRspData.Builder();
                case VISIT: {
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) obj;
                    UserAuthRspData other = (UserAuthRspData) obj2;
                    // Merging keeps this message's values wherever other's are 0.
                    this.syncInterval_ = visitor.visitInt(this.syncInterval_ != 0, this.syncInterval_, other.syncInterval_ != 0, other.syncInterval_);
                    this.version_ = visitor.visitLong(this.version_ != 0, this.version_, other.version_ != 0, other.version_);
                    return this;
                }
                // Decodes syncInterval and version until tag 0 or an end-group tag; the extension
                // registry is not read.
                case MERGE_FROM_STREAM: {
                    CodedInputStream codedInputStream = (CodedInputStream) obj;
                    boolean done = false;
                    while (!done) {
                        try {
                            int readTag = codedInputStream.readTag();
                            // Tag 0 marks the end of input.
                            if (readTag == 0) {
                                done = true;
                            } else if (readTag == 8) {
                                // Tag 8 = (1 << 3) | 0: syncInterval as int32.
                                this.syncInterval_ = codedInputStream.readInt32();
                            } else if (readTag == 16) {
                                // Tag 16 = (2 << 3) | 0: version as int64.
                                this.version_ = codedInputStream.readInt64();
                            } else if (!codedInputStream.skipField(readTag)) {
                                // An end-group tag makes skipField return false and stops the
                                // loop; other unknown fields are skipped.
                                done = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // Wraps the error with the partial message so it can leave this
                            // method.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                    // Breaks to the shared return of DEFAULT_INSTANCE.
                    break;
                }
                case GET_DEFAULT_INSTANCE:
                    break;
                case GET_PARSER:
                    // Creates the parser once, under the class lock, on first request.
                    if (PARSER == null) {
                        synchronized (UserAuthRspData.class) {
                            if (PARSER == null) {
                                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                default:
                    throw new UnsupportedOperationException();
            }
            return DEFAULT_INSTANCE;
        }

        /**
         * Offers getters and setters only, with no clear methods, so a field is reset by setting
         * it to 0.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<UserAuthRspData, UserAuthRspData.Builder> {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            public int getSyncInterval() {
                return instance.getSyncInterval();
            }

            /**
             * Copies the instance first if a message was already built, then stores the value.
             */
            public UserAuthRspData.Builder setSyncInterval(int value) {
                copyOnWrite();
                instance.setSyncInterval(value);
                return this;
            }

            public long getVersion() {
                return instance.getVersion();
            }

            public UserAuthRspData.Builder setVersion(long value) {
                copyOnWrite();
                instance.setVersion(value);
                return this;
            }
        }
    }

    /**
     * Asks for one page of the user's conversations.
     */
    public static final class UserContactReqParam extends GeneratedMessageLite<UserContactReqParam, UserContactReqParam.Builder> {
        /**
         * Constructed at class load, before the static block freezes it.
         */
        private static final UserContactReqParam DEFAULT_INSTANCE = new UserContactReqParam();
        public static final int PAGE_FIELD_NUMBER = 1;
        public static final int PAGE_SIZE_FIELD_NUMBER = 2;
        private static volatile Parser<UserContactReqParam> PARSER;
        /**
         * Requested page number; no range check, and 0 is not encoded.
         */
        private int page_;
        /**
         * Requested page size; no range check, and 0 is not encoded.
         */
        private int pageSize_;

        static {
            DEFAULT_INSTANCE.makeImmutable();
        }

        private UserContactReqParam() {
        }

        public static UserContactReqParam getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static UserContactReqParam.Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static UserContactReqParam parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
        }

        public static UserContactReqParam parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
        }

        public static Parser<UserContactReqParam> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * Private; only the builder calls it, after copyOnWrite.
         */
        private void setPage(int value) {
            this.page_ = value;
        }

        private void setPageSize(int value) {
            this.pageSize_ = value;
        }

        public int getPage() {
            return this.page_;
        }

        public int getPageSize() {
            return this.pageSize_;
        }

        @Override
        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            // A page of 2 with a page size of 20 costs 2 + 2 = 4 bytes.
            if (this.page_ != 0) {
                size += CodedOutputStream.computeInt32Size(1, this.page_);
            }
            if (this.pageSize_ != 0) {
                size += CodedOutputStream.computeInt32Size(2, this.pageSize_);
            }
            this.memoizedSerializedSize = size;
            return size;
        }

        @Override
        public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
            // Writes page under tag 8 and pageSize under tag 16, skipping zeros, in step with
            // getSerializedSize.
            if (this.page_ != 0) {
                codedOutputStream.writeInt32(1, this.page_);
            }
            if (this.pageSize_ != 0) {
                codedOutputStream.writeInt32(2, this.pageSize_);
            }
        }

        /**
         * Dispatch for the two-field request; merging, parsing and parser creation follow the same
         * pattern as UserAuthRspData.
         */
        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
            switch (methodToInvoke) {
                case NEW_MUTABLE_INSTANCE:
                    return new UserContactReqParam();
                case GET_MEMOIZED_IS_INITIALIZED:
                    return (byte) 1;
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new UserContactReqParam.Builder();
                case VISIT: {
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) obj;
                    UserContactReqParam other = (UserContactReqParam) obj2;
                    // Merge keeps this page number wherever other's is 0.
                    this.page_ = visitor.visitInt(this.page_ != 0, this.page_, other.page_ != 0, other.page_);
                    this.pageSize_ = visitor.visitInt(this.pageSize_ != 0, this.pageSize_, other.pageSize_ != 0, other.pageSize_);
                    return this;
                }
                // Reads page and pageSize until tag 0 or an end-group tag.
                case MERGE_FROM_STREAM: {
                    CodedInputStream codedInputStream = (CodedInputStream) obj;
                    boolean done = false;
                    while (!done) {
                        try {
                            int readTag = codedInputStream.readTag();
                            if (readTag == 0) {
                                done = true;
                            } else if (readTag == 8) {
                                // Tag 8: page as int32; a negative value arrives as a 10-byte
                                // varint.
                                this.page_ = codedInputStream.readInt32();
                            } else if (readTag == 16) {
                                // Tag 16 = (2 << 3) | 0: page size.
                                this.pageSize_ = codedInputStream.readInt32();
                            } else if (!codedInputStream.skipField(readTag)) {
                                done = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                    // After parsing, breaks to the shared return.
                    break;
                }
                case GET_DEFAULT_INSTANCE:
                    break;
                case GET_PARSER:
                    // Double-checked: the lock is taken only while PARSER is still null.
                    if (PARSER == null) {
                        synchronized (UserContactReqParam.class) {
                            if (PARSER == null) {
                                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                default:
                    throw new UnsupportedOperationException();
            }
            return DEFAULT_INSTANCE;
        }

        /**
         * Builder holding page and page size; each setter copies first.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<UserContactReqParam, UserContactReqParam.Builder> {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            public int getPage() {
                return instance.getPage();
            }

            /**
             * Stores the value after copyOnWrite; any int is accepted.
             */
            public UserContactReqParam.Builder setPage(int value) {
                copyOnWrite();
                instance.setPage(value);
                return this;
            }

            public int getPageSize() {
                return instance.getPageSize();
            }

            public UserContactReqParam.Builder setPageSize(int value) {
                copyOnWrite();
                instance.setPageSize(value);
                return this;
            }
        }
    }

    /**
     * Removes the conversation with receiver up to version.
     */
    public static final class UserDetachReqParam extends GeneratedMessageLite<UserDetachReqParam, UserDetachReqParam.Builder> {
        /**
         * Initialized at class load; the static block below freezes it.
         */
        private static final UserDetachReqParam DEFAULT_INSTANCE = new UserDetachReqParam();
        public static final int RECEPTION_FIELD_NUMBER = 1;
        public static final int RECEIVER_FIELD_NUMBER = 2;
        public static final int VERSION_FIELD_NUMBER = 3;
        private static volatile Parser<UserDetachReqParam> PARSER;
        /**
         * Raw enum number; writeTo and getSerializedSize skip it when it is 0.
         */
        private int reception_;
        /**
         * Starts empty so the isEmpty checks never see null.
         */
        private String receiver_ = "";
        /**
         * Signed 64-bit version; 0 is not encoded.
         */
        private long version_;

        static {
            DEFAULT_INSTANCE.makeImmutable();
        }

        private UserDetachReqParam() {
        }

        public static UserDetachReqParam getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static UserDetachReqParam.Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static UserDetachReqParam parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
        }

        public static UserDetachReqParam parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
        }

        public static Parser<UserDetachReqParam> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * Rejects null, then stores the constant's number.
         */
        private void setReception(IMPacket.RECEPTION value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.reception_ = value.getNumber();
        }

        /**
         * Rejects null so receiver_ stays non-null.
         */
        private void setReceiver(String str) {
            if (str == null) {
                throw new NullPointerException();
            }
            this.receiver_ = str;
        }

        private void setVersion(long value) {
            this.version_ = value;
        }

        /**
         * Maps unknown numbers to UNRECOGNIZED; this type offers no getter for the raw number.
         */
        public IMPacket.RECEPTION getReception() {
            IMPacket.RECEPTION forNumber = IMPacket.RECEPTION.forNumber(this.reception_);
            return forNumber == null ? IMPacket.RECEPTION.UNRECOGNIZED : forNumber;
        }

        public String getReceiver() {
            return this.receiver_;
        }

        public long getVersion() {
            return this.version_;
        }

        @Override
        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            // Skips reception when it is 0, in step with writeTo.
            if (this.reception_ != 0) {
                size += CodedOutputStream.computeEnumSize(1, this.reception_);
            }
            if (!this.receiver_.isEmpty()) {
                // A 4-byte receiver adds 1 tag + 1 length + 4 = 6.
                size += CodedOutputStream.computeStringSize(2, this.receiver_);
            }
            if (this.version_ != 0) {
                size += CodedOutputStream.computeInt64Size(3, this.version_);
            }
            this.memoizedSerializedSize = size;
            return size;
        }

        @Override
        public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
            // Same order and skip rules as getSerializedSize: tag 8 reception, tag 18 receiver,
            // tag 24 version.
            if (this.reception_ != 0) {
                codedOutputStream.writeEnum(1, this.reception_);
            }
            if (!this.receiver_.isEmpty()) {
                codedOutputStream.writeString(2, this.receiver_);
            }
            if (this.version_ != 0) {
                codedOutputStream.writeInt64(3, this.version_);
            }
        }

        /**
         * Dispatch for the three-field request; cases that break end at the shared return below.
         */
        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
            switch (methodToInvoke) {
                case NEW_MUTABLE_INSTANCE:
                    return new UserDetachReqParam();
                case GET_MEMOIZED_IS_INITIALIZED:
                    return (byte) 1;
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new UserDetachReqParam.Builder();
                case VISIT: {
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) obj;
                    UserDetachReqParam other = (UserDetachReqParam) obj2;
                    // Merge: a non-zero reception, a non-empty receiver or a non-zero version in
                    // other replaces this message's value.
                    this.reception_ = visitor.visitInt(this.reception_ != 0, this.reception_, other.reception_ != 0, other.reception_);
                    this.receiver_ = visitor.visitString(!this.receiver_.isEmpty(), this.receiver_, !other.receiver_.isEmpty(), other.receiver_);
                    this.version_ = visitor.visitLong(this.version_ != 0, this.version_, other.version_ != 0, other.version_);
                    return this;
                }
                // Reads fields until tag 0 or an end-group tag, storing reception without a range
                // check.
                case MERGE_FROM_STREAM: {
                    CodedInputStream codedInputStream = (CodedInputStream) obj;
                    boolean done = false;
                    while (!done) {
                        try {
                            int readTag = codedInputStream.readTag();
                            if (readTag == 0) {
                                done = true;
                            } else if (readTag == 8) {
                                // Tag 8 = (1 << 3) | 0: reception number.
                                this.reception_ = codedInputStream.readEnum();
                            } else if (readTag == 18) {
                                // Tag 18 = (2 << 3) | 2: receiver; invalid UTF-8 throws.
                                this.receiver_ = codedInputStream.readStringRequireUtf8();
                            } else if (readTag == 24) {
                                // Tag 24 = (3 << 3) | 0: version.
                                this.version_ = codedInputStream.readInt64();
                            } else if (!codedInputStream.skipField(readTag)) {
                                done = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                    break;
                }
                // Also reached after parsing ends; both paths return DEFAULT_INSTANCE.
                case GET_DEFAULT_INSTANCE:
                    break;
                case GET_PARSER:
                    // Created once, under the class lock.
                    if (PARSER == null) {
                        synchronized (UserDetachReqParam.class) {
                            if (PARSER == null) {
                                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                default:
                    throw new UnsupportedOperationException();
            }
            return DEFAULT_INSTANCE;
        }

        /**
         * Builder with a get and a set for each field; no clear methods.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<UserDetachReqParam, UserDetachReqParam.Builder> {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            public IMPacket.RECEPTION getReception() {
                return instance.getReception();
            }

            public UserDetachReqParam.Builder setReception(IMPacket.RECEPTION value) {
                copyOnWrite();
                instance.setReception(value);
                return this;
            }

            public String getReceiver() {
                return instance.getReceiver();
            }

            /**
             * Null throws from the instance setter after the copy.
             */
            public UserDetachReqParam.Builder setReceiver(String value) {
                copyOnWrite();
                instance.setReceiver(value);
                return this;
            }

            public long getVersion() {
                return instance.getVersion();
            }

            public UserDetachReqParam.Builder setVersion(long value) {
                copyOnWrite();
                instance.setVersion(value);
                return this;
            }
        }
    }

    /**
     * Tells the server the user has read the conversation with receiver up to version.
     */
    public static final class UserDeliveryReqParam extends GeneratedMessageLite<UserDeliveryReqParam, UserDeliveryReqParam.Builder> {
        /**
         * Created at class load and frozen by the static block.
         */
        private static final UserDeliveryReqParam DEFAULT_INSTANCE = new UserDeliveryReqParam();
        public static final int RECEPTION_FIELD_NUMBER = 1;
        public static final int RECEIVER_FIELD_NUMBER = 2;
        public static final int VERSION_FIELD_NUMBER = 3;
        private static volatile Parser<UserDeliveryReqParam> PARSER;
        /**
         * Raw reception number; only 0 is left out of the output.
         */
        private int reception_;
        /**
         * Never null; empty means absent.
         */
        private String receiver_ = "";
        /**
         * Version as a signed long; 0 counts as absent.
         */
        private long version_;

        static {
            DEFAULT_INSTANCE.makeImmutable();
        }

        private UserDeliveryReqParam() {
        }

        public static UserDeliveryReqParam getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static UserDeliveryReqParam.Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static UserDeliveryReqParam parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
        }

        public static UserDeliveryReqParam parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
        }

        public static Parser<UserDeliveryReqParam> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * Null throws before the field changes.
         */
        private void setReception(IMPacket.RECEPTION value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.reception_ = value.getNumber();
        }

        /**
         * Keeps receiver_ non-null for the isEmpty checks.
         */
        private void setReceiver(String str) {
            if (str == null) {
                throw new NullPointerException();
            }
            this.receiver_ = str;
        }

        private void setVersion(long value) {
            this.version_ = value;
        }

        /**
         * UNRECOGNIZED is returned for numbers with no enum constant.
         */
        public IMPacket.RECEPTION getReception() {
            IMPacket.RECEPTION forNumber = IMPacket.RECEPTION.forNumber(this.reception_);
            return forNumber == null ? IMPacket.RECEPTION.UNRECOGNIZED : forNumber;
        }

        public String getReceiver() {
            return this.receiver_;
        }

        public long getVersion() {
            return this.version_;
        }

        @Override
        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            // Each check mirrors one in writeTo; the cached total is returned on later calls.
            if (this.reception_ != 0) {
                size += CodedOutputStream.computeEnumSize(1, this.reception_);
            }
            if (!this.receiver_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(2, this.receiver_);
            }
            // A version of 1 adds 2 bytes; a negative version adds 11, a tag byte plus a 10-byte
            // varint.
            if (this.version_ != 0) {
                size += CodedOutputStream.computeInt64Size(3, this.version_);
            }
            this.memoizedSerializedSize = size;
            return size;
        }

        @Override
        public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
            // Writes in field order with the same skip rules as the size computation.
            if (this.reception_ != 0) {
                codedOutputStream.writeEnum(1, this.reception_);
            }
            if (!this.receiver_.isEmpty()) {
                codedOutputStream.writeString(2, this.receiver_);
            }
            if (this.version_ != 0) {
                codedOutputStream.writeInt64(3, this.version_);
            }
        }

        /**
         * Runtime dispatch, matching UserDetachReqParam case for case.
         */
        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
            switch (methodToInvoke) {
                case NEW_MUTABLE_INSTANCE:
                    return new UserDeliveryReqParam();
                case GET_MEMOIZED_IS_INITIALIZED:
                    return (byte) 1;
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new UserDeliveryReqParam.Builder();
                case VISIT: {
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) obj;
                    UserDeliveryReqParam other = (UserDeliveryReqParam) obj2;
                    // Merging copies other's non-default fields over this message.
                    this.reception_ = visitor.visitInt(this.reception_ != 0, this.reception_, other.reception_ != 0, other.reception_);
                    this.receiver_ = visitor.visitString(!this.receiver_.isEmpty(), this.receiver_, !other.receiver_.isEmpty(), other.receiver_);
                    this.version_ = visitor.visitLong(this.version_ != 0, this.version_, other.version_ != 0, other.version_);
                    return this;
                }
                // Parses reception, receiver and version; unknown fields are skipped.
                case MERGE_FROM_STREAM: {
                    CodedInputStream codedInputStream = (CodedInputStream) obj;
                    boolean done = false;
                    while (!done) {
                        try {
                            int readTag = codedInputStream.readTag();
                            if (readTag == 0) {
                                done = true;
                            } else if (readTag == 8) {
                                // Tag 8: reception, stored without checking that it is a known
                                // constant.
                                this.reception_ = codedInputStream.readEnum();
                            } else if (readTag == 18) {
                                // Tag 18: receiver, validated as UTF-8.
                                this.receiver_ = codedInputStream.readStringRequireUtf8();
                            } else if (readTag == 24) {
                                // Tag 24: version as int64.
                                this.version_ = codedInputStream.readInt64();
                            } else if (!codedInputStream.skipField(readTag)) {
                                done = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                    break;
                }
                // Shared return point for the default instance, also reached after parsing.
                case GET_DEFAULT_INSTANCE:
                    break;
                case GET_PARSER:
                    // Creates the parser on first request, under the class lock.
                    if (PARSER == null) {
                        synchronized (UserDeliveryReqParam.class) {
                            if (PARSER == null) {
                                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                default:
                    throw new UnsupportedOperationException();
            }
            return DEFAULT_INSTANCE;
        }

        /**
         * Builder exposing only getters and setters; each setter copies first.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<UserDeliveryReqParam, UserDeliveryReqParam.Builder> {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            public IMPacket.RECEPTION getReception() {
                return instance.getReception();
            }

            public UserDeliveryReqParam.Builder setReception(IMPacket.RECEPTION value) {
                copyOnWrite();
                instance.setReception(value);
                return this;
            }

            public String getReceiver() {
                return instance.getReceiver();
            }

            /**
             * Null throws from the instance setter after the copy.
             */
            public UserDeliveryReqParam.Builder setReceiver(String value) {
                copyOnWrite();
                instance.setReceiver(value);
                return this;
            }

            public long getVersion() {
                return instance.getVersion();
            }

            public UserDeliveryReqParam.Builder setVersion(long value) {
                copyOnWrite();
                instance.setVersion(value);
                return this;
            }
        }
    }

    /**
     * Pushed when the conversation with receiver was read up to version.
     */
    public static final class UserDeliverNtfData extends GeneratedMessageLite<UserDeliverNtfData, UserDeliverNtfData.Builder> {
        /**
         * Created at class load and frozen by the static block below.
         */
        private static final UserDeliverNtfData DEFAULT_INSTANCE = new UserDeliverNtfData();
        public static final int RECEPTION_FIELD_NUMBER = 1;
        public static final int RECEIVER_FIELD_NUMBER = 2;
        public static final int VERSION_FIELD_NUMBER = 3;
        private static volatile Parser<UserDeliverNtfData> PARSER;
        /**
         * Raw reception number; 0 is left out of the output.
         */
        private int reception_;
        /**
         * Never null; empty means absent.
         */
        private String receiver_ = "";
        /**
         * Signed 64-bit version; 0 is not encoded.
         */
        private long version_;

        static {
            DEFAULT_INSTANCE.makeImmutable();
        }

        private UserDeliverNtfData() {
        }

        public static UserDeliverNtfData getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static UserDeliverNtfData.Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static UserDeliverNtfData parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
        }

        public static UserDeliverNtfData parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
        }

        public static Parser<UserDeliverNtfData> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * Null throws before the number is stored.
         */
        private void setReception(IMPacket.RECEPTION value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.reception_ = value.getNumber();
        }

        /**
         * Rejects null so the isEmpty checks stay valid.
         */
        private void setReceiver(String str) {
            if (str == null) {
                throw new NullPointerException();
            }
            this.receiver_ = str;
        }

        private void setVersion(long value) {
            this.version_ = value;
        }

        /**
         * Returns UNRECOGNIZED for numbers the enum lacks.
         */
        public IMPacket.RECEPTION getReception() {
            IMPacket.RECEPTION forNumber = IMPacket.RECEPTION.forNumber(this.reception_);
            return forNumber == null ? IMPacket.RECEPTION.UNRECOGNIZED : forNumber;
        }

        public String getReceiver() {
            return this.receiver_;
        }

        public long getVersion() {
            return this.version_;
        }

        @Override
        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            // Skips reception when it is 0, matching writeTo.
            if (this.reception_ != 0) {
                size += CodedOutputStream.computeEnumSize(1, this.reception_);
            }
            if (!this.receiver_.isEmpty()) {
                // A 200-byte receiver needs a 2-byte length: 1 + 2 + 200 = 203.
                size += CodedOutputStream.computeStringSize(2, this.receiver_);
            }
            if (this.version_ != 0) {
                size += CodedOutputStream.computeInt64Size(3, this.version_);
            }
            this.memoizedSerializedSize = size;
            return size;
        }

        @Override
        public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
            // Writes reception, receiver and version in field order with the same skip rules as
            // getSerializedSize.
            if (this.reception_ != 0) {
                codedOutputStream.writeEnum(1, this.reception_);
            }
            if (!this.receiver_.isEmpty()) {
                codedOutputStream.writeString(2, this.receiver_);
            }
            if (this.version_ != 0) {
                codedOutputStream.writeInt64(3, this.version_);
            }
        }

        /**
         * Runtime dispatch with the same branches as the other three-field messages.
         */
        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
            switch (methodToInvoke) {
                case NEW_MUTABLE_INSTANCE:
                    return new UserDeliverNtfData();
                case GET_MEMOIZED_IS_INITIALIZED:
                    return (byte) 1;
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new UserDeliverNtfData.Builder();
                case VISIT: {
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) obj;
                    UserDeliverNtfData other = (UserDeliverNtfData) obj2;
                    // Merge keeps this message's value wherever other's is 0 or empty.
                    this.reception_ = visitor.visitInt(this.reception_ != 0, this.reception_, other.reception_ != 0, other.reception_);
                    this.receiver_ = visitor.visitString(!this.receiver_.isEmpty(), this.receiver_, !other.receiver_.isEmpty(), other.receiver_);
                    this.version_ = visitor.visitLong(this.version_ != 0, this.version_, other.version_ != 0, other.version_);
                    return this;
                }
                // Reads tags until 0 or an end-group tag.
                case MERGE_FROM_STREAM: {
                    CodedInputStream codedInputStream = (CodedInputStream) obj;
                    boolean done = false;
                    while (!done) {
                        try {
                            int readTag = codedInputStream.readTag();
                            if (readTag == 0) {
                                done = true;
                            } else if (readTag == 8) {
                                // Tag 8: reception, stored unchecked.
                                this.reception_ = codedInputStream.readEnum();
                            } else if (readTag == 18) {
                                // Tag 18: receiver; invalid UTF-8 throws.
                                this.receiver_ = codedInputStream.readStringRequireUtf8();
                            } else if (readTag == 24) {
                                // Tag 24: version.
                                this.version_ = codedInputStream.readInt64();
                            } else if (!codedInputStream.skipField(readTag)) {
                                done = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                    break;
                }
                // Shared return after parsing or a default-instance request.
                case GET_DEFAULT_INSTANCE:
                    break;
                case GET_PARSER:
                    // Double-checked creation of the single parser.
                    if (PARSER == null) {
                        synchronized (UserDeliverNtfData.class) {
                            if (PARSER == null) {
                                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                default:
                    throw new UnsupportedOperationException();
            }
            return DEFAULT_INSTANCE;
        }

        /**
         * Builder with getters and setters; setters call copyOnWrite first.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<UserDeliverNtfData, UserDeliverNtfData.Builder> {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            public IMPacket.RECEPTION getReception() {
                return instance.getReception();
            }

            /**
             * Null throws from the instance setter.
             */
            public UserDeliverNtfData.Builder setReception(IMPacket.RECEPTION value) {
                copyOnWrite();
                instance.setReception(value);
                return this;
            }

            public String getReceiver() {
                return instance.getReceiver();
            }

            public UserDeliverNtfData.Builder setReceiver(String value) {
                copyOnWrite();
                instance.setReceiver(value);
                return this;
            }

            public long getVersion() {
                return instance.getVersion();
            }

            public UserDeliverNtfData.Builder setVersion(long value) {
                copyOnWrite();
                instance.setVersion(value);
                return this;
            }
        }
    }

    /**
     * Blocks receiver, or unblocks when reverse is set.
     */
    public static final class UserBlockReqParam extends GeneratedMessageLite<UserBlockReqParam, UserBlockReqParam.Builder> {
        /**
         * Created at class load and frozen by the static block.
         */
        private static final UserBlockReqParam DEFAULT_INSTANCE = new UserBlockReqParam();
        public static final int RECEPTION_FIELD_NUMBER = 1;
        public static final int RECEIVER_FIELD_NUMBER = 2;
        public static final int REVERSE_FIELD_NUMBER = 3;
        private static volatile Parser<UserBlockReqParam> PARSER;
        /**
         * Raw reception number; 0 is not written.
         */
        private int reception_;
        /**
         * Starts empty so isEmpty never sees null.
         */
        private String receiver_ = "";
        /**
         * A false reverse is not encoded, so false and absent read back the same.
         */
        private boolean reverse_;

        static {
            DEFAULT_INSTANCE.makeImmutable();
        }

        private UserBlockReqParam() {
        }

        public static UserBlockReqParam getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static UserBlockReqParam.Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static UserBlockReqParam parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
        }

        public static UserBlockReqParam parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
        }

        public static Parser<UserBlockReqParam> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * Null throws before the number is stored.
         */
        private void setReception(IMPacket.RECEPTION value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.reception_ = value.getNumber();
        }

        /**
         * Rejects null, keeping receiver_ non-null.
         */
        private void setReceiver(String str) {
            if (str == null) {
                throw new NullPointerException();
            }
            this.receiver_ = str;
        }

        /**
         * Any boolean is accepted; only true reaches the wire.
         */
        private void setReverse(boolean value) {
            this.reverse_ = value;
        }

        /**
         * Returns UNRECOGNIZED for numbers the enum lacks.
         */
        public IMPacket.RECEPTION getReception() {
            IMPacket.RECEPTION forNumber = IMPacket.RECEPTION.forNumber(this.reception_);
            return forNumber == null ? IMPacket.RECEPTION.UNRECOGNIZED : forNumber;
        }

        public String getReceiver() {
            return this.receiver_;
        }

        public boolean getReverse() {
            return this.reverse_;
        }

        @Override
        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if (this.reception_ != 0) {
                size += CodedOutputStream.computeEnumSize(1, this.reception_);
            }
            if (!this.receiver_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(2, this.receiver_);
            }
            // A true reverse adds computeBoolSize(3, true) = 2 bytes.
            if (this.reverse_) {
                size += CodedOutputStream.computeBoolSize(3, this.reverse_);
            }
            this.memoizedSerializedSize = size;
            return size;
        }

        @Override
        public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
            // Writes reception under tag 8, receiver under tag 18 and reverse under tag 24, each
            // only when non-default.
            if (this.reception_ != 0) {
                codedOutputStream.writeEnum(1, this.reception_);
            }
            if (!this.receiver_.isEmpty()) {
                codedOutputStream.writeString(2, this.receiver_);
            }
            if (this.reverse_) {
                codedOutputStream.writeBool(3, this.reverse_);
            }
        }

        /**
         * Runtime dispatch for the block request; cases that break end at the shared return.
         */
        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
            switch (methodToInvoke) {
                case NEW_MUTABLE_INSTANCE:
                    return new UserBlockReqParam();
                case GET_MEMOIZED_IS_INITIALIZED:
                    return (byte) 1;
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new UserBlockReqParam.Builder();
                case VISIT: {
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) obj;
                    UserBlockReqParam other = (UserBlockReqParam) obj2;
                    this.reception_ = visitor.visitInt(this.reception_ != 0, this.reception_, other.reception_ != 0, other.reception_);
                    this.receiver_ = visitor.visitString(!this.receiver_.isEmpty(), this.receiver_, !other.receiver_.isEmpty(), other.receiver_);
                    // For the boolean the value is also the presence flag, so a merge can turn
                    // reverse on but never off.
                    this.reverse_ = visitor.visitBoolean(this.reverse_, this.reverse_, other.reverse_, other.reverse_);
                    return this;
                }
                // Reads tags until 0 or an end-group tag; unknown fields are skipped.
                case MERGE_FROM_STREAM: {
                    CodedInputStream codedInputStream = (CodedInputStream) obj;
                    boolean done = false;
                    while (!done) {
                        try {
                            int readTag = codedInputStream.readTag();
                            if (readTag == 0) {
                                done = true;
                            } else if (readTag == 8) {
                                // Tag 8: reception, stored unchecked.
                                this.reception_ = codedInputStream.readEnum();
                            } else if (readTag == 18) {
                                // Tag 18: receiver; invalid UTF-8 throws.
                                this.receiver_ = codedInputStream.readStringRequireUtf8();
                            } else if (readTag == 24) {
                                // Tag 24 = (3 << 3) | 0: reverse as a varint; any non-zero value
                                // reads as true.
                                this.reverse_ = codedInputStream.readBool();
                            } else if (!codedInputStream.skipField(readTag)) {
                                done = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                    break;
                }
                // Shared return after parsing or a default-instance request.
                case GET_DEFAULT_INSTANCE:
                    break;
                case GET_PARSER:
                    // Double-checked creation of the single parser.
                    if (PARSER == null) {
                        synchronized (UserBlockReqParam.class) {
                            if (PARSER == null) {
                                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                default:
                    throw new UnsupportedOperationException();
            }
            return DEFAULT_INSTANCE;
        }

        /**
         * Builder with getters and setters; setters copy first.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<UserBlockReqParam, UserBlockReqParam.Builder> {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            public IMPacket.RECEPTION getReception() {
                return instance.getReception();
            }

            public UserBlockReqParam.Builder setReception(IMPacket.RECEPTION value) {
                copyOnWrite();
                instance.setReception(value);
                return this;
            }

            public String getReceiver() {
                return instance.getReceiver();
            }

            public UserBlockReqParam.Builder setReceiver(String value) {
                copyOnWrite();
                instance.setReceiver(value);
                return this;
            }

            public boolean getReverse() {
                return instance.getReverse();
            }

            /**
             * Stores the flag after copyOnWrite.
             */
            public UserBlockReqParam.Builder setReverse(boolean value) {
                copyOnWrite();
                instance.setReverse(value);
                return this;
            }
        }
    }

    /**
     * Pushed when receiver was blocked or unblocked.
     */
    public static final class UserBlockNtfData extends GeneratedMessageLite<UserBlockNtfData, UserBlockNtfData.Builder> {
        /**
         * Created at class load and frozen by the static block.
         */
        private static final UserBlockNtfData DEFAULT_INSTANCE = new UserBlockNtfData();
        public static final int RECEPTION_FIELD_NUMBER = 1;
        public static final int RECEIVER_FIELD_NUMBER = 2;
        private static volatile Parser<UserBlockNtfData> PARSER;
        /**
         * Raw reception number; 0 is not written.
         */
        private int reception_;
        /**
         * Starts empty so the isEmpty checks never see null.
         */
        private String receiver_ = "";

        static {
            DEFAULT_INSTANCE.makeImmutable();
        }

        private UserBlockNtfData() {
        }

        public static UserBlockNtfData getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static UserBlockNtfData.Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static UserBlockNtfData parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
        }

        public static UserBlockNtfData parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
        }

        public static Parser<UserBlockNtfData> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * Null throws before the number is stored.
         */
        private void setReception(IMPacket.RECEPTION value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.reception_ = value.getNumber();
        }

        /**
         * Rejects null, keeping receiver_ non-null.
         */
        private void setReceiver(String str) {
            if (str == null) {
                throw new NullPointerException();
            }
            this.receiver_ = str;
        }

        /**
         * Returns UNRECOGNIZED for numbers the enum lacks.
         */
        public IMPacket.RECEPTION getReception() {
            IMPacket.RECEPTION forNumber = IMPacket.RECEPTION.forNumber(this.reception_);
            return forNumber == null ? IMPacket.RECEPTION.UNRECOGNIZED : forNumber;
        }

        public String getReceiver() {
            return this.receiver_;
        }

        @Override
        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            // Reception 0 adds nothing; any other number adds a tag byte plus its varint.
            if (this.reception_ != 0) {
                size += CodedOutputStream.computeEnumSize(1, this.reception_);
            }
            // A receiver of 10 bytes adds 1 + 1 + 10 = 12.
            if (!this.receiver_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(2, this.receiver_);
            }
            this.memoizedSerializedSize = size;
            return size;
        }

        @Override
        public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
            // Writes reception under tag 8 and receiver under tag 18, each only when non-default.
            if (this.reception_ != 0) {
                codedOutputStream.writeEnum(1, this.reception_);
            }
            if (!this.receiver_.isEmpty()) {
                codedOutputStream.writeString(2, this.receiver_);
            }
        }

        /**
         * Runtime dispatch for the two-field notification.
         */
        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
            switch (methodToInvoke) {
                case NEW_MUTABLE_INSTANCE:
                    return new UserBlockNtfData();
                case GET_MEMOIZED_IS_INITIALIZED:
                    return (byte) 1;
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new UserBlockNtfData.Builder();
                case VISIT: {
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) obj;
                    UserBlockNtfData other = (UserBlockNtfData) obj2;
                    // Merge keeps this message's values wherever other's are 0 or empty.
                    this.reception_ = visitor.visitInt(this.reception_ != 0, this.reception_, other.reception_ != 0, other.reception_);
                    this.receiver_ = visitor.visitString(!this.receiver_.isEmpty(), this.receiver_, !other.receiver_.isEmpty(), other.receiver_);
                    return this;
                }
                // Reads tags until 0 or an end-group tag.
                case MERGE_FROM_STREAM: {
                    CodedInputStream codedInputStream = (CodedInputStream) obj;
                    boolean done = false;
                    while (!done) {
                        try {
                            int readTag = codedInputStream.readTag();
                            if (readTag == 0) {
                                done = true;
                            } else if (readTag == 8) {
                                // Tag 8: reception, stored unchecked.
                                this.reception_ = codedInputStream.readEnum();
                            } else if (readTag == 18) {
                                // Tag 18: receiver; invalid UTF-8 throws.
                                this.receiver_ = codedInputStream.readStringRequireUtf8();
                            } else if (!codedInputStream.skipField(readTag)) {
                                done = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                    break;
                }
                // Shared return after parsing or a default-instance request.
                case GET_DEFAULT_INSTANCE:
                    break;
                case GET_PARSER:
                    // Takes the class lock only while PARSER is still null.
                    if (PARSER == null) {
                        synchronized (UserBlockNtfData.class) {
                            if (PARSER == null) {
                                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                default:
                    throw new UnsupportedOperationException();
            }
            return DEFAULT_INSTANCE;
        }

        /**
         * Builder with getters and setters; setters copy first.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<UserBlockNtfData, UserBlockNtfData.Builder> {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            public IMPacket.RECEPTION getReception() {
                return instance.getReception();
            }

            /**
             * A null constant throws from the instance setter after the copy.
             */
            public UserBlockNtfData.Builder setReception(IMPacket.RECEPTION value) {
                copyOnWrite();
                instance.setReception(value);
                return this;
            }

            public String getReceiver() {
                return instance.getReceiver();
            }

            /**
             * Null throws from the instance setter after the copy.
             */
            public UserBlockNtfData.Builder setReceiver(String value) {
                copyOnWrite();
                instance.setReceiver(value);
                return this;
            }
        }
    }
}
