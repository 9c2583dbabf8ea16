package com.ralsanex.platform.mine.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.Locale;

/**
 * The status button of a timed task row on the prize page (mine.ui.RecivePrizeActivity): counts
 * down the time set (mm:ss, once a second); at the end it stops, says the reward can be claimed
 * and takes clicks again (the page disables it while it counts).
 */
public class TimerTextView extends AppCompatTextView {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private long remaining;
    private boolean counting;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            remaining -= 1000;
            if (remaining <= 0) {
                counting = false;
                remaining = 0;
                setText("领取");
                setEnabled(true);
                return;
            }
            showRemaining();
            handler.postDelayed(this, 1000);
        }
    };

    public TimerTextView(Context context) {
        super(context);
    }

    public TimerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The time left, in milliseconds. */
    public void setTimes(long millis) {
        remaining = millis;
        showRemaining();
    }

    public boolean isCounting() {
        return counting;
    }

    public void startCounting() {
        handler.removeCallbacks(tick);
        counting = true;
        handler.postDelayed(tick, 1000);
    }

    private void showRemaining() {
        long seconds = remaining / 1000;
        setText(String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60));
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(tick);
        counting = false;
        super.onDetachedFromWindow();
    }
}
