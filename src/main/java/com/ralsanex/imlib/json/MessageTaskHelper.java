/*
 * Static helpers that wrap IM operations (conversation listing, paging history, read receipts and
 * sending) as tasks for the Mars service proxy, and adapt their asynchronous responses to the
 * library's callbacks. Both pull methods ask for pages of 20 rows and hand them to
 * processPulledMessages. That method links each message to its predecessor version, decides
 * whether it is unread, caches it and groups it by conversation. The direction is passed as the
 * string "ver" or "ver.desc", which selects how the predecessor is found. No state is kept between
 * calls; each method builds a fresh task.
 */
package com.ralsanex.imlib.json;

import android.text.TextUtils;

import com.ralsanex.imlib.IMClient;
import com.ralsanex.imlib.core.MessageType;
import com.ralsanex.imlib.data.DataManager;
import com.ralsanex.imlib.db.entity.MessageEntity2;
import com.ralsanex.imlib.model.Message;
import com.ralsanex.imlib.util.JsonUtils;
import com.ralsanex.imlib.task.ConversationListTask;
import com.ralsanex.imlib.task.NotifyReadStateTask;
import com.ralsanex.imlib.task.PullMessageTask;
import com.ralsanex.imlib.task.SendMessageTask;
import com.ralsanex.imlib.task.base.PacketMarsTaskWrapper;
import com.ralsanex.imservice.wrapper.remote.AbstractTaskWrapper;
import com.ralsanex.imservice.wrapper.remote.MarsServiceProxy;
import com.tencent.mars.xlog.Log;

import im.IMMessage;
import im.IMUser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MessageTaskHelper {
    public static void queryConversations(int offset, int count, ConversationListCallback callback, PacketMarsTaskWrapper.OnErrorListener onErrorListener) {
        ConversationListTask task = new ConversationListTask(offset, count);
        // Responses with null data, or a null callback, are dropped without any notice to the
        // caller.
        task.setResponseListener(data -> {
            if (data != null && callback != null) {
                callback.onConversations(data.getRowsList(), data.getTotal());
            }
        });
        // Errors go straight to the caller's listener, which may be null.
        task.setOnErrorListener(onErrorListener);
        submitTask(task);
    }

    // rows arrive in descending version order
    public static void pullOlderMessages(String userId, long beforeOrder, DataManager.MessageBatchCallback callback) {
        // Asks for up to 20 rows before beforeOrder. The 20 has to match the full-page check in
        // processPulledMessages, which reports more history only for a full page.
        PacketMarsTaskWrapper task = PullMessageTask.fromMaxVersion(userId, beforeOrder, 20).setResponseListener(data -> {
            if (data != null) {
                List<IMMessage.MessagePullRspData.Row> rows = data.getRowsList();
                // Null data produces neither a batch nor an error callback.
                processPulledMessages(rows, userId, beforeOrder, "ver.desc", callback);
            }
        }).setOnErrorListener(error -> {
            if (callback != null) {
                callback.onError(error);
            }
        });
        submitTask(task);
    }

    // rows arrive in ascending version order
    public static void pullNewerMessages(String userId, long afterOrder, DataManager.MessageBatchCallback callback) {
        MessageTaskHelper.submitTask(PullMessageTask.fromMinVersion(userId, afterOrder, 20).setResponseListener(data -> {
            if (data != null) {
                List<IMMessage.MessagePullRspData.Row> messages = data.getRowsList();
                processPulledMessages(messages, userId, afterOrder, "ver", callback);
            }
        }).setOnErrorListener(error -> {
            if (callback != null) {
                callback.onError(error);
            }
        }));
    }

    /**
     * No error listener is set, so on failure callback never runs. callback must be non-null,
     * since it is run without a check.
     */
    public static void markRead(String userId, long version, Runnable callback) {
        NotifyReadStateTask task = new NotifyReadStateTask(userId, version);
        task.setResponseListener(data -> {
            callback.run();
        });
        submitTask(task);
    }

    /**
     * For each row, works out nextOrderOfCurrent (the version of the message just before it),
     * builds a Message, decides whether it is unread, caches it and adds it to a batch keyed by
     * target id. It then filters each batch and reports all batches together.
     */
    private static void processPulledMessages(List<IMMessage.MessagePullRspData.Row> messages, String userId, long beforeOrAfterOrder, String sortOrder, DataManager.MessageBatchCallback callback) {
        if (messages != null) {
            Map<String, DataManager.MessageBatch> batchMap = new HashMap<>();
            boolean includes = false;
            for (int i = 0; i < messages.size(); i++) {
                IMMessage.MessagePullRspData.Row row = messages.get(i);
                // For example, pulling after version 500 and getting rows 500, 510 and 520 sets
                // includes on the first row, so the callback learns that the boundary message
                // itself came back.
                if (!includes && beforeOrAfterOrder == row.getVersion()) {
                    includes = true;
                }
                long nextOrderOfCurrent = 0;
                // With no userId, only the ascending pull sets a predecessor: the highest stored
                // version for the peer. The peer is the receiver when the current user sent the
                // row, otherwise the sender. Descending pulls without userId leave the predecessor
                // at 0.
                if (TextUtils.isEmpty(userId)) {
                    if ("ver".equals(sortOrder)) {
                        String targetId = String.valueOf(IMClient.getCurrentUserId().equals(String.valueOf(row.getSender())) ? row.getReceiver() : row.getSender());
                        if (!TextUtils.isEmpty(targetId)) {
                            nextOrderOfCurrent = DataManager.getDbMaxVersion(targetId);
                        }
                    }
                } else {
                    if ("ver".equals(sortOrder)) {
                        // In ascending order, the first row's predecessor is the beforeVersion of
                        // the stored message at its own version, or 0 if none is stored. Each
                        // later row's predecessor is the row before it, so rows 510 and 520 give
                        // 520 a predecessor of 510.
                        if (i == 0) {
                            MessageEntity2 entity = DataManager.getDbMessageByTime(messages.get(i).getVersion());
                            nextOrderOfCurrent = entity != null ? entity.getBeforeVersion() : 0;
                        } else {
                            nextOrderOfCurrent = messages.get(i - 1).getVersion();
                        }
                    } else if ("ver.desc".equals(sortOrder)) {
                        // In descending order, each row's predecessor is the next row, so rows 520
                        // and 510 give 520 a predecessor of 510. The last row falls back to the
                        // stored message's beforeVersion, or 0.
                        if (i != messages.size() - 1) {
                            nextOrderOfCurrent = messages.get(i + 1).getVersion();
                        } else {
                            MessageEntity2 entity = DataManager.getDbMessageByTime(messages.get(i).getVersion());
                            nextOrderOfCurrent = entity != null ? entity.getBeforeVersion() : 0;
                        }
                    }
                }

                Message msg = JsonUtils.toMessage(row, nextOrderOfCurrent);
                long beforeOrder = msg.getVersion();
                MessageType typeAnn = msg.getContent().getClass().getAnnotation(MessageType.class);
                // A message counts as unread only if it came from the partner (target equals
                // sender), is not yet stored, is newer than the conversation's last read version,
                // and carries the unread flag.
                boolean unRead = msg.getTargetId().equals(msg.getSenderId()) && DataManager.getDbMessageByTime(beforeOrder) == null
                        && beforeOrder > DataManager.getConversation(msg.getTargetId()).getLastReadVersion()
                        && msg.isUnread();

                DataManager.cacheMessage(msg);
                // One batch is made per target id on first sight, so a mixed page is split into
                // per-conversation batches in arrival order.
                if (!batchMap.containsKey(msg.getTargetId())) {
                    batchMap.put(msg.getTargetId(), new DataManager.MessageBatch(msg.getTargetId(), new ArrayList<>()));
                }
                DataManager.MessageBatch batch = batchMap.containsKey(msg.getTargetId()) ? batchMap.get(msg.getTargetId()) : new DataManager.MessageBatch(msg.getTargetId(), new ArrayList<>());
                batch.getMessages().add(msg);

                // Content classes with no MessageType annotation always count toward unread.
                // Annotated ones count only when isCount is true.
                if (unRead && (typeAnn == null || typeAnn.isCount())) {
                    batch.setUnreadCount(batch.getUnreadCount() + 1);
                }
            }

            int total = 0;
            for (String key : batchMap.keySet()) {
                DataManager.MessageBatch batch = batchMap.get(key);
                List<Message> msgs = batch.getMessages();

                if (msgs != null) {
                    // total is taken after filterNewMessages, from each batch's list as it stands
                    // at that point.
                    DataManager.filterNewMessages(key, msgs);
                    total += msgs.size();
                }
            }

            if (callback != null) {
                // 是否有更多历史消息
                callback.onBatchLoaded(new ArrayList<>(batchMap.values()), includes, (total > 0 && messages.size() == 20));
            }
        }
    }

    public static void sendMessage(final String groupId, Message message, SendCallback callback) {
        MessageTaskHelper.submitTask(new SendMessageTask(groupId, message).setResponseListener(data -> {
            if (data != null && callback != null) {
                // A positive version from the server means success; zero or below reports error
                // code -1. Null data triggers no callback.
                if (data.getVersion() > 0) {
                    callback.onSuccess(message);
                } else {
                    callback.onError(-1, "response error");
                }
            }
        }).setOnErrorListener(error -> {
            if (callback != null) {
                callback.onError(error.getCode(), error.getMessage());
            }
        }));
    }

    /**
     * Every helper here funnels through this method: the task goes to MarsServiceProxy and is then
     * logged.
     */
    public static void submitTask(AbstractTaskWrapper task) {
        MarsServiceProxy.send(task);
        Log.d("sendTask", task.toString());
    }

    /**
     * Receives one page of contact rows plus the server's total count.
     */
    public interface ConversationListCallback {

        void onConversations(List<IMUser.UserContactRspData.Row> conversations, int total);
    }
}
