/*
 * Flattens a Message into plain fields for storage: its content becomes JSON text, the content
 * class becomes a tag string, the conversation type becomes its name, and the sent and received
 * statuses become ints. Getters and setters let a storage layer fill and read the entity, and
 * toString prints most fields for logging.
 */
package com.ralsanex.imlib.db.entity;

import com.ralsanex.imlib.model.Message;
import com.ralsanex.imlib.util.JsonUtils;

public class MessageEntity2 {
    /**
     * Boxed, so it can be null, as it is on an entity made with the no-argument constructor.
     */
    private Long id;
    private long version;
    private long beforeVersion;
    private String targetId;
    private String senderId;
    private String content;
    private String uuid;
    private String tag;
    private long time;
    /**
     * Stores the type's name string, while ConversationEntity2 stores a numeric value for the same
     * concept.
     */
    private String conversationType;
    private boolean isRecalled;
    private boolean isReal;
    private int receivedStatus;
    private int sentStatus;
    private String extra;
    private String localExtra;
    private boolean isLocal;


    /**
     * Leaves id and strings null, numbers zero and booleans false until setters run.
     */
    public MessageEntity2(){}

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getVersion() {
        return version;
    }

    public long getBeforeVersion() {
        return beforeVersion;
    }

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public String getSenderId() {
        return senderId;
    }

    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getConversationType() {
        return conversationType;
    }

    public void setConversationType(String conversationType) {
        this.conversationType = conversationType;
    }

    public boolean isRecalled() {
        return isRecalled;
    }

    public void setRecalled(boolean recalled) {
        isRecalled = recalled;
    }

    public boolean isReal() {
        return isReal;
    }

    public void setReal(boolean real) {
        isReal = real;
    }

    public int getReceivedStatus() {
        return receivedStatus;
    }

    public int getSentStatus() {
        return sentStatus;
    }

    public String getExtra() {
        return extra;
    }

    public String getLocalExtra() {
        return localExtra;
    }

    public boolean isLocal() {
        return isLocal;
    }

    public long getTime() {
        return time;
    }

    public void setReceivedStatus(int receivedStatus) {
        this.receivedStatus = receivedStatus;
    }

    public void setSentStatus(int sentStatus) {
        this.sentStatus = sentStatus;
    }

    public void setVersion(long version) {
        this.version = version;
    }

    /**
     * Takes a boxed Long but stores a primitive, so passing null throws NullPointerException on
     * unboxing.
     */
    public void setBeforeVersion(Long beforeVersion) {
        this.beforeVersion = beforeVersion;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setLocal(boolean local) {
        isLocal = local;
    }

    public void setLocalExtra(String localExtra) {
        this.localExtra = localExtra;
    }

    public void setTime(long time) {
        this.time = time;
    }

    /**
     * Content, sent status, received status, conversation type, and the content's extra and local
     * extra must all be non-null, since each is dereferenced without a check.
     */
    public MessageEntity2(Message message) {
        this.id = message.getId();
        this.version = message.getVersion();
        this.beforeVersion = message.getBeforeVersion();
        this.targetId = message.getTargetId();
        this.senderId = message.getSenderId();
        this.time = message.getTime();
        // The tag comes from the runtime class of the content, so two messages whose content has
        // the same class get the same tag.
        this.tag = JsonUtils.getObjectName(message.getContent().getClass());
        // Content and its two extras are serialized separately: content through toJsonString, and
        // the extras through toJSONString on the objects the content returns.
        this.content = message.getContent().toJsonString();
        this.uuid = message.getUuid();
        this.conversationType = message.getConversationType().getName();
        this.isRecalled = message.isRecalled();
        this.isReal = message.isReal();
        this.sentStatus = message.getSentStatus().getValue();
        this.receivedStatus = message.getReceivedStatus().getFlag();
        this.extra = message.getContent().getExtra().toJSONString();
        this.localExtra = message.getContent().getLocalExtra().toJSONString();
        this.isLocal = message.isLocal();
    }
    @Override
    public String toString() {
        // Each value is wrapped in single quotes. A null field prints as null, and booleans print
        // as true or false.
        return "Message{" +
                "id='" + id + '\'' +
                ", version='" + version + '\'' +
                ", before_version='" + beforeVersion + '\'' +
                ", targetId='" + targetId + '\'' +
                ", senderId='" + senderId + '\'' +
                ", content='" + content + '\'' +
                ", uuid='" + uuid + '\'' +
                ", tag='" + tag + '\'' +
                ", conversation_type='" + conversationType + '\'' +
                ", isRecalled='" + isRecalled + '\'' +
                ", isReal='" + isReal + '\'' +
                ", receivedStatus='" + receivedStatus + '\'' +
                ", sentStatus='" + sentStatus + '\'' +
                ", extra='" + extra + '\'' +
                ", local_extra='" + localExtra + '\'' +
                ", is_local='" + isLocal + '\'' +
                '}';
    }
}
