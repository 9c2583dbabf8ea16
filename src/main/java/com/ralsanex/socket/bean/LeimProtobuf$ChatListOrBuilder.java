package com.ralsanex.socket.bean;

/**
 * Read access shared by ChatList and its builder, so code can accept either without building.
 */
public interface LeimProtobuf$ChatListOrBuilder extends
		com.google.protobuf.MessageOrBuilder
	{

	// optional .Group group = 1;
	/**
	 * <code>optional .Group group = 1;</code>
	 * 
	 * <pre>
	 *组信息
	 * </pre>
	 */
	boolean hasGroup();

	/**
	 * <code>optional .Group group = 1;</code>
	 * 
	 * <pre>
	 *组信息
	 * </pre>
	 */
	com.ralsanex.socket.bean.LeimProtobuf$Group getGroup();

	/**
	 * <code>optional .Group group = 1;</code>
	 * 
	 * <pre>
	 *组信息
	 * </pre>
	 */
	com.ralsanex.socket.bean.LeimProtobuf$GroupOrBuilder getGroupOrBuilder();

	// repeated .Chat chats = 2;
	/**
	 * <code>repeated .Chat chats = 2;</code>
	 * 
	 * <pre>
	 *聊天消息
	 * </pre>
	 */
	java.util.List<com.ralsanex.socket.bean.LeimProtobuf$Chat> getChatsList();

	/**
	 * <code>repeated .Chat chats = 2;</code>
	 * 
	 * <pre>
	 *聊天消息
	 * </pre>
	 */
	com.ralsanex.socket.bean.LeimProtobuf$Chat getChats(int index);

	/**
	 * <code>repeated .Chat chats = 2;</code>
	 * 
	 * <pre>
	 *聊天消息
	 * </pre>
	 */
	int getChatsCount();

	/**
	 * <code>repeated .Chat chats = 2;</code>
	 * 
	 * <pre>
	 *聊天消息
	 * </pre>
	 */
	java.util.List<? extends com.ralsanex.socket.bean.LeimProtobuf$ChatOrBuilder> getChatsOrBuilderList();

	/**
	 * <code>repeated .Chat chats = 2;</code>
	 * 
	 * <pre>
	 *聊天消息
	 * </pre>
	 */
	com.ralsanex.socket.bean.LeimProtobuf$ChatOrBuilder getChatsOrBuilder(
			int index);
	}
