package com.ralsanex.platform.personalcenter.util;

import android.content.Context;

import com.google.gson.Gson;
import com.loopj.android.http.HttpUtils;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.ralsanex.common.util.DeviceInfo;
import com.ralsanex.platform.app.LejuApplication;
import com.ralsanex.platform.util.HttpRequestUtil;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The message center: the push messages the server holds for this device (the ones the push
 * service polls), kept for the process in the order received; a message already held (same id)
 * is not added again.
 */
public class MessageCenterUtil {

    private static MessageCenterUtil instance;

    private final Context context;
    private final List<Message> messages = new ArrayList<>();

    private MessageCenterUtil(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized MessageCenterUtil getInstance(Context context) {
        if (instance == null) {
            instance = new MessageCenterUtil(context);
        }
        return instance;
    }

    public List<Message> getMessage() {
        return messages;
    }

    /**
     * Asks the push server for this device's messages and adds the new ones.
     */
    public static void requestMessage() {
        final MessageCenterUtil center = getInstance(LejuApplication.getAppContext());
        RequestParams params = new RequestParams();
        params.put("uuid", DeviceInfo.getIMEI(center.context));
        params.put("appkey", "YOUR_APP_KEY");
        HttpUtils.get(HttpRequestUtil.getBaseUrl(HttpRequestUtil.FromIndex.PUSH_SERVICE) + "push/poll.json", params,
                new JsonHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        if (response == null || !response.has("entry")) {
                            return;
                        }
                        Message[] received = new Gson().fromJson(response.optString("entry"), Message[].class);
                        if (received != null) {
                            center.add(received);
                        }
                    }
                });
    }

    private synchronized void add(Message[] received) {
        for (Message message : received) {
            if (message != null && !holds(message.id)) {
                messages.add(message);
            }
        }
    }

    private boolean holds(String id) {
        for (Message message : messages) {
            if (message.id != null && message.id.equals(id)) {
                return true;
            }
        }
        return false;
    }
}
