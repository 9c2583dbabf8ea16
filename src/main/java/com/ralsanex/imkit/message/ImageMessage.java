/*
 * Holds an image message's remote URI, thumbnail URI, width and height, and moves them in and out
 * of JSON and Android Parcels. encodeSubclassFields and decode cover only these four fields; the
 * superclass handles everything else. writeToParcel first lets the superclass write its own data,
 * then appends thumbUri, imageUri, width, height and the local URL. The Parcel constructor must
 * read these back in exactly that order.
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
 * Tags the class with its type string and the handler class used for it.
 */
@MessageType(value = "LJ:ImgMsg", messageHandler = ImageMessageHandler.class)
public class ImageMessage extends LocalFileMessageContent {

    private String imageUri;
    private String thumbUri;
    private float width;
    private float height;


    public ImageMessage() {
    }

    public ImageMessage(byte[] data) {
        super(data);
    }

    /**
     * Writes the four fields under the keys that decode reads, including "thumUri" for the
     * thumbnail, so renaming a key on one side breaks round-trips. A JSONException is logged
     * rather than thrown, which can leave the object partly filled.
     */
    @Override
    public void encodeSubclassFields(JSONObject json) {
        try {
            json.put("imageUri", getImageUri());
            json.put("thumUri", getThumbUri());
            json.put("width", getWidth());
            json.put("height", getHeight());
        } catch (JSONException e) {
            ImLog.error("ImageMessage", "JSONException " + e.getMessage());
        }
    }

    @Override
    public void decode(JSONObject jsonObj) {
        // Every key is optional, and a missing key leaves the field as it was. On a fresh object
        // with no "width" key, width stays 0.
        try {
            if (jsonObj.containsKey("imageUri")) {
                setImageUri(jsonObj.getString("imageUri"));
            }

            if (jsonObj.containsKey("thumUri")) {
                setThumbUri(jsonObj.getString("thumUri"));
            }

            if (jsonObj.containsKey("width")) {
                setWidth(jsonObj.getFloatValue("width"));
            }

            if (jsonObj.containsKey("height")) {
                setHeight(jsonObj.getFloatValue("height"));
            }
        } catch (JSONException e) {
            ImLog.error("ImageMessage", "JSONException " + e.getMessage());
        }
    }

    public float getHeight() {
        return height;
    }

    public String getImageUri() {
        return imageUri;
    }

    public String getThumbUri() {
        return thumbUri;
    }

    public float getWidth() {
        return width;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public void setImageUri(String imageUri) {
        this.imageUri = imageUri;
    }

    public void setThumbUri(String thumbUri) {
        this.thumbUri = thumbUri;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public String toString() {
        return "ImageMessage{imageUri='" + this.imageUri + '\'' + ", extra='" + this.extra + '\'' + '}';
    }

    /**
     * The superclass data is written first, and the field order here must match the Parcel
     * constructor below.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        ParcelUtils.writeString(dest, this.thumbUri);
        ParcelUtils.writeString(dest, this.imageUri);
        ParcelUtils.writeFloat(dest, this.width);
        ParcelUtils.writeFloat(dest, this.height);
        ParcelUtils.writeString(dest, this.getLocalUrl());
    }

    /**
     * Reads the fields in the same order that writeToParcel writes them: thumbnail, image, width,
     * height, then local URL.
     */
    public ImageMessage(Parcel in) {
        super(in);
        this.setThumbUri(ParcelUtils.readString(in));
        this.setImageUri(ParcelUtils.readString(in));
        this.setWidth(ParcelUtils.readFloat(in));
        this.setHeight(ParcelUtils.readFloat(in));
        this.setLocalUrl(ParcelUtils.readString(in));
    }

    public static final Parcelable.Creator<ImageMessage> CREATOR = new Parcelable.Creator<ImageMessage>() {
        @Override
        public ImageMessage createFromParcel(Parcel source) {
            return new ImageMessage(source);
        }

        @Override
        public ImageMessage[] newArray(int size) {
            return new ImageMessage[size];
        }
    };
}
