package cn.com.dradafen.views;

import com.chad.library.adapter.base.loadmore.LoadMoreView;

import cn.com.dradafen.R;

/**
 * The module's load-more footer: a spinner while loading, a retry line on failure and a
 * no-more line at the end.
 */
public final class CustomLoadMoreView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.esf_view_load_more;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.esf_load_more_loading;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.esf_load_more_fail;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.esf_load_more_end;
    }
}
