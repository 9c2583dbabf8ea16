/*
 * Shows the logged-in user's comments as a paged, pull-to-refresh list and opens the related
 * question when a row is tapped. The fragment owns the page counter. Refresh, both retries and
 * onStart reset it to 1 before calling the presenter's loadComments, load-more reuses its current
 * value, and showComments advances it after a non-empty page. Page 1 replaces the adapter's rows,
 * while later pages are appended, and LoadLayout switches between loading, empty and error states.
 * View fields are bound in onCreateView and released in onDestroyView.
 */
package com.ralsanex.platform.question.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralsanex.analytics.sdk.AnalyticsAgent;
import com.ralsanex.platform.LoginManager;
import com.ralsanex.platform.R;
import com.ralsanex.platform.base.BaseFragment;
import com.ralsanex.platform.base.ErrorDisplay;
import com.ralsanex.platform.feed.adapter.CommentListAdapter;
import com.ralsanex.platform.question.bean.CommentListBean;
import com.ralsanex.platform.question.contract.CommentContract;
import com.ralsanex.platform.question.presenter.CommentPresenter;
import com.ralsanex.platform.question.ui.detail.QuestionDetailActivity;
import com.ralsanex.platform.widget.LoadLayout;
import com.platform.lib.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class CommentFragment extends BaseFragment<CommentContract.View, CommentContract.Present> implements CommentContract.View {

    Unbinder unbinder;
    @BindView(2131296927) ListView commentLv;
    @BindView(2131296932) SmartRefreshLayout commentSmart;
    @BindView(2131299231) LoadLayout loadLayout;

    private CommentListAdapter adapter;
    /**
     * Next page to request, starting at 1; it moves forward only when showComments gets a
     * non-empty page, so a failed or empty load-more asks for the same page again.
     */
    private int page = 1;
    /**
     * After each load this is replaced by the latest page's entries rather than grown, so it holds
     * only one page.
     */
    private List<CommentListBean.EntryBean> entries;

    public CommentFragment() {
        entries = new ArrayList<>();
    }

    /**
     * Restarts from page 1 and shows the loading state before the request; retryOnEmpty below does
     * the same for the empty-state click.
     */
    private void retryOnError(View view) {
        AnalyticsAgent.trackViewClick(view);
        page = 1;
        loadLayout.showLoading();
        getMvpPresenter().loadComments(LoginManager.getInstance().getUid(), page);
    }


    private void retryOnEmpty(View view) {
        AnalyticsAgent.trackViewClick(view);
        page = 1;
        loadLayout.showLoading();
        getMvpPresenter().loadComments(LoginManager.getInstance().getUid(), page);
    }

    private void showToast(String message) {
        ToastUtils.getInstance().showText(mActivity, message);
    }


    private void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        getMvpPresenter().loadComments(LoginManager.getInstance().getUid(), page);
    }

    /**
     * No reset here: page already points past the last page loaded, because showComments
     * increments it after each non-empty page.
     */
    private void onLoadMore(RefreshLayout refreshLayout) {
        getMvpPresenter().loadComments(LoginManager.getInstance().getUid(), page);
    }

    @Override public void showComments(CommentListBean bean) {
        commentSmart.finishRefresh();
        // Both indicators are stopped because the response may answer either a refresh or a
        // load-more.
        commentSmart.finishLoadMore();
        if (bean == null) {
            return;
        }
        // Only page 1 can show the empty state; an empty later page leaves the current rows in
        // place and does not advance page.
        if (page == 1) {
            if (bean.entry == null || bean.entry.size() == 0) {
                loadLayout.showEmpty();
                return;
            }
        }
        // A null entry list on page 1 is shown as the empty state above.
        loadLayout.hideAll();
        commentSmart.setVisibility(View.VISIBLE);
        // Example: a refresh that gets 10 entries replaces the rows and sets page to 2, and the
        // next load-more appends page 2 and sets page to 3.
        if (page == 1) {
            this.entries = bean.entry;
            adapter.replaceEntries(entries);
        } else {
            this.entries = bean.entry;
            adapter.appendEntries(entries);
        }
        if (bean.entry != null && bean.entry.size() > 0) {
            page++;
        }
    }

    @Override public void showLoadError(final String error) {
        commentSmart.finishRefresh();
        commentSmart.finishLoadMore();
        // A page-1 error hides the list and shows the error layout; on later pages the loaded rows
        // stay visible and only the toast appears.
        if (page == 1) {
            commentSmart.setVisibility(View.GONE);
            loadLayout.showError();
        }
        if (!TextUtils.isEmpty(error)) {
            mActivity.runOnUiThread(() -> showToast(error));
        }
    }

    @Override
    protected void init() {

        // The adapter starts from the empty list made in the constructor, so no rows show until
        // the first response.
        adapter = new CommentListAdapter(mContext, entries);
        adapter.replaceEntries(entries);
        commentLv.setAdapter(adapter);
        commentLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                AnalyticsAgent.trackItemClick(parent, view, position);
                CommentListBean.EntryBean item = (CommentListBean.EntryBean) adapter.getItem(position);
                if (item == null) {
                    return;
                }
                // Rows with no ask info, or whose question id is empty or "0", open nothing.
                if (item.ask_info == null || TextUtils.isEmpty(item.ask_info.questionid)
                        || "0".equals(item.ask_info.questionid)) {
                    return;
                }
                String questionId = item.ask_info.questionid;
                String city = item.ask_info.city;

                // The detail screen gets the city, questionid and hid taken from the row's ask
                // info.
                Intent intent = new Intent(mContext, QuestionDetailActivity.class);
                intent.putExtra("city", city);
                intent.putExtra("questionid", questionId);
                intent.putExtra("hid", item.ask_info.hid);
                mContext.startActivity(intent);
            }

        });
        commentSmart.setOnRefreshListener(refreshLayout -> onRefresh(refreshLayout)
        );
        commentSmart.setOnLoadMoreListener(refreshLayout -> onLoadMore(refreshLayout)
        );
        loadLayout.setErrorClickListener(view -> retryOnError(view)
        );
        loadLayout.setEmptyClickListener(view -> retryOnEmpty(view)
        );
    }

    @Override protected CommentContract.Present initPresenter() {
        return new CommentPresenter();
    }

    @Override public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // ButterKnife.bind fills the BindView fields from the inflated view; the listeners set in
        // init need these fields.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound view fields, so no view code may touch them after
        // onDestroyView.
        unbinder.unbind();
    }

    @Override public void onStart() {
        super.onStart();
        // Loading on every start restarts at page 1, so returning to the fragment reloads the
        // list rather than appending the next page.
        if (isAdded()) {
            page = 1;
            getMvpPresenter().loadComments(LoginManager.getInstance().getUid(), page);
        }
    }

    @Override protected int getRootLayoutId() {
        return R.layout.fg_q_comment_list;
    }

    @Override public void showError(String errorMessage) {
        ErrorDisplay.showError(this, errorMessage);
    }
}
