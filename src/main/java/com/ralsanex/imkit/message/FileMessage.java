/*
 * Carries a file as a chat message: its name, size, remote url and local address. The same fields
 * travel two ways, as JSON through encodeSubclassFields and decode, and through a Parcel, where
 * the constructor must read fields in the same order that writeToParcel writes them. The FileInfo
 * constructor is for a file about to be sent, so url stays null until decode or a parcel supplies
 * it.
 */
package com.ralsanex.imkit.message;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.ralsanex.imkit.file.FileInfo;
import com.ralsanex.imkit.message.base.LocalFileMessageContent;
import com.ralsanex.imlib.core.ImLog;
import com.ralsanex.imlib.core.MessageType;
import com.ralsanex.imlib.util.ParcelUtils;

/**
 * 文件消息
 */
@MessageType("LJ:FileMsg")
public class FileMessage extends LocalFileMessageContent {
    private String fileName;
    private long fileSize;
    private String url;

    /**
     * 要发送的本地文件：名称和大小取自 info，本地地址是 localUri
     */
    public FileMessage(FileInfo info, Uri localUri) {
        // The name and size are copied from info once, so later changes to info do not reach this
        // message.
        this.fileName = info.getFileName();
        this.fileSize = info.getFileSize();
        setLocalUrl(localUri.toString());
    }

    public FileMessage(byte[] data) {
        super(data);
    }

    /**
     * The read order must match writeToParcel: the superclass fields, then fileName, fileSize,
     * url, and last the local url.
     */
    public FileMessage(Parcel in) {
        super(in);
        this.fileName = ParcelUtils.readString(in);
        this.fileSize = ParcelUtils.readLong(in);
        this.url = ParcelUtils.readString(in);
        setLocalUrl(ParcelUtils.readString(in));
    }

    public String getFileName() {
        return fileName;
    }

    public long getFileSize() {
        return fileSize;
    }

    public String getUrl() {
        return url;
    }

    /**
     * The local url is not written here; only the three subclass fields go into target.
     */
    @Override
    public void encodeSubclassFields(JSONObject target) {
        try {
            target.put("fileName", fileName);
            target.put("fileSize", fileSize);
            target.put("url", url);
        } catch (JSONException e) {
            ImLog.error("FileMessage", "JSONException " + e.getMessage());
        }
    }

    /**
     * Each key is optional, and a missing key leaves its field unchanged. A "localUrl" key is also
     * accepted here, although encodeSubclassFields does not write one.
     */
    @Override
    public void decode(JSONObject data) {
        try {
            if (data.containsKey("fileName"))
                fileName = data.getString("fileName");
            if (data.containsKey("fileSize"))
                fileSize = data.getLongValue("fileSize");
            if (data.containsKey("url"))
                url = data.getString("url");
            if (data.containsKey("localUrl"))
                setLocalUrl(data.getString("localUrl"));
        } catch (JSONException e) {
            ImLog.error("FileMessage", "JSONException " + e.getMessage());
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass fields go first so the Parcel constructor can read them back through
        // super(in) before reading its own fields.
        super.writeToParcel(dest, flags);
        ParcelUtils.writeString(dest, fileName);
        ParcelUtils.writeLong(dest, fileSize);
        ParcelUtils.writeString(dest, url);
        ParcelUtils.writeString(dest, getLocalUrl());
    }

    public static final Parcelable.Creator<FileMessage> CREATOR = new Parcelable.Creator<FileMessage>() {

        @Override
        public FileMessage createFromParcel(Parcel source) {
            return new FileMessage(source);
        }

        @Override
        public FileMessage[] newArray(int size) {
            return new FileMessage[size];
        }
    };
}
