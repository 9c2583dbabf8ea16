/*
 * A LinearLayout that builds one child per BaseAdapter item, with no view recycling, and forwards
 * taps together with their position. setAdapter registers dataSetObserver, so each
 * notifyDataSetChanged on the adapter clears all children and runs populateViews again. Child
 * sizing comes from getChildLayoutParams, which reads the static itemLayoutMode.
 */
package com.ralsanex.platform.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.ralsanex.analytics.sdk.AnalyticsAgent;
import com.ralsanex.platform.util.CommonUtil;

public class MyListLayout extends LinearLayout {
    /**
     * Static, so setItemLayoutParams on any instance changes the mode for every MyListLayout built
     * or rebuilt afterwards.
     */
    public static int itemLayoutMode = 1; // 1:自动实现宽度和高度 2:宽度为屏幕平分,高度自动适应
    private static int COLUMN_COUNT = 5;

    private Context context;
    private String TAG = "MyListLayout";
    private BaseAdapter adapter;
    private OnItemClickListener itemClickListener;

    public MyListLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initContext(context);
    }

    public MyListLayout(Context context) {
        super(context);
        initContext(context);
    }

    private void initContext(Context context) {
        this.context = context;
    }

    private void populateViews() {
        if (getChildCount() > 0) {
            this.removeAllViews();
        }

        if (adapter == null) {
            return;
        }

        LayoutParams layoutParams = getChildLayoutParams();
        // getView receives null as convertView, so the adapter creates a fresh view each time. One
        // LayoutParams instance is shared by all children of a pass.
        for (int i = 0; i < adapter.getCount(); i++) {
            View child = adapter.getView(i, null, this);
            // Final copy of i, so each click reports its own index.
            final int position = i;
            child.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    AnalyticsAgent.trackViewClick(v);
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(MyListLayout.this, v, position);
                    }
                }
            });
            this.addView(child, layoutParams);
        }
    }

    private LayoutParams getChildLayoutParams() {
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        // Mode 2 gives every child weight 1. A fixed width is set only when the adapter has
        // exactly COLUMN_COUNT items, for example a 1080 px screen / 5 = 216 px each.
        if (itemLayoutMode == 2) {
            int screenWidth = CommonUtil.getScreenMetrics(context).widthPixels;
            if (adapter.getCount() == COLUMN_COUNT) { // TODO 固定模式
                layoutParams = new LayoutParams(screenWidth / COLUMN_COUNT, LayoutParams.WRAP_CONTENT, 1);
            } else {
                layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1);
            }
        }
        return layoutParams;
    }

    public BaseAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(BaseAdapter adapter) {
        // A null adapter is ignored and the current one stays bound.
        if (adapter == null) {
            return;
        }
        // The observer is unregistered from the previous adapter before it is registered again.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(dataSetObserver);
        }
        adapter.registerDataSetObserver(dataSetObserver);
        this.adapter = adapter;
        populateViews();
    }

    public void setItemLayoutParams(int i) {
        itemLayoutMode = i;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
        // Fires dataSetObserver, so all children are rebuilt.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

    }

    private DataSetObserver dataSetObserver = new DataSetObserver() {

        @Override
        public void onChanged() {
            super.onChanged();
            populateViews();
        }
    };

    public interface OnItemClickListener {
        void onItemClick(MyListLayout myListLayout, View v, int position);
    }
}
