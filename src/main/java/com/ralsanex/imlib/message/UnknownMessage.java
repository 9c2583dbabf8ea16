/*
 * Fallback message content with a tag and a content string. Only content goes through JSON, under
 * "content". The tag is set by create and carried by the Parcel, where tag and then content follow
 * the base fields.
 */
package com.ralsanex.imlib.message;

import android.os.Parcel;

import com.ralsanex.imlib.core.MessageType;
import com.ralsanex.imlib.model.MessageContent;
import com.ralsanex.imlib.util.ParcelUtils;

/**
 * 未知消息
 */

@MessageType(value = "LJ:UnknownMsg")
public class UnknownMessage extends MessageContent {
    private String tag;
    private String content;

    public static UnknownMessage create(String tag, String content) {
        UnknownMessage message = new UnknownMessage();
        message.setTag(tag);
        message.setContent(content);
        return message;
    }

    @Override
    public void decode(com.alibaba.fastjson.JSONObject jsonObj) {
        // A missing key leaves content as it was, which is null for an instance built from bytes.
        if (jsonObj.containsKey("content")) {
            setContent(jsonObj.getString("content"));
        }

    }

    @Override
    public void encode(com.alibaba.fastjson.JSONObject jsonObj, boolean isEncodeLocalExtra) {
        // The tag is not written here, so an instance rebuilt from these bytes has a null tag.
        jsonObj.put("content", getContent());
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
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
        ParcelUtils.writeString(out, getTag());
        ParcelUtils.writeString(out, getContent());
    }

    public static final Creator<UnknownMessage> CREATOR = new Creator<UnknownMessage>() {
        @Override
        public UnknownMessage createFromParcel(Parcel in) {
            return new UnknownMessage(in);
        }

        @Override
        public UnknownMessage[] newArray(int size) {
            return new UnknownMessage[size];
        }
    };

    /**
     * Being protected, code outside this package that is not a subclass gets instances through
     * create or the Parcel constructor.
     */
    protected UnknownMessage() {
    }

    public UnknownMessage(Parcel in) {
        super(in);
        // Reads tag, then content, mirroring writeToParcel. Changing the order on only one side
        // would swap the two values.
        setTag(ParcelUtils.readString(in));
        setContent(ParcelUtils.readString(in));
    }
}
