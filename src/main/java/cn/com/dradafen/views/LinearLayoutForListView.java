/*
 * Lays out one child view per adapter item inside a LinearLayout, with no view recycling.
 * setAdapter hands changedIF to the adapter, so the adapter's notifyDataSetChanged clears all
 * children and runs bindView again. Each child gets a click listener that first reports the click
 * to the analytics agent and then passes the view, its item and its position to the item click
 * listener.
 */
package cn.com.dradafen.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.ralsanex.analytics.sdk.AnalyticsAgent;

public class LinearLayoutForListView extends LinearLayout {

    private LinearLayoutBaseAdapter adapter;

    private OnItemClickListener onItemClickListener;
    /**
     * Shared with the adapter; it removes the old children before rebinding, so a refresh never
     * leaves duplicate rows.
     */
    public MNotifyDataSetChangedIF changedIF = new MNotifyDataSetChangedIF() {
        @Override
        public void changed() {
            removeAllViews();
            bindView();
        }
    };

    /**
     * Adds children in index order, so a count of 3 yields children for positions 0, 1 and 2, each
     * with its own captured item and position.
     */
    private void bindView() {
        if (adapter == null) {
            return;
        }

        int count = adapter.getCount();
        for (int j = 0; j < count; ++j) {
            View view = adapter.getView(j);
            final Object obj = adapter.getItem(j);
            // Final copy of the loop index so the anonymous listener can capture this row's
            // position.
            final int tmp = j;
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    AnalyticsAgent.trackViewOnClick(v);
                    // The listener field is read at click time, so a listener set after binding
                    // still receives clicks on existing rows.
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClicked(v, obj, tmp);
                    }
                }
            });
            addView(view);
        }
    }

    public LinearLayoutForListView(Context context) {
        super(context);
    }

    public LinearLayoutForListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LinearLayoutBaseAdapter getAdapter() {
        return adapter;
    }

    /**
     * The adapter must be non-null, since its callback is set before anything is checked. Existing
     * children are removed first, so calling this again replaces the old items.
     */
    public void setAdapter(LinearLayoutBaseAdapter adapter) {
        this.adapter = adapter;
        this.adapter.setNotifyDataSetChangedIF(changedIF);
        removeAllViews();
        bindView();
    }

    /**
     * May be called before or after setAdapter, since rows look up the listener only when clicked.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        public void onItemClicked(View view, Object obj, int position);
    }

    public interface MNotifyDataSetChangedIF {
        public void changed();
    }
}
