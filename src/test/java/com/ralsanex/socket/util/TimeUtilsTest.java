/*
 * Robolectric test that TimeUtils.getTimeAgo labels a time of 23:00 on the previous day with the
 * yesterday word and that clock time. The default zone is chosen so that the current moment falls
 * at noon.
 */
package com.ralsanex.socket.util;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class TimeUtilsTest {

    /**
     * Captured when JUnit builds the instance, before the test changes the default zone.
     * restoreZone puts it back because TimeZone.setDefault applies to the whole JVM.
     */
    private final TimeZone given = TimeZone.getDefault();

    @After
    public void restoreZone() {
        TimeZone.setDefault(given);
    }

    @Test
    public void aMessageFromLastNightIsLabelledYesterdayThisNoon() {
        Context context = RuntimeEnvironment.getApplication();
        long now = System.currentTimeMillis();
        // A zone in which it is now about noon.
        long utcMinutes = (now / 60000) % (24 * 60);
        // The offset is 720 minus the UTC minute of the day. At 03:30 UTC that minute is 210, so
        // the zone runs 510 minutes ahead and reads 12:00.
        TimeZone.setDefault(new SimpleTimeZone((int) (12 * 60 - utcMinutes) * 60000, "noon"));
        Calendar lastNight = Calendar.getInstance();
        lastNight.setTimeInMillis(now);
        lastNight.set(Calendar.HOUR_OF_DAY, 0);
        lastNight.set(Calendar.MINUTE, 0);
        lastNight.set(Calendar.SECOND, 0);
        lastNight.set(Calendar.MILLISECOND, 0);
        lastNight.add(Calendar.HOUR_OF_DAY, -1);

        assertEquals("昨天 23:00", TimeUtils.getTimeAgo(lastNight.getTimeInMillis(), context));
    }
}
