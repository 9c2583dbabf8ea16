/*
 * Supplies the load-more footer of a BaseQuickAdapter list with its layout and with the ids of the
 * three child containers shown while loading, after a failed load and once no more items remain.
 */
package com.ralsanex.platform.ui.home.widget;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.ralsanex.platform.R;

public final class LoadMoreFooter extends LoadMoreView {
    /**
     * 设置加载更多视图的布局id
     */
    @Override
    public int getLayoutId() {
        return R.layout.layout_basequickadapter_loadview;
    }


    /**
     * 设置LoadingView对应的容器id
     */
    @Override
    protected int getLoadingViewId() {
        return R.id.loading_view;
    }


    /**
     * 设置LoadFailView对应的容器id
     */
    @Override
    protected int getLoadFailViewId() {
        return R.id.load_fail_view;
    }

    /**
     * 设置LoadEndView对应的容器id
     */
    @Override
    protected int getLoadEndViewId() {
        return R.id.load_end_view;
    }
}
