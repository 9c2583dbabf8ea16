/*
 * A LinearLayout that lays out one child per adapter item without recycling, and rebuilds every
 * child whenever the adapter reports a change. setAdapter registers a data-set observer whose
 * onChanged calls refreshChildViews. That method asks the adapter for a fresh view for each
 * position and wires it to the item click listener. Child sizing comes from getChildLayoutParams,
 * which reads the static layoutMode shared by all instances.
 */
package com.ralsanex.platform.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.ralsanex.platform.util.TimeUtil;

/**
 * 排列子类的ListLayout
 */

public class MyListLayout extends LinearLayout {

    private String TAG = "MyListLayout";
    /**
     * Static, so the column count applies to every instance; only mode 2 reads it.
     */
    private static int columnCount = 5;//设置显示的列数
    private BaseAdapter adapter;
    private Context context;
    private OnItemClickListener itemClickListener;

    /**
     * Static and shared by all instances, so setItemLayoutParams changes it for every
     * MyListLayout; only the value 2 changes the sizing.
     */
    public static int layoutMode = 1;

    public MyListLayout(Context context) {
        super(context);
        initContext(context);
    }

    public MyListLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initContext(context);
    }

    /**
     * Every child is discarded and the adapter is asked for new views with no convertView, so each
     * refresh builds all items anew; with no adapter the layout is left empty.
     */
    private void refreshChildViews() {
        if (getChildCount() > 0) {
            removeAllViews();
        }
        if (adapter != null) {
            // One params object is computed per pass and shared by every child added in it.
            LayoutParams params = getChildLayoutParams();
            for (int i = 0; i < adapter.getCount(); i++) {
                // Copied into a final local so each anonymous listener reports its own index.
                final int position = i;
                View view = adapter.getView(i, null, MyListLayout.this);
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener field is read at click time, so a listener set later still
                        // reaches existing children.
                        if (itemClickListener != null) {
                            itemClickListener.onItemClick(MyListLayout.this, v, position);
                        }
                    }
                });
                addView(view, params);
            }
        }
    }

    private void initContext(Context context) {
        this.context = context;
    }

    private LayoutParams getChildLayoutParams() {
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        switch (layoutMode) {
            case 2:
                DisplayMetrics dm = TimeUtil.getDisplayMetrics(context);
                int screenWidth = dm.widthPixels;
                // Mode 2 gives each item 11/60 of the screen width; on a 1080-pixel screen that is
                // 198 pixels.
                params = new LayoutParams(11 * screenWidth / 60, LayoutParams.WRAP_CONTENT);
                // 子项数量正好等于列数时平分屏幕宽度
                if (columnCount == adapter.getCount()){
                    // With 5 columns and exactly 5 items on a 1080-pixel screen, each item gets
                    // 216 pixels and weight 1, so together they span the width.
                    params = new LayoutParams(screenWidth / columnCount, LayoutParams.WRAP_CONTENT, 1);
                }
                break;
        }
        return params;
    }

    public BaseAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(BaseAdapter adapter) {
        // A null adapter is ignored, leaving the current adapter and its children in place.
        if (adapter != null) {
            // The observer is removed from the previous adapter before registering on the new one.
            if (this.adapter != null) {
                this.adapter.unregisterDataSetObserver(dataSetObserver);
            }
            adapter.registerDataSetObserver(dataSetObserver);
            this.adapter = adapter;
            refreshChildViews();
        }
    }

    public void setItemLayoutParams(int modeLayout) {
        this.layoutMode = modeLayout;
    }

    public interface OnItemClickListener {
        void onItemClick(MyListLayout parent, View view, int pos);
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
        if (adapter != null) {
            // Notifying the adapter fires the registered observer, which rebuilds all children.
            adapter.notifyDataSetChanged();
        }
    }

    private DataSetObserver dataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            super.onChanged();
            refreshChildViews();
        }
    };

}
