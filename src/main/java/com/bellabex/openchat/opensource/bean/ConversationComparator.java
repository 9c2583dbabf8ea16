/*
 * Orders conversations by ascending pcount, so a NEWHOUSE conversation (pcount 1) sorts before a
 * SECENDHOUSE one (pcount 3).
 */
package com.bellabex.openchat.opensource.bean;

import com.bellabex.openchat.bean.Conversation;

import java.util.Comparator;

class ConversationComparator implements Comparator<Conversation>{

	@Override
	public int compare(Conversation o1, Conversation o2) {
		int index1 = o1.getPcount();
		int index2 = o2.getPcount();
		return index1>index2?1:index1==index2?0:-1;
	}
}
