package com.ralsanex.platform.home.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralsanex.analytics.sdk.AnalyticsAgent;
import com.ralsanex.platform.R;
import com.ralsanex.platform.home.attention.MyAttentionActivity;
import com.ralsanex.platform.home.bean.MyAttentionItem;
import com.ralsanex.platform.widget.GridSpacingItemDecoration2;

/**
 * 首页关注
 */

public class MyAttentionItemAdapter extends BaseMultiItemQuickAdapter<MyAttentionItem, BaseViewHolder> {

    /**
     * Taken from the bound view on each bind; it is used for layout managers, resources and the
     * child adapters.
     */
    private Context context;
    private DefaultAttentionItemAdapter defaultAdapter;

    /**
     * Starts with no data; rows of type 0 and 1 both bind a nested RecyclerView.
     */
    protected MyAttentionItemAdapter() {
        super(null);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyAttentionItem item) {
        context = helper.itemView.getContext();
        switch (helper.getItemViewType()) {
            case 0:
                bindGridList(helper, item);
                break;
            case 1:
                bindHorizontalList(helper, item);
                break;
        }
    }

    private void bindGridList(BaseViewHolder helper, MyAttentionItem item) {
        RecyclerView mAttentionView = (RecyclerView) helper.getView(R.id.my_attention_recyclerview);
        // Nested scrolling is disabled so the inner list does not take scroll gestures from the
        // outer list.
        mAttentionView.setNestedScrollingEnabled(false);
        // The existing adapter is read from the view itself, so each recycled view is set up once
        // and afterwards only receives new data.
        if (mAttentionView.getAdapter() == null) {
            mAttentionView.setLayoutManager(new GridLayoutManager(context, 3));
            // The spacing decoration is added once, together with the adapter; adding it on every
            // bind would stack spacing.
            mAttentionView.addItemDecoration(new GridSpacingItemDecoration2((int) context.getResources().getDimension(R.dimen.dp_1), 3));
            defaultAdapter = new DefaultAttentionItemAdapter(context, item.list);
            mAttentionView.setAdapter(defaultAdapter);
        } else {
            ((DefaultAttentionItemAdapter) mAttentionView.getAdapter()).setNewData(item.list);
        }
    }

    private void bindHorizontalList(BaseViewHolder helper, MyAttentionItem item) {
        // The click handler is replaced on each bind. It only loads hot attention when the context
        // is MyAttentionActivity.
        helper.getView(R.id.my_attention_hot).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsAgent.trackClick(v);
                if (context instanceof MyAttentionActivity) {
                    ((MyAttentionActivity) context).loadHotAttention();
                }
            }
        });
        RecyclerView mAttentionView = (RecyclerView) helper.getView(R.id.my_attention_recyclerview);
        mAttentionView.setNestedScrollingEnabled(false);
        // As in the grid row, the existing adapter is read from the view itself. Each recycled
        // view is set up once and afterwards only receives new data.
        RecyclerView.Adapter adapter = mAttentionView.getAdapter();
        if (adapter == null) {
            mAttentionView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false) {
                //禁止垂直滑动
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            HotAttentionItemAdapter hotAdapter = new HotAttentionItemAdapter(context, item.hotList);
            mAttentionView.setAdapter(hotAdapter);
        } else {
            // Only BaseQuickAdapter instances are refreshed; any other adapter type keeps its old
            // data.
            if (adapter instanceof BaseQuickAdapter) {
                ((BaseQuickAdapter) adapter).setNewData(item.hotList);
            }
        }
    }
}
