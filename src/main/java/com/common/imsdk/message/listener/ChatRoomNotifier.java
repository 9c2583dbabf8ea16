/*
 * Single shared fan-out point that forwards each decoded chat-room event to every registered
 * ChatRoomListener. getInstance lazily creates the one instance. addListener, removeListener and
 * clearListeners edit an ArrayList kept in registration order. Each dispatch method walks that
 * list and calls the matching notify method, passing the same message object to every listener. A
 * callback must not add or remove listeners while a dispatch is running, since the for-each
 * iterator over the ArrayList may then throw ConcurrentModificationException.
 */
package com.common.imsdk.message.listener;

import com.common.imsdk.chatroom.model.ChatRoomMsg;
import com.common.imsdk.chatroom.model.CloseLiveMsg;
import com.common.imsdk.chatroom.model.CommonMsg;
import com.common.imsdk.chatroom.model.DanMuMsg;
import com.common.imsdk.chatroom.model.ExtMessageMsg;
import com.common.imsdk.chatroom.model.FuelRodMsg;
import com.common.imsdk.chatroom.model.GagMsg;
import com.common.imsdk.chatroom.model.LiveEndPushMsg;
import com.common.imsdk.chatroom.model.LivePropChatMsg;
import com.common.imsdk.chatroom.model.LiveStartPushMsg;
import com.common.imsdk.chatroom.model.LiveSystemMessageMsg;
import com.common.imsdk.chatroom.model.LiveUserEnterRoomMsg;
import com.common.imsdk.chatroom.model.LiveUserLeaveRoomMsg;
import com.common.imsdk.chatroom.model.LivingAnchorViolationPojo;
import com.common.imsdk.chatroom.model.LivingMemberAndThumbsUpMsg;
import com.common.imsdk.chatroom.model.MixSystemMsg;
import com.common.imsdk.chatroom.model.PluginsPicMsg;
import com.common.imsdk.chatroom.model.QRMsg;
import com.common.imsdk.chatroom.model.ReceiveRedPacketsMsg;
import com.common.imsdk.chatroom.model.RoomAttentionMsg;
import com.common.imsdk.chatroom.model.RoomShareMsg;
import com.common.imsdk.message.CouponComment;

import java.util.ArrayList;
import java.util.List;

public class ChatRoomNotifier {

    /**
     * volatile makes a thread that reads a non-null instance also see the fully constructed
     * object, which the unlocked first check in getInstance relies on.
     */
    private static volatile ChatRoomNotifier instance;

    /**
     * Order of this list is the order in which listeners are notified; duplicates are kept.
     */
    private List<ChatRoomListener> listeners = new ArrayList<>();

    /**
     * Private so that getInstance is the only way to obtain the notifier.
     */
    private ChatRoomNotifier() {

    }

    /**
     * Checks once without locking for the common path. It checks again inside the class lock so
     * that two threads racing on first use still create only one instance.
     */
    public static ChatRoomNotifier getInstance() {
        if (instance == null) {
            synchronized (ChatRoomNotifier.class) {
                if (instance == null) {
                    instance = new ChatRoomNotifier();
                }
            }
        }
        return instance;
    }

    /**
     * Calls listeners in turn on the calling thread. An exception thrown by one listener
     * propagates out and skips the listeners after it; the same holds for every dispatch method
     * below.
     */
    public void dispatchAnchorLeave(LiveSystemMessageMsg msg) {
        for (ChatRoomListener room : listeners) {
            room.notifyAnchorLeaveMsg(msg);
        }
    }

    /**
     * Same LiveSystemMessageMsg type as dispatchAnchorLeave; listeners tell them apart only by
     * notifyAnchorBackMsg being called.
     */
    public void dispatchAnchorBack(LiveSystemMessageMsg msg) {
        for (ChatRoomListener room : listeners) {
            room.notifyAnchorBackMsg(msg);
        }
    }

    public void dispatchWordWarn(LiveSystemMessageMsg msg) {
        for (ChatRoomListener room : listeners) {
            room.notifyWordWarnMsg(msg);
        }
    }

    /**
     * Forwards ordinary chat messages to notifyReceiveMsg.
     */
    public void dispatchReceive(ChatRoomMsg msg) {
        for (ChatRoomListener room : listeners) {
            room.notifyReceiveMsg(msg);
        }
    }

    public void dispatchRoomShare(RoomShareMsg msg) {
        for (ChatRoomListener room : listeners) {
            room.notifyRoomShareMsg(msg);
        }
    }

    public void dispatchChangeQR(QRMsg msg) {
        for (ChatRoomListener room : listeners) {
            room.notifyChangeQRMsg(msg);
        }
    }

    public void dispatchPluginsPic(PluginsPicMsg msg) {
        for (ChatRoomListener room : listeners) {
            room.notifyPluginsPicMsg(msg);
        }
    }

    public void dispatchRoomAttention(RoomAttentionMsg msg) {
        for (ChatRoomListener room : listeners) {
            room.notifyRoomAttentionMsg(msg);
        }
    }

    public void dispatchGag(GagMsg msg) {
        for (ChatRoomListener room : listeners) {
            room.notifyGagMsg(msg);
        }
    }

    /**
     * Uses the GagMsg type of dispatchGag but routes to notifyCancelGagMsg.
     */
    public void dispatchCancelGag(GagMsg msg) {
        for (ChatRoomListener room : listeners) {
            room.notifyCancelGagMsg(msg);
        }
    }


    public void dispatchLiveUserEnter(LiveUserEnterRoomMsg msg) {
        for (ChatRoomListener room : listeners) {
            room.notifyLiveUserEnterRoomMsg(msg);
        }
    }

    public void dispatchLiveCommon(CommonMsg msg) {
        for (ChatRoomListener room : listeners) {
            room.notifyLiveCommon(msg);
        }
    }

    public void dispatchDanMu(DanMuMsg msg) {
        for (ChatRoomListener room : listeners) {
            room.notifyDanMuMsg(msg);
        }
    }

    public void dispatchGiftSend(LivePropChatMsg msg) {
        for (ChatRoomListener room : listeners) {
            room.notifyGiftSendMsg(msg);
        }
    }

    public void dispatchCoupon(CouponComment msg) {
        for (ChatRoomListener room : listeners) {
            room.notifyCouponMsg(msg);
        }
    }

    public void dispatchRedPackets(ReceiveRedPacketsMsg msg) {
        for (ChatRoomListener room : listeners) {
            room.notifyRedPacketsMsg(msg);
        }
    }

    public void dispatchFuelRod(FuelRodMsg msg) {
        for (ChatRoomListener room : listeners) {
            room.notifyFuelRod(msg);
        }
    }

    public void dispatchCloseLive(CloseLiveMsg msg) {
        for (ChatRoomListener room : listeners) {
            room.notifyCloseLiveMsg(msg);
        }
    }

    public void dispatchLiveUserLeave(LiveUserLeaveRoomMsg msg) {
        for (ChatRoomListener room : listeners) {
            room.notifyLiveUserLeaveRoomMsg(msg);
        }
    }

    /**
     * Routed to notifyShareGetFundsMoney, another of the four LiveSystemMessageMsg callbacks.
     */
    public void dispatchShareGetFunds(LiveSystemMessageMsg msg) {
        for (ChatRoomListener room : listeners) {
            room.notifyShareGetFundsMoney(msg);
        }
    }

    public void dispatchExtMessage(ExtMessageMsg msg) {
        for (ChatRoomListener room : listeners) {
            room.notifyExtMessage(msg);
        }
    }

    public void dispatchLianMai(LiveStartPushMsg msg) {
        for (ChatRoomListener room : listeners) {
            room.notifyLianMaiMsg(msg);
        }
    }

    /**
     * Forwards to the listener method spelled notifyCanelLianMaiMsg.
     */
    public void dispatchCancelLianMai(LiveEndPushMsg msg) {
        for (ChatRoomListener room : listeners) {
            room.notifyCanelLianMaiMsg(msg);
        }
    }

    public void dispatchAnchorViolation(LivingAnchorViolationPojo msg) {
        for (ChatRoomListener room : listeners) {
            room.notifyAnchorViolation(msg);
        }
    }

    public void dispatchLivingMemberAndThumbsUp(LivingMemberAndThumbsUpMsg msg) {
        for (ChatRoomListener room : listeners) {
            room.notifyLivingMemberAndThumbsUp(msg);
        }
    }

    /**
     * Routes a MixSystemMsg to notifyLivePraise.
     */
    public void dispatchLivePraise(MixSystemMsg msg) {
        for (ChatRoomListener room : listeners) {
            room.notifyLivePraise(msg);
        }
    }

    /**
     * Drops every registration at once.
     */
    public void clearListeners() {
        listeners.clear();
    }

    /**
     * Removes only the first entry equal to listener; a listener added twice stays registered
     * once. Removing an unknown listener does nothing.
     */
    public void removeListener(ChatRoomListener listener) {
        listeners.remove(listener);
    }

    /**
     * Appends without checking for duplicates, so a listener added twice receives each event
     * twice.
     */
    public void addListener(ChatRoomListener listener) {
        listeners.add(listener);
    }
}
