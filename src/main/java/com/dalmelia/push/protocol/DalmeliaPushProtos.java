/*
 * Protobuf wire encoding and decoding done directly with CodedInputStream and CodedOutputStream.
 * Each parseFrom loops over tags, assigns the known fields and skips the rest, so fields may
 * arrive in any order and a repeated scalar keeps its last value. WpnsPacket can be built and
 * serialized. PayLoad and its dictionary entries can only be parsed. Unset strings default to
 * empty and ints to zero, and toByteArray leaves out fields holding those defaults, so such a
 * field is absent from the bytes and reads back as its default.
 */
package com.dalmelia.push.protocol;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The push server's packet bodies in protobuf wire format: WpnsPacket (1 callbackId, 2 code,
 * 3 content) for requests and callbacks, PayLoad (1 alert, 2 sound, 3 badge, 4 appId,
 * 5 customDictionary of 1 key / 2 value) for notices.
 */
public final class DalmeliaPushProtos {

	private DalmeliaPushProtos() {
	}

	public static final class WpnsPacket {
		/**
		 * Empty string and zero stand for an absent field on both the parse and the write side.
		 */
		private String callbackId = "";
		private int code;
		private String content = "";

		private WpnsPacket() {
		}

		public String getCallbackId() {
			return callbackId;
		}

		public String getContent() {
			return content;
		}

		public static Builder newBuilder() {
			return new Builder();
		}

		/**
		 * Malformed input throws InvalidProtocolBufferException, and an empty array yields a
		 * packet with every field at its default.
		 */
		public static WpnsPacket parseFrom(byte[] data) throws InvalidProtocolBufferException {
			WpnsPacket packet = new WpnsPacket();
			try {
				CodedInputStream in = CodedInputStream.newInstance(data);
				// readTag returns 0 at the end of the input, which is the only way the loop ends
				// normally.
				for (int tag = in.readTag(); tag != 0; tag = in.readTag()) {
					switch (tag) {
					// A tag is field number shifted left by 3, OR'd with the wire type: 10 is
					// field 1 length-delimited (1<<3|2), 16 is field 2 varint (2<<3|0), and 26 is
					// field 3 length-delimited (3<<3|2).
					case 10: packet.callbackId = in.readString(); break;
					case 16: packet.code = in.readInt32(); break;
					case 26: packet.content = in.readString(); break;
					// Unknown fields, and known numbers arriving with a different wire type, are
					// skipped rather than failing the parse.
					default: in.skipField(tag);
					}
				}
			} catch (InvalidProtocolBufferException e) {
				// This catch comes first so the subclass passes through unchanged; any other
				// IOException is wrapped below, keeping only its message.
				throw e;
			} catch (IOException e) {
				throw new InvalidProtocolBufferException(e.getMessage());
			}
			return packet;
		}

		/**
		 * Fields are written in field-number order, and a packet whose fields all hold defaults
		 * serializes to an empty array.
		 */
		public byte[] toByteArray() {
			try {
				ByteArrayOutputStream bytes = new ByteArrayOutputStream();
				CodedOutputStream out = CodedOutputStream.newInstance(bytes);
				// The null check is needed because the Builder setters accept null.
				if (callbackId != null && !callbackId.isEmpty()) out.writeString(1, callbackId);
				if (code != 0) out.writeInt32(2, code);
				if (content != null && !content.isEmpty()) out.writeString(3, content);
				// CodedOutputStream buffers internally, so without the flush the byte array could
				// be empty or cut short.
				out.flush();
				return bytes.toByteArray();
			} catch (IOException e) {
				// Writing to an in-memory stream does not raise IOException in practice, so it is
				// turned into an unchecked exception.
				throw new IllegalStateException(e);
			}
		}

		public static final class Builder {
			/**
			 * Each setter mutates this single instance, and build returns that same object, so
			 * setters called after build still change the packet already returned.
			 */
			private final WpnsPacket packet = new WpnsPacket();

			public Builder setCallbackId(String callbackId) {
				packet.callbackId = callbackId;
				return this;
			}

			public Builder setCode(int code) {
				packet.code = code;
				return this;
			}

			public Builder setContent(String content) {
				packet.content = content;
				return this;
			}

			public WpnsPacket build() {
				return packet;
			}
		}
	}

	public static final class PayLoad {
		private String alert = "";
		private String sound = "";
		private int badge;
		private String appId = "";
		private List<CustomDictionary> customDictionary = new ArrayList<CustomDictionary>();

		private PayLoad() {
		}

		public String getAlert() {
			return alert;
		}

		public String getSound() {
			return sound;
		}

		public int getBadge() {
			return badge;
		}

		public String getAppId() {
			return appId;
		}

		/**
		 * The returned list is a read-only view of the internal list, not a copy.
		 */
		public List<CustomDictionary> getCustomDictionaryList() {
			return Collections.unmodifiableList(customDictionary);
		}

		public static PayLoad parseFrom(byte[] data) throws InvalidProtocolBufferException {
			PayLoad payLoad = new PayLoad();
			try {
				CodedInputStream in = CodedInputStream.newInstance(data);
				for (int tag = in.readTag(); tag != 0; tag = in.readTag()) {
					switch (tag) {
					// Tags here: 18 is field 2 length-delimited, 24 is field 3 varint (3<<3|0), 34
					// is field 4, and 42 is field 5 length-delimited (5<<3|2).
					case 10: payLoad.alert = in.readString(); break;
					case 18: payLoad.sound = in.readString(); break;
					case 24: payLoad.badge = in.readInt32(); break;
					case 34: payLoad.appId = in.readString(); break;
					// Each occurrence of field 5 appends one entry, so dictionary entries keep
					// their order on the wire, and duplicate keys are all kept.
					case 42: payLoad.customDictionary.add(CustomDictionary.parseFrom(in.readByteArray())); break;
					default: in.skipField(tag);
					}
				}
			} catch (InvalidProtocolBufferException e) {
				throw e;
			} catch (IOException e) {
				throw new InvalidProtocolBufferException(e.getMessage());
			}
			return payLoad;
		}

		public static final class CustomDictionary {
			private String key = "";
			private String value = "";

			private CustomDictionary() {
			}

			public String getKey() {
				return key;
			}

			public String getValue() {
				return value;
			}

			/**
			 * This method throws a plain IOException; the enclosing PayLoad.parseFrom converts it
			 * unless it is already an InvalidProtocolBufferException.
			 */
			static CustomDictionary parseFrom(byte[] data) throws IOException {
				CustomDictionary entry = new CustomDictionary();
				CodedInputStream in = CodedInputStream.newInstance(data);
				for (int tag = in.readTag(); tag != 0; tag = in.readTag()) {
					switch (tag) {
					case 10: entry.key = in.readString(); break;
					case 18: entry.value = in.readString(); break;
					default: in.skipField(tag);
					}
				}
				return entry;
			}
		}
	}
}
