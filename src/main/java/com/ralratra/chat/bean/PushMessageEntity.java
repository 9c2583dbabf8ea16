/*
 * Holds one received push as public fields that serve both as database columns and as the Parcel
 * payload. MessageObserver.insertPushMsg stores it through DBManager when EIMInit.isUseDb is set
 * and then notifies observers with it. MessageObserver.isHasPushMsg looks a stored row up by
 * msgId. DBUtils names the table after the class and maps String fields to TEXT and int and long
 * fields to INTEGER. The Parcel path is separate from the database, and writeToParcel and the
 * Parcel constructor must stay in step field by field.
 */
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

	/**
	 * The key the database assigns. It is not written to the Parcel, so an entity rebuilt through
	 * CREATOR has id 0.
	 */
	@EIMDaoKeyType(value = EIMDbKey.PRIMARY_AUTOINCREMENT)
	public int id;
	/**
	 * Declared UNIQUE for the table; MessageObserver.isHasPushMsg finds a stored push by this
	 * value.
	 */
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
	/**
	 * The only long field, so it goes through writeLong/readLong and maps to an INTEGER column;
	 * every other field is a String or an int.
	 */
	public long createTime;
	public String bodyType;
	public int pushMsgType;
	public int notifyForeground;

	public PushMessageEntity() {
	}

	// the setters DBManager reads a stored push through (one a column)
	public void setId(int id) { this.id = id; }
	public void setMsgId(String msgId) { this.msgId = msgId; }
	public void setFromId(String fromId) { this.fromId = fromId; }
	public void setToId(String toId) { this.toId = toId; }
	public void setSubtype(String subtype) { this.subtype = subtype; }
	public void setPassThrough(String passThrough) { this.passThrough = passThrough; }
	public void setAlias(String alias) { this.alias = alias; }
	public void setCategory(String category) { this.category = category; }
	public void setContent(String content) { this.content = content; }
	public void setDescription(String description) { this.description = description; }
	public void setTitle(String title) { this.title = title; }
	public void setTopic(String topic) { this.topic = topic; }
	public void setUserAccount(String userAccount) { this.userAccount = userAccount; }
	public void setNotifyId(String notifyId) { this.notifyId = notifyId; }
	public void setExt(String ext) { this.ext = ext; }
	public void setRegId(String regId) { this.regId = regId; }
	public void setImId(String imId) { this.imId = imId; }
	public void setTimeToLive(String timeToLive) { this.timeToLive = timeToLive; }
	public void setAppId(String appId) { this.appId = appId; }
	public void setCreateTime(long createTime) { this.createTime = createTime; }
	public void setBodyType(String bodyType) { this.bodyType = bodyType; }
	public void setPushMsgType(int pushMsgType) { this.pushMsgType = pushMsgType; }
	public void setNotifyForeground(int notifyForeground) { this.notifyForeground = notifyForeground; }

	/**
	 * Only notifyForeground has a getter; the other fields are read directly.
	 */
	public int getNotifyForeground() {
		return notifyForeground;
	}

	@Override
	public String toString() {
		// Prints eight of the fields and leaves the rest out; a null String is printed inside the
		// quotes, so a missing msgId shows as msgId='null'.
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
		// Writes 22 values in declaration order from msgId to notifyForeground, leaving id out;
		// writeString accepts null, so unset fields survive the round trip as null.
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

	/**
	 * Reads back in exactly writeToParcel's order and types. A new field must be added at the same
	 * position in both methods, or every later field is read from the wrong slot.
	 */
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
