/*
 * A single enum constant INST forwards connection and messaging calls to the EIMClient singleton
 * and http calls to HttpRequestManager, adding only the configured app id and the user id stored
 * in EIMSPData. The static fields are shared by the whole process. setEIMConfig has to run before
 * logging in, since the login methods read the appId it sets and it is null until then.
 */
package com.ralratra.chat;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.ralratra.chat.bean.EIMLoginRequestEntity;
import com.ralratra.chat.bean.MessageEntity;
import com.ralratra.chat.bean.PushMessageEntity;
import com.ralratra.chat.business.OnImLoginListener;
import com.ralratra.chat.business.OnResponseListener;
import com.ralratra.chat.business.OnSendListener;
import com.ralratra.chat.http.HttpRequestManager;
import com.ralratra.chat.http.ResponseCallback;
import com.ralratra.chat.inter.IChatService;
import com.ralratra.chat.utils.EIMSPData;
import com.ralratra.chat.utils.IMDeviceInfo;

/**
 * The chat SDK's entry point: login, sending, the relation list and history over the chat
 * server's socket (EIMClient) and http api (HttpRequestManager).
 */
public enum EIMManager implements IChatService {
    INST;

    /** Messages sent on this connection; the server gives the count at login. */
    public static int msgCount;
    /**
     * Set by setEIMConfig and passed to EIMClient on each login; null until then.
     */
    public static String appId;
    /** The logged-in chat user's id. */
    public static String imId;

    private static final int HISTORY_PAGE_SIZE = 20;
    private static final String NOTIFICATION_CHANNEL = "130";

    /**
     * Kept for the notification icon in showNotifictionIcon; null until setEIMConfig runs.
     */
    private EIMConfig config;

    private EIMClient client() {
        return EIMClient.getInstance();
    }

    @Override
    public void registerLoginListener(OnImLoginListener observer) {
        client().setEIMLoginListener(observer);
    }

    @Override
    public void unregisterLoginListener(OnImLoginListener observer) {
        // Reference check against the client's current listener: clearing only when it is the same
        // object keeps a stale unregister from removing a newer listener.
        if (EIMClient.imLoginListener == observer) {
            client().setEIMLoginListener(null);
        }
    }

    @Override
    public void setEIMConfig(EIMConfig eimConfig) {
        config = eimConfig;
        appId = eimConfig.getAppId();
    }

    @Override
    public void login(String clentToken) {
        client().login(clentToken, appId);
    }

    @Override
    public void login(String clentToken, String ext) {
        client().login(clentToken, appId, 2, null, null, null, ext);
    }

    @Override
    public void login(EIMLoginRequestEntity eimRequest) {
        // Fills in only a missing app id, writing it into the caller's entity; an id already set
        // is kept.
        if (TextUtils.isEmpty(eimRequest.appId)) {
            eimRequest.appId = appId;
        }
        client().baseLogin(eimRequest);
    }

    @Override
    public void anonymousLogin(String ext) {
        // Same client login as the two-argument overload, but with the device's id from
        // IMDeviceInfo in place of the client token and the type value 1 instead of 2.
        client().login(IMDeviceInfo.getUniqueID(), appId, 1, null, null, null, ext);
    }

    @Override
    public void reConnect() {
        client().reconnect();
    }

    @Override
    public void disconnect() {
        client().disconnect();
    }

    @Override
    public boolean getLoginState() {
        return client().getLoginState();
    }

    @Override
    public void send(byte[] data, OnSendListener onSendLinstener) {
        client().sendAny(data, onSendLinstener);
    }

    @Override
    public void send(MessageEntity message) {
        client().send(message, null);
    }

    @Override
    public void send(MessageEntity message, OnSendListener onSendLinstener) {
        client().send(message, onSendLinstener);
    }

    @Override
    public void receivePushAck(String msgId) {
        client().receivePushAck(msgId);
    }

    @Override
    public void eventStatistics(String type, String text) {
        client().eventStatistics(type, text);
    }

    @Override
    public void setForeground(boolean forground) {
        client().setForeground(forground);
    }

    /** Asks for the conversations changed since the last sync; they arrive through MessageObserver. */
    public void getRelationList() {
        // User id, relation version and sequence are read from EIMSPData at call time; nothing
        // here writes them back.
        HttpRequestManager.getRelation(EIMSPData.getUid(), EIMSPData.getRelationVersion(), EIMSPData.getRelationSEQ());
    }

    /** One page of the conversation with msgTo (in msgGroup) older than time ("0": the newest). */
    public void getHistoryMsg(String time, String msgGroup, EIMProtobuf.ChatType chatType, String msgTo,
                              OnResponseListener listener) {
        // Pages hold HISTORY_PAGE_SIZE (20) messages, and the chat type goes over as its protobuf
        // number.
        HttpRequestManager.getHistoryMsg(EIMSPData.getUid(), msgGroup, time, chatType.getNumber(), msgTo,
                HISTORY_PAGE_SIZE, listener);
    }

    public void delMsg(String msgId, ResponseCallback callback) {
        HttpRequestManager.delMsg(msgId, callback);
    }

    public void delRelation(String id, ResponseCallback callback) {
        // Sends the stored user id together with the relation id, while delMsg sends only the
        // message id.
        HttpRequestManager.delRelation(id, EIMSPData.getUid(), callback);
    }

    /**
     * Shows the push in the status bar; tapping it sends ACTION_RECEIVE_NOTIFY_MSG with the push,
     * which reports the click and hands it to the app.
     */
    public void showNotifictionIcon(Context context, PushMessageEntity msg) {
        Intent intent = new Intent("com.ralratra.chat.ACTION_RECEIVE_NOTIFY_MSG");
        // Setting the package limits the broadcast to receivers in this app.
        intent.setPackage(context.getPackageName());
        intent.putExtra("data", msg);
        // The msgId hash is both request code and notification id: a repeated msgId replaces its
        // old notification, FLAG_UPDATE_CURRENT swaps in the new extras, and every push without a
        // msgId shares id 0.
        int id = msg.msgId == null ? 0 : msg.msgId.hashCode();
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, id, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // Uses the configured icon when it is non-zero, else the app icon from ApplicationInfo.
        int icon = config != null && config.getNotifyIcon() != 0 ? config.getNotifyIcon()
                : context.getApplicationInfo().icon;
        // On Android 8 and later the notification appears only if a channel with id
        // NOTIFICATION_CHANNEL exists; auto-cancel removes it once tapped.
        Notification notification = new NotificationCompat.Builder(context, NOTIFICATION_CHANNEL)
                .setSmallIcon(icon)
                .setContentTitle(msg.title)
                .setContentText(msg.content)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent)
                .build();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.notify(id, notification);
        }
    }
}
