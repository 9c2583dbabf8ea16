package com.ralratra.chat.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralratra.chat.db.EIMDaoKeyType;
import com.ralratra.chat.db.EIMDbKey;

/**
 * A push the chat server (or a vendor push channel) delivered: a DAO row and a Parcelable.
 */
public class PushMessageEntity implements Parcelable {

	@EIMDaoKeyType(value = EIMDbKey.NOT_KEY)
	private static final long serialVersionUID = 645734107702L;

	@EIMDaoKeyType(value = EIMDbKey.PRIMARY_AUTOINCREMENT)
	public int id;
	@EIMDaoKeyType(value = EIMDbKey.UNIQUE)
	public String msgId;
	public String fromId;
	public String toId;
	public String subtype;
	public String passThrough;
	public String alias;
	public String category;
	public String content;
	public String description;
	public String title;
	public String topic;
	public String userAccount;
	public String notifyId;
	public String ext;
	public String regId;
	public String imId;
	public String timeToLive;
	public String appId;
	public long createTime;
	public String bodyType;
	public int pushMsgType;
	public int notifyForeground;

	public PushMessageEntity() {
	}

	public int getNotifyForeground() {
		return notifyForeground;
	}

	@Override
	public String toString() {
		return "PushMessageEntity{" +
				"msgId='" + msgId + '\'' +
				", fromId='" + fromId + '\'' +
				", toId='" + toId + '\'' +
				", title='" + title + '\'' +
				", content='" + content + '\'' +
				", ext='" + ext + '\'' +
				", pushMsgType=" + pushMsgType +
				", notifyForeground=" + notifyForeground +
				'}';
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.msgId);
		dest.writeString(this.fromId);
		dest.writeString(this.toId);
		dest.writeString(this.subtype);
		dest.writeString(this.passThrough);
		dest.writeString(this.alias);
		dest.writeString(this.category);
		dest.writeString(this.content);
		dest.writeString(this.description);
		dest.writeString(this.title);
		dest.writeString(this.topic);
		dest.writeString(this.userAccount);
		dest.writeString(this.notifyId);
		dest.writeString(this.ext);
		dest.writeString(this.regId);
		dest.writeString(this.imId);
		dest.writeString(this.timeToLive);
		dest.writeString(this.appId);
		dest.writeLong(this.createTime);
		dest.writeString(this.bodyType);
		dest.writeInt(this.pushMsgType);
		dest.writeInt(this.notifyForeground);
	}

	protected PushMessageEntity(Parcel in) {
		this.msgId = in.readString();
		this.fromId = in.readString();
		this.toId = in.readString();
		this.subtype = in.readString();
		this.passThrough = in.readString();
		this.alias = in.readString();
		this.category = in.readString();
		this.content = in.readString();
		this.description = in.readString();
		this.title = in.readString();
		this.topic = in.readString();
		this.userAccount = in.readString();
		this.notifyId = in.readString();
		this.ext = in.readString();
		this.regId = in.readString();
		this.imId = in.readString();
		this.timeToLive = in.readString();
		this.appId = in.readString();
		this.createTime = in.readLong();
		this.bodyType = in.readString();
		this.pushMsgType = in.readInt();
		this.notifyForeground = in.readInt();
	}

	@EIMDaoKeyType(value = EIMDbKey.NOT_KEY)
	public static final Parcelable.Creator<PushMessageEntity> CREATOR = new Parcelable.Creator<PushMessageEntity>() {
		@Override
		public PushMessageEntity createFromParcel(Parcel source) {
			return new PushMessageEntity(source);
		}

		@Override
		public PushMessageEntity[] newArray(int size) {
			return new PushMessageEntity[size];
		}
	};
}
