/*
 * Checks that a finished APK download hands the file to the package installer. A real activity is
 * set up and allowed to request package installs, and then the download starts. The test then
 * alternates short real sleeps, so the download can progress off the main thread, with idling the
 * main looper until an activity start appears. It checks the installer intent's type and its
 * content scheme.
 */
package com.platform.lib.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.ralsanex.platform.R;
import com.ralsanex.platform.ServerRule;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ApkDownloaderTest {

    /**
     * A class rule, so one server instance serves every test in the class.
     */
    @ClassRule
    public static ServerRule server = new ServerRule();

    @Test
    public void aFinishedDownloadOpensTheInstallerOnTheDownloadedPackage() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The shadow reports install permission granted, so the downloader can go on to start the
        // installer.
        shadowOf(activity.getPackageManager()).setCanRequestPackageInstalls(true);
        new ApkDownloader(activity, "http://src.example.com/app/update.png", R.mipmap.ic_launcher, "app").startDownload();
        Intent installer = null;
        // Up to 1200 rounds of 25 ms, about 30 seconds. Each round idles the main looper so posted
        // completion work can run and start the activity.
        for (int i = 0; i < 1200 && installer == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            installer = shadowOf(activity.getApplication()).getNextStartedActivity();
        }
        assertNotNull(installer);
        assertEquals("application/vnd.android.package-archive", installer.getType());
        // The package is handed over as a content URI, not a file path.
        assertEquals("content", installer.getData().getScheme());
    }
}
