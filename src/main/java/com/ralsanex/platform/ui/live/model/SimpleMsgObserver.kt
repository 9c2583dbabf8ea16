/*
 * Adapts ChatRoomListener: every callback except notifyExtMessage gets an empty body. A subclass
 * therefore overrides only the chat-room events it handles, and the rest are silently dropped.
 * notifyExtMessage is redeclared abstract, so every concrete subclass must supply it. All callback
 * arguments are nullable, so overriding handlers must check for null before use.
 */
package com.ralsanex.platform.ui.live.model

import com.common.imsdk.chatroom.model.ChatRoomMsg
import com.common.imsdk.chatroom.model.CloseLiveMsg
import com.common.imsdk.chatroom.model.CommonMsg
import com.common.imsdk.chatroom.model.DanMuMsg
import com.common.imsdk.chatroom.model.ExtMessageMsg
import com.common.imsdk.chatroom.model.FuelRodMsg
import com.common.imsdk.chatroom.model.GagMsg
import com.common.imsdk.chatroom.model.LiveEndPushMsg
import com.common.imsdk.chatroom.model.LivePropChatMsg
import com.common.imsdk.chatroom.model.LiveStartPushMsg
import com.common.imsdk.chatroom.model.LiveSystemMessageMsg
import com.common.imsdk.chatroom.model.LiveUserEnterRoomMsg
import com.common.imsdk.chatroom.model.LiveUserLeaveRoomMsg
import com.common.imsdk.chatroom.model.LivingAnchorViolationPojo
import com.common.imsdk.chatroom.model.LivingMemberAndThumbsUpMsg
import com.common.imsdk.chatroom.model.MixSystemMsg
import com.common.imsdk.chatroom.model.PluginsPicMsg
import com.common.imsdk.chatroom.model.QRMsg
import com.common.imsdk.chatroom.model.ReceiveRedPacketsMsg
import com.common.imsdk.chatroom.model.RoomAttentionMsg
import com.common.imsdk.chatroom.model.RoomShareMsg
import com.common.imsdk.message.CouponComment
import com.common.imsdk.message.listener.ChatRoomListener

/**
 * The class is abstract, so it cannot be registered on its own; a subclass must at least implement
 * notifyExtMessage.
 */
abstract class SimpleMsgObserver: ChatRoomListener {
    override fun notifyReceiveMsg(chatRoomMsg: ChatRoomMsg?) {
    }

    override fun notifyCloseLiveMsg(closeLiveMsg: CloseLiveMsg?) {

    }

    override fun notifyGagMsg(gagMsg: GagMsg?) {

    }

    /**
     * Cancellation arrives through this separate callback with the same GagMsg type, so overriding
     * only notifyGagMsg leaves cancellations ignored.
     */
    override fun notifyCancelGagMsg(gagMsg: GagMsg?) {

    }

    override fun notifyDanMuMsg(danMuMsg: DanMuMsg?) {

    }

    override fun notifyLianMaiMsg(liveStartPushMsg: LiveStartPushMsg?) {

    }

    /**
     * Pairs with notifyLianMaiMsg but carries LiveEndPushMsg instead of LiveStartPushMsg; override
     * both to track start and end.
     */
    override fun notifyCanelLianMaiMsg(liveEndPushMsg: LiveEndPushMsg?) {

    }

    override fun notifyLivePraise(praiseMsg: MixSystemMsg?) {

    }

    override fun notifyGiftSendMsg(sendedGiftMsg: LivePropChatMsg?) {

    }

    override fun notifyWordWarnMsg(wordWarnMsg: LiveSystemMessageMsg?) {

    }

    override fun notifyRoomAttentionMsg(roomAttentionMsg: RoomAttentionMsg?) {

    }

    override fun notifyRoomShareMsg(roomShareMsg: RoomShareMsg?) {

    }

    override fun notifyLiveUserEnterRoomMsg(liveUserEnterRoomMsg: LiveUserEnterRoomMsg?) {

    }

    override fun notifyLiveUserLeaveRoomMsg(liveUserLeaveRoomMsg: LiveUserLeaveRoomMsg?) {

    }

    /**
     * This is the only abstract member here, so leaving it out of a subclass is a compile error.
     */
    abstract override fun notifyExtMessage(message: ExtMessageMsg?)

    /**
     * The anchor-leave, anchor-back, word-warn and share-funds callbacks all take
     * LiveSystemMessageMsg, so the message type alone does not tell a handler which event
     * occurred.
     */
    override fun notifyAnchorLeaveMsg(anchorLevelMsg: LiveSystemMessageMsg?) {

    }

    override fun notifyAnchorBackMsg(anchorBackMsg: LiveSystemMessageMsg?) {

    }

    override fun notifyChangeQRMsg(changeQRMsg: QRMsg?) {

    }

    override fun notifyLiveCommon(common: CommonMsg?) {

    }

    override fun notifyShareGetFundsMoney(shareMoneyMsg: LiveSystemMessageMsg?) {

    }

    override fun notifyCouponMsg(couponMsg: CouponComment?) {

    }

    override fun notifyFuelRod(fuelRodMsg: FuelRodMsg?) {

    }

    override fun notifyRedPacketsMsg(redPacketsMsg: ReceiveRedPacketsMsg?) {

    }

    override fun notifyAnchorViolation(anchorViolation: LivingAnchorViolationPojo?) {

    }

    override fun notifyLivingMemberAndThumbsUp(memberAndThumbsUpMsg: LivingMemberAndThumbsUpMsg?) {

    }

    /**
     * As with the other defaults, an override here replaces the empty body, and no super call is
     * needed.
     */
    override fun notifyPluginsPicMsg(pluginsPicMsg: PluginsPicMsg?) {

    }

}
