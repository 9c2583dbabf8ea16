/*
 * Robolectric test that ACTION_BOOT_COMPLETED, sent through the application, leads to
 * IMMessageService being started.
 */
package com.ralsanex.socket.receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.ralsanex.socket.IMMessageService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class IMBroadcastTest {

    @Test
    public void theBootBroadcastStartsTheMessageService() {
        Application app = RuntimeEnvironment.getApplication();
        // Drains the queue of services started while the application was created, so the next one
        // read after the broadcast is the one it caused.
        while (shadowOf(app).getNextStartedService() != null) {
            // the services the application started itself
        }
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        // Robolectric delivers the broadcast on the main looper, and idling it runs the receiver.
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(IMMessageService.class.getName(), started.getComponent().getClassName());
    }
}
