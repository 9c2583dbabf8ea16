/*
 * Mostly static helpers that sync the user's followed groups with the server into the local
 * conversation store, follow, unfollow and blacklist groups, and convert between follow records,
 * conversations, local message beans and protobuf chat payloads. Each network call fills
 * RequestParams, merges them into the AuthUtils auth map, signs that map and appends the signature
 * as "auth" before sending through OKHttpClientManager. The local-store helpers write through
 * IMContentDB and then send a broadcast whose "what" extra tells receivers what changed.
 * parseCareBean is the shared entry for group JSON, used both by the sync loop and by
 * subscribeSuccess.
 */
package com.ralsanex.socket.model;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.im.socket.LeimProtobufUtils;
import com.ralsanex.socket.bean.CareBean;
import com.ralsanex.socket.bean.ChatMsg;
import com.ralsanex.socket.bean.IMConversationBean;
import com.ralsanex.socket.bean.IMMessageBaseBean;
import com.ralsanex.socket.bean.LeimProtobuf$Chat;
import com.ralsanex.socket.db.IMContentDB;
import com.ralsanex.socket.db.IMConversation;
import com.ralsanex.socket.util.AuthUtils;
import com.ralsanex.socket.util.IMSharedPrefUtil;
import com.ralsanex.socket.util.LogUtil;
import com.ralsanex.socket.util.OKHttpClientManager;
import com.ralsanex.socket.util.RequestParams;
import com.ralsanex.socket.util.ResponseCallback;
import com.ralsanex.socket.util.StringUtil;

import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IMMessageModel {

//------------------------------------------------------ ↓↓↓↓↓↓↓↓↓ 关注的操作 ↓↓↓↓↓↓↓↓↓↓↓↓-----------------------------------------------------------------------
//================================================================ ↓↓↓↓↓↓↓↓↓↓ 关注列表 ↓↓↓↓↓↓↓↓↓↓↓↓========================================================================

    /**
     * 请求所有的关注列表
     *
     * @param context
     */
    public static void requestAttention(final Context context) {

        // Without a stored IM user id nothing is requested and no callback runs.
        final String uid = IMSharedPrefUtil.getImUserId();
        if (!TextUtils.isEmpty(uid)) {
            RequestParams requestParams = new RequestParams();
            requestParams.put("uid", uid);
            // Sends the synchroTime saved from the previous successful reply, or "0" when none has
            // been saved yet.
            requestParams.put("synchroTime", IMSharedPrefUtil.get("leju_im_synchro_time", "0"));

            // The signature covers the auth base fields plus every parameter put so far; auth is
            // added afterwards, so any parameter put after this point would not be signed.
            TreeMap<String, String> treeMap = AuthUtils.getAuthMap();
            treeMap.putAll(requestParams.getRequestParams());
            String auth = AuthUtils.getAuth(treeMap);
            requestParams.put("auth", auth);
            OKHttpClientManager.getInstance().get(context, "http://im-api.example/v2.0/group/list", requestParams, new ResponseCallback() {

                @Override
                public void onResponceFailure(int code, String msg) {
                    LogUtil.e("关注列表失败");
                }

                @Override
                public void onSuccess(int code, String msg) {
                    LogUtil.e("获取关注列表成功--" + msg);
                    if (!StringUtil.isStringEmpty(msg)) {
                        // A parse failure only prints the stack trace and leaves json null; the
                        // emptiness check below decides whether to stop.
                        JSONObject json = null;
                        try {
                            json = new JSONObject(msg);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        if (StringUtil.isJSONObjectEmpty(json))
                            return;

                        JSONArray array = json.optJSONArray("groupList");
                        // The new synchroTime is saved before the list is checked, so a reply with
                        // an empty groupList still advances the stored sync time.
                        IMSharedPrefUtil.put("leju_im_synchro_time", json.optString("synchroTime", "0"));

                        if (StringUtil.isJSONArrayEmpty(array))
                            return;

                        int length = array.length();

                        for (int i = 0; i < length; i++) {
                            JSONObject object = array.optJSONObject(i);
                            // Each group is turned back into JSON text, parsed into a CareBean and
                            // mapped to a conversation; from_id comes from clientId, which
                            // parseCareBean fills only when ext is present, and entries with an
                            // empty from_id are skipped.
                            CareBean careBean = parseCareBean(object.toString());
                            IMConversationBean conversationBean = changeCareToConversation(careBean);
                            if (TextUtils.isEmpty(conversationBean.getFrom_id()))
                                continue;

                            // Unread count is the number of stored unread messages for this
                            // conversation, e.g. three unread rows give 3; it is only saved for
                            // new conversations, since an existing one keeps its own no_read.
                            int len = IMConversation.getNoReadMessages(conversationBean.getFrom_id()).size();
                            conversationBean.setNo_read(len);

                            // Existing conversations are merged field by field rather than
                            // replaced, so fields not set below, such as content and msg_time,
                            // keep their stored values while name, phone, blacklist and chat flags
                            // follow the server.
                            IMConversationBean oldBean = IMConversation.getConversationById(conversationBean.getFrom_id());
                            if (oldBean == null) {
                                IMContentDB.getInstance().save(conversationBean);
                            } else {
                                oldBean.setFrom_name(conversationBean.getFrom_name());
                                oldBean.setPhone(conversationBean.getPhone());

                                //如果本地关系信息为空，则替换
                                if (TextUtils.isEmpty(oldBean.getExt())){
                                    // hid is copied together with ext, so a locally filled ext and
                                    // its hid are never overwritten by sync.
                                    oldBean.setExt(conversationBean.getExt());
                                    oldBean.setHid(conversationBean.getHid());
                                }

                                oldBean.setIsblacklist(conversationBean.getIsblacklist());
                                oldBean.setIsChat(conversationBean.getIsChat());
                                IMContentDB.getInstance().update(oldBean);
                            }
                        }
                        // One broadcast with what 19 follows the whole batch, and only when the
                        // reply held a non-empty group list.
                        Intent intent = new Intent("com.ralsanex.imlibrary.messageservice.RECEIVER");
                        intent.putExtra("what", 19);
                        context.sendBroadcast(intent);
                    }
                }
            });
        }
    }


    /**
     * 关注
     *
     * @param context
     * @param bean    关注的属性
     */
    public static void subscribeHouse(final Context context, CareBean bean, ResponseCallback callback) {
        // A non-empty uid other than "0" selects the request keyed by that group uid; an empty or
        // "0" uid uses the request that sends sn, name, logo and ext instead.
        if (StringUtil.isStringNotEmpty(bean.uid) && !"0".equals(bean.uid)) {
            subscribeHasLeid(context, bean, callback);
        } else {
            subscribeNoLeid(context, bean, callback);
        }
    }

    /**
     * 关注有叻的
     *
     * @param context
     * @param bean
     */
    private static void subscribeHasLeid(final Context context, CareBean bean, ResponseCallback callback) {
        // With no stored IM user id this returns without sending anything, and the callback is
        // never invoked.
        final String uid = IMSharedPrefUtil.getImUserId();
        if (!TextUtils.isEmpty(uid)) {
            RequestParams requestParams = new RequestParams();
            requestParams.put("groupUid", bean.uid);
            requestParams.put("userUid", uid);
            TreeMap<String, String> treeMap = AuthUtils.getAuthMap();
            treeMap.putAll(requestParams.getRequestParams());
            String auth = AuthUtils.getAuth(treeMap);
            requestParams.put("auth", auth);
            OKHttpClientManager.getInstance().post(context, "http://im-api.example/v2.0/group/member/set", requestParams, callback);
        }
    }

    /**
     * 关注无叻的
     *
     * @param context
     * @param bean
     */
    public static void subscribeNoLeid(final Context context, CareBean bean, final ResponseCallback callback) {
        // Same rule as above: no stored user id means no request and no callback.
        final String uid = IMSharedPrefUtil.getImUserId();
        if (!TextUtils.isEmpty(uid)) {
            RequestParams requestParams = new RequestParams();
            requestParams.put("sn", bean.sn);
            requestParams.put("userUids", uid);
            requestParams.put("groupName", bean.groupName);
            // logo is sent only when non-empty and ext only when present, serialized by Gson.
            if (StringUtil.isStringNotEmpty(bean.logo)) {
                requestParams.put("logo", bean.logo);
            }
            // type and isChat are always sent as "0".
            requestParams.put("type", "0");
            requestParams.put("isChat", "0");
            if (bean.ext != null) {
                Gson gson = new Gson();
                String json = gson.toJson(bean.ext);
                requestParams.put("ext", json);
            }
            // Signing happens after all optional fields are put, so logo and ext are covered by
            // auth.
            TreeMap<String, String> treeMap = AuthUtils.getAuthMap();
            treeMap.putAll(requestParams.getRequestParams());
            String auth = AuthUtils.getAuth(treeMap);
            requestParams.put("auth", auth);
            OKHttpClientManager.getInstance().post(context, "http://im-api.example/v2.0/group/members/set", requestParams, callback);
        }
    }

    /**
     * 取消关注
     *
     * @param context
     * @param sn
     * @param groupId
     */
    public static void deleteSubscribe(final Context context, final String sn, final String groupId, final ResponseCallback callback) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("sn", sn);
        // groupId must contain '@': the part before it is sent, e.g. "123@group/open" gives "123";
        // without '@' indexOf returns -1 and substring throws StringIndexOutOfBoundsException.
        requestParams.put("uid", "" + groupId.substring(0, groupId.indexOf("@")));
        requestParams.put("userUids", IMSharedPrefUtil.getImUserId());
        TreeMap<String, String> treeMap = AuthUtils.getAuthMap();
        treeMap.putAll(requestParams.getRequestParams());
        String auth = AuthUtils.getAuth(treeMap);
        requestParams.put("auth", auth);
        OKHttpClientManager.getInstance().post(context, "http://im-api.example/v2.0/group/members/delete", requestParams, callback);
    }

//------------------------------------------------------ ↑↑↑↑↑↑↑↑↑ 关注的操作 ↑↑↑↑↑↑↑↑↑↑↑↑-----------------------------------------------------------------------


//------------------------------------------------------ ↓↓↓↓↓↓↓↓↓ 黑名单的操作 ↓↓↓↓↓↓↓↓↓↓↓↓-----------------------------------------------------------------------

    /**
     * 拉黑或者取消移黑
     *
     * @param context
     * @param uid
     * @param rejectUid
     * @param status
     * @param callback
     */
    public static void ShieldMessage(final Context context, String uid, String rejectUid,
                                     final int status, final ResponseCallback callback) {
        // Both ids are cut at their first '@' when present, so "55@group/newhouse" and "55" send
        // the same value; a null id throws NullPointerException.
        if (uid.indexOf("@") != -1) {
            uid = uid.substring(0, uid.indexOf("@"));
        }
        if (rejectUid.indexOf("@") != -1) {
            rejectUid = rejectUid.substring(0, rejectUid.indexOf("@"));
        }
        RequestParams requestParams = new RequestParams();
        requestParams.put("uid", uid);
        requestParams.put("rejectUid", rejectUid);
        requestParams.put("blackListSwith", status + "");
        TreeMap<String, String> treeMap = AuthUtils.getAuthMap();
        treeMap.putAll(requestParams.getRequestParams());
        String auth = AuthUtils.getAuth(treeMap);
        requestParams.put("auth", auth);
        OKHttpClientManager.getInstance().post(context, "http://im-api.example/v2.0/blacklist", requestParams, callback);
    }

//------------------------------------------------------ ↑↑↑↑↑↑↑↑↑ 黑名单的操作 ↑↑↑↑↑↑↑↑↑↑↑↑-----------------------------------------------------------------------


    public static void subscribeSuccess(Context context, String data, String isRead) {
        // data is the JSON text of one group; it is parsed as in the sync loop and mapped to a
        // local message bean of type kdlj_service.
        CareBean bean = parseCareBean(data);
        IMMessageBaseBean messageBaseBean = changeCareToMessager(bean);
        messageBaseBean.isRead = isRead;
        // Only a first-time follow creates the conversation and broadcasts; if a conversation with
        // this from_id already exists, nothing is stored or sent and isRead has no effect.
        if (IMConversation.getConversationById(messageBaseBean.from_id) == null) {
            IMConversationBean conversationBean = new IMConversationBean();
            conversationBean.setFrom_id(messageBaseBean.from_id);
            conversationBean.setFrom_name(messageBaseBean.from_name);
            conversationBean.setContent(messageBaseBean.content);
            conversationBean.setMsg_time(messageBaseBean.time);
            conversationBean.setTo_name(messageBaseBean.to_name);
            conversationBean.setFrom_icon(messageBaseBean.from_icon);
            conversationBean.setMsg_type(messageBaseBean.type);
            conversationBean.setExt(messageBaseBean.ext);
            conversationBean.setIsChat(bean.isChat);
            // A new conversation always starts outside the blacklist, whatever the group JSON
            // says.
            conversationBean.setIsblacklist("0");

            // House fields are copied only when ext is present; otherwise hid, housetype, phone
            // and city stay unset.
            if (bean.ext != null) {
                conversationBean.setHid(bean.ext.hid);
                conversationBean.setHousetype(bean.ext.housetype);
                conversationBean.setPhone(bean.ext.phone);
                conversationBean.setCity(bean.ext.city);
            }
            int len = IMConversation.getNoReadMessages(messageBaseBean.from_id).size();
            conversationBean.setNo_read(len);
            conversationBean.setDb_user_id(IMSharedPrefUtil.getImUserId());
            IMContentDB.getInstance().save(conversationBean);

            // Broadcast what 24 carries the new message bean in the "data" extra, so receivers get
            // the message along with the change notice.
            Intent intent = new Intent("com.ralsanex.imlibrary.messageservice.RECEIVER");
            intent.putExtra("what", 24);
            intent.putExtra("data", messageBaseBean);
            context.sendBroadcast(intent);
        }
    }

    public static void cancelSubscribeSuccess(Context context, String masterId) {
        //删除会话列表
        IMConversationBean bean = IMConversation.getConversationById(masterId);
        if (bean != null) {
            IMContentDB.getInstance().delete(bean);
        }
        //删除聊天信息
        IMConversation.clearMessageById(masterId);

        Intent intent = new Intent("com.ralsanex.imlibrary.messageservice.RECEIVER");
        intent.putExtra("what",  19);
        context.sendBroadcast(intent);
    }

    /**
     * 把消息转化为待发送的数据
     *
     * @param bean
     * @return
     */
    public static byte[] changeSendMessage(IMMessageBaseBean bean) {
        ChatMsg chatMsg = new ChatMsg();
        chatMsg.setMsgID(bean.getMsgID());
        chatMsg.setBody(bean.getContent());
        chatMsg.setFrom(bean.getFrom_id());
        chatMsg.setTo(bean.getTo_id());
        chatMsg.setExt(bean.getExt());
        chatMsg.setCreateTime(bean.getTime());
        chatMsg.setBodyType(bean.getType());
        // msgGroup carries the same to_id as the recipient.
        chatMsg.setMsgGroup(bean.getTo_id());
        // sendState 1 maps to sendCount 0 and sendState 3 to sendCount 1; any other state leaves
        // sendCount at ChatMsg's default.
        if (bean.getSendState() == 1) {
            chatMsg.setSendCount(0);
        } else if (bean.getSendState() == 3) {
            chatMsg.setSendCount(1);
        }
        return LeimProtobufUtils.setChat(chatMsg);
    }

    public IMMessageBaseBean changeBaseBean(LeimProtobuf$Chat chat) {
        // Reverse mapping for an incoming chat: the group id becomes both from_id and user_id, a
        // new local msg_id is taken from IMConversation, and direct_type 101 matches the value
        // used for follow messages.
        IMMessageBaseBean baseBean = new IMMessageBaseBean();
        baseBean.setMsg_id(IMConversation.getMsgId(IMSharedPrefUtil.getImUserId()));
        baseBean.setFrom_id(chat.getMsgGroup());
        baseBean.setTo_id(chat.getTo());
        baseBean.setType(chat.getBodyType());
        baseBean.setContent(chat.getBody());
        baseBean.setExt(chat.getExt());
        // createTime is multiplied by 1000 into milliseconds, e.g. 12 becomes 12000; the L suffix
        // keeps the product in long so large values do not overflow int.
        baseBean.setTime(chat.getCreateTime() * 1000L);
        baseBean.setMsgID(chat.getMsgID());
        baseBean.setDb_user_id(IMSharedPrefUtil.getImUserId());
        baseBean.setUser_id(chat.getMsgGroup());
        baseBean.setDirect_type(101);
        return baseBean;
    }

    /**
     * 把关注转化为会话
     *
     * @param bean
     * @return
     */
    public static IMConversationBean changeCareToConversation(CareBean bean) {
        IMConversationBean conversationBean = new IMConversationBean();
        // When ext is present its four fields are stored both as separate columns and as one JSON
        // string in ext; with no ext all five stay unset.
        if (bean.ext != null) {
            JSONObject json = new JSONObject();
            try {
                json.put("hid", bean.ext.hid);
                json.put("city", bean.ext.city);
                json.put("phone", bean.ext.phone);
                json.put("housetype", bean.ext.housetype);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            conversationBean.setHid(bean.ext.hid);
            conversationBean.setCity(bean.ext.city);
            conversationBean.setPhone(bean.ext.phone);
            conversationBean.setHousetype(bean.ext.housetype);
            conversationBean.setExt(json.toString());
        }
        conversationBean.setDb_user_id(IMSharedPrefUtil.getImUserId());
        conversationBean.setFrom_name(bean.groupName);
        conversationBean.setFrom_icon(bean.logo);
        conversationBean.setFrom_id(bean.clientId);
        conversationBean.setIsChat(bean.isChat);
        conversationBean.setIsblacklist(bean.isblacklist);
        // Long.valueOf throws NumberFormatException when createTime is not numeric, e.g. a group
        // JSON without createTime yields "" from optString and fails here.
        conversationBean.setMsg_time(Long.valueOf(bean.createTime));
        return conversationBean;
    }

    private static IMMessageBaseBean changeCareToMessager(CareBean bean) {
        IMMessageBaseBean baseBean = new IMMessageBaseBean();
        // ext always holds serviceType "0", plus the four house fields when bean.ext is present.
        JSONObject json = new JSONObject();
        try {
            json.put("serviceType", "0");
            if (bean.ext != null) {
                json.put("hid", bean.ext.hid);
                json.put("city", bean.ext.city);
                json.put("phone", bean.ext.phone);
                json.put("housetype", bean.ext.housetype);
            }
            baseBean.setExt(json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        baseBean.db_user_id = IMSharedPrefUtil.getImUserId();
        baseBean.user_id = bean.clientId;
        baseBean.from_name = bean.groupName;
        baseBean.from_icon = bean.logo;
        baseBean.from_id = bean.clientId;
        baseBean.to_id = IMSharedPrefUtil.getImUserId();
        // time is the local clock at conversion, not the group's createTime.
        baseBean.time = System.currentTimeMillis();
        baseBean.type = "kdlj_service";
        baseBean.direct_type = 101;
        // msg_id is allocated by IMConversation for this clientId and the current user.
        baseBean.msg_id = IMConversation.getMsgId(bean.clientId, IMSharedPrefUtil.getImUserId());
        // Content is picked by hid: an empty or "0" hid selects the first text and any other hid
        // the second; without ext content stays unset unless the sn rule below applies.
        if (bean.ext != null) {
            if (!StringUtil.isStringNotEmpty(bean.ext.hid) || "0".equals(bean.ext.hid)) {
                baseBean.content = "安家助手已为您关注“" + bean.groupName + "”##感谢您的关注 我们会竭诚为您服务";
            } else {
                baseBean.content = "感谢您关注“" + bean.groupName + "”##此楼盘最新的动态和价格变动我们会及时通知您。";
            }
        }
        // This sn overrides either text, whatever ext holds.
        if ("leju_main_service".equals(bean.sn)) {
            baseBean.content = "欢迎您使用“安家App”##如果您在使用中有任何问题或建议，可以直接发消息给我们反馈哦。";
        }
        return baseBean;
    }

    /**
     * Builds uid@group/<suffix>: a non-empty housetype is the suffix, otherwise a hid that is
     * non-empty and not "0" gives newhouse, and anything else gives open, e.g. uid 12 with
     * housetype esf gives "12@group/esf", with only hid "0" gives "12@group/open".
     */
    private static String getClientID(String uid, CareBean.ExtEntity extEntity) {
        if (StringUtil.isStringNotEmpty(extEntity.housetype)) {
            return uid + "@group/" + extEntity.housetype;
        } else {
            if (StringUtil.isStringNotEmpty(extEntity.hid) && !"0".equals(extEntity.hid)) {
                return uid + "@group/newhouse";
            }
        }
        return uid + "@group/open";
    }

    /**
     * 解析对象
     *
     * @param data
     * @return
     */
    public static CareBean parseCareBean(String data) {
        // Never returns null: empty or unparsable input yields a blank CareBean, and missing keys
        // become empty strings through optString.
        CareBean bean = new CareBean();
        if (StringUtil.isStringEmpty(data))
            return bean;

        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(data);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (StringUtil.isJSONObjectEmpty(jsonObject))
            return bean;

        // userId is the current IM user, not a value from the JSON.
        String mid = IMSharedPrefUtil.getImUserId();
        bean.createTime = jsonObject.optString("createTime");
        bean.groupName = jsonObject.optString("groupName");
        bean.isChat = jsonObject.optString("isChat");
        bean.sn = jsonObject.optString("sn");
        bean.type = jsonObject.optString("type");
        bean.uid = jsonObject.optString("uid");
        bean.isblacklist = jsonObject.optString("isblacklist");
        bean.logo = jsonObject.optString("logo");
        bean.userId = mid;
        Gson gson = new Gson();
        // ext is read as text and parsed separately by Gson; a missing ext gives "", which Gson
        // turns into null, so clientId is left unset, while malformed ext throws
        // JsonSyntaxException out of this method.
        String ext = jsonObject.optString("ext");
        CareBean.ExtEntity extEntity = gson.fromJson(ext, CareBean.ExtEntity.class);
        bean.ext = extEntity;
        if (bean.ext != null) {
            bean.clientId = getClientID(jsonObject.optString("uid"), bean.ext);
        }
        return bean;
    }

}
