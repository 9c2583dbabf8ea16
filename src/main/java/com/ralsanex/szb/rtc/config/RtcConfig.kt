/*
 * Holds TRTC role constants and the room scene that TrtcManager passes to enterRoom.
 */
package com.ralsanex.szb.rtc.config

import com.tencent.trtc.TRTCCloudDef

class RtcConfig {

     companion object Options{
        var anchorRole = TRTCCloudDef.TRTCRoleAnchor
            private set
        private var audienceRole = TRTCCloudDef.TRTCRoleAudience
        var scene = 2
            private set
    }
}
