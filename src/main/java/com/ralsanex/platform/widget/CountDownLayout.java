/*
 * Shows a countdown as four two-digit text fields for days, hours, minutes and seconds inside an
 * inflated layout. A CountDownTimerHelper created in initView drives it. On each tick the
 * remaining milliseconds go to the four format methods, which split the value into its units, and
 * the tick or finish is then forwarded to an optional outside listener. Callers pass the span
 * through setMillisInFuture and call start, and stop cancels the helper.
 */
package com.ralsanex.platform.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ralsanex.platform.util.countdown.CountDownTimerHelper;
import com.ralsanex.platform.lib.util.ViewUtil;

public class CountDownLayout extends FrameLayout {

    private TextView dayText, hourText, minuteText, secondText;
    private Context context;
    /**
     * One helper per layout, created in initView by every constructor before any setter can reach
     * it.
     */
    private CountDownTimerHelper timer;
    private CountDownTimerHelper.CountDownTickListener countDownListener;

    public CountDownLayout(Context context) {
        super(context);
        this.initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        // Inflating with a null parent drops the inflated root's size attributes, so addView
        // supplies default params for it.
        this.addView(LayoutInflater.from(context).inflate(2131493665, null));
        dayText = (TextView) ViewUtil.findView(this, 2131298400);
        hourText = (TextView) ViewUtil.findView(this, 2131298401);
        minuteText = (TextView) ViewUtil.findView(this, 2131298405);
        secondText = (TextView) ViewUtil.findView(this, 2131298406);
        timer = new CountDownTimerHelper();
        // One-second ticks unless setCountdownInterval replaces the interval later.
        timer.setCountdownInterval(1000L);
        timer.setCountDownListener(new CountDownTimerHelper.CountDownTickListener() {
            @Override
            public void onTick(long timeDistance) {
                dayText.setText(formatDays(timeDistance));
                hourText.setText(formatHours(timeDistance));
                minuteText.setText(formatMinutes(timeDistance));
                secondText.setText(formatSeconds(timeDistance));
                // The outer listener is read on every tick, so it may be set or replaced after
                // start.
                if (countDownListener != null) {
                    countDownListener.onTick(timeDistance);
                }
            }

            @Override
            public void onFinish() {
                if (countDownListener != null) {
                    countDownListener.onFinish();
                }
            }
        });
    }

    public void start() {
        timer.start();
    }

    public String formatDays(long millis) {
        // Whole days with no upper bound, so 100 days or more print three digits; values under 10
        // get a leading zero, e.g. 3 gives 03.
        long days = millis / (long) (1000 * 60 * 60 * 24);
        StringBuilder builder = new StringBuilder();
        if (days < 10) {
            builder.append("0").append(days);
        } else {
            builder.append(days);
        }
        return builder.toString();
    }

    public String formatHours(long millis) {
        // Removes whole days and divides the rest by an hour: 90,061,000 ms is 1 day plus
        // 3,661,000 ms, which gives 1 hour, printed 01.
        long hours = (millis - millis / (long) (1000 * 60 * 60 * 24) * (long) (1000 * 60 * 60 * 24))
                / (long) (1000 * 60 * 60);
        StringBuilder builder = new StringBuilder();
        if (hours < 10) {
            builder.append("0").append(hours);
        } else {
            builder.append(hours);
        }
        return builder.toString();
    }

    public String formatMinutes(long millis) {
        // Same example: the 3,661,000 ms left after whole days, less one whole hour, is 61,000 ms,
        // which gives 1 minute, printed 01.
        long dayRest = millis - millis / (long) (1000 * 60 * 60 * 24) * (long) (1000 * 60 * 60 * 24);
        long minutes = (dayRest - dayRest / (long) (1000 * 60 * 60) * (long) (1000 * 60 * 60))
                / (long) (1000 * 60);
        StringBuilder builder = new StringBuilder();
        if (minutes < 10) {
            builder.append("0").append(minutes);
        } else {
            builder.append(minutes);
        }
        return builder.toString();
    }

    public String formatSeconds(long millis) {
        long dayRest = millis - millis / (long) (1000 * 60 * 60 * 24) * (long) (1000 * 60 * 60 * 24);
        long hourRest = dayRest - dayRest / (long) (1000 * 60 * 60) * (long) (1000 * 60 * 60);
        // Same example continued: 61,000 ms less one whole minute leaves 1,000 ms, which gives 1
        // second, printed 01; leftover milliseconds are dropped.
        long seconds = (hourRest - hourRest / (long) (1000 * 60) * (long) (1000 * 60))
                / (long) (1000);
        StringBuilder builder = new StringBuilder();
        if (seconds < 10) {
            builder.append("0").append(seconds);
        } else {
            builder.append(seconds);
        }
        return builder.toString();
    }

    public void stop() {
        // Only cancels the helper; the text fields keep the last values a tick wrote.
        timer.cancel();
    }

    public void setCountDownListener(CountDownTimerHelper.CountDownTickListener pCountDownListener) {
        countDownListener = pCountDownListener;
    }

    public void setCountdownInterval(long interval) {
        timer.setCountdownInterval(interval);
    }

    public void setMillisInFuture(long millisInFuture) {
        timer.setMillisInFuture(millisInFuture);
    }

    public CountDownLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CountDownLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

}
