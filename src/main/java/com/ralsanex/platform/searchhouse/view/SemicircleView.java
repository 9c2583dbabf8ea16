/*
 * Fills half of a disc in one colour, with the flat side on the left or right edge of the view,
 * chosen by a direction attribute. The constructor reads the colour (default white) and direction
 * (default LEFT) and builds the fill paint once. onDraw sizes an oval twice the view's width, so
 * only half of it falls inside the view.
 */
package com.ralsanex.platform.searchhouse.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.ralsanex.platform.R;

public class SemicircleView extends View {

    public enum Direction {
        LEFT(0), RIGHT(1), NONE(-1);

        private int direction;

        Direction(int direction) {
            this.direction = direction;
        }

        /**
         * Linear search over the constants; an unknown value maps to NONE.
         */
        public static Direction fromValue(int value) {
            for (Direction d : values()) {
                if (d.direction == value) return d;
            }
            return NONE;
        }
    }

    private int color;
    private Direction direction;// 方向
    private Paint paint;// 画笔
    private RectF arcRect;

    public SemicircleView(Context context) {
        this(context, null);
    }

    public SemicircleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, R.styleable.SemicircleView, defStyle, 0);
        color = ta.getColor(0, Color.WHITE);
        // An absent attribute falls back to LEFT's value, 0.
        direction = Direction.fromValue(ta.getInt(1, Direction.LEFT.direction));
        initPaint();
        ta.recycle();
    }

    public SemicircleView(Context context, AttributeSet attrs) {
        // The three-argument constructor reads attributes and creates the paint.
        this(context, attrs, 0);
    }

    /**
     * 设置画笔样式
     */
    private void initPaint() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
        arcRect = new RectF();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int width = getMeasuredWidth();
        int height = getMeasuredHeight();

        int startAngle = 0;
        int sweepAngle = 0;

        // For NONE neither case runs, so the arc has zero sweep over the still-empty rect.
        switch (direction) {
            case LEFT:
                // The oval's centre is on the left edge; starting at 270 degrees (the top, as
                // Android measures angles clockwise) and sweeping 180 draws the right half. For
                // example, width 40 and height 80 give an oval from -40 to 40, of which 0 to 40 is
                // visible.
                arcRect.set(-width, 0, width, height);
                startAngle = 270;
                sweepAngle = 180;
                break;
            case RIGHT:
                // The oval's centre is on the right edge; sweeping 180 degrees from 90 (the
                // bottom) passes through the left side and draws the left half.
                arcRect.set(0, 0, width * 2, height);
                startAngle = 90;
                sweepAngle = 180;
                break;
        }
        // useCenter closes the arc through the centre, so the filled shape is a half-disc.
        canvas.drawArc(arcRect, startAngle, sweepAngle, true, paint);
    }
}
