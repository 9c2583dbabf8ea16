/*
 * RadioGroup that lays its children out left to right and wraps to a new row when the next child
 * would pass the right padding edge. onMeasure measures all children and sizes itself from the
 * summed row heights and the widest row. onLayout repeats the same wrapping test to place each
 * child. Both methods cast child params to MarginLayoutParams and count margins as part of each
 * child's size.
 */
package com.ralsanex.platform.mine.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioGroup;

/**
 * 自动换行的RadioGroup
 */
public class MyRadioGroup extends RadioGroup {

    public MyRadioGroup(Context context) {
        super(context);
    }

    public MyRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        int lineHeight = 0;
        int lineWidth = 0;
        int left = getPaddingLeft();
        int top = getPaddingTop();

        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            MarginLayoutParams lp = (MarginLayoutParams) child
                    .getLayoutParams();
            // Wrap test: the child's right edge, including its margins and the right padding, is
            // compared with the view's width r minus l.
            lineWidth = lp.leftMargin + left + child.getMeasuredWidth() + lp.rightMargin + getPaddingRight();
            // 如果当前宽度大于父容器的有效宽度,则需要换行
            if (lineWidth > r - l) {
                // A new row starts at the left padding, below the previous row's tallest child,
                // and this child's height starts the new row's height; if the very first child is
                // too wide, lineHeight is still 0, so it stays at the top.
                left = getPaddingLeft();
                top += lineHeight;
                lineHeight = getChildAt(i).getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            } else {
                lineHeight = Math.max(lineHeight, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
            }
            // 重新设置子view的布局位置
            int squareLeft = left + lp.leftMargin;
            int squareTop = top + lp.topMargin;
            int squareRight = squareLeft + child.getMeasuredWidth();
            int squareBottom = squareTop + child.getMeasuredHeight();
            child.layout(squareLeft, squareTop, squareRight, squareBottom);
            // Advances past the child's full margin box, so the next child starts after this
            // child's right margin.
            left += lp.leftMargin + child.getMeasuredWidth() + lp.rightMargin;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int viewHeight = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int width = 0;
        int height = 0;

        // 记录每一行的宽度，width不断取最大宽度
        int lineWidth = 0;
        // 每一行的高度，累加至height
        int lineHeight = 0;

        int childCount = getChildCount();
        // Children are measured first so their measured sizes are valid inside the loop.
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            // 子组件的布局参数
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            // 子组件的实际宽度
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;

            // Example: width 300 with 10 px padding each side and three 100 px children without
            // margins. The first two fit (200 + 20 <= 300), but the third makes 320, so it wraps,
            // and the widest row stays 200.
            if ((lineWidth + childWidth + getPaddingLeft() + getPaddingRight()) > viewWidth) {
                // 取最大的
                width = Math.max(lineWidth, width);
                lineWidth = childWidth;
                // 重新开启新行，高度累加
                height += lineHeight;
                lineHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            } else {
                // 否则累计值lineWidth,lineHeight取最大高度
                lineWidth += childWidth;
                lineHeight = Math.max(lineHeight, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
            }
            // 如果是最后一个，则将当前记录的最大宽度和当前lineWidth做比较
            if (i == childCount - 1) {
                // The last row is never closed by a wrap, so its width and height are added here;
                // with no children both stay 0.
                width = Math.max(width, lineWidth);
                height += lineHeight;
            }
        }
        // Under EXACTLY the given size wins; otherwise padding is added, giving 220 wide in the
        // example above.
        setMeasuredDimension(widthMode == MeasureSpec.EXACTLY ? viewWidth : width + getPaddingLeft() + getPaddingRight(),
                heightMode == MeasureSpec.EXACTLY ? viewHeight : height + getPaddingTop() + getPaddingBottom());
    }

}
