/*
 * Declares conversation storage: save one, delete one by target id, and list all.
 */
package com.ralsanex.imlib.db.dao;

import com.ralsanex.imlib.db.entity.ConversationEntity2;

import java.util.List;

public interface ConversationDao {
    void insertConversation(ConversationEntity2 conversation);

    void deleteConversation(String targetId);

    List<ConversationEntity2> getConversations();
}
