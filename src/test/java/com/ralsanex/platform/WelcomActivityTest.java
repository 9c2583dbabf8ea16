/*
 * Robolectric test that WelcomActivity, opened for a deep link with no ad, starts MainActivity
 * with the link's data and finishes once its countdown ends.
 */
package com.ralsanex.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class WelcomActivityTest {

    @Test
    public void withoutAnAdTheCountdownOpensMainWithTheDeepLink() {
        Uri link = Uri.parse("leju://house/detail?hid=1024");
        WelcomActivity welcome = Robolectric.buildActivity(WelcomActivity.class,
                new Intent(Intent.ACTION_VIEW, link)).setup().get();

        // Advances the main looper's clock by 5 seconds, so the countdown's delayed posts all run
        // without waiting in real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(link, next.getData());
        assertTrue(welcome.isFinishing());
    }
}
