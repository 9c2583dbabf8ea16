/*
 * Shows a paged list of questions with pull-to-refresh and load-more. Requests go to the presenter
 * as loadQuestions(currentPage), and the presenter answers through showQuestions or showLoadError.
 * currentPage is the next page to request: refresh, start and retry taps reset it to 1, and it is
 * incremented only after a non-empty page arrives. Page 1 replaces the adapter's entries and later
 * pages append to them. Tapping a row opens QuestionDetailActivity with the row's city, question
 * id and hid.
 */
package com.ralsanex.platform.question.ui;

import android.annotation.SuppressLint;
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

import com.ralratra.chat.R;
import com.ralsanex.analytics.sdk.AnalyticsAgent;
import com.ralsanex.platform.base.BaseFragment;
import com.ralsanex.platform.base.ErrorDisplay;
import com.ralsanex.platform.feed.adapter.QueListAdapter;
import com.ralsanex.platform.question.bean.QueListBean;
import com.ralsanex.platform.question.contract.QueListContract;
import com.ralsanex.platform.question.presenter.QueListPresenter;
import com.ralsanex.platform.question.ui.detail.QuestionDetailActivity;
import com.ralsanex.platform.util.analytics.EventTracker;
import com.ralsanex.platform.util.event.BaseEvent;
import com.ralsanex.platform.util.ResourceUtils;
import com.ralsanex.platform.widget.LoadLayout;
import com.platform.lib.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class QueListFragment extends BaseFragment<QueListContract.View, QueListContract.Present>
        implements QueListContract.View {

    /**
     * Retry from the error view restarts at page 1, so a successful result replaces the list.
     */
    private void onErrorClick(View view) {
        AnalyticsAgent.trackViewClick(view);
        currentPage = 1;
        getMvpPresenter().loadQuestions(currentPage);
    }

    private void onEmptyClick(View view) {
        AnalyticsAgent.trackViewClick(view);
        currentPage = 1;
        getMvpPresenter().loadQuestions(currentPage);
    }

    private void showToast(String message) {
        ToastUtils.getInstance().showText(mActivity, message);
    }
    /**
     * Pulling down restarts paging, so the reply is handled as page 1 and replaces the entries.
     */
    private void onRefresh(RefreshLayout refreshLayout) {
        currentPage = 1;
        getMvpPresenter().loadQuestions(currentPage);
    }

    /**
     * Uses currentPage without changing it, because it already points one past the last loaded
     * page. After pages 1 and 2 have loaded, currentPage is 3.
     */
    private void onLoadMore(RefreshLayout refreshLayout) {
        getMvpPresenter().loadQuestions(currentPage);
    }

    @BindView(R.id.que_list_lv)
    ListView queListLv;
    @BindView(R.id.que_list_smart)
    SmartRefreshLayout queListSmart;

    private QueListAdapter questionAdapter;

    /**
     * This empty list is what the adapter starts from. showQuestions declares a local of the same
     * name for the response data.
     */
    private List<QueListBean.EntryBean> questionList = new ArrayList<>();
    /**
     * Starts at 1 and only grows after a non-empty page arrives.
     */
    private int currentPage = 1;

    @Override
    protected int getRootLayoutId() {
        return R.layout.base_swiperefresh_listview;
    }

    @Override
    public void showQuestions(QueListBean listBean) {

        // Both spinners stop first, whatever the response contains.
        queListSmart.finishRefresh();
        queListSmart.finishLoadMore();
        // A null response is ignored once the spinners have been finished.
        if (listBean == null) {
            return;
        }
        List<QueListBean.EntryBean> questionList = listBean.data;
        if (questionList != null && questionList.size() > 0) {
            queListSmart.setVisibility(View.VISIBLE);
            loadLayout.hideAll();
            // Example: with currentPage 1 the entries are replaced and currentPage becomes 2. A
            // load-more then requests page 2, appends it and moves currentPage to 3.
            if (currentPage == 1) {
                questionAdapter.replaceEntries(listBean.data);
            } else {
                questionAdapter.appendEntries(listBean.data);
            }
            currentPage++;
        } else {
            //无数据
            if (currentPage == 1) {
                loadLayout.showEmpty();
            }
        }
    }

    @Override
    public void showError(String message) {
        ErrorDisplay.showError(this, message);
    }

    @Override
    public void showLoadError(final String message) {
        queListSmart.finishRefresh();
        queListSmart.finishLoadMore();
        // A failure on the first page hides the list and shows the error view. On later pages the
        // loaded rows stay visible.
        if (currentPage == 1) {
            queListSmart.setVisibility(View.GONE);
            loadLayout.showError();
        }
        // An empty or null message shows no toast. runOnUiThread makes sure the toast is shown
        // from the main thread.
        if (!TextUtils.isEmpty(message)) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showToast(message);

                }
            });
        }
    }

    @BindView(R.id.load_layout)
    LoadLayout loadLayout;

    @Override
    protected void init() {
        // The adapter is built over the field's empty list, and the rows arrive later through
        // showQuestions.
        questionAdapter = new QueListAdapter(mContext, questionList);
        questionAdapter.replaceEntries(questionList);
        queListLv.setAdapter(questionAdapter);
        queListLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                AnalyticsAgent.trackItemClick(parent, view, position);
                // The row's entry is read back from the adapter. A null entry means nothing is
                // opened.
                QueListBean.EntryBean entryBean = (QueListBean.EntryBean) questionAdapter.getItem(position);
                if (entryBean != null) {
                    String quesTionId = entryBean.questionid;
                    String city = entryBean.city;
                    String hid = entryBean.hid;
                    Intent intent = new Intent(mContext, QuestionDetailActivity.class);
                    intent.putExtra("city", city);
                    intent.putExtra("questionid", quesTionId);
                    intent.putExtra("hid", hid);
                    mContext.startActivity(intent);
                }

            }
        });

        queListSmart.setOnRefreshListener(refreshLayout -> QueListFragment.this
                .onRefresh(refreshLayout));
        queListSmart.setOnLoadMoreListener(refreshLayout -> QueListFragment.this
                .onLoadMore(refreshLayout));
        loadLayout.setErrorClickListener(view -> QueListFragment.this.onErrorClick(view));
        loadLayout.setEmptyClickListener(view -> QueListFragment.this.onEmptyClick(view));
        // Records an "answerlistview" event each time init runs, with the event's expand map sent
        // as JSON.
        EventTracker.INSTANCE.trackEvent(new BaseEvent(QueListFragment.class) {
            @Override
            public String getExpandJson() {
                return ResourceUtils.mapToJson(getExpandMap());
            }

            @Override
            public String getEventName() {
                return "answerlistview";
            }
        });
    }


    @Override
    protected QueListContract.Present initPresenter() {
        return new QueListPresenter();
    }

    /**
     * Set in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view returned by the base class is the root that the binding searches for the list,
        // the refresh layout and the load layout.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the three bound fields. Calling it twice would throw IllegalStateException.
        unbinder.unbind();
    }

    /**
     * This runs on every start, so returning to this screen reloads from page 1, which replaces
     * the list.
     */
    @Override
    public void onStart() {
        super.onStart();
        // Loads only while the fragment is attached, because getMvpPresenter and the bound views
        // belong to an attached fragment.
        if (isAdded()) {
            currentPage = 1;
            getMvpPresenter().loadQuestions(currentPage);
        }
    }
}
