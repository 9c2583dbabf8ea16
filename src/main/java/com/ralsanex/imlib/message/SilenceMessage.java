/*
 * Message content holding one string, stored as "content" in JSON and appended after the base
 * fields in the Parcel. The Parcel write and read keep the same field order.
 */
package com.ralsanex.imlib.message;

import android.os.Parcel;

import com.ralsanex.imlib.core.MessageType;
import com.ralsanex.imlib.model.MessageContent;
import com.ralsanex.imlib.util.ParcelUtils;

/**
 * 所有人禁言消息
 */

@MessageType(value = "LJ:SilMsg", isCount = false)
public class SilenceMessage extends MessageContent {
    private String content;

    @Override
    public void decode(com.alibaba.fastjson.JSONObject jsonObj) {
        // Overwrites content even when the key is absent, because getString then yields null.
        content = jsonObj.getString("content");
    }

    @Override
    public void encode(com.alibaba.fastjson.JSONObject jsonObj, boolean isEncodeLocalExtra) {
        jsonObj.put("content", content);
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        // Written after the base fields, in the same position where the Parcel constructor reads
        // it back, so both sides must stay in step.
        ParcelUtils.writeString(out, getContent());
    }

    public static final Creator<SilenceMessage> CREATOR = new Creator<SilenceMessage>() {
        @Override
        public SilenceMessage createFromParcel(Parcel in) {
            return new SilenceMessage(in);
        }

        @Override
        public SilenceMessage[] newArray(int size) {
            return new SilenceMessage[size];
        }
    };

    public SilenceMessage(byte[] data) {
        super(data);
    }

    public SilenceMessage(Parcel in) {
        super(in);
        setContent(ParcelUtils.readString(in));
    }

    public SilenceMessage() {
    }
}
