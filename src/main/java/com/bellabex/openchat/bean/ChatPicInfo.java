package com.bellabex.openchat.bean;

import com.bellabex.openchat.util.JsonUtil;

/**
 * The body of a picture message as it is stored in the message's text: the server's file id (once
 * sent or received), the local file, the file's length and the size of its upload pieces, as JSON.
 */
public class ChatPicInfo {

    public String fileId;
    public String local;
    public int fileLength;
    public int pieceSize;

    public ChatPicInfo(String fileId, String local, int fileLength, int pieceSize) {
        this.fileId = fileId;
        this.local = local;
        this.fileLength = fileLength;
        this.pieceSize = pieceSize;
    }

    /**
     * The picture of a message text, or null when the text is no such JSON (a plain path, say).
     */
    public static ChatPicInfo getInfo(String json) {
        if (json == null || !json.trim().startsWith("{")) {
            return null;
        }
        try {
            return JsonUtil.getGson().fromJson(json, ChatPicInfo.class);
        } catch (Exception e) {
            return null;
        }
    }

    public static String getJsonStr(ChatPicInfo info) {
        return JsonUtil.getGson().toJson(info);
    }
}
