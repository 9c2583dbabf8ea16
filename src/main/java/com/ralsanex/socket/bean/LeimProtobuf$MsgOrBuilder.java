/*
 * Declares the read side shared by the Msg message and its builder: a msgType field, a set of
 * optional sub-message fields, and a cmToken string field. Each sub-message field has a has check,
 * a getter that returns the built value, and an OrBuilder getter. cmToken has a has check plus
 * both a String view and a ByteString view.
 */
package com.ralsanex.socket.bean;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

public abstract interface LeimProtobuf$MsgOrBuilder extends MessageOrBuilder {
	  /**
	   * Reports whether msgType was set, since getMsgType on its own cannot tell an explicit value
	   * from the default.
	   */
	  public abstract boolean hasMsgType();

	  public abstract LeimProtobuf$MsgType getMsgType();

	  public abstract boolean hasLogin();

	  public abstract LeimProtobuf$Login getLogin();

	  /**
	   * The OrBuilder getters let callers read a sub-message from either a built message or a live
	   * nested builder without forcing a build.
	   */
	  public abstract LeimProtobuf$LoginOrBuilder getLoginOrBuilder();

	  public abstract boolean hasLoginAck();

	  public abstract LeimProtobuf$LoginAck getLoginAck();

	  public abstract LeimProtobuf$LoginAckOrBuilder getLoginAckOrBuilder();

	  public abstract boolean hasChat();

	  public abstract LeimProtobuf$Chat getChat();

	  public abstract LeimProtobuf$ChatOrBuilder getChatOrBuilder();

	  public abstract boolean hasHistoryChat();

	  public abstract LeimProtobuf$HistoryChat getHistoryChat();

	  public abstract LeimProtobuf$HistoryChatOrBuilder getHistoryChatOrBuilder();

	  public abstract boolean hasHistoryChatAck();

	  public abstract LeimProtobuf$HistoryChatAck getHistoryChatAck();

	  public abstract LeimProtobuf$HistoryChatAckOrBuilder getHistoryChatAckOrBuilder();

	  public abstract boolean hasAck();

	  public abstract LeimProtobuf$Ack getAck();

	  public abstract LeimProtobuf$AckOrBuilder getAckOrBuilder();

	  public abstract boolean hasResult();

	  public abstract LeimProtobuf$Result getResult();

	  public abstract LeimProtobuf$ResultOrBuilder getResultOrBuilder();

	  public abstract boolean hasGet();

	  public abstract LeimProtobuf$Get getGet();

	  public abstract LeimProtobuf$GetOrBuilder getGetOrBuilder();

	  public abstract boolean hasSet();

	  public abstract LeimProtobuf$Set getSet();

	  public abstract LeimProtobuf$SetOrBuilder getSetOrBuilder();

	  public abstract boolean hasOfflineChat();

	  public abstract LeimProtobuf$OfflineChat getOfflineChat();

	  public abstract LeimProtobuf$OfflineChatOrBuilder getOfflineChatOrBuilder();

	public abstract boolean hasPresence();
	  public abstract LeimProtobuf$Presence getPresence();
	  public abstract LeimProtobuf$PresenceOrBuilder getPresenceOrBuilder();
	  
	public abstract boolean hasCmToken();
	/**
	 * Returns cmToken as a String; getCmTokenBytes gives the same value as UTF-8 bytes.
	 */
	public abstract String getCmToken();
	public abstract ByteString getCmTokenBytes();
	
	public abstract boolean hasCm2Sresponse();
	public abstract LeimProtobuf$Cm2sresponse getCm2Sresponse();
	public abstract LeimProtobuf$Cm2sresponseOrBuilder getCm2SresponseOrBuilder();
	
	}
