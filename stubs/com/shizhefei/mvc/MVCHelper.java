/* Stand-in for MVCHelper 1.x (com.shizhefei.mvc, LuckyJayce), not served: runs a data source's refresh/load-more and hands the answers to the adapter and the load views,
   on the main thread. */
package com.shizhefei.mvc;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class MVCHelper<DATA> {

    protected IAsyncDataSource<DATA> dataSource;
    protected IDataAdapter<DATA> dataAdapter;
    protected ILoadViewFactory.ILoadView loadView;
    protected ILoadViewFactory.ILoadMoreView loadMoreView;
    protected final Handler handler = new Handler(Looper.getMainLooper());
    private RequestHandle requestHandle;
    private boolean loading;
    private boolean hasMoreData = true;

    public MVCHelper() {
    }

    public MVCHelper(ILoadViewFactory.ILoadView loadView, ILoadViewFactory.ILoadMoreView loadMoreView) {
        this.loadView = loadView;
        this.loadMoreView = loadMoreView;
    }

    public void setDataSource(IAsyncDataSource<DATA> dataSource) {
        this.dataSource = dataSource;
    }

    public IAsyncDataSource<DATA> getDataSource() {
        return dataSource;
    }

    public void setAdapter(IDataAdapter<DATA> adapter) {
        this.dataAdapter = adapter;
    }

    public IDataAdapter<DATA> getAdapter() {
        return dataAdapter;
    }

    public boolean isLoading() {
        return loading;
    }

    protected void onRefreshStart() {
    }

    protected void onRefreshEnd() {
    }

    public void refresh() {
        if (dataSource == null || loading) {
            return;
        }
        loading = true;
        if (loadView != null && (dataAdapter == null || dataAdapter.isEmpty())) {
            loadView.showLoading();
        }
        onRefreshStart();
        request(true);
    }

    public void loadMore() {
        if (dataSource == null || loading || !hasMoreData) {
            return;
        }
        loading = true;
        if (loadMoreView != null) {
            loadMoreView.showLoading();
        }
        request(false);
    }

    private void request(final boolean isRefresh) {
        ResponseSender<DATA> sender = new ResponseSender<DATA>() {
            @Override
            public void sendData(final DATA data) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        onData(data, isRefresh);
                    }
                });
            }

            @Override
            public void sendError(final Exception exception) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        onError(exception, isRefresh);
                    }
                });
            }
        };
        try {
            requestHandle = isRefresh ? dataSource.refresh(sender) : dataSource.loadMore(sender);
        } catch (Exception e) {
            onError(e, isRefresh);
        }
    }

    private void onData(DATA data, boolean isRefresh) {
        loading = false;
        if (dataAdapter != null) {
            dataAdapter.notifyDataChanged(data, isRefresh);
        }
        hasMoreData = dataSource.hasMore();
        if (isRefresh) {
            onRefreshEnd();
        }
        if (loadView != null) {
            if (dataAdapter == null || dataAdapter.isEmpty()) {
                loadView.showEmpty();
            } else {
                loadView.restore();
            }
        }
        if (loadMoreView != null) {
            if (hasMoreData) {
                loadMoreView.showNormal();
            } else {
                loadMoreView.showNomore();
            }
        }
    }

    private void onError(Exception e, boolean isRefresh) {
        loading = false;
        if (isRefresh) {
            onRefreshEnd();
        }
        if (loadView != null) {
            if (dataAdapter == null || dataAdapter.isEmpty()) {
                loadView.showFail(e);
            } else {
                loadView.tipFail(e);
            }
        }
        if (!isRefresh && loadMoreView != null) {
            loadMoreView.showFail(e);
        }
    }

    public void cancel() {
        if (requestHandle != null) {
            requestHandle.cancle();
            requestHandle = null;
        }
        loading = false;
    }

    public void destory() {
        cancel();
        handler.removeCallbacksAndMessages(null);
    }

    protected View.OnClickListener refreshClick() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refresh();
            }
        };
    }

    protected View.OnClickListener loadMoreClick() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadMore();
            }
        };
    }
}
