/*
 * Fills a LinearLayout with one child per item of a BaseAdapter and rebuilds all children whenever
 * the adapter reports a data change. Each child is a fresh view that gets a click handler; the
 * handler reports the click to analytics and then passes it to the item listener with the item's
 * position. Children are added with shared layout params. Without custom params, child width is
 * derived from the screen width, so up to five items fill a row and larger sets show about five
 * and a half across.
 */
package com.ralsanex.platform.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.ralsanex.analytics.sdk.AnalyticsAgent;
import com.ralsanex.platform.util.CommonUtil;

public class FlexibleListLayout extends LinearLayout {

    private Context context;
    private BaseAdapter adapter;
    private String tag = "FlexibleListLayout";
    private LinearLayout.LayoutParams childLayoutParams;
    private FlexibleListLayout.OnItemClickListener onItemClickListener;
    private static int columnCount = 5;
    /**
     * Registered on the current adapter only; calling notifyDataSetChanged on that adapter leads
     * to refreshItems.
     */
    private DataSetObserver dataSetObserver = new DataSetObserver() {

        @Override
        public void onChanged() {
            super.onChanged();
            refreshItems();
        }
    };

    public FlexibleListLayout(Context context) {
        super(context);
        setContext(context);
    }

    public FlexibleListLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setContext(context);
    }

    private void setContext(Context context) {
        this.context = context;
    }

    private void refreshItems() {
        // Old children are dropped first, so a null adapter leaves the layout empty.
        if (getChildCount() > 0) {
            removeAllViews();
        }
        if (adapter == null) {
            return;
        }
        LinearLayout.LayoutParams layoutParams = getChildLayoutParams();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Passing null as convertView means every refresh creates new views and nothing is
            // recycled.
            View itemView = adapter.getView(i, null, this);
            // Captured copy of i, so each click handler reports its own item position.
            final int position = i;
            itemView.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    AnalyticsAgent.trackClick(v);
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(FlexibleListLayout.this, v,
                                position);
                    }
                }
            });
            addView(itemView, layoutParams);
        }
    }

    /**
     * Only called from refreshItems after the null check, so the adapter is set here. Params from
     * setLayoutParams take priority. Otherwise, on a 1080 px screen with columnCount 5, five or
     * fewer items get 1080 / 5 = 216 px each with weight 1, while six or more get 2160 / 11 = 196
     * px each, about five and a half per screen width.
     */
    private LinearLayout.LayoutParams getChildLayoutParams() {
        if (childLayoutParams != null) {
            return childLayoutParams;
        }

        int screenWidth = CommonUtil.getScreenMetrics(context).widthPixels;
        if (adapter.getCount() <= columnCount) {
            return new LayoutParams(screenWidth / columnCount, LayoutParams.WRAP_CONTENT,
                    1);
        } else {
            return new LayoutParams(screenWidth * 2 / (columnCount * 2 + 1),
                    LayoutParams.WRAP_CONTENT);
        }
    }

    public BaseAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(BaseAdapter adapter) {
        // Null is ignored, so an adapter cannot be detached. The observer is moved from any
        // earlier adapter to the new one.
        if (adapter == null) {
            return;
        }
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(dataSetObserver);
        }
        adapter.registerDataSetObserver(dataSetObserver);
        this.adapter = adapter;
        refreshItems();
    }

    /**
     * Stores params for the children only; they take effect on the next refresh, and every child
     * shares the same instance.
     */
    public void setLayoutParams(LayoutParams childLayoutParams) {
        this.childLayoutParams = childLayoutParams;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        if (adapter != null) {
            // The rebuild runs through the observer registered in setAdapter.
            adapter.notifyDataSetChanged();
        }
    }

    public interface OnItemClickListener {

        public void onItemClick(FlexibleListLayout parent, View view, int position);
    }
}
