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
    private final List<OnMessageChangeListener> listeners = new ArrayList<>();

    /** The kinds of change the listeners are told of. */
    public static final int CHANGE_ADD = 0;
    public static final int CHANGE_DELETE = 1;
    public static final int CHANGE_CLEAR = 2;
    public static final int CHANGE_READ = 3;

    /**
     * Told of every change of the message list: the messages concerned, the kind of change
     * (CHANGE_*) and an addition (unused here: null).
     */
    public interface OnMessageChangeListener {
        void onMessageChange(Message[] msgArray, int changeType, String addition);
    }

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

    public synchronized void addMessageChangeListener(OnMessageChangeListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized void removeMessageChangeListener(OnMessageChangeListener listener) {
        listeners.remove(listener);
    }

    /** Removes the message at this place of the list. */
    public void delete(int index) {
        Message removed;
        synchronized (this) {
            removed = messages.remove(index);
        }
        notifyChange(new Message[] { removed }, CHANGE_DELETE);
    }

    /** Removes all messages. */
    public void clear() {
        Message[] removed;
        synchronized (this) {
            removed = messages.toArray(new Message[0]);
            messages.clear();
        }
        notifyChange(removed, CHANGE_CLEAR);
    }

    /** Marks the message (the one held with its id) as read. */
    public void readMsg(Message msg) {
        if (msg == null) {
            return;
        }
        msg.isRead = true;
        synchronized (this) {
            for (Message message : messages) {
                if (message.id != null && message.id.equals(msg.id)) {
                    message.isRead = true;
                }
            }
        }
        notifyChange(new Message[] { msg }, CHANGE_READ);
    }

    private void notifyChange(Message[] changed, int changeType) {
        OnMessageChangeListener[] current;
        synchronized (this) {
            current = listeners.toArray(new OnMessageChangeListener[0]);
        }
        for (OnMessageChangeListener listener : current) {
            listener.onMessageChange(changed, changeType, null);
        }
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

    private void add(Message[] received) {
        List<Message> added = new ArrayList<>();
        synchronized (this) {
            for (Message message : received) {
                if (message != null && !holds(message.id)) {
                    messages.add(message);
                    added.add(message);
                }
            }
        }
        notifyChange(added.toArray(new Message[0]), CHANGE_ADD);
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
