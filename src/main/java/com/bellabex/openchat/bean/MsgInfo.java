/*
 * A plain record of one message: private fields, each paired with a getter and a setter that only
 * read or write it, and no logic of its own. Two fields start from MsgInfoParent constants rather
 * than Java's zero defaults; every other field is null, 0 or false until set. FileUtil reads a
 * record's id, text and thumbnail path to find the files it deletes with the message.
 */
package com.bellabex.openchat.bean;

/**
 * One chat message as the openchat SDK stores and shows it (the rows of MsgInfoTbl). The same
 * record stands with public fields as com.common.imsdk.chatroom.model.MsgInfo; this one adds the
 * accessors the SDK calls and the constants of MsgInfoParent.
 */
public class MsgInfo extends MsgInfoParent {

    /**
     * Also names the voice file: FileUtil.getAudioPath(msg_id) is the path deleted with the
     * message.
     */
    private String msg_id;
    private String from_id;
    private String to_id;
    private int msg_type;
    private String subType;
    /**
     * For a picture message this holds ChatPicInfo JSON; ChatPicInfo.getInfo returns null for text
     * not starting with a brace, so such a message has no picture file to delete.
     */
    private String msg;
    private String extra;
    private String timestamp;
    private int send_status;
    private String owner;
    private int processed;
    /**
     * Deleted as a file when the message's files are removed; null or empty is skipped.
     */
    private String thumbnailPath;
    private String audio_readtime;
    private String extendMsg;
    /**
     * Starts at the MsgInfoParent constant, not 0, before any setter runs.
     */
    private int picPraised = PIC_PRAISED_DEFAULT;
    /**
     * A long, while audio_readtime is a String; the two are separate fields and neither setter
     * touches the other.
     */
    private long readTime;
    private String messageIden;
    private int flag;
    private boolean isHistory;
    private String serverMsgId;
    /**
     * Likewise starts at ORDER_NUM_DEFAULT rather than 0.
     */
    private long orderNum = ORDER_NUM_DEFAULT;

    public String getMsg_id() {
        return msg_id;
    }

    public void setMsg_id(String msg_id) {
        this.msg_id = msg_id;
    }

    public String getFrom_id() {
        return from_id;
    }

    public void setFrom_id(String from_id) {
        this.from_id = from_id;
    }

    public String getTo_id() {
        return to_id;
    }

    public void setTo_id(String to_id) {
        this.to_id = to_id;
    }

    public int getMsg_type() {
        return msg_type;
    }

    public void setMsg_type(int msg_type) {
        this.msg_type = msg_type;
    }

    public String getSubType() {
        return subType;
    }

    public void setSubType(String subType) {
        this.subType = subType;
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

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public int getSend_status() {
        return send_status;
    }

    public void setSend_status(int send_status) {
        this.send_status = send_status;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public int getProcessed() {
        return processed;
    }

    public void setProcessed(int processed) {
        this.processed = processed;
    }

    public String getThumbnailPath() {
        return thumbnailPath;
    }

    public void setThumbnailPath(String thumbnailPath) {
        this.thumbnailPath = thumbnailPath;
    }

    public String getAudio_readtime() {
        return audio_readtime;
    }

    public void setAudio_readtime(String audio_readtime) {
        this.audio_readtime = audio_readtime;
    }

    public String getExtendMsg() {
        return extendMsg;
    }

    public void setExtendMsg(String extendMsg) {
        this.extendMsg = extendMsg;
    }

    public int getPicPraised() {
        return picPraised;
    }

    public void setPicPraised(int picPraised) {
        this.picPraised = picPraised;
    }

    public long getReadTime() {
        return readTime;
    }

    public void setReadTime(long readTime) {
        this.readTime = readTime;
    }

    public String getMessageIden() {
        return messageIden;
    }

    public void setMessageIden(String messageIden) {
        this.messageIden = messageIden;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    /**
     * The accessors are named isHistory and setHistory, so bean tools see a property called
     * history, not isHistory.
     */
    public boolean isHistory() {
        return isHistory;
    }

    public void setHistory(boolean history) {
        this.isHistory = history;
    }

    public String getServerMsgId() {
        return serverMsgId;
    }

    public void setServerMsgId(String serverMsgId) {
        this.serverMsgId = serverMsgId;
    }

    public long getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(long orderNum) {
        this.orderNum = orderNum;
    }
}
