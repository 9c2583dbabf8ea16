/*
 * Conversation list record that can be passed between Android components as a Parcelable. Identity
 * rests only on uniqueId: equals and hashCode both read it and ignore every other field. Two
 * entries with the same id but different unread counts or bodies therefore count as one
 * conversation in sets and maps. writeToParcel flattens the fields and the Parcel constructor,
 * reached through CREATOR, reads them back; both must list fields in the same order and with the
 * same types.
 */
package com.ralsanex.platform.message.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class ConversationEntity implements Parcelable {
    private String uniqueId = "";// 会话id
    private String fromId = "";// 发送人
    private String toId = "";// 接收人
    private String sn = "";
    private int chatType = 0;
    private int relationType = 0;// 关系类型
    private int serviceType = 0;// 服务类型
    private String body = "";// 消息
    private String ext = "";// 扩展字段
    private long timestamp = 0;
    private String bodyType = "";
    private int unread = 0;// 消息未读数
    private String avatar = "";// 对方头像地址
    private String nick = "";// 对方昵称
    private String userName = "";// 群组名
    private String blacklist = "";
    private int online = 0;// 是否在线
    private long timestatmp = 0;
    private String groupUid = "";// 当chatType为2 时有效
    private long id = 0;// 唯一id
    private int expert = 0;

    /**
     * Leaves every field at its default: strings empty, numbers zero.
     */
    public ConversationEntity() {
    }

    /**
     * Compares uniqueId only, matching hashCode; the argument is cast without a type check, so
     * only conversation entities should be passed, and this.uniqueId must be non-null. Two
     * entities whose uniqueId is empty compare equal.
     */
    @Override
    public boolean equals(Object o) {
        if (o == null)
            return false;
        if (this == o)
            return true;

        return this.uniqueId.equals(((ConversationEntity) o).uniqueId);
    }

    public String getAvatar() {
        return avatar;
    }

    public String getBlacklist() {
        return blacklist;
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

    public int getExpert() {
        return expert;
    }

    public String getExt() {
        return ext;
    }

    public String getFromId() {
        return fromId;
    }

    public String getGroupUid() {
        return groupUid;
    }

    public long getId() {
        return id;
    }

    public String getNick() {
        return nick;
    }

    public int getOnline() {
        return online;
    }

    public int getRelationType() {
        return relationType;
    }

    public int getServiceType() {
        return serviceType;
    }

    public String getSn() {
        return sn;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public long getTimestatmp() {
        return timestatmp;
    }

    public String getToId() {
        return toId;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public int getUnread() {
        return unread;
    }

    public String getUserName() {
        return userName;
    }

    /**
     * Null and empty uniqueId both hash to 0 via TextUtils.isEmpty; any other id uses
     * String.hashCode, so "abc" gives 96354, and equal ids always share a bucket.
     */
    @Override
    public int hashCode() {
        return !TextUtils.isEmpty(this.uniqueId) ? this.uniqueId
                .hashCode() : 0;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBlacklist(String blacklist) {
        this.blacklist = blacklist;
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

    public void setExpert(int expert) {
        this.expert = expert;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public void setFromId(String fromId) {
        this.fromId = fromId;
    }

    public void setGroupUid(String groupUid) {
        this.groupUid = groupUid;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setOnline(int online) {
        this.online = online;
    }

    public void setRelationType(int relationType) {
        this.relationType = relationType;
    }

    public void setServiceType(int serviceType) {
        this.serviceType = serviceType;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setTimestatmp(long timestatmp) {
        this.timestatmp = timestatmp;
    }

    public void setToId(String toId) {
        this.toId = toId;
    }

    /**
     * Changing the id of an entity held in a HashSet or used as a HashMap key changes its hash and
     * equality, so remove it before the change and re-add it afterwards.
     */
    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public void setUnread(int unread) {
        this.unread = unread;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Returns 0 because no file descriptors are written to the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes all 21 fields in declaration order; the Parcel constructor reads them in exactly this
     * sequence and type, so a write added, removed or moved without the matching read shifts every
     * later value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.uniqueId);
        dest.writeString(this.fromId);
        dest.writeString(this.toId);
        dest.writeString(this.sn);
        dest.writeInt(this.chatType);
        dest.writeInt(this.relationType);
        dest.writeInt(this.serviceType);
        dest.writeString(this.body);
        dest.writeString(this.ext);
        dest.writeLong(this.timestamp);
        dest.writeString(this.bodyType);
        dest.writeInt(this.unread);
        dest.writeString(this.avatar);
        dest.writeString(this.nick);
        dest.writeString(this.userName);
        dest.writeString(this.blacklist);
        dest.writeInt(this.online);
        dest.writeLong(this.timestatmp);
        dest.writeString(this.groupUid);
        dest.writeLong(this.id);
        dest.writeInt(this.expert);
    }

    /**
     * A String that was null when written comes back null here rather than as the empty-string
     * default.
     */
    protected ConversationEntity(Parcel in) {
        this.uniqueId = in.readString();
        this.fromId = in.readString();
        this.toId = in.readString();
        this.sn = in.readString();
        this.chatType = in.readInt();
        this.relationType = in.readInt();
        this.serviceType = in.readInt();
        this.body = in.readString();
        this.ext = in.readString();
        this.timestamp = in.readLong();
        this.bodyType = in.readString();
        this.unread = in.readInt();
        this.avatar = in.readString();
        this.nick = in.readString();
        this.userName = in.readString();
        this.blacklist = in.readString();
        this.online = in.readInt();
        this.timestatmp = in.readLong();
        this.groupUid = in.readString();
        this.id = in.readLong();
        this.expert = in.readInt();
    }

    /**
     * Android finds this public static field by name to rebuild instances; newArray supplies typed
     * arrays when arrays of entities are unparcelled.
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
}
