/*
 * Mutable bean for one conversation-list row: the peer or group id, a message count, a mute flag,
 * message fields (id, type, text, extra data, timestamp, send status) and any unsent draft. It
 * inherits the type codes, the default parent value, Serializable and a public clone from
 * ConversationParent. Every field is a primitive or an immutable String, so the shallow clone from
 * Object gives a copy that shares nothing that can change.
 */
package com.bellabex.openchat.bean;

/**
 * 会话列表会话实体
 */

public class Conversation extends ConversationParent {
    private String id;//对方id或者gid
    private int count;// 消息数量
    private String sticktime;
    private int remind;//是否是免扰
    private String msgId;
    /**
     * Starts as CONVERSATION_TYPE_COMMON (1); ConversationParent also defines 2 and 3.
     */
    private int conversationType = CONVERSATION_TYPE_COMMON;//会话类型 1普通会话 2通知无头像 3网络状态
    /**
     * Takes ConversationParent.PARENT_TOP ("t") when the instance is created; it is a non-final
     * static, so it is read at that moment and not fixed when the class loads.
     */
    private String parent = PARENT_TOP;
    private int pcount;
    private int msg_type;
    private String msg;
    private String extra;
    /**
     * Stays 0 until setTimestamp is called, as do count, pcount and msg_type.
     */
    private long timestamp;
    private String draftContet;//未发送消息
    private boolean audioIsRead;
    private String extendMsg;
    private String subType;

    /**
     * Has no explicit default, so a new instance reports 0 until setSendStatus is called.
     */
    private int sendStatus;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getSticktime() {
        return sticktime;
    }

    public void setSticktime(String sticktime) {
        this.sticktime = sticktime;
    }

    public int getRemind() {
        return remind;
    }

    public void setRemind(int remind) {
        this.remind = remind;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public int getConversationType() {
        return conversationType;
    }

    /**
     * Stores the value as given with no range check, so codes other than 1, 2 or 3 are kept
     * unchanged.
     */
    public void setConversationType(int conversationType) {
        this.conversationType = conversationType;
    }

    public String getDraftContet() {
        return draftContet;
    }

    public void setDraftContet(String draftContet) {
        this.draftContet = draftContet;
    }

    public String getParent() {
        return parent;
    }

    public void setParent(String parent) {
        this.parent = parent;
    }

    public int getPcount() {
        return pcount;
    }

    public void setPcount(int pcount) {
        this.pcount = pcount;
    }

    public int getMsg_type() {
        return msg_type;
    }

    public void setMsg_type(int msg_type) {
        this.msg_type = msg_type;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * Defaults to false.
     */
    public boolean isAudioIsRead() {
        return audioIsRead;
    }

    public void setAudioIsRead(boolean audioIsRead) {
        this.audioIsRead = audioIsRead;
    }

    public String getExtendMsg() {
        return extendMsg;
    }

    public void setExtendMsg(String extendMsg) {
        this.extendMsg = extendMsg;
    }

    public String getSubType() {
        return subType;
    }

    public void setSubType(String subType) {
        this.subType = subType;
    }

    public int getSendStatus() {
        return sendStatus;
    }

    public void setSendStatus(int sendStatus) {
        this.sendStatus = sendStatus;
    }
}
