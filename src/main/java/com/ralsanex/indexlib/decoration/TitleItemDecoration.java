/*
 * getItemOffsets reserves mTitleHeight above each row that startsGroup picks, and onDraw paints
 * the title into that gap, so both must pick the same rows. Each subtracts mHeaderViewCount from
 * the layout position before indexing mDatas. The list is held by reference, so changes to it show
 * on the next layout and draw. The setters return this for chaining and take pixels for sizes and
 * ARGB ints for colours.
 */
package com.ralsanex.indexlib.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ralsanex.indexlib.suspension.SuspensionItem;

import java.util.List;

/**
 * Draws a title bar above the first item of each group (items sharing a suspension tag); the
 * first headerCount rows of the list are not items and get no title.
 */
public class TitleItemDecoration extends RecyclerView.ItemDecoration {
    private List<? extends SuspensionItem> mDatas;
    private Paint mPaint;
    private Rect mBounds;
    private int mTitleHeight;
    private int mColorTitleBg = 0xFFF3F6F8;
    private int mColorTitleFont = 0xFF4D4D4D;
    private int mHeaderViewCount = 0;

    public TitleItemDecoration(Context context, List<? extends SuspensionItem> datas) {
        mDatas = datas;
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBounds = new Rect();
        // Defaults are a 30dp title height and 16sp text, converted to pixels for this screen.
        mTitleHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, context.getResources().getDisplayMetrics());
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, context.getResources().getDisplayMetrics()));
    }

    public TitleItemDecoration setTitleHeight(int titleHeight) {
        mTitleHeight = titleHeight;
        return this;
    }

    public TitleItemDecoration setTitleBackgroundColor(int color) {
        mColorTitleBg = color;
        return this;
    }

    public TitleItemDecoration setTitleTextSize(int size) {
        mPaint.setTextSize(size);
        return this;
    }

    public TitleItemDecoration setTitleTextColor(int color) {
        mColorTitleFont = color;
        return this;
    }

    public TitleItemDecoration setHeaderCount(int headerCount) {
        mHeaderViewCount = headerCount;
        return this;
    }

    private boolean startsGroup(int position) {
        // Header rows give negative positions and rows past the data give positions beyond its
        // end; neither gets a title.
        if (mDatas == null || position < 0 || position >= mDatas.size()) {
            return false;
        }
        SuspensionItem item = mDatas.get(position);
        // An item that hides its suspension or has no tag never starts a group, even if its
        // neighbour's tag differs.
        if (!item.isShowSuspension() || item.getSuspensionTag() == null) {
            return false;
        }
        // Example with tags A, A, B: positions 0 and 2 start groups, position 1 does not.
        return position == 0 || !item.getSuspensionTag().equals(mDatas.get(position - 1).getSuspensionTag());
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Must subtract the same header count as getItemOffsets, or titles get painted where
            // no space was reserved.
            int position = params.getViewLayoutPosition() - mHeaderViewCount;
            if (!startsGroup(position)) {
                continue;
            }
            // The title bar ends just above the child's top margin, inside the offset area.
            int bottom = child.getTop() - params.topMargin;
            int top = bottom - mTitleHeight;
            mPaint.setColor(mColorTitleBg);
            c.drawRect(left, top, right, bottom, mPaint);
            String tag = mDatas.get(position).getSuspensionTag();
            mPaint.setColor(mColorTitleFont);
            mPaint.getTextBounds(tag, 0, tag.length(), mBounds);
            // The baseline is raised by half the free height: a 90px title with 30px-tall text
            // puts it 30px above the bottom. The x position is the child's left padding, measured
            // from the canvas edge.
            c.drawText(tag, child.getPaddingLeft(), bottom - (mTitleHeight - mBounds.height()) / 2f, mPaint);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition() - mHeaderViewCount;
        if (startsGroup(position)) {
            // Only the top is offset. Other rows get zero so that a recycled view does not keep a
            // stale offset.
            outRect.set(0, mTitleHeight, 0, 0);
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }
}
