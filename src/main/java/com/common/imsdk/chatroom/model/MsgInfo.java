/*
 * Serializable, mutable record of one chat message as the client holds it: ids, type, body,
 * timing, send and read state, media details and the sender. Identity rests on msg_id alone.
 * Because of this, equals and hashCode let lists and hash sets treat two records with the same
 * msg_id as the same message, whatever their other fields hold.
 */
package com.common.imsdk.chatroom.model;

import java.io.Serializable;

public class MsgInfo implements Serializable {

    /**
     * A shared, mutable static, so a change made by any code is seen by every reader in the
     * process.
     */
    public static int defaultValue = 1;

    /**
     * Read once in each new record's field initializer as the starting picPraised, so changing it
     * affects only records created after the change.
     */
    public static int picPraisedBase = 0;

    public String msg_id;
    public String from_id;
    public String to_id;
    public int msg_type;
    public String subType;
    public String msg;
    public String extra;
    public String timestamp;
    public int send_status;
    public String owner;
    public UserPojo2 userPojo;
    public int processed;
    public String thumbnailPath;
    public String audio_readtime;
    public boolean isAudioPlaying;
    public String extendMsg;
    public int picPraised = picPraisedBase;
    public long readTime;
    public String messageIden;
    public int flag;
    public boolean isHistory = false;
    public String serverMsgId;
    /**
     * Starts at 1, not 0.
     */
    public long orderNum = 1;
    public int convType;
    public String msgSource;
    public String desc;


    public boolean needFileUploadObserver = false;


    /**
     * Two records are equal only when this msg_id is non-null and equals the other's. A null
     * msg_id makes a record unequal to every object except itself. For example, two distinct
     * records that both have a null msg_id are not equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof MsgInfo)) {
            return false;
        }
        MsgInfo msgInfo = (MsgInfo) o;
        if (this.msg_id != null && this.msg_id.equals(msgInfo.msg_id)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Consistent with equals: the hash comes from msg_id alone, and every record with a null id
     * hashes to 0, which is allowed because such records are never equal to each other.
     */
    @Override
    public int hashCode() {
        return msg_id == null ? 0 : msg_id.hashCode();
    }

    /**
     * desc is the one declared instance field left out of the printed output.
     */
    @Override
    public String toString() {
        return "MsgInfo{" +
                "msg_id='" + msg_id + '\'' +
                ", from_id='" + from_id + '\'' +
                ", to_id='" + to_id + '\'' +
                ", msg_type=" + msg_type +
                ", subType='" + subType + '\'' +
                ", msg='" + msg + '\'' +
                ", extra='" + extra + '\'' +
                ", timestamp='" + timestamp + '\'' +
                ", send_status=" + send_status +
                ", owner='" + owner + '\'' +
                ", userPojo=" + userPojo +
                ", processed=" + processed +
                ", thumbnailPath='" + thumbnailPath + '\'' +
                ", audio_readtime='" + audio_readtime + '\'' +
                ", isAudioPlaying=" + isAudioPlaying +
                ", extendMsg='" + extendMsg + '\'' +
                ", picPraised=" + picPraised +
                ", readTime=" + readTime +
                ", messageIden='" + messageIden + '\'' +
                ", flag=" + flag +
                ", isHistory=" + isHistory +
                ", serverMsgId='" + serverMsgId + '\'' +
                ", orderNum=" + orderNum +
                ", convType=" + convType +
                ", msgSource='" + msgSource + '\'' +
                ", needFileUploadObserver=" + needFileUploadObserver +
                '}';
    }
}
