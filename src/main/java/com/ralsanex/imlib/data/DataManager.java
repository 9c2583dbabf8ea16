/*
 * Keeps the IM client's local state in static maps guarded by the DataManager class lock. The
 * state covers conversations in insertion order, each conversation's messages sorted newest
 * version first, the users seen, and the highest synced version. Server pulls and pushes through
 * MessageTaskHelper end up in cacheMessage or onMessageReceived. Each change then re-sorts the
 * list, refreshes the conversation's latest-message fields, copies into the shown list on the main
 * thread before firing per-conversation live data, and posts a time-sorted conversation snapshot.
 * init must run first so the database manager exists, and DAO work is skipped whenever no database
 * instance is present.
 */
package com.ralsanex.imlib.data;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

import com.ralsanex.imlib.IMClient;
import com.ralsanex.imlib.core.ImError;
import com.ralsanex.imlib.db.ImDatabaseManager;
import com.ralsanex.imlib.db.dao.ConversationDao;
import com.ralsanex.imlib.db.dao.MessageDao;
import com.ralsanex.imlib.db.entity.MessageEntity2;
import com.ralsanex.imlib.json.MessageTaskHelper;
import com.ralsanex.imlib.model.Conversation;
import com.ralsanex.imlib.core.SessionType;
import com.ralsanex.imlib.model.Message;
import com.ralsanex.imlib.model.MessageContent;
import com.ralsanex.imlib.model.UserInfo;
import com.ralsanex.imlib.util.JsonUtils;

import im.IMUser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The IM client's local data: the conversations and each one's messages kept in memory (and the
 * messages in the user's database when it is open), the users seen, and the latest synced version.
 * Conversation changes are published through the conversation list live data.
 */
public class DataManager {

    /**
     * Keyed by target id; order here does not matter to readers because sortedConversations
     * re-sorts by time.
     */
    private static final Map<String, Conversation> conversations = new LinkedHashMap<>();
    /**
     * Holds each conversation's cached messages; messagesOf creates a list the first time any read
     * or write asks for an unknown target id.
     */
    private static final Map<String, List<Message>> messages = new HashMap<>();
    // the lists the conversation pages show (imkit ConversationAdapter holds one): copies of the messages above,
    // changed on the main thread only, before each change notice, so a page never reads a list an IM thread changes
    private static final Map<String, List<Message>> shownMessages = new HashMap<>();
    /**
     * Only cacheUserInfo writes here, and only clearAll empties it.
     */
    private static final Map<String, UserInfo> users = new HashMap<>();
    /**
     * Starts with an empty list so observers never receive null before the first publish.
     */
    private static final MutableLiveData<List<Conversation>> conversationListLive = new MutableLiveData<>(new ArrayList<>());
    private static final Map<String, MutableLiveData<Boolean>> readStateLive = new HashMap<>();
    private static final Map<String, MutableLiveData<Long>> versionLive = new HashMap<>();
    /**
     * This is the highest version the global pull has claimed. syncAllMessages pulls only when the
     * server reports more, and resets set it back to zero.
     */
    private static long syncedVersion;
    /**
     * The server page size for syncConversationPage, which also decides when paging stops.
     */
    private static final int CONVERSATION_PAGE_SIZE = 100;
    /**
     * The page size for the local paged list in loadConversations and loadNextConversations.
     */
    private static final int CONVERSATION_LIST_PAGE_SIZE = 10;
    // the conversations the paged list shows (imkit ConversationListFragment), filled on the main thread
    private static final List<Conversation> listedConversations = new ArrayList<>();
    /**
     * The application context is kept rather than the caller's context, so no activity is held by
     * this static field.
     */
    private static Context appContext;

    /**
     * 会话列表取一页时：先告知总未读数，再给出这一页和是否还有更多
     */
    public interface ConversationListCallback {
        void onLoadStart(int totalUnread);

        void onConversationsLoaded(List<Conversation> conversations, boolean hasMore);

        void onFailure(ImError error);
    }

    /**
     * updateConversation runs this under the class lock on an existing or newly created
     * conversation.
     */
    public interface ConversationUpdater {
        void update(Conversation conversation);
    }

    /**
     * MessageTaskHelper reports pulled messages through this callback, grouped per conversation,
     * with hasMore telling whether another page remains.
     */
    public interface MessageBatchCallback {
        void onBatchLoaded(List<MessageBatch> batches, boolean includesAnchor, boolean hasMore);

        void onError(ImError error);
    }

    /**
     * 一页消息取回时：fromLocal 表示来自本地，hasMore 表示还有更早的
     */
    public interface MessageCallback {
        void onMessagesLoaded(List<Message> messages, boolean fromLocal, boolean hasMore);

        void onError(ImError error);
    }

    /**
     * Holds one conversation's share of a pull; the unread count is set separately after
     * construction.
     */
    public static class MessageBatch {
        private final String targetId;
        private final List<Message> messages;
        private int unreadCount;

        public MessageBatch(String targetId, List<Message> messages) {
            this.targetId = targetId;
            this.messages = messages;
        }

        public String getTargetId() {
            return targetId;
        }

        public List<Message> getMessages() {
            return messages;
        }

        public int getUnreadCount() {
            return unreadCount;
        }

        public void setUnreadCount(int unreadCount) {
            this.unreadCount = unreadCount;
        }
    }

    public static void init(Context context) {
        appContext = context.getApplicationContext();
        ImDatabaseManager.init(appContext);
    }

    /**
     * This returns null when ImDatabaseManager has no instance, and every caller then skips the
     * database step.
     */
    private static MessageDao messageDao() {
        ImDatabaseManager db = ImDatabaseManager.getInstance();
        return db == null ? null : db.getMessageDao();
    }

    /**
     * Creating lazily means callers never get null, but even read-only queries leave an empty
     * entry behind.
     */
    private static synchronized List<Message> messagesOf(String targetId) {
        List<Message> list = messages.get(targetId);
        if (list == null) {
            list = new ArrayList<>();
            messages.put(targetId, list);
        }
        return list;
    }

    /**
     * 会话的消息列表本身（最新的在前）
     */
    public static synchronized List<Message> getMessages(String targetId) {
        // Callers get the cached list itself rather than a copy, and it is created empty if none
        // existed.
        return messagesOf(targetId);
    }

    /**
     * 会话页显示的消息列表（最新的在前）：会话消息的副本，只在主线程上取和更新（每次变化通知之前）
     */
    public static List<Message> getShownMessages(String targetId) {
        // The map is touched without the lock because only the main thread reaches this method.
        List<Message> shown = shownMessages.get(targetId);
        if (shown == null) {
            shown = new ArrayList<>();
            shownMessages.put(targetId, shown);
        }
        // Copying under the class lock keeps IM threads from changing the source list mid-copy.
        synchronized (DataManager.class) {
            shown.clear();
            shown.addAll(messagesOf(targetId));
        }
        // The same list instance is returned every time, so an adapter holding it sees the
        // refreshed contents.
        return shown;
    }

    /**
     * 从内存里去掉这条消息（数据库里的不动）
     */
    public static synchronized void uncacheMessage(Message message) {
        // Removal uses Message equality on the cached list.
        messagesOf(message.getTargetId()).remove(message);
    }

    /**
     * Unlike getConversation, a new conversation created here gets the given session type.
     */
    public static synchronized Conversation getOrCreateConversation(String targetId, SessionType conversationType) {
        Conversation conversation = conversations.get(targetId);
        if (conversation == null) {
            conversation = Conversation.obtain(conversationType, targetId, "");
            conversations.put(targetId, conversation);
        }
        return conversation;
    }

    /**
     * 会话的消息有变化时发出：true 表示一页消息加载完成，false 表示收发或更新了消息
     */
    public static synchronized MutableLiveData<Boolean> getReadStateLiveData(String targetId) {
        MutableLiveData<Boolean> live = readStateLive.get(targetId);
        if (live == null) {
            live = new MutableLiveData<>();
            readStateLive.put(targetId, live);
        }
        return live;
    }

    /**
     * 会话收到的最新版本号
     */
    public static synchronized MutableLiveData<Long> getVersionLiveData(String targetId) {
        MutableLiveData<Long> live = versionLive.get(targetId);
        if (live == null) {
            live = new MutableLiveData<>();
            versionLive.put(targetId, live);
        }
        return live;
    }

    /**
     * Posting to the main looper puts the copy and setValue on the main thread. The copy is
     * refreshed first, so observers read the updated list. Only conversations a page has already
     * asked for are copied.
     */
    private static void notifyMessagesChanged(String targetId, boolean loaded) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (shownMessages.containsKey(targetId)) {
                getShownMessages(targetId);
            }
            getReadStateLiveData(targetId).setValue(loaded);
        });
    }

    /**
     * This returns 0 for an empty conversation.
     */
    public static synchronized long getLastVersion(String targetId) {
        long max = 0;
        for (Message message : messagesOf(targetId)) {
            max = Math.max(max, message.getVersion());
        }
        return max;
    }

    /**
     * Version-0 messages are skipped; for versions 0, 57 and 42 the result is 42, and it is 0 when
     * no message has a version.
     */
    private static synchronized long getOldestVersion(String targetId) {
        long min = 0;
        for (Message message : messagesOf(targetId)) {
            if (message.getVersion() > 0 && (min == 0 || message.getVersion() < min)) {
                min = message.getVersion();
            }
        }
        return min;
    }

    /**
     * 从服务器取一页更早的消息：早于已有的最早一条；还没有消息时从 version 往前，version 为 0 时从最新的往前
     */
    public static void fetchMessages(String targetId, long version, MessageCallback callback) {
        long oldest = getOldestVersion(targetId);
        // With an oldest of 42 the pull goes before 42. With no versioned messages and a version
        // of 100, it goes before 100. With both zero, -1 asks for the newest page.
        long before = oldest > 0 ? oldest : (version > 0 ? version : -1);
        MessageTaskHelper.pullOlderMessages(targetId, before, new MessageBatchCallback() {
            @Override
            public void onBatchLoaded(List<MessageBatch> batches, boolean includesAnchor, boolean hasMore) {
                // Only batches for this target id reach the callback, and fromLocal is false
                // because they came from the server.
                List<Message> loaded = new ArrayList<>();
                for (MessageBatch batch : batches) {
                    if (targetId.equals(batch.getTargetId())) {
                        loaded.addAll(batch.getMessages());
                    }
                }
                // The cached list is sorted before the notice, and the notice passes true to mark
                // a finished page load.
                sortConversationMessages(targetId);
                notifyMessagesChanged(targetId, true);
                if (callback != null) {
                    callback.onMessagesLoaded(loaded, false, hasMore);
                }
            }

            @Override
            public void onError(ImError error) {
                if (callback != null) {
                    callback.onError(error);
                }
            }
        });
    }

    /**
     * 取回会话里比已有的更新的消息
     */
    public static void syncConversationMessages(String targetId, Long version) {
        // This pulls after the highest version held, or from 0 when nothing is cached; pull errors
        // are dropped.
        MessageTaskHelper.pullNewerMessages(targetId, getLastVersion(targetId), new MessageBatchCallback() {
            @Override
            public void onBatchLoaded(List<MessageBatch> batches, boolean includesAnchor, boolean hasMore) {
                sortConversationMessages(targetId);
                refreshConversationLastMessage(targetId);
                notifyMessagesChanged(targetId, false);
                publishConversations();
            }

            @Override
            public void onError(ImError error) {
            }
        });
    }

    /**
     * 会话标为已读到最新一条，并告知服务器
     */
    public static void refreshReadState(String targetId) {
        // The version is read before taking the lock, and getLastVersion locks on its own.
        long version = getLastVersion(targetId);
        synchronized (DataManager.class) {
            Conversation conversation = getConversation(targetId);
            conversation.setUnreadMessageCount(0);
            // Taking the maximum keeps the read version from moving backwards.
            conversation.setReadVersion(Math.max(conversation.getReadVersion(), version));
            publishConversations();
        }
        // An empty conversation has version 0, and nothing is sent to the server for it.
        if (version > 0) {
            MessageTaskHelper.markRead(targetId, version, () -> {
            });
        }
    }

    public static synchronized void deleteMessage(Message message) {
        if (message == null || message.getTargetId() == null) {
            return;
        }
        // The message is removed from memory first, and from the database only when it has an id
        // and a DAO exists.
        messagesOf(message.getTargetId()).remove(message);
        MessageDao dao = messageDao();
        if (dao != null && message.getId() != null) {
            dao.deleteMessageById(message.getId());
        }
        // If this was the last message, the conversation keeps its previous latest-message fields
        // because refreshConversationLastMessage returns early.
        refreshConversationLastMessage(message.getTargetId());
        notifyMessagesChanged(message.getTargetId(), false);
        publishConversations();
    }

    public static synchronized Conversation getConversation(String targetId) {
        Conversation conversation = conversations.get(targetId);
        if (conversation == null) {
            conversation = Conversation.obtain(null, targetId, "");
            conversations.put(targetId, conversation);
        }
        return conversation;
    }

    /**
     * A cached entry is replaced in place when it is the same object, has the same uuid, or shares
     * a nonzero version. Otherwise the message goes to the head as the newest. The list is not
     * re-sorted here.
     */
    public static synchronized void cacheMessage(Message message) {
        if (message == null || message.getTargetId() == null) {
            return;
        }
        List<Message> list = messagesOf(message.getTargetId());
        for (int i = 0; i < list.size(); i++) {
            Message old = list.get(i);
            // A version of 0 is never used for matching, so two messages that are both at version
            // 0 only match by identity or uuid.
            if (old == message || (message.getUuid() != null && message.getUuid().equals(old.getUuid()))
                    || (message.getVersion() != 0 && message.getVersion() == old.getVersion())) {
                list.set(i, message);
                notifyMessagesChanged(message.getTargetId(), false);
                return;
            }
        }
        list.add(0, message);
        notifyMessagesChanged(message.getTargetId(), false);
    }

    public static void updateMessage(Message message) {
        cacheMessage(message);
        MessageDao dao = messageDao();
        // The message is written to the database only when a DAO exists and the message has
        // content; the memory cache is updated either way.
        if (dao != null && message != null && message.getContent() != null) {
            dao.insertMessage(new MessageEntity2(message));
        }
    }

    /**
     * No notice is posted here; refreshConversation publishes the change.
     */
    public static synchronized void updateConversation(String targetId, ConversationUpdater updater) {
        if (updater != null) {
            updater.update(getConversation(targetId));
        }
    }

    public static synchronized void refreshConversation(String targetId, boolean resetUnread) {
        Conversation conversation = getConversation(targetId);
        if (resetUnread) {
            conversation.setUnreadMessageCount(0);
        }
        publishConversations();
    }

    /**
     * After sorting, the head is the newest message or a pending one. An empty list leaves the
     * conversation's fields unchanged.
     */
    public static synchronized void refreshConversationLastMessage(String targetId) {
        List<Message> list = messagesOf(targetId);
        if (list.isEmpty()) {
            return;
        }
        Message last = list.get(0);
        Conversation conversation = getConversation(targetId);
        conversation.setLatestMessage(last.getContent());
        conversation.setTime(last.getTime());
        conversation.setVersion(last.getVersion());
        conversation.setSentStatus(last.getSentStatus());
    }

    public static synchronized void sortConversationMessages(String targetId) {
        // Sorting is descending by version, with version 0 treated as the largest so unsent
        // messages stay on top; for example, 5, 0, 9 becomes 0, 9, 5.
        Collections.sort(messagesOf(targetId), (a, b) -> Long.compare(b.getVersion() == 0 ? Long.MAX_VALUE : b.getVersion(),
                a.getVersion() == 0 ? Long.MAX_VALUE : a.getVersion()));
    }

    /**
     * The message is stamped SENDING with the current time and cached at the head. The
     * conversation then shows it as its latest message.
     */
    public static synchronized Message sendPendingMessage(String targetId, Message message) {
        message.setSendStatus(Message.SendStatus.SENDING);
        message.setTime(System.currentTimeMillis());
        cacheMessage(message);
        refreshConversationLastMessage(targetId);
        publishConversations();
        return message;
    }

    public static synchronized void onMessageReceived(Message message) {
        cacheMessage(message);
        sortConversationMessages(message.getTargetId());
        refreshConversationLastMessage(message.getTargetId());
        // Only messages whose sender is the conversation's target and that are still unread raise
        // the unread count.
        if (message.getTargetId().equals(message.getSenderId()) && message.isUnread()) {
            Conversation conversation = getConversation(message.getTargetId());
            conversation.setUnreadMessageCount(conversation.getUnreadMessageCount() + 1);
        }
        if (message.getVersion() > syncedVersion) {
            syncedVersion = message.getVersion();
        }
        // postValue is used because this can run off the main thread.
        getVersionLiveData(message.getTargetId()).postValue(message.getVersion());
        publishConversations();
    }

    /**
     * 认证后服务器给出最新版本时：取回会话列表（每个会话的最新一条、时间、版本和未读数），记下同步到的版本
     */
    public static void syncConversationList(long version) {
        // Paging always starts at page 0, and later pages follow from each page's callback.
        syncConversationPage(0, version);
    }

    private static void syncConversationPage(int page, long version) {
        // Server rows overwrite the latest message, time, version and unread count of existing
        // conversations.
        MessageTaskHelper.queryConversations(page, CONVERSATION_PAGE_SIZE, (rows, total) -> {
            synchronized (DataManager.class) {
                for (IMUser.UserContactRspData.Row row : rows) {
                    Conversation conversation = getOrCreateConversation(row.getReceiver(), SessionType.PRIVATE);
                    conversation.setLatestMessage(JsonUtils.decodeContent(row.getMsgPayload(), row.getMsgType()));
                    conversation.setTime(row.getTime());
                    conversation.setVersion(row.getVersion());
                    conversation.setUnreadMessageCount(row.getUnreadCount());
                }
                syncedVersion = Math.max(syncedVersion, version);
                publishConversations();
            }
            // Paging continues while rows come back and more remain; with a total of 250, pages 0,
            // 1 and 2 are fetched, and after page 2 the check 300 < 250 stops.
            if (!rows.isEmpty() && (page + 1) * CONVERSATION_PAGE_SIZE < total) {
                syncConversationPage(page + 1, version);
            }
        }, null);
    }

    /**
     * 会话已读到 version（另一端发来的已读回执）：到 version 为止的消息标为已读，未读数只算更新的收到的消息；
     * notifyServer 为 true 时再告知服务器
     */
    public static void applyReadState(String targetId, long version, boolean notifyServer) {
        synchronized (DataManager.class) {
            Conversation conversation = getConversation(targetId);
            conversation.setReadVersion(Math.max(conversation.getReadVersion(), version));
            int unread = 0;
            // For example, with a read version of 50, message 40 is marked read, a received unread
            // 55 counts, and a sent 60 does not, giving 1. Version-0 messages are never marked
            // read.
            for (Message message : messagesOf(targetId)) {
                if (message.getVersion() != 0 && message.getVersion() <= version) {
                    message.getReadState().markRead();
                } else if (message.getDirection() == Message.MessageDirection.RECEIVE && message.isUnread()) {
                    unread++;
                }
            }
            conversation.setUnreadMessageCount(unread);
            notifyMessagesChanged(targetId, false);
            publishConversations();
        }
        if (notifyServer && version > 0) {
            MessageTaskHelper.markRead(targetId, version, () -> {
            });
        }
    }

    /**
     * 会话到 version 为止的消息已删除（另一端删了这个会话）：去掉这些消息；会话没有消息了就从列表和库里去掉
     */
    public static synchronized void deleteConversation(String targetId, long version) {
        // Messages at version 0 survive, so pending messages keep the conversation alive.
        List<Message> list = messagesOf(targetId);
        MessageDao dao = messageDao();
        Iterator<Message> it = list.iterator();
        while (it.hasNext()) {
            Message message = it.next();
            if (message.getVersion() != 0 && message.getVersion() <= version) {
                it.remove();
                if (dao != null && message.getId() != null) {
                    dao.deleteMessageById(message.getId());
                }
            }
        }
        // When nothing remains, the conversation leaves memory and the conversation table, along
        // with its message list.
        if (list.isEmpty()) {
            messages.remove(targetId);
            conversations.remove(targetId);
            ImDatabaseManager db = ImDatabaseManager.getInstance();
            ConversationDao conversationDao = db == null ? null : db.getConversationDao();
            if (conversationDao != null) {
                conversationDao.deleteConversation(targetId);
            }
        } else {
            refreshConversationLastMessage(targetId);
        }
        notifyMessagesChanged(targetId, false);
        publishConversations();
    }

    /**
     * 服务器有更新的版本时：取回上次同步之后的消息（各会话），收到的每条交给会话和消息监听者
     */
    public static void syncAllMessages(long version) {
        // The range is claimed under the lock by advancing syncedVersion before the pull. A second
        // call with the same server version then returns at once.
        final long from;
        synchronized (DataManager.class) {
            if (version <= syncedVersion) {
                return;
            }
            from = syncedVersion;
            syncedVersion = version;
        }
        MessageTaskHelper.pullNewerMessages("", from, new MessageBatchCallback() {
            @Override
            public void onBatchLoaded(List<MessageBatch> batches, boolean includesAnchor, boolean hasMore) {
                long last = from;
                for (MessageBatch batch : batches) {
                    for (Message message : batch.getMessages()) {
                        // Each message goes through onMessageReceived, and only received messages
                        // reach the client's message listeners.
                        onMessageReceived(message);
                        last = Math.max(last, message.getVersion());
                        if (message.getDirection() == Message.MessageDirection.RECEIVE) {
                            IMClient.getInstance().notifyMessageListeners(message);
                        }
                    }
                }
                // For example, with synced at 100 and the server at 180, a page ending at 140 with
                // more to come sets synced to 140. The recursive call then pulls from 140.
                if (hasMore) {
                    synchronized (DataManager.class) {
                        syncedVersion = last;
                    }
                    syncAllMessages(version);
                }
            }

            @Override
            public void onError(ImError error) {
                synchronized (DataManager.class) {
                    // On failure the claim is rolled back to the start point, so a later call
                    // pulls the range again.
                    syncedVersion = Math.min(syncedVersion, from);
                }
            }
        });
    }

    public static synchronized void filterNewMessages(String targetId, List<Message> newMessages) {
        List<Message> known = messagesOf(targetId);
        Iterator<Message> it = newMessages.iterator();
        while (it.hasNext()) {
            Message message = it.next();
            for (Message old : known) {
                // A message is removed from the incoming list when a different cached object has
                // the same nonzero version. The passed list is changed in place.
                if (old != message && old.getVersion() != 0 && old.getVersion() == message.getVersion()) {
                    it.remove();
                    break;
                }
            }
        }
    }

    public static long getDbMaxVersion(String targetId) {
        long max = 0;
        synchronized (DataManager.class) {
            // The cache is scanned under the lock, while the DAO query runs outside it.
            for (Message message : messagesOf(targetId)) {
                max = Math.max(max, message.getVersion());
            }
        }
        MessageDao dao = messageDao();
        if (dao != null) {
            // The DAO's maximum can be null, and the memory value is kept in that case.
            Long dbMax = dao.getMaxVersion();
            if (dbMax != null) {
                max = Math.max(max, dbMax);
            }
        }
        return max;
    }

    public static MessageEntity2 getDbMessageByTime(long version) {
        MessageDao dao = messageDao();
        // This returns null when no database is open.
        return dao == null ? null : dao.getMessageByVersion(version);
    }

    public static synchronized Message sendMessage(String targetId, String senderId, MessageContent content) {
        // The message is built as private and marked SENT at once, then cached at the head. The
        // conversation then shows it as its latest message.
        Message message = Message.obtain(targetId, senderId, SessionType.PRIVATE, content);
        message.setTime(System.currentTimeMillis());
        message.setSendStatus(Message.SendStatus.SENT);
        cacheMessage(message);
        refreshConversationLastMessage(targetId);
        publishConversations();
        return message;
    }

    public static synchronized void removeConversationIfEmpty(String targetId) {
        List<Message> list = messages.get(targetId);
        // The conversation is dropped only if it has no messages, and the list is published only
        // when an entry was actually removed.
        if (list == null || list.isEmpty()) {
            messages.remove(targetId);
            if (conversations.remove(targetId) != null) {
                publishConversations();
            }
        }
    }

    public static synchronized void cacheUserInfo(UserInfo userInfo) {
        if (userInfo != null && userInfo.getUserId() != null) {
            users.put(userInfo.getUserId(), userInfo);
        }
    }

    public static synchronized void reloadConversations(String userId) {
        // Cached users, shown lists and the paged list are kept; only conversations, messages and
        // the sync point reset.
        conversations.clear();
        messages.clear();
        syncedVersion = 0;
        publishConversations();
    }

    public static synchronized void clearAll() {
        conversations.clear();
        messages.clear();
        users.clear();
        syncedVersion = 0;
        publishConversations();
    }

    public static MutableLiveData<List<Conversation>> getConversationListLiveData() {
        return conversationListLive;
    }

    /**
     * 分页列表显示的会话（已取的各页，最新的在前）：loadConversations 和 loadNextConversations 填它
     */
    public static List<Conversation> getConversations() {
        return listedConversations;
    }

    /**
     * 从头重取会话列表（取已显示的条数，至少一页）
     */
    public static void loadConversations(ConversationListCallback callback) {
        // The total unread count covers every conversation, not just those listed.
        List<Conversation> all = sortedConversations();
        callback.onLoadStart(totalUnread(all));
        // A reload keeps as many rows as are already shown, and at least one page. With 37
        // conversations and 20 listed, 20 come back and hasMore is true.
        int count = Math.min(all.size(), Math.max(CONVERSATION_LIST_PAGE_SIZE, listedConversations.size()));
        listedConversations.clear();
        listedConversations.addAll(all.subList(0, count));
        // The callback receives a copy, so it cannot change the shared paged list.
        callback.onConversationsLoaded(new ArrayList<>(listedConversations), count < all.size());
    }

    /**
     * 取下一页：还没显示的会话里最新的一页
     */
    public static void loadNextConversations(ConversationListCallback callback) {
        List<Conversation> all = sortedConversations();
        callback.onLoadStart(totalUnread(all));
        List<Conversation> page = new ArrayList<>();
        int left = 0;
        for (Conversation conversation : all) {
            // Membership uses Conversation equality on the listed rows. For example, with 37
            // conversations and 20 listed, the page holds the next 10 and 7 remain.
            if (!listedConversations.contains(conversation)) {
                if (page.size() < CONVERSATION_LIST_PAGE_SIZE) {
                    page.add(conversation);
                } else {
                    left++;
                }
            }
        }
        listedConversations.addAll(page);
        callback.onConversationsLoaded(page, left > 0);
    }

    private static int totalUnread(List<Conversation> list) {
        int unread = 0;
        for (Conversation conversation : list) {
            unread += conversation.getUnreadMessageCount();
        }
        return unread;
    }

    private static synchronized List<Conversation> sortedConversations() {
        List<Conversation> list = new ArrayList<>(conversations.values());
        // Sorting is newest time first over a copy, so callers never touch the map's values
        // directly.
        Collections.sort(list, (a, b) -> Long.compare(b.getTime(), a.getTime()));
        return list;
    }

    private static void publishConversations() {
        // postValue can be called from any thread. Posts made before the main thread runs collapse
        // into the latest snapshot.
        conversationListLive.postValue(sortedConversations());
    }
}
