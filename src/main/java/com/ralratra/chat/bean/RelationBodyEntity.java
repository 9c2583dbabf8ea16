/*
 * Holds one conversation entry as public fields with read-only getters and copies it through a
 * Parcel. RelationListEntity carries a list of these and rebuilds them with this class's CREATOR.
 * Most fields are Strings; id is a long, and chatType, unreadNum, presence and experts are ints.
 * lastChatTime is kept as text, not as a number.
 */
package com.ralratra.chat.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 会话关系：服务端返回的一条会话（对方、未读数、最后一条消息）
 */
public class RelationBodyEntity implements Parcelable {

    public long id;
    public String msgFrom;
    public String msgTo;
    public String groupUid;
    public int chatType;
    public int unreadNum;
    public String groupExt;
    public String lastChatBody;
    public String bodyType;
    public String blackList;
    public String nickName;
    public String groupName;
    public int presence;
    public String lastChatTime;
    public String headImg;
    /**
     * Unlike the other fields, experts has no getter and is not in toString; it still travels
     * through the Parcel as the last int.
     */
    public int experts;

    public RelationBodyEntity() {
    }

    public long getId() {
        return id;
    }

    public String getMsgFrom() {
        return msgFrom;
    }

    public String getMsgTo() {
        return msgTo;
    }

    public String getGroupUid() {
        return groupUid;
    }

    public int getChatType() {
        return chatType;
    }

    public int getUnreadNum() {
        return unreadNum;
    }

    public String getGroupExt() {
        return groupExt;
    }

    public String getLastChatBody() {
        return lastChatBody;
    }

    public String getBodyType() {
        return bodyType;
    }

    public String getBlackList() {
        return blackList;
    }

    public String getNickName() {
        return nickName;
    }

    public String getGroupName() {
        return groupName;
    }

    public int getPresence() {
        return presence;
    }

    public String getLastChatTime() {
        return lastChatTime;
    }

    public String getHeadImg() {
        return headImg;
    }

    @Override
    public String toString() {
        // Prints six of the sixteen fields; the chat body, names, group data, presence, head image
        // and experts are left out.
        return "RelationBodyEntity{" +
                "id=" + id +
                ", msgFrom='" + msgFrom + '\'' +
                ", msgTo='" + msgTo + '\'' +
                ", chatType=" + chatType +
                ", unreadNum=" + unreadNum +
                ", lastChatTime='" + lastChatTime + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // id goes first as a long and experts last as an int; this order, with each value's type,
        // is what the Parcel constructor reads back.
        dest.writeLong(this.id);
        dest.writeString(this.msgFrom);
        dest.writeString(this.msgTo);
        dest.writeString(this.groupUid);
        dest.writeInt(this.chatType);
        dest.writeInt(this.unreadNum);
        dest.writeString(this.groupExt);
        dest.writeString(this.lastChatBody);
        dest.writeString(this.bodyType);
        dest.writeString(this.blackList);
        dest.writeString(this.nickName);
        dest.writeString(this.groupName);
        dest.writeInt(this.presence);
        dest.writeString(this.lastChatTime);
        dest.writeString(this.headImg);
        dest.writeInt(this.experts);
    }

    /**
     * Must mirror writeToParcel exactly. RelationListEntity's createTypedArrayList calls this
     * through CREATOR for each element, so a mismatch here shifts every later field and every
     * later entry of the list.
     */
    protected RelationBodyEntity(Parcel in) {
        this.id = in.readLong();
        this.msgFrom = in.readString();
        this.msgTo = in.readString();
        this.groupUid = in.readString();
        this.chatType = in.readInt();
        this.unreadNum = in.readInt();
        this.groupExt = in.readString();
        this.lastChatBody = in.readString();
        this.bodyType = in.readString();
        this.blackList = in.readString();
        this.nickName = in.readString();
        this.groupName = in.readString();
        this.presence = in.readInt();
        this.lastChatTime = in.readString();
        this.headImg = in.readString();
        this.experts = in.readInt();
    }

    public static final Parcelable.Creator<RelationBodyEntity> CREATOR = new Parcelable.Creator<RelationBodyEntity>() {
        @Override
        public RelationBodyEntity createFromParcel(Parcel source) {
            return new RelationBodyEntity(source);
        }

        @Override
        public RelationBodyEntity[] newArray(int size) {
            return new RelationBodyEntity[size];
        }
    };
}
