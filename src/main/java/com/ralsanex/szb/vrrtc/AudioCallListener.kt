package com.ralsanex.szb.vrrtc

import com.tencent.trtc.TRTCCloudDef
import com.tencent.trtc.TRTCStatistics

abstract class AudioCallListener {
    /**
     * 对方昵称和头像
     */
    open fun onPeerInfo(nickname: String, headImg: String) {

    }

    /**
     * 收到信道消息
     */
    open  fun onMessage(msg: String) {

    }

    /**
     * 新的呼入
     */
    open fun onCallRequest(userId: String) {

    }

    /**
     * 状态更新
     */
    open fun onStatusChanged(status: String, detail: String?) {

    }

    /**
     * 已加入房间
     */
    open fun onEnterRoomSuccess(roomId: Long) {

    }

    /**
     * 错误信息
     */
    open fun onError(code: Int, msg: String) {

    }

    /**
     * 退出房间
     */
    open fun onExitRoom(reason: Int) {

    }
    /**
     * @param localQuality  本地质量
     * @param remoteQualit  对端质量
     */
    open fun onNetworkQuality(
       localQuality: TRTCCloudDef.TRTCQuality,
        remoteQualit: ArrayList<TRTCCloudDef.TRTCQuality>
    ) {
    }


    /**
     * @param statics  语音流统计
     */
    open fun onStatistics(statics: TRTCStatistics) {

    }

    /**
     * @param userId  对方id
     * @param available  true 对方开麦  false  关麦
     */
    open fun onUserAudioAvailable(
        userId: String,
        available: Boolean
    ) {

    }

    open fun onRemoteUserEnterRoom(userId: String?) {

    }    /**
     * 对方离开房间
     */
    open fun onRemoteUserLeaveRoom(userId: String?) {

    }
}
