/*
 * Describes a house card sent in chat: sender and receiver ids, hid, city, chat and user type,
 * optional sender avatar and nickname, model, houseSeq and hxHouseVrId. It shares most fields with
 * BuildCardEntity but declares and parcels them in its own order, so the two parcel layouts are
 * not interchangeable. Callers fill the public fields after the no-argument constructor, and
 * CREATOR rebuilds copies from a Parcel.
 */
package com.ralratra.chat.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class HouseCardEntity implements Parcelable {

    public String from;
    public String to;
    public String hid;
    public String city;
    public int chatType;    //1，单聊 2，群聊
    public int userType;    //用户类型：0.匿名; 1.租房; 2.合租; 3.经纪人
    public String fromHeadImg;  //发送者头像，可选
    public String fromNickName; //发送者昵称，可选
    public String model;
    public String houseSeq;
    public String hxHouseVrId;

    public HouseCardEntity() {
    }

    @Override
    public String toString() {
        return "HouseCardEntity{" +
                "from='" + from + '\'' +
                ", to='" + to + '\'' +
                ", hid='" + hid + '\'' +
                ", city='" + city + '\'' +
                ", chatType=" + chatType +
                ", userType=" + userType +
                ", fromHeadImg='" + fromHeadImg + '\'' +
                ", fromNickName='" + fromNickName + '\'' +
                ", model='" + model + '\'' +
                ", houseSeq='" + houseSeq + '\'' +
                ", hxHouseVrId='" + hxHouseVrId + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Nine strings and two ints are written, with the two ints in fifth and sixth place right
        // after city. The Parcel constructor reads them back in exactly this sequence, so a new
        // field must be added at the same position in both.
        dest.writeString(this.from);
        dest.writeString(this.to);
        dest.writeString(this.hid);
        dest.writeString(this.city);
        dest.writeInt(this.chatType);
        dest.writeInt(this.userType);
        dest.writeString(this.fromHeadImg);
        dest.writeString(this.fromNickName);
        dest.writeString(this.model);
        dest.writeString(this.houseSeq);
        dest.writeString(this.hxHouseVrId);
    }

    protected HouseCardEntity(Parcel in) {
        this.from = in.readString();
        this.to = in.readString();
        this.hid = in.readString();
        this.city = in.readString();
        this.chatType = in.readInt();
        this.userType = in.readInt();
        this.fromHeadImg = in.readString();
        this.fromNickName = in.readString();
        this.model = in.readString();
        this.houseSeq = in.readString();
        this.hxHouseVrId = in.readString();
    }

    /**
     * Android looks up this exact name to unparcel the type. newArray only allocates the array and
     * leaves each slot null.
     */
    public static final Parcelable.Creator<HouseCardEntity> CREATOR = new Parcelable.Creator<HouseCardEntity>() {
        @Override
        public HouseCardEntity createFromParcel(Parcel source) {
            return new HouseCardEntity(source);
        }

        @Override
        public HouseCardEntity[] newArray(int size) {
            return new HouseCardEntity[size];
        }
    };
}
