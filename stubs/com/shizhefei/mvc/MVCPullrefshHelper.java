/* Stand-in for MVCHelper 1.x (com.shizhefei.mvc, LuckyJayce), not served: MVCHelper on a PullToRefreshListView: pull down refreshes, reaching the last item loads more. */
package com.shizhefei.mvc;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshAdapterViewBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

public class MVCPullrefshHelper<DATA> extends MVCHelper<DATA> {

    private static ILoadViewFactory loadViewFactory = new DefaultLoadViewFactory();

    private final PullToRefreshAdapterViewBase<? extends ListView> pullView;

    public static void setLoadViewFractory(ILoadViewFactory factory) {
        loadViewFactory = factory == null ? new DefaultLoadViewFactory() : factory;
    }

    public MVCPullrefshHelper(PullToRefreshAdapterViewBase<? extends ListView> pullView) {
        this(pullView, loadViewFactory.madeLoadView(), loadViewFactory.madeLoadMoreView());
    }

    @SuppressWarnings("unchecked")
    public MVCPullrefshHelper(final PullToRefreshAdapterViewBase<? extends ListView> pullView,
                              ILoadViewFactory.ILoadView loadView, ILoadViewFactory.ILoadMoreView loadMoreView) {
        super(loadView, loadMoreView);
        this.pullView = pullView;
        final ListView listView = pullView.getRefreshableView();
        if (loadView != null) {
            loadView.init(pullView, refreshClick());
        }
        if (loadMoreView != null) {
            loadMoreView.init(new ILoadViewFactory.FootViewAdder() {
                @Override
                public View addFootView(View view) {
                    listView.addFooterView(view);
                    return view;
                }

                @Override
                public View addFootView(int layoutId) {
                    View view = LayoutInflater.from(listView.getContext()).inflate(layoutId, listView, false);
                    return addFootView(view);
                }

                @Override
                public View getContentView() {
                    return listView;
                }
            }, loadMoreClick());
        }
        ((PullToRefreshBase<ListView>) (PullToRefreshBase<?>) pullView).setOnRefreshListener(
                new PullToRefreshBase.OnRefreshListener<ListView>() {
                    @Override
                    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                        refresh();
                    }
                });
        pullView.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
                loadMore();
            }
        });
    }

    @Override
    public void setAdapter(IDataAdapter<DATA> adapter) {
        super.setAdapter(adapter);
        if (adapter instanceof ListAdapter) {
            pullView.setAdapter((ListAdapter) adapter);
        }
    }

    @Override
    protected void onRefreshEnd() {
        pullView.onRefreshComplete();
    }

    /** The library's default look: a centred text for loading, empty and failed, and a text footer. */
    public static class DefaultLoadViewFactory implements ILoadViewFactory {

        @Override
        public ILoadMoreView madeLoadMoreView() {
            return new ILoadMoreView() {
                private TextView footer;
                private View.OnClickListener onClick;

                @Override
                public void init(FootViewAdder footViewHolder, View.OnClickListener onClickLoadMoreListener) {
                    Context context = footViewHolder.getContentView().getContext();
                    footer = new TextView(context);
                    footer.setGravity(Gravity.CENTER);
                    footer.setTextColor(Color.GRAY);
                    int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
                    footer.setPadding(pad, pad, pad, pad);
                    onClick = onClickLoadMoreListener;
                    footViewHolder.addFootView(footer);
                    showNormal();
                }

                @Override
                public void showNormal() {
                    footer.setText("点击加载更多");
                    footer.setOnClickListener(onClick);
                }

                @Override
                public void showNomore() {
                    footer.setText("已经加载完毕");
                    footer.setOnClickListener(null);
                }

                @Override
                public void showLoading() {
                    footer.setText("正在加载中..");
                    footer.setOnClickListener(null);
                }

                @Override
                public void showFail(Exception e) {
                    footer.setText("加载失败，点击重新加载");
                    footer.setOnClickListener(onClick);
                }
            };
        }

        @Override
        public ILoadView madeLoadView() {
            return new ILoadView() {
                private View switchView;
                private TextView tip;
                private View.OnClickListener onClick;

                @Override
                public void init(View switchView, View.OnClickListener onClickRefreshListener) {
                    this.switchView = switchView;
                    this.onClick = onClickRefreshListener;
                    tip = new TextView(switchView.getContext());
                    tip.setGravity(Gravity.CENTER);
                    tip.setTextColor(Color.GRAY);
                    tip.setVisibility(View.GONE);
                    // The tip is attached only when the pull view's parent is a FrameLayout, so
                    // under any other parent this stub's loading, empty and failed states show
                    // nothing, while the library swaps the content view for its state layouts
                    // whatever the parent's type.
                    if (switchView.getParent() instanceof FrameLayout) {
                        ((ViewGroup) switchView.getParent()).addView(tip, new FrameLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    }
                }

                private void show(String text, boolean clickable) {
                    tip.setText(text);
                    tip.setOnClickListener(clickable ? onClick : null);
                    tip.setVisibility(View.VISIBLE);
                }

                @Override
                public void showLoading() {
                    show("加载中...", false);
                }

                @Override
                public void showFail(Exception e) {
                    show("网络加载失败，点击重新加载", true);
                }

                @Override
                public void showEmpty() {
                    show("暂无数据", true);
                }

                @Override
                public void tipFail(Exception e) {
                    android.widget.Toast.makeText(switchView.getContext(), "网络加载失败", android.widget.Toast.LENGTH_SHORT).show();
                }

                @Override
                public void restore() {
                    tip.setVisibility(View.GONE);
                }
            };
        }
    }
}
