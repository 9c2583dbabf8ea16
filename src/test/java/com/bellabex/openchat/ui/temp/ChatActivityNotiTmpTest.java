/*
 * Checks that ChatActivityNotiTmp, opened with a uid extra as a chat notification opens it,
 * finishes at once and starts no other activity when the app has no chat screen to hand the talk
 * to.
 */
package com.bellabex.openchat.ui.temp;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ChatActivityNotiTmpTest {

    /** Started as ChatNotificationUtil's notification starts it, with the sender's uid. */
    @Test
    public void closesWhenTheAppHasNoChatScreenToHandTheTalkOn() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivityNotiTmp.class);
        intent.putExtra("uid", "2002");
        ChatActivityNotiTmp activity = Robolectric.buildActivity(ChatActivityNotiTmp.class, intent).setup().get();
        assertTrue(activity.isFinishing());
        // A null next-started activity shows that no chat screen was opened in its place.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
