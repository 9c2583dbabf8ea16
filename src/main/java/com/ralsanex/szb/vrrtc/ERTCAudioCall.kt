/*
 * Runs one audio call at a time by tying an RTC room to peer-to-peer IM messages. initWithListener
 * stores the signaling listener and calls initRtc. initRtc registers an RTC callback that passes
 * events to AudioCallListener and SignalingListener, and an IM handler that routes each incoming
 * JSON message by its "type". The call state (peer id, self id, room number, call id) lives in
 * companion fields that every path shares. A typical order is initWithListener,
 * setCallTypeAndListener, then enterCall and acceptCall. The call ends through hangup, a remote
 * leave or a received "mini-hangup", and each of these goes through finishCall.
 */
package com.ralsanex.szb.vrrtc

import android.content.Context
import android.os.Bundle
import android.util.Log
import com.common.imsdk.ImLoginManager
import com.common.imsdk.message.listener.CustomMessageHandler
import com.common.imsdk.send.MessageSender
import com.ralsanex.szb.SdkConfig
import com.ralsanex.szb.report.ReportManager
import com.ralsanex.szb.push.d.ConnectListener
import com.ralsanex.szb.rtc.TrtcManager
import com.ralsanex.szb.rtc.config.RtcConfig
import com.ralsanex.szb.rtc.listener.RtcListener
import com.tencent.imsdk.TIMConversationType
import com.tencent.imsdk.TIMMessage
import com.tencent.trtc.TRTCCloudDef
import com.tencent.trtc.TRTCStatistics
import org.json.JSONObject

/**
 * The constructor is private, so the only instance is the lazily created INSTANCE.
 */
class ERTCAudioCall private constructor() {

    /**
     * Both listeners stay null until they are set, and every forward uses ?., so events that
     * arrive earlier are dropped silently.
     */
    private var signalListener: SignalingListener? = null
    private var eventListener: AudioCallListener? = null

    companion object {
        private const val TAG = "ERTC======"
        val INSTANCE: ERTCAudioCall by lazy { ERTCAudioCall() }
        /**
         * enterRoom sets this field and resetState sets it back to 0; the room reports send it as
         * a string.
         */
        private var roomNum = 0
        var inCall = false
        var callType = 3
        /**
         * resetState does not clear this field, so it keeps the last call's id until enterCall
         * overwrites it.
         */
        var callId = ""//自己的 callId
        var token = ""

        private var callMode = "mini"
        /**
         * This field is set only by a "call-accepted" message. While it is empty, the sender
         * filters for "mini-call" and "mini-hangup" treat every sender as the current peer.
         */
        var peerId = ""
        var selfId = ""
    }


    /**
     * @param userId   用户id
     * @param mobile   手机号
     * @param consultantUids  发起通话合作人id
     * @param vrHouseId 楼盘id
     * @param hid 约看房源id
     */

    fun startCall(
        userId: String,
        mobile: String,
        consultantUids: String,
        vrHouseId: String,
        hid: String,
        city: String,
        houseurl: String,
        roomId: String,
        headImg: String,
        nickname: String,
        vrHouseImg: String,
        connectListener: ConnectListener
    ) {
        // This only forwards every argument to ReportManager; it does not join a room or send any
        // IM message.
        ReportManager.postSendVrCall(
            userId, mobile, consultantUids, vrHouseId,
            hid, city, houseurl, roomId,
            headImg, nickname, vrHouseImg, connectListener
        )
    }

    fun hangup() {
        ReportManager.postHangUp(ImLoginManager.getLoginUser2(), callId,callType)

        // 发起挂断指令
        val object4call = JSONObject()
        object4call.put("type", "mini-hangup")
        object4call.put("hangupType",7)
        sendMessage(peerId, object4call.toString())
        // finishCall runs after the message is sent, because resetState inside it clears peerId.
        finishCall()
    }

    private fun finishCall() {
        // The leave report must run before resetState, or it would send room "0" in place of the
        // real room number.
        ReportManager.postLeaveRoom(ImLoginManager.getLoginUser2(), roomNum.toString(), callId)
        TrtcManager.exitRoom()
        resetState()
    }


    fun initRtc(context: Context) {
        TrtcManager.init(context, object : RtcListener() {

            override fun onEnterRoom(roomId: Long) {
                // A negative room id means the enter failed. For example, -1 produces
                // onError(10086, …), and the join report is then skipped.
                if (roomId < 0) {
                    eventListener?.onError(10086, "onEnterRoom error")
                } else {
                    eventListener?.onEnterRoomSuccess(roomId)
                    //加入rtc房间 埋点
                    ReportManager.postJoinRoom(ImLoginManager.getLoginUser2(), roomNum.toString(), callId)
                }
            }

            override fun onError(code: Int, errMsg: String, bundle: Bundle?) {
                eventListener?.onError(code, errMsg)
            }

            override fun onExitRoom(reason: Int) {
                reportEvent("onExitRoom","本地退出房间reason："+reason)
                eventListener?.onExitRoom(reason)
            }

            override fun onNetworkQuality(
                localQuality: TRTCCloudDef.TRTCQuality,
                remoteQualit: ArrayList<TRTCCloudDef.TRTCQuality>
            ) {
                eventListener?.onNetworkQuality(localQuality, remoteQualit)
            }


            override fun onRemoteUserEnterRoom(userId: String?) {
                Log.e(TAG, "=====onRemoteUserEnterRoom: $userId")
                eventListener?.onRemoteUserEnterRoom(userId)
                reportEvent("onRemoteUserEnterRoom", "onRemoteUserEnterRoom userId$userId")
            }

            // 对方挂断
            override fun onRemoteUserLeaveRoom(userId: String?, reason: Int) {
                Log.e(TAG, "=====onRemoteUserLeaveRoom: userId$userId==reason$reason")
                // When the remote user leaves, the listener gets status "8", the same status a
                // received "mini-hangup" gives. finishCall then also makes this side leave the
                // room.
                eventListener?.onStatusChanged("8","")
                ReportManager.postRemoteLeaveRoom(ImLoginManager.getLoginUser2(), roomNum.toString(), callId)
                eventListener?.onRemoteUserLeaveRoom(userId)
                finishCall()
            }

            override fun onSpeedTest(
                currentResult: TRTCCloudDef.TRTCSpeedTestResult,
                index: Int,
                total: Int
            ) {
                signalListener?.onSpeedTest(currentResult, index, total)
            }

            override fun onStartPublishing(status: Int, msg: String?) {
                Log.e(TAG, "onStartPublishing status:$status == msg$msg")
            }

            override fun onStatistics(statics: TRTCStatistics) {
                eventListener?.onStatistics(statics)
            }


            override fun onTryToReconnect() {
                Log.e(TAG, "onTryToReconnect===============")
            }

            override fun onUserAudioAvailable(userId: String, available: Boolean) {
                // The generic status "101" with the detail "on" or "off" is sent before the
                // dedicated audio-availability callback.
                eventListener?.onStatusChanged("101", if (available) "on" else "off")
                eventListener?.onUserAudioAvailable(userId, available)
                reportEvent("onUserAudioAvailable", "onUserAudioAvailable:$userId+available:$available")
                Log.e(TAG, "=======onUserAudioAvailable:$userId+available:$available")
            }
        })
        CustomMessageHandler.getInstance().registerListener { msg, from ->
            Log.e(TAG, "receive==from:$from=========RECEIVE MSG:$msg")
            // Each message is parsed as a JSON object with a required "type" field; org.json
            // throws if the text is not an object or has no such field.
            val obj = JSONObject(msg)
            val type = obj.getString("type")
            when (type) {
                "call-accepted" -> {
                    peerId = obj.getString("peerId")
                    // selfId gets the same value as peerId, so sendToSelf sends to that id.
                    selfId = peerId
                    val peerHeadImg=obj.getString("peerHeadImg")
                    val peerNickName=obj.getString("peerNickName")
                    eventListener?.onPeerInfo(peerNickName,peerHeadImg)
                    reportEvent(type, msg)
                }

                "call-accepted-by-other" ->{
                    signalListener?.onCallMessage(msg)
                    reportEvent(type, msg)
                }

                "mini-call" -> {
                    // A "mini-call" from someone other than the current peer is a new incoming
                    // call, and the whole raw message goes to onCallRequest. Any other "mini-call"
                    // is passed on as signaling.
                    if (peerId != "" && from != peerId) {
                        eventListener?.onCallRequest(msg)
                    } else {
                        signalListener?.onCallMessage(msg)
                        reportEvent(type, msg)
                    }
                }

                "mini-hangup" -> {
                    // When peerId is empty, a hangup from any sender is accepted.
                    if (peerId != "" && from != peerId) { // 非当前通话对方的挂断不处理
                        return@registerListener
                    }else{
                        // 挂断
                        eventListener?.onStatusChanged("8","")
                        finishCall()
                        reportEvent(type, msg)
                    }

                }

                "all-refuse-call", "client-hangup-call-before-answer", "call-no-answer" -> { // 拒绝 或者 未接通话
                    // The raw message is passed on unchanged for the signaling layer to read.
                    signalListener?.onCallMessage(msg)
                    reportEvent(type, msg)
                }

                else -> {
                    // Unknown types go to onMessage without being reported.
                    eventListener?.onMessage(msg)
                }
            }
        }
    }


    fun initWithListener(context: Context, signalListener: SignalingListener) {
        // The listener is stored before initRtc, so speed-test and signaling callbacks can reach
        // it from the start.
        this.signalListener = signalListener
        initRtc(context)
    }

    fun setCallTypeAndListener(callType: Int, listener: AudioCallListener) {
        eventListener = listener
        Companion.callType = callType
        SdkConfig.userType=callType//设置通话角色
        // If the IM status is not 1, the error is reported, but the listener and call type stay
        // set.
        if (ImLoginManager.getLoginStatus()!=1){
            eventListener?.onError(10010, "SZBIm is uninitialized! please to login im!")
        }
    }

    fun enterRoom(roomId: Int) {
        val s: String = ImLoginManager.getLoginUser2()//内部调取
        // The room number is stored before the RTC login, so the join report sent later from
        // onEnterRoom carries it.
        roomNum = roomId
        TrtcManager.login(s, roomId, RtcConfig.anchorRole, false)
    }

    fun enterCall(roomId: Int, callId: String) {
        enterRoom(roomId)
        // The call id is stored after enterRoom has been called.
        Companion.callId = callId
    }

    fun setMuted(mute: Boolean) {
        TrtcManager.muteLocalAudio(mute)
        // The local mute is applied first, then the peer gets an "app-mute" message with 1 for
        // muted and 0 for unmuted.
        sendMute(if (mute) 1 else 0)
    }

    fun reportEvent(type: String, data: String) {
        // Without a call id no event is reported, so events that happen before enterCall are not
        // recorded.
        if (callId.isEmpty()) {
            return
        }
        ReportManager.reportCallEvent(type, ImLoginManager.getLoginUser2(), data, callId)
    }

    fun sendMessage(receiver: String, msg: String) {
        Log.e(TAG, "send==To$receiver=====send MSG:$msg")

        // Every message is sent one-to-one; SendCallback only logs whether it succeeded.
        MessageSender.sendMessage(
            receiver,
            msg,
            TIMConversationType.C2C,
        SendCallback()
        )
    }

    fun sendToSelf(msg: String) {
        sendMessage(selfId, msg)
    }

    private fun sendMute(mute: Int) {
        val returnObject1 = JSONObject()
        returnObject1.put("type", "app-mute")
        returnObject1.put("mute", mute)
        sendMessage(peerId, returnObject1.toString())
    }

    /**
     * callId, callType and token are not touched here.
     */
    private fun resetState() {
        inCall = false
        roomNum = 0
        peerId = ""
        selfId = ""
    }

    fun acceptCall(status:String) {
        Log.e(TAG,"==========startAudio")
        // Audio starts only here; the caller's status string is passed to the listener unchanged.
        TrtcManager.startAudio()
        eventListener?.onStatusChanged(status,"")
        reportEvent("realAccept","=======js 回调了 accept")
    }

    class SendCallback : MessageSender.SendCallback {
        override fun onError2(code: Int, desc: String?) {
            Log.e(TAG, "=====sendFailed:   code:$code  desc:$desc")
        }

        override fun onSuccess2(message: TIMMessage?) {
            Log.e(TAG, "=====sendSuccess:")
        }
    }
}
