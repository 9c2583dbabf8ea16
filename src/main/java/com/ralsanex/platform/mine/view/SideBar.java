/*
 * A vertical letter index that draws a column of letters on a rounded grey background, highlights
 * the current one, and reports a new letter to the listener when a touch moves onto it.
 * setLetterArray supplies the letters and selects the first, and onMeasure sizes the height from
 * the letter count. onDraw centres the rows vertically and stores that offset in offsetY, which
 * dispatchTouchEvent uses to map a touch's y to a row. Touch mapping therefore relies on onDraw
 * having run for the current size.
 */
package com.ralsanex.platform.mine.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import cn.com.dradafen.R;

import com.platform.lib.util.StringUtils2;

public class SideBar extends View {
    private OnTouchingLetterChangedListener listener;
    private String[] letters = null;
    private String currentLetter = null;
    private Paint paint;
    private RectF rect;
    /**
     * Top of the first row, recomputed in every onDraw; it starts at 0.
     */
    private int offsetY;
    private int itemHeight;

    public SideBar(Context context) {
        super(context);
        initView();
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public SideBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    public void setLetterArray(String[] letterArray){
        this.letters = letterArray;
        if(StringUtils2.isArrayNotEmpty(letters)) {
            // The first letter becomes current. A null or empty array leaves the previous current
            // letter in place.
            this.currentLetter = letters[0];
        }
        invalidate();
    }

    public void setOnTouchingLetterChangedListener(
            OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    public void setCurrentLetterValue(String value) {
        // Compared without regard to case; it redraws only on a change and never calls the
        // listener.
        if(!currentLetter.equalsIgnoreCase(value)){
            currentLetter = value;
            invalidate();
        }
    }

    private void initView() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setTextSize(getResources().getDimension(R.dimen.common_font_small));

        itemHeight = getResources().getDimensionPixelSize(R.dimen.side_bar_height);

        rect = new RectF();
        // Top and left stay at 0; onDraw sets right and bottom from the current size.
        rect.top = 0;
        rect.left = 0;
    }


    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String letter);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if(StringUtils2.isStringArrayEmpty(letters)){
            return super.dispatchTouchEvent(event);
        }
        float y = event.getY();
        // For example, height 300, itemHeight 20 and 10 letters give offsetY 50, so y = 95 maps to
        // (95 - 50) / 20 = 2.
        int index = (int) ((y - offsetY) / itemHeight);
        final int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                handleTouch(event, index);
                // The down event is consumed even when the letter is unchanged, so the following
                // move events reach this view.
                return true;
            case MotionEvent.ACTION_MOVE:
                // 仅在字母变化时消费移动事件
                return handleTouch(event, index);
            default:
                // Up, cancel and every other action are left unconsumed.
                return false;
        }
    }

    private boolean handleTouch(MotionEvent event, int index) {
        if(index < 0 || index >= letters.length){
            return false;
        }
        // Touching the letter that is already current neither redraws nor notifies the listener.
        if(currentLetter.equalsIgnoreCase(letters[index])){
            return false;
        }
        currentLetter = letters[index];
        invalidate();
        if (listener != null) {
            listener.onTouchingLetterChanged(currentLetter);
        }
        return true;
    }

    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(StringUtils2.isStringArrayEmpty(letters)){
            return;
        }
        int height = getMeasuredHeight();
        int width = getMeasuredWidth() - getPaddingRight();
        rect.right = width;
        rect.bottom = height;

        int radius = getResources().getDimensionPixelSize(R.dimen.side_bar_radius);

        paint.setColor(Color.parseColor("#F0F0F0"));
        canvas.drawRoundRect(rect, radius, radius, paint);

        // Splits the unused height equally above and below the rows, so the letters sit centred in
        // the view.
        offsetY = (height - itemHeight * letters.length ) / 2;

        for (int i = 0; i < letters.length; i++) {
            paint.setColor(Color.parseColor("#BCC2C9"));

            if(letters[i].equalsIgnoreCase(currentLetter)){
                paint.setColor(Color.parseColor("#FD3C06"));
            }

            float xPos = width / 2 - paint.measureText(letters[i]) / 2;
            // The text baseline sits at the bottom of row i, so each letter is drawn inside its
            // own row.
            float yPos = offsetY + (itemHeight) * (i + 1);
            canvas.drawText(letters[i], xPos, yPos, paint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if(StringUtils2.isArrayEmpty(letters)){
            return;
        }
        // The height is one itemHeight per letter plus the medium margin above and below.
        setMeasuredDimension(widthMeasureSpec, itemHeight * letters.length + getResources().getDimensionPixelSize(R.dimen.common_margin_medium) * 2);
    }
}
