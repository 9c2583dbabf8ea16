/*
 * Every request builds its fields in a LinkedHashMap, turns them into a URL-encoded form body with
 * encode, and hands body and URL to HttpRequest.postAsync. postSendVrCall keeps its own callback
 * so the response or error reaches the given listener, while the other methods share post, whose
 * callback only writes the result to the log. The three room methods differ only in the event
 * value sent to the room event URL.
 */
package com.ralsanex.szb.report;

import android.util.Log;

import com.ralsanex.szb.SdkConfig;
import com.ralsanex.szb.push.d.ConnectListener;
import com.ralsanex.szb.push.d.HttpRequest;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Posts the VR call's requests and events to the SDK's service: the call request (its answer goes
 * to the caller's listener), hang-up, room join/leave and call events (answers only logged).
 */
public class ReportManager {

    private static final String TAG = "ReportManager";

    /**
     * The eleven caller values are sent in this order, followed by userType.
     */
    public static void postSendVrCall(String userId, String mobile, String consultantUids, String vrHouseId,
                                      String hid, String city, String houseurl, String roomId,
                                      String headImg, String nickname, String vrHouseImg,
                                      final ConnectListener connectListener) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("userId", userId);
        params.put("mobile", mobile);
        params.put("consultantUids", consultantUids);
        params.put("vrHouseId", vrHouseId);
        params.put("hid", hid);
        params.put("city", city);
        params.put("houseUrl", houseurl);
        params.put("roomId", roomId);
        params.put("headImg", headImg);
        params.put("nickname", nickname);
        params.put("vrHouseImg", vrHouseImg);
        // userType comes from SdkConfig, not from the caller.
        params.put("userType", String.valueOf(SdkConfig.userType));
        HttpRequest.postAsync(SdkConfig.Urls.vrCallUrl, encode(params), new HttpRequest.HttpCallback() {
            @Override
            public void onResponse(String response) {
                // A null listener makes the request fire and forget.
                if (connectListener != null) {
                    connectListener.onResponse(response);
                }
            }

            @Override
            public void onError(int code, String errorMsg) {
                if (connectListener != null) {
                    connectListener.onError(code, errorMsg);
                }
            }
        });
    }

    /**
     * callType is sent as its decimal text.
     */
    public static void postHangUp(String userId, String callId, int callType) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("userId", userId);
        params.put("callId", callId);
        params.put("callType", String.valueOf(callType));
        post(SdkConfig.Urls.hangUpUrl, params);
    }

    public static void postJoinRoom(String userId, String roomId, String callId) {
        // join, leave and remoteLeave are the only event values these methods send.
        postRoomEvent("join", userId, roomId, callId);
    }

    public static void postLeaveRoom(String userId, String roomId, String callId) {
        postRoomEvent("leave", userId, roomId, callId);
    }

    public static void postRemoteLeaveRoom(String userId, String roomId, String callId) {
        postRoomEvent("remoteLeave", userId, roomId, callId);
    }

    /**
     * type, data and callId are passed through as given; a null is sent as an empty value.
     */
    public static void reportCallEvent(String type, String userId, String data, String callId) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("type", type);
        params.put("userId", userId);
        params.put("data", data);
        params.put("callId", callId);
        post(SdkConfig.Urls.callEventUrl, params);
    }

    /**
     * Sends event first, then the ids, all to one URL.
     */
    private static void postRoomEvent(String event, String userId, String roomId, String callId) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("event", event);
        params.put("userId", userId);
        params.put("roomId", roomId);
        params.put("callId", callId);
        post(SdkConfig.Urls.roomEventUrl, params);
    }

    private static void post(String url, Map<String, String> params) {
        HttpRequest.postAsync(url, encode(params), new HttpRequest.HttpCallback() {
            @Override
            public void onResponse(String response) {
                // The URL in each log line tells which request answered.
                Log.d(TAG, url + " -> " + response);
            }

            @Override
            public void onError(int code, String errorMsg) {
                Log.e(TAG, url + " failed " + code + " " + errorMsg);
            }
        });
    }

    /**
     * Joins the pairs as key=value with '&' in the map's insertion order, encoding both sides as
     * UTF-8 form text; a null value becomes empty, so userId "u 1" and callId null give
     * userId=u+1&callId=. An empty map yields an empty string.
     */
    static String encode(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        try {
            for (Map.Entry<String, String> e : params.entrySet()) {
                // The separator goes before every pair but the first.
                if (sb.length() > 0) {
                    sb.append('&');
                }
                sb.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(e.getValue() == null ? "" : e.getValue(), "UTF-8"));
            }
        } catch (UnsupportedEncodingException ignored) {
        }
        return sb.toString();
    }
}
