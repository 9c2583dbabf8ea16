/*
 * Reports the outcome of sending one message, a message id and an int status code, passed between
 * Android components as a Parcelable. writeToParcel puts msgId first and the status second, and
 * the Parcel constructor, reached via CREATOR, reads them back in that order. The no-argument
 * constructor leaves msgId null and the status 0.
 */
package com.ralratra.chat.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MsgSendResultEntity implements Parcelable {

    /**
     * 消息id
     */
    public String msgId;
    /**
     * 消息发送结果
     */
    public int eimMsgStatus;

    public MsgSendResultEntity() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.msgId);
        dest.writeInt(this.eimMsgStatus);
    }

    protected MsgSendResultEntity(Parcel in) {
        this.msgId = in.readString();
        this.eimMsgStatus = in.readInt();
    }

    public static final Parcelable.Creator<MsgSendResultEntity> CREATOR = new Parcelable.Creator<MsgSendResultEntity>() {
        @Override
        public MsgSendResultEntity createFromParcel(Parcel source) {
            return new MsgSendResultEntity(source);
        }

        @Override
        public MsgSendResultEntity[] newArray(int size) {
            return new MsgSendResultEntity[size];
        }
    };
}
