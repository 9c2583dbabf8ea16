/*
 * Shows the media items of one group as a three-column image grid and opens ImageScanActivity when
 * an image is tapped. Construction inflates the layout, binds the RecyclerView through ButterKnife
 * and wires a ChildViewAdapter whose click callback routes into openImageScan. setMedia then feeds
 * a group's data into that adapter.
 */
package com.ralsanex.platform.recommend.ui.house_banner_new.widget;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralsanex.platform.R;
import com.ralsanex.platform.recommend.ui.bean.DetailTopBean;
import com.ralsanex.platform.recommend.ui.house_banner_new.ImageScanActivity;

public class ChildView extends LinearLayout {

    protected Context context;
    @BindView(R.id.child_view_recyclerView)
    RecyclerView childViewRecyclerView;
    private ChildViewAdapter adapter;

    public ChildView(Context context) {
        this(context, null, 0);
    }

    public ChildView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChildView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;
        initView();
    }

    private void initView() {

        View view = LayoutInflater.from(context).inflate(R.layout.layout_child_view, this, true);
        // The binding fills childViewRecyclerView, and it must run before the lines below use that
        // field, or they would hit null.
        ButterKnife.bind(this, view);

        adapter = new ChildViewAdapter(context);
        // Three spans, orientation 1 (vertical) and no reverse layout, so items fill rows of three
        // from the top down.
        childViewRecyclerView.setLayoutManager(new GridLayoutManager(context,3,1,false));
        childViewRecyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new ChildViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(DetailTopBean.EntryBean.MediaBean.ListBean item) {
                openImageScan(item);
            }
        });
    }

    private void openImageScan(DetailTopBean.EntryBean.MediaBean.ListBean item) {
        Intent intent = new Intent(context, ImageScanActivity.class);
        // These are the positions that ChildViewAdapter.setData stamped on the item, so the scan
        // screen knows which group to show and which item inside it.
        intent.putExtra("out_key", item.outPostion);
        intent.putExtra("inner_key", item.innerPostion);
        context.startActivity(intent);
    }

    public void setMedia(DetailTopBean.EntryBean.MediaBean media) {
        adapter.setData(media);
    }
}
