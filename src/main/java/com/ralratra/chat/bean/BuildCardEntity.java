/*
 * Carries one card's data between Android components as a Parcelable: sender and receiver ids,
 * hid, city, chat and user type, model, and an optional sender avatar and nickname. Callers set
 * the public fields directly after the no-argument constructor. writeToParcel flattens the fields
 * in one fixed order, and the Parcel constructor, reached through CREATOR, reads them back in that
 * same order.
 */
package com.ralratra.chat.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class BuildCardEntity implements Parcelable {

    public String from;
    public String to;
    public String hid;
    public String city;
    public int chatType;    //1，单聊 2，群聊
    public int userType;    //用户类型：0.匿名; 1.租房; 2.合租; 3.经纪人
    public String model;
    public String fromHeadImg;  //发送者头像，可选
    public String fromNickName; //发送者昵称，可选

    public BuildCardEntity() {
    }

    @Override
    public String toString() {
        return "BuildCardEntity{" +
                "from='" + from + '\'' +
                ", to='" + to + '\'' +
                ", hid='" + hid + '\'' +
                ", city='" + city + '\'' +
                ", chatType=" + chatType +
                ", userType=" + userType +
                ", model='" + model + '\'' +
                ", fromHeadImg='" + fromHeadImg + '\'' +
                ", fromNickName='" + fromNickName + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Strings and ints are written in declaration order, and the Parcel constructor must read
        // the same types in the same sequence. If it did not, every later field would shift; for
        // example, model would receive the string meant for fromHeadImg.
        dest.writeString(this.from);
        dest.writeString(this.to);
        dest.writeString(this.hid);
        dest.writeString(this.city);
        dest.writeInt(this.chatType);
        dest.writeInt(this.userType);
        dest.writeString(this.model);
        dest.writeString(this.fromHeadImg);
        dest.writeString(this.fromNickName);
    }

    protected BuildCardEntity(Parcel in) {
        this.from = in.readString();
        this.to = in.readString();
        this.hid = in.readString();
        this.city = in.readString();
        this.chatType = in.readInt();
        this.userType = in.readInt();
        this.model = in.readString();
        this.fromHeadImg = in.readString();
        this.fromNickName = in.readString();
    }

    /**
     * Android finds this field by the exact name CREATOR and uses it to rebuild single instances
     * and arrays from a Parcel.
     */
    public static final Parcelable.Creator<BuildCardEntity> CREATOR = new Parcelable.Creator<BuildCardEntity>() {
        @Override
        public BuildCardEntity createFromParcel(Parcel source) {
            return new BuildCardEntity(source);
        }

        @Override
        public BuildCardEntity[] newArray(int size) {
            return new BuildCardEntity[size];
        }
    };
}
