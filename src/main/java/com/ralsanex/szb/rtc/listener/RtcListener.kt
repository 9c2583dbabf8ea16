/*
 * Gives the app its own base type for TRTC SDK callbacks.
 */
package com.ralsanex.szb.rtc.listener

import com.tencent.trtc.TRTCCloudListener

abstract class RtcListener : TRTCCloudListener()
