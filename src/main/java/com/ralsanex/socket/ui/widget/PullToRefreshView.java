/*
 * Adds pull-to-refresh to a ListView. The Attacher becomes the list's touch listener, adds a
 * header row of zero height, and grows it with the finger while the list is at its top. The
 * header's height is half the pull distance, capped at one and a half thresholds. Released at a
 * full threshold or more, the header stays at the threshold height and onRefresh is called, and
 * touches are ignored until setRefreshComplete. The HeaderViewHandler hears each stage, so the
 * layout inside the header can show progress.
 */
package com.ralsanex.socket.ui.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ListView;

/**
 * Pull-to-refresh for a list: an {@link Attacher} puts a {@link HeaderView} on top of a
 * ListView; pulling down at the top of the list opens it and, pulled past its threshold and
 * released, starts a refresh until {@link Attacher#setRefreshComplete()}.
 */
public final class PullToRefreshView {

    /**
     * Only holds the nested types; it is never built.
     */
    private PullToRefreshView() {
    }

    public interface OnPullToRefreshListener {
        void onRefresh();
    }

    public interface HeaderViewHandler {
        void onViewCreated(HeaderView view);

        /**
         * scale is the pull progress, reaching 1 at the threshold and staying there beyond it.
         */
        void onPulled(HeaderView view, float scale);

        void onRefreshStarted(HeaderView view);

        void onReset(HeaderView view);
    }

    /**
     * The header row; its height follows the pull.
     */
    public static class HeaderView extends FrameLayout {
        public HeaderView(Context context) {
            super(context);
        }
    }

    public static class Attacher implements View.OnTouchListener {
        private final ListView mListView;
        private HeaderView mHeaderView;
        private HeaderViewHandler mHandler;
        private OnPullToRefreshListener mListener;
        /**
         * 64 dp in pixels: the header height at which a release starts a refresh.
         */
        private final int mThreshold;
        /**
         * Y where the pull began; -1 means no pull is being tracked.
         */
        private float mStartY = -1;
        private boolean mRefreshing;
        private boolean mDisabled;

        public Attacher(ListView listView) {
            mListView = listView;
            // Replaces any touch listener the list had before.
            mThreshold = (int) (64 * listView.getResources().getDisplayMetrics().density);
            listView.setOnTouchListener(this);
        }

        public void setHeaderView(int layoutId, HeaderViewHandler handler) {
            mHandler = handler;
            mHeaderView = new HeaderView(mListView.getContext());
            LayoutInflater.from(mListView.getContext()).inflate(layoutId, mHeaderView, true);
            // Zero height hides the header until a pull; passing false to addHeaderView keeps it
            // from being selected as a row.
            mHeaderView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
            mListView.addHeaderView(mHeaderView, null, false);
            if (mHandler != null) {
                mHandler.onViewCreated(mHeaderView);
            }
        }

        public void setOnPullToRefreshListener(OnPullToRefreshListener listener) {
            mListener = listener;
        }

        /**
         * Ends a refresh: the header closes.
         */
        public void setRefreshComplete() {
            mRefreshing = false;
            setHeaderHeight(0);
            if (mHandler != null && mHeaderView != null) {
                mHandler.onReset(mHeaderView);
            }
        }

        /**
         * No more pulls are taken (nothing more to load).
         */
        public void setDisabled() {
            mDisabled = true;
            mStartY = -1;
            // A running refresh keeps its header open until setRefreshComplete.
            if (!mRefreshing) {
                setHeaderHeight(0);
            }
        }

        private boolean atTop() {
            // The first row is shown and not scrolled above the top padding; an empty list counts
            // as being at the top.
            return mListView.getFirstVisiblePosition() == 0
                    && (mListView.getChildCount() == 0 || mListView.getChildAt(0).getTop() >= mListView.getPaddingTop());
        }

        private void setHeaderHeight(int height) {
            if (mHeaderView == null) {
                return;
            }
            ViewGroup.LayoutParams lp = mHeaderView.getLayoutParams();
            // Negative heights are clamped to 0.
            lp.height = Math.max(0, height);
            mHeaderView.setLayoutParams(lp);
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // While disabled or refreshing, or before setHeaderView, the list scrolls as usual.
            if (mDisabled || mRefreshing || mHeaderView == null) {
                return false;
            }
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    mStartY = atTop() ? event.getY() : -1;
                    break;
                case MotionEvent.ACTION_MOVE:
                    // A touch that began mid-list still starts a pull once scrolling reaches the
                    // top, measured from that point.
                    if (mStartY < 0 && atTop()) {
                        mStartY = event.getY();
                    }
                    if (mStartY >= 0) {
                        float dy = event.getY() - mStartY;
                        if (dy > 0) {
                            // With density 2 the threshold is 128 px: a 200 px drag gives height
                            // 100 and scale 0.78, and a 400 px drag gives the capped height 192
                            // and scale 1.
                            setHeaderHeight((int) Math.min(dy / 2, mThreshold * 1.5f));
                            if (mHandler != null) {
                                mHandler.onPulled(mHeaderView, Math.min(1f, dy / 2 / mThreshold));
                            }
                            // Consuming the move keeps the list from scrolling while the header
                            // grows.
                            return true;
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (mStartY >= 0) {
                        float dy = event.getY() - mStartY;
                        mStartY = -1;
                        // Only a real release starts a refresh, and it needs a drag of twice the
                        // threshold, e.g. 256 px for 128; a cancel closes the header like a short
                        // pull.
                        if (dy / 2 >= mThreshold && event.getActionMasked() == MotionEvent.ACTION_UP) {
                            mRefreshing = true;
                            setHeaderHeight(mThreshold);
                            if (mHandler != null) {
                                mHandler.onRefreshStarted(mHeaderView);
                            }
                            if (mListener != null) {
                                mListener.onRefresh();
                            }
                            return true;
                        }
                        setHeaderHeight(0);
                        if (mHandler != null) {
                            mHandler.onReset(mHeaderView);
                        }
                    }
                    break;
                default:
                    break;
            }
            return false;
        }
    }
}
