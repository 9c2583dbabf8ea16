/*
 * Pairs a conversation entity with its adapter conversation type in a plain holder with no logic.
 * Both fields start null until they are set.
 */
package com.ralsanex.platform.discovery.bean;

import com.ralsanex.app.bean.ConversationEntity;
import com.ralsanex.platform.discovery.adapter.ConversationListAdapter;

public class ConversationExtensionData {
	private ConversationListAdapter.ConversationType type;
	private ConversationEntity data;
	
	public ConversationEntity getData() {
		return data;
	}
	public ConversationListAdapter.ConversationType getType() {
		return type;
	}
	public void setData(ConversationEntity data) {
		this.data = data;
	}
	public void setType(ConversationListAdapter.ConversationType type) {
		this.type = type;
	}
}
