package com.ralsanex.szb.vrrtc

import com.tencent.trtc.TRTCCloudDef

abstract class SignalingListener{

    /**
     * @param currentResult  测速结果对象
     * @param index   当前完成测速的IP序号
     * @param total   总共需要测速的IP数量
     */
    open fun onSpeedTest(
        currentResult: TRTCCloudDef.TRTCSpeedTestResult,
        index: Int,
        total: Int
    ) {

    }
    /**
     * 收到信令消息
     */
    open fun onCallMessage(data: String) {

    }
}
