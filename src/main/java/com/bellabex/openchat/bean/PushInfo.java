package com.bellabex.openchat.bean;

import com.bellabex.openchat.util.JsonUtil;

/**
 * The user's push setting as the chat server answers it and UserCommonStoreTbl keeps it (JSON):
 * the quiet hours' start and end and the device token push goes to (null when push is cancelled).
 */
public class PushInfo {

    private int start_time;
    private int end_time;
    private String device_token;

    /**
     * The setting of a JSON text, or null when the text is not one.
     */
    public static PushInfo getPushInfo(String json) {
        try {
            return JsonUtil.getGson().fromJson(json, PushInfo.class);
        } catch (Exception e) {
            return null;
        }
    }

    public int getStart_time() {
        return start_time;
    }

    public void setStart_time(int start_time) {
        this.start_time = start_time;
    }

    public int getEnd_time() {
        return end_time;
    }

    public void setEnd_time(int end_time) {
        this.end_time = end_time;
    }

    public String getDevice_token() {
        return device_token;
    }

    public void setDevice_token(String device_token) {
        this.device_token = device_token;
    }
}
