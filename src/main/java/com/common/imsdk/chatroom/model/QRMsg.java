/*
 * Parcelable holder for a group chat's QR code icon and label, so it can be passed between Android
 * components. It writes and reads its two strings in the same order.
 */
package com.common.imsdk.chatroom.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * desc 群聊二维码实体类
 */

public class QRMsg implements Parcelable {
    public String icon;
    public String iconLabel;


    @Override
    public String toString() {
        return "QRMsg{" +
                "icon='" + icon + '\'' +
                ", iconLabel='" + iconLabel + '\'' +
                '}';
    }

    /**
     * No-argument constructor for building an instance directly and then filling the public
     * fields.
     */
    public QRMsg() {
    }

    /**
     * Returns 0 because the parcel holds only strings and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order, icon and then iconLabel, must match the read order in the Parcel
     * constructor, or the two values come back swapped.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.icon);
        dest.writeString(this.iconLabel);
    }

    protected QRMsg(Parcel in) {
        this.icon = in.readString();
        this.iconLabel = in.readString();
    }

    /**
     * CREATOR is the static field Android looks up to rebuild QRMsg instances from a Parcel;
     * newArray just allocates an array of the requested size with every slot null.
     */
    public static final Creator<QRMsg> CREATOR = new Creator<QRMsg>() {
        @Override
        public QRMsg createFromParcel(Parcel source) {
            return new QRMsg(source);
        }

        @Override
        public QRMsg[] newArray(int size) {
            return new QRMsg[size];
        }
    };
}
