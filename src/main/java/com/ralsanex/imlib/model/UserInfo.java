/*
 * Passes user data between Android components. writeToParcel and the Parcel constructor move the
 * three strings in one fixed order, and CREATOR lets Parcel.readParcelable rebuild the object from
 * them.
 */
package com.ralsanex.imlib.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 消息中携带的用户信息：id、昵称、头像
 */
public class UserInfo implements Parcelable {
    private String id;
    private String name;
    private String portrait;

    public UserInfo(String id, String name, String portrait) {
        this.id = id;
        this.name = name;
        this.portrait = portrait;
    }

    public String getId() {
        return id;
    }

    /**
     * Returns the same id field as getId.
     */
    public String getUserId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPortrait() {
        return portrait;
    }

    /**
     * Returns the same portrait string as getPortrait.
     */
    public String getPortraitUri() {
        return portrait;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order id, name, portrait must match the Parcel constructor's reads, or the fields
        // come back in the wrong slots.
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(portrait);
    }

    protected UserInfo(Parcel in) {
        id = in.readString();
        name = in.readString();
        portrait = in.readString();
    }

    /**
     * Parcel looks up this static field by name when it rebuilds a UserInfo, so it must stay
     * public and keep the name CREATOR.
     */
    public static final Creator<UserInfo> CREATOR = new Creator<UserInfo>() {
        @Override
        public UserInfo createFromParcel(Parcel source) {
            return new UserInfo(source);
        }

        @Override
        public UserInfo[] newArray(int size) {
            return new UserInfo[size];
        }
    };
}
