/*
 * Sets up process-wide state when the app process starts, and turns chat SDK events into local
 * conversation, message and notification updates. onCreate fills the static fields and starts the
 * storage helpers in every process of the app. The rest of the setup runs only when the process
 * name equals the package name: Realm, UI helpers, networking, channel and device identity, the
 * AppContext copy, analytics and the callback handler. registerImListeners subscribes
 * onDataReceived to the SDK's observable and adds a login listener. On a kick, that listener posts
 * a delayed message that handleMessage turns into a toast and a jump to the main screen.
 */
package com.ralsanex.platform.app;

import com.ralsanex.socket.db.IMContentDB;
import com.ralsanex.socket.util.IMSharedPrefUtil;
import android.content.ContentValues;
import android.content.Context;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.multidex.MultiDexApplication;

import cn.com.dradafen.R;

import com.bumptech.glide.Glide;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.ralratra.chat.EIMManager;
import com.ralratra.chat.bean.MessageEntity;
import com.ralratra.chat.bean.MsgSendResultEntity;
import com.ralratra.chat.bean.NotificationEntity;
import com.ralratra.chat.bean.PushMessageEntity;
import com.ralratra.chat.bean.RelationBodyEntity;
import com.ralratra.chat.bean.RelationListEntity;
import com.ralratra.chat.business.MessageObserver;
import com.ralratra.chat.business.OnImLoginListener;
import com.ralratra.chat.utils.EIMSPData;
import com.ralratra.chat.utils.NetUtil;
import com.ralratra.chat.utils.StringUtils;
import com.ralsanex.analytics.sdk.AnalyticsManager;
import com.ralsanex.platform.AppContext;
import com.ralsanex.common.lrucache.ImageViewAsyncLoadingTask;
import com.ralsanex.platform.LocationConfig;
import com.ralsanex.platform.LoginManager;
import com.ralsanex.platform.MainActivity;
import com.ralsanex.platform.data.prefs.SpUtil;
import com.ralsanex.platform.lib.db.ContentDB;
import com.ralsanex.platform.message.ChatActivity;
import com.ralsanex.platform.message.ChatDbManager;
import com.ralsanex.platform.message.ConversationManager;
import com.ralsanex.platform.message.MessageNotifier;
import com.ralsanex.platform.message.MessageStore;
import com.ralsanex.platform.message.util.MessageBuilder;
import com.ralsanex.platform.mine.helper.DeviceUtils;
import com.ralsanex.platform.network.NetworkManager;
import com.ralsanex.platform.util.AppInitializer;
import com.ralsanex.platform.util.SharedPrefUtil;
import com.platform.lib.util.DensityUtils;
import com.platform.lib.util.DensityUtils2;
import com.platform.lib.util.Logger2;
import com.platform.lib.util.ProcessUtils;
import com.platform.lib.util.ToastUtils;

import external.channel.lib.core.ChannelReader;
import external.handler.lib.core.CallbackHandler;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

/**
 * 应用程序Application
 */

public class LejuApplication extends MultiDexApplication {

    /**
     * Set in onCreate to this Application, so it is null until onCreate runs in the current
     * process.
     */
    private static LejuApplication instance;
    /**
     * Set first thing in onCreate; the chat callbacks and notifications below use it as their
     * Context.
     */
    private static Context appContext;


    /**
     * Filled by initExtras from DeviceUtils, and only in the main process; other processes keep
     * the empty string.
     */
    public static String deviceId = "";
    public static String userNum = "";
    /**
     * First set from the manifest meta-data in every process; loadChannel may then replace it in
     * the main process.
     */
    public static String channel = "";//渠道号
    /**
     * Read from the package in every process; initExtras copies it into versionName, APP_VERSION
     * and appChannel.
     */
    public static String appVersion = "";
    /**
     * DEVICE_ID and IMEI both receive the same device id as deviceId in initExtras.
     */
    public static String DEVICE_ID = "";
    public static String IMEI = "";
    /**
     * Read once, when the class is loaded.
     */
    public static String deviceModel = android.os.Build.MODEL;
    public static String appChannel = "";
    /**
     * These two, like appChannel, are filled with appVersion in initExtras, so all four hold the
     * same version string.
     */
    public static String versionName = "";
    public static String APP_VERSION = "";
    /** Reward-session token (util.SessionInitializer); nothing in this tree sets it. */
    public static String sessionToken;
    /** Whether a task reward is still to be claimed: the prize page (mine.ui.RecivePrizeActivity) clears it on a claimed row. */
    public static boolean taskAwardAvailable = true;
    /** Milliseconds of app use counted for the prize page's timed tasks (RecivePrizeActivity); nothing in this tree counts it. */
    public static long usageTime;
    /** The find tab's page (searchhouse.ui.FindFragment): even for the map search, odd for the house list; each switch counts one. */
    public static int findTabCount;
    /**
     * The older city pickers' state (mine.ui.ChoiceCityActivity, recommend.ui.SwitchCityActivity):
     * the city list answer, kept for the process; the chosen city's flags and map centre
     * (util.CityPreferences.saveCity; its code and name are LocationConfig's); the second-hand
     * city of the last pick; and the located city (CityPreferences.saveLocalCity).
     */
    public static org.json.JSONObject cityData;
    public static String cityEsf = "", cityLjd = "", cityMCard = "", cityX = "", cityY = "";
    public static String esfCity = "";
    public static String localCityCn = "", localCityEn = "", localEsf = "", localLjd = "",
            localMCard = "", localX = "", localY = "";

    /**
     * Returns null if called before onCreate.
     */
    public static LejuApplication getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return appContext;
    }

    @Override

    public void onCreate() {
        super.onCreate();
        Logger2.log("init-im oncreate");
        appContext = this;

        // For an Application, getApplicationContext returns the application itself, so the cast
        // holds.
        instance = (LejuApplication) getApplicationContext();
        registerActivityLifecycleCallbacks(ActivityStack.Companion.getInstance()); // the screens finishAll closes
        // Meta-data value from the manifest; loadChannel later lets the channel file win when that
        // file gives a non-empty name.
        channel = DensityUtils2.getMetaData(getApplicationContext(), "UMENG_CHANNEL");
        appVersion = DensityUtils2.getAppVersion(getApplicationContext());
        // SpUtil has to be ready before the two city preferences below are read from it.
        SpUtil.init(getApplicationContext());
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        SharedPrefUtil.init(getApplicationContext());
        // The saved English city code, or LocationConfig's default when nothing was saved; the
        // analytics city and AppContext.cityEN use this value later in onCreate.
        LocationConfig.currentCityCode = SpUtil.getString("LocationAgent.cityEN", LocationConfig.defaultCityCode);
        LocationConfig.defaultCity = SpUtil.getString("LocationAgent.cityESFEN", LocationConfig.cityCode);
        // These database and preference helpers start in every process, before the main-process
        // check.
        ChatDbManager.init(this);
        ContentDB.init(this);
        // the socket IM's stores (its signed-in user, its conversations), which the older new-house
        // detail screen reads (the socket IM itself starts with the other SDKs, AppInitializer, after the privacy consent)
        IMSharedPrefUtil.init(this);
        IMContentDB.init(this);
        // To check if the current process is MainProcess or not.
        int myPid = android.os.Process.myPid();
        // Compared with the package name below, so other processes of the app, and a process whose
        // name can't be read (null), skip the rest of the setup.
        String processName = ProcessUtils.getProcessName(instance, myPid);
        if (processName != null
                && processName.equalsIgnoreCase(this.getPackageName())) {
            try {
                // A Realm start failure is only printed, and the rest of the setup still runs.
                Realm.init(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Init Common Utils
            DensityUtils.init(instance);
            ToastUtils.init(this);
            NetworkManager.getInstance().init();
            // Runs before AppContext.CHANNEL_ID is copied below, so the copy gets the channel
            // file's value when there is one.
            loadChannel();
            // Must run before the AppContext copies below, which read IMEI and APP_VERSION.
            initExtras();
            // The older screens (impl.TitleActivity and those built on it) read the statics of their
            // version's Application, AppContext, which the manifest does not start: this start's values.
            ImageViewAsyncLoadingTask.init(this); // the picture loader AppContext.onCreate starts for them
            AppContext.IMEI = IMEI;
            AppContext.CHANNEL_ID = channel;
            AppContext.APP_VERSION = APP_VERSION;
            AppContext.cityEN = LocationConfig.currentCityCode;
            AppContext.cityCN = LocationConfig.cityName;
            AppContext.CURRENT_X = LocationConfig.CURRENT_X;
            AppContext.CURRENT_Y = LocationConfig.CURRENT_Y;
            AppContext.URL = com.ralsanex.platform.util.HttpRequestUtil.getBaseUrl(com.ralsanex.platform.util.HttpRequestUtil.FromIndex.DEFAULT); // as AppContext.onCreate sets it
            android.util.DisplayMetrics dm = getResources().getDisplayMetrics(); // and the screen size, as its getScreenSize does
            AppContext.screenWidth = dm.widthPixels; AppContext.screenHeight = dm.heightPixels; AppContext.density = dm.density; AppContext.curDensity = dm.widthPixels / 320f;
            com.bellabex.openchat.api.WmOpenChatSdk.getInstance().init(this); // the openchat SDK, as AppContext.onCreate starts it
            // Created only here, so in other processes messageHandler stays null and
            // onKickListener posts nothing.
            messageHandler = new CallbackHandler(msg -> handleMessage(msg));
            // An analytics failure is swallowed so that the remaining startup steps still run.
            try {
                AnalyticsManager.getInstance().init(this);
                AnalyticsManager.getInstance().setCity(LocationConfig.currentCityCode);
            } catch (Exception ignored) {
            }
            // On the very first launch the guide key is still empty, so AppInitializer is not run
            // here.
            if (!TextUtils.isEmpty(SpUtil.getString("com.ralsanex.platform.USR_GUIDE", ""))) {//判断为非首次启动app
                AppInitializer.init(this);
            }
        }
    }

    /**
     * An empty or missing name from ChannelReader leaves the meta-data channel in place.
     */
    private void loadChannel() {
        String channelName = ChannelReader.getChannel(getApplicationContext());
        if (!TextUtils.isEmpty(channelName)) {
            channel = channelName;
        }
    }

    /**
     * A single device id fills deviceId, DEVICE_ID and IMEI, and the app version fills the other
     * four fields.
     */
    private void initExtras() {
        deviceId = DeviceUtils.getDeviceId(this);
        DEVICE_ID = IMEI = deviceId;
        versionName = APP_VERSION = appChannel = appVersion;

    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Drops Glide's in-memory bitmap cache; the disk cache is left alone.
        Glide.get(this).clearMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Once the UI is hidden the whole memory cache is cleared; trimMemory then runs for every
        // level, this one included.
        if (level == TRIM_MEMORY_UI_HIDDEN) {
            Glide.get(this).clearMemory();
        }
        Glide.get(this).trimMemory(level);
    }


    /** The observer registerImListeners added last (the SDK's observable outlives an Application on the test host). */
    private static java.util.Observer imObserver;

    /**
     * Called where the chat SDK starts (AppInitializer): the observer and login listener replace
     * those of an earlier call, so each event is handled once.
     */
    public void registerImListeners() {
        // The previous observer is removed before the new one is added, so a repeat call does not
        // deliver each event twice.
        MessageObserver.getInstance().deleteObserver(imObserver);
        imObserver = (o, arg) -> onDataReceived(o, arg);
        MessageObserver.getInstance().addObservers(imObserver);
        EIMManager.INST.registerLoginListener(new OnImLoginListener() {
            @Override
            public void onLoginFailed() {

            }

            @Override
            public boolean onFailure(int code, String errMsg) {
                // Retries only when the network is connected: it uses request type 2 for a
                // signed-in user and 1 otherwise. Any exception is swallowed, and the method
                // always returns false.
                if (NetUtil.isNetworkConnected(getAppContext())) {
                    try {
                        if (LoginManager.getInstance().isLoggedIn()) {
                            EIMManager.INST.login(LoginManager.getInstance().buildLoginRequest(2));
                        } else {
                            EIMManager.INST.login(LoginManager.getInstance().buildLoginRequest(1));
                        }
                    } catch (Exception e) {
                    }
                }
                return false;
            }

            @Override
            public void onLoginSuccess() {
                // The SDK answers with a RelationListEntity, which onDataReceived turns into
                // session rows.
                EIMManager.INST.getRelationList();
            }

            @Override
            public void onKickListener() {
                // The toast waits 500 ms in the handler, while the logout below happens at once.
                if (messageHandler != null) {
                    messageHandler.sendEmptyMessageDelayed(kickWhat, 500L);
                }
                LoginManager.getInstance().logout();
            }

            @Override
            public void connectStatusListener(int i, String s) {

            }

            @Override
            public void networkAvailable(int i) {

            }

            @Override
            public void onGetTokenSuccess(int state, String msg) {
            }
        });
    }

    /**
     * Dispatches by the event's runtime type, and ignores null and any other type. Example: a
     * RelationListEntity with 3 relations deletes the current user's session rows and inserts 3
     * new ones. A null or empty list deletes nothing and passes an empty batch to insertSessions.
     */
    private void onDataReceived(Observable o, Object arg) {
        if (arg != null && arg instanceof NotificationEntity) {
            NotificationEntity notificationEntity = (NotificationEntity) arg;
            PushMessageEntity pushMessage = notificationEntity.pushMessage;
            MessageNotifier.handlePushClick(getAppContext(), pushMessage);
        } else if (arg != null && arg instanceof PushMessageEntity) {
            PushMessageEntity pushMessage = (PushMessageEntity) arg;
            // The unread count is raised for every push, whether or not a notification is shown
            // below.
            ConversationManager.getInstance().incrementUnread(true, StringUtils.trimSymbol(pushMessage.toId));
            // A push flagged 1 is always shown; any other push is shown only when isValidArgs is
            // false.
            if (pushMessage.getNotifyForeground() == 1) {
                MessageNotifier.showPushNotification(getAppContext(), pushMessage);
            } else if (!MessageNotifier.isValidArgs(getAppContext(), getPackageName())) {
                // 如果是在后台，出推送
                MessageNotifier.showPushNotification(getAppContext(), pushMessage);
            }
        } else if (arg != null && arg instanceof RelationListEntity) {
            RelationListEntity relationListEntity = (RelationListEntity) arg;
            List<RelationBodyEntity> relations = relationListEntity.releationList;
            // Old rows are deleted only when the new list has entries, so an empty answer keeps
            // the existing sessions.
            if (relations != null && relations.size() > 0)
                ConversationManager.getInstance().deleteSessionRows("session_fromid=?", new String[]{EIMSPData.getUid()});
            List<ContentValues> cvs = new ArrayList<>();
            if (relations != null) {
                for (RelationBodyEntity relation : relations) {
                    ContentValues values = new ContentValues();
                    ConversationManager.getInstance().buildSessionValues(relation, values);
                    cvs.add(values);
                }
            }
            // The second argument is true on every batch this method builds, the empty one
            // included.
            ConversationManager.getInstance().insertSessions(cvs, true);
        } else if (arg != null && arg instanceof MessageEntity) {
            MessageEntity emMessage = (MessageEntity) arg;
            com.ralsanex.platform.message.bean.MessageEntity message = MessageBuilder.fromEimMessage(emMessage);
            // 系统消息
            if (4 == emMessage.getChatType()
                    || 10 == emMessage.getMsgType()) {
                MessageStore.getInstance().notifyMessageUpdated(message);
                return;
            }

            MessageStore.getInstance().insertMessage(message, true);

            ChatActivity.isForeground.get();
            // A notification is posted only for a message addressed to the signed-in uid, and only
            // when isValidArgs is false.
            if (!EIMSPData.getUid().equals(emMessage.getToId()) || MessageNotifier.isValidArgs(getAppContext(), getPackageName())) {
                return;
            }
            MessageNotifier.notifyChatMessage(getAppContext(), message);
        } else if (arg != null && arg instanceof MsgSendResultEntity) {
            MsgSendResultEntity sendResult = (MsgSendResultEntity) arg;
            // A send result only removes the message from MessageBuilder's pending set, by its
            // msgId.
            MessageBuilder.removePending(sendResult.msgId);
        }
    }

    /**
     * The what code that onKickListener posts and handleMessage checks.
     */
    private int kickWhat = 1;

    /**
     * Null outside the main process, since onCreate creates it only there.
     */
    private CallbackHandler messageHandler;

    /**
     * For the kick message, the toast and the switch to main tab 4 happen only when isValidArgs is
     * true, the opposite of the push paths, which notify when it is false. The method always
     * returns false.
     */
    private boolean handleMessage(Message msg) {
        if (msg.what == kickWhat) {
            if (MessageNotifier.isValidArgs(getAppContext(), this.getPackageName())) {
                String text = this.getResources().getString(R.string.status_offline_kick_7);
                Toast t = Toast.makeText(getAppContext(), text, Toast.LENGTH_SHORT);
                t.setText(text);
                t.show();
                MainActivity.startWithTab(getAppContext(), 4);
            }
        }
        return false;
    }

}
