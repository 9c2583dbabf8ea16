/*
 * Callback contract for receiving each kind of decoded live-room message. ChatRoomNotifier keeps
 * registered implementations and calls the matching method on each for every dispatch. Several
 * events share an argument type, so the method called, not the type, tells them apart.
 * LiveSystemMessageMsg serves anchor leave, anchor back, word warning and share funds; GagMsg
 * serves gag and its cancel. No method has a default, so implementers must supply every one.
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

public interface ChatRoomListener {

    /**
     * Reached through ChatRoomNotifier.dispatchReceive with the same object every registered
     * listener gets.
     */
    void notifyReceiveMsg(ChatRoomMsg msg);

    void notifyRoomShareMsg(RoomShareMsg msg);

    void notifyChangeQRMsg(QRMsg msg);

    void notifyPluginsPicMsg(PluginsPicMsg msg);

    void notifyRoomAttentionMsg(RoomAttentionMsg msg);

    void notifyGagMsg(GagMsg msg);

    void notifyLiveUserEnterRoomMsg(LiveUserEnterRoomMsg msg);

    void notifyLiveCommon(CommonMsg msg);

    void notifyDanMuMsg(DanMuMsg msg);

    void notifyGiftSendMsg(LivePropChatMsg msg);

    void notifyCouponMsg(CouponComment msg);

    void notifyRedPacketsMsg(ReceiveRedPacketsMsg msg);

    void notifyFuelRod(FuelRodMsg msg);

    void notifyCloseLiveMsg(CloseLiveMsg msg);

    void notifyLiveUserLeaveRoomMsg(LiveUserLeaveRoomMsg msg);

    /**
     * Shares LiveSystemMessageMsg with the three anchor and word-warning callbacks below.
     */
    void notifyShareGetFundsMoney(LiveSystemMessageMsg msg);

    void notifyExtMessage(ExtMessageMsg msg);

    void notifyLianMaiMsg(LiveStartPushMsg msg);

    /**
     * Paired with notifyLianMaiMsg; the two take distinct types, LiveEndPushMsg and
     * LiveStartPushMsg.
     */
    void notifyCanelLianMaiMsg(LiveEndPushMsg msg);

    void notifyAnchorLeaveMsg(LiveSystemMessageMsg msg);

    void notifyAnchorBackMsg(LiveSystemMessageMsg msg);

    void notifyWordWarnMsg(LiveSystemMessageMsg msg);

    void notifyLivingMemberAndThumbsUp(LivingMemberAndThumbsUpMsg msg);

    /**
     * Receives the same GagMsg type as notifyGagMsg; only the callback chosen marks it as a
     * cancel.
     */
    void notifyCancelGagMsg(GagMsg msg);

    void notifyAnchorViolation(LivingAnchorViolationPojo msg);

    /**
     * Fed by dispatchLivePraise with a MixSystemMsg.
     */
    void notifyLivePraise(MixSystemMsg msg);
}
