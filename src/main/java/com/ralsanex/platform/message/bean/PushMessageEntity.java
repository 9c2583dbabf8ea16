/*
 * Parcelable record for a push message, with all fields public and defaulting to empty strings or
 * zero, copied field by field into and out of a Parcel. It defines no equals or hashCode, so two
 * instances compare by identity.
 */
package com.ralsanex.platform.message.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class PushMessageEntity implements Parcelable {
    public String pushId = "";//消息id
    public String fromId = "";//发送方
    public String toId = "";//接收方
    public String pushMsgType = "";
    public String subType = "";
    public String description = "";//描述
    public String title = "";
    public String topic = "";
    /**
     * notifyid is the only int field and timestamp the only long; every other field is a string.
     */
    public int notifyid = 0;
    public String content = "";//内容
    public String ext = "";//扩展
    public String bodyType = "";
    public long timestamp = 0;//时间戳
    public String imid = "";


    public PushMessageEntity() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in declaration order, and the Parcel constructor reads them back in
        // that same order. Changing one list without the other gives every later field the wrong
        // value, and reading an int where a string was written corrupts the rest.
        dest.writeString(this.pushId);
        dest.writeString(this.fromId);
        dest.writeString(this.toId);
        dest.writeString(this.pushMsgType);
        dest.writeString(this.subType);
        dest.writeString(this.description);
        dest.writeString(this.title);
        dest.writeString(this.topic);
        dest.writeInt(this.notifyid);
        dest.writeString(this.content);
        dest.writeString(this.ext);
        dest.writeString(this.bodyType);
        dest.writeLong(this.timestamp);
        dest.writeString(this.imid);
    }

    protected PushMessageEntity(Parcel in) {
        this.pushId = in.readString();
        this.fromId = in.readString();
        this.toId = in.readString();
        this.pushMsgType = in.readString();
        this.subType = in.readString();
        this.description = in.readString();
        this.title = in.readString();
        this.topic = in.readString();
        this.notifyid = in.readInt();
        this.content = in.readString();
        this.ext = in.readString();
        this.bodyType = in.readString();
        this.timestamp = in.readLong();
        this.imid = in.readString();
    }

    /**
     * Android finds this field by name to recreate instances and arrays from a Parcel.
     */
    public static final Creator<PushMessageEntity> CREATOR = new Creator<PushMessageEntity>() {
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
