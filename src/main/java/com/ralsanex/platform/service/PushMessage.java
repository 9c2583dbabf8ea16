/*
 * Adds an int view of the inherited string id.
 */
package com.ralsanex.platform.service;

import com.ralsanex.platform.personalcenter.util.Message;

public class PushMessage extends Message {

	public int getId() {
		int i = 0;
		try {
			i = Integer.valueOf(id);
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		return i;
	}
}
