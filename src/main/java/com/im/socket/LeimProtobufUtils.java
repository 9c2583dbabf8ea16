/*
 * Builds every outgoing message of the chat protocol as one LeimProtobuf$Msg envelope and parses
 * incoming bytes back into that envelope. Each builder method sets msgType first and then fills
 * the matching sub-message or field, so a receiver can switch on msgType. Callers also use the
 * getters that match that type. Most methods return the serialized bytes. setOfflineChatMsg
 * returns the built message, and setBytePing and setBytePong return a single raw byte rather than
 * protobuf. No state is kept between calls.
 */
package com.im.socket;

import com.google.protobuf.InvalidProtocolBufferException;
import com.ralsanex.socket.bean.ChatMsg;
import com.ralsanex.socket.bean.LeimProtobuf$Ack;
import com.ralsanex.socket.bean.LeimProtobuf$Chat;
import com.ralsanex.socket.bean.LeimProtobuf$Cm2sresponse;
import com.ralsanex.socket.bean.LeimProtobuf$Login;
import com.ralsanex.socket.bean.LeimProtobuf$LoginAck;
import com.ralsanex.socket.bean.LeimProtobuf$Msg;
import com.ralsanex.socket.bean.LeimProtobuf$MsgType;
import com.ralsanex.socket.bean.LeimProtobuf$OfflineChat;
import com.ralsanex.socket.bean.LoginAckMsg;

/**
 * Static helpers that wrap each payload in a LeimProtobuf$Msg envelope, with msgType naming the
 * payload, and serialize it to bytes.
 */
public class LeimProtobufUtils {
	/**
	 * Parses a whole envelope. If the bytes are not valid protobuf, the stack trace is printed and
	 * null is returned, so callers must check for null before reading msgType.
	 */
	public static LeimProtobuf$Msg getMsg(byte[] bytes) {
		LeimProtobuf$Msg msg = null;

		try {
			msg = LeimProtobuf$Msg.parseFrom(bytes);
		} catch (InvalidProtocolBufferException e) {
			e.printStackTrace();
		}
		return msg;
	}

	/**
	 * The ack echoes the received msgId and clientId so the peer can match it to the message it
	 * sent.
	 */
	public static byte[] setAck(int msgId, String clientId) {
		LeimProtobuf$Msg.Builder msg = LeimProtobuf$Msg.newBuilder();
		msg.setMsgType(LeimProtobuf$MsgType.ack);

		LeimProtobuf$Ack.Builder ack = LeimProtobuf$Ack.newBuilder();
		ack.setMsgID(msgId);
		ack.setClientId(clientId);

		msg.setAck(ack);

		return msg.build().toByteArray();
	}

	/**
	 * A one-byte heartbeat frame outside protobuf; as a signed Java byte, 0xff is -1. It differs
	 * from the protobuf ping built by setPing.
	 */
	public static byte[] setBytePing() {
		return new byte[] { (byte) 0xff };
	}

	/**
	 * A one-byte reply frame; 0xfe is -2 as a signed Java byte. It differs from the protobuf pong
	 * built by setPong.
	 */
	public static byte[] setBytePong() {
		return new byte[] { (byte) 0xfe };
	}

	/**
	 * Copies every ChatMsg field into the Chat payload. Only ext is guarded, because protobuf
	 * setters throw NullPointerException on null. Every other string field of chat must therefore
	 * be non-null, or building fails.
	 */
	public static byte[] setChat(ChatMsg chat) {
		LeimProtobuf$Msg.Builder msg = LeimProtobuf$Msg.newBuilder();
		msg.setMsgType(LeimProtobuf$MsgType.chat);

		LeimProtobuf$Chat.Builder chatMsg = LeimProtobuf$Chat.newBuilder();
		chatMsg.setMsgID(chat.getMsgID());
		chatMsg.setFrom(chat.getFrom());
		chatMsg.setTo(chat.getTo());
		chatMsg.setBody(chat.getBody());
		chatMsg.setCreateTime(chat.getCreateTime());
		chatMsg.setAck(chat.getAck());
		chatMsg.setSendCount(chat.getSendCount());
		chatMsg.setBodyType(chat.getBodyType());
		if (chat.getExt() != null) {
			chatMsg.setExt(chat.getExt());
		}
		msg.setChat(chatMsg);

		return msg.build().toByteArray();
	}

	/**
	 * The token goes straight on the envelope as cmToken, with no sub-message, unlike setLogin,
	 * which wraps its token in a Login payload.
	 */
	public static byte[] setCm2slogin(String token) {
		LeimProtobuf$Msg.Builder msg = LeimProtobuf$Msg.newBuilder();
		msg.setMsgType(LeimProtobuf$MsgType.cm2slogin);
		msg.setCmToken(token);

		return msg.build().toByteArray();
	}
	
	/**
	 * The status is always 0; only serverId varies between calls.
	 */
	public static byte[] setCm2sresponse (String  serverId){
		LeimProtobuf$Msg.Builder msg = LeimProtobuf$Msg.newBuilder();
		msg.setMsgType(LeimProtobuf$MsgType.cm2sresponse);
		LeimProtobuf$Cm2sresponse.Builder response = LeimProtobuf$Cm2sresponse.newBuilder();
		response.setServerId(serverId);
		response.setStatus(0);
		msg.setCm2Sresponse(response);
		return msg.build().toByteArray();
	}

	public static byte[] setLogin(String clientToken) {
		LeimProtobuf$Msg.Builder msg = LeimProtobuf$Msg.newBuilder();
		msg.setMsgType(LeimProtobuf$MsgType.login);

		LeimProtobuf$Login.Builder login = LeimProtobuf$Login.newBuilder();
		login.setClientToken(clientToken);

		msg.setLogin(login);

		return msg.build().toByteArray();
	}

	/**
	 * Only one of clientId and errMsg is filled, chosen by status. With status 0 the message
	 * carries cientID and errmsg is ignored, so errmsg may be null. With status 1 it carries
	 * errmsg and cientID may be null. The string that is used must be non-null.
	 */
	public static byte[] setLoginAck(int status, String errmsg, String cientID) {
		LeimProtobuf$Msg.Builder msg = LeimProtobuf$Msg.newBuilder();
		msg.setMsgType(LeimProtobuf$MsgType.loginAck);

		LeimProtobuf$LoginAck.Builder loginAck = LeimProtobuf$LoginAck.newBuilder();

		loginAck.setStatus(status);
		if (status == 0)
			loginAck.setClientId(cientID);
		else 
			loginAck.setErrMsg(errmsg);

		msg.setLoginAck(loginAck);

		return msg.build().toByteArray();
	}
	
	/**
	 * Unpacks a LoginAckMsg into the three-argument overload, so the same status rule applies.
	 */
	public static byte[] setLoginAck(LoginAckMsg loginAck){
		return setLoginAck(loginAck.getStatus(), loginAck.getErrMsg(), loginAck.getClientId());
	}

	public static byte[] setOfflineChat(String clientId) {
		LeimProtobuf$Msg.Builder msg = LeimProtobuf$Msg.newBuilder();
		msg.setMsgType(LeimProtobuf$MsgType.offlineChat);

		LeimProtobuf$OfflineChat.Builder offlineChat = LeimProtobuf$OfflineChat.newBuilder();
		offlineChat.setClientId(clientId);

		msg.setOfflineChat(offlineChat);

		return msg.build().toByteArray();
	}
	
	/**
	 * Builds the same offlineChat envelope as setOfflineChat but returns the message object
	 * instead of its bytes.
	 */
	public static LeimProtobuf$Msg setOfflineChatMsg(String clientId) {
		LeimProtobuf$Msg.Builder msg = LeimProtobuf$Msg.newBuilder();
		msg.setMsgType(LeimProtobuf$MsgType.offlineChat);

		LeimProtobuf$OfflineChat.Builder offlineChat = LeimProtobuf$OfflineChat.newBuilder();
		offlineChat.setClientId(clientId);

		msg.setOfflineChat(offlineChat);
		return msg.build();
	}

	/**
	 * Carries only msgType, so the payload is just the ping type marker.
	 */
	public static byte[] setPing() {
		LeimProtobuf$Msg.Builder msg = LeimProtobuf$Msg.newBuilder();
		msg.setMsgType(LeimProtobuf$MsgType.ping);

		return msg.build().toByteArray();
	}

	public static byte[] setPong() {
		LeimProtobuf$Msg.Builder msg = LeimProtobuf$Msg.newBuilder();
		msg.setMsgType(LeimProtobuf$MsgType.pong);

		return msg.build().toByteArray();
	}
	

}
