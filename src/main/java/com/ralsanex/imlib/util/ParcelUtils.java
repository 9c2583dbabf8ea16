/*
 * Thin wrappers over Parcel so that message content classes write and read their fields through
 * one place. Each write pairs with the read of the same type.
 */
package com.ralsanex.imlib.util;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.JSONObject;
import com.ralsanex.imlib.model.UserInfo;

/**
 * 消息内容写入/读出 Parcel；读的顺序必须和写的顺序一致
 */
public class ParcelUtils {

    public static void writeString(Parcel dest, String value) {
        dest.writeString(value);
    }

    public static String readString(Parcel in) {
        return in.readString();
    }

    public static void writeInt(Parcel dest, int value) {
        dest.writeInt(value);
    }

    public static int readInt(Parcel in) {
        return in.readInt();
    }

    public static void writeLong(Parcel dest, long value) {
        dest.writeLong(value);
    }

    public static long readLong(Parcel in) {
        return in.readLong();
    }

    public static void writeFloat(Parcel dest, float value) {
        dest.writeFloat(value);
    }

    public static float readFloat(Parcel in) {
        return in.readFloat();
    }

    public static void writeDouble(Parcel dest, double value) {
        dest.writeDouble(value);
    }

    public static double readDouble(Parcel in) {
        return in.readDouble();
    }

    public static void writeUserInfo(Parcel dest, UserInfo userInfo) {
        // writeParcelable records the class name before the fields, so the reader must call
        // readParcelable at this point, not readString.
        dest.writeParcelable(userInfo, 0);
    }

    public static <T extends Parcelable> T readParcelable(Parcel in, Class<T> cls) {
        // The class's loader lets Parcel find the CREATOR; the class name written into the parcel,
        // not cls, decides what gets built.
        return in.readParcelable(cls.getClassLoader());
    }

    /**
     * JSON 以字符串写入，null 写为 null
     */
    public static void writeJson(Parcel dest, JSONObject json) {
        // Read back with readString; JsonUtils.parseObject then turns a null or empty string into
        // an empty JSONObject.
        dest.writeString(json == null ? null : json.toJSONString());
    }
}
