package com.ralsanex.platform.widget.dialog;

import android.os.CountDownTimer;

public class DialogCountdownTimer extends CountDownTimer {

    private TickListener listener;

    public DialogCountdownTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    public void setTickListener(TickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onFinish() {
        if (listener != null) {
            listener.onFinish();
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // The integer division runs before Math.round, so rounding has no effect. With 5999 ms
        // left, 5999/1000 = 5 and the listener receives 4.
        int second = (int) Math.round((double) (millisUntilFinished / 1000)) - 1;
        if (listener != null) {
            listener.onTick(second);
        }
    }

    public interface TickListener {
        void onFinish();

        void onTick(int timeSecond);
    }
}
