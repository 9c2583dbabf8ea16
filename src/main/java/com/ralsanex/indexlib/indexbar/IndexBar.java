/*
 * Letters are drawn in equal slots down the padded height, and onTouchEvent maps the finger's y
 * onto the same slots, so drawing and touch agree as long as both read mIndexDatas. Touch down and
 * move show the pressed background and the letter in the hint view; up and cancel clear both. The
 * hint view and the layout manager are optional and set through the chained setters, and the
 * header count must match the list's header rows.
 */
package com.ralsanex.indexlib.indexbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.Arrays;
import java.util.List;

/**
 * The side letter bar of an indexed list: touching a letter shows it in the hint view; the
 * first letter takes the list to its first row after the headers.
 */
public class IndexBar extends View {
    /**
     * The 26 letters followed by #, 27 entries in all.
     */
    private static final List<String> INDEX_STRING = Arrays.asList("A", "B", "C", "D", "E", "F", "G", "H", "I",
            "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#");

    private List<String> mIndexDatas = INDEX_STRING;
    private boolean isNeedRealIndex;
    private TextView mHintTextView;
    private LinearLayoutManager mLayoutManager;
    private int mHeaderViewCount = 0;
    private Paint mPaint;
    /**
     * Translucent black background shown while the bar is being touched.
     */
    private int mPressedBackground = 0x33000000;

    public IndexBar(Context context) {
        this(context, null);
    }

    public IndexBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndexBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        mPaint.setColor(0xFF7A8FAC);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public IndexBar setHintTextView(TextView hintTextView) {
        mHintTextView = hintTextView;
        return this;
    }

    public IndexBar setNeedRealIndex(boolean needRealIndex) {
        isNeedRealIndex = needRealIndex;
        return this;
    }

    public IndexBar setLayoutManager(LinearLayoutManager layoutManager) {
        mLayoutManager = layoutManager;
        return this;
    }

    public IndexBar setHeaderCount(int headerCount) {
        mHeaderViewCount = headerCount;
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mIndexDatas.isEmpty()) {
            return;
        }
        // Example: 540px of content and 27 entries give 20px slots.
        float gap = (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) mIndexDatas.size();
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        for (int i = 0; i < mIndexDatas.size(); i++) {
            // Subtracting half of ascent plus descent centres each letter's glyphs on the middle
            // of its slot instead of resting the baseline there.
            float baseline = getPaddingTop() + gap * i + gap / 2 - (fm.ascent + fm.descent) / 2;
            canvas.drawText(mIndexDatas.get(i), getWidth() / 2f, baseline, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                setBackgroundColor(mPressedBackground);
                int height = getHeight() - getPaddingTop() - getPaddingBottom();
                // Still consumes the event, so later moves keep arriving once the bar has a size.
                if (height <= 0 || mIndexDatas.isEmpty()) {
                    return true;
                }
                // Example: y 100 with no top padding, 540px of height and 27 entries gives
                // 100/540*27 = 5, the letter F. Clamping keeps touches above or below the bar on A
                // or #.
                int index = (int) ((event.getY() - getPaddingTop()) / height * mIndexDatas.size());
                index = Math.max(0, Math.min(mIndexDatas.size() - 1, index));
                String text = mIndexDatas.get(index);
                if (mHintTextView != null) {
                    mHintTextView.setVisibility(View.VISIBLE);
                    mHintTextView.setText(text);
                }
                // Only the first letter scrolls; it puts the first row after the headers at the
                // top of the list.
                if (mLayoutManager != null && index == 0) {
                    mLayoutManager.scrollToPositionWithOffset(mHeaderViewCount, 0);
                }
                // Returning true keeps this view receiving the rest of the gesture.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            default:
                // A fully transparent colour removes the pressed background.
                setBackgroundColor(0x00000000);
                if (mHintTextView != null) {
                    mHintTextView.setVisibility(View.GONE);
                }
                return true;
        }
    }
}
