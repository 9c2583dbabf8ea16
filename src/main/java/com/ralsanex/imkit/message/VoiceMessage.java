/*
 * Voice message content holding a file URI and a duration, with the local file path kept by
 * LocalFileMessageContent. JSON encoding writes only fileUri and duration, so the local path
 * travels only through Parcel. writeToParcel writes the superclass fields, fileUri, duration, then
 * the local path, and the Parcel constructor reads them back in that order.
 */
package com.ralsanex.imkit.message;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralsanex.imkit.message.base.LocalFileMessageContent;
import com.ralsanex.imlib.core.ImLog;
import com.ralsanex.imlib.core.MessageType;
import com.ralsanex.imlib.util.ParcelUtils;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

/**
 * 语音消息
 */
@MessageType(value = "LJ:VcMsg", messageHandler = VoiceMessageBase.class)
public class VoiceMessage extends LocalFileMessageContent {

    private String fileUri;
    private int duration;

    /**
     * Private; fromDuration is the only way to build one from a duration, and it leaves fileUri
     * null.
     */
    private VoiceMessage(int duration) {
        this.duration = duration;
    }

    public VoiceMessage(byte[] data) {
        super(data);
    }

    public VoiceMessage(Parcel in) {
        super(in);
        this.fileUri = ParcelUtils.readString(in);
        this.duration = ParcelUtils.readInt(in);
        // Runs after super(in), matching writeToParcel, which writes the local path last.
        setLocalUrl(ParcelUtils.readString(in));
    }

    public String getFileUri() {
        return fileUri;
    }

    public int getDuration() {
        return duration;
    }

    @Override
    public void encodeSubclassFields(JSONObject target) {
        try {
            target.put("fileUri", fileUri);
            target.put("duration", duration);
        } catch (JSONException e) {
            ImLog.error("VoiceMessage", "JSONException " + e.getMessage());
        }
    }

    @Override
    public void decode(JSONObject data) {
        try {
            // Each key is applied only when present, so a missing duration keeps its current value
            // rather than becoming 0; a JSONException is logged, not thrown.
            if (data.containsKey("fileUri"))
                setFileUri(data.getString("fileUri"));
            if (data.containsKey("duration"))
                setDuration(data.getIntValue("duration"));
        } catch (JSONException e) {
            ImLog.error("VoiceMessage", "JSONException " + e.getMessage());
        }
    }

    /**
     * 根据录音时长构造语音消息。
     *
     * @param duration 录音时长。
     * @return 语音消息。
     */
    public static VoiceMessage fromDuration(int duration) {
        return new VoiceMessage(duration);
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setFileUri(String fileUri) {
        this.fileUri = fileUri;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        ParcelUtils.writeString(dest, fileUri);
        ParcelUtils.writeInt(dest, duration);
        ParcelUtils.writeString(dest, getLocalUrl());
    }

    /**
     * Lets Parcel rebuild VoiceMessage instances through the Parcel constructor.
     */
    public static final Parcelable.Creator<VoiceMessage> CREATOR = new Parcelable.Creator<VoiceMessage>() {

        @Override
        public VoiceMessage createFromParcel(Parcel source) {
            return new VoiceMessage(source);
        }

        @Override
        public VoiceMessage[] newArray(int size) {
            return new VoiceMessage[size];
        }
    };

}
