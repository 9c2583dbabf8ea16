/* Stand-in for MVCHelper 1.x (com.shizhefei.mvc, LuckyJayce), not served: makes the loading/empty/failed views and the load-more footer. */
package com.shizhefei.mvc;

import android.view.View;
import android.view.View.OnClickListener;

public interface ILoadViewFactory {

    ILoadMoreView madeLoadMoreView();

    ILoadView madeLoadView();

    interface ILoadMoreView {
        void init(FootViewAdder footViewHolder, OnClickListener onClickLoadMoreListener);

        void showNormal();

        void showNomore();

        void showLoading();

        void showFail(Exception e);
    }

    interface FootViewAdder {
        View addFootView(View view);

        View addFootView(int layoutId);

        View getContentView();
    }

    interface ILoadView {
        void init(View switchView, OnClickListener onClickRefreshListener);

        void showLoading();

        void showFail(Exception e);

        void showEmpty();

        void tipFail(Exception e);

        void restore();
    }
}
