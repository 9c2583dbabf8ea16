package com.bellabex.openchat.opensource.bean;

import java.io.Serializable;

/**
 * What a chat with an agent or a sales person is about: the house, building or community the user
 * started it from (id, picture, name, address, price) and which kind of page that was (from: the value
 * of ConversationFactory.CustomConversationEnum, as text). DetailManager keeps one a conversation.
 */
public class DetailBean implements Serializable {
	private static final long serialVersionUID = 1L;

	private String id;
	private String pic;
	private String name;
	private String address;
	private String price;
	private String from;

	public String getFrom() {
		return from;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public void setFrom(String from) {
		this.from = from;
	}
}
