/*
 * Represents a shared location: latitude, longitude, a poi string, an image string and an optional
 * content string. New messages are built through create; incoming ones arrive through decode or
 * the Parcel constructor. encode writes either the content or the image, then always the
 * coordinates, and clears content afterwards. Parcels carry the coordinates, poi and image, in the
 * order that writeToParcel and the Parcel constructor share.
 */
package com.ralsanex.imkit.message;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.ralsanex.imlib.core.ImLog;
import com.ralsanex.imlib.core.MessageType;
import com.ralsanex.imlib.model.MessageContent;
import com.ralsanex.imlib.util.ParcelUtils;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

@MessageType("LJ:LBSMsg")
public class LocationMessage extends MessageContent {
    private double latitude;
    private double longitude;
    private String poi;
    private String image;
    private String content;

    /**
     * Private, so callers outside the class build new messages through create.
     */
    private LocationMessage(double latitude, double longitude, String poi, String Image) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.poi = poi;
        this.image = Image;
    }

    public LocationMessage(byte[] data) {
        super(data);
    }

    public LocationMessage(Parcel in) {
        super(in);
        this.latitude = ParcelUtils.readDouble(in);
        this.longitude = ParcelUtils.readDouble(in);
        this.poi = ParcelUtils.readString(in);
        this.image = ParcelUtils.readString(in);
    }

    public static LocationMessage create(double latitude, double longitude, String poi, String Image) {
        return new LocationMessage(latitude, longitude, poi, Image);
    }

    public double getLatitude() {
        return this.latitude;
    }

    public double getLongitude() {
        return this.longitude;
    }

    public String getPoi() {
        return this.poi;
    }

    public String getImage() {
        return this.image;
    }


    /**
     * getDoubleValue gives 0 when a coordinate key is absent, so a missing latitude becomes 0.0.
     * poi is set unconditionally and becomes null when its key is missing. content and image
     * change only when their keys are present.
     */
    public void decode(JSONObject jsonObj) {
        try {
            this.setLatitude(jsonObj.getDoubleValue("latitude"));
            this.setLongitude(jsonObj.getDoubleValue("longitude"));
            if (jsonObj.containsKey("content"))
                this.setContent(jsonObj.getString("content"));
            if (jsonObj.containsKey("image"))
                this.setImage(jsonObj.getString("image"));
            this.setPoi(jsonObj.getString("poi"));
        } catch (JSONException e) {
            ImLog.error("MessageDecode", "LocationMessage " + e.getMessage());
        }

    }

    // Sends either the content or the image, never both; the content is cleared afterwards.
    public void encode(JSONObject jsonObj, boolean isSlave) {
        try {
            if (!TextUtils.isEmpty(content)) {
                jsonObj.put("content", content);
            } else if (image != null) {
                jsonObj.put("image", image);
            }
            // The coordinates are always sent. poi is added only when it is non-empty, so a blank
            // poi leaves the key out of the JSON.
            jsonObj.put("latitude", this.latitude);
            jsonObj.put("longitude", this.longitude);
            if (!TextUtils.isEmpty(this.poi)) {
                jsonObj.put("poi", this.poi);
            }
        } catch (JSONException e) {
            ImLog.error("MessageEncode", "LocationMessage " + e.getMessage());
        }
        // This runs even after a logged exception. For example, if the first encode sends content,
        // a second encode on the same object falls back to sending the image.
        content = null;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setPoi(String poi) {
        this.poi = poi;
    }


    /**
     * Writes the coordinates, poi and image after the superclass data, in the order the Parcel
     * constructor reads them.
     */
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        ParcelUtils.writeDouble(dest, this.latitude);
        ParcelUtils.writeDouble(dest, this.longitude);
        ParcelUtils.writeString(dest, this.poi);
        ParcelUtils.writeString(dest, this.image);
    }


    public static final Parcelable.Creator<LocationMessage> CREATOR = new Parcelable.Creator<LocationMessage>() {
        public LocationMessage createFromParcel(Parcel source) {
            return new LocationMessage(source);
        }

        public LocationMessage[] newArray(int size) {
            return new LocationMessage[size];
        }
    };
}
