/*
 * Checks that UrlOpenUtil.openUrl starts nothing for a link whose scheme no installed app handles.
 */
package com.ralsanex.platform.util;

import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UrlOpenUtilTest {

    @Test
    public void aLinkNoInstalledAppHandlesIsIgnored() {
        Application app = RuntimeEnvironment.getApplication();
        // With checking on, Robolectric throws ActivityNotFoundException when an intent resolves
        // to no activity. So the call below has to check or catch rather than start blindly.
        shadowOf(app).checkActivities(true);

        UrlOpenUtil.openUrl(app, "weixin://dl/business/?t=house");

        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
