/*
 * Opens the message detail screen with a message passed under "parameter_key" and checks the
 * title, content and time shown. The default time zone is switched to UTC before each test and
 * restored after. Without this, the formatted time in the first test would change with the
 * machine's zone, and later tests in the same JVM would run in UTC.
 */
package com.ralsanex.platform.mine.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.ralsanex.platform.R;
import com.ralsanex.platform.mine.bean.PersonageMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class PersonageMessagesDetailActivityTest {

    private TimeZone saved;

    @Before
    public void utc() {
        // Keeps the previous zone so restore can put it back even when an assertion fails, because
        // @After still runs.
        saved = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
    }

    @After
    public void restore() {
        TimeZone.setDefault(saved);
    }

    /**
     * Passes the message the way the list screen's tap does, so the detail screen reads only the
     * intent and needs no server.
     */
    private PersonageMessagesDetailActivity open(PersonageMessage message) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonageMessagesDetailActivity.class);
        intent.putExtra("parameter_key", message);
        return Robolectric.buildActivity(PersonageMessagesDetailActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheMessageFromTheListWithItsTimeInSecondsFormatted() {
        PersonageMessage message = new PersonageMessage();
        message.title = "Viewing confirmed";
        message.content = "Your visit to Lakeside Garden is booked for Saturday.";
        // The time is a string of epoch seconds.
        message.ctime = "1700000000";

        PersonageMessagesDetailActivity activity = open(message);

        assertEquals("Viewing confirmed", ((TextView) activity.findViewById(R.id.title_text)).getText().toString());
        assertEquals("Your visit to Lakeside Garden is booked for Saturday.",
                ((TextView) activity.findViewById(R.id.content_text)).getText().toString());
        // The expected text reads the value as seconds; read as milliseconds, it would fall within
        // the first month of the epoch. The format is year.month.day then hours:minutes, with no
        // seconds.
        assertEquals("2023.11.14 22:13", ((TextView) activity.findViewById(R.id.time_text)).getText().toString());
    }

    @Test
    public void anUnreadableTimeIsShownAsItCameAndBackCloses() {
        PersonageMessage message = new PersonageMessage();
        message.title = "Notice";
        message.content = "";
        // A time that is not a number is used unchanged instead of being formatted.
        message.ctime = "yesterday";

        PersonageMessagesDetailActivity activity = open(message);

        assertEquals("yesterday", ((TextView) activity.findViewById(R.id.time_text)).getText().toString());
        activity.findViewById(R.id.back_btn).performClick();
        assertTrue(activity.isFinishing());
    }
}
