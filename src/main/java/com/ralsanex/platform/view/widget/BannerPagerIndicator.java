package com.ralsanex.platform.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * 轮播图指示器：每页一个圆点，当前页的圆点加长高亮
 */
public class BannerPagerIndicator extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float dotSize;
    private final float dotGap;
    private final float selectedWidth;
    private int listSize;
    private int currentIndex;

    public BannerPagerIndicator(Context context) {
        this(context, null);
    }

    public BannerPagerIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerPagerIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        dotSize = 4 * density;
        dotGap = 4 * density;
        selectedWidth = 10 * density;
    }

    public void setListSize(int size) {
        listSize = Math.max(size, 0);
        if (currentIndex >= listSize) {
            currentIndex = 0;
        }
        requestLayout();
        invalidate();
    }

    /**
     * position 可以是无限轮播的虚拟位置，按页数取余
     */
    public void setCurrentPosition(int position) {
        if (listSize <= 0) {
            return;
        }
        setCurrentIndex(position % listSize);
    }

    public void setCurrentIndex(int index) {
        if (index < 0 || index >= listSize) {
            return;
        }
        currentIndex = index;
        invalidate();
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public void setUpWithViewpager(ViewPager viewPager) {
        if (viewPager == null) {
            return;
        }
        setCurrentPosition(viewPager.getCurrentItem());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setCurrentPosition(position);
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = listSize <= 0 ? 0
                : (int) (selectedWidth + (listSize - 1) * (dotSize + dotGap) + getPaddingLeft() + getPaddingRight());
        int height = (int) (dotSize + getPaddingTop() + getPaddingBottom());
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (listSize <= 0) {
            return;
        }
        float total = selectedWidth + (listSize - 1) * (dotSize + dotGap);
        float left = (getWidth() - total) / 2f;
        float top = (getHeight() - dotSize) / 2f;
        for (int i = 0; i < listSize; i++) {
            float width = i == currentIndex ? selectedWidth : dotSize;
            paint.setColor(i == currentIndex ? Color.parseColor("#FFFFFF") : Color.parseColor("#80FFFFFF"));
            canvas.drawRoundRect(left, top, left + width, top + dotSize, dotSize / 2f, dotSize / 2f, paint);
            left += width + dotGap;
        }
    }
}
