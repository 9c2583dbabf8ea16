/*
 * Declares the chat client's listener contracts as nested interfaces inside one holder class that
 * has no state or behavior of its own. Each interface describes one kind of event: network state,
 * login phases, incoming messages, message status, conversations and unread counts, group
 * membership and settings, feeds, downloads and app lifecycle. Code that raises an event calls the
 * matching method on an implementer. Nothing here fixes threading, ordering or how implementers
 * are stored.
 */
package com.bellabex.openchat.core.observer;

import android.view.MotionEvent;

import com.bellabex.openchat.bean.Conversation;
import com.bellabex.openchat.bean.GroupInfo;
import com.bellabex.openchat.bean.GroupSetting;
import com.bellabex.openchat.bean.GroupUserProps;
import com.bellabex.openchat.bean.MsgInfo;
import com.bellabex.openchat.bean.UserInfo;

import java.util.HashMap;
import java.util.List;

import matrix.sdk.message.DalmeliaNotice;

/**
 * Serves only as a namespace. Nested interfaces are implicitly static, so each is referenced as
 * ObserverIface.Name and implementers never need an instance of this outer class.
 */
public class ObserverIface {
    /**
     * One boolean covers two bad states, so no value means the network is healthy. An implementer
     * cannot learn about recovery from this callback alone.
     */
    public interface NetworkInterruptObserver {
        void handle(boolean isNetworkInterrupted);//true 表示网络断线，false表示缓慢；
    }

    public interface NetworkReconnectedObserver {
        void handle();
    }

    public interface NetworkStateObserver {
        //网络可达，其它原因导致网络不可达（不用做时申请网络或wifi的状态变化）
        void handle(boolean isNetworkAvail);
    }

    /**
     * Combines batch callbacks, which take a list per chat, with per-message callbacks split by
     * content type. One-to-one variants take the peer account and group variants take the gid.
     * None of the nine methods has a default body, so every implementer must supply all of them,
     * and a lambda cannot be used.
     */
    public interface ChatMsgReceiveObserver {
        // 处理普通聊天消息
        void handleSingleMsgInfos(String account, List<MsgInfo> msgInfos);

        // 处理群组聊天消息
        void handleGroupMsgInfos(String gid, List<MsgInfo> msgInfos);

        // 处理系统事件消息
        void handleTypeGroupSystem(String account, MsgInfo msgInfo);

        // 处理普通聊天消息 MsgContentType.text或mixText
        void handleTypeCommonTextOrMixText(String account, MsgInfo msgInfo);

        // 处理群聊天消息 MsgContentType.text或mixText
        void handleTypeGroupTextOrMixText(String gid, MsgInfo msgInfo);

        /**
         * Follows the same split as the text callbacks: the Common form is keyed by account and
         * the Group form by gid.
         */
        void handleTypeCommonAudio(String account, MsgInfo msgInfo);

        void handleTypeGroupAudio(String gid, MsgInfo msgInfo);

        void handleTypeGroupFile(String gid, MsgInfo msgInfo);

        void handleTypeCommonFile(String account, MsgInfo msgInfo);
    }

    /**
     * Meant to pair with EndReceivingMsgAfterLoginObserver, so an implementer can bracket the
     * stretch when offline messages are being delivered.
     */
    public interface BeginReceivingMsgAfterLoginObserver {
        //开始接收消息
        void handle();
    }

    public interface EndReceivingMsgAfterLoginObserver {
        //结束接收离线消息，处于正常接收在线消息即时消息的状态
        void handle();
    }

    public interface ConversationRefreshObserver {
        void handle();
    }

    /**
     * msgStatus is a plain int, so the meaning of each code comes from constants defined outside
     * this interface.
     */
    public interface MsgStatusObserver {
        void handle(String msgId/*服务端消息id*/, int msgStatus);
    }

    public interface OwnerChangeObserver {
        void handle(UserInfo oldOwnerInfo, UserInfo newOwnerInfo, GroupInfo groupInfo);
    }

    public interface GroupManagerChangeObserver {
        /**
         * Unlike OwnerChangeObserver, this one also passes the time of the change, as a String
         * rather than a number.
         */
        void handle(UserInfo oldManagerInfo, UserInfo newManagerInfo, GroupInfo groupInfo, String time);
    }

    public interface GroupProfileUpdateObserver {
        void updateProfile(GroupInfo groupInfo);
    }

    public interface GroupDismissObserver {
        void handle(String gid);
    }

    public interface KickUserObserver {
        void handle(UserInfo kickOutUserInfo, GroupInfo groupInfo);
    }

    public interface LeaveGroupObserver {
        void handle(UserInfo leaveUserInfo, GroupInfo groupInfo);
    }

    public interface JoinGroupObserver {
        void handle(UserInfo joinUserInfo, GroupInfo groupInfo);
    }

    public interface GroupMemberChangeObserver {
        void handle(String gid, List<UserInfo> userInfoList);
    }

    public interface UserApplyJoinGroupObserver {
        void handle(String uid, String reason);
    }

    public interface GroupNameUpdateObserver {
        void handle(String gid, String newName);
    }

    public interface GroupDesUpdateObserver {
        void handle(String gid, String des);
    }

    public interface GroupAddressUpdateObserver {
        void handle(String gid, String province, String city, String address);
    }

    public interface GroupCat1UpdateObserver {
        /**
         * The category arrives as an index (cat1Index), not as a name or id, so the implementer
         * must resolve it against the same ordered list the sender used.
         */
        void handle(String gid, int cat1Index);
    }

    public interface GroupAvatarUpdateObserver {
        void handle(String gid, String des);
    }

    public interface UpdateGroupRoleObserver {
        /**
         * A single role value applies to every user in the list; mixed role updates need separate
         * calls.
         */
        void handle(List<UserInfo> list, int role);
    }

    public interface GroupMemberUpdateObserver {
        void handle(String gid);
    }

    /**
     * Passes only the gid, so the implementer must reload the setting itself.
     * GroupSettingChangeObserver2 delivers the whole GroupSetting object instead.
     */
    public interface GroupSettingChangeObserver {
        //GroupSetting发生改变时调用；
        void handle(String gid);
    }

    public interface GroupSettingChangeObserver2 {
        //GroupSetting发生改变时调用；
        void handle(GroupSetting groupSetting);
    }

    public interface MsgContentChangedObserver {
        //content内容发生了改变而type并没有改变
        void handle(String msgId, String newcontent);
    }

    public interface MsgFlagChangedObserver {
        /**
         * Gives the flag value from before the change together with the send time, so the
         * implementer can compare old and new state.
         */
        void handle(String msgId, int oldFlag, long sendTime);
    }

    public interface MsgSendServerInfoChangedObserver {
        /**
         * The message is identified by its String msgId, while the previous numeric id arrives as
         * a long alongside the new content and server time.
         */
        void handle(String msgId, long oldMsgId, String newContent, long serverTime);
    }

    public interface PhoneChangeObserver {
        void handle(String media_path);
    }

    public interface GroupInfoGotoInitFirstObserver {
        void handle();
    }

    public interface GroupChatGotoInitFirstObserver {
        void handle();
    }

    public interface GroupUserPropsChangedObserver {
        void handle(GroupUserProps gup);
    }

    public interface MsgUnreadCountUpdateObserver {
        void handle(int newMsgCount);
    }

    public interface MsgClearObserver {
        void handle(String account);
    }

    public interface UnreadCountClearObserver {
        void handle(String account);
    }

    public interface UnreadMsgSticktimeChangeObserver {
        void handle(String account, String stickTime);
    }

    public interface ConversationMsgChangeObserver {
        void handle(String account, String msg);
    }

    public interface ConversationUnreadCountRefreshObserver {
        void handle(String account);
    }

    // 不是主动创建群时，管理员同意了申请后的回调
    public interface CreateGroupObserver {
        void handle(GroupInfo groupInfo, UserInfo managerInfo);
    }

    public interface MessageViewInitialDataObserver {
        void handle();
    }

    public interface LoginObserver {
        void loginResult(boolean success);
    }

    public interface UpdateMyAvatarSuccessObserver {
        void handle();
    }

    public interface GetMyUserInfoAfterLoginSuccessObserver {
        void handle(UserInfo myInfo);
    }

    public interface ProfileUpdateObserver {
        // 更新所有用户的Profile
        void updateProfile(UserInfo user);
    }

    public interface BeginLoginObserver {
        void handle();
    }

    public interface SwitchRotationGroupMainpage2GroupTalkObserver {
        void handle(String gid);
    }

    public interface DeleteMsgObserver {
        void handle(String userid, String msgid);
    }

    /**
     * Declares two overloads named handle: one takes a single Conversation and the other a uid
     * string. With two abstract methods this is not a functional interface, so a lambda cannot
     * implement it.
     */
    public interface AddOrUpdateConversationObserver {
        // 添加或更新会话后，通知对应聊天界面更新
        void handle(Conversation c);

        // 更新全部会话时，调用
        void handle(String uid);
    }

    public interface DeleteConversationObserver {
        void handle(String cid);
    }

    public interface ClearConversationObserver {
        // 直接清空sqlite中所有msg表后回调
        void handle();
    }

    public interface ClearAllChatFileObserver {
        void handle();
    }

    public interface ConversationUpdateObserver {
        void handle(String cid);
    }

    public interface PbookMatchObserver {
        void handle(boolean mathed);
    }

    public interface WeiboMatchObserver {
        void handle(boolean mathed);
    }

    public interface WeiboChangeObserver {
        void handle(String profile);
    }

    /**
     * Per its existing note, offline and online messages take different paths, but both arrive
     * through this one method. The implementer must tell them apart from the MsgInfo itself.
     */
    public interface MsgReceiveObserver {
        // 离线消息，通知时只写表不更新UI,在线消息需要更新UI
        public void receive(MsgInfo msgInfo);
    }

    public interface FirstReadAudioMsgObserver {
        void handle(String cid, String msgid);
    }

    public interface GroupQuitMengObserver {
        void handle(String gid);
    }

    public interface GroupJoinMengObserver {
        void handle(String uid, String gid);
    }

    /**
     * Pairs a plain removal callback with a result callback for fake feeds, which reports success
     * or failure through a boolean.
     */
    public interface DeleteFeedObserver {
        void handle(String feedid);

        void handleDeleteFakeFeed(String feedid, boolean result);
    }

    public interface FollowUserObserver {
        void handle(String uid);
    }

    public interface UnFollowUserObserver {
        void handle(String uid);
    }

    public interface HaveNewFeedObserver {
        void handle(String feedid);
    }

    public interface FeedBeCommentObserver {
        void handle(String feedid);
    }

    public interface ScreenShotObserver {
        void ScreenShot();
    }

    public interface GroupInviteMeObserver {
        void handle(String inviterUid, String groupid);
    }

    /**
     * Offers a single-entry update of one uid and remind type, and a bulk form whose map has the
     * same String-to-Integer shape. The map form lets several entries be replaced in one call.
     */
    public interface RemindChangeObserver {
        void handle(String uid, int remindType);

        void handle(HashMap<String, Integer> newMap);
    }

    public interface DraftContentChangedObserver {
        void handle(String uid, String content);
    }

    public interface ApplyGroupObserver {
        void handle(String groupid);
    }

    public interface PublishPluginDownloadEndObserver {
        void handle(int result);
    }

    public interface LikeFeedObserver {
        /**
         * Interface fields are implicitly public static final, so ADD_ACTION (2) and REMOVE_ACTION
         * (1) are shared constants. handle's action argument is compared against them, and other
         * values have no named meaning here.
         */
        int ADD_ACTION = 2;
        int REMOVE_ACTION = 1;

        void handle(String feedid, UserInfo userInfo, int action);
    }

    public interface HideChatDropDownObserver {
        void handle(boolean isShow);
    }

    public interface MsgFriendsTimelineUnreadEventObserver {
        void handle();
    }

    /**
     * Covers full reload plus add, update and remove for both users and groups. An implementer
     * must handle all seven methods even if it only displays one kind.
     */
    public interface NotifyContactObserver {
        void reloadContact();

        void updateUser(UserInfo user);

        void addUser(UserInfo user);

        void removeUser(UserInfo user);

        void updateGroup(GroupInfo group);

        void addGroup(GroupInfo group);

        void removeGroup(GroupInfo group);
    }

    public interface GroupCardMsgDeleteObserver {
        void handle(String msgId);
    }

    public interface FileUploadObserver {
        void handle(String msgid, int progress);
    }

    public interface WhisperPicLeftTimeObserver {
        void handle(String imgId, int leftTime);
    }

    public interface WhisperPicDownloadObserver {
        /**
         * All three methods are keyed by the same imgId, so an implementer can track several image
         * downloads at once. finish carries the success flag.
         */
        void begin(String imgId);

        void finish(String imgId, boolean result);

        void progress(String imgId, int progress);
    }

    public interface DalmeliaNoticeObserver {
        /**
         * This is the only callback typed with a class from the matrix.sdk.message package rather
         * than the app's bean package.
         */
        void handleDalmeliaNotice(DalmeliaNotice notice);
    }

    public interface MuteChangeObserver {
        // 订目有更新，cid->聊天id
        void handle(String cid);
    }

    public interface DoNotDisturbModifiedObserver {
        void handle();
    }

    public interface ChatBgChangedObserver {
        // 自己更换背景之后的通知
        void handle(String cid);
    }

    /**
     * Lifecycle changes come as two separate methods rather than one boolean, so implementers must
     * override both.
     */
    public interface DalmeliaGroundChangedObserver {
        // 应用切换到后台
        void toBackground();

        // 应用切换到前台
        void toForeground();
    }

    public interface NotifyDownloadObserver {
        void handle(String title, int donePercent);
    }

    public interface OpenChatExitObserver {
        void handle();
    }

    public interface WMediaShutObserver {
        /**
         * Conference and VoIP shutdown are separate methods, and both must be implemented even
         * when only one kind of call is in use.
         */
        void ConferenceShut();

        void VoipShut();
    }

    public interface SelectTabGroupAfterRegistObserver {
        void handle();
    }

    public interface FollowMeObserver {
        void handle(String uid);
    }

    public interface MotionEventbserver {
        /**
         * Takes the raw Android MotionEvent. The method name refers to the up action, but the
         * parameter type does not restrict which action is passed.
         */
        void handleMotionEventUp(MotionEvent ev);
    }

    public interface ShowNotificationObserver {
        /**
         * The display name and content come as separate strings next to the Conversation, so the
         * notification text is decided by the caller.
         */
        void handle(Conversation conversation, String talkName, String content);
    }

    public interface ChatToFeedResultObserver {
        /**
         * The fake flag mirrors DeleteFeedObserver's fake-feed handling. The feed text is passed
         * along so the implementer need not look it up by feedId.
         */
        void handle(String feedId, String feedText, boolean fake);
    }

    public interface FindGroupBtnSelectObserver {
        void handle();
    }

    public interface FinishActivityAfterScanWebLoginObserver {
        void handle();
    }

    public interface TalkViewhideInputKeyBoardObserver {
        void handle();
    }

    public interface UpdateMarkSuccessObserver {
        void handle(String uid, String content);
    }

    public interface ShowGnickObserver {
        void handle(String talkid, int gnick);
    }
}
