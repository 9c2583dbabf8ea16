/*
 * Keeps the rows, the selected index and a fractional scrollOffset, which together place every
 * row: row i is drawn (i − selectedIndex) rows from the centre, shifted by scrollOffset. A drag
 * moves scrollOffset, and each time the offset passes half a row it moves selectedIndex and pulls
 * the offset back by one row. Release or cancel puts the offset back to zero. OnSelectedListener
 * fires when setSelectedIndex changes the row and when a drag ends on a different row. setItems
 * resets the selection without notifying.
 */
package com.ralsanex.platform.ranklist.view.wheelview.base;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * A vertical wheel of text rows. The row in the middle band is the selected one; dragging moves
 * the rows and releasing snaps to the nearest row. Tapping the selected row reports it through
 * OnClickSelectedListener; tapping another row selects it.
 */
public class WheelView extends View {

    public interface OnClickSelectedListener {
        void onClickSelected(Context context, int index);
    }

    public interface OnSelectedListener {
        void onSelected(Context context, int selectedIndex);
    }

    /**
     * Default number of rows the measured height holds; setShowCount overrides it.
     */
    private static final int VISIBLE_ROWS = 5;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private WheelItem[] items = new WheelItem[0];
    private int selectedIndex;
    /**
     * Pixel shift of all rows from their resting place during a drag; zero once a gesture ends.
     */
    private float scrollOffset;
    private float downY;
    private float lastY;
    private boolean dragging;
    private int itemVerticalSpace;
    private int totalOffsetX;
    private OnClickSelectedListener onClickSelectedListener;
    private OnSelectedListener onSelectedListener;
    private int showCount = VISIBLE_ROWS;
    /**
     * The selection at ACTION_DOWN, used to tell whether the gesture ended on a different row.
     */
    private int downIndex;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.BLACK);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16,
                getResources().getDisplayMetrics()));
        linePaint.setColor(Color.LTGRAY);
        itemVerticalSpace = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                getResources().getDisplayMetrics());
    }

    public void setItems(WheelItem[] items) {
        // A null array becomes an empty one, so other methods read items.length without a null
        // check.
        this.items = items == null ? new WheelItem[0] : items;
        selectedIndex = 0;
        scrollOffset = 0;
        invalidate();
        requestLayout();
    }

    public WheelItem[] getItems() {
        return items;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int index) {
        if (items.length == 0) {
            return;
        }
        int oldIndex = selectedIndex;
        // Clamped to the valid range; 9 with 5 rows selects index 4.
        selectedIndex = Math.max(0, Math.min(items.length - 1, index));
        scrollOffset = 0;
        invalidate();
        if (selectedIndex != oldIndex) {
            notifySelected();
        }
    }

    public void setShowCount(int count) {
        // At least one row, so the measured height never holds zero rows.
        showCount = Math.max(1, count);
        requestLayout();
        invalidate();
    }

    public void setOnSelectedListener(OnSelectedListener listener) {
        onSelectedListener = listener;
    }

    private void notifySelected() {
        if (onSelectedListener != null) {
            onSelectedListener.onSelected(getContext(), selectedIndex);
        }
    }

    public void setTextColor(int color) {
        textPaint.setColor(color);
        invalidate();
    }

    public void setTextSize(float size) {
        textPaint.setTextSize(size);
        requestLayout();
        invalidate();
    }

    public void setItemVerticalSpace(int space) {
        itemVerticalSpace = space;
        requestLayout();
        invalidate();
    }

    public void setMaskLineColor(int color) {
        linePaint.setColor(color);
        invalidate();
    }

    public void setTotalOffsetX(int offsetX) {
        totalOffsetX = offsetX;
        invalidate();
    }

    public boolean isScrolling() {
        return dragging;
    }

    public void setOnClickSelectedListener(OnClickSelectedListener listener) {
        onClickSelectedListener = listener;
    }

    private float rowHeight() {
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Text line height plus the configured gap. Measuring, drawing and touch handling all use
        // it as one row's pitch.
        return (fm.descent - fm.ascent) + itemVerticalSpace;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (rowHeight() * showCount) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float row = rowHeight();
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f + totalOffsetX;
        // Two lines mark a band one row tall around the centre, where the selected row rests.
        canvas.drawLine(0, centerY - row / 2, getWidth(), centerY - row / 2, linePaint);
        canvas.drawLine(0, centerY + row / 2, getWidth(), centerY + row / 2, linePaint);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Moves the baseline so the text's vertical middle sits on y.
        float baselineShift = -(fm.ascent + fm.descent) / 2;
        // Draws one row beyond each edge of the shown count, so rows sliding in during a drag are
        // already painted; showCount 5 gives half 3, and indexes from selected−3 to selected+3.
        int half = showCount / 2 + 1;
        for (int i = selectedIndex - half; i <= selectedIndex + half; i++) {
            if (i < 0 || i >= items.length) {
                continue;
            }
            float y = centerY + (i - selectedIndex) * row + scrollOffset;
            // Fades with distance from the centre but never drops below 30%. With half 3, a row
            // two rows away gets 255 × (1 − 2/3) = 85, and a row three away is held at 0.3 × 255 =
            // 76.
            int alpha = (int) (255 * Math.max(0.3f, 1f - Math.abs(y - centerY) / (row * half)));
            textPaint.setAlpha(alpha);
            String text = items[i] == null ? "" : items[i].getShowText();
            canvas.drawText(text, centerX, y + baselineShift, textPaint);
        }
        // Resets alpha so the paint does not keep the last row's fade.
        textPaint.setAlpha(255);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no rows there is nothing to select, so touches go to the default View handling.
        if (items.length == 0) {
            return super.onTouchEvent(event);
        }
        float row = rowHeight();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = event.getY();
                downIndex = selectedIndex;
                dragging = false;
                // Returning true on the press is what delivers the following move and up events to
                // this view.
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - lastY;
                lastY = event.getY();
                // Travel beyond a quarter row from the press point marks a drag rather than a tap,
                // and the mark stays until up or cancel.
                if (Math.abs(event.getY() - downY) > row / 4) {
                    dragging = true;
                }
                scrollOffset += dy;
                // Each half row of travel steps the selection and takes a full row off the offset.
                // With 60 px rows, an offset of 70 moves the selection up one and leaves an offset
                // of 10. At the first or last row the loop stops, so the offset can grow past half
                // a row there.
                while (scrollOffset > row / 2 && selectedIndex > 0) {
                    selectedIndex--;
                    scrollOffset -= row;
                }
                while (scrollOffset < -row / 2 && selectedIndex < items.length - 1) {
                    selectedIndex++;
                    scrollOffset += row;
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                if (!dragging) {
                    // Converts the tap's distance from the centre into whole rows. A tap 130 px
                    // below the centre with 60 px rows rounds to 2, two rows after the selection,
                    // and setSelectedIndex clamps taps beyond the ends.
                    int tapped = selectedIndex + Math.round((event.getY() - getHeight() / 2f) / row);
                    if (tapped == selectedIndex) {
                        if (onClickSelectedListener != null) {
                            onClickSelectedListener.onClickSelected(getContext(), selectedIndex);
                        }
                    } else {
                        setSelectedIndex(tapped);
                    }
                } else if (selectedIndex != downIndex) {
                    // A drag does not notify on each step; the listener hears once, here, if the
                    // row differs from the one at the press.
                    notifySelected();
                }
                dragging = false;
                // Snaps the selected row back into the centre band at once, with no animation.
                scrollOffset = 0;
                invalidate();
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture keeps the row the drag reached and reports it like a
                // finished drag.
                if (selectedIndex != downIndex) {
                    notifySelected();
                }
                dragging = false;
                scrollOffset = 0;
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
