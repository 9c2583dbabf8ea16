/*
 * Wraps the caller's adapter so every row is a SwipeMenuLayout holding the adapter's view over a
 * strip of buttons built from the SwipeMenu that the creator fills. On ACTION_DOWN the list notes
 * the row under the finger and closes any other open row. Once the finger has moved sideways more
 * than the touch slop and more than vertically, the list takes the gesture and slides that row by
 * the drag distance. On lift the row snaps open or shut, and openRow records the one open row so
 * later touches, recycling and button taps can close it.
 */
package cn.com.dradafen.views.swipelistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.WrapperListAdapter;

/**
 * A list whose rows slide left under the finger to show a menu of buttons (made by the
 * SwipeMenuCreator); a row opens when dragged past half its menu and closes on a tap or when
 * another row is dragged. Tapping a button reports the row position and button index.
 */
public class SwipeMenuListView extends ListView {

    public interface OnMenuItemClickListener {
        void onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    private SwipeMenuCreator menuCreator;
    private OnMenuItemClickListener onMenuItemClickListener;
    /**
     * Distance in pixels a finger must move before a gesture counts as a drag.
     */
    private final int touchSlop;
    private float downX;
    private float downY;
    /**
     * True from the moment a horizontal drag is recognized until the finger lifts or the gesture
     * is cancelled; while it is set, the list's own scrolling is bypassed.
     */
    private boolean dragging;
    /**
     * Row under the finger at the last ACTION_DOWN, or null when that row is not a swipe row.
     */
    private SwipeMenuLayout touchRow;
    /**
     * The row left open, or null; opening a row by dragging replaces it, and closing that row
     * clears it.
     */
    private SwipeMenuLayout openRow;

    public SwipeMenuListView(Context context) {
        this(context, null);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        this.menuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.onMenuItemClickListener = listener;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The wrapper builds the swipe rows; a null adapter is passed through unchanged.
        super.setAdapter(adapter == null ? null : new SwipeMenuAdapter(adapter));
    }

    public void closeMenu() {
        if (openRow != null) {
            openRow.close();
            openRow = null;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            dragging = false;
            int position = pointToPosition((int) ev.getX(), (int) ev.getY());
            // pointToPosition gives an adapter position, while children are indexed from the first
            // visible one, hence the subtraction.
            View child = position == INVALID_POSITION ? null : getChildAt(position - getFirstVisiblePosition());
            touchRow = child instanceof SwipeMenuLayout ? (SwipeMenuLayout) child : null;
            if (openRow != null && openRow != touchRow) {
                closeMenu();
            }
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && touchRow != null) {
            float dx = ev.getX() - downX;
            float dy = ev.getY() - downY;
            // Returning true makes the list take the move events from its children and route the
            // rest of the gesture to onTouchEvent.
            if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
                dragging = true;
                return true;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Covers gestures the list receives itself when no child took the down event, so
        // interception never ran.
        if (!dragging && touchRow != null && ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dx = ev.getX() - downX;
            float dy = ev.getY() - downY;
            if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
                dragging = true;
                MotionEvent cancel = MotionEvent.obtain(ev);
                // The list has already begun handling this gesture, so it gets a cancel to drop
                // its pressed or scrolling state before the row takes over.
                cancel.setAction(MotionEvent.ACTION_CANCEL);
                super.onTouchEvent(cancel);
                cancel.recycle();
            }
        }
        if (dragging && touchRow != null) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    // The offset is measured from where the drag started: for an open row with a
                    // 300-pixel menu, moving the finger 100 pixels right gives 300 - 100 = 200,
                    // and setOffset clamps the result to between 0 and the menu width.
                    int start = touchRow == openRow ? touchRow.getMenuWidth() : 0;
                    touchRow.setOffset(start - (int) (ev.getX() - downX));
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    dragging = false;
                    // Snaps by halves: with a 300-pixel menu an offset of 151 opens the row and
                    // 150 closes it.
                    if (touchRow.getOffset() > touchRow.getMenuWidth() / 2) {
                        touchRow.open();
                        openRow = touchRow;
                    } else {
                        touchRow.close();
                        if (openRow == touchRow) openRow = null;
                    }
                    return true;
                default:
                    // Every other event of a drag is consumed so the list does not scroll.
                    return true;
            }
        }
        return super.onTouchEvent(ev);
    }

    /**
     * One row: the adapter's view with the menu to its right, moved left by offset pixels.
     */
    class SwipeMenuLayout extends FrameLayout {
        final LinearLayout menuView;
        View contentView;
        int position;
        private int offset;

        SwipeMenuLayout(Context context, SwipeMenu menu) {
            super(context);
            menuView = new LinearLayout(context);
            menuView.setOrientation(LinearLayout.HORIZONTAL);
            // Buttons are laid out in menu order, each with its item's width and the full row
            // height.
            for (int i = 0; i < menu.getMenuItems().size(); i++) {
                SwipeMenuItem item = menu.getMenuItem(i);
                TextView button = new TextView(context);
                button.setGravity(Gravity.CENTER);
                button.setText(item.getTitle());
                button.setTextColor(item.getTitleColor());
                if (item.getTitleSize() > 0) button.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.getTitleSize());
                if (item.getBackground() != null) button.setBackground(item.getBackground());
                if (item.getIcon() != 0) button.setCompoundDrawablesWithIntrinsicBounds(0, item.getIcon(), 0, 0);
                final int index = i;
                button.setOnClickListener(v -> {
                    close();
                    // A tap on a button closes its row before the listener gets the row's current
                    // position, the menu and the button index.
                    if (openRow == this) openRow = null;
                    if (onMenuItemClickListener != null) {
                        onMenuItemClickListener.onMenuItemClick(position, menu, index);
                    }
                });
                menuView.addView(button, new LinearLayout.LayoutParams(item.getWidth(), ViewGroup.LayoutParams.MATCH_PARENT));
            }
            // The menu sits at the right edge behind the content; setOffset moves both into place.
            addView(menuView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.END));
        }

        void setContentView(View view) {
            if (contentView == view) return;
            if (contentView != null) removeView(contentView);
            contentView = view;
            addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // Reapplies the current offset to the new content view.
            setOffset(offset);
        }

        int getMenuWidth() {
            int width = 0;
            for (int i = 0; i < menuView.getChildCount(); i++) {
                // Adds up the widths from the buttons' layout params, which are the items' widths
                // in pixels, rather than measured sizes.
                width += menuView.getChildAt(i).getLayoutParams().width;
            }
            return width;
        }

        int getOffset() {
            return offset;
        }

        void setOffset(int value) {
            // Example with a 300-pixel menu and an offset of 120: the content moves 120 left, and
            // the menu, which is pushed fully off the right at offset 0, sits 180 right of its
            // place, so the two stay edge to edge.
            offset = Math.max(0, Math.min(getMenuWidth(), value));
            if (contentView != null) contentView.setTranslationX(-offset);
            menuView.setTranslationX(getMenuWidth() - offset);
        }

        void open() {
            setOffset(getMenuWidth());
        }

        void close() {
            setOffset(0);
        }
    }

    private class SwipeMenuAdapter implements WrapperListAdapter {
        private final ListAdapter adapter;

        SwipeMenuAdapter(ListAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public ListAdapter getWrappedAdapter() {
            return adapter;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            SwipeMenuLayout row;
            View reuse = null;
            // A recycled row is closed and keeps its menu and buttons, and its old content view is
            // handed to the wrapped adapter for reuse.
            if (convertView instanceof SwipeMenuLayout) {
                row = (SwipeMenuLayout) convertView;
                row.close();
                if (openRow == row) openRow = null;
                reuse = row.contentView;
            } else {
                // The menu is built once per new row and keeps the position it was created for,
                // whereas row.position is updated on every bind and is what the click listener
                // reports.
                SwipeMenu menu = new SwipeMenu(getContext(), adapter.getItemViewType(position), position);
                if (menuCreator != null) menuCreator.create(menu);
                row = new SwipeMenuLayout(getContext(), menu);
            }
            row.position = position;
            row.setContentView(adapter.getView(position, reuse, row));
            return row;
        }

        @Override
        public boolean areAllItemsEnabled() {
            return adapter.areAllItemsEnabled();
        }

        @Override
        public boolean isEnabled(int position) {
            return adapter.isEnabled(position);
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            adapter.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            adapter.unregisterDataSetObserver(observer);
        }

        @Override
        public int getCount() {
            return adapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return adapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return adapter.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return adapter.hasStableIds();
        }

        @Override
        public int getItemViewType(int position) {
            // View types and their count are forwarded, so a recycled row only comes back for a
            // position of the same type as its content view.
            return adapter.getItemViewType(position);
        }

        @Override
        public int getViewTypeCount() {
            return adapter.getViewTypeCount();
        }

        @Override
        public boolean isEmpty() {
            return adapter.isEmpty();
        }
    }
}
