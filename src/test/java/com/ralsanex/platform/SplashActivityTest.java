/*
 * Robolectric tests of where SplashActivity sends the user. With no guide flag stored it opens
 * GuideActivity and finishes; with the flag in SpUtil it opens WelcomActivity and passes on a deep
 * link's data uri.
 */
package com.ralsanex.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.ralsanex.platform.data.prefs.SpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * Runs the activity through create, start and resume before returning it, so the activity it
     * starts next is already recorded on its shadow.
     */
    private SplashActivity launch(Intent intent) {
        return Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
    }

    @Test
    public void firstLaunchOpensTheGuide() {
        // Nothing is written to SpUtil here, so the guide flag is absent and the first-launch path
        // is taken.
        SplashActivity splash = launch(new Intent(Intent.ACTION_MAIN));

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void laterLaunchOpensTheWelcomeScreen() {
        SpUtil.putString("com.ralsanex.platform.USR_GUIDE", "4.0.1");

        SplashActivity splash = launch(new Intent(Intent.ACTION_MAIN));

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(WelcomActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void deepLinkIsHandedOnToTheWelcomeScreen() {
        SpUtil.putString("com.ralsanex.platform.USR_GUIDE", "4.0.1");
        Uri link = Uri.parse("leju://house/detail?hid=1024");

        SplashActivity splash = launch(new Intent(Intent.ACTION_VIEW, link));

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(WelcomActivity.class.getName(), next.getComponent().getClassName());
        // Uri equality compares the string form, so the deep link must reach the welcome screen
        // unchanged.
        assertEquals(link, next.getData());
    }
}
