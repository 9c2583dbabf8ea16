/*
 * Holds one conversation row for the afinal table conversation and carries it between Android
 * components as a Parcelable. Fields default to empty strings or zero, except flag, which starts
 * at "1". writeToParcel and the Parcel constructor must handle the same fields in the same order
 * and with the same types. selected is marked Transient and is not parcelled, so it comes back
 * false after a round trip. equals and hashCode rest only on fromId, toId and id.
 */
package com.ralsanex.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

import net.tsz.afinal.annotation.sqlite.Table;
import net.tsz.afinal.annotation.sqlite.Transient;

/**
 * 说明：数据库实体类
 */
@Table(name = "conversation")
public class ConversationEntity implements Parcelable {

	/**
	 * Marked Transient so the ORM does not map this constant to a column.
	 */
	@Transient
	private static final long serialVersionUID = 6397685427183540556L;

	/**
	 * Android rebuilds instances through this static CREATOR, which delegates to the protected
	 * Parcel constructor.
	 */
	public static final Parcelable.Creator<ConversationEntity> CREATOR = new Parcelable.Creator<ConversationEntity>() {

		@Override
		public ConversationEntity createFromParcel(Parcel source) {
			return new ConversationEntity(source);
		}

		@Override
		public ConversationEntity[] newArray(int size) {
			return new ConversationEntity[size];
		}
	};

	private String id = "";
	private String fromId = "";
	private String toId = "";
	private String bodyType = "";
	private String name = "";
	private long timeStamp = 0;
	private String content = "";
	private int unread = 0;
	private String ofusr = "";
	private String groupUid ="";
	private String cid = "";
	/**
	 * flag is the only String field whose default is not empty; it starts at "1".
	 */
	private String flag = "1";
	private String sn = "";
	private String consultantUid = "";
	private String avatar = "";
	private String nickName = "";
	private String ext = "";
	/** 发展商是否接管用户消息？0（false）：未接管；1（true）：已接管 */
	private String isChat = "";
	/** 发展商是否将用户设置为黑名单 */
	private String isBlackList = "";
	/** 发展商是否在线。0（false）：下线；1（true）：在线 */
	private int presence = 0;
	/** 会话模式  0:常规  1:单聊  2:群聊  4:远程演示模式*/
	private int chatType = 0;
	/** 服务类型：电话咨询，预约咨询  1:电话 2:预约  3:图文 */
	private String serviceType = "";
	/** 电话 */
	private String phone = "";
	/** 是否选中 */
	@Transient
	private boolean selected = false;

	/**
	 * Leaves every field at its declared default, so a bare instance has empty strings, zero
	 * counts and flag "1".
	 */
	public ConversationEntity() {

	}

	/**
	 * A Parcel has no field names, so reads must follow writeToParcel's order exactly: 19 strings,
	 * one long (timeStamp, fifth) and three ints (unread, presence, chatType). Moving or adding a
	 * field on only one side shifts every later read. selected is not read and keeps its false
	 * default.
	 */
	protected ConversationEntity(Parcel source) {
		id = source.readString();
		fromId = source.readString();
		toId = source.readString();
		bodyType = source.readString();
		name = source.readString();
		timeStamp = source.readLong();
		content = source.readString();
		unread = source.readInt();
		ofusr = source.readString();
		groupUid = source.readString();
		cid = source.readString();
		flag = source.readString();
		sn = source.readString();
		consultantUid = source.readString();
		avatar = source.readString();
		nickName = source.readString();
		ext = source.readString();
		isChat = source.readString();
		isBlackList = source.readString();
		presence = source.readInt();
		chatType = source.readInt();
		serviceType = source.readString();
		phone = source.readString();
	}

	public String getAvatar() {
		return avatar;
	}

	public String getBodyType() {
		return bodyType;
	}

	public int getChatType() {
		return chatType;
	}

	public String getCid() {
		return cid;
	}

	public String getConsultantUid() {
		return consultantUid;
	}

	public String getContent() {
		return content;
	}

	public String getExt() {
		return ext;
	}

	public String getFlag() {
		return flag;
	}

	public String getFromId() {
		return fromId;
	}

	public String getGroupUid() {
		return groupUid;
	}

	public String getId() {
		return id;
	}

	public String getIsBlackList() {
		return isBlackList;
	}

	public String getIsChat() {
		return isChat;
	}

	public String getName() {
		return name;
	}

	public String getNickName() {
		return nickName;
	}

	public String getOfusr() {
		return ofusr;
	}

	public String getPhone() {
		return phone;
	}

	public int getPresence() {
		return presence;
	}

	public String getServiceType() {
		return serviceType;
	}

	public String getSn() {
		return sn;
	}

	public long getTimeStamp() {
		return timeStamp;
	}

	public String getToId() {
		return toId;
	}

	public int getUnread() {
		return unread;
	}

	/**
	 * selected is view state only. It is not persisted or parcelled, so it is false after a
	 * database load or a parcel round trip.
	 */
	public boolean isSelected() {
		return selected;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public void setBodyType(String bodyType) {
		this.bodyType = bodyType;
	}

	public void setChatType(int chatType) {
		this.chatType = chatType;
	}

	public void setCid(String cid) {
		this.cid = cid;
	}

	public void setConsultantUid(String consultantUid) {
		this.consultantUid = consultantUid;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setExt(String ext) {
		this.ext = ext;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	public void setFromId(String fromId) {
		this.fromId = fromId;
	}

	public void setGroupUid(String groupUid) {
		this.groupUid = groupUid;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setIsBlackList(String isBlackList) {
		this.isBlackList = isBlackList;
	}

	public void setIsChat(String isChat) {
		this.isChat = isChat;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public void setOfusr(String ofusr) {
		this.ofusr = ofusr;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setPresence(int presence) {
		this.presence = presence;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public void setServiceType(String serviceType) {
		this.serviceType = serviceType;
	}

	public void setSn(String sn) {
		this.sn = sn;
	}

	public void setTimeStamp(long timeStamp) {
		this.timeStamp = timeStamp;
	}

	public void setToId(String toId) {
		this.toId = toId;
	}

	public void setUnread(int unread) {
		this.unread = unread;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(id);
		dest.writeString(fromId);
		dest.writeString(toId);
		dest.writeString(bodyType);
		dest.writeString(name);
		dest.writeLong(timeStamp);
		dest.writeString(content);
		dest.writeInt(unread);
		dest.writeString(ofusr);
		dest.writeString(groupUid);
		dest.writeString(cid);
		dest.writeString(flag);
		dest.writeString(sn);
		dest.writeString(consultantUid);
		dest.writeString(avatar);
		dest.writeString(nickName);
		dest.writeString(ext);
		dest.writeString(isChat);
		dest.writeString(isBlackList);
		dest.writeInt(presence);
		dest.writeInt(chatType);
		dest.writeString(serviceType);
		dest.writeString(phone);
	}

	/**
	 * Two conversations are equal when fromId, toId and id all match; the other fields are
	 * ignored. hashCode uses the same three fields, so equal objects share a hash bucket.
	 */
	@Override
	public boolean equals(Object o) {
		if (o != null && o instanceof ConversationEntity) {
			ConversationEntity obj = (ConversationEntity) o;
			return this.fromId.equals(obj.fromId) && this.toId.equals(obj.toId) && this.id.equals(obj.id);
		}
		return false;
	}

	@Override
	public int hashCode() {
		// Null fields count as 0. Expanded, the result is 961*h(fromId) + 31*h(toId) + h(id),
		// computed in int arithmetic, so overflow simply wraps.
		int result = fromId != null ? fromId.hashCode() : 0;
		result = 31 * result + (toId != null ? toId.hashCode() : 0);
		result = 31 * result + (id != null ? id.hashCode() : 0);
		return result;
	}
}
