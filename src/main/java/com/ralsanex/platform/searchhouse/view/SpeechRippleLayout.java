/*
 * A RelativeLayout that adds one centred RingView child when constructed; the ring view paints a
 * voice-input ripple around its centre. RingView reads the outer ringSize and soundLevel fields at
 * draw time. It draws three faint white concentric rings, and the band between the inner and outer
 * ring widens by a step chosen from the sound level.
 */
package com.ralsanex.platform.searchhouse.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

/**
 * 语音输入时的水纹效果
 */

public class SpeechRippleLayout extends RelativeLayout {

    /**
     * Diameter of the inner ring; half of it becomes the radius, and a value of 0 or less draws no
     * rings.
     */
    private int ringSize;// 水纹圆环大小
    /**
     * Grouped into width steps in RingView.onDraw.
     */
    private int soundLevel;// 音量大小
    RingView ringView;
    private LayoutParams layoutParams;

    public SpeechRippleLayout(Context context) {
        super(context);
        init(context, null);
    }

    public SpeechRippleLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    public SpeechRippleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * 画水纹
     */
    class RingView extends View {

        private final Paint paint;
        private final Context context;

        public RingView(Context context) {
            this(context, null);
        }

        public RingView(Context context, AttributeSet attrs) {
            super(context, attrs);
            this.context = context;
            paint = new Paint();
            paint.setAntiAlias(true);
            paint.setStyle(Paint.Style.STROKE);
        }

        /**
         * Rounds to the nearest pixel; for example, density 3 turns 8 dp into 24.5, which
         * truncates to 24.
         */
        public int dpToPx(Context context, float dpi) {
            float scale = context.getResources().getDisplayMetrics().density;
            return (int) (dpi * scale + 0.5f);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            int left = getWidth() / 2;
            int top = getHeight() / 2;
            int ringWith = ringSize / 2;
            dpToPx(context, 2);
            int ringWithLevel = 0;
            // Levels 1 to 4 give 8 dp, 5 to 9 give 10 dp, 10 to 14 give 15 dp and anything above
            // 15 gives 20 dp; 0, negative values and exactly 15 leave the band width at 0.
            if (soundLevel > 0 && soundLevel < 5) {
                ringWithLevel = dpToPx(context, 8);
            } else if (5 <= soundLevel && soundLevel < 10) {
                ringWithLevel = dpToPx(context, 10);
            } else if (10 <= soundLevel && soundLevel < 15) {
                ringWithLevel = dpToPx(context, 15);
            } else if (15 < soundLevel) {
                ringWithLevel = dpToPx(context, 20);
            }
            if (ringWith > 0) {
                // setAlpha after setARGB brings the opacity down to 20 of 255, so each ring is a
                // faint white.
                paint.setARGB(255, 255, 255, 255);
                paint.setStrokeWidth(2);
                paint.setAlpha(20);
                canvas.drawCircle(left, top, ringWith, paint);
                paint.setARGB(255, 255, 255, 255);
                paint.setStrokeWidth(ringWithLevel);
                paint.setAlpha(20);
                // The band stroke is centred at inner radius plus half its width plus 1; for
                // example, radius 50 and band 24 centre it at 63, covering 51 to 75, while the
                // outer ring sits at 74.
                canvas.drawCircle(left, top, ringWith + ringWithLevel / 2 + 1, paint);
                paint.setARGB(255, 255, 255, 255);
                paint.setStrokeWidth(2);
                paint.setAlpha(20);
                canvas.drawCircle(left, top, ringWith + ringWithLevel, paint);
            }
            super.onDraw(canvas);
        }
    }

    private void addRingView() {
        // A plain View measured with wrap_content takes the available size, so the ring view fills
        // this layout and shares its centre.
        layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        ringView = new RingView(getContext());
        addView(ringView, layoutParams);
    }

    private void init(Context context, AttributeSet attrs) {
        addRingView();
        if (isInEditMode()) {
        }
    }

}
