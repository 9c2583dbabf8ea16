/*
 * Runs the push service under Robolectric against the server rule's push side and checks that
 * notices reach an app's DalmeliaPushReceiver. connect creates the service, binds it for the app,
 * calls DalmeliaPush.connect and delivers the resulting start command to the service. It then
 * waits until the server counts one more registration for the device's client id. receive
 * registers a receiver for one action before connecting, and waitFor idles the main looper while
 * polling. After each test the socket client disconnects and the service is removed as packet
 * listener, so the next connect starts from a closed link.
 */
package com.dalmelia.push.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.os.Looper;

import com.dalmelia.push.DalmeliaPush;
import com.dalmelia.push.DalmeliaPushReceiver;
import com.dalmelia.push.client.DalmeliaPushManager;
import com.dalmelia.push.client.socket.OioSocketClient;
import com.dalmelia.push.data.PayLoadMessage;
import com.ralsanex.platform.ServerRule;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import matrix.sdk.countly.OpenUDID_manager;

@RunWith(RobolectricTestRunner.class)
public class DalmeliaPushServiceTest {

    @ClassRule
    public static ServerRule server = new ServerRule();

    private DalmeliaPushService service;
    private String clientId;
    private int registered;

    /** Starts the push service as DalmeliaPush.connect does for the chat SDK, and waits for it to register. */
    private String connect(Application app) {
        // The service is built with the bind action, and its binder is registered for its
        // component, so the bind made during connect finds it.
        Intent bind = new Intent("me.dalmelia.PushService.BIND");
        ServiceController<DalmeliaPushService> controller = Robolectric.buildService(DalmeliaPushService.class, bind).create();
        service = controller.get();
        // The id the service registers with: android- followed by the device's OpenUDID.
        clientId = "android-" + OpenUDID_manager.getOpenUDID();
        // Registrations are counted per client id by the class-wide server, so the count is taken
        // before connecting and the wait looks for one more.
        registered = server.push().registrations(clientId);
        IBinder binder = service.onBind(bind);
        assertNotNull(binder);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DalmeliaPushService.class), binder);

        assertTrue(DalmeliaPush.connect(app, DalmeliaPush.pushServerIp, false));
        // Robolectric does not run a started service by itself: the start intent sent by connect
        // is taken from the shadow and handed to the service through the controller.
        controller.withIntent(shadowOf(app).getNextStartedService()).startCommand(0, 1);

        waitFor(() -> server.push().registrations(clientId) == registered + 1);
        return clientId;
    }

    private static List<PayLoadMessage> receive(Application app, String action) {
        // A synchronized list, since the receiver writes it while waitFor and the test read it.
        List<PayLoadMessage> got = Collections.synchronizedList(new ArrayList<>());
        app.registerReceiver(new DalmeliaPushReceiver() {
            @Override
            public void onMessage(Context context, PayLoadMessage payLoadMessage) {
                got.add(payLoadMessage);
            }
        }, new IntentFilter(action));
        return got;
    }

    private static void waitFor(BooleanSupplier done) {
        // Fails after ten seconds; each round idles the main looper so queued broadcasts are
        // delivered, then sleeps 20 ms.
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    @After
    public void closeLink() {
        OioSocketClient.getInstance().disconnect();
        new DalmeliaPushManager(RuntimeEnvironment.getApplication()).removePacketListener(service);
    }

    @Test
    public void aNoticePostedToThePushServerReachesTheAppsPushReceiver() {
        Application app = RuntimeEnvironment.getApplication();
        // The receiver listens on the action ending in 7, the app id the notice below is sent
        // with.
        List<PayLoadMessage> got = receive(app, "me.dalmelia.push.action.7");
        String clientId = connect(app);

        // A notice for app 7 with alert text, badge 2 and one custom key, each checked on the
        // received PayLoadMessage.
        server.push().notice(clientId, "7", "A new flat matches your search", 2,
                Collections.singletonMap("houseId", "1024"));
        waitFor(() -> !got.isEmpty());

        assertEquals(1, got.size());
        assertEquals("A new flat matches your search", got.get(0).alert);
        assertEquals(2, got.get(0).badge);
        assertEquals("1024", got.get(0).customDictionary.get("houseId"));
    }

    @Test
    public void afterTheServerDropsTheLinkTheClientRegistersAgainAndANoticeWithoutAppIdGoesToApp1() {
        Application app = RuntimeEnvironment.getApplication();
        // Listens on app 1, where the notice with an empty app id is expected.
        List<PayLoadMessage> got = receive(app, "me.dalmelia.push.action.1");
        String clientId = connect(app);

        // A drop from the server side; the client has to reconnect and register again before the
        // notice can reach it.
        server.push().disconnect(clientId);
        server.push().notice(clientId, "", "Price cut", 0, null);
        waitFor(() -> !got.isEmpty());

        // Two registrations since the count was taken: the first connect and the one after the
        // drop.
        assertEquals(registered + 2, server.push().registrations(clientId));
        assertEquals("Price cut", got.get(0).alert);
    }
}
