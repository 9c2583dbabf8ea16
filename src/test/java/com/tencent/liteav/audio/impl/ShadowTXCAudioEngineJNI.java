package com.tencent.liteav.audio.impl;

import com.tencent.liteav.basic.module.StatusBucket;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Host stand-in for the LiteAV player's audio-engine status query, a native call whose library
 * exists only for Android devices. With the package instrumented (robolectric.properties) the
 * native call answers null, and the player's two-second status report, which starts with every
 * play (the live room's TRTCLiveActivity), then throws on the main thread. Here it answers an empty
 * status bucket, as the native engine does before any audio is decoded.
 */
@Implements(value = TXCAudioEngineJNI.class, isInAndroidSdk = false)
public class ShadowTXCAudioEngineJNI {

    @Implementation
    protected static StatusBucket getStatus(int id) {
        return new StatusBucket();
    }
}
