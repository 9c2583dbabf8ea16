/*
 * Serves as an in-process event hub for the chat layer. Components register typed observers, and
 * other code calls the matching notify method to send an event to all of them synchronously. One
 * lazily created singleton holds a separate ArrayList for each event type. An add call appends, a
 * remove call drops the first equal entry, and each notify call walks its list in registration
 * order on the caller's thread. No lock guards the lists, so callers must keep registration and
 * notification on one thread or serialize them. release() drops the shared instance, so the next
 * getInstance() starts with every list empty.
 */
package com.bellabex.openchat.core.observer;

import com.bellabex.openchat.api.Observers;
import com.bellabex.openchat.bean.Conversation;
import com.bellabex.openchat.bean.MsgInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import matrix.sdk.message.DalmeliaNotice;

/**
 * Holds no logic beyond storage and dispatch. It never filters, reorders or deduplicates
 * observers, and its notify methods return nothing, so a caller cannot tell how many observers ran
 * or whether any were registered.
 */
public class ObserverManager {
    /**
     * Volatile so that the unlocked first check in getInstance() sees a fully constructed object
     * once another thread has published it. release() writes null back into this field.
     */
    private static volatile ObserverManager observerManager = null;
    /**
     * Each list below backs exactly one event type. Registering the same observer twice leaves two
     * entries, so it is called twice on each notify and needs two remove calls to be fully
     * detached.
     */
    private List<ObserverIface.LoginObserver> loginObservers = new ArrayList<>();
    private List<ObserverIface.DalmeliaNoticeObserver> dalmeliaNoticeObservers = new ArrayList<>();
    private List<ObserverIface.ConversationMsgChangeObserver> conversationMsgChangeObservers = new ArrayList<>();
    private List<ObserverIface.WhisperPicLeftTimeObserver> whisperPicLeftTimeObservers = new ArrayList<>();
    private List<ObserverIface.WhisperPicDownloadObserver> whisperPicDownloadObservers = new ArrayList<>();
    private List<ObserverIface.MsgContentChangedObserver> msgContentChangedObservers = new ArrayList<>();
    private List<ObserverIface.MsgStatusObserver> msgStatusObservers = new ArrayList<>();
    private List<ObserverIface.MsgSendServerInfoChangedObserver> msgSendServerInfoChangedObservers = new ArrayList<>();
    private List<ObserverIface.BeginReceivingMsgAfterLoginObserver> beginReceivingMsgAfterLoginObservers = new ArrayList<>();
    private List<ObserverIface.EndReceivingMsgAfterLoginObserver> endReceivingMsgAfterLoginObservers = new ArrayList<>();
    private List<ObserverIface.AddOrUpdateConversationObserver> addOrUpdateConversationObservers = new ArrayList<>();
    private List<ObserverIface.ShowNotificationObserver> showNotificationObservers = new ArrayList<>();
    private List<ObserverIface.DeleteConversationObserver> deleteConversationObservers = new ArrayList<>();
    private List<ObserverIface.DeleteMsgObserver> deleteMsgObservers = new ArrayList<>();
    private List<ObserverIface.ChatMsgReceiveObserver> chatMsgReceiveObservers = new ArrayList<>();
    private List<ObserverIface.MsgUnreadCountUpdateObserver> msgUnreadCountUpdateObservers = new ArrayList<>();
    private List<ObserverIface.ConversationRefreshObserver> conversationRefreshObservers = new ArrayList<>();
    private List<ObserverIface.FirstReadAudioMsgObserver> firstReadAudioMsgObservers = new ArrayList<>();
    private List<ObserverIface.UnreadMsgSticktimeChangeObserver> unreadMsgSticktimeChangeObservers = new ArrayList<>();
    private List<ObserverIface.ClearConversationObserver> clearConversationObservers = new ArrayList<>();
    private List<ObserverIface.GroupNameUpdateObserver> groupNameUpdateObservers = new ArrayList<>();
    private List<ObserverIface.GroupCat1UpdateObserver> groupCat1UpdateObservers = new ArrayList<>();
    private List<ObserverIface.UpdateMarkSuccessObserver> updateMarkSuccessObservers = new ArrayList<>();
    private List<ObserverIface.RemindChangeObserver> remindChangeObservers = new ArrayList<>();
    private List<ObserverIface.ConversationUpdateObserver> conversationUpdateObservers = new ArrayList<>();
    private List<ObserverIface.DraftContentChangedObserver> draftContentChangedObservers = new ArrayList<>();
    private List<ObserverIface.ConversationUnreadCountRefreshObserver> conversationUnreadCountRefreshObservers = new ArrayList<>();
    private List<ObserverIface.UnreadCountClearObserver> unreadCountClearObservers = new ArrayList<>();
    private List<ObserverIface.FileUploadObserver> fileUploadObservers = new ArrayList<>();
    private List<ObserverIface.ChatToFeedResultObserver> chatToFeedResultObservers = new ArrayList<>();
    private List<ObserverIface.MsgFlagChangedObserver> msgFlagChangedObservers = new ArrayList<>();
    private List<ObserverIface.ChatBgChangedObserver> chatBgChangedObservers = new ArrayList<>();
    private List<ObserverIface.MsgClearObserver> msgClearObservers = new ArrayList<>();
    private List<ObserverIface.FollowUserObserver> followUserObservers = new ArrayList<>();
    private List<ObserverIface.UnFollowUserObserver> unFollowUserObservers = new ArrayList<>();
    private List<ObserverIface.GroupCardMsgDeleteObserver> groupCardMsgDeleteObservers = new ArrayList<>();
    private List<ObserverIface.NetworkReconnectedObserver> networkReconnectedObservers = new ArrayList<>();
    private List<ObserverIface.NetworkInterruptObserver> networkInterruptObservers = new ArrayList<>();
    private List<ObserverIface.OpenChatExitObserver> openChatExitObservers = new ArrayList<>();
    /**
     * Typed with the Observers interface from the api package rather than ObserverIface, but it
     * uses the same add, remove and notify pattern as the other lists.
     */
    private List<Observers.LoginStatusChangedListener> loginStatusChangedListeners = new ArrayList<>();
    private List<ObserverIface.MsgReceiveObserver> msgReceiveObservers = new ArrayList<>();

    /**
     * Private so that the only instance comes from getInstance(). Every list starts empty.
     */
    private ObserverManager() {
    }

    /**
     * The index loop re-reads size() on every step, so an observer added during the pass is also
     * called in that pass. An observer removed during the pass shifts later entries down one index
     * while i still advances. An exception thrown by any receive call propagates out, and the
     * observers after it are not called.
     */
    public void notifyMsgReceiveObservers(MsgInfo info) {
        for (int i = 0; i < msgReceiveObservers.size(); i++) {
            msgReceiveObservers.get(i).receive(info);
        }
    }
    /**
     * List.remove(Object) compares with equals and removes only the first match. Removing an
     * observer that was never added does nothing, and the boolean result is discarded.
     */
    public void removeMsgReceiveObserver(ObserverIface.MsgReceiveObserver observer) {
        msgReceiveObservers.remove(observer);
    }
    /**
     * Appends with no duplicate check and no null check. A null entry would throw
     * NullPointerException when a notify loop reaches it, and the observers after it would not be
     * called.
     */
    public void addMsgReceiveObserver(ObserverIface.MsgReceiveObserver observer) {
        msgReceiveObservers.add(observer);
    }

    /**
     * Passes the raw int status to every listener unchanged. This class attaches no meaning to any
     * status value.
     */
    public void notifyLoginStatusChangedListeners(int status) {
        for(int i = 0;i < loginStatusChangedListeners.size();i++) {
            loginStatusChangedListeners.get(i).changed(status);
        }
    }
    public void removeLoginStatusChangedListener(Observers.LoginStatusChangedListener listener) {
        loginStatusChangedListeners.remove(listener);
    }
    public void addLoginStatusChangedListener(Observers.LoginStatusChangedListener listener) {
        loginStatusChangedListeners.add(listener);
    }

    /**
     * Carries no data. Each handle() runs synchronously, so this method returns only after every
     * registered exit observer has finished.
     */
    public void notifyOpenChatExitObservers() {
        for (int i = 0; i < openChatExitObservers.size(); i++) {
            openChatExitObservers.get(i).handle();
        }
    }

    public void removeOpenChatExitObserver(ObserverIface.OpenChatExitObserver observer) {
        openChatExitObservers.remove(observer);
    }

    public void addOpenChatExitObserver(ObserverIface.OpenChatExitObserver observer) {
        openChatExitObservers.add(observer);
    }

    /**
     * Forwards changeLoginUI unchanged. This method does the same thing whether the flag is true
     * or false.
     */
    public void notifyNetworkInterruptObservers(boolean changeLoginUI) {
        for (int i = 0; i < networkInterruptObservers.size(); i++) {
            networkInterruptObservers.get(i).handle(changeLoginUI);
        }
    }

    public void removeNetworkInterruptObserver(ObserverIface.NetworkInterruptObserver observer) {
        networkInterruptObservers.remove(observer);
    }

    public void addNetworkInterruptObserver(ObserverIface.NetworkInterruptObserver observer) {
        networkInterruptObservers.add(observer);
    }

    /**
     * Pairs with notifyNetworkInterruptObservers, but the two lists are independent. An observer
     * that wants both events must be registered on each list.
     */
    public void notifyNetworkReconnectedObservers() {
        for (int i = 0; i < networkReconnectedObservers.size(); i++) {
            networkReconnectedObservers.get(i).handle();
        }
    }

    public void removeNetworkReconnectedObserver(ObserverIface.NetworkReconnectedObserver observer) {
        networkReconnectedObservers.remove(observer);
    }

    public void addNetworkReconnectedObserver(ObserverIface.NetworkReconnectedObserver observer) {
        networkReconnectedObservers.add(observer);
    }

    /**
     * Forwards streamId to each observer in registration order, including a null value, without
     * any lookup or validation.
     */
    public void notifyGroupCardMsgDeleteObservers(String streamId) {
        for (int i = 0; i < groupCardMsgDeleteObservers.size(); i++) {
            groupCardMsgDeleteObservers.get(i).handle(streamId);
        }
    }

    public void removeGroupCardMsgDeleteObserver(ObserverIface.GroupCardMsgDeleteObserver observer) {
        groupCardMsgDeleteObservers.remove(observer);
    }

    public void addGroupCardMsgDeleteObserver(ObserverIface.GroupCardMsgDeleteObserver observer) {
        groupCardMsgDeleteObservers.add(observer);
    }

    /**
     * Unfollow and follow events use separate lists with the same uid-only signature. A class that
     * implements both interfaces must be added to each list.
     */
    public void notifyUnFollowUserObservers(String uid) {
        for (int i = 0; i < unFollowUserObservers.size(); i++) {
            unFollowUserObservers.get(i).handle(uid);
        }
    }

    public void removeUnFollowUserObserver(ObserverIface.UnFollowUserObserver observer) {
        unFollowUserObservers.remove(observer);
    }

    public void addUnFollowUserObserver(ObserverIface.UnFollowUserObserver observer) {
        unFollowUserObservers.add(observer);
    }

    public void notifyFollowUserObservers(String uid) {
        for (int i = 0; i < followUserObservers.size(); i++) {
            followUserObservers.get(i).handle(uid);
        }
    }

    public void removeFollowUserObserver(ObserverIface.FollowUserObserver observer) {
        followUserObservers.remove(observer);
    }

    public void addFollowUserObserver(ObserverIface.FollowUserObserver observer) {
        followUserObservers.add(observer);
    }

    /**
     * The MsgClearObserver methods are declared in a different order from their neighbours, but
     * they follow the same add, remove and notify rules.
     */
    public void addMsgClearObserver(ObserverIface.MsgClearObserver observer) {
        msgClearObservers.add(observer);
    }

    public void removeMsgClearObserver(ObserverIface.MsgClearObserver observer) {
        msgClearObservers.remove(observer);
    }

    /**
     * Passes only the conversation id. Each observer decides what clearing means for its own
     * state.
     */
    public void notifyMsgClearObserver(String conversationId) {
        for (int i = 0; i < msgClearObservers.size(); i++) {
            msgClearObservers.get(i).handle(conversationId);
        }
    }

    /**
     * Gives observers only the conversation id, not the new background, so an observer must fetch
     * any detail it needs.
     */
    public void notifyChatBgChangedObservers(String conversationId) {
        for (int i = 0; i < chatBgChangedObservers.size(); i++) {
            chatBgChangedObservers.get(i).handle(conversationId);
        }
    }

    public void removeChatBgChangedObserver(ObserverIface.ChatBgChangedObserver observer) {
        chatBgChangedObservers.remove(observer);
    }

    public void addChatBgChangedObserver(ObserverIface.ChatBgChangedObserver observer) {
        chatBgChangedObservers.add(observer);
    }

    /**
     * Forwards all three values unchanged. For example, notifyMsgFlagChangedObservers("m1", 2, 5L)
     * calls handle("m1", 2, 5L) on each registered observer in order.
     */
    public void notifyMsgFlagChangedObservers(String msgId, int flag, long counts) {
        for (int i = 0; i < msgFlagChangedObservers.size(); i++) {
            msgFlagChangedObservers.get(i).handle(msgId, flag, counts);
        }
    }

    public void removeMsgFlagChangedObserver(ObserverIface.MsgFlagChangedObserver observer) {
        msgFlagChangedObservers.remove(observer);
    }

    public void addMsgFlagChangedObserver(ObserverIface.MsgFlagChangedObserver observer) {
        msgFlagChangedObservers.add(observer);
    }

    /**
     * bOK carries the outcome and is not checked here. Success and failure reach the same handle
     * method, together with the fullId and content.
     */
    public void notifyChatToFeedResultObservers(String fullId, String content, boolean bOK) {
        for (int i = 0; i < chatToFeedResultObservers.size(); i++) {
            chatToFeedResultObservers.get(i).handle(fullId, content, bOK);
        }
    }

    public void removeChatToFeedResultObserver(ObserverIface.ChatToFeedResultObserver observer) {
        chatToFeedResultObservers.remove(observer);
    }

    public void addChatToFeedResultObserver(ObserverIface.ChatToFeedResultObserver observer) {
        chatToFeedResultObservers.add(observer);
    }

    /**
     * Called once for each progress report. The int process value is passed through with no range
     * check, so any bounds come from the caller.
     */
    public void notifyFileUploadObserver(String taskId, int process) {
        for (int i = 0; i < fileUploadObservers.size(); i++) {
            fileUploadObservers.get(i).handle(taskId, process);
        }
    }

    public void removeFileUploadObserver(ObserverIface.FileUploadObserver observer) {
        fileUploadObservers.remove(observer);
    }

    public void addFileUploadObserver(ObserverIface.FileUploadObserver observer) {
        fileUploadObservers.add(observer);
    }

    /**
     * Unread-count clearing and unread-count refreshing use two separate lists, although both pass
     * only a conversation id.
     */
    public void notifyUnreadCountClearObservers(String conversationId) {
        for (int i = 0; i < unreadCountClearObservers.size(); i++) {
            unreadCountClearObservers.get(i).handle(conversationId);
        }
    }

    public void addUnreadCountClearObserver(ObserverIface.UnreadCountClearObserver observer) {
        unreadCountClearObservers.add(observer);
    }

    public void removeUnreadCountClearObserver(ObserverIface.UnreadCountClearObserver observer) {
        unreadCountClearObservers.remove(observer);
    }

    public void notifyConversationUnreadCountRefreshObserver(String conversationId) {
        for (int i = 0; i < conversationUnreadCountRefreshObservers.size(); i++) {
            conversationUnreadCountRefreshObservers.get(i).handle(conversationId);
        }
    }

    public void removeConversationUnreadCountRefreshObserver(ObserverIface.ConversationUnreadCountRefreshObserver observer) {
        conversationUnreadCountRefreshObservers.remove(observer);
    }

    public void addConversationUnreadCountRefreshObserver(ObserverIface.ConversationUnreadCountRefreshObserver observer) {
        conversationUnreadCountRefreshObservers.add(observer);
    }

    /**
     * draftContent is forwarded as given, whether it is empty or null. Nothing here stores it.
     */
    public void notifyDraftContentChangedObservers(String conversationId, String draftContent) {
        for (int i = 0; i < draftContentChangedObservers.size(); i++) {
            draftContentChangedObservers.get(i).handle(conversationId, draftContent);
        }
    }

    public void removeDraftContentChangedObserver(ObserverIface.DraftContentChangedObserver observer) {
        draftContentChangedObservers.remove(observer);
    }

    public void addDraftContentChangedObserver(ObserverIface.DraftContentChangedObserver observer) {
        draftContentChangedObservers.add(observer);
    }

    /**
     * Passes only targetId, so observers must look up the updated conversation themselves.
     */
    public void notifyConversationUpdateObservers(String targetId) {
        for (int i = 0; i < conversationUpdateObservers.size(); i++) {
            conversationUpdateObservers.get(i).handle(targetId);
        }
    }

    public void removeConversationUpdateObserver(ObserverIface.ConversationUpdateObserver observer) {
        conversationUpdateObservers.remove(observer);
    }

    public void addConversationUpdateObserver(ObserverIface.ConversationUpdateObserver observer) {
        conversationUpdateObservers.add(observer);
    }

    /**
     * Per-target form: calls handle(String, int) on each RemindChangeObserver.
     */
    public void notifyRemindChangeObservers(String targetId, int remind) {
        for (int i = 0; i < remindChangeObservers.size(); i++) {
            remindChangeObservers.get(i).handle(targetId, remind);
        }
    }

    /**
     * Batch form over the same list. It calls the handle(HashMap) overload once per observer with
     * the very same map object, so a change one observer makes to the map is visible to observers
     * called after it. An observer therefore implements both overloads.
     */
    public void notifyRemindChangeObservers(HashMap<String, Integer> targetId2remindStatus) {
        for (int i = 0; i < remindChangeObservers.size(); i++) {
            remindChangeObservers.get(i).handle(targetId2remindStatus);
        }
    }

    public void removeRemindChangeObserver(ObserverIface.RemindChangeObserver observer) {
        remindChangeObservers.remove(observer);
    }

    public void addRemindChangeObserver(ObserverIface.RemindChangeObserver observer) {
        remindChangeObservers.add(observer);
    }

    public void notifyUpdateMarkSuccessObservers(String uid, String mark) {
        for (int i = 0; i < updateMarkSuccessObservers.size(); i++) {
            updateMarkSuccessObservers.get(i).handle(uid, mark);
        }
    }

    public void removeUpdateMarkSuccessObserver(ObserverIface.UpdateMarkSuccessObserver observer) {
        updateMarkSuccessObservers.remove(observer);
    }

    public void addUpdateMarkSuccessObserver(ObserverIface.UpdateMarkSuccessObserver observer) {
        updateMarkSuccessObservers.add(observer);
    }

    /**
     * Forwards gid and cat1 unchanged. The int cat1 is not checked against any range here.
     */
    public void notifyGroupCat1UpdateObservers(String gid, int cat1) {
        for (int i = 0; i < groupCat1UpdateObservers.size(); i++) {
            groupCat1UpdateObservers.get(i).handle(gid, cat1);
        }
    }

    public void removeGroupCat1UpdateObserver(ObserverIface.GroupCat1UpdateObserver observer) {
        groupCat1UpdateObservers.remove(observer);
    }

    public void addGroupCat1UpdateObserver(ObserverIface.GroupCat1UpdateObserver observer) {
        groupCat1UpdateObservers.add(observer);
    }

    /**
     * Uses an enhanced for loop, so the ArrayList iterator is fail-fast. An observer that adds or
     * removes a GroupNameUpdateObserver from inside handle can make the loop throw
     * ConcurrentModificationException, unlike the index loops used for most other events.
     */
    public void notifyGroupNameUpdateObservers(String gid, String groupName) {
        for (ObserverIface.GroupNameUpdateObserver observer : groupNameUpdateObservers) {
            observer.handle(gid, groupName);
        }
    }

    public void removeGroupNameUpdateObserver(ObserverIface.GroupNameUpdateObserver observer) {
        groupNameUpdateObservers.remove(observer);
    }

    public void addGroupNameUpdateObserver(ObserverIface.GroupNameUpdateObserver observer) {
        groupNameUpdateObservers.add(observer);
    }

    /**
     * Carries no conversation id. Observers receive a bare signal and must rebuild their own
     * state.
     */
    public void notifyClearConversationObservers() {
        for (int i = 0; i < clearConversationObservers.size(); i++) {
            clearConversationObservers.get(i).handle();
        }
    }

    public void removeClearConversationObserver(ObserverIface.ClearConversationObserver observer) {
        clearConversationObservers.remove(observer);
    }

    public void addClearConversationObserver(ObserverIface.ClearConversationObserver observer) {
        clearConversationObservers.add(observer);
    }

    /**
     * Forwards uid and key unchanged to each observer.
     */
    public void notifyUnreadMsgSticktimeChangeObservers(String uid, String key) {
        for (int i = 0; i < unreadMsgSticktimeChangeObservers.size(); i++) {
            unreadMsgSticktimeChangeObservers.get(i).handle(uid, key);
        }
    }

    public void removeUnreadMsgSticktimeChangeObserver(ObserverIface.UnreadMsgSticktimeChangeObserver observer) {
        unreadMsgSticktimeChangeObservers.remove(observer);
    }

    public void addUnreadMsgSticktimeChangeObserver(ObserverIface.UnreadMsgSticktimeChangeObserver observer) {
        unreadMsgSticktimeChangeObservers.add(observer);
    }

    /**
     * Passes the message id and the uid as two strings in that order. Swapping them at a call site
     * would not be caught at compile time.
     */
    public void notifyFirstReadAudioMsgObservers(String id, String uid) {
        for (int i = 0; i < firstReadAudioMsgObservers.size(); i++) {
            firstReadAudioMsgObservers.get(i).handle(id, uid);
        }
    }

    public void removeFirstReadAudioMsgObserver(ObserverIface.FirstReadAudioMsgObserver observer) {
        firstReadAudioMsgObservers.remove(observer);
    }

    public void addFirstReadAudioMsgObserver(ObserverIface.FirstReadAudioMsgObserver observer) {
        firstReadAudioMsgObservers.add(observer);
    }

    /**
     * A no-argument refresh signal, separate from the id-based conversation update and
     * add-or-update events.
     */
    public void notifyConversationRefreshObservers() {
        for (int i = 0; i < conversationRefreshObservers.size(); i++) {
            conversationRefreshObservers.get(i).handle();
        }
    }

    public void removeConversationRefreshObserver(ObserverIface.ConversationRefreshObserver observer) {
        conversationRefreshObservers.remove(observer);
    }

    public void addConversationRefreshObserver(ObserverIface.ConversationRefreshObserver observer) {
        conversationRefreshObservers.add(observer);
    }

    /**
     * Forwards a single total as an int. Each call replaces the value rather than adding to a
     * running count.
     */
    public void notifyMsgUnreadCountUpdateObservers(int unreadCount) {
        for (int i = 0; i < msgUnreadCountUpdateObservers.size(); i++) {
            msgUnreadCountUpdateObservers.get(i).handle(unreadCount);
        }
    }

    public void removeMsgUnreadCountUpdateObserver(ObserverIface.MsgUnreadCountUpdateObserver observer) {
        msgUnreadCountUpdateObservers.remove(observer);
    }

    public void addMsgUnreadCountUpdateObserver(ObserverIface.MsgUnreadCountUpdateObserver observer) {
        msgUnreadCountUpdateObservers.add(observer);
    }

    /**
     * All notifyChatMsgReceiveObservers methods share one list. Every ChatMsgReceiveObserver
     * receives every message category, and the notify method the caller chooses decides which
     * handler runs, here handleTypeGroupSystem.
     */
    public void notifyChatMsgReceiveObserversForGroupSystem(String fromId, MsgInfo info) {
        for (int i = 0; i < chatMsgReceiveObservers.size(); i++) {
            chatMsgReceiveObservers.get(i).handleTypeGroupSystem(fromId, info);
        }
    }

    /**
     * Routes to handleTypeCommonTextOrMixText. The Common and Group variants differ only in which
     * handler method they call.
     */
    public void notifyChatMsgReceiveObserversForCommonTextOrMixText(String fromId, MsgInfo info) {
        for (int i = 0; i < chatMsgReceiveObservers.size(); i++) {
            chatMsgReceiveObservers.get(i).handleTypeCommonTextOrMixText(fromId, info);
        }
    }

    public void notifyChatMsgReceiveObserversForGroupTextOrMixText(String fromId, MsgInfo info) {
        for (int i = 0; i < chatMsgReceiveObservers.size(); i++) {
            chatMsgReceiveObservers.get(i).handleTypeGroupTextOrMixText(fromId, info);
        }
    }

    public void notifyChatMsgReceiveObserversForCommonAudio(String fromId, MsgInfo info) {
        for (int i = 0; i < chatMsgReceiveObservers.size(); i++) {
            chatMsgReceiveObservers.get(i).handleTypeCommonAudio(fromId, info);
        }
    }

    public void notifyChatMsgReceiveObserversForGroupAudio(String fromId, MsgInfo info) {
        for (int i = 0; i < chatMsgReceiveObservers.size(); i++) {
            chatMsgReceiveObservers.get(i).handleTypeGroupAudio(fromId, info);
        }
    }

    public void notifyChatMsgReceiveObserversForCommonFile(String fromId, MsgInfo info) {
        for (int i = 0; i < chatMsgReceiveObservers.size(); i++) {
            chatMsgReceiveObservers.get(i).handleTypeCommonFile(fromId, info);
        }
    }

    public void notifyChatMsgReceiveObserversForGroupFile(String fromId, MsgInfo info) {
        for (int i = 0; i < chatMsgReceiveObservers.size(); i++) {
            chatMsgReceiveObservers.get(i).handleTypeGroupFile(fromId, info);
        }
    }

    /**
     * Batch variant: gives each observer the same List instance instead of one MsgInfo at a time.
     * A change one observer makes to the list is seen by the observers called after it.
     */
    public void notifyChatMsgReceiveObserversForGroupMsgInfos(String fromId, List<MsgInfo> infos) {
        for (int i = 0; i < chatMsgReceiveObservers.size(); i++) {
            chatMsgReceiveObservers.get(i).handleGroupMsgInfos(fromId, infos);
        }
    }

    /**
     * Single-chat counterpart of the group batch above, with the same shared-list behaviour,
     * calling handleSingleMsgInfos.
     */
    public void notifyChatMsgReceiveObserversForSingleMsgInfos(String fromId, List<MsgInfo> infos) {
        for (int i = 0; i < chatMsgReceiveObservers.size(); i++) {
            chatMsgReceiveObservers.get(i).handleSingleMsgInfos(fromId, infos);
        }
    }

    public void removeChatMsgReceiveObserver(ObserverIface.ChatMsgReceiveObserver observer) {
        chatMsgReceiveObservers.remove(observer);
    }

    public void addChatMsgReceiveObserver(ObserverIface.ChatMsgReceiveObserver observer) {
        chatMsgReceiveObservers.add(observer);
    }

    /**
     * Forwards the message fullId with its content. Observers that need the removed text can read
     * it here.
     */
    public void notifyDeleteMsgObservers(String fullId, String content) {
        for (int i = 0; i < deleteMsgObservers.size(); i++) {
            deleteMsgObservers.get(i).handle(fullId, content);
        }
    }

    public void removeDeleteMsgObserver(ObserverIface.DeleteMsgObserver observer) {
        deleteMsgObservers.remove(observer);
    }

    public void addDeleteMsgObserver(ObserverIface.DeleteMsgObserver observer) {
        deleteMsgObservers.add(observer);
    }

    /**
     * Passes only targetId. Conversation deletion and the no-argument clear-all event use
     * different lists.
     */
    public void notifyDeleteConversationObservers(String targetId) {
        for (int i = 0; i < deleteConversationObservers.size(); i++) {
            deleteConversationObservers.get(i).handle(targetId);
        }
    }

    public void removeDeleteConversationObserver(ObserverIface.DeleteConversationObserver observer) {
        deleteConversationObservers.remove(observer);
    }

    public void addDeleteConversationObserver(ObserverIface.DeleteConversationObserver observer) {
        deleteConversationObservers.add(observer);
    }

    /**
     * Only forwards the Conversation, the sender id and the nickname. Nothing in this class reads
     * the Conversation object.
     */
    public void notifyShowNotificationObservers(Conversation unreadInfo, String fromId, String nickName) {
        for (int i = 0; i < showNotificationObservers.size(); i++) {
            showNotificationObservers.get(i).handle(unreadInfo, fromId, nickName);
        }
    }

    public void removeShowNotificationObserver(ObserverIface.ShowNotificationObserver observer) {
        showNotificationObservers.remove(observer);
    }

    public void addShowNotificationObserver(ObserverIface.ShowNotificationObserver observer) {
        showNotificationObservers.add(observer);
    }

    /**
     * This overload and the next share one list and differ only in argument type. A Conversation
     * argument calls handle(Conversation), and a String argument calls handle(String). A literal
     * null would be ambiguous at compile time, so callers must pass a typed variable.
     */
    public void notifyAddOrUpdateConversationObservers(Conversation conversation) {
        for (int i = 0; i < addOrUpdateConversationObservers.size(); i++) {
            addOrUpdateConversationObservers.get(i).handle(conversation);
        }
    }

    /**
     * Id-only form. Observers receive the target id and must resolve the conversation themselves.
     */
    public void notifyAddOrUpdateConversationObservers(String targetId) {
        for (int i = 0; i < addOrUpdateConversationObservers.size(); i++) {
            addOrUpdateConversationObservers.get(i).handle(targetId);
        }
    }

    public void removeAddOrUpdateConversationObserver(ObserverIface.AddOrUpdateConversationObserver observer) {
        addOrUpdateConversationObservers.remove(observer);
    }

    public void addAddOrUpdateConversationObserver(ObserverIface.AddOrUpdateConversationObserver observer) {
        addOrUpdateConversationObservers.add(observer);
    }

    /**
     * Begin and end events live in separate lists. This class does not check that begin is sent
     * before end or that the two come in pairs.
     */
    public void notifyEndReceivingMsgAfterLoginObservers() {
        for (int i = 0; i < endReceivingMsgAfterLoginObservers.size(); i++) {
            endReceivingMsgAfterLoginObservers.get(i).handle();
        }
    }

    public void removeEndReceivingMsgAfterLoginObserver(ObserverIface.EndReceivingMsgAfterLoginObserver observer) {
        endReceivingMsgAfterLoginObservers.remove(observer);
    }

    public void addEndReceivingMsgAfterLoginObserver(ObserverIface.EndReceivingMsgAfterLoginObserver observer) {
        endReceivingMsgAfterLoginObservers.add(observer);
    }

    public void notifyBeginReceivingMsgAfterLoginObservers() {
        for (int i = 0; i < beginReceivingMsgAfterLoginObservers.size(); i++) {
            beginReceivingMsgAfterLoginObservers.get(i).handle();
        }
    }

    public void removeBeginReceivingMsgAfterLoginObserver(ObserverIface.BeginReceivingMsgAfterLoginObserver observer) {
        beginReceivingMsgAfterLoginObservers.remove(observer);
    }

    /**
     * Registers on the begin-receiving list. removeBeginReceivingMsgAfterLoginObserver detaches
     * the observer.
     */
    public void addBeginReceivingMsgAfterLogin(ObserverIface.BeginReceivingMsgAfterLoginObserver observer) {
        beginReceivingMsgAfterLoginObservers.add(observer);
    }

    /**
     * Forwards four values unchanged. msgId and sendTime are long here, while most other message
     * events identify a message by a String fullId.
     */
    public void notifyMsgSendServerInfoChangedObservers(String conversationId, long msgId, String sessionId, long sendTime) {
        for (int i = 0; i < msgSendServerInfoChangedObservers.size(); i++) {
            msgSendServerInfoChangedObservers.get(i).handle(conversationId, msgId, sessionId, sendTime);
        }
    }

    public void removeMsgSendServerInfoChangedObserver(ObserverIface.MsgSendServerInfoChangedObserver observer) {
        msgSendServerInfoChangedObservers.remove(observer);
    }

    public void addMsgSendServerInfoChangedObserver(ObserverIface.MsgSendServerInfoChangedObserver observer) {
        msgSendServerInfoChangedObservers.add(observer);
    }

    /**
     * Passes the int status unchanged. Any mapping of status codes is left to the observers.
     */
    public void notifyMsgStatusObservers(String fullId, int status) {
        for (int i = 0; i < msgStatusObservers.size(); i++) {
            msgStatusObservers.get(i).handle(fullId, status);
        }
    }

    public void removeMsgStatusObserver(ObserverIface.MsgStatusObserver observer) {
        msgStatusObservers.remove(observer);
    }

    public void addMsgStatusObserver(ObserverIface.MsgStatusObserver observer) {
        msgStatusObservers.add(observer);
    }

    /**
     * Keyed by fullId and kept apart from notifyConversationMsgChangeObservers, which takes a
     * msgId and uses its own list.
     */
    public void notifyMsgContentChangedObservers(String fullId, String msgContent) {
        for (int i = 0; i < msgContentChangedObservers.size(); i++) {
            msgContentChangedObservers.get(i).handle(fullId, msgContent);
        }
    }

    public void removeMsgContentChangedObserver(ObserverIface.MsgContentChangedObserver observer) {
        msgContentChangedObservers.remove(observer);
    }

    public void addMsgContentChangedObserver(ObserverIface.MsgContentChangedObserver observer) {
        msgContentChangedObservers.add(observer);
    }

    /**
     * A single WhisperPicDownloadObserver list serves three phases, with begin, progress and
     * finish each calling a different method. The manager keeps no per-download state, so it does
     * not enforce the order of phases or that finish arrives once.
     */
    public void notifyWhisperPicDownloadBeginObservers(String fullId) {
        for (int i = 0; i < whisperPicDownloadObservers.size(); i++) {
            whisperPicDownloadObservers.get(i).begin(fullId);
        }
    }

    /**
     * The process value is passed through as given, so any range such as a percentage depends on
     * the caller.
     */
    public void notifyWhisperPicDownloadProgressObservers(String fullId, int process) {
        for (int i = 0; i < whisperPicDownloadObservers.size(); i++) {
            whisperPicDownloadObservers.get(i).progress(fullId, process);
        }
    }

    /**
     * Success and failure both arrive through finish. The boolean tells them apart, and this
     * method never removes observers afterwards.
     */
    public void notifyWhisperPicDownloadFinishObservers(String fullId, boolean success) {
        for (int i = 0; i < whisperPicDownloadObservers.size(); i++) {
            whisperPicDownloadObservers.get(i).finish(fullId, success);
        }
    }

    public void removeWhisperPicDownloadObserver(ObserverIface.WhisperPicDownloadObserver observer) {
        whisperPicDownloadObservers.remove(observer);
    }

    public void addWhisperPicDownloadObserver(ObserverIface.WhisperPicDownloadObserver observer) {
        whisperPicDownloadObservers.add(observer);
    }

    /**
     * Forwards seconds unchanged, including zero or negative values.
     */
    public void notifyWhisperPicLeftTimeObservers(String fullId, int seconds) {
        for (int i = 0; i < whisperPicLeftTimeObservers.size(); i++) {
            whisperPicLeftTimeObservers.get(i).handle(fullId, seconds);
        }
    }

    public void removeWhisperPicLeftTimeObserver(ObserverIface.WhisperPicLeftTimeObserver observer) {
        whisperPicLeftTimeObservers.remove(observer);
    }

    public void addWhisperPicLeftTimeObserver(ObserverIface.WhisperPicLeftTimeObserver observer) {
        whisperPicLeftTimeObservers.add(observer);
    }

    public void addConversationMsgChangeObserver(ObserverIface.ConversationMsgChangeObserver observer) {
        conversationMsgChangeObservers.add(observer);
    }

    public void removeConversationMsgChangeObserver(ObserverIface.ConversationMsgChangeObserver observer) {
        conversationMsgChangeObservers.remove(observer);
    }

    /**
     * Keyed by msgId, unlike notifyMsgContentChangedObservers, which passes a fullId. The two
     * events use separate lists.
     */
    public void notifyConversationMsgChangeObservers(String msgId, String msgContent) {
        for (int i = 0; i < conversationMsgChangeObservers.size(); i++) {
            conversationMsgChangeObservers.get(i).handle(msgId, msgContent);
        }
    }

    /**
     * Uses an enhanced for loop like notifyGroupNameUpdateObservers. Changing
     * dalmeliaNoticeObservers from inside handleDalmeliaNotice can raise
     * ConcurrentModificationException.
     */
    public void notifyDalmeliaNoticeObservers(DalmeliaNotice dalmeliaNotice) {
        for (ObserverIface.DalmeliaNoticeObserver dalmeliaNoticeObserver : dalmeliaNoticeObservers) {
            dalmeliaNoticeObserver.handleDalmeliaNotice(dalmeliaNotice);
        }
    }

    public void removeDalmeliaNoticeObserver(ObserverIface.DalmeliaNoticeObserver dalmeliaNoticeObserver) {
        dalmeliaNoticeObservers.remove(dalmeliaNoticeObserver);
    }

    public void addDalmeliaNoticeObserver(ObserverIface.DalmeliaNoticeObserver dalmeliaNoticeObserver) {
        dalmeliaNoticeObservers.add(dalmeliaNoticeObserver);
    }

    /**
     * Reports only a boolean result through loginResult. The fail-fast iterator means a
     * LoginObserver that unregisters itself inside loginResult can make the loop throw
     * ConcurrentModificationException.
     */
    public void notifyLoginObserverResult(boolean isOK) {
        for (ObserverIface.LoginObserver loginObserver : loginObservers) {
            loginObserver.loginResult(isOK);
        }
    }

    public void removeLoginObserver(ObserverIface.LoginObserver loginObserver) {
        loginObservers.remove(loginObserver);
    }

    public void addLoginObserver(ObserverIface.LoginObserver loginObserver) {
        loginObservers.add(loginObserver);
    }

    /**
     * Creates the shared instance lazily on the first call. For example, two threads both see null
     * at the outer check. One takes the class lock and constructs the instance. The other then
     * takes the lock, finds a non-null value at the inner check and returns the same object.
     */
    public static ObserverManager getInstance() {
        // Fast path without locking once the instance exists. It depends on the field being
        // volatile.
        if (observerManager == null) {
            synchronized (ObserverManager.class) {
                // Re-checked under the lock because another thread may have created the instance
                // between the first check and acquiring the lock.
                if (observerManager == null) {
                    observerManager = new ObserverManager();
                }
            }
        }
        return observerManager;
    }

    /**
     * Clears only the static reference. The current instance and its lists stay intact for any
     * code still holding it, and their observers are not carried over. The next getInstance()
     * builds a new instance with empty lists, so observers must register again to keep receiving
     * events. This write takes no lock.
     */
    public void release() {
        observerManager = null;
    }
}
