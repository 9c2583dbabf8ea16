/*
 * Supplies the paging controller's two load views. The whole-list one inserts an app LoadLayout
 * beside the list and trades visibility between them for the loading, empty and failed states,
 * until restore shows the list again. The page one adds a ListFooterHelper footer to the list and
 * maps its states onto that footer. Both send retry taps to the controller's own click listener,
 * so a retry runs the same request again.
 */
package com.ralsanex.platform.news.bean;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import com.ralsanex.platform.news.fragment.ListFooterHelper;
import com.ralsanex.platform.view.LoadLayout;
import com.shizhefei.mvc.ILoadViewFactory;

/**
 * The news lists' load views in the app's look: the list is swapped for the app's LoadLayout
 * (loading, empty, failed with reload) and pages load under the list's footer (ListFooterHelper).
 */
public class CustomLoadViewFactory implements ILoadViewFactory {

    @Override
    public ILoadMoreView madeLoadMoreView() {
        return new ILoadMoreView() {
            private ListFooterHelper footer;

            @Override
            public void init(FootViewAdder footViewHolder, View.OnClickListener onClickLoadMoreListener) {
                // The holder's content view must be a ListView, or this cast throws. The listener
                // becomes the footer's retry, which fires only in the error state.
                footer = new ListFooterHelper((ListView) footViewHolder.getContentView());
                footer.setOnRetryClickListener(onClickLoadMoreListener);
            }

            @Override
            public void showNormal() {
                footer.reset();
            }

            @Override
            public void showNomore() {
                footer.showNoMore();
            }

            @Override
            public void showLoading() {
                footer.showLoading();
            }

            @Override
            public void showFail(Exception e) {
                footer.showError();
            }
        };
    }

    @Override
    public ILoadView madeLoadView() {
        return new ILoadView() {
            private View switchView;
            private LoadLayout loadLayout;

            @Override
            public void init(View switchView, View.OnClickListener onClickRefreshListener) {
                this.switchView = switchView;
                loadLayout = new LoadLayout(switchView.getContext());
                loadLayout.setErrorClickListener(onClickRefreshListener);
                loadLayout.setEmptyClickListener(onClickRefreshListener);
                // It starts hidden, so the list shows until a show call swaps the two.
                loadLayout.setVisibility(View.GONE);
                ViewGroup parent = (ViewGroup) switchView.getParent();
                if (parent != null) {
                    // It is inserted right after the list with the list's layout params, so it
                    // takes the same slot. A list with no parent gets no load layout on screen.
                    parent.addView(loadLayout, parent.indexOfChild(switchView) + 1, switchView.getLayoutParams());
                }
            }

            @Override
            public void showLoading() {
                loadLayout.showLoadingAndHide(switchView);
            }

            @Override
            public void showFail(Exception e) {
                loadLayout.showErrorAndHide(switchView);
            }

            @Override
            public void showEmpty() {
                loadLayout.showEmptyAndHide(switchView);
            }

            @Override
            public void tipFail(Exception e) {
                // Unlike showFail, this leaves both views as they are and only shows a short
                // toast.
                Toast.makeText(switchView.getContext(), "网络加载失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void restore() {
                loadLayout.showContentAndShow(switchView);
            }
        };
    }
}
