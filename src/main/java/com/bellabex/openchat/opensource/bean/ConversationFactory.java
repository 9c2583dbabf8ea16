/*
 * Builds placeholder conversations for the two custom house-message entries listed in
 * CustomConversationEnum. Each enum constant carries a conversation type (key), a sort value that
 * is copied into pcount, and a display name. createConversation fills a new Conversation with
 * fixed defaults, the shared id CUSTOME_CONVERSATION_ID, MsgFactory's local black-hint message
 * type and the current time in seconds.
 */
package com.bellabex.openchat.opensource.bean;

import com.bellabex.openchat.bean.Conversation;

import java.io.Serializable;

public class ConversationFactory implements Serializable{
	
	public static final String CUSTOME_CONVERSATION_ID = "-1000";
	
	public static enum CustomConversationEnum{
		NEWHOUSE(10001, 1, "新房即时消息"),
		SECENDHOUSE(10002, 3, "二手房即时消息");
		
		public int key;
		public int value; /** 实际排序的值 */
		public String name; 
		
		private CustomConversationEnum(int key, int value, String name){
			this.key = key;
			this.value = value;
			this.name = name;
		}
		
		/**
		 * Matches the argument against key, not value. getName(10002) returns the second-hand
		 * name, while getName(3) matches nothing and returns an empty string.
		 */
		public static String getName(int value){
			String name = "";
			for(CustomConversationEnum cce : CustomConversationEnum.values()){
				if (cce.key == value) {
					name = cce.name;
					break;
				}
			}
			return name;
		}
	}
	
	private static ConversationFactory instance;
	
	private static final long serialVersionUID = 7671605214518024080L;

	private ConversationFactory(){};
	
	public static ConversationFactory getInstance(){
		if (instance == null) {
			instance = new ConversationFactory();
		}
		return instance;
	}
	
	/**
	 * 创建自定义聊天
	 * @param cce
	 * @return
	 */
	public Conversation createConversation(CustomConversationEnum cce){
		Conversation conversation = new Conversation();
		// The two cases differ only in the key and value taken from cce. Both conversations
		// therefore share one id, and only their type and pcount tell them apart.
		switch (cce) {
		case NEWHOUSE:
			conversation.setAudioIsRead(false);
			conversation.setConversationType(cce.key);
			conversation.setDraftContet("");
			conversation.setExtra("");
			conversation.setId(CUSTOME_CONVERSATION_ID);
			conversation.setMsg("fsf");
			conversation.setMsg_type(MsgFactory.MSG_CUSTOM_BLACK_HINT_EVENT);
			conversation.setMsgId("");
			conversation.setParent("t");
			conversation.setRemind(0);
			conversation.setSendStatus(1);
			conversation.setSticktime("");
			// Whole seconds, because the integer division drops the milliseconds.
			conversation.setTimestamp(System.currentTimeMillis()/1000);
			conversation.setPcount(cce.value);
			break;
		case SECENDHOUSE:
			conversation.setAudioIsRead(false);
			conversation.setConversationType(cce.key);
			conversation.setDraftContet("");
			conversation.setExtra("");
			conversation.setId(CUSTOME_CONVERSATION_ID);
			conversation.setMsg("fsf");
			conversation.setMsg_type(MsgFactory.MSG_CUSTOM_BLACK_HINT_EVENT);
			conversation.setMsgId("");
			conversation.setParent("t");
			conversation.setRemind(0);
			conversation.setSendStatus(1);
			conversation.setSticktime("");
			conversation.setTimestamp(System.currentTimeMillis()/1000);
			conversation.setPcount(cce.value);
			break;
		}
		return conversation;
	}
}
