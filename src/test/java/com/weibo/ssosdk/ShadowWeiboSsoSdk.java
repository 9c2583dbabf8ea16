package com.weibo.ssosdk;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The Weibo SDK's device sign-in (WeiboSsoSdk, run when the app registers with Weibo) needs its
 * native library "sharewind", which exists only for Android devices: its class loads it, and its
 * constructor and visitorLogin start threads that call into it. Tests of screens that set up the
 * app's share helper add this shadow with @Config(shadows = ...): the library is not loaded and
 * the sign-in does not run, as on a device where Weibo cannot be reached.
 */
@Implements(value = WeiboSsoSdk.class, isInAndroidSdk = false)
public class ShadowWeiboSsoSdk {

    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    protected void __constructor__() {
    }

    @Implementation
    protected void visitorLogin(VisitorLoginListener listener) {
    }
}
