/*
 * Builds, parses and interprets chat message JSON, and keeps the local conversation, message and
 * file stores in step with messages as they are sent, received or deleted. Most messages are an
 * outer object with a numeric "id" type code and a "body" that is usually held as a JSON string,
 * so parsers here decode the body a second time. sendMsg writes a new MsgInfo row, refreshes the
 * conversation preview through checkAndUpdateCommonConversation, and only then hands text or
 * picture payloads to Sender. checkAndUpdateCommonConversation also places muted groups under the
 * aggregate box "B1" and keeps that box's row, unread count and observers up to date. Shared
 * static state includes a cache of per-conversation flags, a countdown map and a download map for
 * whisper messages, and a slot holding a message saved for forwarding; countdowns and downloads
 * report progress through ObserverManager.
 */
package com.bellabex.openchat.core.chat.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;

import com.google.gson.Gson;
import com.bellabex.openchat.bean.ChatPicInfo;
import com.bellabex.openchat.bean.Conversation;
import com.bellabex.openchat.bean.CustomMsg;
import com.bellabex.openchat.bean.CustomMsgContentItem;
import com.bellabex.openchat.bean.DeviceInfo;
import com.bellabex.openchat.bean.DiyExpressionInfo;
import com.bellabex.openchat.bean.Geo;
import com.bellabex.openchat.bean.GroupInfo;
import com.bellabex.openchat.bean.GroupUserProps;
import com.bellabex.openchat.bean.MsgInfo;
import com.bellabex.openchat.bean.POIInfo;
import com.bellabex.openchat.bean.PasterExpressionInfo;
import com.bellabex.openchat.bean.RepostBody;
import com.bellabex.openchat.bean.RepostMsgData;
import com.bellabex.openchat.bean.RepostMsgInfo;
import com.bellabex.openchat.bean.RepostShareContent;
import com.bellabex.openchat.bean.RichContent;
import com.bellabex.openchat.bean.SysMsgBodyTemplate;
import com.bellabex.openchat.bean.TargetSetting;
import com.bellabex.openchat.bean.UserInfo;
import com.bellabex.openchat.bean.WhisperInfo;
import com.bellabex.openchat.bean.WhisperVoice;
import com.bellabex.openchat.core.Consts;
import com.bellabex.openchat.core.chat.MsgSendStatManager;
import com.bellabex.openchat.core.chat.Sender;
import com.bellabex.openchat.core.chat.push.PushUtil;
import com.bellabex.openchat.core.download.DownloadListener;
import com.bellabex.openchat.core.download.WhisperPicDownloadManager;
import com.bellabex.openchat.core.login.LoginManager;
import com.bellabex.openchat.core.observer.ObserverManager;
import com.bellabex.openchat.core.util.ApiUtil;
import com.bellabex.openchat.core.util.AppUtil;
import com.bellabex.openchat.core.util.CommonSettingHelper;
import com.bellabex.openchat.core.util.FileUtil;
import com.bellabex.openchat.db.tables.ConversationCurrentFlagTbl;
import com.bellabex.openchat.db.tables.ConversationTbl;
import com.bellabex.openchat.db.tables.MsgInfoTbl;
import com.bellabex.openchat.lib.ResDrawable;
import com.bellabex.openchat.lib.ResString;
import com.bellabex.openchat.util.ImageUtil;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReentrantLock;

import matrix.sdk.GroupIdConv;
import matrix.sdk.message.ConvType;
import matrix.sdk.message.DalmeliaNotice;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChatUtil {

    /**
     * Codes for how an audio recording ends: 1 means the recording is sent, 2 means it is
     * discarded.
     */
    public static final int AUDIO_RECORD_STOP_ACTION_CANCEL = 2;
    public static final int AUDIO_RECORD_STOP_ACTION_SEND = 1;

    /**
     * Conversation id of the aggregate box for muted groups; checkAndUpdateCommonConversation
     * gives a "G" conversation this id as its parent when its remind setting is REMIND_CLOSE.
     */
    public static final String BOX_SHIELD_GROUPS_ID = "B1";

    /**
     * Values found in the CHANGE_PROPERTY field of a group change body, as read by
     * getGroupChangeProperty and getSysMsgBodyChangeProperty.
     */
    public static final String CHANGE_PROPERTY_BASE = "1";
    public static final String CHANGE_PROPERTY_CUSTOM = "2";
    public static final String CHANGE_PROPERTY_POS = "3";
    public static final String CHANGE_PROPERTY_SETTING = "4";

    /**
     * Values of the "dotype" body field read by getSysMsgBodyDotype.
     */
    public static final String DOTYPE_SUB = "sub";
    public static final String DOTYPE_UNSUB = "unsub";

    public static final int FEE_TYPE_COMMENT = 0;
    public static final int FEE_TYPE_PRAISE = 2;
    public static final int FEE_TYPE_REPLY = 1;

    /**
     * Body "type" strings of MSGT_CONTENT messages; they become the MsgInfo sub type and choose
     * the branch in getConversationContent, getMsgAlertOptionItems, checkCanResendMsgType and
     * checkMsgTypeForHistory.
     */
    public static final String MC_TYPE_COMMENT = "comment";
    public static final String MC_TYPE_EMOJI_DUAB = "emoji_duab";
    public static final String MC_TYPE_EMOJI_DUAB2 = "emoji_duab2";
    public static final String MC_TYPE_FEED = "status";
    public static final String MC_TYPE_RICH_CONTENT = "rich_content";
    public static final String MC_TYPE_SHARE = "share";
    public static final String MC_TYPE_SHARE_ACTIVITY = "activity";
    public static final String MC_TYPE_SHARE_FEED = "share_feed";
    public static final String MC_TYPE_SHARE_LINK = "share_link";
    public static final String MC_TYPE_WHISPER = "whisper";
    public static final String MC_TYPE_WHISPER_EMOJI = "whisper_emoji";
    public static final String MC_TYPE_WHISPER_VOICE = "whisper_voice";

    /**
     * Body type strings carried by system event messages.
     */
    public static final String MSE_TYPE_ADD_FRIEND_EVENT = "add_friend_event";
    public static final String MSE_TYPE_APPROVE_GROUP_JOIN_GROUPUNION = "approve_group_join_groupUnion";
    public static final String MSE_TYPE_CREATE_GROUP_EVENT = "create_group_event";
    public static final String MSE_TYPE_FRIEND_FEED_EVENT = "friends_timeline_unread_event";
    public static final String MSE_TYPE_GROUP_SETTING_CHANGE_EVENT = "group_setting_change_event";
    public static final String MSE_TYPE_GROUP_UPDATE_TYPE = "group_update_type";
    public static final String MSE_TYPE_JOIN_GROUP_EVENT = "join_group_event";
    public static final String MSE_TYPE_JOIN_GROUP_EVENT2 = "join_group_event_msg";
    public static final String MSE_TYPE_NEW_FRIEND_EVENT = "new_friend_event";
    public static final String MSE_TYPE_QUIT_GROUP_EVENT = "quit_group_event";
    public static final String MSE_TYPE_REALTIME_RECOMMEND_GROUP = "realtime_recommend_group";
    public static final String MSE_TYPE_REALTIME_RECOMMEND_USER = "realtime_recommend_user";
    public static final String MSE_TYPE_REMOVE_FRIEND_EVENT = "remove_friend_event";

    /**
     * Numeric message type codes stored in the outer "id" field and in MsgInfo msg_type; more
     * codes are declared near the end of the class and are used by the same switches.
     */
    public static final int MSGT_ADD_FRI = 30001;
    public static final int MSGT_ADD_FRI2 = 30002;
    public static final int MSGT_APP_JOI = 31002;
    public static final int MSGT_AUDIO = 4;
    public static final int MSGT_CONTENT = 50003;
    public static final int MSGT_CRE_GRO = 31001;
    public static final int MSGT_CUSTOM = 40001;
    public static final int MSGT_GRO_CHA = 31004;
    public static final int MSGT_INV_JOI = 31003;
    public static final int MSGT_KIC_USR = 31006;
    public static final int MSGT_MAN_CHA = 31008;
    public static final int MSGT_OWN_CHA = 31007;
    public static final int MSGT_PICTURE = 3;
    public static final int MSGT_SYS_EVENT = 50001;
    public static final int MSGT_SYS_NOTI = 50002;
    public static final int MSGT_TEXT = 1;
    public static final int MSGT_TIME = 20;
    public static final int MSGT_USR_LEA = 31005;

    /**
     * 300000 ms is five minutes.
     */
    public static final long MSG_TIME_SEPARATE = 300000L;

    /**
     * Sub type strings for notice messages; getConversationContent builds a preview for
     * MSGT_SYS_NOTI2 only when the sub type is MSN2_TYPE_NEARBY_USER_ADD.
     */
    public static final String MSN2_TYPE_NEARBY_USER_ADD = "nearby_user_add";
    public static final String MSN2_TYPE_NEW_FRIEND_ADD_REPLY = "new_friend_add_reply";
    public static final String MSN2_TYPE_USER_ADD_REPLY = "user_add_reply";
    public static final String MSN_TYPE_APPLY_JOIN_GROUP = "apply_join_group";
    public static final String MSN_TYPE_COMMENT = "comment";
    public static final String MSN_TYPE_DEL_GROUP = "del_group";
    public static final String MSN_TYPE_DEL_STATUES = "del_status";
    public static final String MSN_TYPE_F_COMMENT = "friend_comment";
    public static final String MSN_TYPE_GROUP_MEMBER_OVER = "group_member_over";
    public static final String MSN_TYPE_INVITE_JOIN_GROUP = "invite_join_group";
    public static final String MSN_TYPE_KICKED_OUT_GROUP = "kicked_out_group";
    public static final String MSN_TYPE_LIKE = "like";
    public static final String MSN_TYPE_MENTION = "mention";
    public static final String MSN_TYPE_NEW_FRIEND = "new_friend";
    public static final String MSN_TYPE_QUIT_GROUP = "quit_group";
    public static final String MSN_TYPE_SET_GROUP_MANAGE = "set_group_manage";
    public static final String MSN_TYPE_SHARE = "share";
    public static final String MSN_TYPE_UNSET_GROUP_MANAGE = "unset_group_manage";

    public static final int UNDIS_COUNT = 1;
    public static final String WEIBO_GROUP_PORT_CONVID_SUFFIX = "_weibogroupport";
    public static final long WHISPER_LIMIT = 24L;

    /**
     * Tag for every Log call in this class.
     */
    private static String TAG = ChatUtil.class.getSimpleName();

    /**
     * These settings are public and not final, so any caller can change them at runtime.
     */
    public static long CHAT_OTHER_ITEM_SHOW_TIME = 5000;
    public static boolean OPEN_PULL_HISTORY_MSG = true;

    public static int IMG_MSG_CHOOSE_MAX_COUNT = 3;

    /**
     * ifHideMsgDetail and getHideMsgDetailType convert between a boolean and these two codes.
     */
    public static int SHOW_MSG_DETAIL_TYPE_HIDE = 0;
    public static int SHOW_MSG_DETAIL_TYPE_SHOW = 63;

    /**
     * Unread count at or above which setConversationFlagsByRecvUnreadNum advances a conversation's
     * flag; the live threshold is conversationMsgMaxBufferSize, which starts at this value.
     */
    public static final int conversationMsgMaxBufferSizeDefault = 150;

    /**
     * In-memory copy of ConversationCurrentFlagTbl keyed by conversation id;
     * initConversationFlagMapCache fills it, setConversationFlagsByRecvUnreadNum updates it
     * together with the table, and sendMsg reads it to stamp each new message.
     */
    private static ConcurrentHashMap<String, Integer> conversationFlagMapCache = new ConcurrentHashMap<>();

    /**
     * Mutable threshold compared with the unread counts reported in a receive notice.
     */
    public static int conversationMsgMaxBufferSize = conversationMsgMaxBufferSizeDefault;

    /**
     * Display names and drawable ids for the local pseudo-senders "2" to "6" declared below; the
     * strings are resolved once at class load from LoginManager.applicationContext, so that
     * context must already be set when ChatUtil is first used, and later language changes are not
     * picked up.
     */
    public static final String MSG_FROMID_GROUP_MSG_NAME = LoginManager.applicationContext.getString(ResString.getString_group_msg_center());
    public static final int MSG_FROMID_GROUP_MSG_ICON = ResDrawable.getDrawable_wm_msg_group_icon();
    public static final String MSG_FROMID_MYMSG_NAME = LoginManager.applicationContext.getString(ResString.getString_wm_comment_msg());
    public static final int MSG_FROMID_MYMSG_ICON = ResDrawable.getDrawable_wm_my_msg_icon();
    public static final String MSG_FROMID_FRIEND_NAME = LoginManager.applicationContext.getString(ResString.getString_wm_fri_recommend_msg());
    public static final int MSG_FROMID_FRIEND_ICON = ResDrawable.getDrawable_wm_new_fri_icon();
    public static final String MSG_FROMID_GROUP_REC_NAME = LoginManager.applicationContext.getString(ResString.getString_wm_gro_recommend_msg());
    public static final int MSG_FROMID_GROUP_REC_ICON = ResDrawable.getDrawable_wm_group_recomment_icon();
    public static final String MSG_FROMID_NEARBY_NAME = LoginManager.applicationContext.getString(ResString.getString_wm_nearby_users_option_greeting_users());
    public static final int MSG_FROMID_NEARBY_ICON = ResDrawable.getDrawable_wm_group_recomment_icon();
    public static final String MSG_FROMID_UNKNOW_NAME = LoginManager.applicationContext.getString(ResString.getString_unknow());
    public static final int MSG_FROMID_UNKNOW_ICON = ResDrawable.getDrawable_wm_group_recomment_icon();

    /**
     * Avatar and title used for the muted-groups box conversation B1.
     */
    public static final int BOX_SHIELD_GROUPS_AVATAR = ResDrawable.getDrawable_wm_shield_groups_avatar();
    public static final String BOX_SHIELD_GROUPS_NAME = LoginManager.applicationContext.getString(ResString.getString_wm_shield_groups());

    /**
     * Drawable ids for conversation previews; getChatMsgContentIconDrawableId picks among the
     * audio, card, picture and position ones.
     */
    public static final int MSG_ICON_COMMENT = ResDrawable.getDrawable_wm_s_msg_icon_comment();
    public static final int MSG_ICON_PRAISE = ResDrawable.getDrawable_wm_s_msg_icon_praise();
    public static final int MSG_ICON_SHARE = ResDrawable.getDrawable_wm_s_msg_icon_share();
    public static final int MSG_ICON_MENTION = ResDrawable.getDrawable_wm_s_msg_remind();
    public static final int MSG_ICON_AUDIO_UNREAD = ResDrawable.getDrawable_wm_s_chat_icon_speech_red_26();
    public static final int MSG_ICON_AUDIO = ResDrawable.getDrawable_wm_s_chat_icon_speech_gray_26();
    public static final int MSG_ICON_POS = ResDrawable.getDrawable_wm_group_icon_location();
    public static final int MSG_ICON_IMG = ResDrawable.getDrawable_wm_s_chat_icon_img();
    public static final int MSG_ICON_CARD = ResDrawable.getDrawable_wm_s_chat_icon_card();


    /**
     * Removes one conversation completely: unread state first, then the conversation row, the
     * cached files, the message rows, and finally an observer notice. clearUnreadCount looks the
     * conversation row up, so it has to run before that row is deleted or it would find nothing
     * and skip the notification and box count updates.
     */
    public static void deleteChatRecord(String cId){
        //删除通知
        clearUnreadCount(cId);
        //删除会话记录
        ConversationTbl.getInstance().deleteConversationRecord(cId);
        //删除文件
        if(cId.startsWith("G")){
            FileUtil.deleteDalmeliaChatFileByGroup(cId);
        }else{
            FileUtil.deleteDalmeliaChatFileByUser(cId, LoginManager.loginUserInfo.getId());
        }
        //删除消息
        MsgInfoTbl.getInstance().deleteChatRecord(cId);

        ObserverManager.getInstance().notifyDeleteConversationObservers(cId);

    }

    /**
     * Wipes every conversation: cancels all notifications, drops all conversation and message
     * rows, then clears the audio, thumbnail and whisper file caches. Unlike the single-id form it
     * sends no observer notice.
     */
    public static void deleteChatRecord(){

        ChatNotificationUtil.getInstance(LoginManager.applicationContext).cancelAllNotification();
        //删除会话记录
        ConversationTbl.getInstance().deleteAllConversation();
        //删除消息
        MsgInfoTbl.getInstance().dropAll();
        //删除文件
        FileUtil.clearLocalCacheFileAudio();
        FileUtil.clearLocalCacheFileThumbnail();
        FileUtil.clearLocalCacheFileWhisper();

    }

    /**
     * True when the id can open an ordinary chat: ids starting with "G" (groups) and numeric ids
     * below 1000 (see isSysUser) give false. Example: "G42" gives false, "999" gives false, "1000"
     * gives true, and "abc" gives true because isSysUser is false for text that is not a number. A
     * null id throws.
     */
    public static boolean isOpenChatFromId(String fromid){

        boolean flag = true;

        if(fromid.startsWith("G")){
            flag = false;
        }else if(isSysUser(fromid)){
            flag = false;
        }

        return flag;
    }

    /**
     * Returns the cached flag for a conversation, or 0 for an id that was never cached; it shares
     * the class lock with setConversationFlagsByRecvUnreadNum so it never reads halfway through
     * that update.
     */
    public synchronized static int getConversationFlagFromMapCache(String id){

        int flag = 0;

        Integer flagInteger = conversationFlagMapCache.get(id);

        if(flagInteger != null){
            flag = flagInteger.intValue();
        }

        return flag;
    }

    /**
     * Handles a notice whose payload is a map from conversation id to unread count. For each
     * conversation whose count has reached conversationMsgMaxBufferSize, the stored flag is read
     * from the table, increased by one, and written to both the cache and the table. Example: with
     * the default 150, a count of 150 and a stored flag of 2 gives flag 3, while a count of 149
     * leaves it at 2. A wrong payload type or a null count is logged and stops the remaining keys.
     */
    public synchronized static void setConversationFlagsByRecvUnreadNum(DalmeliaNotice recvNotice){

        try{

            HashMap<String, Integer> unreadMap = (HashMap<String,Integer>)recvNotice.getObject();

            Set<String> keySet = unreadMap.keySet();

            for(String key : keySet){
                if(unreadMap.get(key).intValue() >= conversationMsgMaxBufferSize){

                    int flag = ConversationCurrentFlagTbl.getInstance().getConversationCurrentFlagByConversationId(key);
                    flag += 1;

                    // Cache and table get the same value so getConversationFlagFromMapCache agrees
                    // with what is persisted.
                    conversationFlagMapCache.put(key, flag);

                    ConversationCurrentFlagTbl.getInstance().setConversationCurrentFlag(key, flag);

                }
            }

        }catch(Exception e){
            Log.e(TAG, e.toString());
        }

    }

    /**
     * Copies all persisted flags into the cache; for a key present in both, the table value
     * replaces the cached one. Until this runs, sendMsg stamps new messages with flag 0.
     */
    public static void initConversationFlagMapCache(){

        HashMap<String, Integer> map = ConversationCurrentFlagTbl.getInstance().getAllConversationCurrentFlag();

        conversationFlagMapCache.putAll(map);

    }

    /**
     * Maps a show type code to "hide details": 63 gives false, 0 gives true, and any other value
     * keeps the initial true, so unknown codes hide.
     */
    public static boolean ifHideMsgDetail(int showType){

        boolean flag = true;

        if(showType == SHOW_MSG_DETAIL_TYPE_SHOW) {

            flag = false;

        }else if(showType == SHOW_MSG_DETAIL_TYPE_HIDE){

            flag = true;

        }

        return flag;

    }

    /**
     * Inverse of ifHideMsgDetail for the two known codes: true gives 0 and false gives 63.
     */
    public static int getHideMsgDetailType(boolean hide){

        int showType;

        if(hide){

            showType = SHOW_MSG_DETAIL_TYPE_HIDE;

        }else{

            showType = SHOW_MSG_DETAIL_TYPE_SHOW;

        }

        return showType;

    }

    /**
     * Passes businessidCheck as true, so only the read state and the sender decide.
     */
    public static boolean ifReceiveMsgNeedNotifyUser(boolean isRead, String fromid){

        return ifReceiveMsgNeedNotifyUser(isRead, fromid, true);

    }

    /**
     * Notify only for an unread message from someone other than the logged-in user, and only when
     * businessidCheck is true. Example: isRead false, fromid "123", user "456", check true gives
     * true; the same message with fromid "456" gives false. A null fromid does not suppress the
     * notification.
     */
    public static boolean ifReceiveMsgNeedNotifyUser(boolean isRead, String fromid, boolean businessidCheck){

        boolean flag = true;

        if(isRead || (fromid != null && fromid.equals(LoginManager.loginUserInfo.getId())) || !businessidCheck){

            flag = false;

        }

        return flag;

    }

    /**
     * Reads the "stat" field of an extend message; only the exact value "read" gives true. Null,
     * empty or unparseable input gives false and the parse error is swallowed.
     */
    public static boolean getExtendMsgIsRead(String extmsg){

        boolean flag = false;

        if(extmsg != null && !extmsg.equals("")){

            try {
                JSONObject jsonObject = new JSONObject(extmsg);
                if(jsonObject != null){
                    String stat = jsonObject.optString("stat");
                    if(stat != null && stat.equals("read")){
                        flag = true;
                    }
                }

            } catch (JSONException e) {
            }

        }

        return flag;

    }

    /**
     * Reads "message_iden", the key getMsgExtendInfo writes; null when the key is missing, the
     * input is empty, or the JSON does not parse.
     */
    public static String getExtendMsgMessageIden(String extmsg){

        String messageIden = null;

        if(extmsg != null && !extmsg.equals("")){

            try {
                JSONObject jsonObject = new JSONObject(extmsg);
                if(jsonObject != null){
                    messageIden = jsonObject.optString("message_iden", null);
                }

            } catch (JSONException e) {
            }

        }

        return messageIden;

    }

    /**
     * Decodes the outer message and its string body; only a body type of "rich_content" is turned
     * into a RichContent from its "data" object, and every other type, like a parse failure, gives
     * null.
     */
    public static RichContent getRichContent(String msgStr) {

        RichContent rc = null;

        try {
            // 第一级解析
            JSONObject msgJson = new JSONObject(msgStr);
            // The body is stored as a string inside the outer object, so it needs its own parse; a
            // missing body gives "" here, which fails to parse and ends in the catch.
            JSONObject bodyJson = new JSONObject(msgJson.optString("body"));
            String type = bodyJson.optString("type", null);

            if (type != null && type.equals("rich_content")) {
                // 第二级解析
                JSONObject dataJson = bodyJson.optJSONObject("data");
                rc = RichContent.getRichContent(dataJson);
            }

        } catch (JSONException e) {
            Log.e(TAG, e.toString());
        }

        return rc;

    }
    
    /**
     * A null message gives null without parsing; otherwise the parsed body, which is itself null
     * when the JSON is malformed, is handed to SysMsgBodyTemplate.
     */
    public static SysMsgBodyTemplate getSysMsgBodyTemplate(final String msg) {

        SysMsgBodyTemplate p = null;
        if (msg != null) {
            p = SysMsgBodyTemplate.getSysMsgBodyTemplate(getSysMsgBody(msg));
        }
        return p;
    }

    /**
     * True only for ids that parse as an int below 1000; text, null and numbers too large for an
     * int end in the catch and give false. Negative numbers such as "-5" also count.
     */
    public static boolean isSysUser(String from_id) {
        boolean is = false;
        try {
            int uid = Integer.valueOf(from_id);
            if (uid < 1000) {
                is = true;
            }
        } catch (Exception e) {
            is = false;
        }
        return is;
    }

    /**
     * Ids of the local pseudo-senders that stand for aggregated message streams; isLocalSysUser,
     * getLocalSysUserIcon, getLocalSysUserName and isConversationHide match against them. Each is
     * a number below 1000, so isSysUser is also true for them.
     */
    public static final String MSG_FROMID_GROUP_MSG = "2";
    public static final String MSG_FROMID_MYMSG = "3";
    public static final String MSG_FROMID_FRIEND = "4";
    public static final String MSG_FROMID_GROUP_REC = "5";
    public static final String MSG_FROMID_NEARBY = "6";

    /**
     * Only "4", "3" and "6" count as hidden; "2" and "5" do not. A null id throws.
     */
    public static boolean isConversationHide(String conversationId) {
        boolean isHide = false;
        if (conversationId.equals(MSG_FROMID_FRIEND)
                || conversationId.equals(MSG_FROMID_MYMSG)
                || conversationId.equals(MSG_FROMID_NEARBY)) {
            isHide = true;
        }
        return isHide;
    }

    /**
     * True for exactly the five pseudo-sender ids "2" to "6".
     */
    public static boolean isLocalSysUser(String fromid) {
        boolean flag = false;
        if (fromid.equals(MSG_FROMID_MYMSG) || fromid.equals(MSG_FROMID_FRIEND)
                || fromid.equals(MSG_FROMID_GROUP_MSG)
                || fromid.equals(MSG_FROMID_GROUP_REC)
                || fromid.equals(MSG_FROMID_NEARBY)) {
            flag = true;
        }
        return flag;
    }

    /**
     * Ids outside "2" to "6" get the unknown icon; the nearby and unknown entries reuse the group
     * recommendation drawable.
     */
    public static int getLocalSysUserIcon(String fromid) {
        int iconId = MSG_FROMID_UNKNOW_ICON;
        if (fromid.equals(MSG_FROMID_MYMSG)) {
            iconId = MSG_FROMID_MYMSG_ICON;
        } else if (fromid.equals(MSG_FROMID_FRIEND)) {
            iconId = MSG_FROMID_FRIEND_ICON;
        } else if (fromid.equals(MSG_FROMID_GROUP_MSG)) {
            iconId = MSG_FROMID_GROUP_MSG_ICON;
        } else if (fromid.equals(MSG_FROMID_GROUP_REC)) {
            iconId = MSG_FROMID_GROUP_REC_ICON;
        } else if (fromid.equals(MSG_FROMID_NEARBY)) {
            iconId = MSG_FROMID_NEARBY_ICON;
        }
        return iconId;
    }

    /**
     * Same lookup as getLocalSysUserIcon but for the display name, falling back to the localized
     * "unknown" string.
     */
    public static String getLocalSysUserName(String fromid) {
        String uname = MSG_FROMID_UNKNOW_NAME;
        if (fromid.equals(MSG_FROMID_MYMSG)) {
            uname = MSG_FROMID_MYMSG_NAME;
        } else if (fromid.equals(MSG_FROMID_FRIEND)) {
            uname = MSG_FROMID_FRIEND_NAME;
        } else if (fromid.equals(MSG_FROMID_GROUP_MSG)) {
            uname = MSG_FROMID_GROUP_MSG_NAME;
        } else if (fromid.equals(MSG_FROMID_GROUP_REC)) {
            uname = MSG_FROMID_GROUP_REC_NAME;
        } else if (fromid.equals(MSG_FROMID_NEARBY)) {
            uname = MSG_FROMID_NEARBY_NAME;
        }
        return uname;
    }

    /**
     * Seconds left per whisper message id; an entry exists only while a countdown thread runs for
     * that id, and every access is made under synchronized on this map.
     */
    public static HashMap<String, Integer> whisperTimeLeftMap = new HashMap<String, Integer>();

    /**
     * Starts a per-second countdown for a whisper message unless one is already running for msgId.
     * Observers first get the starting value, then the remaining value after every tick; once it
     * reaches zero or below, the message file and row are deleted while holding the caller's lock.
     * Example: timeLeft 3 reports 3, then 2, 1 and 0 one second apart, deleting at 0; timeLeft 0
     * reports 0, then -1 with the deletion. The entry is removed on every way out, so the same id
     * can be counted down again later.
     */
    public static void countWhisperTimeLeft(final String msgId, final String from_id, int timeLeft, final ReentrantLock lock) {

        boolean isNew;
        synchronized (whisperTimeLeftMap) {
            // Check and insert happen in one synchronized block so two callers for the same id
            // cannot both start a thread.
            isNew = !whisperTimeLeftMap.containsKey(msgId);
            if (isNew) {
                whisperTimeLeftMap.put(msgId, timeLeft);
            }
        }
        if (isNew) {

            ObserverManager.getInstance().notifyWhisperPicLeftTimeObservers(msgId, timeLeft);

            // 每秒倒计时，到期后删除消息及其文件
            new Thread() {
                public void run() {

                    int t;
                    try {
                        do {

                            // The wait comes before the decrement, so the first change is reported
                            // one second after the start.
                            sleep(1000);

                            synchronized (whisperTimeLeftMap) {
                                Integer left = whisperTimeLeftMap.get(msgId);
                                // If the entry is no longer in the map, the loop ends at this tick
                                // without deleting anything.
                                if (left == null) {
                                    break;
                                }
                                t = left - 1;
                                whisperTimeLeftMap.put(msgId, t);
                            }

                            // The deletion runs under the caller's lock so it does not interleave
                            // with other code that holds the same lock; an unlock failure is only
                            // logged so the thread still reaches the notification and the cleanup.
                            if (t <= 0) {
                                try {
                                    lock.lock();
                                    MsgInfo msgInfo = MsgInfoTbl.getInstance().getMsgInfo(msgId, from_id);
                                    if (msgInfo != null) {
                                        // The file is deleted before the row because the row
                                        // supplies the message type needed to locate the file.
                                        FileUtil.deleteDalmeliaChatFile(msgInfo.getMsg_type(), msgId, from_id);
                                        MsgInfoTbl.getInstance().deleteMsg(msgId, from_id);
                                    }
                                } finally {
                                    try{
                                        lock.unlock();
                                    }catch(Exception e){
                                        Log.e(TAG, e.toString());
                                    }
                                }

                            }

                            // The tick value is reported even after the deletion, so observers see
                            // the final value of 0 or below.
                            ObserverManager.getInstance().notifyWhisperPicLeftTimeObservers(msgId, t);
                        } while (t > 0);
                        // Taking and releasing the lock once after the loop makes the thread wait
                        // until any other holder has finished before it moves on.
                        try {
                            lock.lock();
                        } finally {
                            try{
                                lock.unlock();
                            }catch(Exception e){
                                Log.e(TAG, e.toString());
                            }
                        }

                    } catch (InterruptedException e) {
                        Log.e(TAG,e.toString());
                    } finally {
                        // Runs after a normal end, an early break or an interruption; the entry is
                        // removed under both the caller's lock and the map monitor, which is what
                        // lets a later call for the same id start again.
                        try {
                            lock.lock();
                            synchronized (whisperTimeLeftMap) {
                                whisperTimeLeftMap.remove(msgId);
                            }
                        } finally {
                            try{
                                lock.unlock();
                            }catch(Exception ee){
                                Log.e(TAG, ee.toString());
                            }
                        }
                    }
                }
            }.start();
        }

    }

    /**
     * Whisper message ids whose file download is in progress, mapped to the last reported
     * progress; an id is added before a download starts and removed in finish, and while present
     * it blocks a second download for the same id. Voice and picture downloads share this map.
     */
    public static HashMap<String, Integer> whisperDownloadingMsgIds = new HashMap<String, Integer>();
    /**
     * Fetches the voice file of a whisper voice message unless a download for msgId is already
     * running. The message row's extra column tracks the state: "1" once the download begins, "2"
     * when the file is available or the user is excluded, "3" on failure. A message that does not
     * parse as a whisper voice returns without any change.
     */
    public static synchronized void downloadWhisperVoice(final String msgId, final String from_id, final String wMsg){

        MsgInfo msgInfo = null;

        if(!whisperDownloadingMsgIds.containsKey(msgId)){

            final WhisperVoice whisperVoice = getWhisperMsgWhisperVoice(wMsg);
            if (whisperVoice == null) {
                return;
            }
            String[] shieldUids;
            // shield_members is a comma separated id list; it is split so membership can be tested
            // with contains. Example: "12,34" gives ["12","34"] and user "34" is excluded; no
            // trimming is done, so "12, 34" would hold " 34".
            if (whisperVoice.shieldmembers != null && !whisperVoice.shieldmembers.equals("")) {
                shieldUids = whisperVoice.shieldmembers.split(",");
                if (shieldUids != null && shieldUids.length > 0) {
                    whisperVoice.shieldmembersList = new ArrayList<>();
                    for (String uid : shieldUids) {
                        whisperVoice.shieldmembersList.add(uid);
                    }
                }
            }

            // An excluded user gets no download: the row is marked "2" with the original message
            // text and observers are told it succeeded.
            if(whisperVoice.shieldmembersList != null && whisperVoice.shieldmembersList.contains(LoginManager.loginUserInfo.getId())){
                msgInfo = MsgInfoTbl.getInstance().getMsgInfo(msgId, from_id);
                if(msgInfo != null){
                    msgInfo.setExtra("2");
                    msgInfo.setMsg(wMsg);
                    MsgInfoTbl.getInstance().addMsg(msgInfo, from_id);
                    ObserverManager.getInstance().notifyWhisperPicDownloadFinishObservers(msgId, true);
                }
            }else{
                // need start download
                final String root = FileUtil.getWhisperRootPath();
                final String fileName = UUID.randomUUID().toString();
                // The voice id is turned into a URL with a second argument of 0, the same value
                // used below for whisper emoji.
                String url = ApiUtil.getLimitpicUrl(whisperVoice.voiceId, 0);

                // The id is registered before downloadFile is called, so a call arriving while the
                // download is starting sees it and returns.
                whisperDownloadingMsgIds.put(msgId, 0);

                WhisperPicDownloadManager.getInstance().downloadFile(url, root, fileName, null, new DownloadListener() {

                    @Override
                    public void progress(int progress) {

                        whisperDownloadingMsgIds.put(msgId, progress);

                        ObserverManager.getInstance().notifyWhisperPicDownloadProgressObservers(msgId, progress);

                    }

                    // The row is read again because it may have changed or been deleted during the
                    // download. On success the message JSON is rebuilt with voice_id holding the
                    // local file path; on failure only extra becomes "3". The id is released and
                    // observers are told even when the row is gone.
                    @Override
                    public void finish(boolean success) {
                        // update db item
                        MsgInfo msgInfo = MsgInfoTbl.getInstance().getMsgInfo(msgId, from_id);

                        if (msgInfo != null) {

                            String param = null;

                            if (success) {

                                msgInfo.setExtra("2");

                                param = new File(root, fileName) + "";

                                // This changes the WhisperVoice parsed in the outer call, so the
                                // rebuilt JSON carries the local path in place of the remote voice
                                // id.
                                whisperVoice.voiceId = param;

                                msgInfo.setMsg(ChatUtil.getWhisperVoiceJsonStr(whisperVoice));

                            } else {

                                msgInfo.setExtra("3");

                            }

                            MsgInfoTbl.getInstance().addMsg(msgInfo, from_id);

                        }

                        whisperDownloadingMsgIds.remove(msgId);

                        ObserverManager.getInstance().notifyWhisperPicDownloadFinishObservers(msgId, success);
                    }

                    // The downloading state "1" is stored and announced only while the row still
                    // exists.
                    @Override
                    public void begin() {
                        // update db item
                        MsgInfo msgInfo = MsgInfoTbl.getInstance().getMsgInfo(msgId, from_id);
                        if (msgInfo != null) {
                            msgInfo.setExtra("1");
                            MsgInfoTbl.getInstance().addMsg(msgInfo, from_id);

                            ObserverManager.getInstance().notifyWhisperPicDownloadBeginObservers(msgId);
                        }
                    }
                });
            }
        }

    }

    /**
     * Picture and emoji counterpart of downloadWhisperVoice; nothing happens unless the message
     * row exists and no download for msgId is running. An image url starting with "http" is used
     * as is; otherwise emoji go through the URL helper with 0 and pictures with the screen height.
     * On success the message is rebuilt with the builder matching the row's sub type, so the
     * stored JSON points at the local file.
     */
    public synchronized static void downloadWhisperPic(final String msgId, final String from_id, String msg){

        MsgInfo msgInfo = MsgInfoTbl.getInstance().getMsgInfo(msgId, from_id);
        if (msgInfo != null) {
            if(!whisperDownloadingMsgIds.containsKey(msgId)){

                WhisperInfo parsedInfo;
                // The sub type picks the parser because emoji keep their payload under
                // "whisper_emoji" and pictures under "whisper".
                if (msgInfo.getSubType().equals(MC_TYPE_WHISPER_EMOJI)) {
                    parsedInfo = getWhisperEmojiMsgInfo(msg);
                } else {
                    parsedInfo = getWhisperMsgWhisperInfo(msg);
                }

                final WhisperInfo whisperInfo = parsedInfo;

                if(whisperInfo != null){

                    // Same comma split and exclusion shortcut as for whisper voice.
                    String[] shieldUids;
                    if (whisperInfo.shieldmembers != null && !whisperInfo.shieldmembers.equals("")) {
                        shieldUids = whisperInfo.shieldmembers.split(",");
                        if (shieldUids != null && shieldUids.length > 0) {
                            whisperInfo.shieldmembersList = new ArrayList<String>();
                            for (String uid : shieldUids) {
                                whisperInfo.shieldmembersList.add(uid);
                            }
                        }
                    }

                    if(whisperInfo.shieldmembersList != null && whisperInfo.shieldmembersList.contains(LoginManager.loginUserInfo.getId())){
                        if(msgInfo != null){
                            msgInfo.setExtra("2");
                            msgInfo.setMsg(msg);
                            MsgInfoTbl.getInstance().addMsg(msgInfo, from_id);
                            ObserverManager.getInstance().notifyWhisperPicDownloadFinishObservers(msgId, true);
                        }
                    }else{
                        // need start download
                        final String root = FileUtil.getWhisperRootPath();
                        final String fileName = UUID.randomUUID().toString();
                        String url;

                        if (whisperInfo.imageurl.startsWith("http")) {
                            url = whisperInfo.imageurl;
                        } else if(msgInfo.getSubType().equals(MC_TYPE_WHISPER_EMOJI)){
                            url = ApiUtil.getLimitpicUrl(whisperInfo.imageurl, 0);
                        }else{
                            url = ApiUtil.getLimitpicUrl(whisperInfo.imageurl, DeviceInfo.mScreenHeigth);
                        }

                        // Registered before the download starts, for the same reason as in
                        // downloadWhisperVoice.
                        whisperDownloadingMsgIds.put(msgId, 0);

                        WhisperPicDownloadManager.getInstance().downloadFile(url, root, fileName, new DownloadListener() {

                            @Override
                            public void progress(int progress) {

                                whisperDownloadingMsgIds.put(msgId, progress);

                                ObserverManager.getInstance().notifyWhisperPicDownloadProgressObservers(msgId, progress);

                            }

                            // Same finish handling as for voice, except that the local path
                            // replaces imageurl and the rebuilt JSON uses the emoji or picture
                            // builder chosen by the row's sub type.
                            @Override
                            public void finish(boolean success) {
                                // update db item
                                MsgInfo msgInfo = MsgInfoTbl.getInstance().getMsgInfo(msgId, from_id);

                                if (msgInfo != null) {

                                    String param = null;

                                    if (success) {

                                        msgInfo.setExtra("2");

                                        param = new File(root, fileName) + "";
                                        whisperInfo.imageurl = param;
                                        if(msgInfo.getSubType().equals(MC_TYPE_WHISPER_EMOJI)){
                                            msgInfo.setMsg(ChatUtil.getWhisperEmojiJsonStr(whisperInfo));
                                        }else{
                                            msgInfo.setMsg(ChatUtil.getWhisperJsonStr(whisperInfo));
                                        }

                                    } else {

                                        msgInfo.setExtra("3");

                                    }

                                    MsgInfoTbl.getInstance().addMsg(msgInfo, from_id);

                                }

                                whisperDownloadingMsgIds.remove(msgId);

                                ObserverManager.getInstance().notifyWhisperPicDownloadFinishObservers(msgId, success);
                            }

                            // Marks the row as downloading ("1") and notifies observers only when
                            // the row still exists.
                            @Override
                            public void begin() {
                                // update db item
                                MsgInfo msgInfo = MsgInfoTbl.getInstance().getMsgInfo(msgId, from_id);
                                if (msgInfo != null) {
                                    msgInfo.setExtra("1");
                                    MsgInfoTbl.getInstance().addMsg(msgInfo, from_id);

                                    ObserverManager.getInstance().notifyWhisperPicDownloadBeginObservers(msgId);
                                }
                            }
                        });
                    }
                }
            }

        }

    }

    /**
     * Builds a whisper voice message: outer id MSGT_CONTENT, body type whisper_voice, a localized
     * desc and a whisper_voice object. The body goes in as a string, the shape
     * getWhisperMsgWhisperVoice expects; its key names, including "voice_time_lenght", must stay
     * in step with that parser.
     */
    public static String getWhisperVoiceJsonStr(WhisperVoice wv){

        JSONObject dataJson;
        JSONObject msgJson = new JSONObject();
        try {
            msgJson.put("id", MSGT_CONTENT);

            JSONObject bodyJson = new JSONObject();

            bodyJson.put("type", ChatUtil.MC_TYPE_WHISPER_VOICE);

            dataJson = new JSONObject();
            bodyJson.put("data", dataJson);
            dataJson.put("desc", LoginManager.applicationContext.getString(ResString.getString_secret_msg_sound()));

            JSONObject voiceJson = new JSONObject();
            dataJson.put("whisper_voice", voiceJson);
            voiceJson.put("voice_size", wv.voiceSize);
            voiceJson.put("voice_id", wv.voiceId);
            voiceJson.put("voice_time_lenght", wv.voiceTimeLength);
            voiceJson.put("shield_members", wv.shieldmembers);
            voiceJson.put("voice_type", wv.voiceType);

            // body 以字符串形式存放
            msgJson.put("body", bodyJson.toString());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return msgJson.toString();
    }

    /**
     * Reverse of getWhisperVoiceJsonStr; missing numbers default to 0 and missing strings to null,
     * and a message without a whisper_voice object or with malformed JSON gives null.
     */
    public static WhisperVoice getWhisperMsgWhisperVoice(String msgStr){

        WhisperVoice wv = null;

        try {
            // 第一级解析
            JSONObject msgJson = new JSONObject(msgStr);
            // 第二级解析
            JSONObject bodyJson = new JSONObject(msgJson.optString("body"));
            // 第三级解析
            JSONObject dataJson = bodyJson.optJSONObject("data");
            // 第四级解析
            JSONObject whisperJson = dataJson.optJSONObject("whisper_voice");
            if(whisperJson != null){
                wv = new WhisperVoice();
                wv.voiceSize = whisperJson.optLong("voice_size", 0);
                wv.voiceId = whisperJson.optString("voice_id", null);
                wv.voiceTimeLength = whisperJson.optInt("voice_time_lenght", 0);
                wv.shieldmembers = whisperJson.optString("shield_members", null);
                wv.voiceType = whisperJson.optString("voice_type", null);
            }

        } catch (JSONException e) {
            Log.e(TAG, e.toString());
        }
        return wv;
    }


    /**
     * Reads data.desc and data.emoji_diy.emoji_url from a custom emoji message; null input gives
     * null. Every exception is caught, so a missing emoji_diy object leaves a partly filled result
     * with desc set and emojiUrl null.
     */
    public static DiyExpressionInfo getDiyExpressionInfoFromMsg(String msgStr){

        DiyExpressionInfo d = null;

        if(msgStr != null){
            try {
                // 第一级解析
                JSONObject msgJson = new JSONObject(msgStr);
                // 第二级解析
                JSONObject bodyJson = new JSONObject(msgJson.optString("body"));
                // 第三级解析
                JSONObject dataJson = bodyJson.optJSONObject("data");

                d = new DiyExpressionInfo();
                d.desc = dataJson.optString("desc", null);

                JSONObject emoji_diy = dataJson.optJSONObject("emoji_diy");
                d.emojiUrl = emoji_diy.optString("emoji_url", null);

            } catch (Exception e) {
                Log.e(TAG, e.toString());
            }
        }

        return d;

    }


    /**
     * Builds a whisper emoji message with the same layout as getWhisperJsonStr but body type
     * whisper_emoji, payload key "whisper_emoji" and a different localized desc;
     * getWhisperEmojiMsgInfo reads the same keys back.
     */
    public static String getWhisperEmojiJsonStr(WhisperInfo whisperInfo) {

        JSONObject whisperMsgJson = new JSONObject();
        try {
            whisperMsgJson.put("id", ChatUtil.MSGT_CONTENT);

            JSONObject bodyJson = new JSONObject();
            bodyJson.put("type", MC_TYPE_WHISPER_EMOJI);

            JSONObject dataJson = new JSONObject();
            bodyJson.put("data", dataJson);
            dataJson.put("desc", LoginManager.applicationContext.getString(ResString.getString_whisper_expression()));

            JSONObject whisperJson = new JSONObject();
            dataJson.put("whisper_emoji", whisperJson);
            whisperJson.put("image_size", whisperInfo.imageSize);
            whisperJson.put("image_url", whisperInfo.imageurl);
            whisperJson.put("time_left", whisperInfo.timeleft);
            whisperJson.put("shield_members", whisperInfo.shieldmembers);

            whisperMsgJson.put("body", bodyJson.toString());

        } catch (JSONException e) {
            Log.e(TAG, e.toString());
        }

        return whisperMsgJson.toString();

    }

    /**
     * Parses the "whisper_emoji" payload; a missing size or time defaults to 0, missing strings to
     * null, and a missing payload or malformed JSON gives null.
     */
    public static WhisperInfo getWhisperEmojiMsgInfo(final String msgStr) {

        WhisperInfo w = null;

        try {
            // 第一级解析
            JSONObject msgJson = new JSONObject(msgStr);
            // 第二级解析
            JSONObject bodyJson = new JSONObject(msgJson.optString("body"));
            // 第三级解析
            JSONObject dataJson = bodyJson.optJSONObject("data");
            // 第四级解析
            JSONObject whisperJson = dataJson.optJSONObject("whisper_emoji");
            if(whisperJson != null){
                w = new WhisperInfo();
                w.imageSize = whisperJson.optLong("image_size", 0);
                w.imageurl = whisperJson.optString("image_url", null);
                w.timeleft = whisperJson.optInt("time_left", 0);
                w.shieldmembers = whisperJson.optString("shield_members", null);
            }

        } catch (JSONException e) {
            Log.e(TAG, e.toString());
        }
        return w;
    }


    /**
     * Builds a whisper picture message; the payload sits under "whisper" and the body is stored as
     * a string.
     */
    public static String getWhisperJsonStr(WhisperInfo whisperInfo) {

        JSONObject whisperMsgJson = new JSONObject();
        try {
            whisperMsgJson.put("id", ChatUtil.MSGT_CONTENT);

            JSONObject bodyJson = new JSONObject();
            bodyJson.put("type", MC_TYPE_WHISPER);

            JSONObject dataJson = new JSONObject();
            bodyJson.put("data", dataJson);
            dataJson.put("desc", LoginManager.applicationContext.getString(ResString.getString_secret_msg_pic()));

            JSONObject whisperJson = new JSONObject();
            dataJson.put("whisper", whisperJson);
            whisperJson.put("image_size", whisperInfo.imageSize);
            whisperJson.put("image_url", whisperInfo.imageurl);
            whisperJson.put("time_left", whisperInfo.timeleft);
            whisperJson.put("shield_members", whisperInfo.shieldmembers);

            whisperMsgJson.put("body", bodyJson.toString());

        } catch (JSONException e) {
            Log.e(TAG, e.toString());
        }

        return whisperMsgJson.toString();

    }

    /**
     * Parses the "whisper" payload with the same defaults as getWhisperEmojiMsgInfo.
     */
    public static WhisperInfo getWhisperMsgWhisperInfo(String msgStr) {

        WhisperInfo w = null;

        try {
            // 第一级解析
            JSONObject msgJson = new JSONObject(msgStr);
            // 第二级解析
            JSONObject bodyJson = new JSONObject(msgJson.optString("body"));
            // 第三级解析
            JSONObject dataJson = bodyJson.optJSONObject("data");
            // 第四级解析
            JSONObject whisperJson = dataJson.optJSONObject("whisper");
            if(whisperJson != null){
                w = new WhisperInfo();
                w.imageSize = whisperJson.optLong("image_size", 0);
                w.imageurl = whisperJson.optString("image_url", null);
                w.timeleft = whisperJson.optInt("time_left", 0);
                w.shieldmembers = whisperJson.optString("shield_members", null);
            }

        } catch (JSONException e) {
            Log.e(TAG, e.toString());
        }
        return w;
    }

    /**
     * Builds a sticker message with body type emoji_duab2 and data {desc, emoji:{emoji_name,
     * emoji_url}}; the body is stored as a string, as getPasterExpressionInfo expects.
     */
    public static String getPasterExpressionJsonStr(PasterExpressionInfo info) {
        JSONObject obj = new JSONObject();

        try {
            obj.put("id", ChatUtil.MSGT_CONTENT);
            JSONObject body = new JSONObject();
            body.put("type", ChatUtil.MC_TYPE_EMOJI_DUAB2);

            JSONObject data = new JSONObject();
            data.put("desc", info.desc);
            body.put("data", data);

            JSONObject emoji_duab = new JSONObject();
            emoji_duab.put("emoji_name", info.emoji_name);
            emoji_duab.put("emoji_url", info.emoji_url);
            data.put("emoji", emoji_duab);

            obj.put("body", body.toString());

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return obj.toString();
    }

    /**
     * Never returns null, since it starts from an empty PasterExpressionInfo. For body types
     * emoji_duab and emoji_duab2 it fills name and url, defaulting each to ""; for any other type
     * it fills only desc. Malformed JSON is logged and the empty object is returned.
     */
    public static PasterExpressionInfo getPasterExpressionInfo(String msgStr) {
        PasterExpressionInfo i = new PasterExpressionInfo();
        try {
            // 第一级解析
            JSONObject msgJson = new JSONObject(msgStr);
            // 第二级解析
            JSONObject bodyJson = new JSONObject(msgJson.optString("body"));
            // 第三级解析
            JSONObject dataJson = bodyJson.optJSONObject("data");

            String type = bodyJson.optString("type");
            if (type.equals(MC_TYPE_EMOJI_DUAB) || type.equals(MC_TYPE_EMOJI_DUAB2)) {
                // 第四级解析
                JSONObject enojiJson = dataJson.optJSONObject("emoji");
                i.emoji_name = enojiJson.optString("emoji_name", "");
                i.emoji_url = enojiJson.optString("emoji_url", "");
            } else {
                i.desc = dataJson.optString("desc");
            }

        } catch (JSONException e) {
            Log.e(TAG,e.toString());
        }
        return i;
    }

    /**
     * Kinds that may be sent again: text, picture, audio, position and both card codes, plus
     * MSGT_CONTENT whose sub type is one of the whisper, sticker, share_feed or share_link values.
     * Example: (50003, "share_feed") gives true, (50003, "comment") gives false, and MSGT_CONTENT
     * with a null sub type gives false.
     */
    public static boolean checkCanResendMsgType(int msgTypeId, String subType){

        boolean flag = false;

        if(msgTypeId == MSGT_TEXT ||
                msgTypeId == MSGT_PICTURE ||
                msgTypeId == MSGT_AUDIO ||
                msgTypeId == MSGT_POS ||
                msgTypeId == MSGT_CAR ||
                msgTypeId == MSGT_GCAR){

            flag = true;

        }else if(msgTypeId == MSGT_CONTENT && subType != null){

            if(subType.equals(MC_TYPE_WHISPER) ||
                    subType.equals(MC_TYPE_SHARE_FEED) ||
                    subType.equals(MC_TYPE_SHARE_LINK) ||
                    subType.equals(MC_TYPE_EMOJI_DUAB) ||
                    subType.equals(MC_TYPE_EMOJI_DUAB2) ||
                    subType.equals(MC_TYPE_WHISPER_VOICE) ||
                    subType.equals(MC_TYPE_WHISPER_EMOJI)){

                flag = true;

            }

        }

        return flag;

    }

    /**
     * True for text, picture and audio, and for MSGT_SYS_NOTI with a non-null sub type;
     * MSGT_SYS_EVENT and every other code give false.
     */
    public static boolean checkMsgType(int msgTypeId, String subType){

        boolean flag = false;

        if(msgTypeId == MSGT_TEXT ||
                msgTypeId == MSGT_PICTURE ||
                msgTypeId == MSGT_AUDIO){

            flag = true;

        }else if(msgTypeId == MSGT_SYS_EVENT){

            flag = false;

        }else if(msgTypeId == MSGT_SYS_NOTI && subType!= null){

            flag = true;

        }

        return flag;

    }

    /**
     * Everything may appear in history except MSGT_CONTENT with a whisper, whisper_voice or
     * whisper_emoji sub type; for MSGT_CONTENT the sub type must not be null.
     */
    public static boolean checkMsgTypeForHistory(int msgTypeId, String subType){

        boolean flag = true;

        if(msgTypeId == MSGT_CONTENT){

            if(subType.equals(MC_TYPE_WHISPER) ||
                    subType.equals(MC_TYPE_WHISPER_VOICE) ||
                    subType.equals(MC_TYPE_WHISPER_EMOJI)){

                flag = false;

            }

        }

        return flag;

    }

    /**
     * True when the text fits: its GBK byte length must not exceed the configured maximum. GBK
     * uses one byte for ASCII and two for a Chinese character, so a limit of 10 allows 10 Latin
     * letters but only 5 Chinese characters. Null text gives false.
     */
    public static boolean checkSendTxtMsgExceed(String s){

        boolean flag = false;

        if(s != null){
            int limitLength = Consts.getConfigMaxChatTxtMsgLen();
            try {
                byte[] b = s.getBytes("GBK");
                if(b.length <= limitLength){
                    flag = true;
                }
            } catch (UnsupportedEncodingException e) {
                Log.e(TAG, e.toString());
            }

        }

        return flag;

    }

    // 专门用来存放转发对象消息的
    private static MsgInfo transpondInfoBoard;

    /**
     * Returns the last saved copy, or null before anything has been saved.
     */
    public static MsgInfo getTranspondInfo() {
        return transpondInfoBoard;
    }

    /**
     * Stores the result of info.clone(); if cloning is not supported the earlier value stays and
     * the stack trace is printed. A null info throws.
     */
    public static void saveTranspondInfo(MsgInfo info) {
        try {
            transpondInfoBoard = (MsgInfo) info.clone();
        } catch (CloneNotSupportedException ex) {
            ex.printStackTrace();
        }
    }

    // 获取系统消息的body部分
    public static JSONObject getSysMsgBody(String msg) {

        // Parses the outer message and then its "body" string; null when either level is malformed
        // or the body is missing, because "" does not parse.
        JSONObject body = null;
        try {
            JSONObject msgJson = new JSONObject(msg);
            body = new JSONObject(msgJson.optString("body"));
        } catch (JSONException e) {
            Log.e(TAG, e.toString());
        }
        return body;

    }

    // 获取系统消息的id
    public static int getSysMsgId(String msg) {
        // Reads the outer numeric "id"; 0 when it is missing or the JSON does not parse.
        // getSysMsgType and getMsgId return the same value and differ only in how the error is
        // reported.
        int id = 0;
        try {
            JSONObject msgJson = new JSONObject(msg);
            id = msgJson.optInt("id");
        } catch (JSONException e) {
            Log.e(TAG, e.toString());
        }
        return id;
    }

    /**
     * Body "type" as a string, or null when there is no body or no type.
     */
    public static String getSysMsgBodyType(String msg) {
        String type = null;
        JSONObject body = getSysMsgBody(msg);
        if (body != null) {
            type = body.optString("type", null);
        }
        return type;
    }

    /**
     * Body "weibo_gid", or null when the body or the key is missing.
     */
    public static String getSysMsgWeiboGid(String msg) {
        String weibo_gid = null;
        try {
            JSONObject body = getSysMsgBody(msg);
            if (body != null) {
                weibo_gid = body.optString("weibo_gid", null);
            }
        } catch (Exception e) {
            Log.e(TAG,e.toString());
        }
        return weibo_gid;
    }

    /**
     * The accessors below each read one key from an object that has already been parsed; none of
     * them checks its argument, so passing null throws. optJSONObject gives null for a missing
     * key, and string reads give "" unless a default is passed.
     */
    public static JSONObject getSysMsgBodyUser(JSONObject body) {
        JSONObject user = null;
        user = body.optJSONObject("user");
        return user;
    }

    public static JSONObject getSysMsgBodyFuser(JSONObject body) {
        JSONObject user = null;
        user = body.optJSONObject("fuser");
        return user;
    }

    public static JSONObject getSysMsgBodyTouser(JSONObject body) {
        JSONObject tuser = null;
        tuser = body.optJSONObject("touser");
        return tuser;
    }

    public static JSONObject getSysMsgBodyGroup(JSONObject body) {
        JSONObject group = null;
        group = body.optJSONObject("group");
        return group;
    }

    /**
     * Works on a parsed body; the raw-string forms below parse the message first and do not check
     * for a null body.
     */
    public static String getSysMsgBodyDesciption(JSONObject body) {
        String d = "";
        d = body.optString("description","");
        return d;
    }

    public static String getSysMsgBodyDescription(String msg) {
        JSONObject body = getSysMsgBody(msg);
        return body.optString("description", "");
    }
    public static String getSysMsgBodyDesc(String msg) {
        JSONObject body = getSysMsgBody(msg);
        return body.optString("desc", "");
    }

    public static String getSysMsgBodyUserId(JSONObject user) {
        String id = "";
        id = user.optString("id");
        return id;
    }

    public static boolean getSysMsgBodyUserFollowing(JSONObject user) {
        boolean following = false;
        following = user.optBoolean("following",false);
        return following;
    }

    /**
     * Falls back to the literal "unknow" when no nickname is present.
     */
    public static String getSysMsgBodyUserNickname(JSONObject user) {
        String nickname = "unknow";
        nickname = user.optString("nickname","unknow");
        return nickname;
    }

    public static String getSysMsgBodyUserAvatar(JSONObject user) {
        String avatar = "";
        avatar = user.optString("avatar");
        return avatar;
    }

    public static String getSysMsgBodyGroupId(JSONObject group) {
        String id = "";
        id = group.optString("gid");
        return id;
    }

    public static String getSysMsgBodyGroupName(JSONObject group) {
        String id = "";
        id = group.optString("name");
        return id;
    }

    public static String getSysMsgBodyGroupAvatar(JSONObject group) {
        String avatar = "";
        avatar = group.optString("avatar");
        return avatar;
    }

    /**
     * Returns "" when absent; compare the result with the CHANGE_PROPERTY_* constants.
     */
    public static String getSysMsgBodyChangeProperty(JSONObject body) {
        return body.optString("CHANGE_PROPERTY");
    }

    public static String getSysMsgBodyRole(JSONObject body) {
        return body.optString("role");
    }

    public static String getSysMsgBodyDotype(JSONObject body) {
        return body.optString("dotype");
    }

    /**
     * Integer form of the body type, 0 when missing; getSysMsgBodyType(String) is the string form.
     */
    public static int getSysMsgBodyType(JSONObject body) {
        return body.optInt("type");
    }

    public static String getSysMsgBodyText(JSONObject body) {
        return body.optString("text");
    }

    public static JSONObject getSysMsgBodyLike(JSONObject body) {
        JSONObject like = null;
        like = body.optJSONObject("like");
        return like;
    }

    public static String getSysMsgBodyLikeStatusId(JSONObject like) {
        return like.optString("status_id");
    }

    public static JSONObject getSysMsgBodyComment(JSONObject body) {
        JSONObject comment = null;
        comment = body.optJSONObject("comment");
        return comment;
    }

    /**
     * Returns "" when the message has no body or the body has no comment object.
     */
    public static String getSysMsgBodyCommentText(String msg) {
        String text = "";
        JSONObject body = getSysMsgBody(msg);
        if (body != null) {
            JSONObject comment = getSysMsgBodyComment(body);
            if (comment != null) {
                text = comment.optString("text", "");
            }
        }
        return text;
    }

    public static String getSysMsgBodyCommentStatusId(JSONObject comment) {
        return comment.optString("status_id");
    }

    // 系统消息，需要根据返回值是否为空判断，是否显示同意按钮
    public static String getSysMsgAgreeBtnName(String msg, boolean isProcessed) {
        // Returns the label of the accept button for a system message, where "" means no button is
        // shown. Only five ids get a label: add-friend and friend recommendation (add or already
        // added), join application (agree or already agreed), invitation and group recommendation
        // (join or already joined); isProcessed selects the "already" wording. Example: 31003 with
        // isProcessed false gives the join label; 31005 gives "".
        String agree = "";

        int id = getSysMsgId(msg);

        if (id == MSGT_ADD_FRI) {
            if (isProcessed) {
                agree = LoginManager.applicationContext.getString(ResString.getString_wm_already_add1());
            } else {
                agree = LoginManager.applicationContext.getString(ResString.getString_wm_add1());
            }
        } else if (id == MSGT_ADD_FRI2) {

        } else if (id == MSGT_CRE_GRO) {
        } else if (id == MSGT_APP_JOI) {
            if (isProcessed) {
                agree = LoginManager.applicationContext.getString(ResString.getString_already_agree());
            } else {
                agree = LoginManager.applicationContext.getString(ResString.getString_wm_agree());
            }
        } else if (id == MSGT_INV_JOI) {
            if (isProcessed) {
                agree = LoginManager.applicationContext.getString(ResString.getString_already_join());
            } else {
                agree = LoginManager.applicationContext.getString(ResString.getString_join());
            }
        } else if (id == MSGT_GRO_CHA) {
        } else if (id == MSGT_USR_LEA) {
        } else if (id == MSGT_KIC_USR) {
        } else if (id == MSGT_OWN_CHA) {
        } else if (id == MSGT_MAN_CHA) {
        } else if (id == MSGT_REP_JOI) {
        } else if (id == MSGT_GRO_DIS) {
        } else if (id == MSGT_USR_JOI) {
        } else if (id == MSGT_CHA_FEE) {
        } else if (id == MSGT_GRO_FEE) {
        } else if (id == MSGT_FRI_REC) {
            if (isProcessed) {
                agree = LoginManager.applicationContext.getString(ResString.getString_wm_already_add1());
            } else {
                agree = LoginManager.applicationContext.getString(ResString.getString_wm_add1());
            }
        } else if (id == MSGT_GRO_REC) {
            if (isProcessed) {
                agree = LoginManager.applicationContext.getString(ResString.getString_already_join());
            } else {
                agree = LoginManager.applicationContext.getString(ResString.getString_join());
            }
        }

        return agree;

    }

    /**
     * Preview text for a conversation with no sender prefix and the group mark setting left
     * unknown.
     */
    public static String genBriefMsgFromUnreadInfo(Conversation c){
        return getConversationContent(c, false, null, GroupUserProps.SHOW_MARK_UNKNOW);

    }

    /**
     * The message ids that wait for a user action; they are the same five ids for which
     * getSysMsgAgreeBtnName returns a label.
     */
    public static boolean needProcessSysMsg(int id) {
        boolean need = false;
        if (id == MSGT_APP_JOI || id == MSGT_INV_JOI || id == MSGT_FRI_REC
                || id == MSGT_GRO_REC || id == MSGT_ADD_FRI) {
            need = true;
        }
        return need;
    }

    /**
     * Reads body.user.avatar; getJSONObject throws when user is missing, which is caught and gives
     * null.
     */
    public static String getFeedMsgUavatar(String msg) {
        String avatar = null;
        try {
            // 第一级解析
            JSONObject msgJson = new JSONObject(msg);
            // 第二级解析
            JSONObject bodyJson = new JSONObject(msgJson.optString("body"));
            // 第三级解析
            JSONObject userJson = bodyJson.getJSONObject("user");
            avatar = userJson.optString("avatar");

        } catch (JSONException e) {
            Log.e(TAG,e.toString());
        }

        return avatar;
    }

    /**
     * Reads body.user.id with the same error handling as getFeedMsgUavatar.
     */
    public static String getFeedMsgFromuid(String msg) {
        String fromuid = null;
        try {
            // 第一级解析
            JSONObject msgJson = new JSONObject(msg);
            // 第二级解析
            JSONObject bodyJson = new JSONObject(msgJson.optString("body"));
            // 第三级解析
            JSONObject userJson = bodyJson.getJSONObject("user");
            fromuid = userJson.optString("id");

        } catch (JSONException e) {
            Log.e(TAG,e.toString());
        }

        return fromuid;
    }

    /**
     * Never returns null: on failure it returns the UserInfo with whatever fields were set before
     * the error, which lets getConversationContent call getNickname on the result directly. When
     * card.level is not a number optInt gives 0.
     */
    public static UserInfo getCardMsgUserInfo(String msg) {
        UserInfo userInfo = new UserInfo();
        try {
            // 第一级解析
            JSONObject msgJson = new JSONObject(msg);
            // 第二级解析
            JSONObject bodyJson = new JSONObject(msgJson.optString("body"));
            // 第三级解析
            JSONObject cardJson = bodyJson.getJSONObject("card");
            userInfo.setId(cardJson.optString("uid"));
            userInfo.setAvatar(cardJson.optString("avatar"));
            userInfo.setNickname(cardJson.optString("name"));
            userInfo.setLevel(cardJson.optInt("level"));
        } catch (JSONException e) {
            Log.e(TAG, e.toString());
        }
        return userInfo;
    }

    /**
     * Never returns null. The "avatar" fallback matters because getGcardJsonStr writes the group
     * avatar under "avatar", not "gavatar"; card.gpos becomes the address of a new Geo object.
     */
    public static GroupInfo getGcardMsgGroupInfo(String msg) {
        GroupInfo groupInfo = new GroupInfo();
        try {
            // 第一级解析
            JSONObject msgJson = new JSONObject(msg);
            // 第二级解析
            JSONObject bodyJson = new JSONObject(msgJson.optString("body"));
            // 第三级解析
            JSONObject cardJson = bodyJson.getJSONObject("card");
            groupInfo.setGid(cardJson.optString("gid", null));
            groupInfo.setName(cardJson.optString("gname", null));
            groupInfo.setAvatar(cardJson.optString("gavatar", null));
            if (groupInfo.getAvatar() == null) {
                groupInfo.setAvatar(cardJson.optString("avatar", null));
            }
            Geo geo = new Geo();
            groupInfo.setGeo(geo);
            geo.setAddress(cardJson.optString("gpos", null));
        } catch (JSONException e) {
            Log.e(TAG, e.toString());
        }
        return groupInfo;
    }

    // 获取系统消息类型
    public static int getSysMsgType(String msg) {
        // Same value as getSysMsgId, but errors print a stack trace instead of being logged.
        int type = 0;
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(msg);
            type = jsonObject.optInt("id");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return type;
    }

    // 创建群后的头像
    public static String getSysMsgGavatar(String msg) {
        // Reads body.group.avatar; a missing group throws inside getJSONObject and ends in the
        // catch, so the result stays null.
        String gavatar = null;
        try {
            // 第一级解析
            JSONObject msgJson = new JSONObject(msg);
            // 第二级解析
            JSONObject bodyJson = new JSONObject(msgJson.optString("body"));
            // 第三级解析
            JSONObject groupJson = bodyJson.getJSONObject("group");
            if (groupJson != null) {
                gavatar = groupJson.optString("avatar", null);
            }

        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }
        return gavatar;
    }

    // 创建群组名字
    public static String getSysMsgGname(String msg) {
        // Reads body.group.name; null when the group object is missing or the JSON is malformed.
        String gname = null;
        try {
            // 第一级解析
            JSONObject msgJson = new JSONObject(msg);
            // 第二级解析
            JSONObject bodyJson = new JSONObject(msgJson.optString("body"));
            // 第三级解析
            JSONObject groupJson = bodyJson.getJSONObject("group");
            if (groupJson != null) {
                gname = groupJson.optString("name", null);
            }

        } catch (JSONException e) {
            Log.e(TAG, e.toString());
        }

        return gname;
    }

    // 群属性操作
    public static String getGroupChangeProperty(String msg) {
        // Returns CHANGE_PROPERTY only for group change messages (id 31004); other ids and every
        // error give "".
        String property = "";
        try {
            JSONObject msgJson = new JSONObject(msg);
            int id = msgJson.optInt("id");
            if (id == MSGT_GRO_CHA) {
                JSONObject bodyJson = new JSONObject(msgJson.optString("body"));
                property = bodyJson.optString("CHANGE_PROPERTY", "");
            }
        } catch (Exception e) {
        }
        return property;
    }

    /**
     * Outer "id" with every error silently turned into 0.
     */
    public static int getMsgId(String msg) {
        int id = 0;
        try {
            JSONObject js = new JSONObject(msg);
            id = js.optInt("id");
        } catch (JSONException e) {
        }
        return id;
    }

    // 根据系统消息获取相关的gid
    public static String getSysMsgGid(String msg) {
        // Returns body.group.gid in "G" form, converting ids without the prefix through
        // GroupIdConv. A missing group gives null; a group without gid passes "" to uidTogid.
        String gid = null;
        try {
            // 第一级解析
            JSONObject msgJson = new JSONObject(msg);
            // 第二级解析
            JSONObject bodyJson = new JSONObject(msgJson.optString("body"));
            // 第三级解析
            JSONObject groupJson = bodyJson.optJSONObject("group");
            if (groupJson != null) {
                gid = groupJson.optString("gid", "");
                if (!gid.startsWith("G")) {
                    gid = GroupIdConv.uidTogid(gid);
                }
            }
        } catch (JSONException e) {
            Log.e(TAG,e.toString());
        }
        return gid;
    }

    /**
     * Copies the body's label, lon and lat strings; never returns null, and fields stay unset when
     * parsing fails.
     */
    public static POIInfo getPositionPOIInfo(String msg) {
        POIInfo poiInfo = new POIInfo();

        try {
            // 第一级解析
            JSONObject msgJson = new JSONObject(msg);
            // 第二级解析
            JSONObject bodyJson = new JSONObject(msgJson.optString("body"));
            poiInfo.address = bodyJson.optString("label");
            poiInfo.lon = bodyJson.optString("lon");
            poiInfo.lat = bodyJson.optString("lat");

        } catch (JSONException e) {
            Log.e(TAG, e.toString());
        }
        return poiInfo;
    }

    /**
     * Starts from the localized "unknown" string, which survives only malformed JSON; a parsed
     * body without a label gives "".
     */
    public static String getPositionAddress(String msg) {
        String a = LoginManager.applicationContext.getString(ResString.getString_unknow());

        try {
            // 第一级解析
            JSONObject msgJson = new JSONObject(msg);
            // 第二级解析
            JSONObject bodyJson = new JSONObject(msgJson.optString("body"));
            a = bodyJson.optString("label");

        } catch (JSONException e) {
            Log.e(TAG,e.toString());
        }

        return a;
    }

    /**
     * Builds a user card message (id 10003). Here the body is a nested object, not a string; the
     * readers above still work because optString on a nested object returns its JSON text. myuid
     * must be numeric: Long.parseLong throws NumberFormatException, which is not caught here.
     */
    public static String getCardJsonStr(String myuid, String myname, String myavatar, double mylon, double mylat,
                                        String fuuid, String funame, String favatar, String flevel) {
        JSONObject cardJson = new JSONObject();
        try {
            cardJson.put("id", ChatUtil.MSGT_CAR);

            JSONObject bodyJson = new JSONObject();
            cardJson.put("body", bodyJson);
            JSONObject userJson = new JSONObject();
            bodyJson.put("user", userJson);
            userJson.put("uid", Long.parseLong(myuid));
            userJson.put("name", myname);
            userJson.put("avatar", myavatar);
            bodyJson.put("lon", mylon);
            bodyJson.put("lat", mylat);
            JSONObject cardjson = new JSONObject();
            bodyJson.put("card", cardjson);
            cardjson.put("uid", fuuid);
            cardjson.put("name", funame);
            cardjson.put("avatar", favatar);
            cardjson.put("level", flevel);

        } catch (JSONException e) {
            Log.e(TAG, e.toString());
        }

        return cardJson.toString();

    }

    /**
     * Builds a group card message (id 10005) in the same nested layout; the avatar goes under
     * "avatar", which is why getGcardMsgGroupInfo falls back to that key.
     */
    public static String getGcardJsonStr(String myuid, String myname, String myavatar, double mylon, double mylat,
                                         String fgid, String fgname, String favatar, String faddress) {
        JSONObject cardJson = new JSONObject();
        try {
            cardJson.put("id", ChatUtil.MSGT_GCAR);

            JSONObject bodyJson = new JSONObject();
            cardJson.put("body", bodyJson);
            JSONObject userJson = new JSONObject();
            bodyJson.put("user", userJson);
            userJson.put("uid", Long.parseLong(myuid));
            userJson.put("name", myname);
            userJson.put("avatar", myavatar);
            bodyJson.put("lon", mylon);
            bodyJson.put("lat", mylat);
            JSONObject cardjson = new JSONObject();
            bodyJson.put("card", cardjson);
            cardjson.put("gid", fgid);
            cardjson.put("gname", fgname);
            cardjson.put("avatar", favatar);
            cardjson.put("gpos", faddress);

        } catch (JSONException e) {
            Log.e(TAG, e.toString());
        }

        return cardJson.toString();

    }

    /**
     * Builds a position message (id 10004); pos.lon and pos.lat must parse as doubles, otherwise
     * NumberFormatException reaches the caller, and maptype is always "roadmap".
     */
    public static String getPositionJsonStr(String id, String name, String avatar, POIInfo pos) {
        JSONObject positonJson = new JSONObject();

        try {
            positonJson.put("id", ChatUtil.MSGT_POS);

            JSONObject bodyJson = new JSONObject();
            positonJson.put("body", bodyJson);
            JSONObject userJson = new JSONObject();
            bodyJson.put("user", userJson);
            userJson.put("uid", Long.parseLong(id));
            userJson.put("name", name);
            userJson.put("avatar", avatar);

            bodyJson.put("lon", Double.parseDouble(pos.lon));
            bodyJson.put("lat", Double.parseDouble(pos.lat));
            bodyJson.put("label", pos.address);
            bodyJson.put("maptype", "roadmap");

        } catch (JSONException e) {
            Log.e(TAG, e.toString());
        }

        return positonJson.toString();

    }

    /**
     * Treats the message as read, so audio gets the gray icon.
     */
    public static int getChatMsgContentIconDrawableId(int msgTypeId) {
        return getChatMsgContentIconDrawableId(msgTypeId, true);
    }

    /**
     * Returns -1 for types without an icon, such as text. Example: audio with isRead false gives
     * the red unread icon, and both card codes share one icon.
     */
    public static int getChatMsgContentIconDrawableId(int msgTypeId, boolean isRead) {
        int did = -1;

        switch (msgTypeId) {
            case ChatUtil.MSGT_AUDIO:
                if (isRead) {
                    did = MSG_ICON_AUDIO;
                } else {
                    did = MSG_ICON_AUDIO_UNREAD;
                }
                break;
            case ChatUtil.MSGT_CAR:
            case ChatUtil.MSGT_GCAR:
                did = MSG_ICON_CARD;
                break;
            case ChatUtil.MSGT_PICTURE:
                did = MSG_ICON_IMG;
                break;
            case ChatUtil.MSGT_POS:
                did = MSG_ICON_POS;
                break;
            default:
                break;
        }
        return did;

    }

    public static View.OnClickListener genGotoShowUserInfoOnClickListener(String uid, final Context c) {

        View.OnClickListener showUserInfoOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        };
        return showUserInfoOnClickListener;
    }

    public static View.OnClickListener genGotoShowGroupInfoOnclickListener(String gid, final Context c) {

        View.OnClickListener showGroupInfoOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        };
        return showGroupInfoOnClickListener;
    }

    // 系统消息，部分内容可点击进入
    public static int getSysMsgItemClickInto(String msg) {
        // Maps a system or card message id to a click code 1, 2 or 3, with 0 for ids that are not
        // listed. Example: 31001 gives 2, 31005 gives 1, 31012 gives 3, and 21005 stays 0.
        int into = 0;

        int id = ChatUtil.getSysMsgId(msg);
        if (id == MSGT_ADD_FRI) {
            into = 1;
        } else if (id == MSGT_ADD_FRI2) {
            into = 1;
        } else if (id == MSGT_CRE_GRO) {
            into = 2;
        } else if (id == MSGT_APP_JOI) {
            into = 1;
        } else if (id == MSGT_INV_JOI) {
            into = 2;
        } else if (id == MSGT_GRO_CHA) {
            into = 2;
        } else if (id == MSGT_USR_LEA) {
            into = 1;
        } else if (id == MSGT_KIC_USR) {
            into = 1;
        } else if (id == MSGT_OWN_CHA) {
            into = 1;
        } else if (id == MSGT_MAN_CHA) {
            into = 1;
        } else if (id == MSGT_REP_JOI) {
            into = 2;
        } else if (id == MSGT_GRO_DIS) {
            into = 2;
        } else if (id == MSGT_USR_JOI) {
            into =1;
        } else if (id == MSGT_CHA_FEE) {

        } else if (id == MSGT_GRO_FEE) {
            into = 3;
        } else if (id == MSGT_FRI_REC) {
            into = 1;
        } else if (id == MSGT_GRO_REC) {
            into = 2;
        } else if (id == MSGT_CAR) {
            into = 1;
        } else if (id == MSGT_GCAR) {
            into = 2;
        } else if (id == MSGT_POS) {
            into = 1;
        }

        return into;

    }

    /**
     * Reads body.user.id without null checks, so a message without a parseable body or a user
     * object throws.
     */
    public static String getSysMsgUid(String msg) {

        String uid;
        JSONObject body = getSysMsgBody(msg);
        JSONObject user = getSysMsgBodyUser(body);
        uid = getSysMsgBodyUserId(user);
        return uid;

    }

    /**
     * Same as getSysMsgUid but reads the "fuser" object.
     */
    public static String getSysMsgFuid(String msg) {

        String uid;
        JSONObject body = getSysMsgBody(msg);
        JSONObject user = getSysMsgBodyFuser(body);
        uid = getSysMsgBodyUserId(user);
        return uid;

    }

    /**
     * Reads user.following only for add-friend messages (30001); other ids give false without
     * looking at the body.
     */
    public static boolean getSysMsgFollowing(String msg) {

        boolean ret = false;
        int id = getSysMsgId(msg);
        JSONObject body = getSysMsgBody(msg);

        if (id == MSGT_ADD_FRI) {
            JSONObject user = getSysMsgBodyUser(body);
            ret = getSysMsgBodyUserFollowing(user);
        }

        return ret;

    }

    /**
     * Builds the long-press menu: text gets copy and delete, every other listed kind gets delete
     * only, and unlisted kinds get an empty array. Math.abs lets negative type codes match like
     * positive ones. Example: -1 gives copy and delete, (50003, "whisper") gives delete, and
     * (50003, null) gives an empty array.
     */
    public static String[] getMsgAlertOptionItems(Context context, int msgTypeId, String subType){

        String[] mItems;

        if(Math.abs(msgTypeId) == MSGT_TEXT){

            mItems = new String[2];
            mItems[0] = context.getString(ResString.getString_wm_copy());
            mItems[1] = context.getString(ResString.getString_wm_delete());

        }else if (Math.abs(msgTypeId) == MSGT_PICTURE){

            mItems = new String[1];
            mItems[0] = context.getString(ResString.getString_wm_delete());

        }else if(Math.abs(msgTypeId) == MSGT_AUDIO){

            mItems = new String[1];
            mItems[0] = context.getString(ResString.getString_wm_delete());

        }else if(Math.abs(msgTypeId) == MSGT_CAR || Math.abs(msgTypeId) == MSGT_GCAR){

            mItems = new String[1];
            mItems[0] = context.getString(ResString.getString_wm_delete());

        }else if(Math.abs(msgTypeId) == MSGT_POS){

            mItems = new String[1];
            mItems[0] = context.getString(ResString.getString_wm_delete());

        }else if(Math.abs(msgTypeId) == MSGT_CONTENT && subType != null && subType.equals(MC_TYPE_FEED)){

            mItems = new String[1];
            mItems[0] = context.getString(ResString.getString_wm_delete());

        }else if(Math.abs(msgTypeId) == MSGT_CONTENT && subType != null && subType.equals(MC_TYPE_COMMENT)){

            mItems = new String[1];
            mItems[0] = context.getString(ResString.getString_wm_delete());

        }else if(Math.abs(msgTypeId) == MSGT_TIME){

            mItems = new String[1];
            mItems[0] = context.getString(ResString.getString_wm_delete());

        }else if(Math.abs(msgTypeId) == MSGT_CUSTOM){

            mItems = new String[1];
            mItems[0] = context.getString(ResString.getString_wm_delete());

        }else if(Math.abs(msgTypeId) == MSGT_CONTENT && subType != null && subType.equals(MC_TYPE_WHISPER)){

            mItems = new String[1];
            mItems[0] = context.getString(ResString.getString_wm_delete());

        }else if(Math.abs(msgTypeId) == MSGT_CONTENT && subType != null && subType.equals(MC_TYPE_WHISPER_EMOJI)){

            mItems = new String[1];
            mItems[0] = context.getString(ResString.getString_wm_delete());

        }else if(Math.abs(msgTypeId) == MSGT_CONTENT && subType != null && subType.equals(MC_TYPE_WHISPER_VOICE)){

            mItems = new String[1];
            mItems[0] = context.getString(ResString.getString_wm_delete());

        }else if(Math.abs(msgTypeId) == MSGT_CONTENT && subType != null && subType.equals(MC_TYPE_RICH_CONTENT)){

            mItems = new String[1];
            mItems[0] = context.getString(ResString.getString_wm_delete());

        }else if(Math.abs(msgTypeId) == MSGT_CONTENT && subType != null && subType.equals(MC_TYPE_SHARE_FEED)){

            mItems = new String[1];
            mItems[0] = context.getString(ResString.getString_wm_delete());

        }else if(Math.abs(msgTypeId) == MSGT_CONTENT && subType != null && subType.equals(MC_TYPE_SHARE)){

            mItems = new String[1];
            mItems[0] = context.getString(ResString.getString_wm_delete());

        }else if(Math.abs(msgTypeId) == MSGT_CONTENT && subType != null && subType.equals(MC_TYPE_SHARE_ACTIVITY)){

            mItems = new String[1];
            mItems[0] = context.getString(ResString.getString_wm_delete());

        }else if(Math.abs(msgTypeId) == MSGT_CHA_FEE){

            mItems = new String[1];
            mItems[0] = context.getString(ResString.getString_wm_delete());

        }else if(Math.abs(msgTypeId) == MSGT_CONTENT && subType != null && subType.equals(MC_TYPE_SHARE_LINK)){

            mItems = new String[1];
            mItems[0] = context.getString(ResString.getString_wm_delete());

        }else if(Math.abs(msgTypeId) == MSGT_SYS_EVENT){

            mItems = new String[1];
            mItems[0] = context.getString(ResString.getString_wm_delete());

        }else if(Math.abs(msgTypeId) == MSGT_WEIBO_GROUP_PORT){

            mItems = new String[1];
            mItems[0] = context.getString(ResString.getString_wm_delete());

        }else if(Math.abs(msgTypeId) == MSGT_CONTENT && subType != null && (subType.equals(MC_TYPE_EMOJI_DUAB) || subType.equals(MC_TYPE_EMOJI_DUAB2))){

            mItems = new String[1];
            mItems[0] = context.getString(ResString.getString_wm_delete());

        }else if(Math.abs(msgTypeId) == MSGT_SYS_NOTI){

            mItems = new String[1];
            mItems[0] = context.getString(ResString.getString_wm_delete());

        }else if(Math.abs(msgTypeId) == MSGT_SYS_NOTI2){

            mItems = new String[1];
            mItems[0] = context.getString(ResString.getString_wm_delete());

        }else{
            mItems = new String[0];
        }

        return mItems;

    }

    /**
     * Builds the extend JSON sent with each message: message_iden when not empty, a uinfo object
     * with the logged-in id, the push nickname and an optional group mark, and opensdk_content.
     * The keys written here are the ones getExtendMsgMessageIden, getNicknameFromExtendMsg,
     * getGroupMarkFromExtendMsg and getPushNickName read back.
     */
    public static String getMsgExtendInfo(String message_iden, String groupMark, String openSdkContent){

        JSONObject extendJson = new JSONObject();

        try {
            if(message_iden != null && !message_iden.equals("")){
                extendJson.put("message_iden", message_iden);
            }
            JSONObject userinfo = new JSONObject();
            extendJson.put("uinfo", userinfo);
            if(LoginManager.loginUserInfo.getId() != null){
                userinfo.put("id", LoginManager.loginUserInfo.getId());
            }
            if(LoginManager.getMyPushNickName() != null){
                userinfo.put("nickname", LoginManager.getMyPushNickName());
            }
            if(groupMark != null){
                userinfo.put("group_mark", groupMark);
            }

            // Content that does not parse leaves this null, and put with a null value removes the
            // key, so opensdk_content is then left out even though openSdkContent was not null.
            JSONObject opensdkcontentJsonObject = null;
            try {
                opensdkcontentJsonObject = new JSONObject(openSdkContent);
            } catch (Exception e) {
            }

            if (openSdkContent != null) {
                extendJson.put("opensdk_content", opensdkcontentJsonObject);
            }

        } catch (JSONException e) {
            Log.e(TAG, e.toString());
        }

        return extendJson.toString();
    }


    /**
     * Adds an "audio" object to the common extend info by parsing its string again; returns ""
     * when that fails.
     */
    public static String getAudioMsgExtendInfo(String message_iden, String groupMark, String playType, int millisPassed, int packetCount, int lastSeq, String openSdkContent){

        String res = "";

        String extendMsg = getMsgExtendInfo(message_iden, groupMark, openSdkContent);

        try {
            JSONObject jsonObject = new JSONObject(extendMsg);
            jsonObject.put("audio", getAudiObject(playType, millisPassed, packetCount, lastSeq));
            res = jsonObject.toString();
        } catch (JSONException e) {
            Log.e(TAG, e.toString());
        }


        return res;
    }

    /**
     * packetCount and lastSeq are stored as strings and "during" as a number; getAudioTime reads
     * "during" back.
     */
    public static JSONObject getAudiObject(String playType, int millisPassed, int packetCount, int lastSeq) {
        JSONObject res = new JSONObject();
        try {
            res.put("type", playType);
            res.put("packetCount", packetCount + "");//包的数量
            res.put("lastSeq", lastSeq + "");
            res.put("during", millisPassed);//语音有多长
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return res;
    }

    /**
     * Local half of sending a message: it fixes an identity and a local id, builds the extend info
     * (group mark only for groups), prepares picture data, stores the row, calls the listener,
     * refreshes the conversation preview, and only then calls Sender for text and pictures.
     * Position and custom types end after the stored row and preview.
     */
    public static void sendMsg(int type, String subType, String data, String destid, boolean isGroup, String groupMark, SendMsgListener sendMsgListener, MsgInfo transpondMsgInfo, String message_iden, String openSdkContent){

        // A null message_iden gets a fresh one, so each stored message carries an identity.
        if(message_iden == null){
            message_iden = MsgInfo.genNewMessageIden();
        }

        long timestamp = System.currentTimeMillis();

        // Groups are stored under "G" ids; the Sender calls below convert the id back with
        // gidTouid.
        if(isGroup){
            if(!destid.startsWith("G")){
                destid = GroupIdConv.uidTogid(destid);
            }
        }


        String msgId = MsgInfo.genLocalMsgId();

        String extend;
        if(isGroup){
            extend = getMsgExtendInfo(message_iden, groupMark, openSdkContent);
        }else{
            extend = getMsgExtendInfo(message_iden, null, openSdkContent);
        }

        MsgInfo info = new MsgInfo();

        byte[] thumbnail = null;
        // For pictures, a thumbnail from the forwarded message is reused when it has one. data is
        // either ChatPicInfo JSON (forwarding) or a local file path that is compressed into the
        // chat image folder.
        if(type == MSGT_PICTURE){

            if(transpondMsgInfo != null && transpondMsgInfo.getThumbnailPath() != null && !transpondMsgInfo.getThumbnailPath().equals("")){
                info.setThumbnailPath(transpondMsgInfo.getThumbnailPath());
                thumbnail = genSendImgThumbnail(info.getThumbnailPath());
            }


            ChatPicInfo chatPicInfo = ChatPicInfo.getInfo(data);
            String srcPath;
            if(chatPicInfo == null){
                // Example: "/sdcard/DCIM/a.jpg" yields "a.jpg", which is compressed to
                // getChatImagePath("a.jpg") and wrapped in ChatPicInfo(null, path, length, 0).
                // Without a slash lastIndexOf gives -1, so the whole string becomes the file name.
                String file = data.substring(data.lastIndexOf("/") + 1);
                String destPath = FileUtil.getChatImagePath(file);
                srcPath = FileUtil.compressImage(data, destPath);

                int srcFileLenth = 0;
                try {
                    File f = new File(srcPath);
                    if(f.exists()){
                        srcFileLenth = ((int) f.length());
                    }
                } catch (Exception e) {
                }

                chatPicInfo = new ChatPicInfo(null, srcPath, srcFileLenth, 0);

            }else{
                srcPath = chatPicInfo.local;
            }
            // A thumbnail is made from the picture only when the forwarded message did not supply
            // one, and it is saved under the new local message id.
            if(thumbnail == null && srcPath != null){
                thumbnail = genSendImgThumbnail(srcPath);
                if(thumbnail != null){
                    info.setThumbnailPath(FileUtil.getThumbnailPath(msgId));
                    FileUtil.saveImg(thumbnail, info.getThumbnailPath());
                }
            }
            // data is replaced with ChatPicInfo JSON, so the stored row and the Sender branch
            // below read the same format.
            data = ChatPicInfo.getJsonStr(chatPicInfo);

        }

        info.setFrom_id(LoginManager.loginUserInfo.getId());
        info.setTo_id(destid);
        info.setMsg(data);
        info.setMsg_type(type);
        info.setMsg_id(msgId);
        info.setTimestamp(timestamp + "");
        info.setSend_status(2);
        info.setProcessed(MsgInfo.PROCESSED_UNDONE);
        info.setAudio_readtime("");
        info.setPicPraised(MsgInfo.PIC_PRAISED_DEFAULT);
        // The read time is set to now, so checkAndUpdateCommonConversation treats the user's own
        // message as read: it adds no unread count and raises no notification.
        info.setReadTime(timestamp);
        info.setExtendMsg(extend);
        info.setSubType(subType);
        info.setMessageIden(message_iden);


        // The id is registered with MsgSendStatManager before any Sender call.
        MsgSendStatManager.getInstance().putMsgId(msgId);

        // Stamps the message with the destination's cached flag, which is 0 when the cache has no
        // entry.
        info.setFlag(getConversationFlagFromMapCache(destid));


        // The row is written before the listener and the preview refresh, because both read the
        // stored message.
        MsgInfoTbl.getInstance().addMsg(info, destid);

        if(sendMsgListener != null){
            sendMsgListener.handle(info);
        }

        // Own messages neither add to the unread count nor notify.
        checkAndUpdateCommonConversation(destid, info, false, false);

        if(type == MSGT_TEXT){
            // The extend text is converted with the platform default charset.
            Sender.sendTextMsg(msgId, destid.startsWith("G") ? GroupIdConv.gidTouid(destid) : destid, data, extend != null ? extend.getBytes() : null, isGroup ? ConvType.group : ConvType.single);
        }else if(type == MSGT_POS){

        }else if(type == MSGT_CUSTOM){

        }else if(type == MSGT_PICTURE){

            ChatPicInfo chatPicInfo = ChatPicInfo.getInfo(data);

            if(chatPicInfo != null){

                // A forward reuses the server file id and the prepared thumbnail; a new picture
                // uploads the local file instead. A ChatPicInfo with neither file id nor local
                // path is not sent.
                if(chatPicInfo.fileId != null && transpondMsgInfo != null){
                    Sender.sendImgMsgForward(msgId,
                            destid.startsWith("G") ? GroupIdConv.gidTouid(destid) : destid,
                            chatPicInfo.fileId,
                            isGroup ? ConvType.group : ConvType.single,
                            extend != null ? extend.getBytes() : null,
                            thumbnail,
                            chatPicInfo.fileLength,
                            chatPicInfo.pieceSize
                    );

                }else if(chatPicInfo.local != null){
                    Sender.sendImgMsg(msgId,
                            chatPicInfo.local,
                            destid.startsWith("G") ? GroupIdConv.gidTouid(destid) : destid,
                            thumbnail,
                            extend != null ? extend.getBytes() : null,
                            isGroup ? ConvType.group : ConvType.single
                    );

                }
            }
        }

    }

    /**
     * 50 * 1024 = 51200 bytes is the thumbnail size cap passed to ImageUtil; the bitmap is first
     * scaled to 150 by 150.
     */
    public static final long THUMBNAIL_MAX_LEN = 50 * 1024;
    public static final int THUMBNAIL_WIDTH = 150;
    public static final int THUMBNAIL_HEIGHT = 150;

    /**
     * Returns null for a null or empty path, a missing file or a failed decode; the bitmap is
     * recycled once it has been encoded.
     */
    public static byte[] genSendImgThumbnail(String path){
        byte[] thumb = null;
        if(path != null && !path.equals("")){
            File f = new File(path);
            if(f.exists()){
                Bitmap b = FileUtil.compressImage(path, THUMBNAIL_WIDTH, THUMBNAIL_HEIGHT, true);
                if(b != null){
                    thumb = ImageUtil.Bitmap2Bytes(b, THUMBNAIL_MAX_LEN);
                    b.recycle();
                }
            }
        }

        return thumb;
    }

    /**
     * sendMsg calls this with the stored MsgInfo right after writing the row and before anything
     * is sent.
     */
    public interface SendMsgListener{

        public void handle(MsgInfo info);

    }

    /**
     * Nickname from the extend message's uinfo object, or null when it is absent.
     */
    public static String getNicknameFromExtendMsg(String extendMsg){

        String nickname = null;

        JSONObject object = getUinfoJsonFromExtendMsg(extendMsg);

        if(object != null){
            nickname = object.optString("nickname", null);
        }

        return nickname;

    }

    /**
     * Group mark from uinfo; an empty mark is returned as null so callers fall back to the
     * nickname.
     */
    public static String getGroupMarkFromExtendMsg(String extendMsg){

        String nickname = null;

        JSONObject object = getUinfoJsonFromExtendMsg(extendMsg);

        if(object != null){
            nickname = object.optString("group_mark", null);
            if (nickname == null || nickname.equals("")) {
                nickname = null;  // 如果是空值，则返回空
            }
        }

        return nickname;

    }

    /**
     * The uinfo object of an extend message, or null for null, empty or unparseable input.
     */
    public static JSONObject getUinfoJsonFromExtendMsg(String extendMsg){

        JSONObject j = null;
        if(extendMsg != null && !extendMsg.equals("")){
            try {
                JSONObject jsonObject = new JSONObject(extendMsg);
                j = jsonObject.optJSONObject("uinfo");
            } catch (JSONException e) {
            }
        }

        return j;

    }

    /**
     * Builds a UserInfo from uinfo id, nickname and avatar; getMsgExtendInfo writes no avatar, so
     * for messages built there the avatar is null.
     */
    public static UserInfo getUserInfoFromExtendMsg(String extendMsg){

        UserInfo userInfo = null;

        JSONObject object = getUinfoJsonFromExtendMsg(extendMsg);

        if(object != null){
            userInfo = new UserInfo();
            userInfo.setId(object.optString("id", null));
            userInfo.setNickname(object.optString("nickname", null));
            userInfo.setAvatar(object.optString("avatar", null));

        }

        return userInfo;

    }

    // 根据扩展信息获取群聊时的聊天信息的名字
    public static String getConversationContentName(Conversation c, UserInfo info, int showGroupMarkConfig){

        // Chooses the sender label for a preview. Own messages get the localized "me" label. In a
        // "G" conversation the group mark from the conversation's extend message is tried when the
        // setting is SHOW_MARK_TRUE or SHOW_MARK_UNKNOW. Otherwise the UserInfo nickname is used;
        // without a UserInfo the conversation's extra, which checkAndUpdateCommonConversation sets
        // to the last sender id, is used unless it is empty or a group id.
        String name = null;

        if(info != null && info.getId().equals(LoginManager.loginUserInfo.getId())){

            name = LoginManager.applicationContext.getString(ResString.getString_chat_from_me());

        }else{

            // Gxxxx群聊天的
            if(c.getId().startsWith("G")){

                if(showGroupMarkConfig == GroupUserProps.SHOW_MARK_TRUE || showGroupMarkConfig == GroupUserProps.SHOW_MARK_UNKNOW){

                    String groupMark = null;

                    if(c.getExtendMsg() != null){
                        groupMark = getGroupMarkFromExtendMsg(c.getExtendMsg());
                    }

                    name = groupMark;

                }

            }

            // 如果不于群聊相关，nick还是会是null
            if(name == null){

                if(info != null){
                    name = info.getNickname();
                }else{
                    if (c.getExtra() != null && !c.getExtra().equals("")
                            && !c.getExtra().startsWith("G")) {
                        name = c.getExtra();
                    }
                }


            }

        }

        return name;

    }

    /**
     * Builds the one-line preview for the conversation's last message according to its type. With
     * needFrom a "name:" prefix is added; when no name is found, most branches leave the preview
     * "" rather than show it without a prefix, while the share, share_feed, status and comment
     * branches keep the text unprefixed. Custom, group-port, rich content and system event
     * previews never get a prefix. Example: text "hi" with name "Ann" and needFrom true gives
     * "Ann:hi".
     */
    public static String getConversationContent(Conversation c, boolean needFrom, UserInfo info, int showGroupMarkConfig){

        String conversationContent = "";

        if(c.getMsg() == null || c.getMsg().equals("")){
        }else{

            if(c.getMsg_type() == MSGT_TEXT){
                if(needFrom){
                    String nick = getConversationContentName(c, info, showGroupMarkConfig);
                    if(nick != null){
                        conversationContent = nick + ":" + c.getMsg();
                    }
                }else{
                    conversationContent = c.getMsg();
                }

            }else if(c.getMsg_type() == MSGT_PICTURE){
                if(needFrom){
                    String nick = getConversationContentName(c, info, showGroupMarkConfig);
                    if(nick != null){
                        conversationContent = nick + ":" + LoginManager.applicationContext.getString(ResString.getString_wm_msg_image());
                    }
                }else{
                    conversationContent = LoginManager.applicationContext.getString(ResString.getString_wm_msg_image());
                }
            }else if(c.getMsg_type() == MSGT_AUDIO){
                if(needFrom){
                    String nick = getConversationContentName(c, info, showGroupMarkConfig);
                    if(nick != null){
                        conversationContent = nick + ":" + LoginManager.applicationContext.getString(ResString.getString_msg_audio());
                    }
                }else{
                    conversationContent = LoginManager.applicationContext.getString(ResString.getString_msg_audio());
                }
            }else if(c.getMsg_type() == MSGT_POS){
                if(needFrom){
                    String nick = getConversationContentName(c, info, showGroupMarkConfig);
                    if(nick != null){
                        conversationContent = nick + ":" + LoginManager.applicationContext.getString(ResString.getString_msg_pos());
                    }
                }else{
                    conversationContent = LoginManager.applicationContext.getString(ResString.getString_msg_pos());
                }
            }else if(c.getMsg_type() == MSGT_CAR){
                if(needFrom){
                    String nick = getConversationContentName(c, info, showGroupMarkConfig);
                    if(nick != null){
                        conversationContent = nick + ":" + getCardMsgUserInfo(c.getMsg()).getNickname() + LoginManager.applicationContext.getString(ResString.getString_msg_card_suffix());
                    }
                }else{
                    conversationContent = getCardMsgUserInfo(c.getMsg()).getNickname() + LoginManager.applicationContext.getString(ResString.getString_msg_card_suffix());
                }
            }else if(c.getMsg_type() == MSGT_GCAR){
                if (needFrom) {
                    String nick = getConversationContentName(c, info, showGroupMarkConfig);
                    if (nick != null) {
                        conversationContent = nick + ":"
                                + ChatUtil.getGcardMsgGroupInfo(c.getMsg()).getName()
                                + LoginManager.applicationContext.getString(ResString.getString_msg_gcard_suffix());
                    }
                } else {
                    conversationContent = ChatUtil.getGcardMsgGroupInfo(c.getMsg()).getName()
                            + LoginManager.applicationContext.getString(ResString.getString_msg_gcard_suffix());
                }
            }else if(c.getMsg_type() == MSGT_CUSTOM){
                conversationContent = getCustomMsgFirstDesc(c.getMsg());
            }else if(c.getMsg_type() == MSGT_WEIBO_GROUP_PORT){
                conversationContent = getSysMsgBodyDescription(c.getMsg());
            }else if(c.getMsg_type() == MSGT_CONTENT && c.getSubType() != null && c.getSubType().equals(MC_TYPE_WHISPER)){
                if(needFrom){
                    String nick = getConversationContentName(c, info, showGroupMarkConfig);
                    if(nick != null){
                        conversationContent = nick + ":" + LoginManager.applicationContext.getString(ResString.getString_msg_whisper());
                    }
                }else{
                    conversationContent = LoginManager.applicationContext.getString(ResString.getString_msg_whisper());
                }
            }else if(c.getMsg_type() == MSGT_CONTENT && c.getSubType() != null && c.getSubType().equals(MC_TYPE_WHISPER_EMOJI)){
                if(needFrom){
                    String nick = getConversationContentName(c, info, showGroupMarkConfig);
                    if(nick != null){
                        conversationContent = nick + ":" + LoginManager.applicationContext.getString(ResString.getString_msg_whisper_expression());
                    }
                }else{
                    conversationContent = LoginManager.applicationContext.getString(ResString.getString_msg_whisper_expression());
                }
            }else if(c.getMsg_type() == MSGT_CONTENT && c.getSubType() != null && c.getSubType().equals(MC_TYPE_WHISPER_VOICE)){
                if(needFrom){
                    String nick = getConversationContentName(c, info, showGroupMarkConfig);
                    if(nick != null){
                        conversationContent = nick + ":" + LoginManager.applicationContext.getString(ResString.getString_msg_whisper_voice());
                    }
                }else{
                    conversationContent = LoginManager.applicationContext.getString(ResString.getString_msg_whisper_voice());
                }
            }else if(c.getMsg_type() == MSGT_CONTENT && c.getSubType() != null && c.getSubType().equals(MC_TYPE_RICH_CONTENT)){

                // Shows the first content item's desc, or "" when there are no items or the first
                // has no desc.
                RichContent rc = getRichContent(c.getMsg());

                if (rc != null && rc.contents.size() > 0 && rc.contents.get(0) != null && rc.contents.get(0).desc != null) {
                    int i = 1;
                    conversationContent = rc.contents.get(i-1).desc;
                } else{
                    conversationContent ="";
                }


            } else if (c.getMsg_type() == MSGT_CONTENT && c.getSubType() != null
                    && (c.getSubType().equals(MC_TYPE_EMOJI_DUAB)
                    || c.getSubType().equals(MC_TYPE_EMOJI_DUAB2))) {
                if (needFrom) {
                    String nick = getConversationContentName(c, info, showGroupMarkConfig);
                    if (nick != null) {
                        conversationContent = nick + ":"
                                + LoginManager.applicationContext.getString(ResString.getString_msg_paster());
                    }
                } else {
                    conversationContent = LoginManager.applicationContext.getString(ResString.getString_msg_paster());
                }
            } else if (c.getMsg_type() == MSGT_CONTENT && c.getSubType() != null
                    && c.getSubType().equals(MC_TYPE_SHARE_FEED)) {
                // The repost body is parsed with Gson; a desc of "activity" selects the activity
                // label, anything else the feed label.
                RepostBody rp = getRepostMsgInfoFrom(c.getMsg());
                if(rp != null && rp.getData().getDesc().equals("activity")){
                    conversationContent = LoginManager.applicationContext.getString(ResString.getString_c_share_activity());
                }else{
                    conversationContent = LoginManager.applicationContext.getString(ResString.getString_c_share_feed());
                }

                if(needFrom){
                    String nick = getConversationContentName(c, info, showGroupMarkConfig);
                    if(nick != null){
                        conversationContent = nick + ":" + conversationContent;
                    }
                }

            } else if (c.getMsg_type() == MSGT_CONTENT && c.getSubType() != null
                    && c.getSubType().equals(MC_TYPE_SHARE)) {
                // The share data is read as a template; an object type of "activity" or "link"
                // picks those labels, and a parse failure or any other type falls back to the feed
                // label.
                SysMsgBodyTemplate sysMsgBodyTemplate = null;
                JSONObject temp = null;
                try {
                    temp = new JSONObject(c.getMsg());
                    sysMsgBodyTemplate = SysMsgBodyTemplate.getSysMsgBodyTemplate(new JSONObject(temp.optString("body")).optJSONObject("data"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                if(sysMsgBodyTemplate != null && sysMsgBodyTemplate.object.type.equals("activity")){
                    conversationContent = LoginManager.applicationContext.getString(ResString.getString_c_share_activity());
                }else if(sysMsgBodyTemplate != null && sysMsgBodyTemplate.object.type.equals("link")){
                    conversationContent = LoginManager.applicationContext.getString(ResString.getString_c_share_link());
                } else{
                    conversationContent = LoginManager.applicationContext.getString(ResString.getString_c_share_feed());
                }

                if(needFrom){
                    String nick = getConversationContentName(c, info, showGroupMarkConfig);
                    if(nick != null){
                        conversationContent = nick + ":" + conversationContent;
                    }
                }

            }else if(c.getMsg_type() == MSGT_CONTENT && c.getSubType() != null && c.getSubType().equals(MC_TYPE_FEED)){
                conversationContent = LoginManager.applicationContext.getString(ResString.getString_msg_dynamic());
                if(needFrom){
                    String nick = getConversationContentName(c, info, showGroupMarkConfig);
                    if(nick != null){
                        conversationContent = nick + ":" + conversationContent;
                    }
                }
            }else if(c.getMsg_type() == MSGT_CONTENT && c.getSubType() != null && c.getSubType().equals(MC_TYPE_COMMENT)){
                conversationContent = LoginManager.applicationContext.getString(ResString.getString_msg_comment());
                if(needFrom){
                    String nick = getConversationContentName(c, info, showGroupMarkConfig);
                    if(nick != null){
                        conversationContent = nick + ":" + conversationContent;
                    }
                }
            }else if (c.getMsg_type() == MSGT_CONTENT && c.getSubType() != null
                    && c.getSubType().equals(MC_TYPE_SHARE_ACTIVITY)) {
                if (needFrom) {
                    String nick = getConversationContentName(c, info, showGroupMarkConfig);
                    if (nick != null) {
                        conversationContent = nick + ":"
                                + LoginManager.applicationContext.getString(ResString.getString_msg_activity());
                    }
                } else {
                    conversationContent = LoginManager.applicationContext.getString(ResString.getString_msg_activity());
                }
            }else if(c.getMsg_type() == MSGT_CONTENT && c.getSubType() != null && c.getSubType().equals(MC_TYPE_SHARE_LINK)){
                if(needFrom){
                    String nick = getConversationContentName(c, info, showGroupMarkConfig);
                    if(nick != null){
                        conversationContent = nick + ":" + LoginManager.applicationContext.getString(ResString.getString_c_share_link());
                    }
                }else{
                    conversationContent = LoginManager.applicationContext.getString(ResString.getString_c_share_link());
                }
            }else if(c.getMsg_type() == MSGT_SYS_EVENT){
                if (c.getMsg() != null && !c.getMsg().equals("")) {
                    conversationContent = getSysMsgBodyDesc(c.getMsg());
                }
            } else if (c.getMsg_type() == MSGT_SYS_NOTI2
                    && c.getSubType().equals(MSN2_TYPE_NEARBY_USER_ADD)) {
                SysMsgBodyTemplate template = getSysMsgBodyTemplate(c.getMsg());
                if (template != null && template.desc != null) {
                    String p = "";
                    if (template.source != null && template.source.desc != null) {
                        p = template.source.desc;
                    }
                    if (needFrom) {
                        String name = getConversationContentName(c, info, showGroupMarkConfig);
                        if (name != null) {
                            conversationContent = name + ":" + p + template.desc;
                        }
                    } else {
                        conversationContent = p + template.desc;
                    }

                }
            } else if (c.getMsg_type() == MSGT_SYS_NOTI) {
                // Notice preview with the same source-desc prefixing as the MSGT_SYS_NOTI2 branch,
                // but for any sub type.
                SysMsgBodyTemplate template = getSysMsgBodyTemplate(c.getMsg());
                if (template != null && template.desc != null) {
                    String p = "";
                    if (template.source != null && template.source.desc != null) {
                        p = template.source.desc;
                    }
                    if (needFrom) {
                        String name = getConversationContentName(c, info, showGroupMarkConfig);
                        if (name != null) {
                            conversationContent = name + ":" + p + template.desc;
                        }
                    } else {
                        conversationContent = p + template.desc;
                    }

                }
            } else if (c.getMsg_type() == MSGT_CHA_FEE) {
                if (needFrom) {
                    String nick = getConversationContentName(c, info, showGroupMarkConfig);
                    if (nick != null) {
                        conversationContent = nick + ":";
                        conversationContent = conversationContent
                                + LoginManager.applicationContext.getString(ResString.getString_msg_dynamic());
                    }
                } else {
                    conversationContent = LoginManager.applicationContext.getString(ResString.getString_msg_dynamic());
                }
            }

        }

        return conversationContent;

    }

    /**
     * Returns the desc of the first "content" item of a custom message; "" for empty input, a
     * missing array, an item without desc, or an error.
     */
    public static String getCustomMsgFirstDesc(String msg){

        String d = "";

        if(msg != null && !msg.equals("")){

            JSONObject body = getSysMsgBody(msg);

            if(body != null){

                JSONArray contentArray = getCustomMsgContentJsonArray(body);

                if(contentArray != null && contentArray.length() > 0){

                    try {

                        JSONObject item = contentArray.getJSONObject(0);

                        d = getCustomMsgContentItemDesc(item);

                        if(d == null){
                            d = "";
                        }

                    } catch (JSONException e) {
                        Log.e(TAG, e.toString());
                    }

                }

            }

        }

        return d;

    }

    public static String getCustomMsgContentItemDesc(JSONObject item){
        return item.optString("desc", null);
    }

    public static JSONArray getCustomMsgContentJsonArray(JSONObject body){
        return body.optJSONArray("content");
    }

    /**
     * Reads the body type, defaulting to 0, and turns each "content" entry into an item; the
     * contents list is created only when the array exists. The body is used without a null check,
     * so the message must parse.
     */
    public static CustomMsg getCustomMsg(String msg) {
        CustomMsg customMsg = null;

        try {
            customMsg = new CustomMsg();
            JSONObject body = getSysMsgBody(msg);
            customMsg.type = body.optInt("type", 0);

            JSONArray contentArray = getCustomMsgContentJsonArray(body);

            if (contentArray != null) {

                customMsg.contents = new ArrayList<CustomMsgContentItem>();

                for (int i = 0; i < contentArray.length(); i++) {

                    CustomMsgContentItem item = getCustomMsgContentItem(contentArray.getJSONObject(i));

                    if (item != null) {
                        customMsg.contents.add(item);
                    }

                }

            }

        } catch (JSONException e) {
            Log.e(TAG, e.toString());
        }

        return customMsg;

    }

    /**
     * Null json gives null; otherwise every field defaults to null when its key is absent.
     */
    public static CustomMsgContentItem getCustomMsgContentItem(JSONObject contentItemJson){

        CustomMsgContentItem item = null;

        if(contentItemJson != null){

            item = new CustomMsgContentItem();

            item.title = contentItemJson.optString("title", null);
            item.pic = contentItemJson.optString("pic", null);
            item.createAt = contentItemJson.optString("create_at", null);
            item.desc = contentItemJson.optString("desc", null);
            item.href=contentItemJson.optString("href",null);
        }

        return item;

    }

    /**
     * Two-step Gson parse: the outer message gives the body as a string, which is parsed again
     * into RepostBody.
     */
    public static RepostBody getRepostMsgInfoFrom(String msg) {

        RepostMsgInfo repostMsgInfo = new Gson().fromJson(msg, RepostMsgInfo.class);

        String body = repostMsgInfo.getBody();

        RepostBody rb = new Gson().fromJson(body, RepostBody.class);

        return rb;
    }

    /**
     * Builds a share_feed message with Gson: the body is serialized to a string and nested inside
     * the outer object, the same layout getRepostMsgInfoFrom reads. The picture is added only when
     * it is non-empty and not the literal text "null", and is turned into a URL with size 140.
     */
    public static String getRepostMsgJson(String repostType, String repostDesc, String repostFeedId,
                                          String groupName, String repostUserName, String pic) {
        RepostMsgInfo info = new RepostMsgInfo();
        info.setId(MSGT_CONTENT);

        RepostBody body = new RepostBody();
        body.setType(ChatUtil.MC_TYPE_SHARE_FEED);

        RepostMsgData data = new RepostMsgData();
        data.setDesc(repostType);

        RepostShareContent share = new RepostShareContent();
        share.setFeedId(repostFeedId);
        share.setDesc(repostDesc);
        share.setGroupName(groupName);
        share.setUserName(repostUserName);
        if (pic != null && !pic.equals("")
                && !pic.equals("null")) {
            share.setPic(ApiUtil.getPhotoUrl(pic,
                    140));
        }
        data.setShare_content(share);
        body.setData(data);
        String bodyStr = new Gson().toJson(body);
        info.setBody(bodyStr);
        return new Gson().toJson(info);
    }

    /**
     * Reads audio.during from an extend message; 0 when it is missing or the JSON is malformed.
     */
    public static int getAudioTime(String string) {
        int longTime;
        try {
            JSONObject jsonobj = new JSONObject(string);
            jsonobj = jsonobj.getJSONObject("audio");
            longTime = jsonobj.getInt("during");
        } catch (JSONException e) {
            longTime = 0;
            e.printStackTrace();
        }

        return longTime;
    }

    /**
     * The "audio" object of an extend message, or null when the input is null, malformed or has no
     * audio.
     */
    public static JSONObject getAudioJsonObjectFromExtendMsg(String extendedMsg) {
        JSONObject jsonObject = null;
        if (extendedMsg != null) {
            try {
                JSONObject obj = new JSONObject(extendedMsg);
                jsonObject = obj.getJSONObject("audio");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return jsonObject;
    }

    /**
     * Builds a share link message whose source type is "site" and whose object holds img, desc and
     * href. Unlike most builders here, the body is nested as an object rather than a string.
     * Returns null on a JSON error.
     */
    public static String getShareLinkMsgJson(String img, String desc, String href){
        String res = null;

        try {
            JSONObject source = new JSONObject();
            source.put("id", "www.chatsite.example");
            source.put("type", "site");

            JSONObject obj = new JSONObject();
            obj.put("img", img);
            obj.put("desc", desc);
            obj.put("href", href);

            JSONObject data = new JSONObject();
            data.put("source", source);
            data.put("object", obj);

            JSONObject body = new JSONObject();
            body.put("data", data);
            body.put("type", MC_TYPE_SHARE_LINK);

            JSONObject obj1 = new JSONObject();
            obj1.put("body", body);
            obj1.put("id", MSGT_CONTENT);

            res = obj1.toString();

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return res;

    }

    /**
     * Same layout as getShareLinkMsgJson, but the source is an app identified by appid and named
     * by appname.
     */
    public static String getShareLinkMsgJsonOpenApi(String img, String desc, String href, String appname, String appid) {
        String res = null;

        try {
            JSONObject source = new JSONObject();
            source.put("id", appid);
            source.put("type", "app");
            source.put("desc", appname);

            JSONObject obj = new JSONObject();
            obj.put("img", img);
            obj.put("desc", desc);
            obj.put("href", href);

            JSONObject data = new JSONObject();
            data.put("source", source);
            data.put("object", obj);

            JSONObject body = new JSONObject();
            body.put("data", data);
            body.put("type", MC_TYPE_SHARE_LINK);

            JSONObject obj1 = new JSONObject();
            obj1.put("body", body);
            obj1.put("id", MSGT_CONTENT);

            res = obj1.toString();

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return res;

    }


    /**
     * Updates the box only when the stored row for the child conversation already has B1 as its
     * parent.
     */
    public static synchronized void checkAndUpdateShieldGroupsConversation(String childConversationId, boolean needAddUnreadCount) {
        Conversation conversation = ConversationTbl.getInstance().getConversation(childConversationId);
        if (conversation != null && conversation.getParent() != null
                && conversation.getParent().equals(BOX_SHIELD_GROUPS_ID)) {
            checkAndUpdateBoxConversation(conversation, needAddUnreadCount);
        }
    }

    /**
     * Only the id B1 is handled; every other id is ignored.
     */
    public static synchronized void checkAndUpdateBoxConversation(String id, boolean needAddUnreadCount) {
        if (id.equals(BOX_SHIELD_GROUPS_ID)) {
            checkAndUpdateShieldGroupsConversation(needAddUnreadCount);
        }
    }

    /**
     * Copies a child conversation's last message into the B1 box row, creating that row when it
     * does not exist. The box count rises by one the first time a child with unread messages is
     * seen (pcount 0), and setting the child's pcount to 1 stops further messages from the same
     * child adding again. Example: two children with unread messages give a box count of 2, and a
     * third message in the first child leaves it at 2. Both rows are saved and a delayed update is
     * queued for the box.
     */
    public static synchronized void checkAndUpdateBoxConversation(Conversation conversation,
                                                                  boolean needAddUnreadCount) {
        if (conversation.getParent().equals(BOX_SHIELD_GROUPS_ID)
                && conversation != null && conversation.getParent() != null
                && conversation.getParent().equals(BOX_SHIELD_GROUPS_ID)) {
            Conversation sgc = ConversationTbl.getInstance().getConversation(
                    BOX_SHIELD_GROUPS_ID);
            if (sgc == null) {
                sgc = new Conversation();
            }
            sgc.setId(BOX_SHIELD_GROUPS_ID);

            sgc.setParent(Conversation.PARENT_TOP);
            if (needAddUnreadCount && conversation.getCount() > 0
                    && conversation.getPcount() == 0) {
                sgc.setCount(sgc.getCount() + 1);
                conversation.setPcount(1);
                ConversationTbl.getInstance().updateConversationPcount(conversation.getId(), conversation.getPcount());
            }
            sgc.setTimestamp(conversation.getTimestamp());
            sgc.setMsg(conversation.getMsg());
            sgc.setExtra(conversation.getExtra());
            sgc.setMsg_type(conversation.getMsg_type());
            sgc.setSubType(conversation.getSubType());

            ConversationTbl.getInstance().addConversation(conversation);
            ConversationTbl.getInstance().addConversation(sgc);
            ConversationDelayUpdateUtil.getInstance().addConversationUpdateId(
                    sgc.getId(), false, false);
        }
    }

    public static synchronized void  checkAndUpdateCommonConversation(String id, String msgId, boolean needAddUnreadCount, boolean wantUserNotify) {
        MsgInfo msgInfo = MsgInfoTbl.getInstance().getMsgInfo(msgId, id);
        checkAndUpdateCommonConversation(id, msgInfo, needAddUnreadCount, wantUserNotify);
    }

    /**
     * Refreshes a conversation row after a message has been stored: it reuses the row or builds
     * one from the remind table, copies the message fields, chooses the parent, recalculates the
     * unread count, possibly notifies, saves, updates the B1 box and queues a delayed update.
     */
    public static synchronized void checkAndUpdateCommonConversation(String id, MsgInfo msgInfo, boolean checkAndCountUnreadCount, boolean checkNotifyUser) {

        if (msgInfo != null) {

            // Any read time above 0 counts as read; sendMsg sets it to now.
            boolean isRead = msgInfo.getReadTime() > 0;

            Conversation conversation = ConversationTbl.getInstance()
                    .getConversation(id);
            if (conversation == null) {// 如果没有找打消息，就去查询一下提醒表吧
                conversation = ConversationTbl.getInstance().genConversationByRemind(id);
            }
            conversation.setExtendMsg(msgInfo.getExtendMsg());
            conversation.setId(id);
            conversation.setMsg_type(msgInfo.getMsg_type());
            conversation.setMsg(msgInfo.getMsg());
            conversation.setExtra(msgInfo.getFrom_id());
            conversation.setTimestamp(Long.parseLong(msgInfo.getTimestamp()));
            conversation.setMsgId(msgInfo.getMsg_id());
            conversation.setSubType(msgInfo.getSubType());
            conversation.setSendStatus(msgInfo.getSend_status());

            // 仅仅在群聊的时候需要有这个判断，如果单聊的话，无论如何都会在前面的，所以这里就作罢了。
            // 因为有了 donotdisturb字段，所以提前 自动帮 以Gxxx开头的群聊 扔到 disturb里面吧
            conversation.setParent(conversation.getId().startsWith("G") && conversation.getRemind() == TargetSetting.REMIND_CLOSE ? BOX_SHIELD_GROUPS_ID : Conversation.PARENT_TOP);

            if (msgInfo.isHistory() && msgInfo.getMsg_type() == MSGT_AUDIO) {
                conversation.setAudioIsRead(true);
            }


            // Starts from the stored count and adds one for a qualifying message. Example: stored
            // 4 plus an unread message from another user gives 5; the user's own messages, system
            // events and read messages leave 4.
            int count = ConversationTbl.getInstance().getConversationUnreadCount(conversation.getId());

            // 首先这里要忽略 xx上传了 某人加入 之类的
            // 其次要去查看是否处理过，处理过，就不要count++了
            if(checkAndCountUnreadCount
                    && !LoginManager.loginUserInfo.getId().equals(msgInfo.getFrom_id())
                    && msgInfo.getMsg_type() != MSGT_SYS_EVENT
                    && !isRead){

                boolean exist = false;

                // 通知或者附近使用能检测到
                if(msgInfo.getFrom_id().equals(MSG_FROMID_FRIEND) || msgInfo.getFrom_id().equals(MSG_FROMID_NEARBY)){

                    // For the friend and nearby pseudo-senders, a message adds nothing when an
                    // unread message with the same extra already exists, so repeated entries for
                    // the same extra count once.
                    exist = MsgInfoTbl.getInstance().ifExistUnreadMsgByExtra(id, msgInfo.getExtra(), msgInfo.getMsg_id());

                }

                if(!exist){
                    count++;
                }

            }

            conversation.setCount(count);

            // Notifies only when both the message check and the caller's checkNotifyUser flag
            // allow it.
            boolean	needNotifyUser = ChatUtil.ifReceiveMsgNeedNotifyUser(isRead, msgInfo.getFrom_id());

            needNotifyUser &= checkNotifyUser;

            if(needNotifyUser){

                ObserverManager.getInstance().notifyShowNotificationObservers(conversation, msgInfo.getFrom_id(), getPushNickName(msgInfo.getExtendMsg()));

            }


            // Saved before the box update because checkAndUpdateShieldGroupsConversation reads
            // this row from the table to learn its parent.
            ConversationTbl.getInstance().addConversation(conversation);


            // 如果自己这个conversation 是在群聊无通知下，更新分组
            checkAndUpdateShieldGroupsConversation(conversation.getId(), checkAndCountUnreadCount);

            // 做一个延时更新以及延时通知用户
            ConversationDelayUpdateUtil.getInstance().addConversationUpdateId(conversation.getId(), needNotifyUser, needNotifyUser);

        }

    }

    /**
     * Nickname from uinfo; every error, including malformed JSON, gives null.
     */
    private static String getPushNickName(String msgExtendStr){

        String s = null;

        try {
            if(msgExtendStr != null){
                JSONObject j = new JSONObject(msgExtendStr);
                if(j != null){
                    JSONObject e = j.optJSONObject("uinfo");
                    if(e != null){
                        s = e.optString("nickname", null);
                    }
                }
            }
        } catch (Exception e1) {
        }

        return s;

    }

    /**
     * Refreshes the B1 box from the first conversation, in sorted order, whose parent is B1. When
     * no such conversation remains, for example after the last muted group is unmuted, the box row
     * is deleted and observers are told.
     */
    public static synchronized void checkAndUpdateShieldGroupsConversation(boolean needAddUnreadCount) {
        boolean ifDBHasSG = false;
        List<Conversation> cs = ConversationTbl.getInstance()
                .getSortedConversation();
        for (Conversation c : cs) {
            if (c.getParent() != null && c.getParent().equals(BOX_SHIELD_GROUPS_ID)) {
                checkAndUpdateShieldGroupsConversation(c.getId(),
                        needAddUnreadCount);
                ifDBHasSG = true;
                break;
            }
        }
        if (!ifDBHasSG) {
            Conversation sg = ConversationTbl.getInstance().getConversation(
                    BOX_SHIELD_GROUPS_ID);
            if (sg != null) {
                ConversationTbl.getInstance().deleteConversationRecord(
                        sg.getId());
                ObserverManager.getInstance().notifyDeleteConversationObservers(sg.getId());
            }
        }
    }

    /**
     * Base check shared by sound and notifications: false for a null conversation or id, system
     * events, box ids starting with "B", notifications turned off in settings, hours outside the
     * push window, or a closed remind setting. Every check runs, and any one of them turns the
     * result off.
     */
    public static boolean commonCheckMsgNotify(Conversation conversation) {
        boolean msgNotify = true;
        if (conversation == null || conversation.getId() == null) {
            msgNotify = false;
            return msgNotify;
        }
        // 如果是系统消息，直接不要通知提示音。
        if (conversation.getMsg_type() == MSGT_SYS_EVENT) {
            msgNotify = false;
        }

        if(conversation.getId().startsWith("B")){
            msgNotify = false;
        }

        // 在设置中关闭了 新消息提醒
        if (!CommonSettingHelper.getInstance().getMsgNotification()) {
            msgNotify = false;
        }

        long timestampLong = System.currentTimeMillis();
        // 是否在推送时间段内
        if (!isInPushTime(timestampLong)) {
            msgNotify = false;
        }

        int remindType = conversation.getRemind();
        // 该聊天设置为拒收消息
        if (remindType == TargetSetting.REMIND_CLOSE) {
            msgNotify = false;
        }

        return msgNotify;
    }

    // 判断是否在可推送的时间段内
    public static boolean isInPushTime(long ntime) {
        // Hour-based push window from PushUtil.pushInfo. No push info gives true; a device token
        // that is null, "" or "null" gives false. When start is not after end, pushing is allowed
        // for start <= hour < end, so 8 to 22 allows 8 through 21. When the window wraps, for
        // example 22 to 7, hours 7 to 21 are blocked, so 23 and 3 are allowed. Equal start and end
        // block every hour.
        boolean isPush = true;
        Calendar ca = Calendar.getInstance();
        ca.setTimeInMillis(ntime);
        int time = ca.get(Calendar.HOUR_OF_DAY);
        if (PushUtil.pushInfo == null) {
            return true;
        }
        // 如果当前没注册
        if (PushUtil.pushInfo.getDevice_token() == null
                || PushUtil.pushInfo.getDevice_token().equals("")
                || PushUtil.pushInfo.getDevice_token().equals("null")) {
            return false;
        }
        int startTime = PushUtil.pushInfo.getStart_time();
        int endTime = PushUtil.pushInfo.getEnd_time();
        if (startTime <= endTime) {
            if (time < startTime || time >= endTime) {
                isPush = false;
            }
        } else {
            if (time < startTime && time >= endTime) {
                isPush = false;
            }
        }
        return isPush;
    }

    /**
     * In the background a do-not-disturb conversation makes a sound or vibrates only while its
     * unread count is at most 1; in the foreground it never does.
     */
    public static boolean checkMsgNeedSoundVibrate(Conversation conversation) {
        boolean isNeed = commonCheckMsgNotify(conversation);

        // 当前应用是否在后台
        if (AppUtil.isApplicationBroughtToBackground(LoginManager.applicationContext)) {
            // 只提示一次
            if (conversation.getRemind() == TargetSetting.REMIND_UNDIS
                    && conversation.getCount() > 1) {
                isNeed = false;
            }
        } else {
            // 该聊天设置了开启免打扰
            if (conversation.getRemind() == TargetSetting.REMIND_UNDIS) {
                isNeed = false;
            }
        }
        return isNeed;
    }

    // 需要通知
    public static boolean checkMsgNeedNotifycation(Conversation conversation) {
        // Notifications are shown only while the app is in the background, with the same
        // single-alert rule for do-not-disturb conversations; in the foreground the result is
        // false.
        boolean isNeed = commonCheckMsgNotify(conversation);

        // 后台运行
        if (AppUtil.isApplicationBroughtToBackground(LoginManager.applicationContext)) {
            // 只提示一次
            if (conversation.getRemind() == TargetSetting.REMIND_UNDIS
                    && conversation.getCount() > 1) {
                isNeed = false;
            }
        } else {
            isNeed = false;
        }
        return isNeed;
    }

    // 在用户点击后
    public synchronized static void clearUnreadCount(final String id) {

        // Clears unread state for a conversation that is opened or deleted. The B1 refresh flag is
        // taken from the row as first read; the row is marked read and observers told only when
        // its count is above 0; box ids starting with "B" also lose their pcount. When the
        // conversation had been counted into B1, the box count is recalculated from the table and
        // observers are told to refresh it.
        Conversation c = ConversationTbl.getInstance().getConversation(id);

        if(c != null){

            boolean needBoxShieldGroupsUnreadRefresh = false;

            if (c.getParent() != null
                    && c.getParent().equals(BOX_SHIELD_GROUPS_ID)
                    && c.getPcount() > 0) {
                needBoxShieldGroupsUnreadRefresh = true;
            }

            // 会话面板提醒
            if (c.getCount() > 0) {
                ConversationTbl.getInstance().setConversationRead(id);
                ObserverManager.getInstance().notifyUnreadCountClearObservers(id);
            }

            if (id.startsWith("B")) {
                ConversationTbl.getInstance().clearConversationPcount(id);
            }

            if(needBoxShieldGroupsUnreadRefresh){

                int unreadCount = ConversationTbl.getInstance().getConversationBoxUnreadCount(BOX_SHIELD_GROUPS_ID);

                ConversationTbl.getInstance().updateConversationCount(BOX_SHIELD_GROUPS_ID, unreadCount);

                ObserverManager.getInstance().notifyConversationUnreadCountRefreshObserver(BOX_SHIELD_GROUPS_ID);

            }

        }

    }

    /**
     * Counter and per-process random prefix for getMsgId; ids are the prefix followed by 1, 2, 3
     * and so on.
     */
    public static int msg_p = 0;
    public static final String MSG_ID_PRE = UUID.randomUUID() + "";

    public static String getMsgId() {
        msg_p++;
        return MSG_ID_PRE + msg_p;
    }


    /**
     * More type codes used by the menu, click, preview and resend logic above.
     */
    public static final int MSGT_USR_JOI = 31011;
    public static final int MSGT_REP_JOI = 31009;
    public static final int MSGT_GRO_DIS = 31010;
    public static final int MSGT_GRO_FEE = 31012;
    public static final int MSGT_CHA_FEE = 21005;
    public static final int MSGT_FRI_REC = 31013;
    public static final int MSGT_GRO_REC = 31014;
    public static final int MSGT_CAR = 10003;
    public static final int MSGT_GCAR = 10005;
    public static final int MSGT_POS = 10004;
    public static final int MSGT_WEIBO_GROUP_PORT = 32001;
    public static final int MSGT_SYS_NOTI2 = 50004;




    public static double getRecordTime() {
        return 0.5;
    }
}
