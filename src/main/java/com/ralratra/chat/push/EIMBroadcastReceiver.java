/*
 * Handles the SDK's in-app broadcasts, branching on the intent action and reading a Parcelable
 * payload from the "data" extra. Chat messages get a read or unread status and are stored through
 * MessageObserver, and while the app is in the background they are re-broadcast as a push entity
 * to the background action that this class also handles, which shows a notification. Push messages
 * are shown and stored once per id, notification taps are reported over HTTP and forwarded, and
 * relation, order and read-state payloads go to their MessageObserver callbacks. Any exception, a
 * missing payload included, is caught and only printed.
 */
package com.ralratra.chat.push;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.ralratra.chat.EIMInit;
import com.ralratra.chat.EIMManager;
import com.ralratra.chat.EIMProtobuf;
import com.ralratra.chat.bean.MessageEntity;
import com.ralratra.chat.bean.NotificationEntity;
import com.ralratra.chat.bean.OrderEntity;
import com.ralratra.chat.bean.PushMessageEntity;
import com.ralratra.chat.bean.ReadStateEntity;
import com.ralratra.chat.bean.RelationListEntity;
import com.ralratra.chat.business.MessageObserver;
import com.ralratra.chat.http.HttpRequestManager;
import com.ralratra.chat.utils.Constant;
import com.ralratra.chat.utils.EIMMsgStatus;
import com.ralratra.chat.utils.EIMSPData;
import com.ralsanex.socket.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public final class EIMBroadcastReceiver extends BroadcastReceiver {

    public static List<String> msgIdList = new ArrayList<>();
    /**
     * Static, so it resets only when the process restarts.
     */
    private static boolean firstLoad = false;

    @SuppressLint("WrongConstant")
    @Override
    public final void onReceive(Context context, Intent intent) {
        // All branches share this one try, so a failure in any of them drops that broadcast after
        // printing the stack trace.
        try {
            String action = intent.getAction();
            if ("com.ralratra.chat.ACTION_RECEIVE_MESSAGE".equals(action)) {
                // A missing "data" extra gives null, and the toString on the next line then throws
                // into the catch below.
                MessageEntity msg = intent.getParcelableExtra("data");
                LogUtil.i("onReceive:" + msg.toString());
                EIMProtobuf.MsgType msgType = EIMProtobuf.MsgType.forNumber(msg.msgType);
                if (EIMProtobuf.MsgType.chat.equals(msgType)) {
                    int status;
                    // Messages whose fromId equals the stored uid, that is ones the current user
                    // sent, are stored as read and all others as unread; getUid must return
                    // non-null here.
                    if (EIMSPData.getUid().equals(msg.fromId)) {
                        status = EIMMsgStatus.Read.ordinal();

                    } else {
                        status = EIMMsgStatus.unRead.ordinal();
                    }
                    msg.status = status;
                    MessageObserver.getInstance().insertMsg(msg);

                    // Only chat messages arriving while EIMInit.isForeground is false, with the
                    // foreground-notification flag on, are turned into a local notification.
                    if (!EIMInit.isForeground && Constant.IS_USE_FOREGROUND_NOTIFICATION) {
                        LogUtil.e("站内转推送！");
                        //站内转发送  后台推送
                        PushMessageEntity pushMessageEntity = new PushMessageEntity();
                        pushMessageEntity.msgId = msg.getMsgId();
                        // Voice and image bodies are replaced by fixed placeholder labels instead
                        // of the raw body text.
                        if ("voice".equals(msg.bodyType)) {
                            pushMessageEntity.content = "[语音消息]";
                        } else if ("img".equals(msg.bodyType)) {
                            pushMessageEntity.content = "[图片]";
                        } else {
                            pushMessageEntity.content = msg.getBody();
                        }


                        // msg.ext must be a JSON object string; a missing or malformed ext throws,
                        // and the catch skips the notification although the message was already
                        // stored above.
                        JSONObject ext = new JSONObject(msg.ext);
                        ext.put("fromId", msg.fromId);
                        String fromUserNickName = ext.optString("fromNickName");
                        // Falls back to the sender id as title when ext has no non-empty
                        // fromNickName, e.g. ext {"fromNickName":""} with fromId "u1" gives the
                        // title "u1".
                        if (TextUtils.isEmpty(fromUserNickName)) {
                            fromUserNickName = msg.fromId;
                        }
                        pushMessageEntity.title = fromUserNickName;
                        pushMessageEntity.ext = ext.toString();
                        pushMessageEntity.passThrough = "3";
                        pushMessageEntity.pushMsgType = EIMProtobuf.PushMsgType.chatPush.getNumber();
                        Intent broadcastIntent = new Intent();
                        broadcastIntent.setAction("com.ralratra.chat.ACTION_RECEIVE_BACKGROUND_MSG");
                        broadcastIntent.putExtra("data", pushMessageEntity);
                        broadcastIntent.addFlags(16777216);
                        // Sent as an ordered broadcast limited to Constant.permission; the
                        // ACTION_RECEIVE_BACKGROUND_MSG branch below receives it and shows the
                        // notification.
                        EIMInit.context.sendOrderedBroadcast(broadcastIntent, Constant.permission);
                    }

                    firstLoad = true;

                } else {
                    //关系变更
                    MessageObserver.getInstance().notificationRelation(msg);
                    // For a service relation sync the full relation list is also fetched again
                    // after observers are notified.
                    if (EIMProtobuf.MsgType.serviceRelationSync.equals(msgType)) {
                        EIMManager.INST.getRelationList();
                    }

                }
            } else if ("com.ralratra.chat.ACTION_RECEIVE_PUSH_MESSAGE".equals(action)) {
                PushMessageEntity msg = intent.getParcelableExtra("data");
                String msgId = msg.msgId;
                // A push whose id MessageObserver already holds is ignored entirely, neither shown
                // nor stored again.
                boolean isHas = MessageObserver.getInstance().isHasPushMsg(msgId);

                if (!isHas) {
                    // Without ext the push counts as online, and optInt also returns 0 (ONLINE)
                    // when isOffline is absent.
                    int isOffline = ONLINE;
                    if (!TextUtils.isEmpty(msg.ext)) {
                        JSONObject ext = new JSONObject(msg.ext);
                        isOffline = ext.optInt("isOffline");
                    }
                    // Needs the push-notification flag, and is skipped only for offline pushes on
                    // devices matched by EIMInit's vendor check: isOffline 1 on such a device
                    // shows nothing, while isOffline 0 shows a notification.
                    if (Constant.IS_USE_PUSH_NOTIFICATION && !(isOffline == OFFLINE && EIMInit.isXiaomiOrHuaWeiOrVivoOrMeiZuOrOppo())) {
                        //通知下拉栏的弹窗显示
                        EIMManager.INST.showNotifictionIcon(context, msg);
                    }

                    //先处理通知栏的显示，再插入数据库
                    MessageObserver.getInstance().insertPushMsg(msg);

                }
            }  else if ("com.ralratra.chat.ACTION_RECEIVE_RELATION".equals(action)) {
                RelationListEntity msg = intent.getParcelableExtra("data");
                LogUtil.i("onReceiveRelation:" + msg.toString());
                MessageObserver.getInstance().notificationGetRelation(msg);

            } else if ("com.ralratra.chat.ACTION_RECEIVE_NOTIFY_MSG".equals(action)) {
                PushMessageEntity msg = intent.getParcelableExtra("data");
                //点击事件得上报
                HttpRequestManager.reportPushClickEvent(msg.msgId);
                // Wraps the tapped push in a NotificationEntity with only pushMessage set.
                NotificationEntity notificationEntity = new NotificationEntity();
                notificationEntity.pushMessage = msg;
                //通知MSG转发
                MessageObserver.getInstance().notificationMsgObserver(notificationEntity);

            } else if ("com.ralratra.chat.ACTION_RECEIVE_BACKGROUND_MSG".equals(action)) {
                PushMessageEntity msg = intent.getParcelableExtra("data");
                //通知下拉栏的弹窗显示
                EIMManager.INST.showNotifictionIcon(context, msg);
            } else if ("com.ralratra.chat.ACTION_RECEIVE_ORDER_ACTION".equals(action)) {
                OrderEntity msg = intent.getParcelableExtra("data");
                //通知订单变更
                MessageObserver.getInstance().notificationOrderMsgObserver(msg);
            } else if ("com.ralratra.chat.ACTION_READ_STATE".equals(action)) {
                ReadStateEntity msg = intent.getParcelableExtra("data");
                //通知已读状态变更
                MessageObserver.getInstance().notificationReadState(msg);
                LogUtil.e("未读状态：" + msg.toString());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Values compared with the ext's isOffline field: 0 means online, 1 offline.
     */
    private static int ONLINE = 0;
    private static int OFFLINE = 1;


}
