/*
 * Draws a solid line after every item of a linear RecyclerView. getItemOffsets reserves a gap of
 * dividerHeight pixels below each item, or to its right when horizontal, and onDraw fills that gap
 * with the paint, starting from each child's edge plus its margin. The orientation is checked once
 * in the constructor, and the color and margin can be changed later through the chained setters.
 */
package cn.com.dradafen.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A thin divider between the rows (VERTICAL) or columns (HORIZONTAL) of a list; the default is
 * one pixel of light grey. A margin indents the line at both ends.
 */
public class RecycleViewDivider extends RecyclerView.ItemDecoration {

    private final Context context;
    private final int orientation;
    /**
     * Thickness of the line in pixels, used as a height when vertical and as a width when
     * horizontal.
     */
    private final int dividerHeight;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Inset applied at both ends of every line; with a parent 1080 pixels wide, no padding and a
     * margin of 16, a vertical-mode line runs from 16 to 1064.
     */
    private int margin;

    public RecycleViewDivider(Context context, int orientation) {
        this(context, orientation, 1);
    }

    public RecycleViewDivider(Context context, int orientation, int dividerHeight) {
        this(context, orientation, dividerHeight, 0xFFEEEEEE);
    }

    public RecycleViewDivider(Context context, int orientation, int dividerHeight, int dividerColor) {
        if (orientation != LinearLayoutManager.VERTICAL && orientation != LinearLayoutManager.HORIZONTAL) {
            throw new IllegalArgumentException("orientation must be VERTICAL or HORIZONTAL");
        }
        this.context = context;
        this.orientation = orientation;
        this.dividerHeight = dividerHeight;
        paint.setColor(dividerColor);
        paint.setStyle(Paint.Style.FILL);
    }

    public RecycleViewDivider setMargin(int margin) {
        this.margin = margin;
        return this;
    }

    /**
     * @param colorRes the line's colour resource
     */
    public RecycleViewDivider setPaintColor(int colorRes) {
        // Takes a color resource id and resolves it through the context, replacing the color given
        // to the constructor.
        paint.setColor(ContextCompat.getColor(context, colorRes));
        return this;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (orientation == LinearLayoutManager.VERTICAL) {
            // The gap is added after every item, the last one included.
            outRect.set(0, 0, 0, dividerHeight);
        } else {
            outRect.set(0, 0, dividerHeight, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int count = parent.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (orientation == LinearLayoutManager.VERTICAL) {
                int left = parent.getPaddingLeft() + margin;
                int right = parent.getWidth() - parent.getPaddingRight() - margin;
                // The line starts just below the child's bottom margin, which is where the gap
                // reserved by getItemOffsets begins.
                int top = child.getBottom() + params.bottomMargin;
                c.drawRect(left, top, right, top + dividerHeight, paint);
            } else {
                int top = parent.getPaddingTop() + margin;
                int bottom = parent.getHeight() - parent.getPaddingBottom() - margin;
                int left = child.getRight() + params.rightMargin;
                c.drawRect(left, top, left + dividerHeight, bottom, paint);
            }
        }
    }
}
