/*
 * Tests the device registration path. A registration broadcast with a client token and uid reaches
 * the manifest's receiver, which starts LCMIntentService. The test then runs that service's
 * handler directly. The token must end up stored locally and be bound at the chat server, and the
 * test polls the local server's stored device tokens because that binding arrives asynchronously.
 */
package com.ralsanex.platform.message;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.ralratra.chat.EIMInit;
import com.ralsanex.platform.ServerRule;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LCMIntentServiceTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Test
    public void aRegistrationSavesTheDeviceTokenAndBindsItAtTheChatServer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The chat library's static context is set to the application before the service runs.
        EIMInit.context = app;
        // The action is the app's package name followed by `.intent.REGISTRATION`.
        Intent registration = new Intent(app.getPackageName() + ".intent.REGISTRATION")
                .putExtra("clientToken", "token-77").putExtra("uid", "lcm-uid-5");
        // the manifest's receiver hands the registration to this service
        app.sendBroadcast(registration);
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(LCMIntentService.class.getName(), started.getComponent().getClassName());

        // Calling `onHandleIntent` directly runs the handler on the test thread, after the service
        // has been created.
        Robolectric.buildService(LCMIntentService.class, started).create().get().onHandleIntent(started);

        assertEquals("token-77", CareMessageSender.getToken(app));
        List<JsonObject> bound = SERVER.server().stored("device_tokens");
        // Polls up to 100 times at 100 ms, about 10 s, for the server-side binding.
        for (int i = 0; i < 100 && bound.isEmpty(); i++) {
            Thread.sleep(100);
            bound = SERVER.server().stored("device_tokens");
        }
        assertEquals(1, bound.size());
        assertEquals("token-77", bound.get(0).get("deviceToken").getAsString());
    }
}
