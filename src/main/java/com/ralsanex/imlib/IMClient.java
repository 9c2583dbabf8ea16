/*
 * Connects one user at a time to a Mars long link, opens that user's database, and drives sending,
 * recalling and periodic syncing of messages. It publishes connection state, auth state, user id
 * and user info through static LiveData fields and listener lists. init must run first: it stores
 * the context, loads native libraries, configures the network layer from the static server config
 * and account info, and registers the push dispatcher. connectUser then updates the account info,
 * logs out a different previous user, persists the uid and token, opens the database and starts
 * the link. Once the link is up and the tracked state is CONNECTED, onLoginSuccess sets the
 * current user, fetches the block list and notifies login listeners. Most state is static and
 * shared; context, message dispatcher and notify config belong to the instance that getInstance
 * returns.
 */
package com.ralsanex.imlib;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.lifecycle.MutableLiveData;

import com.ralsanex.imlib.db.ImDatabaseManager;
import com.ralsanex.imlib.core.AuthState;
import com.ralsanex.imlib.core.ConnectionState;
import com.ralsanex.imlib.core.ImError;
import com.ralsanex.imlib.core.ResultCallback;
import com.ralsanex.imlib.core.ServerConfig;
import com.ralsanex.imlib.core.SessionType;
import com.ralsanex.imlib.core.StorageTypes;
import com.ralsanex.imlib.core.SyncStep;
import com.ralsanex.imlib.BaseManager;
import com.ralsanex.imlib.data.DataManager;
import com.ralsanex.imlib.data.GlideImageLoader;
import com.ralsanex.imlib.data.ImContext;
import com.ralsanex.imlib.data.ImInitializer;
import com.ralsanex.imlib.data.MessageDispatcher;
import com.ralsanex.imlib.data.NotifyConfig;
import com.ralsanex.imlib.data.PreferenceStore;
import com.ralsanex.imlib.data.SyncCaches;
import com.ralsanex.imlib.data.UserService;
import com.ralsanex.imlib.db.entity.UserInfoEntity;
import com.ralsanex.imlib.json.FileDownloader;
import com.ralsanex.imlib.json.MessageTaskHelper;
import com.ralsanex.imlib.json.SendCallback;
import com.ralsanex.imlib.message.RecallMessage;
import com.ralsanex.imlib.model.Message;
import com.ralsanex.imlib.model.MessageContent;
import com.ralsanex.imlib.model.UserInfo;
import com.ralsanex.imlib.push.handler.PushDispatcher;
import com.ralsanex.imlib.task.GetBlockListTask;
import com.ralsanex.imlib.task.SendMessageTask;
import com.ralsanex.imlib.task.SyncTask;
import com.ralsanex.imlib.util.ObjectStore;
import com.ralsanex.imservice.wrapper.remote.MarsServiceProxy;
import com.ralsanex.imservice.wrapper.service.MarsServiceNative;
import com.tencent.mars.app.AppLogic;
import com.tencent.mars.stn.StnLogic;
import com.tencent.mars.xlog.Log;
import com.tencent.mars.xlog.Xlog;

import com.alibaba.fastjson.JSONObject;

import im.IMUser;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

/**
 * getInstance returns only what setInstance stored, so an instance must be set before paths that
 * use it, such as sendMessageInternal's dispatcher or recallMessage's error toast.
 */
public class IMClient extends BaseManager {
    /**
     * The same object is assigned to MarsServiceProxy in initMars, so later changes made by
     * setAccountInfo to userName and uin are seen there without another assignment.
     */
    private static final AppLogic.AccountInfo accountInfo;
    /**
     * An empty string means logged out. isLoggedIn, connectUser's user-change check and the sync
     * loop all test currentUserId, and logout resets both fields to empty.
     */
    private static String currentToken = "";
    private static String currentUserId = "";
    private static IMClient instance = null;
    /**
     * A plain ArrayList with no locking; onConnectStateChanged iterates a copy, so listeners may
     * remove themselves during dispatch.
     */
    private static final List<ConnectStateListener> connectListeners;
    /**
     * onLoginSuccess and logout iterate this list directly, not a copy; nothing in this class adds
     * to it.
     */
    private static final List<LoginListener> loginListeners;
    private static final MutableLiveData<UserInfo> userInfoLive;
    private static final MutableLiveData<String> userIdLive;
    private static final MutableLiveData<ConnectionState> connectStateLive;
    private static final MutableLiveData<SyncStep> dbStateLive;
    /**
     * fetchUsersInfo and fetchToken need it and throw a RuntimeException asking for
     * setUserInfoProvider while it is null.
     */
    private static UserService userInfoProvider;
    /**
     * Built once in the static block; in this class only initMars reads it.
     */
    private static ServerConfig serverConfig;

    static {
        // The random uin is seeded with the current time in whole seconds, so two clients started
        // in the same second get the same starting uin.
        accountInfo = new AppLogic.AccountInfo(new Random(System.currentTimeMillis() / 1000L).nextInt(), "anonymous");
        // Holds one short-link port and a single-element long-link port array; initMars passes
        // that array to StnLogic unless an IP is configured.
        IMClient.serverConfig = ServerConfig.create().setHost("chat.example").setShortLinkPort(31105).setLongLinkPorts(new int[]{31101});
        userInfoLive = new MutableLiveData<>();
        userIdLive = new MutableLiveData<>();
        connectStateLive = new MutableLiveData<>();
        dbStateLive = new MutableLiveData<>();
        connectListeners = new ArrayList<ConnectStateListener>();
        loginListeners = new ArrayList<LoginListener>();
    }

    /**
     * Only a non-empty currentUserId counts, and the token isn't checked. A user counts as logged
     * in only after onLoginSuccess sets the id, not while connectUser is still waiting.
     */
    public static boolean isLoggedIn() {
        return !TextUtils.isEmpty(IMClient.currentUserId);
    }

    /**
     * Sets FAILED on both the message and its conversation's sent status, then refreshes the
     * conversation. Both failure branches of sendMessageInternal call it.
     */
    private static void markMessageFailed(String userId, Message message) {
            message.setSendStatus(Message.SendStatus.FAILED);
            DataManager.cacheMessage(message);
            DataManager.updateConversation(userId, conversation -> conversation.setSentStatus(Message.SendStatus.FAILED));
            DataManager.refreshConversation(userId, false);
    }

    /**
     * Posts only when the state differs by identity from the current LiveData value. Because
     * postValue is applied later, two identical states in quick succession can both be posted.
     */
    public static void onAuthStateChanged(AuthState state) {
        Log.d(StorageTypes.imType, "auth state:" + state.getMsg());

        MutableLiveData<AuthState> liveData = authStateLive;
        if (liveData.getValue() != state) {
            liveData.postValue(state);
        }
    }

    /**
     * Each change is recorded in SyncCaches.hostNames under the current millisecond, so two
     * changes in the same millisecond share one key. The state is then posted and listeners are
     * called synchronously on the caller's thread.
     */
    public static void onConnectStateChanged(ConnectionState state) {
        Log.d(StorageTypes.imType, "connect state:" + state.getMsg());

        SyncCaches.hostNames.put(System.currentTimeMillis(), String.valueOf(state.getCode()));

        connectStateLive.postValue(state);
        // The copy lets a listener call removeConnectListener, as runWhenConnected's one-shot
        // listener does, without a ConcurrentModificationException.
        Iterator iterator = new ArrayList<ConnectStateListener>(IMClient.connectListeners).iterator();
        while (iterator.hasNext()) {
            ((ConnectStateListener) iterator.next()).onConnectState(state);
        }
    }


    /**
     * Finds this process's name by matching its pid among running app processes, and returns
     * without setting up logging when no match is found.
     */
    private static void initLog(Context context) {
        final int processId = android.os.Process.myPid();
        String processName = null;
        Iterator<ActivityManager.RunningAppProcessInfo> iterator = ((ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE))
                .getRunningAppProcesses().iterator();
        while (iterator.hasNext()) {
            ActivityManager.RunningAppProcessInfo processInfo = iterator.next();
            if (processInfo.pid == processId) {
                processName = processInfo.processName;
                break;
            }
        }

        if (processName == null) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        sb.append(Environment.getExternalStorageDirectory()
                .getAbsolutePath());
        sb.append("/marssample/log");
        final String LOG_PATH = sb.toString();
        // A ':' in the process name marks a secondary process. For example, "com.x:svc" gives the
        // prefix "MarsSample_svc", while the main process uses "MarsSample".
        final boolean isMainProcess = !processName.contains(":");
        final String LOG_PREFIX;
        if (isMainProcess) {
            LOG_PREFIX = "MarsSample";
        } else {
            final int mProcessNameIndex = processName.indexOf(":");
            LOG_PREFIX = "MarsSample_"
                    + processName.substring(mProcessNameIndex + 1);
        }
        final int aliveDays = 0;
        Xlog.appenderOpen(2, 0, "",
                LOG_PATH, LOG_PREFIX, aliveDays, "");
        // From here on, log lines go through Xlog with console echo turned off.
        Xlog.setConsoleLogOpen(false);
        Log.setLogImp(new Xlog());
    }

    public static void addConnectListener(ConnectStateListener listener) {
        IMClient.connectListeners.add(listener);
    }

    /**
     * Removes only the global uid key; the per-user token stored by saveConnectingToken stays.
     */
    public static void clearConnectingUid(final Context context) {
        PreferenceStore.remove(context, "connectingUid");
    }

    /**
     * Answers synchronously from the local user table when a row exists. Otherwise it asks the
     * provider, then caches each returned entry whose id equals userId and passes it to onSuccess.
     * Duplicates produce several callbacks, and no match produces none.
     */
    public static void fetchUserInfo(final Context context, String userId, final ResultCallback<UserInfo> callback) {
        UserInfoEntity entity = ImDatabaseManager.getInstance().getUserDao().getUserInfo(userId);
        if (entity != null) {
            callback.onSuccess(new UserInfo(entity.getId(), entity.getName(), entity.getPortraitUri()));
            return;
        }else {
            // The single userId is handed on as the ids string.
            fetchUsersInfo(context, userId, new ResultCallback<List<UserInfo>>() {
                public void onError(ImError error) {
                    callback.onError(error);
                }

                public void onSuccess(List<UserInfo> infoList) {
                    Iterator iterator = infoList.iterator();
                    while (iterator.hasNext()) {
                        UserInfo info = (UserInfo) iterator.next();
                        if (userId.equals(info.getUserId())) {
                            DataManager.cacheUserInfo(info);
                            callback.onSuccess(info);
                        }
                    }
                }
            });
        }
    }

    /**
     * ids goes to the provider unchanged; how it is parsed depends on the UserService
     * implementation.
     */
    public static void fetchUsersInfo(final Context context, String ids, ResultCallback<List<UserInfo>> callback) {
        UserService provider = IMClient.userInfoProvider;
        if (provider == null) {
            throw new RuntimeException("请先设置ImCore.setUserInfoProvider");
        }

        provider.getUsersInfo(context, ids, callback);
    }

    /**
     * Null before the first post, and it can lag posted values because postValue is applied later
     * on the main thread.
     */
    public static ConnectionState getConnectState() {
        return connectStateLive.getValue();
    }

    /**
     * Tokens are kept per user under userId + "_connectingToken", while the uid is stored under
     * one global key.
     */
    public static String getConnectingToken(final Context context, String userId) {
        return PreferenceStore.get(context, userId + "_connectingToken");
    }

    public static String getConnectingUid(final Context context) {
        return PreferenceStore.get(context, "connectingUid");
    }

    public static GlideImageLoader getSessionStore() {
        return GlideImageLoader.getInstance();
    }

    public static String getCurrentUserId() {
        return IMClient.currentUserId;
    }

    public static MutableLiveData<SyncStep> getDbStateLive() {
        return IMClient.dbStateLive;
    }

    public static UserInfo getCurrentUserInfo() {
        return userInfoLive.getValue();
    }

    public static IMClient getInstance() {
        return instance;
    }

    public static void setInstance(IMClient client) {
        IMClient.instance = client;
    }

    public static MutableLiveData<String> getUserIdLive() {
        return IMClient.userIdLive;
    }

    public static boolean isConnected() {
        return getConnectState() == ConnectionState.CONNECTED;
    }

    /**
     * Sends a RecallMessage carrying the original message's version to the same target and
     * conversation type, with the current user as sender. On response, the original message object
     * goes to DataManager.onMessageReceived. On error, a "recall failed" toast uses the instance's
     * context.
     */
    public static void recallMessage(final Message message) {
        MessageTaskHelper.submitTask(new SendMessageTask(message.getTargetId(), Message.obtain(message.getTargetId(), IMClient.currentUserId, message.getConversationType(), RecallMessage.create(message.getVersion())))
                .setResponseListener(builder -> DataManager.onMessageReceived(message))
                .setOnErrorListener(error -> Toast.makeText(IMClient.getInstance().getContext(), "撤回失败", Toast.LENGTH_SHORT).show()));
    }

    public static void removeConnectListener(ConnectStateListener listener) {
        IMClient.connectListeners.remove(listener);
    }

    public static void saveConnectingToken(final Context context, String userId, String token) {
        PreferenceStore.put(context, userId + "_connectingToken", token);
    }

    public static void saveConnectingUid(final Context context, String uid) {
        PreferenceStore.put(context, "connectingUid", uid);
    }

    // Runs a sync every interval seconds for as long as a user is logged in
    private static void scheduleSync(final int interval) {
        // Set before posting so startSyncLoop won't start a second chain; it is cleared only when
        // a tick finds nobody logged in.
        syncScheduled = true;
        // new Handler() binds to the calling thread's Looper, so the first call needs a thread
        // with a Looper; each later tick reschedules on that same looper.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                if (IMClient.isLoggedIn()) {
                    // The task is submitted from the main thread, and its response passes the
                    // returned version to syncAllMessages.
                    new Handler(Looper.getMainLooper()).post(() -> MessageTaskHelper.submitTask(new SyncTask()
                            .setResponseListener(builder -> DataManager.syncAllMessages(builder.getVersion()))));
                    scheduleSync(interval);
                } else {
                    IMClient.syncScheduled=false;
                }
            }
        }, interval *1000);
    }

    /**
     * Uses the message's own target id as the channel and attaches no callback.
     */
    public static void sendMessage(Message message) {
        sendMessageWithCallback(message.getTargetId(), message);
    }

    /**
     * Works in two stages. The pending message from DataManager first goes to the instance's
     * MessageDispatcher. Only when that succeeds is the result sent through MessageTaskHelper. A
     * failure at either stage marks the message and its conversation FAILED, and callback may be
     * null.
     */
    public static void sendMessageInternal(final String channel, final Message message, final ResultCallback<Message> callback) {
        Message pendingMessage = DataManager.sendPendingMessage(channel, message);
        getInstance().getMessageService().dispatchRequest(pendingMessage, new ResultCallback<Message>() {
            public void onError(ImError error) {
                // Marks the outer message parameter, not pendingMessage.
                IMClient.markMessageFailed(channel, message);
                if (callback != null) {
                    callback.onError(error);
                }
            }

            public void onSuccess(Message message) {
                MessageTaskHelper.sendMessage(channel, message, new SendCallback() {
                    public void onError(int errorCode, String errMsg) {
                        // Here message is the dispatcher's result from onSuccess, which shadows
                        // the outer parameter.
                        IMClient.markMessageFailed(channel, message);
                        if (callback != null) {
                            callback.onError(ImError.create(errorCode, errMsg));
                        }
                    }

                    public void onSuccess(Message message) {
                        // The last message is recomputed and the messages re-sorted before the
                        // refresh, so the refresh sees the final order.
                        DataManager.refreshConversationLastMessage(channel);
                        DataManager.sortConversationMessages(channel);
                        DataManager.refreshConversation(channel, false);
                        if (callback != null) {
                            callback.onSuccess(message);
                        }
                    }
                });
            }
        });
    }

    public static void sendMessageWithCallback(String channel, final Message message) {
        // With a null callback, the caller learns of failure only through the FAILED status that
        // markMessageFailed stores.
        sendMessageInternal(channel, message, null);
    }

    public static void sendPrivateMessage(String userId, MessageContent messageContent) {
        // Builds a PRIVATE message from the current user to userId; when nobody is logged in, the
        // sender id is the empty string.
        sendMessageWithCallback(userId, Message.obtain(userId, currentUserId, SessionType.PRIVATE, messageContent));
    }

    public static void setUserInfoProvider(UserService provider) {
        IMClient.userInfoProvider = provider;
    }

    // The uin is derived from the byte sum of the user id
    private void setAccountInfo(String token, String uid) {
        // The token, not a display name, is stored as the account's userName.
        IMClient.accountInfo.userName = token;
        byte[] bytes = uid.getBytes();
        long sum = 0L;
        // For example, uid "ab" gives 97 + 98 = 195. The bytes use the platform default charset,
        // and Java bytes above 127 are negative, so non-ASCII characters lower the sum.
        for (byte b : bytes) sum += b;
        IMClient.accountInfo.uin = sum;
    }

    /**
     * Instance-level, unlike the other listener lists; notifyMessageListeners iterates it
     * directly.
     */
    protected List<MessageListener> messageListeners = new ArrayList<>();
    private static final MutableLiveData<AuthState> authStateLive = new MutableLiveData<>();
    /**
     * Notified from connectUser only when openDb returns true; nothing in this class adds to it.
     */
    private static final List<UserIdListener> dbOpenListeners = new ArrayList<>();
    private NotifyConfig imConfig;
    private Context context;
    private MessageDispatcher messageService;
    private static boolean syncScheduled = false;

    public interface ConnectStateListener {
        void onConnectState(ConnectionState state);
    }

    public interface LoginListener {
        void onLoginStateChanged(boolean loginSuccess, UserInfo user);
    }

    public interface MessageListener {
        void onMessage(Message message);
    }

    public interface UserIdListener {
        void onUserIdChanged(String userId);
    }

    public interface UserInfoListener {
        void onUserInfo(UserInfo user);
    }

    /**
     * Sets id and token first, so isLoggedIn and saveBlockList's preference key see the new user.
     * It then caches and posts the user info, starts the block-list fetch without a callback,
     * tells login listeners, and finally calls the caller's listener.
     */
    private void onLoginSuccess(String userId, String token, String userName, String avatar, UserInfoListener listener) {
        currentUserId = userId;
        currentToken = token;

        UserInfo currentUserInfo = new UserInfo(userId, userName, avatar);
        DataManager.cacheUserInfo(currentUserInfo);
        setCurrentUser(currentUserInfo);

        syncBlockList(null);

        Iterator iterator = loginListeners.iterator();
        while (iterator.hasNext()) {
            ((LoginListener) iterator.next()).onLoginStateChanged(true, currentUserInfo);
        }

        if (listener != null) {
            listener.onUserInfo(currentUserInfo);
        }
    }

    /**
     * Runs at once if the last applied state is CONNECTED. Otherwise it registers a listener that
     * runs the runnable on the next CONNECTED change and then unregisters itself, so it runs once.
     */
    private void runWhenConnected(final Runnable runnable) {
        if (getConnectState() == ConnectionState.CONNECTED) {
            runnable.run();
        } else {
            addConnectListener(new ConnectStateListener() {
                public void onConnectState(ConnectionState state) {
                    if (state == ConnectionState.CONNECTED) {
                        runnable.run();
                        // Removal happens from inside onConnectStateChanged's iteration, which
                        // walks a copy of the listener list; keep that in mind before changing
                        // how listeners are dispatched.
                        removeConnectListener(this);
                    }
                }
            });
        }
    }

    /**
     * Maps each receiver id, as a string, to its ctime, so a row with receiver 42 and ctime 1000
     * becomes {"42":1000]. A later row with the same receiver overwrites the earlier one. The JSON
     * is stored under currentUserId + "_blockList", so the id must already be set.
     */
    private void saveBlockList(ResultCallback<JSONObject> callback, IMUser.UserBlocklistData.Builder builder) {
        JSONObject blockMap = new JSONObject();
        for (IMUser.UserBlocklistData.Row row : builder.getRowsList()) {
            blockMap.put(String.valueOf(row.getReceiver()), Long.valueOf(row.getCtime()));
        }

        PreferenceStore.put(this.context, IMClient.currentUserId + "_blockList", blockMap.toJSONString());
        if (callback != null) {
            callback.onSuccess(blockMap);
        }
    }

    public void setCurrentUser(UserInfo user) {
        // Uses postValue, so getCurrentUserInfo may return the old value until the main thread
        // applies it; logout posts null.
        userInfoLive.postValue(user);
    }

    public void setMessageService(MessageDispatcher messageService) {
        this.messageService = messageService;
    }

    /**
     * callback may be null. On success, saveBlockList stores the list before calling back.
     */
    public void syncBlockList(final ResultCallback<JSONObject> callback) {
        MessageTaskHelper.submitTask(new GetBlockListTask().setResponseListener(builder -> saveBlockList(callback, builder)).setOnErrorListener(error -> {
            if (callback != null) {
                callback.onError(error);
            }
        }));
    }

    /**
     * Clears only the connecting uid, not the saved per-user token. It then resets id, token and
     * user info, clears DataManager, and tells login listeners false and null. The long link and
     * accountInfo are left as they are.
     */
    public void logout() {
        clearConnectingUid(this.context);
        currentToken = "";
        currentUserId = "";
        setCurrentUser(null);
        DataManager.clearAll();

        Iterator iterator = loginListeners.iterator();
        while (iterator.hasNext()) {
            ((LoginListener) iterator.next()).onLoginStateChanged(false, null);
        }
    }

    public void connectWithUserInfo(String token, UserInfo info, UserInfoListener listener) {
        connectUser(token, info.getUserId(), info.getName(), info.getPortraitUri(), listener);
    }

    public void connectUser(final String token, final String userId, final String userName, final String avatar, final UserInfoListener listener) {
        Log.d(StorageTypes.imType, "connect:" + userId);

        // Account info is updated before the user-change check, so the proxy's account already
        // holds the new token and uin while logout runs.
        setAccountInfo(token, userId);
        // A switch counts only when a different user is currently logged in; reconnecting as the
        // same user, or from a logged-out state, leaves userChanged false.
        boolean userChanged = !TextUtils.isEmpty(IMClient.currentUserId) && !IMClient.currentUserId.equals(userId);
        if (userChanged) {
            logout();
        }
        IMClient.saveConnectingUid(this.context, userId);
        saveConnectingToken(this.context, userId, token);
        Log.d(StorageTypes.imType, "readyOpenDb:" + userId);
        if (ImDatabaseManager.getInstance().openDb(userId)) {
            Iterator iterator = dbOpenListeners.iterator();
            while (iterator.hasNext()) {
                ((UserIdListener) iterator.next()).onUserIdChanged(userId);
            }
        }

        // Conversations are reloaded for this user before the link is started.
        DataManager.reloadConversations(userId);

        final Runnable onConnected = new Runnable() {
            public void run() {
                onLoginSuccess(userId, token, userName, avatar, listener);
            }
        };
        Log.d(StorageTypes.imType, "connecting start:" + userId);
        int cmd = 40002;
        // One of two command ids is chosen depending on whether the user changed.
        if (userChanged) {
            cmd = 40004;
        }
        MarsServiceProxy.connect(cmd, new MarsServiceProxy.LongLinkConnectListener() {
            @Override
            public void onConnected() {
                // The proxy's callback doesn't log in directly; runWhenConnected also requires the
                // state tracked by onConnectStateChanged to be CONNECTED.
                runWhenConnected(onConnected);
            }
        });
    }

    public Context getContext() {
        return this.context;
    }

    public MessageDispatcher getMessageService() {
        return this.messageService;
    }

    public NotifyConfig getImConfig() {
        return this.imConfig;
    }

    public String getContentSummary(String sessionId, MessageContent messageContent) {
        // The content's attached user becomes the sender when present, else the session id does.
        // The summary is always built as a PRIVATE message.
        String userId = sessionId;
        if (messageContent.getUserInfo() != null) {
            userId = messageContent.getUserInfo().getUserId();
        }
        return getMessageSummary(Message.obtain(sessionId, userId, SessionType.PRIVATE, messageContent));
    }

    public String getDeviceToken() {
        // Returns the empty string when no device token has been stored.
        return PreferenceStore.getOrDefault(this.context, "deviceToken", "");
    }

    public void notifyMessageListeners(Message message) {
        // Iterates the live list, so listeners must not add or remove entries during the call.
        Iterator<MessageListener> it = this.messageListeners.iterator();
        while (it.hasNext()) {
            it.next().onMessage(message);
        }
    }

    public void fetchToken(String userId, ResultCallback<String> callback) {
        UserService provider = IMClient.userInfoProvider;
        if (provider == null) {
            // Same rule as fetchUsersInfo: throws while no provider is set.
            throw new RuntimeException("请先设置ImCore.setUserInfoProvider");
        }

        provider.getToken(this.context, userId, callback);
    }

    public void init(Context context) {
        // The context is stored first because instance methods such as getDeviceToken,
        // saveBlockList and the recall toast read it.
        this.context = context;
        ImContext.init(context);
        DataManager.init(context);
        initMars(context);
        loadConfig(context);
        ImInitializer.getInstance().init(context);
    }

    private void initMars(Context context) {
        // The shared C++ runtime is loaded before the xlog library, and logging is set up before
        // the network layer is configured.
        System.loadLibrary("c++_shared");
        System.loadLibrary("marsxlog");
        IMClient.initLog(context);

        MarsServiceNative.setProfileFactory(serverConfig.createConnectionTask(context));
        // A configured IP maps the host to that debug IP; otherwise the host and long-link ports
        // are set as the long-link server address.
        if (!TextUtils.isEmpty(serverConfig.getIp())) {
            StnLogic.setDebugIP(serverConfig.getHost(), serverConfig.getIp());
        } else {
            StnLogic.setLonglinkSvrAddr(serverConfig.getHost(), serverConfig.getLongLinkPorts());
        }
        // Receives the IP even when it is empty and only a host is configured.
        FileDownloader.setBaseHost(serverConfig.getIp());
        MarsServiceProxy.init(context, context.getMainLooper(), null);
        MarsServiceProxy.instance.accountInfo = IMClient.accountInfo;
        // Pushes of the commands the handlers know go to one dispatcher, which hands them to the
        // handlers on the main thread.
        PushDispatcher pushDispatcher = new PushDispatcher();
        // Registers the same dispatcher once for each command id it reports.
        for (int cmdId : pushDispatcher.getCmdIds()) {
            MarsServiceProxy.setOnPushMessageListener(cmdId, pushDispatcher);
        }
    }

    private void loadConfig(Context context) {
        // Falls back to a default NotifyConfig when nothing is stored under "imConfig", so
        // getImConfig is non-null after init.
        NotifyConfig config = (NotifyConfig) ObjectStore.read(context, "imConfig");

        if (config == null) {
            config = new NotifyConfig();
        }

        this.imConfig = config;
    }

    public static void startSyncLoop(int interval) {
        // Ignores intervals of zero or less, and ignores calls while a loop is scheduled; calling
        // startSyncLoop(30) twice starts one chain.
        if (!IMClient.syncScheduled && interval > 0) {
            IMClient.scheduleSync(interval);
        }
    }

    public String getMessageSummary(Message message) {
        // Recall notices get fixed text. When the target id equals the sender id, the text says
        // "recalled a message", quoting the sender's name if the content carries user info.
        // Otherwise the text is "you recalled a message".
        if (message.isRecalled() && message.isRecallNotice()) {
            if (message.getTargetId().equals(message.getSenderId())) {
                if (message.getContent().getUserInfo() != null) {
                    return "“" + message.getContent().getUserInfo().getName() + "”撤回了一条消息";
                }else {
                    return  "撤回了一条消息";
                }
            }else {
                return  "您撤回了一条消息";
            }
        }

        // Other messages are rendered by the dispatcher and converted to plain text, or to an
        // empty string when it returns null.
        Spannable spannable = getMessageService().toSpannable(message.getContent());
        if (spannable != null) {
            return spannable.toString();
        } else {
            return "";
        }
    }

}
