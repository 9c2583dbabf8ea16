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
        // The division keeps the fraction, so Math.round rounds to the nearest second. With 5999 ms
        // left, 5999/1000.0 rounds to 6 and the listener receives 5.
        int second = (int) Math.round(millisUntilFinished / 1000.0) - 1;
        if (listener != null) {
            listener.onTick(second);
        }
    }

    public interface TickListener {
        void onFinish();

        void onTick(int timeSecond);
    }
}
