package com.ralsanex.socket.bean;

/**
 * Read access for a Chat message or its builder; each optional field has a has method telling
 * whether it was set.
 */
public interface LeimProtobuf$ChatOrBuilder extends
		com.google.protobuf.MessageOrBuilder
	{

	/**
	 * <pre>
	 *消息ID
	 * </pre>
	 */
	boolean hasMsgID();

	/**
	 * <pre>
	 *消息ID
	 * </pre>
	 */
	int getMsgID();

	/**
	 * <pre>
	 *消息发送者
	 * </pre>
	 */
	boolean hasFrom();

	/**
	 * <pre>
	 *消息发送者
	 * </pre>
	 */
	String getFrom();

	/**
	 * <pre>
	 *消息发送者
	 * </pre>
	 */
	com.google.protobuf.ByteString getFromBytes();

	/**
	 * <pre>
	 *消息接收者
	 * </pre>
	 */
	boolean hasTo();

	/**
	 * <pre>
	 *消息接收者
	 * </pre>
	 */
	String getTo();

	/**
	 * <pre>
	 *消息接收者
	 * </pre>
	 */
	com.google.protobuf.ByteString getToBytes();

	/**
	 * <pre>
	 *消息类型
	 * </pre>
	 */
	boolean hasBodyType();

	/**
	 * <pre>
	 *消息类型
	 * </pre>
	 */
	String getBodyType();

	/**
	 * <pre>
	 *消息类型
	 * </pre>
	 */
	com.google.protobuf.ByteString getBodyTypeBytes();

	/**
	 * <pre>
	 *消息body,客户端转换成下面的消息类型
	 * </pre>
	 */
	boolean hasBody();

	/**
	 * <pre>
	 *消息body,客户端转换成下面的消息类型
	 * </pre>
	 */
	String getBody();

	/**
	 * <pre>
	 *消息body,客户端转换成下面的消息类型
	 * </pre>
	 */
	com.google.protobuf.ByteString getBodyBytes();

	/**
	 * <pre>
	 *分组ID
	 * </pre>
	 */
	boolean hasMsgGroup();

	/**
	 * <pre>
	 *分组ID
	 * </pre>
	 */
	String getMsgGroup();

	/**
	 * <pre>
	 *分组ID
	 * </pre>
	 */
	com.google.protobuf.ByteString getMsgGroupBytes();

	/**
	 * <pre>
	 *发送次数
	 * </pre>
	 */
	boolean hasSendCount();

	/**
	 * <pre>
	 *发送次数
	 * </pre>
	 */
	int getSendCount();

	/**
	 * <pre>
	 * 回执
	 * </pre>
	 */
	boolean hasAck();

	/**
	 * <pre>
	 * 回执
	 * </pre>
	 */
	int getAck();

	/**
	 * <pre>
	 * 创建时间
	 * </pre>
	 */
	boolean hasCreateTime();

	/**
	 * <pre>
	 * 创建时间
	 * </pre>
	 */
	long getCreateTime();

	/**
	 * <pre>
	 * 客户端session
	 * </pre>
	 */
	boolean hasSessionId();

	/**
	 * <pre>
	 * 客户端session
	 * </pre>
	 */
	String getSessionId();

	/**
	 * <pre>
	 * 客户端session
	 * </pre>
	 */
	com.google.protobuf.ByteString getSessionIdBytes();

	/**
	 * <pre>
	 *扩展字段
	 * </pre>
	 */
	boolean hasExt();

	/**
	 * <pre>
	 *扩展字段
	 * </pre>
	 */
	String getExt();

	/**
	 * <pre>
	 *扩展字段
	 * </pre>
	 */
	com.google.protobuf.ByteString getExtBytes();
	}
