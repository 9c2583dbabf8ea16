/*
 * Runs PushService and PushMessageReceiver under Robolectric against the test server to check the
 * push path. The service first gets a polling interval, then polls, broadcasts
 * PUSH_MESSAGE_RECEIVER_ACTION and posts a notification whose content intent opens MainActivity
 * with the message. With the network removed for an hour of looper time and then restored, a
 * second broadcast follows, and the receiver, given that action, fetches the messages into
 * MessageCenterUtil's list. Time moves by idling the main looper in large steps (seconds, an hour,
 * minutes) while short real sleeps let network threads answer.
 */
package com.ralsanex.platform.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.ralsanex.platform.MainActivity;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.personalcenter.util.Message;
import com.ralsanex.platform.personalcenter.util.MessageCenterUtil;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowNotificationManager;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PushServiceTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Test
    public void aPolledMessageIsBroadcastAndShownAsANotificationOpeningTheApp() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        ShadowNotificationManager notifications = shadowOf(
                (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        // Only create() is called, which is enough here to start the interval request and polling;
        // destroy() at the end closes the service's lifecycle within the test.
        ServiceController<PushService> controller = Robolectric.buildService(PushService.class).create();

        // The interval answer comes first; the first poll follows 20 seconds later.
        for (int i = 0; i < 400 && notifications.getAllNotifications().isEmpty(); i++) {
            Thread.sleep(25);
            // Each round moves the looper's clock a whole second, so the wait before the first
            // poll passes in about twenty rounds, while the 25 ms real sleeps give the server's
            // answers time to arrive.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }

        List<Notification> shown = notifications.getAllNotifications();
        assertEquals(1, shown.size());
        // Looked up by id 7, which matches the id of the polled message checked further down.
        Notification notification = notifications.getNotification(7);
        assertEquals("您关注的楼盘今日开盘", notification.tickerText.toString());
        // The pending intent's saved intent is what a tap would launch: it carries the
        // FROM_MESSAGE flag and the message itself as a serializable extra.
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        assertTrue(open.getBooleanExtra(PushService.FROM_MESSAGE, false));
        assertEquals("7", ((PushMessage) open.getSerializableExtra(PushService.PUSH_MESSAGE)).id);
        boolean broadcast = false;
        // The shadow application records broadcasts of every action, so the loop looks for at
        // least one with the receiver's action.
        for (Intent sent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            broadcast |= PushMessageReceiver.PUSH_MESSAGE_RECEIVER_ACTION.equals(sent.getAction());
        }
        assertTrue(broadcast);
        controller.destroy();
    }

    /**
     * Counts recorded broadcasts with the receiver's action; the shadow application keeps them for
     * the whole test, so the count never drops.
     */
    private static int broadcasts() {
        int count = 0;
        for (Intent sent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if (PushMessageReceiver.PUSH_MESSAGE_RECEIVER_ACTION.equals(sent.getAction())) count++;
        }
        return count;
    }

    @Test
    public void aPollWithoutNetworkIsTriedAgainOnceTheNetworkIsBack() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        ServiceController<PushService> controller = Robolectric.buildService(PushService.class).create();
        for (int i = 0; i < 400 && broadcasts() == 0; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        // Exactly one broadcast marks the first poll and is the baseline for the offline phase.
        assertEquals(1, broadcasts());

        // The next polls fall while the device is offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // An hour of looper time passes with no active network, covering every poll that falls due
        // meanwhile.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(1));
        shadowOf(connectivity).setActiveNetworkInfo(online);
        // With the network back, one-minute steps run until the count leaves 1; exactly two
        // broadcasts in all are then expected.
        for (int i = 0; i < 400 && broadcasts() == 1; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        }

        assertEquals(2, broadcasts());
        controller.destroy();
    }

    @Test
    public void theReceiverFetchesTheMessagesIntoTheMessageCenter() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // held is read again after the receiver runs, and the loop waits until it is no longer
        // empty.
        List<Message> held = MessageCenterUtil.getInstance(app).getMessage();

        // onReceive is called directly with only the action, with no broadcast system involved;
        // its fetch answers later, so the loop sleeps and idles until the message lands.
        new PushMessageReceiver().onReceive(app, new Intent(PushMessageReceiver.PUSH_MESSAGE_RECEIVER_ACTION));
        for (int i = 0; i < 400 && held.isEmpty(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(1, held.size());
        assertEquals("7", held.get(0).id);
        assertEquals("新盘开售", held.get(0).title);
    }
}
