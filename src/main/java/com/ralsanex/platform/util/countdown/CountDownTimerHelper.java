/*
 * Wraps a single Android CountDownTimer, built anew on each start from the duration, interval and
 * listener stored at that moment. A setter takes effect at the next start, not on a running count.
 */
package com.ralsanex.platform.util.countdown;

import android.os.CountDownTimer;

/**
 * Counts down from millisInFuture, calling the listener every countdownInterval with the time
 * left and once more when it reaches zero. start() restarts from the full time.
 */
public class CountDownTimerHelper {

    public interface CountDownTickListener {
        void onTick(long timeDistance);

        void onFinish();
    }

    private long millisInFuture;
    /**
     * Ticks every second unless setCountdownInterval is called before start.
     */
    private long countdownInterval = 1000L;
    private CountDownTickListener countDownListener;
    private CountDownTimer timer;

    public void setMillisInFuture(long millisInFuture) {
        this.millisInFuture = millisInFuture;
    }

    public void setCountdownInterval(long countdownInterval) {
        this.countdownInterval = countdownInterval;
    }

    public void setCountDownListener(CountDownTickListener countDownListener) {
        this.countDownListener = countDownListener;
    }

    public void start() {
        // Cancels any running count first, so two timers never call the same listener.
        cancel();
        timer = new CountDownTimer(millisInFuture, countdownInterval) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The field is read at each tick, so a listener set or cleared after start is
                // honoured.
                if (countDownListener != null) {
                    countDownListener.onTick(millisUntilFinished);
                }
            }

            @Override
            public void onFinish() {
                if (countDownListener != null) {
                    countDownListener.onFinish();
                }
            }
        };
        timer.start();
    }

    public void cancel() {
        if (timer != null) {
            timer.cancel();
            // Dropping the reference makes a second cancel a no-op.
            timer = null;
        }
    }
}
