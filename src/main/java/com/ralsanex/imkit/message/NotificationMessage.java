/*
 * Carries an integer type code and a content string for a notification-style message. The pair
 * moves through JSON under the keys "type" and "content", and through a Parcel after the
 * superclass data. The Parcel constructor reads type before content, matching writeToParcel.
 */
package com.ralsanex.imkit.message;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralsanex.imlib.core.ImLog;
import com.ralsanex.imlib.core.MessageType;
import com.ralsanex.imlib.model.MessageContent;
import com.ralsanex.imlib.util.ParcelUtils;

import com.alibaba.fastjson.JSONException;

@MessageType("LJ:NtfMsg")
public class NotificationMessage extends MessageContent {
    private int type;
    private String content;

    public void setType(int type) {
        this.type = type;
    }

    public NotificationMessage(byte[] data) {
        super(data);
    }

    /**
     * The read order, int then string, must match writeToParcel.
     */
    public NotificationMessage(Parcel in) {
        super(in);
        this.setType(ParcelUtils.readInt(in));
        this.setContent(ParcelUtils.readString(in));
    }


    /**
     * Both fields are overwritten on every call: a missing "type" becomes 0 through getIntValue,
     * and a missing "content" becomes null.
     */
    public void decode(com.alibaba.fastjson.JSONObject jsonObj) {
        try {
            this.setType(jsonObj.getIntValue("type"));
            this.setContent(jsonObj.getString("content"));
        } catch (JSONException e) {
            ImLog.error("NotificationMessage", "JSONException " + e.getMessage());
        }
    }

    /**
     * Unlike decode, nothing here is caught, so any exception from put reaches the caller. isSlave
     * is ignored.
     */
    public void encode(com.alibaba.fastjson.JSONObject jsonObj, boolean isSlave) {
        jsonObj.put("type", this.type);
        jsonObj.put("content", this.content);
    }

    public String getContent() {
        return this.content;
    }

    public void setContent(String content) {
        this.content = content;
    }


    /**
     * Writes type, then content, after the superclass data.
     */
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        ParcelUtils.writeInt(dest, this.type);
        ParcelUtils.writeString(dest, this.content);
    }

    public static final Parcelable.Creator<NotificationMessage> CREATOR = new Parcelable.Creator<NotificationMessage>() {
        public NotificationMessage createFromParcel(Parcel source) {
            return new NotificationMessage(source);
        }

        public NotificationMessage[] newArray(int size) {
            return new NotificationMessage[size];
        }
    };
}
