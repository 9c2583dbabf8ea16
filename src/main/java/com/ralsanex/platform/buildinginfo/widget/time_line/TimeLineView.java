/*
 * Wraps the timeline in a layout that inflates its own content, binds the RecyclerView, and
 * attaches a horizontal list with a TimeLineAdapter. Callers only pass the status list through
 * setStatusList, which also shows or hides the whole view.
 */
package com.ralsanex.platform.buildinginfo.widget.time_line;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralsanex.platform.buildinginfo.beans.Status;

import java.util.List;

public class TimeLineView extends LinearLayout {
    private Context context;
    @BindView(2131301034)
    RecyclerView timeLineRecyclerView;
    private TimeLineAdapter adapter;

    public TimeLineView(Context context) {
        this(context, null);
    }

    public TimeLineView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * All constructors end here, so the content is inflated and the adapter is attached whether
     * the view comes from code or from XML.
     */
    public TimeLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        initView();
    }

    private void initView() {
        // The layout is inflated straight into this LinearLayout. ButterKnife.bind must run before
        // timeLineRecyclerView is used, because it fills that field.
        View view = LayoutInflater.from(context).inflate(2131494162, this, true);
        ButterKnife.bind(this, view);
        // The list runs horizontally, not reversed, and it never claims vertical scrolling.
        timeLineRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        adapter = new TimeLineAdapter(context);
        timeLineRecyclerView.setAdapter(adapter);
        // Turning nested scrolling off keeps the list from joining a scrolling parent's nested
        // scroll.
        timeLineRecyclerView.setNestedScrollingEnabled(false);
    }

    /**
     * A null list hides the view without touching the adapter. Any non-null list, even an empty
     * one, shows the view and replaces the rows.
     */
    public void setStatusList(List<Status> list) {
        if (list != null) {
            setVisibility(VISIBLE);
            adapter.setStatusList(list);
        } else {
            setVisibility(GONE);
        }
    }

}
