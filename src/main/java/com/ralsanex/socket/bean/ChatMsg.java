/*
 * Mutable holder of one chat message: numeric msgID, sender and receiver ids, the body with its
 * bodyType, an ack value, an ext string, createTime, sendCount and msgGroup. Every field has a
 * plain getter and setter with no checks, so unset strings stay null and numbers stay zero.
 * Nothing ties fields to each other; for example, setting ack or sendCount does not touch msgID or
 * createTime.
 */
package com.ralsanex.socket.bean;

/**
 * A chat message as the app hands it to LeimProtobufUtils.setChat (the fields of LeimProtobuf$Chat).
 */
public class ChatMsg {
    private int msgID;
    private String from;
    private String to;
    private String body;
    private int ack;
    private String ext;
    private long createTime;
    private int sendCount;
    private String bodyType;
    private String msgGroup;

    public int getMsgID() {
        return msgID;
    }

    public void setMsgID(int msgID) {
        this.msgID = msgID;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public int getAck() {
        return ack;
    }

    public void setAck(int ack) {
        this.ack = ack;
    }

    public String getExt() {
        return ext;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getSendCount() {
        return sendCount;
    }

    public void setSendCount(int sendCount) {
        this.sendCount = sendCount;
    }

    public String getBodyType() {
        return bodyType;
    }

    public void setBodyType(String bodyType) {
        this.bodyType = bodyType;
    }

    public String getMsgGroup() {
        return msgGroup;
    }

    public void setMsgGroup(String msgGroup) {
        this.msgGroup = msgGroup;
    }
}
