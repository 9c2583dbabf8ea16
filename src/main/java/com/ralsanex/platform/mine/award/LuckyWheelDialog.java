package com.ralsanex.platform.mine.award;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.ralsanex.platform.R;

/**
 * The prize page's draw wheel (mine.ui.RecivePrizeActivity): while shown, a light runs round the
 * wheel's cells, one step every interval; each full round tells the listener, which closes the
 * wheel once the draw has been answered.
 */
public class LuckyWheelDialog extends Dialog {

    public interface LuckyWheelListener {
        /** A full round of the light has ended. */
        void onRoundEnd(boolean result);

        /** The light has made this many steps since the wheel was shown. */
        void onProgress(int time);

        /** The wheel has started turning. */
        void onStart();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ViewGroup cellLayout;
    private LuckyWheelListener listener;
    private int interval = 100;
    private int steps;

    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            if (!isShowing()) {
                return;
            }
            int count = cellLayout.getChildCount();
            for (int i = 0; i < count; i++) {
                cellLayout.getChildAt(i).setSelected(i == steps % count);
            }
            steps++;
            if (listener != null) {
                listener.onProgress(steps);
                if (steps % count == 0) {
                    listener.onRoundEnd(true);
                }
            }
            if (isShowing()) {
                handler.postDelayed(this, interval);
            }
        }
    };

    public LuckyWheelDialog(Context context) {
        super(context, R.style.awardDialog);
        setContentView(R.layout.dialog_lucky_wheel);
        cellLayout = (ViewGroup) findViewById(R.id.lucky_wheel_cells);
    }

    /** Milliseconds between two steps of the light. */
    public void setInterval(int interval) {
        this.interval = interval;
    }

    /** Whether the back key or a touch outside closes the wheel. */
    public void setCancelEnabled(boolean enabled) {
        setCancelable(enabled);
        setCanceledOnTouchOutside(enabled);
    }

    public void setListener(LuckyWheelListener listener) {
        this.listener = listener;
    }

    @Override
    public void show() {
        super.show();
        steps = 0;
        handler.removeCallbacks(step);
        if (listener != null) {
            listener.onStart();
        }
        handler.postDelayed(step, interval);
    }

    @Override
    public void dismiss() {
        handler.removeCallbacks(step);
        super.dismiss();
    }
}
