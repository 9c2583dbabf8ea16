/*
 * Base for message contents that carry a local file path as well as their own fields. encode
 * writes localUrl into the JSON only for a top-level encode, and in every case then lets the
 * subclass add its fields to the same object, so nested encodes leave the path out.
 */
package com.ralsanex.imkit.message.base;

import android.os.Parcel;

import com.ralsanex.imlib.model.MessageContent;

import com.alibaba.fastjson.JSONObject;

/**
 * 本地文件消息
 */
public abstract class LocalFileMessageContent extends MessageContent {
    private String localUrl;

    public String getLocalUrl() {
        return localUrl;
    }

    public void setLocalUrl(String localUrl) {
        this.localUrl = localUrl;
    }

    @Override
    public void encode(JSONObject jsonObj, boolean topLevel) {
        if (topLevel) {
            jsonObj.put("localUrl", getLocalUrl());
        }
        encodeSubclassFields(jsonObj);
    }

    /**
     * Called by encode after the optional localUrl entry. Subclasses write their own fields into
     * the same JSON object.
     */
    public abstract void encodeSubclassFields(JSONObject jsonObj);

    public LocalFileMessageContent(Parcel in) {
        super(in);
    }

    public LocalFileMessageContent() {
    }

    public LocalFileMessageContent(byte[] data) {
        super(data);
    }
}
