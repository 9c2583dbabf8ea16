/*
 * Calls DialogCountdownTimer.onTick directly with 5999 ms left and checks that the listener
 * receives 5. The remaining milliseconds are cut down to whole seconds: 5999 / 1000 = 5.
 */
package com.ralsanex.platform.widget.dialog;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DialogCountdownTimerTest {

    @Test
    public void aTickJustUnderSixSecondsReportsFive() {
        final int[] reported = {-1};
        DialogCountdownTimer timer = new DialogCountdownTimer(6000, 1000);
        timer.setTickListener(new DialogCountdownTimer.TickListener() {
            @Override
            public void onFinish() {
            }

            @Override
            public void onTick(int timeSecond) {
                reported[0] = timeSecond;
            }
        });

        // The timer is never started, so this single direct call is the only tick.
        timer.onTick(5999);

        assertEquals(5, reported[0]);
    }
}
