/*
 * Turns a raw TextMessage2 into a MsgInfo record and, for live-room conversations, fans it out as
 * a typed event. buildMessage fills the record from the text JSON and the padding bytes, then for
 * room conversations calls dispatch. dispatch switches on subType, builds the model for that event
 * and hands it to the ChatRoomNotifier singleton. getMsgDetail, getConversationId and getLiveId
 * derive the ext block, conversation id and live id that the branches share, all through
 * MessageParser's JSON helpers, and unread counts are read per conversation from MessageParser's
 * shared map.
 */
package com.common.imsdk.message;

import android.text.TextUtils;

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
import com.common.imsdk.chatroom.model.MsgInfo;
import com.common.imsdk.chatroom.model.PluginsPicMsg;
import com.common.imsdk.chatroom.model.QRMsg;
import com.common.imsdk.chatroom.model.ReceiveRedPacketsMsg;
import com.common.imsdk.chatroom.model.RoomAttentionMsg;
import com.common.imsdk.chatroom.model.RoomShareMsg;
import com.common.imsdk.chatroom.model.TextMessage2;
import com.common.imsdk.chatroom.model.UserPojo2;
import com.common.imsdk.message.ChatMessageParser.ExtraInfo;
import com.common.imsdk.message.ChatMessageParser.LinkInfo;
import com.common.imsdk.message.ChatMessageParser.MsgEndpoint;
import com.common.imsdk.message.listener.ChatRoomNotifier;

import org.json.JSONObject;

public class MessageDispatcher {

    /**
     * Returns the ext block of the message body, or null when msgObj.msg is null or the parsed
     * payload has no ext; the body is parsed once for the check and again to read ext.
     */
    public static ExtraInfo getMsgDetail(MsgInfo msgObj) {
        if (MessageParser.parseExtPayload(msgObj.msg) != null) {
            ExtraInfo msgDetail = MessageParser.parseExtPayload(msgObj.msg).ext;
            if (msgDetail != null) {
                return msgDetail;
            }
        }
        return null;
    }


    public static String getConversationId(MsgInfo msg) {
        String conv_id = null;
        // Only group and room conversations get an id, preferring to_id; single and unknown
        // conversations return null.
        if (msg.convType == ConvType.GROUP || msg.convType == ConvType.ROOM) {
            conv_id = msg.to_id;
            if (TextUtils.isEmpty(conv_id)) {
                String msg_id = msg.msg_id;
                // If to_id is empty, the id falls back to the msg_id prefix before the first "-",
                // so "123-45" gives "123". A msg_id without a "-" is used whole.
                int dashIndex = msg_id.indexOf("-");
                conv_id = dashIndex >= 0 ? msg_id.substring(0, dashIndex) : msg_id;
            }

        }
        return conv_id;
    }

    /**
     * Prefers ext.liveId from the message body; extendMsg is read only when there is no ext block
     * at all, so an ext without liveId yields null. From extendMsg, a missing liveId key gives ""
     * and unparseable JSON gives null.
     */
    public static String getLiveId(MsgInfo msg) {
        String liveId = null;
        ExtraInfo msgDetail = getMsgDetail(msg);
        if (msgDetail != null) {
            liveId = msgDetail.liveId;
        } else if (!TextUtils.isEmpty(msg.extendMsg)) {
            liveId = MessageParser.getLiveId(msg.extendMsg);
        }
        return liveId;
    }

    /**
     * Builds the stored record for one received message; isHistory marks offline messages, which
     * are forced to read. Room messages are also dispatched before the record is returned, so
     * listeners see a fully filled record.
     */
    public static MsgInfo buildMessage(TextMessage2 m, boolean isHistory) {

        MsgInfo item = new MsgInfo();
        item.msgSource = m.msgSource;
        item.timestamp = m.time + "";
        String extendMsg = null;
        if (m.padding != null) {
            // Padding bytes are decoded with the platform default charset and become extendMsg,
            // the source of read state, user info and message iden below.
            extendMsg = new String(m.padding);
        }

        // True only when extendMsg has stat equal to "read"; a null, empty or unparseable
        // extendMsg gives false.
        boolean isRead = MessageParser.isRead(extendMsg);

        // 如果是离线消息则直接设置为已读

        if (isHistory)
            isRead = true;
        // subType and desc both come from the body JSON embedded in the text; subType selects the
        // branch taken in dispatch.
        item.subType = MessageParser.getMsgType(m.text);
        item.desc = MessageParser.getDesc(m.text);
        item.msg_id = m.msgId;

        item.convType = ConvType.fromChatType(m.convType);

        item.serverMsgId = item.msg_id;
        // orderNum is the number after the last dash of the id, or the whole id when it has no
        // dash: "123-45" gives 45 and "678" gives 678. A non-numeric part or a null id ends in the
        // catch and leaves the default 1.
        item.orderNum = 1;
        try {
            if (item.serverMsgId.contains("-")) {
                item.orderNum = Long.parseLong(item.serverMsgId.substring(item.serverMsgId.lastIndexOf("-") + 1));
            } else {
                item.orderNum = Long.parseLong(item.serverMsgId);
            }

        } catch (Exception e1) {
            e1.printStackTrace();
        }

        item.from_id = m.fromuid;
        item.to_id = m.touid;

        // Key for the count lookup: the sender id, or the receiver id when the sender id is empty.
        String convId = item.from_id.equals("") ? item.to_id : item.from_id;

        item.msg = m.text;
        item.send_status = 1;
        item.processed = MsgInfo.defaultValue;
        item.extendMsg = extendMsg;

        item.userPojo = MessageParser.parseUserInfo(extendMsg);
        item.messageIden = MessageParser.getMessageIden(extendMsg);
        item.isHistory = isHistory;

        // readTime holds the moment the message was marked read in epoch milliseconds, with 0
        // meaning unread.
        if (isRead) {
            item.readTime = System.currentTimeMillis();
        } else {
            item.readTime = 0;
        }

        // mapConvType gives 2 for single and 1 for room; group and unknown give 0 and get neither
        // a count nor dispatch. For example a ROOM message (convType 4) maps to 1, so flag takes
        // the stored count for convId, or 0 if none, and the message is dispatched.
        int etype = MessageParser.mapConvType(item.convType);
        if (etype == 2 || etype == 1) {
            item.flag = MessageParser.getCount(convId);
            if (etype == 1) {
                dispatch(item);
            }
        }

        return item;
    }

    /**
     * Routes one message by subType. conv_id and liveId are resolved once for all branches; the
     * enter, leave, coupon, mixSystem, common and extMessageType models take conv_id as their
     * room, while the other models that carry a room use liveId. A non-empty subType matching no
     * branch dispatches nothing, and an empty one is sent as a plain chat message.
     */
    public static void dispatch(MsgInfo msg) {
        String conv_id = getConversationId(msg);
        String liveId = getLiveId(msg);
        String msgSource = msg.msgSource;


        if (!TextUtils.isEmpty(msg.subType)) {
            if (msg.subType.equals("topic_room_add")) {//进入直播间
                LiveUserEnterRoomMsg chatMsg = new LiveUserEnterRoomMsg(conv_id, liveId, msgSource);
                chatMsg.roomId = conv_id;
                chatMsg.desc = msg.desc;
                // The sender comes from the from endpoint in the body; members is copied only when
                // the target endpoint has ext, otherwise it keeps its constructed value.
                chatMsg.mUserPojo = MessageParser.toUserInfo(MessageParser.getSenderInfo(msg.msg));
                MsgEndpoint target = MessageParser.getTargetInfo(msg.msg);
                if (target != null && target.ext != null) {
                    chatMsg.members = target.ext.members;
                }
                ChatRoomNotifier.getInstance().dispatchLiveUserEnter(chatMsg);
            } else if (msg.subType.equals("topic_room_leave")) {//退出直播间
                LiveUserLeaveRoomMsg leaveRoomMsg = new LiveUserLeaveRoomMsg(conv_id, liveId, msgSource);
                leaveRoomMsg.mUserPojo = MessageParser.toUserInfo(MessageParser.getSenderInfo(msg.msg));
                MsgEndpoint target = MessageParser.getTargetInfo(msg.msg);
                if (target != null && target.ext != null) {
                    leaveRoomMsg.members = target.ext.members;
                }

                ChatRoomNotifier.getInstance().dispatchLiveUserLeave(leaveRoomMsg);
            } else if (msg.subType.equals("couponSend")) {//优惠券
                // The coupon room is the conversation id, and the coupon itself is parsed from the
                // body JSON.
                CouponComment chatMsg = new CouponComment(conv_id, liveId, msgSource);
                chatMsg.type = 1;
                chatMsg.roomId = conv_id;
                JSONObject body = MessageParser.parseBody(msg.msg);
                chatMsg.couponPojo = ChatMessageParser.parseCoupon(body);
                ChatRoomNotifier.getInstance().dispatchCoupon(chatMsg);
            } else if (msg.subType.equals("topic_room_quit")) {//关闭直播
                CloseLiveMsg closeLiveMsg = new CloseLiveMsg();
                // The close event carries the live id, not the conversation id, in roomId, and the
                // sender becomes the closing user.
                closeLiveMsg.roomId = liveId;
                closeLiveMsg.userPojo = MessageParser.toUserInfo(MessageParser.getSenderInfo(msg.msg));
                ChatRoomNotifier.getInstance().dispatchCloseLive(closeLiveMsg);
            } else if (msg.subType.equals("fuelRod")) {//加油棒
                int number = 0;
                String coinType = null;
                // lever and totalCount come from ext; without ext the event still fires with 0 and
                // null.
                ExtraInfo msgDetail = getMsgDetail(msg);
                if (msgDetail != null) {
                    number = msgDetail.lever;
                    coinType = msgDetail.totalCount;
                }

                FuelRodMsg fuelRodMsg = new FuelRodMsg(number, liveId, coinType, liveId, msgSource);
                ChatRoomNotifier.getInstance().dispatchFuelRod(fuelRodMsg);
            } else if (msg.subType.equals("barrageSend")) {//弹幕
                DanMuMsg danMuMsg = new DanMuMsg(liveId, liveId, msgSource);
                danMuMsg.roomId = liveId;
                danMuMsg.userPojo = MessageParser.toUserInfo(MessageParser.getSenderInfo(msg.msg));
                // The text is read from the parsed body through ChatMessageParser.parseDesc.
                danMuMsg.content = MessageParser.getBodyContent(msg.msg);

                ChatRoomNotifier.getInstance().dispatchDanMu(danMuMsg);
            } else if (msg.subType.equals("picSend")) {//插件
                PluginsPicMsg picMsg = new PluginsPicMsg(liveId, liveId, msgSource);
                picMsg.pics = ChatMessageParser.parseTitleImages(MessageParser.parseBody(msg.msg));
                picMsg.roomId = liveId;
                ChatRoomNotifier.getInstance().dispatchPluginsPic(picMsg);
            } else if (msg.subType.equals("giftSend")) {//送礼
                ChatMessageParser payload = MessageParser.parseExtPayload(msg.msg);

                // A gift without ext is dropped; giftId is turned into a string by concatenation.
                if (payload.ext != null) {
                    LivePropChatMsg propMsg = new LivePropChatMsg(liveId, liveId, msgSource);
                    propMsg.roomId = liveId;
                    propMsg.mUserPojo = MessageParser.toUserInfo(MessageParser.getSenderInfo(msg.msg));
                    propMsg.giftId = payload.ext.giftId + "";
                    propMsg.mAmount = payload.ext.amount;
                    propMsg.giftNum = payload.ext.giftNum;
                    propMsg.giftPic = payload.ext.giftPic;
                    propMsg.desc = MessageParser.getBodyContent(msg.msg);
                    ChatRoomNotifier.getInstance().dispatchGiftSend(propMsg);
                }
            } else if (msg.subType.equals("topic_room_gag")) {
                GagMsg gagMsg = new GagMsg(liveId, liveId, msgSource);
                // Ban and lift build the same model, told apart by isGag and by the notifier
                // method called.
                gagMsg.isGag = true;
                gagMsg.roomId = liveId;
                gagMsg.userPojo = MessageParser.toUserInfo(MessageParser.getSenderInfo(msg.msg));
                ChatRoomNotifier.getInstance().dispatchGag(gagMsg);
            } else if (msg.subType.equals("topic_room_gag_cancel")) {
                GagMsg gagMsg = new GagMsg(liveId, liveId, msgSource);
                gagMsg.isGag = false;
                gagMsg.roomId = liveId;
                gagMsg.userPojo = MessageParser.toUserInfo(MessageParser.getSenderInfo(msg.msg));
                ChatRoomNotifier.getInstance().dispatchCancelGag(gagMsg);
            } else if (msg.subType.equals("forbid_word_warn")) {
                // forbid warning
                LinkInfo linkInfo = ChatMessageParser.parseLinkInfo(msg.msg);
                LiveSystemMessageMsg liveSystemMessageMsg = new LiveSystemMessageMsg(liveId, liveId, msgSource);
                liveSystemMessageMsg.roomid = liveId;
                // type tells system notices apart: 2 for this word warning, 3 for funds, and 4 for
                // both anchor leave and anchor back, which differ only by notifier method.
                liveSystemMessageMsg.type = 2;
                liveSystemMessageMsg.content = linkInfo.msg;
                ChatRoomNotifier.getInstance().dispatchWordWarn(liveSystemMessageMsg);
            } else if (msg.subType.equals("fundsNoMoney")) {
                LiveSystemMessageMsg liveSystemMessageMsg = new LiveSystemMessageMsg(liveId, liveId, msgSource);
                liveSystemMessageMsg.type = 3;
                ChatRoomNotifier.getInstance().dispatchShareGetFunds(liveSystemMessageMsg);
            } else if (msg.subType.equals("anchorLeave")) {
                LiveSystemMessageMsg liveSystemMessageMsg = new LiveSystemMessageMsg(liveId, liveId, msgSource);
                liveSystemMessageMsg.type = 4;
                ChatRoomNotifier.getInstance().dispatchAnchorLeave(liveSystemMessageMsg);
            } else if (msg.subType.equals("anchorBACK")) {
                LiveSystemMessageMsg liveSystemMessageMsg = new LiveSystemMessageMsg(liveId, liveId, msgSource);
                liveSystemMessageMsg.type = 4;
                ChatRoomNotifier.getInstance().dispatchAnchorBack(liveSystemMessageMsg);
            } else if (msg.subType.equals("roomShare")) {//分享直播间
                RoomShareMsg msgBody = new RoomShareMsg(liveId, liveId, msgSource);
                msgBody.roomId = liveId;
                // Share and attention use msg.userPojo, parsed from the uinfo key of extendMsg,
                // rather than the sender endpoint of the body, so they carry no user when uinfo is
                // absent.
                msgBody.userPojo = msg.userPojo;
                msgBody.desc = MessageParser.getBodyContent(msg.msg);
                ChatRoomNotifier.getInstance().dispatchRoomShare(msgBody);
            } else if (msg.subType.equals("roomAttention")) {//关注直播间
                RoomAttentionMsg msgBody = new RoomAttentionMsg(liveId, liveId, msgSource);
                msgBody.roomId = liveId;
                msgBody.userPojo = msg.userPojo;
                msgBody.desc = MessageParser.getBodyContent(msg.msg);
                ChatRoomNotifier.getInstance().dispatchRoomAttention(msgBody);
            } else if (msg.subType.equals("startPush")) {//开始推流
                LiveStartPushMsg startPushMsg = new LiveStartPushMsg(liveId, liveId, msgSource);
                // guestId is the sender's uid; play comes from ext and falls back to "" when there
                // is no ext.
                startPushMsg.guestId = MessageParser.toUserInfo(MessageParser.getSenderInfo(msg.msg)).getUid();
                startPushMsg.play = getMsgDetail(msg) != null ? getMsgDetail(msg).play : "";
                ChatRoomNotifier.getInstance().dispatchLianMai(startPushMsg);

            } else if (msg.subType.equals("endPush")) {//结束推流
                LiveEndPushMsg stopPushMsg = new LiveEndPushMsg(liveId, liveId, msgSource);
                stopPushMsg.guestId = MessageParser.toUserInfo(MessageParser.getSenderInfo(msg.msg)).getUid();
                ChatRoomNotifier.getInstance().dispatchCancelLianMai(stopPushMsg);

            } else if (msg.subType.equals("redPacketSend") || msg.subType.equals("redPacketGet") || msg.subType.equals("redPacketBack")) {//红包

                // All three red packet kinds are dropped when the body has no ext block.
                ExtraInfo msgDetail = getMsgDetail(msg);
                if (msgDetail != null) {
                    ReceiveRedPacketsMsg receiveRedPacketsMsg = new ReceiveRedPacketsMsg();
                    receiveRedPacketsMsg.msgSource = msgSource;

                    UserPojo2 userPojo = MessageParser.toUserInfo(MessageParser.getSenderInfo(msg.msg));
                    receiveRedPacketsMsg.roomId = liveId;
                    // msgDetail is non-null here, so getLiveId already returned msgDetail.liveId,
                    // and roomId and liveId hold the same value.
                    receiveRedPacketsMsg.liveId = msgDetail.liveId;
                    receiveRedPacketsMsg.name = msgDetail.name;
                    receiveRedPacketsMsg.desc = msgDetail.desc;
                    receiveRedPacketsMsg.source = msgDetail.source;
                    receiveRedPacketsMsg.count = msgDetail.count;
                    receiveRedPacketsMsg.countLeft = msgDetail.countLeft;
                    receiveRedPacketsMsg.amount = msgDetail.amount;
                    receiveRedPacketsMsg.redPacketsId = msgDetail.redPacketsId;

                    receiveRedPacketsMsg.type = 1;
                    receiveRedPacketsMsg.userPojo = userPojo;
                    // verifyType and avatar are copied for every action whenever a sender exists.
                    if (userPojo != null) {
                        receiveRedPacketsMsg.verifyType = userPojo.getVerifyType();
                        receiveRedPacketsMsg.avatar = userPojo.getAvatar();
                    }

                    // action records the kind: 1 for send, 2 for get, 3 for back.
                    switch (msg.subType) {
                        case "redPacketSend":
                            receiveRedPacketsMsg.action = 1;
                            break;
                        case "redPacketGet":
                            receiveRedPacketsMsg.action = 2;
                            // userPojo may be null here, so level and nickname are set only when present.
                            if (userPojo != null) {
                                receiveRedPacketsMsg.level = userPojo.getLevel();
                                receiveRedPacketsMsg.nickname = userPojo.getNickname();
                            }
                            break;
                        case "redPacketBack":
                            receiveRedPacketsMsg.action = 3;
                            break;
                    }
                    ChatRoomNotifier.getInstance().dispatchRedPackets(receiveRedPacketsMsg);
                }

            } else if (msg.subType.equals("mixSystem")) {//点赞
                // thumbs up
                MixSystemMsg mixSystemMsg = new MixSystemMsg(conv_id, liveId, msgSource);

                ChatMessageParser payload = MessageParser.parseExtPayload(msg.msg);
                mixSystemMsg.userPojo = MessageParser.toUserInfo(MessageParser.getSenderInfo(msg.msg));
                ExtraInfo ext = payload.ext;
                // desc starts from the payload desc and is replaced by ext.desc only when userType
                // is 1; without ext only desc and the user are set.
                mixSystemMsg.desc = payload.desc;
                if (ext != null) {
                    mixSystemMsg.iconUrl = ext.iconUrl;
                    mixSystemMsg.ups = ext.ups;
                    mixSystemMsg.userType = ext.userType;
                    if (mixSystemMsg.userType == 1) {
                        mixSystemMsg.desc = ext.desc;
                    }
                }

                ChatRoomNotifier.getInstance().dispatchLivePraise(mixSystemMsg);
            } else if (msg.subType.equals("common")) {
                // An empty msg returns before anything is dispatched.
                if (TextUtils.isEmpty(msg.msg)) {
                    return;
                }
                CommonMsg mixSystemMsg = new CommonMsg(conv_id, liveId, msgSource);
                mixSystemMsg.userPojo = MessageParser.toUserInfo(MessageParser.getSenderInfo(msg.msg));
                try {
                    // A missing or unparseable body throws here; the exception is logged and the
                    // event is still dispatched with content unset.
                    JSONObject jsonObject = new JSONObject(msg.msg);
                    JSONObject body = new JSONObject(jsonObject.optString("body"));
                    String content = body.optString("content");
                    mixSystemMsg.content = content;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ChatRoomNotifier.getInstance().dispatchLiveCommon(mixSystemMsg);
            } else if (msg.subType.equals("qRcode")) {//二维码
                QRMsg qrMsg = MessageParser.parseQRMsg(msg.msg);
                ChatRoomNotifier.getInstance().dispatchChangeQR(qrMsg);

            } else if (msg.subType.equals("admin_send_not_show")) {
                // Fields are filled only when body.data.ext exists; otherwise an empty model is
                // still dispatched.
                LivingMemberAndThumbsUpMsg livingMemberMsg = MessageParser.parseAdminMsg(msg.msg);
                ChatRoomNotifier.getInstance().dispatchLivingMemberAndThumbsUp(livingMemberMsg);
            } else if (msg.subType.equals("anchorViolation")) {
                LivingAnchorViolationPojo pojo = new LivingAnchorViolationPojo();
                // desc is the MsgInfo desc, which buildMessage fills from the body's desc key.
                pojo.desc = msg.desc;
                pojo.liveId = liveId;
                pojo.subType = msg.subType;
                ChatRoomNotifier.getInstance().dispatchAnchorViolation(pojo);
            } else if (msg.subType.equals("extMessageType")) {//扩展消息类型
                try {
                    ExtMessageMsg extMsg = new ExtMessageMsg(Comment.CommentType.EXT_MESSAGE_TYPE, conv_id, liveId, msgSource);
                    extMsg.mUserPojo = MessageParser.toUserInfo(MessageParser.getSenderInfo(msg.msg));
                    // content is the raw body string; if msg is not a JSON object the exception is
                    // logged and nothing is dispatched.
                    JSONObject jsonObject = new JSONObject(msg.msg);
                    extMsg.content = jsonObject.optString("body");
                    ChatRoomNotifier.getInstance().dispatchExtMessage(extMsg);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            // With no subType, the raw text and the extendMsg user go out as a plain chat message
            // with a fixed msgType.
            ChatRoomMsg chatMsg = new ChatRoomMsg();
            chatMsg.msg = msg.msg;
            chatMsg.userPojo = msg.userPojo;
            chatMsg.msgType = "10000";
            chatMsg.msgSource = msgSource;
            ChatRoomNotifier.getInstance().dispatchReceive(chatMsg);
        }
    }

}
