/*
 * Central store of names and settings for the chat SDK. It holds fixed strings for message types,
 * preference keys, server paths, broadcast actions and map keys, plus public mutable flags that
 * other code sets at runtime. getSocketIp, getSocketPort and getUrlBasic read the DEBUG and
 * IS_USER_INNER_NET flags each time they are called, so changing a flag affects only later calls.
 * The permission field is built once, when the class is first loaded, from EIMInit.context, so
 * that context must be set before anything touches Constant.
 */
package com.ralratra.chat.utils;

import com.ralratra.chat.EIMInit;
import com.ralsanex.socket.util.LogUtil;

public final class Constant {
    public static final String TEXT = "text";
    public static final String VOICE = "voice";
    public static final String IMG = "img";
    public static final String OS = "android";
    public static final int DB_VERSION = 11;
    public static final String DB_NAME = "eim_db";
    /**
     * The four HTTP base addresses are chosen by getUrlBasic from DEBUG and IS_USER_INNER_NET, and
     * each ends in a slash.
     */
    public static final String DEBUG_RUL = "http://test.api.chat.example/";
    public static final String DEBUG_RUL_INNER = "http://i.test.api.chat.example/";
    public static final String OFFICIAL_URL = "https://api.chat.example/";
    public static final String OFFICIAL_URL_INNER = "http://i.api.chat.example/";
    public static final String versionCode = "4.1.2";
    /**
     * The endpoint getters read these two flags afresh on every call, so set them before the first
     * call whose result should reflect them.
     */
    public static boolean DEBUG = false;
    public static boolean IS_USER_INNER_NET = false;
    public static boolean IS_USE_PUSH_NOTIFICATION = true;
    /**
     * When true, each push receiver also sends its token to the IM SDK's offline push; the server
     * report happens either way.
     */
    public static boolean IS_USE_SZB_SDK = true;
    /**
     * These vendor credentials start out null until other code assigns them.
     */
    public static String MeiZu_ID, MeiZu_KEY, OPPO_KEY, OPPO_SECRET, HUAWEI_KEY;
    /**
     * These ints are 0 until assigned, and the push receivers pass one with each vendor token to
     * the IM SDK.
     */
    public static int XIAOMI_TX_APPID, OPPO_TX_APPID, HUAWEI_TX_APPID, VIVO_TX_APPID;//tx上传的appid
    public static boolean IS_USE_FOREGROUND_NOTIFICATION = true; //是否使用前台通知栏推送通知

    /**
     * These are push source codes. The push receivers put 1 and 3 in the "pushFrom" extra, the
     * same values as XIAOMI_PUSH and VIVO_PUSH.
     */
    public static final int EIM_PUSH = 0;
    public static final int XIAOMI_PUSH = 1;
    public static final int HUAWEI_PUSH = 2;
    public static final int VIVO_PUSH = 3;
    public static final int MEIZU_PUSH = 4;


    /**
     * The socket hosts follow the same four-way choice as the HTTP addresses, made in getSocketIp.
     */
    public static final String DEBUG_SOCKET_IP = "test.socket.chat.example";
    public static final String DEBUG_SOCKET_IP_INNER = "i.test.socket.chat.example";
    public static final String OFFICIAL_SOCKET_IP = "socket.chat.example";
    public static final String OFFICIAL_SOCKET_IP_INNER = "i.socket.chat.example";
    /**
     * The port depends only on DEBUG; the inner-network flag does not change it.
     */
    public static final int DEBUG_SOCKET_PORT = 9191;
    public static final int OFFICIAL_SOCKET_PORT = 8191;
    /**
     * Distinct int codes from 1 to 6 for login, kick and send events.
     */
    public static final int LOGIN_MSG = 1;
    public static final int LOGIN_REQ_MSG_SUCCESS = 2;
    public static final int LOGIN_REQ_MSG_FAILED = 3;
    public static final int GET_TOKEN_REQ_MSG_SUCCESS = 4;
    public static final int LOGIN_KICK = 5;
    public static final int SEND_MSG = 6;
    public static final String KICK="kick";
    /**
     * Preference keys; the push receivers read APPID through SharedPrefenceUtil.getString.
     */
    public static final String UID = "UID";
    public static final String TOKEN = "token";
    public static final String APPID = "appId";
    public static final String EIMREGID = "eimRegId";
    public static final String RELATION_VERSION = "relationVersion";
    public static final String RELATION_SEQ = "relationSeq";
    public static final String STATUS = "status";

    public static final String USERNAME = "userName";
    public static final String IS_RECEIVE_PUSH = "isReceivePush";
    public static final int NET_ERROR = 10000;
    /**
     * Evaluated once at class load as the package name plus ".permission.EIMPUSH_RECEIVE". The
     * field is not final, so reassigning it changes the permission the push receivers broadcast
     * under. If EIMInit.context is null at that moment, class initialization fails and Constant
     * cannot be used.
     */
    public static String permission = EIMInit.context.getPackageName() + ".permission.EIMPUSH_RECEIVE";
    public static final String DATASTRING = "dataString";


    /**
     * With DEBUG true and IS_USER_INNER_NET false this returns DEBUG_SOCKET_IP, and with both true
     * it returns DEBUG_SOCKET_IP_INNER. With DEBUG false, the OFFICIAL pair is chosen the same
     * way.
     */
    public static String getSocketIp() {
        LogUtil.e("DEBUG3:" + Constant.DEBUG);
        if (DEBUG) {
            return IS_USER_INNER_NET ? Constant.DEBUG_SOCKET_IP_INNER : Constant.DEBUG_SOCKET_IP;
        } else {
            return IS_USER_INNER_NET ? Constant.OFFICIAL_SOCKET_IP_INNER : Constant.OFFICIAL_SOCKET_IP;
        }
    }

    public static int getSocketPort() {
        return DEBUG ? Constant.DEBUG_SOCKET_PORT : Constant.OFFICIAL_SOCKET_PORT;
    }

    /**
     * When the JVM system property "app.server" is set, it overrides the base address in both
     * modes. Otherwise the choice follows the same two flags as getSocketIp.
     */
    public static String getUrlBasic() {
        LogUtil.e("DEBUG:" + Constant.DEBUG);
        if (DEBUG) {
            return System.getProperty("app.server", IS_USER_INNER_NET ? Constant.DEBUG_RUL_INNER : Constant.DEBUG_RUL);
        } else {
            return System.getProperty("app.server", IS_USER_INNER_NET ? Constant.OFFICIAL_URL_INNER : Constant.OFFICIAL_URL);
        }
    }


    /**
     * Server paths. Most are relative with no leading slash, UPLOAD_FILE and POST_ERROR_LOG start
     * with a slash, and PATH_UPLOAD_FILE is a full address.
     */
    public static class Url {
        public static final String POST_REPORT_MSG_READ = "chat/v6/msgreaded";
        public static final String GET_HISTORY = "history/message/gets";
        public static final String POST_PUSH_MESSAGE_CLICKED = "api/v5/report/push-message-clicked";
        public static final String POST_RECEIVE_PUSH = "api/v5/push/set-accept";
        public static final String POST_RECEIVE_PUSH_ACCEPT_TIME = "api/v5/push/set-accept-time";
        public static final String POST_DEVICE_TOKEN_REG_ID = "api/v5/bind/deviceToken";
        public static final String POST_UNBIND_DEVICE = "api/v5/user/logout";
        public static final String GET_TOKEN = "api/v5/user/get";
        public static final String PATH_UPLOAD_FILE = "https://files.chat.example/openapi/v1/resource/upload";
        public static final String UPLOAD_FILE = "/api/v7/file/upload";
        public static final String POST_ERROR_LOG = "/sdk/error/log";
        public static final String POST_BUILD_CARD = "api/housecard/msg/send";
        public static final String POST_BUILD_LIST = "api/house/list/4Mem";
        public static final String POST_HOUSE_CARD = "api/houseimgcard/msg/send";//新的房源卡片
        public static final String POST_DELETE_MSG = "history/message/delete";
        public static final String POST_BIND_KLERK = "user/intelligent/reply/bind";
        public static final String POST_RELATION = "user/xcj/relation/list";
        public static final String POST_DEL_RELATION = "user/relation/delete/primarykey";
    }

    /**
     * Broadcast action names; the push receivers send ACTION_RECEIVE_PUSH and
     * ACTION_RECEIVE_NOTIFY_MSG.
     */
    public static class IntentUrl {
        public static final String ACTION_CATEGORY_NOTIFICATION = "com.ralratra.chat.category.NOTIFICATION";
        /**
         * This is only a suffix starting with a dot, unlike the full action names around it.
         */
        public static final String ACTION_NOTIFICATION = ".intent.NOTIFICATION";
        public static final String ACTION_RECEIVE_MESSAGE = "com.ralratra.chat.ACTION_RECEIVE_MESSAGE";
        public static final String ACTION_RECEIVE_ACK = "com.ralratra.chat.ACTION_RECEIVE_ACK";
        public static final String ACTION_REFRESH_CONVERSTION = "com.ralratra.chat.ACTION_REFRESH_CONVERSTION";
        public static final String ACTION_NEW_CONVERSTION = "com.ralratra.chat.ACTION_NEW_CONVERSTION";
        public static final String ACTION_READ_STATE = "com.ralratra.chat.ACTION_READ_STATE";
        public static final String ACTION_INTERNAL_DISCONNECTION = "com.ralratra.chat.ACTION_DISCONNECTION";
        public static final String ACTION_CHANNEL_RECONNECTION = "com.ralratra.chat.ACTION_CHANNEL_RECONNECTION";
        public static final String ACTION_INTERNAL_SEND_TOKEN = "com.ralratra.chat.ACTION_INTERNAL_TOKEN";
        public static final String ACTION_RECEIVE_PUSH = "com.ralratra.chat.ACTION_RECEIVE_PUSH_MESSAGE";
        public static final String ACTION_RECEIVE_NOTIFY_MSG = "com.ralratra.chat.ACTION_RECEIVE_NOTIFY_MSG";
        public static final String ACTION_RECEIVE_LOGIN = "com.ralratra.chat.ACTION_LOGIN";
        public static final String ACTION_RECEIVE_RELATION = "com.ralratra.chat.ACTION_RECEIVE_RELATION";
        public static final String ACTION_UPDATE_RELATION_INFO = "com.ralratra.chat.ACTION_UPDATE_RELATION_INFO";
        public static final String ACTION_RECEIVE_BACKGROUND_MSG = "com.ralratra.chat.ACTION_RECEIVE_BACKGROUND_MSG";
        public static final String PERMISSION_RECEIVE_BROADCAST = "com.ralratra.chat.permission.RECEIVE_BROADCAST";
        public static final String ACTION_RECEIVE_ORDER_ACTION = "com.ralratra.chat.ACTION_RECEIVE_ORDER_ACTION";
        public static final String ACTION_RECEIVE_PUSH_ORDER = "com.ralratra.chat.ACTION_RECEIVE_PUSH_ORDER";
        public static final String ACTION_RECEIVE_ASYNC_SUBSCRIBE = "com.ralratra.chat.ACTION_RECEIVE_ASYNC_SUBSCRIBE";
        public static final String ACTION_RECEIVE_ASYNC_RELATION = "com.ralratra.chat.ACTION_RECEIVE_ASYNC_RELATION";
    }

    /**
     * Key names for maps and extras. DATA and PUSH_FROM hold the same strings the push receivers
     * use as intent extra keys.
     */
    public static class Str {
        public static final String MSG_ID = "msgId";
        public static final String MSG_FROM = "msgFrom";
        public static final String MSG_TO = "msgTo";
        public static final String MSG_GROUP = "msgGroup";
        public static final String PEER_ID = "peerId";
        public static final String CHAT_TYPE = "chatType";
        public static final String EQUIPMENTTYPE = "equipmentType";
        /**
         * Same value as EQUIPMENTTYPE, so either name refers to the same key.
         */
        public static final String DEVICE_OS_TYPE = "equipmentType";
        public static final String DEVICE_TOKEN = "deviceToken";
        public static final String IM_ID = "imId";
        public static final String DATA = "data";
        public static final String DATA_STRING = "dataString";
        public static final String APP_ID = "appId";
        public static final String UID = "uid";
        public static final String SDK_VERSION = "sdkVersion";
        public static final String TOKEN = "token";
        public static final String DEVICE_ID = "deviceId";
        public static final String MODEL = "model";
        public static final String CLIENT_ID = "clientId";
        public static final String CLIENT_TOKEN = "clientToken";
        public static final String STATUS = "status";
        public static final String LOGIN_STATUS = "loginStatus";
        public static final String PUSH_FROM = "pushFrom";

        /**
         * An array of eight bracketed labels; any lookup by index relies on this order.
         */
        public static final String[] MSG_TYPE = {"[\u8bed\u97f3]", "[\u56fe\u7247]", "[\u4f4d\u7f6e]", "[\u6587\u4ef6]",
                "[\u89c6\u9891]", "[\u7ea2\u5305]", "[\u8f6c\u8d26]", "[\u4f18\u60e0\u5238]"};

        public static final String START_TIME = "startTime";
        public static final String START_HOUR = "startHour";
        public static final String START_MIN = "startMin";
        public static final String END_HOUR = "endHour";
        public static final String END_MIN = "endMin";
        public static final String NICKNAME = "nickName";
        public static final String HEADIMG = "headImg";
        public static final String OLD_SENDER_ID = "oldUserName";
        public static final String ROW_COUNTS = "rowCounts";
        public static final String IS_ACCEPT = "isAccept";
        public static final String USER_TYPE = "userType";
        public static final String ANONYMOUS = "isAnonymous";
        public static final String REG_ID = "regId";
        public static final String PUSH_SUPPORT = "pushSupport";
        public static final String USER_NAME = "userName";
        public static final String ERR_MSG = "msg";
        public static final String IM_USER_ID = "imUserId";
    }
}
