/*
 * Represents one chat message, both as a row for the db layer and as a Parcelable passed between
 * Android components. EIMDaoKeyType annotations tag id as the auto-incrementing key and msgId as
 * unique, and mark the static fields as non-keys. The getters and setters only read and write
 * fields, and the public fields may also be set directly. writeToParcel and the Parcel constructor
 * share one fixed field order, and id is not part of it.
 */
package com.ralratra.chat.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralratra.chat.db.EIMDaoKeyType;
import com.ralratra.chat.db.EIMDbKey;

public class MessageEntity implements Parcelable{
	/**
	 * Each of the 19 instance fields has a getter here and a setter further down. None of them
	 * check their argument, so any int code or null string is stored and returned as given.
	 */
	public String getBody() {
		return body;
	}


	public String getBodyType() {
		return bodyType;
	}


	public int getChatType() {
		return chatType;
	}


	public long getCreateTime() {
		return createTime;
	}


	public String getExt() {
		return ext;
	}


	public String getFromId() {
		return fromId;
	}


	public String getGroups() {
		return groups;
	}


	public int getId() {
		return id;
	}


	public int getMsgCount() {
		return msgCount;
	}


	public String getMsgId() {
		return msgId;
	}


	public int getMsgType() {
		return msgType;
	}


	public String getOldFrom() {
		return oldFrom;
	}


	public int getPresenceType() {
		return presenceType;
	}


	public long getPresinceTime() {
		return presinceTime;
	}


	public int getReaded() {
		return readed;
	}


	public int getRelationSyncType() {
		return relationSyncType;
	}


	public long getSeq() {
		return seq;
	}


	public int getStatus() {
		return status;
	}


	public String getToId() {
		return toId;
	}

	@EIMDaoKeyType(value = EIMDbKey.NOT_KEY)
	private static final long serialVersionUID = 645734107701L;

	/**
	 * from,to为用户id
	 */
	public String fromId;
	public String toId;
	/**
	 * writeToParcel skips this field, so a MessageEntity rebuilt through CREATOR has id 0 until
	 * setId is called.
	 */
	@EIMDaoKeyType(value = EIMDbKey.PRIMARY_AUTOINCREMENT)
	public int id;
	//消息的唯一id，需要本地定义(防重发)，用于重发消息时保证唯一，并且在重新入库时覆盖之前的消息
	@EIMDaoKeyType(value = EIMDbKey.UNIQUE)
	public String msgId;
	/**
	 * 消息一级类型 普通消息，图片，语音等
	 */
	public int msgType;

	public String bodyType;

	/**
	 * 消息二级分类 介绍单聊或群聊
	 */
	public int chatType;
	/**
	 * 消息内容
	 */
	public String body;
	/**
	 * json 字段
	 */
	public String ext;
	public long createTime;
	/**
	 * 服务器消息唯一id
	 */
	public long seq;
	/**
	 * 发起方：0 ，被发起方：1
	 */
	public int relationSyncType;
	public String oldFrom;
	/**
	 * 状态类型  0-在线；1-离开
	 */
	public int presenceType;
	/**
	 * 在线秒数
	 */
	public long presinceTime;
	/**
	 * presense_type = 0(离线状态)
	 */
	public String groups;
	/**
	 *  0: sending
	 *  1：send return sucessfull
	 *  2：send return error code
	 */
	public int status;
	/**是否已读   0未读 1已读*/
	public int readed;
	/***订单消息累计数**/
	public int msgCount;

	public void setToId(String toId) {
		this.toId = toId;
	}


	public void setStatus(int status) {
		this.status = status;
	}


	public void setSeq(long seq) {
		this.seq = seq;
	}


	public void setRelationSyncType(int relationSyncType) {
		this.relationSyncType = relationSyncType;
	}


	public void setReaded(int readed) {
		this.readed = readed;
	}


	public void setPresinceTime(long presinceTime) {
		this.presinceTime = presinceTime;
	}


	public void setPresenceType(int presenceType) {
		this.presenceType = presenceType;
	}


	public void setOldFrom(String oldFrom) {
		this.oldFrom = oldFrom;
	}


	public void setMsgType(int msgType) {
		this.msgType = msgType;
	}


	public void setMsgId(String msgId) {
		this.msgId = msgId;
	}


	public void setMsgCount(int msgCount) {
		this.msgCount = msgCount;
	}


	public void setId(int id) {
		this.id = id;
	}


	public void setGroups(String groups) {
		this.groups = groups;
	}


	public void setFromId(String fromId) {
		this.fromId = fromId;
	}


	public void setExt(String ext) {
		this.ext = ext;
	}


	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}


	public void setChatType(int chatType) {
		this.chatType = chatType;
	}


	public void setBodyType(String bodyType) {
		this.bodyType = bodyType;
	}


	public void setBody(String body) {
		this.body = body;
	}


	/**
	 * Prints every field, including id and the full body, so the result grows with the message
	 * body.
	 */
	@Override
	public String toString() {
		return "MessageEntity{" +
				"fromId='" + fromId + '\'' +
				", toId='" + toId + '\'' +
				", id=" + id +
				", msgId='" + msgId + '\'' +
				", msgType=" + msgType +
				", bodyType='" + bodyType + '\'' +
				", chatType=" + chatType +
				", body='" + body + '\'' +
				", ext='" + ext + '\'' +
				", createTime=" + createTime +
				", seq=" + seq +
				", relationSyncType=" + relationSyncType +
				", oldFrom='" + oldFrom + '\'' +
				", presenceType=" + presenceType +
				", presinceTime=" + presinceTime +
				", groups='" + groups + '\'' +
				", status=" + status +
				", readed=" + readed +
				", msgCount=" + msgCount +
				'}';
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Writes eighteen values: eight strings (the two user ids, msgId, bodyType, body, ext,
		// oldFrom, groups), seven ints (msgType, chatType, relationSyncType, presenceType, status,
		// readed, msgCount) and three longs (createTime, seq, presinceTime). The Parcel
		// constructor reads this identical sequence. A mismatch of type or position corrupts every
		// field after it.
		dest.writeString(this.fromId);
		dest.writeString(this.toId);
		dest.writeString(this.msgId);
		dest.writeInt(this.msgType);
		dest.writeString(this.bodyType);
		dest.writeInt(this.chatType);
		dest.writeString(this.body);
		dest.writeString(this.ext);
		dest.writeLong(this.createTime);
		dest.writeLong(this.seq);
		dest.writeInt(this.relationSyncType);
		dest.writeString(this.oldFrom);
		dest.writeInt(this.presenceType);
		dest.writeLong(this.presinceTime);
		dest.writeString(this.groups);
		dest.writeInt(this.status);
		dest.writeInt(this.readed);
		dest.writeInt(this.msgCount);
	}

	/**
	 * Leaves every field at its Java default, null strings and zero numbers, so a new message
	 * starts with status 0 and readed 0.
	 */
	public MessageEntity() {
	}

	/**
	 * Reads the eighteen values in writeToParcel's order. id keeps its default of 0 because it was
	 * never written.
	 */
	protected MessageEntity(Parcel in) {
		this.fromId = in.readString();
		this.toId = in.readString();
		this.msgId = in.readString();
		this.msgType = in.readInt();
		this.bodyType = in.readString();
		this.chatType = in.readInt();
		this.body = in.readString();
		this.ext = in.readString();
		this.createTime = in.readLong();
		this.seq = in.readLong();
		this.relationSyncType = in.readInt();
		this.oldFrom = in.readString();
		this.presenceType = in.readInt();
		this.presinceTime = in.readLong();
		this.groups = in.readString();
		this.status = in.readInt();
		this.readed = in.readInt();
		this.msgCount = in.readInt();
	}

	/**
	 * Android needs this exact public static name to rebuild MessageEntity objects and arrays from
	 * a Parcel.
	 */
	@EIMDaoKeyType(value = EIMDbKey.NOT_KEY)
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
}
