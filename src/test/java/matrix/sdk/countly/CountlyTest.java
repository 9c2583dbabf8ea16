/*
 * Checks that a Countly session of 100 seconds, with one timer tick inside it, reports exactly 100
 * seconds of session_duration in total across all connections it stores.
 */
package matrix.sdk.countly;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class CountlyTest {

    @Test
    public void aSessionPastATimerTickReportsAllItsSeconds() {
        Countly countly = Countly.sharedInstance();
        countly.init(RuntimeEnvironment.getApplication());
        countly.onStart();
        // 100 s into the session the timer ticks, and the session stops at once
        countly.sessionStartTime -= 100;
        countly.onTimer();
        countly.onStop();

        int reported = 0;
        DataBaseManager store = DataBaseManager.getInstance();
        // Each stored connection is read with peek and has its session_duration summed, then is
        // deleted by its key connection[0] so the loop reaches an empty store. The total must be
        // 100, so the tick and the stop may split the seconds, for example 100 and 0, but may not
        // count any twice or drop any.
        while (!store.isEmpty()) {
            String[] connection = store.peek();
            Matcher duration = Pattern.compile("session_duration=(\\d+)").matcher(connection[1]);
            if (duration.find()) reported += Integer.parseInt(duration.group(1));
            store.delete(connection[0]);
        }
        assertEquals(100, reported);
    }
}
