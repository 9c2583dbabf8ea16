/*
 * Fills a half-ellipse with one colour, its flat edge against the left or right side of the view
 * as the direction attribute selects. The constructors read color (white by default) and direction
 * (left by default) and prepare the paint and a reusable rect. onDraw resizes that rect from the
 * measured size on each pass and draws a 180-degree arc closed through its centre.
 */
package com.ralsanex.platform.mine.view;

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
    private RectF rect;

    private Paint paint;

    private int color;

    private Direction direction;

    /**
     * Every constructor initialises paint, rect and direction from the attributes or their defaults.
     */
    public SemicircleView(Context context) {
        this(context, null);
    }

    public SemicircleView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray arr=context.getTheme().obtainStyledAttributes(attrs, R.styleable.SemicircleView,0,0);
        color=arr.getColor(R.styleable.SemicircleView_color, Color.WHITE);

        int tempDir = arr.getInt(R.styleable.SemicircleView_direction, Direction.LEFT.direction);
        direction=Direction.fromDirection(tempDir);

        initPaint();

        arr.recycle();
    }

    public SemicircleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TypedArray arr=context.getTheme().obtainStyledAttributes(attrs, R.styleable.SemicircleView,defStyle,0);
        color=arr.getColor(R.styleable.SemicircleView_color, Color.WHITE);
        direction=Direction.fromDirection(arr.getInt(R.styleable.SemicircleView_direction, Direction.LEFT.direction));
        initPaint();
        arr.recycle();
    }

    private void initPaint() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
        rect = new RectF();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int width=getMeasuredWidth();
        int height=getMeasuredHeight();
        // The oval is twice the view's width and centred on one side edge, so half of it exactly
        // fills the view.
        int diameter=width;

        int startAngle=0;
        int sweepAngle=0;
        switch (direction){
            case LEFT:{
                rect.top=0;
                // With the centre at x = 0, sweeping 180 degrees clockwise from 270 (top) covers
                // the right half. For example, width 20 and height 40 give a rect from -20 to 20
                // and a shape over x 0..20 with its flat side on the left.
                rect.left=-diameter;
                rect.right=diameter;
                rect.bottom=height;

                startAngle = 270;
                sweepAngle = 180;
            }break;
            case RIGHT:{
                rect.top=0;
                rect.left=0;
                rect.right=diameter*2;
                rect.bottom=height;

                // With the centre at x = width, sweeping 180 degrees from 90 (bottom) covers the
                // left half, so the flat side is on the right.
                startAngle = 90;
                sweepAngle = 180;
            }break;
            // NONE leaves both angles at 0, so the arc sweeps nothing.
            case NONE:{}break;

        }

        canvas.drawArc(rect, startAngle, sweepAngle, true, paint);
    }

    public enum Direction {
        LEFT(0), RIGHT(1), NONE(-1);

        private int direction;

        Direction(int direction) {
            this.direction = direction;
        }

        /**
         * A value matching no constant, as well as -1, resolves to NONE.
         */
        public static Direction fromDirection(int direction) {
            for (Direction dir : values())
                if (dir.direction == direction)
                    return dir;
            return NONE;
        }
    }
}
