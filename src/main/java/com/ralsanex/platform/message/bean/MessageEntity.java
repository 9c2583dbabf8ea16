/*
 * Parcelable chat message record whose string fields default to empty strings. Two messages are
 * equal when toId, fromId and uniqueId all match, and hashCode mixes the same three fields. So a
 * HashSet keeps only one of two messages that differ in body, status or any other field.
 * writeToParcel and the Parcel constructor must handle the fields in the same order, and CREATOR
 * lets Android rebuild instances from a Parcel.
 */
package com.ralsanex.platform.message.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralratra.chat.utils.StringUtils;

public class MessageEntity implements Parcelable {
    /**
     * Parceled first. It is separate from uniqueId, which together with fromId and toId decides
     * equality.
     */
    private long id;
    private String uniqueId = ""; //消息唯一ID
    private String fromId = ""; //发送人id
    private String toId = ""; //接收人id
    private String body = ""; //消息内容
    private String ext = ""; //额外扩展字段
    private long timeStamp = 0; //发送时间
    private int chatType = 0; //会话类型
    private int status = -1; //消息发送状态
    private String localPath = ""; //本地路径
    private String bodyType = ""; //消息体类型
    private int readStatus = 0; //消息已读状态
    private String msgGroup = ""; //群id
    /**
     * Public and not written to the Parcel, so it reads back as false on every copy rebuilt from a
     * Parcel.
     */
    public boolean isShowTime = false; //是否显示时间
    public long seq; //消息序列


    public MessageEntity() {

    }


    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (obj == null) {
            return false;
        } else if (!(obj instanceof MessageEntity)) {
            return false;
        }

        MessageEntity tmp = (MessageEntity) obj;
        // The other message's three ID fields are the receivers of these equals calls, so they
        // must be non-null; the empty-string defaults meet that unless a setter stores null.
        boolean result = tmp.toId.equals(this.toId) &&
                tmp.fromId.equals(this.fromId) &&
                tmp.uniqueId.equals(this.uniqueId);
        return result;
    }

    @Override
    public int hashCode() {
        int code = 0;
        code *= 31;
        // The first term is just the uniqueId hash, and each later field is added after
        // multiplying by 31, with null or empty fields counting as 0. Example: uniqueId "a" (hash
        // 97) with empty fromId and toId gives 97 × 31 × 31 = 93217.
        code = (StringUtils.isNullOrEmpty(uniqueId)) ? 0 : uniqueId.hashCode();
        code *= 31;
        code += (StringUtils.isNullOrEmpty(fromId)) ? 0 : fromId.hashCode();
        code *= 31;
        code += (!StringUtils.isNullOrEmpty(toId)) ? toId.hashCode() : 0;
        return code;
    }

    public String getBody() {
        return body;
    }

    public String getBodyType() {
        return bodyType;
    }

    public int getChatType() {
        return chatType;
    }

    public String getExt() {
        return ext;
    }

    public String getFromId() {
        return fromId;
    }

    public long getId() {
        return id;
    }

    public String getLocalPath() {
        return localPath;
    }

    public String getMsgGroup() {
        return msgGroup;
    }

    public int getReadStatus() {
        return readStatus;
    }

    public long getSeq() {
        return seq;
    }

    public int getStatus() {
        return status;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public String getToId() {
        return toId;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setBodyType(String bodyType) {
        this.bodyType = bodyType;
    }

    public void setChatType(int chatType) {
        this.chatType = chatType;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public void setFromId(String fromId) {
        this.fromId = fromId;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public void setMsgGroup(String msgGroup) {
        this.msgGroup = msgGroup;
    }

    public void setReadStatus(int readStatus) {
        this.readStatus = readStatus;
    }

    public void setSeq(long seq) {
        this.seq = seq;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setToId(String toId) {
        this.toId = toId;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the read order in the Parcel constructor. Inserting or moving a
        // field in one without the other shifts every later value.
        dest.writeLong(this.id);
        dest.writeString(this.uniqueId);
        dest.writeString(this.fromId);
        dest.writeString(this.toId);
        dest.writeString(this.body);
        dest.writeString(this.ext);
        dest.writeLong(this.timeStamp);
        dest.writeInt(this.chatType);
        dest.writeInt(this.status);
        dest.writeString(this.localPath);
        dest.writeString(this.bodyType);
        dest.writeInt(this.readStatus);
        dest.writeString(this.msgGroup);
        dest.writeLong(this.seq);
    }

    protected MessageEntity(Parcel in) {
        this.id = in.readLong();
        this.uniqueId = in.readString();
        this.fromId = in.readString();
        this.toId = in.readString();
        this.body = in.readString();
        this.ext = in.readString();
        this.timeStamp = in.readLong();
        this.chatType = in.readInt();
        this.status = in.readInt();
        this.localPath = in.readString();
        this.bodyType = in.readString();
        this.readStatus = in.readInt();
        this.msgGroup = in.readString();
        this.seq = in.readLong();
    }

    /**
     * Android looks up this public static field named CREATOR to rebuild MessageEntity objects and
     * arrays from a Parcel.
     */
    public static final Creator<MessageEntity> CREATOR = new Creator<MessageEntity>() {
        @Override
        public MessageEntity createFromParcel(Parcel source) {
            return new MessageEntity(source);
        }

        @Override
        public MessageEntity[] newArray(int size) {
            return new MessageEntity[size];
        }
    };
}
