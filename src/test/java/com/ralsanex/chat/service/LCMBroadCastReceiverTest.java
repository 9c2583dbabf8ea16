/*
 * Checks LCM registration handling in two steps. The broadcast receiver turns a registration
 * broadcast into a start of the app's service. That intent is then handled by a test subclass of
 * LCMBasicIntentService, which records the tokens and the saved user. A second test shows that an
 * error registration doubles the stored backoff and schedules an alarm.
 */
package com.ralsanex.chat.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import com.ralsanex.chat.util.ChatUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LCMBroadCastReceiverTest {

    /**
     * Records each onRegistered call as "registrationId/clientId" in a static list, so the test
     * can read what the base class passed.
     */
    public static class RegistrationService extends LCMBasicIntentService {
        static final List<String> registered = new ArrayList<>();

        public RegistrationService() {
            super("test");
        }

        @Override
        protected void onRegistered(Context context, String registrationId, String clientId) {
            registered.add(registrationId + "/" + clientId);
        }
    }

    @Test
    public void aRegistrationIsHandedToTheAppsServiceWhichRecordsTheUser() {
        Application app = RuntimeEnvironment.getApplication();
        // The registration action is built from the package name, and the receiver is registered
        // for exactly that action.
        String action = app.getPackageName() + ".intent.REGISTRATION";
        app.registerReceiver(new LCMBroadCastReceiver(), new IntentFilter(action));

        app.sendOrderedBroadcast(new Intent(action).putExtra("clientToken", "tok-42").putExtra("uid", "u-7"), null);
        shadowOf(Looper.getMainLooper()).idle();
        // The receiver starts a service whose class name is the package name plus
        // ".message.LCMIntentService".
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(app.getPackageName() + ".message.LCMIntentService", started.getComponent().getClassName());

        // Robolectric does not run the started service, so the same intent is handled directly on
        // the test subclass. The extras clientToken and uid become the registration id and client
        // id, tok-42/u-7.
        Robolectric.buildService(RegistrationService.class).create().get().onHandleIntent(started);
        assertEquals("[tok-42/u-7]", RegistrationService.registered.toString());
        // Handling the registration also saves the uid where ChatUtil.getUid reads it.
        assertEquals("u-7", ChatUtil.getUid(app));
    }

    @Test
    public void aFailedRegistrationIsRetriedLaterWithADoubledBackoff() {
        Application app = RuntimeEnvironment.getApplication();
        // The current backoff is read first, so the test depends on the relation and not on a
        // fixed starting value.
        int backoff = ChatUtil.getBackoff(app);

        // Carrying err_code and err_message sends the handler down the error path.
        Robolectric.buildService(RegistrationService.class).create().get().onHandleIntent(
                new Intent(app.getPackageName() + ".intent.REGISTRATION").putExtra("err_code", 503).putExtra("err_message", "busy"));

        // Worked example: a stored backoff of 2000 would read back as 4000.
        assertEquals(backoff * 2, ChatUtil.getBackoff(app));
        // An alarm is scheduled so registration is tried again later.
        assertNotNull(shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm());
    }
}
