/*
 * Declares message storage: an insert that returns a Long, single lookups by id, database id,
 * uuid, tag or version, lists per target and type or before a version with a limit, deletes by id
 * or target, and the highest stored version.
 */
package com.ralsanex.imlib.db.dao;

import com.ralsanex.imlib.db.entity.MessageEntity2;

import java.util.List;

public interface MessageDao {
    Long insertMessage(MessageEntity2 message);

    MessageEntity2 getMessageById(long messageId);

    MessageEntity2 getMessageByDatabaseId(long messageId);

    List<MessageEntity2> getMessagesByTargetAndType(String targetId, String conversationType);

    List<MessageEntity2> getMessagesByTargetBeforeVersion(String targetId, long version, int limit);

    MessageEntity2 getMessageByTargetAndVersion(String targetId, long version);

    MessageEntity2 getMessageByVersion(long messageVersion);

    void deleteMessageById(long messageId);

    void deleteMessagesByTarget(String targetId);

    Long getMaxVersion();

    MessageEntity2 getMessageByTag(String tag);

    Long getMessageIdByUuid(String uuid);

    MessageEntity2 getMessageByUuid(String uuid);
}
