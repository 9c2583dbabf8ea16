/*
 * Wraps the TRTC SDK singleton for voice rooms. init must run first to create the cloud and
 * register the listener. After that, login fetches a user signature over HTTP and enters the room,
 * and the signature and app id from that reply are kept in shared fields. Later calls mute, exit
 * or start audio on the same cloud, and they do nothing if init never ran.
 */
package com.ralsanex.szb.rtc

import android.content.Context
import android.util.Log
import com.ralsanex.szb.SdkConfig
import com.ralsanex.szb.push.d.HttpRequest
import com.ralsanex.szb.rtc.config.RtcConfig
import com.ralsanex.szb.rtc.listener.RtcListener
import com.tencent.trtc.TRTCCloud
import com.tencent.trtc.TRTCCloudDef
import org.json.JSONObject

object TrtcManager {
    private var cloud: TRTCCloud? = null
    private var listener: RtcListener? = null
    private var userSig = ""
    private var sdkAppId = 0

    val tag = "ERTC======"
    /**
     * A later call replaces both the SDK listener and the listener that login reports its errors
     * to.
     */
    fun init(context: Context, mERTCloudListener: RtcListener) {
        listener = mERTCloudListener
        cloud = TRTCCloud.sharedInstance(context)
        cloud?.setListener(mERTCloudListener)
    }

    fun login(userId: String, mRoomId: Int, role: Int, openAudio: Boolean) {
        val param = "?tencentUserId=$userId"
        Log.e("ERTC=====","tencentUserId:"+userId)
        HttpRequest.getAsync(SdkConfig.Urls.ertcUserSigUrl + param, object : HttpRequest.HttpCallback {
            override fun onResponse(content: String?) {
                //获取到token后，去登陆
                if (content != null) {
                    val result = JSONObject(content)
                    val status = result.optInt("status")
                    // Any non-zero status skips room entry and is reported to the listener.
                    if (status == 0) {
                        Log.e(tag, "====rtc login json:$content")
                        val data = result.optJSONObject("data")
                        // A reply with status 0 must carry a data object, because it is
                        // dereferenced with !! here.
                        userSig = data!!.optString("userSig")
                        sdkAppId = data.optInt("sdkAppId")
                        // Local audio starts before the room is entered, so capture is already
                        // running when entry completes.
                        if (openAudio) {
                            startAudio()
                        }
                        //加入房间
                        Log.e(tag, "====$sdkAppId")
                        Log.e(tag, "==== roomId$mRoomId")
                        val param = TRTCCloudDef.TRTCParams()
                        param.userSig = userSig
                        param.roomId = mRoomId
                        param.sdkAppId = sdkAppId
                        param.role = role
                        param.userId = userId
                        // Entry happens only if init has set the cloud. The scene comes from
                        // RtcConfig, and the result arrives through the TRTC listener callbacks.
                        cloud?.enterRoom(param, RtcConfig.Options.scene)
                    } else {
                        listener?.onError(status, "get user sig error :$content", null)
                    }
                }
            }

            override fun onError(code: Int, msg: String?) {
                Log.e(tag, "====rtc login json: error:code:" + code + "+msg:" + msg)
                // HTTP failures pass their own code to onError, while bad statuses pass the status
                // instead.
                listener?.onError(code,"get user sig error :$msg",null)
            }

        })
    }

    fun muteLocalAudio(flag: Boolean) {
        cloud?.muteLocalAudio(flag)
    }

    fun exitRoom() {
        Log.e("exitRoom", "exitRoom -----被调用了！")
        cloud?.exitRoom()
    }

    fun startAudio() {
        Log.e("startAudio", "startAudio -----被调用了！$cloud")
        // Asks for volume reports every 300 ms, so the listener gets volume callbacks once capture
        // starts.
        cloud?.enableAudioVolumeEvaluation(300)
        cloud?.startLocalAudio()
    }




}
