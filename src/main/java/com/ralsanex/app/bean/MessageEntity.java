/*
 * Holds one chat message row for the afinal table message, with id as the ORM primary key, and
 * passes it between Android components as a Parcelable. Implementing IMessageType makes the body
 * type constants reachable through this class. Several int fields encode states described on each
 * field, such as ack, status, direction and readState. Two messages are equal, and hash alike,
 * purely by identifier, so hash-based collections treat them as one regardless of id, seq or
 * content.
 */
package com.ralsanex.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

import net.tsz.afinal.annotation.sqlite.Id;
import net.tsz.afinal.annotation.sqlite.Table;
import net.tsz.afinal.annotation.sqlite.Transient;

/**
 * 说明：数据库实体类
 */
@Table(name = "message")
public class MessageEntity implements Parcelable, IMessageType {

    @Transient
    private static final long serialVersionUID = 6457341077012859475L;

    public static final Parcelable.Creator<MessageEntity> CREATOR = new Parcelable.Creator<MessageEntity>() {

        @Override
        public MessageEntity createFromParcel(Parcel source) {
            return new MessageEntity(source);
        }

        @Override
        public MessageEntity[] newArray(int size) {
            return new MessageEntity[size];
        }
    };

    private int msgID = 0;
    private String fromId = "";
    private String toId = "";
    private String body = "";
    private String localPath = "";

    /** >0服务器已接收讯息，=0本地消息服务器未接受 */
    private int ack = 0;
    private String ext = "";
    /**
     * createTime and seq are the only long fields and are parcelled with writeLong and readLong.
     */
    private long createTime = 0;
    /** 发送失败计数*/
    private int sendCount = 0;
    @Id()
    private int id = 0;
    private String msgGroup = "";
    private String sessionId = "";
    /** 当前服务客户的专属服务顾问 */
    private String consultant = "";
    /** 当前消息，是否已读  0：未读；1：已读 */
    private int readState = 1;
    /** 消息流向， 0：自己发送；1：接受消息 */
    private int direction = 0;
    /**
     * identifier is the only field that equals and hashCode look at.
     */
    private String identifier = "";
    private String ofusr = "";

    /**
     * 消息状态  0：发送成功，1：发送失败；2：发送中
     */
    private int status = 0;

    /** 消息的唯一Id */
    private long seq = 0;

    /** 0：不是自己，1：自己 */
    private int selfSend = 0;

    /**
     * 消息类型，进行判断是含有扩展部分， 0：不含扩展， 1：发展商主动发送消息包含的内容 2：用户追问之后回复 3： 理财经理发送，非选择型
     * 4：理财经理发送，选择型（输入另一个字段） 5：推荐型问题（输入的字段）
     */
    private int replyType = 0;

    /**
     * （未读，协议，服务类型）状态同单聊，
     */
    private int chatType = 1;

    /** 消息类型 */
    private String bodyType = "";
    
    /** push 消息 0 */
    private int pushMsgType = 0;
    
    /** 公众号子类 */
	private String subtype = "";

    /**
     * Leaves fields at their defaults, so a new message has readState 1, which counts as read, and
     * chatType 1.
     */
    public MessageEntity() {

    }

    /**
     * A Parcel has no field names, so these 25 reads must follow writeToParcel's order exactly.
     * For example, bodyType precedes chatType on both sides. Reordering one side shifts every
     * later field.
     */
    public MessageEntity(Parcel source) {
        msgID = source.readInt();
        fromId = source.readString();
        toId = source.readString();
        body = source.readString();
        localPath = source.readString();
        ack = source.readInt();
        ext = source.readString();
        createTime = source.readLong();
        sendCount = source.readInt();
        id = source.readInt();
        msgGroup = source.readString();
        sessionId = source.readString();
        consultant = source.readString();
        readState = source.readInt();
        direction = source.readByte();
        identifier = source.readString();
        ofusr = source.readString();
        status = source.readInt();
        seq = source.readLong();
        selfSend = source.readInt();
        replyType = source.readInt();
        bodyType = source.readString();
        chatType = source.readInt();
        pushMsgType = source.readInt();
        subtype = source.readString();
    }

    public int getAck() {
        return ack;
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

    public String getConsultant() {
        return consultant;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getDirection() {
        return direction;
    }

    public String getExt() {
        return ext;
    }

    public String getFromId() {
        return fromId;
    }

    public int getId() {
        return id;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getLocalPath() {
        return localPath;
    }

    public String getMsgGroup() {
        return msgGroup;
    }

    public int getMsgID() {
        return msgID;
    }

    public String getOfusr() {
        return ofusr;
    }
    
	public int getPushMsgType() {
		return pushMsgType;
	}

    public int getReadState() {
        return readState;
    }

    public int getReplyType() {
        return replyType;
    }

    public int getSelfSend() {
        return selfSend;
    }

    public int getSendCount() {
		return sendCount;
	}
    
    public long getSeq() {
        return seq;
    }

    public String getSessionId() {
        return sessionId;
    }
    
    public int getStatus() {
        return status;
    }

    public String getSubtype() {
		return subtype;
	}

    public String getToId() {
        return toId;
    }

    /**
     * A null identifier gives 31*1+0 = 31. Otherwise the result is 31 plus the identifier's String
     * hash, with int overflow wrapping.
     */
    @Override
    public int hashCode() {
        int result = 1;
        result = 31 * result + ((identifier == null) ? 0 : identifier.hashCode());
        return result;
    }

    public void setAck(int ack) {
        this.ack = ack;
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

    public void setConsultant(String consultant) {
        this.consultant = consultant;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }


    public void setExt(String ext) {
        this.ext = ext;
    }

    public void setFromId(String fromId) {
        this.fromId = fromId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public void setMsgGroup(String msgGroup) {
        this.msgGroup = msgGroup;
    }

    public void setMsgID(int msgID) {
        this.msgID = msgID;
    }

    public void setOfusr(String ofusr) {
        this.ofusr = ofusr;
    }
    
    public void setPushMsgType(int pushMsgType) {
		this.pushMsgType = pushMsgType;
	}

    public void setReadState(int readState) {
        this.readState = readState;
    }

    public void setReplyType(int replyType) {
        this.replyType = replyType;
    }

    public void setSelfSend(int selfSend) {
        this.selfSend = selfSend;
    }

    public void setSendCount(int sendCount) {
		this.sendCount = sendCount;
	}

    public void setSeq(long seq) {
        this.seq = seq;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSubtype(String subtype) {
		this.subtype = subtype;
	}

	public void setToId(String toId) {
        this.toId = toId;
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(msgID);
        dest.writeString(fromId);
        dest.writeString(toId);
        dest.writeString(body);
        dest.writeString(localPath);
        dest.writeInt(ack);
        dest.writeString(ext);
        dest.writeLong(createTime);
        dest.writeInt(sendCount);
        dest.writeInt(id);
        dest.writeString(msgGroup);
        dest.writeString(sessionId);
        dest.writeString(consultant);
        dest.writeInt(readState);
        dest.writeInt(direction);
        dest.writeString(identifier);
        dest.writeString(ofusr);
        dest.writeInt(status);
        dest.writeLong(seq);
        dest.writeInt(selfSend);
        dest.writeInt(replyType);
        dest.writeString(bodyType);
        dest.writeInt(chatType);
        dest.writeInt(pushMsgType);
        dest.writeString(subtype);
    }

    @Override
    public boolean equals(Object o) {
        // Identity ignores id, msgID and seq, so a row reloaded from the database equals an
        // in-memory copy whenever their identifiers match.
        if (o != null && o instanceof MessageEntity) {
            MessageEntity obj = (MessageEntity) o;
            // A null identifier matches only another null identifier, in line with hashCode.
            return this.identifier == null ? obj.identifier == null : this.identifier.equals(obj.identifier);
        }
        return false;

    }

}
