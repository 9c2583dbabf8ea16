/*
 * Wraps the purchase timeline in a LinearLayout. Construction inflates the layout that holds the
 * RecyclerView, fixes the RecyclerView to a horizontal row the user cannot scroll, and attaches a
 * TimeLineAdapter. setStatusList hands the stages to that adapter, which builds and sizes the
 * items.
 */
package com.ralsanex.platform.recommend.ui.house_detail.wigdet.time_line;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralsanex.platform.R;
import com.ralsanex.platform.recommend.ui.bean.DetailTopBean;

import java.util.List;

/**
 * 时间轴
 */
public class TimeLineView extends LinearLayout {

    @BindView(R.id.time_line_recyclerView)
    RecyclerView timeLineRecyclerView;

    private Context context;
    private TimeLineAdapter adapter;

    public TimeLineView(Context context) {
        this(context, null);
    }

    /**
     * Both shorter constructors end in the three-argument one, so initView runs once whichever
     * constructor is used.
     */
    public TimeLineView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TimeLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        // Inflating with this as root and attachToRoot set to true adds the layout as a child, so
        // ButterKnife.bind can then find the RecyclerView inside it.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_time_line_view, this, true);
        ButterKnife.bind(this, view);

        timeLineRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        });
        adapter = new TimeLineAdapter(context);
        timeLineRecyclerView.setAdapter(adapter);
        // With nested scrolling off, the RecyclerView does not take part in the scrolling of the
        // page around it.
        timeLineRecyclerView.setNestedScrollingEnabled(false);
    }

    public void setStatusList(List<DetailTopBean.EntryBean.HousePurchaseBean.StatusListBean> status_list) {
        if (status_list != null) {
            adapter.setStatusList(status_list);
        }
    }
}
