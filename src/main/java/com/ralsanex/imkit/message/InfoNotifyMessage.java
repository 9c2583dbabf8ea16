/*
 * Carries a single text string, stored in message, as a notification message. The text moves
 * through JSON under the key "message" and through a Parcel after the superclass's own data.
 * Decoding, encoding and Parcel handling each touch only this one field.
 */
package com.ralsanex.imkit.message;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralsanex.imlib.core.ImLog;
import com.ralsanex.imlib.core.MessageType;
import com.ralsanex.imlib.model.MessageContent;
import com.ralsanex.imlib.util.ParcelUtils;

import com.alibaba.fastjson.JSONException;

@MessageType("LJ:InfoNtfMsg")
public class InfoNotifyMessage extends MessageContent {
    private String message;

    public InfoNotifyMessage(byte[] data) {
        super(data);
    }

    /**
     * Reads the string after the superclass data, matching the order used by writeToParcel.
     */
    public InfoNotifyMessage(Parcel in) {
        super(in);
        setMessage(ParcelUtils.readString(in));
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * If the "message" key is missing, the current text is left unchanged.
     */
    public void decode(com.alibaba.fastjson.JSONObject jsonObj) {
        try {
            if (jsonObj.containsKey("message")) {
                setMessage(jsonObj.getString("message"));
            }
        } catch (JSONException e) {
            ImLog.error("InfoNotifyMessage", "JSONException " + e.getMessage());
        }

    }

    /**
     * isSlave is ignored. The text is always written, even when it is null, and a JSONException is
     * only logged.
     */
    public void encode(com.alibaba.fastjson.JSONObject jsonObj, boolean isSlave) {
        try {
            jsonObj.put("message", getMessage());
        } catch (JSONException e) {
            ImLog.error("InfoNotifyMessage", "JSONException " + e.getMessage());
        }
    }

    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        ParcelUtils.writeString(dest, this.message);
    }

    public static final Parcelable.Creator<InfoNotifyMessage> CREATOR = new Parcelable.Creator<InfoNotifyMessage>() {
        public InfoNotifyMessage createFromParcel(Parcel source) {
            return new InfoNotifyMessage(source);
        }

        public InfoNotifyMessage[] newArray(int size) {
            return new InfoNotifyMessage[size];
        }
    };
}
