/*
 * Stores and queries chat messages and conversation rows in a local database, scoped to the
 * signed-in account returned by IMSharedPrefUtil.getImUserId(). The static methods read, count,
 * mark read or delete messages and conversations for any peer. An instance is bound to one peer
 * through userId and handles sending, resending, paging and clearing that peer's messages.
 * Outgoing messages are saved first and then handed on. Text goes to the message service by
 * broadcast, and other types go to IMUploadMessageModel; uploadSuccessListener later writes the
 * upload result back and broadcasts again. Message sendState moves from 1 (sending) to 2
 * (acknowledged) or 3 (failed).
 */
package com.ralsanex.socket.db;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.ralsanex.socket.bean.IMConversationBean;
import com.ralsanex.socket.bean.IMMessage;
import com.ralsanex.socket.bean.IMMessageBaseBean;
import com.ralsanex.socket.bean.IMMessageExtBean;
import com.ralsanex.socket.bean.IMMessageImageBody;
import com.ralsanex.socket.bean.IMMessageTextBody;
import com.ralsanex.socket.bean.IMMessageVoiceBody;
import com.ralsanex.socket.listener.IMUploadProgressListener;
import com.ralsanex.socket.listener.IMUploadSuccessListener;
import com.ralsanex.socket.model.IMUploadMessageModel;
import com.ralsanex.socket.util.IMCommon;
import com.ralsanex.socket.util.IMSharedPrefUtil;
import com.ralsanex.socket.util.LogUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * IM消息管理类
 */
public class IMConversation {
    /**
     * Peer id used by every instance query and as to_id and user_id of new messages; it stays
     * unset if the constructor got an empty id.
     */
    public String userId;
    /**
     * Context used to send broadcasts; it stays null if the constructor received null.
     */
    Context mContext;
    /**
     * Shared instance; later getInstance calls keep its first context and only swap userId.
     */
    private static IMConversation instance;
    private int limiteStart = 1;

    public IMConversation(Context context, String userId) {
        if (context != null) {
            this.mContext = context;
        }
        if (!TextUtils.isEmpty(userId)) {
            this.userId = userId;
        }
    }

    /**
     * 实例化
     *
     * @param context
     * @param userId
     * @return
     */
    public static IMConversation getInstance(Context context, String userId) {
        if (instance == null) {
            instance = new IMConversation(context, userId);
            // This runs only when the singleton is first created, so a send still in progress from
            // an earlier session never stays shown as sending.
            clearMessageStatus();// 清除发送状态但发送中的信息
        } else {
            // Reuses the existing instance for a new peer, so the context passed here is ignored.
            instance.userId = userId;
        }
        return instance;
    }

    /**
     * Returns the account's unread incoming messages across all peers, or null when no account id
     * is stored.
     */
    public static List<IMMessage> getNoReadMessages() {
        String userId = IMSharedPrefUtil.getImUserId();
        if (TextUtils.isEmpty(userId)) {
            return null;
        }
        List<IMMessage> messages = new ArrayList<>();
        // direct_type 101 and isRead '0' together select unread received messages; the same filter
        // is used by the per-peer overload and clearNoReadById.
        List<IMMessageBaseBean> datas = IMContentDB.getInstance().findAllByWhere(IMMessageBaseBean.class, "db_user_id = '" + userId + "' and isRead = '0' and direct_type = 101 ");
        for (IMMessageBaseBean b : datas) {
            messages.add(changeBaseBean(b));
        }

        return messages;
    }

    /**
     * 获取所有未读取的消息
     *
     * @param userId
     * @return
     */
    public static List<IMMessage> getNoReadMessages(String userId) {
        // 获取用户所有message

        List<IMMessage> messages = new ArrayList<IMMessage>();
        // The peer id is matched on user_id, the column that holds the other party for both sent
        // and received rows, within the current account.
        List<IMMessageBaseBean> datas = (List<IMMessageBaseBean>) IMContentDB.getInstance().findAllByWhere(IMMessageBaseBean.class, "db_user_id = '" + IMSharedPrefUtil.getImUserId() + "' and user_id = '" + escape(userId) + "' and isRead = '0' and direct_type = 101 ");

        for (IMMessageBaseBean b : datas) {
            messages.add(changeBaseBean(b));
        }
        return messages;
    }

    /**
     * 获取有未读消息的会话
     *
     * @return 返回会话集合
     */
    public static List<IMConversationBean> getConversionNoRead() {
        // Walks conversations newest first and keeps those whose peer has unread messages, writing
        // the live count into no_read on the returned objects only.
        String userId = IMSharedPrefUtil.getImUserId();
        List<IMConversationBean> conversations = new ArrayList<>();
        List<IMConversationBean> datas = IMContentDB.getInstance().findAllByWhere(IMConversationBean.class, "db_user_id = '" + userId + "'"+"AND hid NOTNULL  ORDER BY msg_time DESC");
        int count = 0;
        for (IMConversationBean item : datas) {
            // The count comes from the message table each time, not from the stored no_read
            // column, so it reflects messages saved since the row was last updated.
            count = getNoReadMessages(item.getFrom_id()).size();
            // contains relies on IMConversationBean equality to skip a repeated conversation row.
            if (count > 0 && !conversations.contains(item)) {
                item.setNo_read(count);
                conversations.add(item);
            }
        }

        return conversations;
    }

    /**
     * 获取所有的会话
     *
     * @return 返回会话集合
     */

    public static List<IMConversationBean> getConversion() {
        String userId = IMSharedPrefUtil.getImUserId();
        // Only conversations with a non-null hid are returned, newest msg_time first.
        List<IMConversationBean> conversations = IMContentDB.getInstance().findAllByWhere(IMConversationBean.class, "db_user_id = '" + userId + "' AND hid NOTNULL ORDER BY msg_time DESC");
        for (IMConversationBean item : conversations) {
            // no_read is recomputed from the message table but is not written back here.
            item.setNo_read(getNoReadMessages(item.getFrom_id()).size());
        }
        return conversations;
    }

    /**
     * 获取对应from_id的会话
     *
     * @return 返回会话
     */

    public static IMConversationBean getConversationById(String from_id) {
        // Conversations are keyed by the peer's id in from_id; when several rows match, the first
        // returned is used.
        List<IMConversationBean> b = IMContentDB.getInstance().findAllByWhere(IMConversationBean.class, "db_user_id = '" + IMSharedPrefUtil.getImUserId() + "' and from_id = '" + escape(from_id) + "'");
        if (b.size() > 0) {
            IMConversationBean r = b.get(0);
            // The first match gets its unread count filled in before being returned.
            r.setNo_read(getNoReadMessages(r.getFrom_id()).size());
            return b.get(0);
        }
        return null;
    }

    public static IMConversationBean getConversationByCity(String city) {
        // Looks up a conversation by city among rows whose housetype is 'open'; null when none
        // matches.
        List<IMConversationBean> b = IMContentDB.getInstance().findAllByWhere(IMConversationBean.class, "db_user_id = '" + IMSharedPrefUtil.getImUserId() + "' AND city = '" + escape(city) + "' AND housetype = 'open'");
        if (b.size() > 0) {
            return b.get(0);
        }
        return null;
    }
    public static IMConversationBean getConversationByHid(String hid) {
        // Returns the first conversation with the given hid for the current account, or null.
        List<IMConversationBean> b = IMContentDB.getInstance().findAllByWhere(IMConversationBean.class, "db_user_id = '" + IMSharedPrefUtil.getImUserId() + "' AND hid = '" + escape(hid) + "'");
        if (b.size() > 0) {
            return b.get(0);
        }
        return null;
    }
    /**
     * 根据msg_id获取消息
     *
     * @return 返回消息
     */

    public static IMMessageBaseBean getMessageByMsgId(String msg_id) {
        // The lookup is not limited to the current account, so the first row with this msg_id in
        // any account is returned.
        List<IMMessageBaseBean> b = IMContentDB.getInstance().findAllByWhere(IMMessageBaseBean.class, " msg_id = '" + escape(msg_id) + "'");
        if (b.size() > 0) {
            return b.get(0);
        }
        return null;
    }

    /**
     * 生成当前用户发给对方的消息id
     */
    public static String getMsgId(String toId) {
        return getMsgId(IMSharedPrefUtil.getImUserId(), toId);
    }

    /**
     * 由双方id和当前时间生成消息id
     */
    public static String getMsgId(String fromId, String toId) {
        // The id is the two user ids followed by the current millisecond count, e.g. "a1" and "b2"
        // at 1234 ms give "a1b21234"; two sends between the same pair in one millisecond produce
        // the same id.
        return fromId + toId + System.currentTimeMillis();
    }

    /**
     * 处理消息回执：最新一条标记为发送成功，其余同msgID的标记为发送失败
     *
     * @param msgID 回执对应的消息序号
     * @return 被确认的消息
     */
    public static IMMessageBaseBean handleAck(int msgID) {
        // Starts at 1 so the loop below skips the newest row, which is the one acknowledged.
        int index = 1;
        // Selects every not yet acknowledged row with this msgID, newest first; for three such
        // rows the first becomes state 2 and the other two become state 3.
        List<IMMessageBaseBean> baseBeanList = IMContentDB.getInstance().findAllByWhere(IMMessageBaseBean.class, "db_user_id = '" + IMSharedPrefUtil.getImUserId() + "' and msgID = " + msgID + " and sendState <> 2 ORDER BY time DESC");
        IMMessageBaseBean bean;
        if (baseBeanList != null && baseBeanList.size() > 0) {
            bean = baseBeanList.get(0);
            bean.setSendState(2);
            IMContentDB.getInstance().update(bean);
        } else {
            bean = null;
        }
        if (baseBeanList.size() > 1) {
            for (; index < baseBeanList.size(); index++) {
                baseBeanList.get(index).setSendState(3);
                IMContentDB.getInstance().update(baseBeanList.get(index));
            }
        }
        return bean;
    }

    /**
     * 清空消息界面消息
     *
     * @param user_id
     */
    public static void clearMessageById(String user_id) {
        //要先删除图片或音频 再删除数据库
        for (IMMessageBaseBean item : IMContentDB.getInstance().findAllByWhere(IMMessageBaseBean.class, "db_user_id = '" + IMSharedPrefUtil.getImUserId() + "' and user_id = '" + escape(user_id) + "'")) {
            // Each stored local file is removed before its row, because the path is only known
            // from the row.
            if (!TextUtils.isEmpty(item.file) && item.file != null) {
                //删除本地文件
                File file = new File(item.file.substring(7, item.file.length()));

                if (file.exists()) {
                    file.delete();
                }
            }
        }
        // After the files, every message with this peer is deleted, and then the conversation row
        // keeps existing but loses its preview text.
        IMContentDB.getInstance().deleteByWhere(IMMessageBaseBean.class, "db_user_id = '" + IMSharedPrefUtil.getImUserId() + "' and user_id = '" + escape(user_id) + "'");
        clearConversationById(user_id);
    }

    /**
     * 清空全部BaseBean未读
     */
    public static void clearAllNoRead() {
        // Loads every message of the account and rewrites only those still unread, one update per
        // row.
        for (IMMessageBaseBean m : IMContentDB.getInstance().findAllByWhere(IMMessageBaseBean.class, "db_user_id = '" + IMSharedPrefUtil.getImUserId() + "'")) {
            if ("0".equals(m.isRead)) {
                m.isRead = "1";
                IMContentDB.getInstance().update(m);
            }
        }
    }

    /**
     * 清除对应用户的未读消息
     *
     * @param user_id
     */
    public static void clearNoReadById(String user_id) {
        // Only unread received messages with this peer are selected and marked read.
        for (IMMessageBaseBean m : IMContentDB.getInstance().findAllByWhere(IMMessageBaseBean.class, "db_user_id = '" + IMSharedPrefUtil.getImUserId() + "' and user_id = '" + escape(user_id) + "' and isRead = '0' and direct_type = 101 ")) {
            m.setIsRead("1");
            IMContentDB.getInstance().update(m);
        }
        //未读数要清零
        IMConversationBean bean = getConversationById(user_id);
        if (bean != null) {
            bean.setNo_read(0);
            IMContentDB.getInstance().update(bean);
        }
    }

    /**
     * 将发送状态为正在发送的消息状态改为未发送
     */
    public static void clearMessageStatus() {
        // Turns every outgoing message stuck in sending state (1) into failed (3); this query is
        // not limited to the current account.
        List<IMMessageBaseBean> baseBeanList = IMContentDB.getInstance().findAllByWhere(IMMessageBaseBean.class, " sendState = 1 and direct_type = 100");
        if (baseBeanList != null && baseBeanList.size() > 0) {
            for (IMMessageBaseBean item : baseBeanList) {
                item.sendState = 3;
                IMContentDB.getInstance().update(item);
            }
        }
    }

    /**
     * 将消息更改为已读
     *
     * @param message
     */
    public static void changeMessageReadStatus(IMMessage message) {
        // Only fields annotated with @Expose survive the round trip, so the updated row is built
        // from those fields of the message.
        Gson gs = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
        IMMessageBaseBean mMessageBaseBean = gs.fromJson(gs.toJson(message), IMMessageBaseBean.class);
        mMessageBaseBean.setIsRead("1");
        IMContentDB.getInstance().update(mMessageBaseBean);
    }

    /**
     * 根据from_id清空会话内容
     */
    public static void clearConversationById(String from_id) {
        // Only the preview content of the first matching conversation is cleared; the row and its
        // other fields remain.
        List<IMConversationBean> b = IMContentDB.getInstance().findAllByWhere(IMConversationBean.class, "db_user_id = '" + IMSharedPrefUtil.getImUserId() + "' and from_id = '" + escape(from_id) + "'");
        if (b != null && b.size() > 0) {
            IMConversationBean imConversationBean = b.get(0);
            imConversationBean.setContent("");
            IMContentDB.getInstance().update(imConversationBean);
        }
    }

    /**
     * 清空未读消息
     */
    public static void clearConversationNoRead() {
        // getConversion reads the current counts, then every conversation is saved with no_read
        // set to 0; the messages themselves stay unread.
        List<IMConversationBean> mIMConversationBeans = getConversion();
        for (IMConversationBean bean : mIMConversationBeans) {
            bean.setNo_read(0);
            IMContentDB.getInstance().update(bean);
        }
    }

    /**
     * 删除会话数据库中的会话
     */
    public static void deleteConversationByid(String id) {
        // Only the current account's conversation with this from_id is removed.
        IMContentDB.getInstance().deleteByWhere(IMConversationBean.class, "db_user_id = '" + escape(IMSharedPrefUtil.getImUserId()) + "' and from_id = '" + escape(id) + "'");
    }

    /**
     * Doubles single quotes so the value can sit inside a quoted SQL literal, e.g. a'b becomes
     * a''b; a null value becomes the text null.
     */
    private static String escape(String value) {
        return String.valueOf(value).replace("'", "''");
    }

    /**
     * 将IMMessageBaseBean转为IMMessage
     *
     * @param bean 要转换的bean
     * @return IMMessage
     */
    public static IMMessage changeBaseBean(IMMessageBaseBean bean) {
        // Copies all matching fields from the bean to a new IMMessage by serializing to JSON and
        // parsing back with fastjson.
        IMMessage message = JSONObject.toJavaObject((JSON) JSON.parse(JSONObject.toJSONString(bean)), IMMessage.class);
        // A null type maps to a value no case matches, so the message has no body; vedio, loc and
        // file also leave the body unset.
        String type = bean.getType() == null ? "unkonw" : bean.getType();
        switch (type) {
            case "text":
                message.setBody(new IMMessageTextBody(bean.content));
                break;
            case "img":
                message.setBody(new IMMessageImageBody(bean.content));
                break;
            case "voice":
                message.setBody(new IMMessageVoiceBody(bean.getContent()));
                break;
            case "vedio":

                break;
            case "loc":

                break;

            case "file":
                break;
        }
        return message;
    }

    /**
     * 由from_id确定一条唯一会话
     *
     * @return void
     */
    public void addConversation(IMConversationBean imConversationBean) {
        // Saves a new conversation row as given, without checking for an existing one with the
        // same from_id.
        IMContentDB.getInstance().save(imConversationBean);
    }

    /**
     * 根据from_id更新会话数据库
     */
    public void updateConversation(IMConversationBean imConversationBean) {
        // Every conversation row of the current account with this from_id is updated.
        IMContentDB.getInstance().update(imConversationBean, "db_user_id = '" + escape(IMSharedPrefUtil.getImUserId()) + "' and from_id = '" + escape(imConversationBean.getFrom_id()) + "'");
    }

    /**
     * 添加消息
     *
     * @param message 会话列表项消息盒子
     * @return 被添加的消息
     */
    public IMMessage addMessage(IMMessage message, IMUploadProgressListener imUploadProgressListener) {
        // A non-zero id means the message is already stored, so it is resent instead of being
        // inserted again.
        if (message.id != 0) {
            // 表示重复发送
            if ("text".equals(message.getType())) {
                // 现在就一个文本内容
                resendMessage(message);
            } else if ("img".equals(message.getType()) || "voice".equals(message.getType())) {
                IMMessageBaseBean bean;
                //判断是否上传失败的消息
                if (!TextUtils.isEmpty(message.content) && message.content.startsWith("http")) {
                    // Content starting with http means the file already uploaded, so only the send
                    // step is repeated.
                    resendMessage(message);
                } else {
                    // Otherwise the upload itself is retried and uploadSuccessListener continues
                    // the send when it finishes.
                    bean = JSONObject.toJavaObject((JSON) JSON.parse(JSON.toJSONString(message)), IMMessageBaseBean.class);
                    IMUploadMessageModel.sendFileMessage(message.getBody(), bean, imUploadProgressListener, uploadSuccessListener);
                }
            }
        } else {
            // 添加消息信息体
            // 表示第一次发送
            IMMessageBaseBean baseBean = JSONObject.toJavaObject((JSON) JSON.parse(JSONObject.toJSONString(message)), IMMessageBaseBean.class);
            // For a new outgoing message the current account is both sender and owner, and the
            // peer is both recipient and the conversation key.
            baseBean.from_id = IMSharedPrefUtil.getImUserId();
            baseBean.to_id = userId;
            baseBean.db_user_id = IMSharedPrefUtil.getImUserId();
            baseBean.user_id = userId;
            baseBean.ext = message.getExt();
            baseBean.source_s = "android";
            baseBean.time = System.currentTimeMillis();
            // msgID comes from the shared counter IMCommon.MSGID; handleAck later matches
            // acknowledgements on this value.
            baseBean.msgID = ++IMCommon.MSGID;
            // Fills content, file and ext from the typed body before anything is stored.
            IMMessageBaseBean perfectBean = perfectBaseMessage(message, baseBean);
            //更新会话表
            value:
            {
                //根据to_id取出对应的Conversion 更新
                //最新的一条消息先取出类型更新

                IMConversationBean conversationBean = getConversationById(perfectBean.to_id);

                // The peer's existing conversation gets this message as its preview and time;
                // otherwise a new conversation row is created with the peer as from_id.
                if (conversationBean != null) {
                    conversationBean.setContent(perfectBean.content);
                    conversationBean.setMsg_time(perfectBean.time);
                    conversationBean.setMsg_type(perfectBean.type);
                    conversationBean.setExt(perfectBean.ext);
                    // The unread count is recounted from the message table, which this new
                    // outgoing message does not add to.
                    conversationBean.setNo_read(getNoReadMessages(perfectBean.to_id).size());
                    IMContentDB.getInstance().update(conversationBean);
                } else {
                    IMConversationBean entity = new IMConversationBean();
                    entity.setFrom_id(perfectBean.to_id);
                    entity.setContent(perfectBean.content);
                    entity.setMsg_time(perfectBean.time);
                    entity.setTo_name(perfectBean.to_name);
                    entity.setFrom_icon(perfectBean.to_icon);
                    entity.setExt(perfectBean.ext);
                    entity.setMsg_type(perfectBean.type);
                    entity.setNo_read(getNoReadMessages(perfectBean.to_id).size());
                    entity.setDb_user_id(IMSharedPrefUtil.getImUserId());
                    IMContentDB.getInstance().save(entity);
                }
                //保存消息并发送
            }

            // The message is saved after the conversation update and then read back by msg_id, so
            // the broadcast and the returned message carry the stored row.
            IMContentDB.getInstance().save(perfectBean);
            IMMessageBaseBean temp = getMessageByMsgId(perfectBean.msg_id);
            // Text is handed straight to the message service with what 1; every other type first
            // goes through the file upload.
            if ("text".equals(message.getType())) {
                //发送文字消息
                Intent intent = new Intent("com.ralsanex.imlibrary.messageservice.RECEIVER");
                intent.putExtra("what", 1);
                intent.putExtra("data", temp);
                mContext.sendBroadcast(intent);
            } else {
                IMUploadMessageModel.sendFileMessage(message.getBody(), temp, imUploadProgressListener, uploadSuccessListener);
            }
            // The caller gets the stored row converted back to an IMMessage, not the object it
            // passed in.
            message = changeBaseBean(temp);
        }
        return message;
    }

    /**
     * 发送文件成功监听
     */

    private IMUploadSuccessListener uploadSuccessListener = new IMUploadSuccessListener() {
        @Override
        public void messageUploadFail(IMMessageBaseBean imMessageBaseBean) {
            // A failed upload marks the message failed (3) and tells the chat screen with an
            // ordered broadcast, what 201.
            imMessageBaseBean.sendState = 3;
            IMContentDB.getInstance().update(imMessageBaseBean);
            IMMessage m = changeBaseBean(imMessageBaseBean);
            Intent intent = new Intent("com.ralsanex.imlibrary.chat.RECEIVER");
            intent.putExtra("data", m);
            intent.putExtra("what", 201);
            mContext.sendOrderedBroadcast(intent, null);
        }

        @Override
        public void messageUploadFileSuccess(IMMessageBaseBean result, String url) {
            // The row is re-read first so a message deleted during the upload is not sent; only
            // then is the uploaded url stored as content and sent with what 1.
            IMMessageBaseBean bbn = getMessageByMsgId(result.msg_id);
            if (bbn != null) {
                result.setContent(url);
                IMContentDB.getInstance().update(result);
                Intent intent = new Intent("com.ralsanex.imlibrary.messageservice.RECEIVER");
                intent.putExtra("what", 1);
                intent.putExtra("data", result);
                mContext.sendBroadcast(intent);
            }
        }
    };

    /**
     * 添加消息
     *
     * @param message 会话列表项消息盒子
     * @return 被添加的消息
     */
    public IMMessage addMessage(IMMessage message) {
        // Adds a message without upload progress reporting.
        return addMessage(message, null);
    }

    /**
     * 完善消息基本信息
     */
    private IMMessageBaseBean perfectBaseMessage(IMMessage message, IMMessageBaseBean mMessageBaseBean) {
        Gson gson = new GsonBuilder().create();
        // Each case casts the body to the class matching the type, so a body of another class
        // makes the cast throw.
        switch (message.getType()) {
            case "text": {
                IMMessageTextBody body = (IMMessageTextBody) message.getBody();
                mMessageBaseBean.content = body.content;
                break;
            }
            case "img": {
                IMMessageImageBody body = (IMMessageImageBody) message.getBody();
                mMessageBaseBean.content = body.file;
                mMessageBaseBean.file = body.file;
                break;
            }

            case "voice": {
                IMMessageVoiceBody body = (IMMessageVoiceBody) message.getBody();
                IMMessageExtBean extBean = new IMMessageExtBean();
                mMessageBaseBean.content = body.file;
                mMessageBaseBean.file = body.file;
                extBean.voice_length = body.length;
                // For voice, ext is replaced by a JSON object holding only the voice length,
                // overriding any ext copied from the message.
                mMessageBaseBean.ext = gson.toJson(extBean);
                break;
            }

            case "loc":
                break;
            case "vedio":
                break;
            case "file":
                break;
            default:

                break;
        }
        return mMessageBaseBean;
    }

    /**
     * 重发消息
     *
     * @param message 要重发的消息
     */
    public void resendMessage(IMMessage message) {
        // Reloads the stored row by msg_id so the current sendState decides the action.
        IMMessageBaseBean bean = getMessageByMsgId(message.msg_id);
        // An already acknowledged message (state 2) is not sent again; the chat screen gets it
        // back with what 15.
        if (bean.getSendState() == 2) {
            Intent intent = new Intent("com.ralsanex.imlibrary.chat.RECEIVER");
            intent.putExtra("what", 15);
            intent.putExtra("data", bean);
            mContext.sendBroadcast(intent);
        } else {
            // Any other state is resent through the message service with what 1.
            Intent intent = new Intent("com.ralsanex.imlibrary.messageservice.RECEIVER");
            intent.putExtra("what", 1);
            intent.putExtra("data", bean);
            mContext.sendBroadcast(intent);
        }
    }

    /**
     * 删除消息
     *
     * @param msg_id 要删除的消息
     */
    public void deleteMessage(String msg_id) {
        //先删除本地文件
        List<IMMessageBaseBean> temp = IMContentDB.getInstance().findAllByWhere(IMMessageBaseBean.class, "msg_id = '" + escape(msg_id) + "'");
        for (IMMessageBaseBean t : temp) {
            if (!TextUtils.isEmpty(t.file) && t.file != null) {
                // As in clearMessageById, the first seven characters of the path are dropped
                // before the file is opened.
                File file = new File(t.file.substring(7, t.file.length()));
                if (file.exists()) {
                    file.delete();
                }
            }
        }
        IMContentDB.getInstance().deleteByWhere(IMMessageBaseBean.class, "msg_id = '" + escape(msg_id) + "'");
    }

    /**
     * 获取该会话的所有消息
     */
    public List<IMMessage> getAllMessages() {
        List<IMMessage> messages = new ArrayList<IMMessage>();
        // Returns all messages with this instance's peer, marking each unread one read as a side
        // effect.
        List<IMMessageBaseBean> datas = (List<IMMessageBaseBean>) IMContentDB.getInstance().findAllByWhere(IMMessageBaseBean.class, "db_user_id = '" + IMSharedPrefUtil.getImUserId() + "' and user_id = '" + escape(userId) + "'");
        //根据user_id db_user_id 获取
        for (IMMessageBaseBean b : datas) {
            if ("0".equals(b.isRead)) {
                b.isRead = "1";
                IMContentDB.getInstance().update(b);
            }
            messages.add(changeBaseBean(b));
        }
        LogUtil.e(IMSharedPrefUtil.getImUserId() + "---" + userId);
        LogUtil.e("存储信息条数：" + datas.size() + "---");
        return messages;
    }

    /**
     * 执行自定义查询sql 查分页
     * 加载id小于当前消息最小id的聊天记录
     */
    public List<IMMessage> getMessagesBySQL(long id, int startPosition) {
        // The inner query takes the startPosition newest rows with id below the given id and the
        // outer query puts them back in ascending order; with id 50 and contiguous ids, a
        // startPosition of 10 yields ids 40 to 49.
        String sql = "SELECT * FROM (SELECT * FROM IMMessageBaseBean WHERE db_user_id = '" + IMSharedPrefUtil.getImUserId() + "' and user_id = '" + escape(userId) + "' AND id < " + id + " ORDER BY id DESC LIMIT " + startPosition + ") AS TEMP ORDER BY TEMP.id";
        List<IMMessage> messages = new ArrayList<IMMessage>();
        List<IMMessageBaseBean> datas;
        if (!TextUtils.isEmpty(sql)) {
            datas = IMContentDB.getInstance().findAllBySql(IMMessageBaseBean.class, sql);
            for (IMMessageBaseBean b : datas) {
                messages.add(changeBaseBean(b));
            }
            // Loading a page marks the whole conversation read and, when a context exists, sends
            // an ordered broadcast with what 19 to the chat screen.
            clearNoRead();
            if (mContext != null) {

                Intent intent = new Intent("com.ralsanex.imlibrary.chat.RECEIVER");
                intent.putExtra("what", 19);
                mContext.sendOrderedBroadcast(intent, null);
            }

        }
        return messages;
    }

    /**
     * 按id倒序获取最新的size条消息
     *
     * @param size
     * @return
     */
    public List<IMMessage> getMessagesByLimit(int size) {
        List<IMMessage> messages = new ArrayList<IMMessage>();
        List<IMMessageBaseBean> baseBeanList;
        // Returns the size newest messages, newest first, marking unread ones read.
        baseBeanList = IMContentDB.getInstance()
                .findAllByWhere(
                        IMMessageBaseBean.class,
                        "db_user_id = '"+ IMSharedPrefUtil.getImUserId()+"' and user_id = '" + escape(userId) + "'",
                        "id DESC",
                        String.valueOf(size));
        for (IMMessageBaseBean b : baseBeanList) {
            if ("0".equals(b.isRead)) {
                b.isRead = "1";
                IMContentDB.getInstance().update(b);
            }
            messages.add(changeBaseBean(b));
        }
        return messages;
    }

    /**
     * 滑动刷新聊天记录的方法
     * page 加载第几页
     * size 每页加载多少条
     * lastId 上一次查询的第一条数据的id
     *
     * @return
     */
    public List<IMMessage> getMessagesByRefresh(int page, int lastId, int size) {
        List<IMMessage> messages = new ArrayList<IMMessage>();
        List<IMMessageBaseBean> baseBeanList;
        String where = "db_user_id = '"+IMSharedPrefUtil.getImUserId()+"' and user_id = '" + escape(userId) + "' AND id < " + lastId;
        // The offset is the count of rows matching the where filter minus page * size. For
        // example, 100 rows with page 2 and size 20 give an offset of 60 and a limit of 20.
        String limit = "((SELECT count(*) FROM IMMessageBaseBean WHERE " + where + ") - " + page * size + ")," + String.valueOf(size);
        // Rows come back in ascending id order, starting at the computed offset.
        baseBeanList = IMContentDB.getInstance().findAllByWhere(IMMessageBaseBean.class, where, "id ASC", limit);

        for (IMMessageBaseBean b : baseBeanList) {
            if ("0".equals(b.isRead)) {
                b.isRead = "1";
                IMContentDB.getInstance().update(b);
            }
            messages.add(changeBaseBean(b));
        }
        return messages;
    }

    /**
     * 获取该会话的消息数
     *
     * @return
     */
    public int getMsgCount() {
        // Counts by loading every message, so it also marks them all read.
        return getAllMessages().size();
    }

    /**
     * 获取最新的一条聊天消息
     *
     * @return
     */
    public IMMessage getLastMessage() {
        // getAllMessages runs once here and marks messages read. With no messages null is
        // returned.
        List<IMMessage> allMessages = getAllMessages();
        if (allMessages.isEmpty()) {
            return null;
        }
        // The last element of the list from getAllMessages is used as the newest message.
        IMMessageBaseBean baseBean = allMessages.get(allMessages.size() - 1);
        return changeBaseBean(baseBean);
    }

    /**
     * 将当前会话的消息全部设为已读
     */

    public void clearNoRead() {
        // Marks every unread message with this peer read, sent or received, without changing the
        // conversation's no_read column.
        for (IMMessageBaseBean m : IMContentDB.getInstance().findAllByWhere(IMMessageBaseBean.class, "db_user_id = '" + IMSharedPrefUtil.getImUserId() + "' and user_id = '" + escape(userId) + "'")) {
            if ("0".equals(m.isRead)) {
                m.isRead = "1";
                IMContentDB.getInstance().update(m);
            }
        }
    }

    /**
     * 清除未读消息
     *
     * @param from_id
     */
    public void clearNoReadMessageById(String from_id) {
        // Resets the conversation's stored counter first, then marks each unread message with the
        // peer read.
        IMConversationBean b = getConversationById(from_id);
        if (b != null) {
            b.setNo_read(0);
            IMContentDB.getInstance().update(b);
        }

        for (IMMessageBaseBean m : IMContentDB.getInstance().findAllByWhere(IMMessageBaseBean.class, "db_user_id = '" + IMSharedPrefUtil.getImUserId() + "' and user_id = '" + escape(from_id) + "'")) {
            if ("0".equals(m.isRead)) {
                m.isRead = "1";
                IMContentDB.getInstance().update(m);
            }
        }
    }
}
