/*
 * Checks that WeChat's refresh broadcast makes the app send a register broadcast only once
 * PayConstants.WX_APP_ID holds an app id. The test installs a package that passes the SDK's
 * signature check. It then sends the refresh broadcast with and without an app id, idling the main
 * looper each time so receivers run. Finally, it reads the register broadcasts the app sent from
 * the shadow application.
 */
package com.ralsanex.mobile.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Looper;

import com.ralsanex.mobile.pay.config.PayConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WeXinAppRegisterTest {

    private static final String REGISTER = "com.tencent.mm.plugin.openapi.Intent.ACTION_HANDLE_APP_REGISTER";

    private static List<String> registrations(Application app) {
        List<String> sent = new ArrayList<>();
        // The shadow lists every broadcast sent during the test, the refresh ones included, so
        // only the register action is kept and its message content read.
        for (Intent i : shadowOf(app).getBroadcastIntents()) {
            if (REGISTER.equals(i.getAction())) sent.add(i.getStringExtra("_mmessage_content"));
        }
        return sent;
    }

    @Test
    public void weChatsRefreshBroadcastRegistersThePayAppIdOnlyOnceOneIsKnown() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // WeChat installed, signed as the SDK checks
        Field signature = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        signature.setAccessible(true);
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.signatures = new Signature[]{new Signature((String) signature.get(null))};
        shadowOf(app.getPackageManager()).installPackage(weChat);

        // no pay order has given an app id yet: nothing is registered
        PayConstants.WX_APP_ID = null;
        app.sendBroadcast(new Intent("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
        // Receivers run on the main looper; without idling, the list would stay empty whether or
        // not registration works.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(registrations(app).isEmpty());

        // as PayChannelActivity keeps the app id of a WeChat pay order
        PayConstants.WX_APP_ID = "wx5d1c0a4b2e";
        app.sendBroadcast(new Intent("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
        shadowOf(Looper.getMainLooper()).idle();
        List<String> sent = registrations(app);
        // One register broadcast across both refreshes, carrying the app id in the registerapp
        // URL.
        assertEquals(1, sent.size());
        assertEquals("weixin://registerapp?appid=wx5d1c0a4b2e", sent.get(0));
    }
}
