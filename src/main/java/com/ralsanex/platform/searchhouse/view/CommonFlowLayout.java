/*
 * Lays out children left to right in rows and starts a new row when the next child plus its
 * horizontal margins would pass the available width. onMeasure and onLayout apply the same wrap
 * rule: the first sizes the view from its rows, and the second places each child at its row's top
 * plus its own margins. An optional maxLines attribute caps the row count, and children past the
 * cap are neither measured nor placed. Children marked GONE are skipped in both passes.
 */
package com.ralsanex.platform.searchhouse.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.ralsanex.platform.R;

public class CommonFlowLayout extends ViewGroup {
    private static final String TAG = CommonFlowLayout.class.getSimpleName();
    /**
     * Row limit read from the first attribute of the styleable; -1, or any value of zero or less,
     * means unlimited because both checks require maxLines > 0.
     */
    private int maxLines;

    public CommonFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context
                .obtainStyledAttributes(attrs, R.styleable.CommonFlowLayout);
        // 最大行数属性，默认-1为不限制
        maxLines = typedArray.getInt(0, -1);
        typedArray.recycle();
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        // Margin params are returned here and in the other generate methods because onMeasure and
        // onLayout cast each child's params to MarginLayoutParams.
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

        int width = getWidth(); //得到控件宽度
        int childCount = getChildCount(); //得到子控件数量
        int childTop = 0; //此变量为child的top坐标
        int lineNum = 1; //当前行数
        int lineHeight = 0; //每行的高度
        int childLeft = 0;
        for (int i = 0; i < childCount; i++) {
            View childView = getChildAt(i);
            if (childView.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams params = (MarginLayoutParams) childView.getLayoutParams();
            int childWidth = childView.getMeasuredWidth(); //得到宽度
            int childHeight = childView.getMeasuredHeight(); //得到高度

            //如果控件宽度超出控件宽度换行
            if (childLeft + childWidth + params.leftMargin + params.rightMargin <= width) {
                lineHeight = Math.max(lineHeight, childHeight + params.topMargin + params.bottomMargin);
            } else { //否则换行
                lineNum++;
                if (maxLines > 0 && lineNum > maxLines) {
                    break;
                }
                // The finished row's height, which is its tallest child plus vertical margins,
                // moves the next row down.
                childTop += lineHeight;
                childLeft = 0;
                lineHeight = childHeight + params.topMargin + params.bottomMargin;


            }

            childView.layout(childLeft + params.leftMargin, childTop + params.topMargin, childLeft + params.leftMargin + childWidth, childTop + params.topMargin + childHeight);
            // Both margins are counted, so the next child starts after this one's right margin.
            childLeft += childWidth + params.rightMargin + params.leftMargin;

        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        int width = 0;//自己测量的控件的宽度
        int height = 0;//自己测量的控件的高度
        int childWidth = 0;
        int childHeight = 0;
        int lineWidth = 0;
        int lineHeight = 0;
        int childCount = getChildCount(); //得到子控件数量

        int lineNum = 1; //当前行数
        for (int i = 0; i < childCount; i++) {
            View childAt = getChildAt(i);

            if (childAt.getVisibility() == GONE) {
                continue;
            }
            // Each visible child is measured against this view's specs with its margins taken into
            // account, and the margins are then added to its size.
            measureChild(childAt, widthMeasureSpec, heightMeasureSpec);
            MarginLayoutParams params = (MarginLayoutParams) childAt.getLayoutParams();
            childWidth = childAt.getMeasuredWidth() + params.leftMargin + params.rightMargin;
            childHeight = childAt.getMeasuredHeight() + params.topMargin + params.bottomMargin;

            lineWidth += childWidth;
            // Uses the same wrap test as onLayout: the child that pushes the row past widthSize
            // opens a new row with its own width and height, and once any row wraps the reported
            // width becomes widthSize.
            if (lineWidth > widthSize) {
                lineNum++;
                if (maxLines > 0 && lineNum > maxLines) {
                    break;
                }
                height += lineHeight;
                width = widthSize;
                lineWidth = childWidth;
                lineHeight = childHeight;
            } else {
                lineHeight = Math.max(lineHeight, childHeight);
                width = Math.max(width, lineWidth);
                // Earlier rows are summed on each wrap; the current row's height is added after the
                // loop.
            }

        }
        height += lineHeight;
        // Under EXACTLY the parent's size is used; under AT_MOST or UNSPECIFIED the widest row and
        // the summed row heights are reported.
        int measuredWidth = widthMode == MeasureSpec.EXACTLY ? widthSize : width;
        int measuredHeight = heightMode == MeasureSpec.EXACTLY ? heightSize : height;
        setMeasuredDimension(measuredWidth, measuredHeight);

    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

}
