package com.ralsanex.platform.home.ui;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ralsanex.platform.R;
import com.ralsanex.platform.home.adapter.HomeEnjoyItemAdapter;
import com.ralsanex.platform.home.adapter.HomeEnjoyLabelAdapter;

public class HomeEnjoyOtherLayout extends LinearLayout {

    private Context context;

    private RecyclerView recyclerView;
    private RecyclerView labelRecyclerView;
    private HomeEnjoyItemAdapter itemAdapter;
    private HomeEnjoyLabelAdapter labelAdapter;

    public HomeEnjoyOtherLayout(Context context) {
        super(context);
        init(context);
    }

    public HomeEnjoyOtherLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HomeEnjoyOtherLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void initViews() {
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        setupItemList();
        itemAdapter = new HomeEnjoyItemAdapter(getContext());
        recyclerView.setAdapter(itemAdapter);
        labelRecyclerView = (RecyclerView) findViewById(R.id.enjoy_label_recyclerView);
        setupLabelList();
        labelAdapter = new HomeEnjoyLabelAdapter(getContext());
        labelRecyclerView.setAdapter(labelAdapter);
    }

    private void init(Context context) {
        this.context = context;
        View homeView = LayoutInflater.from(context).inflate(
                R.layout.home_enjoy_other_layout, null);
        addView(homeView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        initViews();
    }

    private void setupItemList() {
        recyclerView.setHasFixedSize(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(),
                LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerView.setLayoutManager(linearLayoutManager);
    }

    private void setupLabelList() {
        labelRecyclerView.setHasFixedSize(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(),
                LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        labelRecyclerView.setLayoutManager(linearLayoutManager);
    }
}
