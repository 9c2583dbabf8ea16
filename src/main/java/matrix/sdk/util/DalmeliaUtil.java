package matrix.sdk.util;

import com.google.protobuf.ByteString;

import matrix.sdk.protocol.Dalmelia$DalmeliaPacket;

/**
 * Builds the packets the SDK sends on its long link: a DalmeliaPacket with the request's sort, the
 * callback id its answer comes back with, and its content; the writer (ConnectionClient) frames
 * them.
 */
public class DalmeliaUtil {

	/** The sort of a handshake; its answer (same sort) goes to the waiting caller. */
	public static final int SORT_HANDSHAKE = 273;

	public static byte[] generateRequestEntity(String callbackId, int sort, ByteString content, ByteString attache) {
		Dalmelia$DalmeliaPacket.Builder builder = Dalmelia$DalmeliaPacket.newBuilder()
				.setSort(sort).setCallbackId(callbackId);
		String token = ManagerCenter.getInstance().getToken();
		if (token != null) {
			builder.setText(token);
		}
		if (content != null) {
			builder.setContent(content);
		}
		if (attache != null) {
			builder.setAttache(attache);
		}
		return builder.build().toByteArray();
	}

	/** A request to one of the server's interfaces: its uri and data, answered under msgId. */
	public static byte[] generateRequestEntityExt(String msgId, int type, ByteString uri, byte[] data) {
		Dalmelia$DalmeliaPacket.Builder builder = Dalmelia$DalmeliaPacket.newBuilder()
				.setSort(type).setCallbackId(msgId).setUri(uri);
		if (data != null) {
			builder.setContent(ByteString.copyFrom(data));
		}
		return builder.build().toByteArray();
	}

	/** The handshake of the given mode, with the headers that sign the session in. */
	public static byte[] generateRequestEntityHandshake(String mode) {
		return Dalmelia$DalmeliaPacket.newBuilder()
				.setSort(SORT_HANDSHAKE)
				.setCallbackId(mode)
				.setHttpReq(ManagerCenter.getInstance().getHandshakeReq())
				.build().toByteArray();
	}
}
