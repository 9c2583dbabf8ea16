package com.tencent.imsdk.manager;

import org.robolectric.annotation.Implements;

/**
 * Host stand-in for the IM SDK's native bridge, whose library cannot load on the JVM: with the
 * class instrumented, its native methods answer empty values (a logout's re-login then finds no
 * IM user, as on a fresh device).
 */
@Implements(NativeManager.class)
public class ShadowNativeManager {
}
