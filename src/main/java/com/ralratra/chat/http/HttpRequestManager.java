/*
 * Builds form parameters for the chat backend's HTTP endpoints and hands them to the shared
 * HttpUtil singleton, which posts them asynchronously to paths under getUrlBasic(). Most methods
 * forward the caller's ResponseCallback unchanged. The others supply their own callback that
 * either only logs or parses the reply: history messages are stored through MessageObserver and
 * delivered on the main looper, and the recent-contact list is sorted, saved and broadcast.
 * Deleting a contact triggers a fresh contact-list fetch. Shared fields such as appId, imId and
 * deviceId are read from SharedPrefenceUtil, EIMSPData and IMDeviceInfo at the moment of each
 * call.
 */
package com.ralratra.chat.http;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.ralratra.chat.EIMInit;
import com.ralratra.chat.EIMManager;
import com.ralratra.chat.R;
import com.ralratra.chat.bean.BuildCardEntity;
import com.ralratra.chat.bean.EIMLoginRequestEntity;
import com.ralratra.chat.bean.HouseCardEntity;
import com.ralratra.chat.bean.MessageEntity;
import com.ralratra.chat.bean.RelationBodyEntity;
import com.ralratra.chat.bean.RelationListEntity;
import com.ralratra.chat.business.MessageObserver;
import com.ralratra.chat.business.OnResponseListener;
import com.ralratra.chat.prefercene.SharedPrefenceUtil;
import com.ralratra.chat.utils.Constant;
import com.ralratra.chat.utils.EIMSPData;
import com.ralratra.chat.utils.IMDeviceInfo;
import com.ralsanex.socket.util.LogUtil;
import com.ralratra.chat.utils.MD5Utils;
import com.ralratra.chat.utils.RequestJsonUtils;

import okhttp3.Callback;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import static com.ralratra.chat.utils.Constant.getUrlBasic;

/**
 * @Description 网络请求集中类
 */
public class HttpRequestManager {

    /**
     * Copies the entity's fields into login() one by one, so entity itself must not be null.
     */
    public static void baseLogin(EIMLoginRequestEntity entity, ResponseCallback callback) {
        login(entity.imId, entity.appId, entity.anonymous, entity.oldUserName, entity.nickname, entity.headPic, entity.ext, callback);
    }

    /**
     * @param appId       项目分配的appId
     * @param ext         JSON对象，其中每个键值对都作为请求参数附加
     */
    public static void login(String userName, String appId, int isAnonymous, String oldUserName, String nickName, String headImg, String ext, ResponseCallback callback) {
        // The optional fields oldUserName, nickName, headImg and ext are added only when
        // non-empty, so the server sees them as absent rather than blank.
        ContentValues cv = new ContentValues();
        if (!TextUtils.isEmpty(oldUserName)) cv.put("oldUserName", oldUserName);
        cv.put("userName", userName);
        cv.put("isAnonymous", isAnonymous);
        cv.put("equipmentType", 1);//1代表安卓
        cv.put("sdkVersion", "4.1.2");
        cv.put("appId", appId);
        // Huawei devices report the fixed string HUAWEI as model; all other devices send
        // EIMInit.deviceMan.
        cv.put("model", EIMInit.isHuaWeiPhone() ? "HUAWEI" : EIMInit.deviceMan);
        cv.put("deviceId", IMDeviceInfo.getUniqueID());
        if (!TextUtils.isEmpty(nickName)) cv.put("nickName", nickName);
        if (!TextUtils.isEmpty(headImg)) cv.put("headImg", headImg);
        // Each top-level key of the ext JSON object becomes its own form field, with its value
        // flattened by optString; for example ext {"city":"sh","age":3} adds city=sh and age=3.
        // These puts run after the fixed fields, so a key such as appId inside ext replaces the
        // value set above. Malformed JSON is only printed, and the login still goes out, keeping
        // any keys added before the error.
        if (!TextUtils.isEmpty(ext)) {
            Iterator iterator;
            try {
                JSONObject jsonObject = new JSONObject(ext);
                iterator = jsonObject.keys();
                while (iterator.hasNext()) {
                    String key = (String) iterator.next();
                    cv.put(key, jsonObject.optString(key));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The callback's onSuccess receives only the data field of the server's JSON reply, as
        // split out by ResponseCallback.onResponse.
        HttpUtil.getInstance().post(EIMInit.context, getUrlBasic() + "api/v5/user/get", cv, callback);
    }

    /**
     * 文件上传
     */
    public static void upLoadFile(Context context, String uploadFile, Callback callback) {
        // Each of these guards returns without invoking the callback, so an empty path, a
        // nonexistent file or an empty EIMManager.imId gives the caller no notice at all.
        if (TextUtils.isEmpty(uploadFile)) {
            return;
        }
        File file = new File(uploadFile);
        if (!file.exists()) {
            return;
        }
        if (TextUtils.isEmpty(EIMManager.imId)) {
            return;
        }
        // One timestamp feeds both the sign computation and the timestamp field, so the two values
        // sent always agree.
        long timeStamp = System.currentTimeMillis();
        ContentValues cv = new ContentValues();
        // uploadFile holds the local path; HttpUtil.upLoadFile reads only sign, timestamp, appId
        // and imid from cv and streams the file from the path itself.
        cv.put("uploadFile", uploadFile);
        cv.put("appId", EIMManager.appId);
        cv.put("sign", MD5Utils.getToken(context.getResources().getString(R.string.key), context.getResources().getString(R.string.secret), timeStamp));
        cv.put("timestamp", timeStamp);
        cv.put("equipmentType", 1);
        cv.put("imid", EIMManager.imId);
        // The multipart filename is the last path segment; for example /sdcard/a/b.jpg gives
        // b.jpg.
        Uri uri = Uri.parse(uploadFile);
        String fileName = uri.getLastPathSegment();
        HttpUtil.getInstance().upLoadFile(uploadFile, fileName, cv, callback);
    }

    /**
     * 获取楼盘
     */
    public static void getBuildList(String imId, ResponseCallback callback) {
        // Only imId is sent; the building list reaches the caller as the raw data string in
        // callback.onSuccess.
        ContentValues cv = new ContentValues(1);
        cv.put("imId", imId);
        HttpUtil.getInstance().post(EIMInit.context, getUrlBasic() + "api/house/list/4Mem", cv, callback);
    }


    /**
     * 发送楼盘卡片
     */
    public static void sendBuildCard(BuildCardEntity buildCardEntity, ResponseCallback callback) {
        // A null entity is logged and dropped without invoking the callback.
        if (buildCardEntity == null) {
            Log.e("sendBuildCard", "发送楼盘卡片 BuildCardEntity 为 null");
            return;
        }
        ContentValues cv = new ContentValues(6);
        // appId comes from shared preferences rather than from the entity, so it is whatever value
        // was stored there last.
        cv.put("appId", SharedPrefenceUtil.getString("appId")); //项目id
        cv.put("from", buildCardEntity.from); //发送端的imId
        cv.put("to", buildCardEntity.to); //接收端的imId
        cv.put("hid", buildCardEntity.hid); //楼盘id
        cv.put("city", buildCardEntity.city); //楼盘所属城市
        cv.put("chatType", buildCardEntity.chatType);
        cv.put("userType", buildCardEntity.userType);
        cv.put("model", buildCardEntity.model);
        cv.put("equipmentType", 1);//1代表安卓
        cv.put("fromHeadImg", buildCardEntity.fromHeadImg);
        cv.put("fromNickName", buildCardEntity.fromNickName);
        HttpUtil.getInstance().post(EIMInit.context, getUrlBasic() + "api/housecard/msg/send", cv, callback);
    }


    /**
     * 发送房源卡片
     *
     * @param houseCardEntity 房源卡片Entity
     */
    public static void sendHouseCard(HouseCardEntity houseCardEntity, ResponseCallback callback) {
        // A null entity is handled as in sendBuildCard: it is logged, and the callback is not
        // called.
        if (houseCardEntity == null) {
            Log.e("sendBuildCard", "发送楼盘卡片 BuildCardEntity 为 null");
            return;
        }
        // Sends the same fields as sendBuildCard plus houseSeq and hxHouseVrId, and posts them to
        // a separate endpoint.
        ContentValues cv = new ContentValues(6);
        cv.put("appId", SharedPrefenceUtil.getString("appId")); //项目id
        cv.put("from", houseCardEntity.from); //发送端的imId
        cv.put("to", houseCardEntity.to); //接收端的imId
        cv.put("hid", houseCardEntity.hid); //楼盘id
        cv.put("city", houseCardEntity.city); //楼盘所属城市
        cv.put("chatType", houseCardEntity.chatType);
        cv.put("userType", houseCardEntity.userType);
        cv.put("model", houseCardEntity.model);
        cv.put("equipmentType", 1);//1代表安卓
        cv.put("houseSeq", houseCardEntity.houseSeq);
        cv.put("hxHouseVrId", houseCardEntity.hxHouseVrId);
        cv.put("fromHeadImg", houseCardEntity.fromHeadImg);
        cv.put("fromNickName", houseCardEntity.fromNickName);
        HttpUtil.getInstance().post(EIMInit.context, getUrlBasic() + "api/houseimgcard/msg/send", cv, callback);
    }

    /**
     * 上报推送标志
     */
    public static void reportDeviceToken(String appId, String deviceToken, ResponseCallback callback) {
        // Binds the device's unique id to a push token for the given appId; no imId is sent, so
        // this call does not depend on a logged-in user.
        ContentValues cv = new ContentValues();
        cv.put("deviceId", IMDeviceInfo.getUniqueID());
        cv.put("appId", appId);
        cv.put("deviceToken", deviceToken);
        HttpUtil.getInstance().post(EIMInit.context, getUrlBasic() + "api/v5/bind/deviceToken", cv, callback);
    }

    /**
     * 接受/设置推送
     */
    public static void enableReceivePush(int isAccept, ResponseCallback callback) {
        // isAccept is passed through unchecked; the user is identified by the uid held in
        // EIMSPData.
        ContentValues cv = new ContentValues(3);
        cv.put("appId", SharedPrefenceUtil.getString("appId"));
        cv.put("imId", EIMSPData.getUid());
        cv.put("deviceId", IMDeviceInfo.getUniqueID());
        cv.put("isAccept", isAccept);
        HttpUtil.getInstance().post(EIMInit.context, getUrlBasic() + "api/v5/push/set-accept", cv, callback);
    }

    /**
     * 接受推送时间区间
     */
    public static void setReceivePushAcceptTime(String startHour, String startMin, String endHour, String endMin, ResponseCallback callback) {
        // The hours and minutes are sent as the strings given, with no range or ordering check
        // here.
        ContentValues cv = new ContentValues(6);
        cv.put("appId", SharedPrefenceUtil.getString("appId"));
        cv.put("imId", EIMSPData.getUid());
        cv.put("deviceId", IMDeviceInfo.getUniqueID());
        cv.put("startHour", startHour);
        cv.put("startMin", startMin);
        cv.put("endHour", endHour);
        cv.put("endMin", endMin);
        HttpUtil.getInstance().post(EIMInit.context, getUrlBasic() + "api/v5/push/set-accept-time", cv, callback);
    }

    /**
     * 上报推送点击事件
     */
    public static void reportPushClickEvent(String msgId) {
        // Fire-and-forget: the result is only logged, and nothing is returned to the caller.
        String appId = SharedPrefenceUtil.getString("appId");
        ContentValues cv = new ContentValues();
        cv.put("msgId", msgId);
        cv.put("imId", EIMSPData.getUid());
        cv.put("appId", appId);
        cv.put("equipmentType", 1);//1代表安卓
        cv.put("model", EIMInit.isHuaWeiPhone() ? "HUAWEI" : EIMInit.deviceMan);
        // Returning false from onFailure suppresses the extra debug log that ResponseCallback
        // writes for transport errors.
        HttpUtil.getInstance().post(EIMInit.context, getUrlBasic() + "api/v5/report/push-message-clicked", cv, new ResponseCallback() {
            @Override
            public boolean onFailure(int errorCode, String errorMsg) {
                LogUtil.i("reportPushClickEvent fail errorCode:" + errorCode + " errorMsg:" + errorMsg);
                return false;
            }

            @Override
            public void onSuccess(int status, String data) {
                LogUtil.i("reportPushClickEvent success");
            }
        });
    }

    /**
     * 解除设备绑定
     */
    public static void unBindDevice() {
        // Logs out this device for the current uid and appId; the outcome is only logged, and the
        // caller is not told.
        String appId = SharedPrefenceUtil.getString("appId");
        ContentValues cv = new ContentValues(3);
        cv.put("appId", appId);
        cv.put("deviceId", IMDeviceInfo.getUniqueID());
        cv.put("imId", EIMSPData.getUid());
        HttpUtil.getInstance().post(EIMInit.context, getUrlBasic() + "api/v5/user/logout", cv, new ResponseCallback() {
            @Override
            public boolean onFailure(int errorCode, String errorMsg) {
                LogUtil.i("unBindDevice fail errorCode:" + errorCode + " errorMsg:" + errorMsg);
                return false;
            }

            @Override
            public void onSuccess(int status, String data) {
                LogUtil.i("unBindDevice success");
            }
        });
    }

    /**
     * 绑定客服
     */
    public static void bindClerk(String clerkIMid, ResponseCallback callback) {
        // The clerk's IM id is sent under the key imUserId.
        ContentValues cv = new ContentValues(1);
        cv.put("imUserId", clerkIMid);
        HttpUtil.getInstance().post(EIMInit.context, getUrlBasic() + "user/intelligent/reply/bind", cv, callback);
    }

    /**
     * 查询历史消息
     */
    public static void getHistoryMsg(String msgFrom, String msgGroup, String time, int chatType, String msgTo, int rowCounts, OnResponseListener listener) {
        ContentValues cv = new ContentValues();
        cv.put("msgFrom", msgFrom);
        // A time of "0" is sent as an empty startTime, and any other value passes through
        // unchanged.
        cv.put("startTime", "0".equals(time) ? "" : time);
        cv.put("chatType", chatType);
        cv.put("msgTo", msgTo);
        cv.put("rowCounts", rowCounts);
        // msgGroup is included only when non-empty.
        if (!TextUtils.isEmpty(msgGroup)) cv.put("msgGroup", msgGroup);
        HttpUtil.getInstance().post(EIMInit.context, getUrlBasic() + "history/message/gets", cv, new ResponseCallback() {
            @Override
            public boolean onFailure(int errorCode, String errorMsg) {
                // OkHttp delivers this on a worker thread, and when offline HttpUtil.post calls it
                // on the caller's thread; either way the listener is re-posted to the main looper.
                if (listener != null) {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            listener.failure(errorCode, errorMsg);
                        }
                    });
                }
                return false;
            }

            @Override
            public void onSuccess(int status, String data) {
                // An empty data string produces no listener call at all, neither success nor
                // failure.
                if (!TextUtils.isEmpty(data)) {
                    try {
                        JSONArray jsonArray = new JSONArray(data);
                        List<MessageEntity> messageEntities = new ArrayList<>();
                        // Each element is stored through MessageObserver.insertMsg before it is
                        // collected, so the local store is updated even when listener is null.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            MessageEntity messageEntity = new MessageEntity();
                            JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                            messageEntity.fromId = jsonObject.optString("from");
                            messageEntity.msgType = 3;
                            messageEntity.chatType = jsonObject.optInt("chatType");
                            messageEntity.groups = jsonObject.optString("group");
                            messageEntity.bodyType = jsonObject.optString("bodyType");
                            messageEntity.msgId = jsonObject.optString("msgID");
                            messageEntity.body = jsonObject.optString("body");
                            messageEntity.ext = jsonObject.optString("ext");
                            messageEntity.toId = jsonObject.optString("to");
                            messageEntity.msgId = jsonObject.optString("msgId");
                            // Integer division by 1000; for example 1700000000123 becomes
                            // 1700000000, dropping the remainder.
                            messageEntity.createTime = jsonObject.optLong("createTime") / 1000;
                            MessageObserver.getInstance().insertMsg(messageEntity, true);
                            messageEntities.add(messageEntity);
                        }
                        if (listener != null) {
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    listener.success(messageEntities);
                                }
                            });
                        }
                    } catch (JSONException e) {
                        // Messages inserted before the parse error stay inserted; the listener
                        // then receives failure code -1000 with the exception message.
                        e.printStackTrace();
                        if (listener != null) {
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    listener.failure(-1000, e.getMessage());
                                }
                            });
                        }
                    }
                }
            }
        });
    }

    /**
     * 删除消息
     */
    public static void delMsg(String msgId, ResponseCallback callback) {
        // Only msgId is sent; the result goes straight to callback.
        ContentValues cv = new ContentValues();
        cv.put("msgId", msgId);
        HttpUtil.getInstance().post(EIMInit.context, getUrlBasic() + "history/message/delete", cv, callback);
    }

    /**
     * 获取最近联系人列表
     *
     * @param version    下次获取的时候取该处返回的version
     * @param seq        下次获取的时候取该处返回的seq
     */
    public static void getRelation(String imId, long version, long seq) {
        // There is no callback parameter: results leave only by broadcast, and an empty imId
        // returns before any request is made.
        if (TextUtils.isEmpty(imId)) {
            return;
        }
        ContentValues cv = new ContentValues(3);
        cv.put("msgFrom", imId);
        // Callers pass the version and seq from the previous reply; this method's callback saves
        // them under relationVersion and relationSeq.
        cv.put("version", version);
        cv.put("seq", seq);
        cv.put("appId", SharedPrefenceUtil.getString("appId"));
        LogUtil.e("getRelation:" + getUrlBasic() + "user/xcj/relation/list====:" + cv.toString());
        HttpUtil.getInstance().post(EIMInit.context, getUrlBasic() + "user/xcj/relation/list", cv, new ResponseCallback() {
            @Override
            public boolean onFailure(int errorCode, String errorMsg) {
                LogUtil.e("getRelation: status:" + errorCode + "errorMessage:" + errorMsg);
                return false;
            }

            @Override
            @SuppressLint("WrongConstant")
            public void onSuccess(int status, String data) {
                if (data != null) {
                    try {
                        // Any exception from here on, whether in parsing, sorting or broadcasting,
                        // is caught below; nothing is saved or broadcast after the point where it
                        // occurred.
                        RelationListEntity relationListEntity = RequestJsonUtils.jsonToObject(data, RelationListEntity.class);
                        LogUtil.e("re1:" + relationListEntity.releationList.toString());
                        // Sorts newest first by parsing lastChatTime as a long and comparing o2
                        // against o1, so 200 comes before 100. A null or non-numeric lastChatTime
                        // throws, which the outer catch swallows.
                        Collections.sort(relationListEntity.releationList, (Comparator<RelationBodyEntity>) (o1, o2) -> {
                            return Long.compare(Long.parseLong(o2.getLastChatTime()),
                                    Long.parseLong(o1.getLastChatTime()));
                        });
                        LogUtil.e("re2:" + relationListEntity.releationList.toString());

                        // seq and version are saved only after a successful parse and sort, so a
                        // failed reply keeps the previous cursor.
                        SharedPrefenceUtil.putLong("relationSeq", relationListEntity.seq);
                        SharedPrefenceUtil.putLong("relationVersion", relationListEntity.version);
                        Intent intent = new Intent("com.ralratra.chat.ACTION_RECEIVE_RELATION");
                        intent.putExtra("data", relationListEntity);
                        // 让后台注册的接收者也能收到该广播
                        intent.addFlags(0x01000000);
                        // An ordered broadcast restricted to receivers that hold
                        // Constant.permission. The parsed RelationListEntity travels as the data
                        // extra, which means the class has to be Parcelable or Serializable for
                        // putExtra to accept it.
                        EIMInit.context.sendOrderedBroadcast(intent, Constant.permission);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 删除最近联系人
     */
    public static void delRelation(String id, String msgFrom, ResponseCallback responseCallback) {
        // An empty id or msgFrom returns without calling responseCallback.
        if (TextUtils.isEmpty(id) || TextUtils.isEmpty(msgFrom)) {
            return;
        }
        ContentValues cv = new ContentValues();
        cv.put("ids", id);
        cv.put("msgFrom", msgFrom);
        HttpUtil.getInstance().post(EIMInit.context, getUrlBasic() + "user/relation/delete/primarykey", cv, new ResponseCallback() {
            @Override
            public boolean onFailure(int errorCode, String msg) {
                // The caller's return value is passed back, so the caller still decides whether
                // transport errors are logged.
                if (responseCallback != null) {
                    return responseCallback.onFailure(errorCode, msg);
                }
                return false;
            }

            @Override
            public void onSuccess(int status, String data) {
                //删除成功去刷新最近联系人
                getRelation(EIMSPData.getUid(), EIMSPData.getRelationVersion(), EIMSPData.getRelationSEQ());
                if (responseCallback != null) {
                    responseCallback.onSuccess(status, data);
                }
            }
        });
    }

    /**
     * 上报消息读取状态
     */
    public static void reportMsgRead(String clientId, String peerId) {
        // Reports that messages between clientId and peerId were read; the result is only logged.
        ContentValues cv = new ContentValues(1);
        cv.put("clientId", clientId);
        cv.put("peerId", peerId);
        HttpUtil.getInstance().post(EIMInit.context, getUrlBasic() + "chat/v6/msgreaded", cv, new ResponseCallback() {
            @Override
            public boolean onFailure(int errorCode, String errorMsg) {
                LogUtil.e("onFailure:reportMsgReadFailure status:" + errorCode + "errorMessage:" + errorMsg);
                return false;
            }

            @Override
            public void onSuccess(int status, String data) {
                LogUtil.e("success:reportMsgRead" + data);
            }
        });
    }

}
