/*
 * Lists messages for the uid held by LoginManager, with pull-to-refresh and load-more paging. init
 * binds the views, creates the disposable container, wires the adapter and listeners, and then
 * requests page 1. Every page request goes through requestMessages and ends in onMessagesLoaded or
 * handleError. The field pageNo is the shared paging cursor: refresh resets it to 1, a non-empty
 * page advances it, and showMessages reads it to choose between replacing and appending rows.
 * Tapping a row either routes a link or opens the detail screen.
 */
package com.ralsanex.platform.mine.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralsanex.analytics.sdk.AnalyticsAgent;
import com.ralsanex.platform.LoginManager;
import com.ralsanex.platform.R;
import com.ralsanex.platform.apiservice.LJAutherRequest;
import com.ralsanex.platform.base.BaseActivity;
import com.ralsanex.platform.base.BasePresenter;
import com.ralsanex.platform.mine.adapter.PersonageMessageAdapter;
import com.ralsanex.platform.mine.bean.LJAutherMsgEntry;
import com.ralsanex.platform.mine.bean.PersonageMessage;
import com.ralsanex.platform.network.NetworkManager;
import com.ralsanex.platform.network.response.ResponseTransformer;
import com.ralsanex.platform.network.rx.RxSchedulers;
import com.ralsanex.platform.util.UrlRouter;
import com.ralsanex.platform.widget.LoadLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class PersonageMessagesActivity extends BaseActivity {

    Context context;
    @BindView(R.id.listview)
    ListView listview;

    @BindView(R.id.back_btn)
    View back_btn;

    @BindView(R.id.load_layout)
    LoadLayout load_layout;

    @BindView(R.id.personMessageRefresh)
    SmartRefreshLayout personMessageRefresh;

    PersonageMessageAdapter adapter;
    List<PersonageMessage> messages;

    private Disposable disposable;
    private CompositeDisposable compositeDisposable;
    /**
     * Next page to request; it starts at 1 and advances only after a page that returned messages.
     */
    int pageNo = 1;
    int pageSize = 10;

    /**
     * On error the list stays as it was and pageNo does not change; the indicators are finished.
     */
    private void handleError(Throwable e) throws Exception {
        if (isFinishing()) {
            return;
        }
        // The same handler serves both refresh and load-more failures, so both indicators are
        // stopped.
        personMessageRefresh.finishRefresh();
        personMessageRefresh.finishLoadMore();
    }

    /**
     * Resetting to 1 before the request makes showMessages replace the list rather than append to
     * it.
     */
    private void refreshMessages() {
        pageNo = 1;
        requestMessages(pageNo);
    }

    private View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            AnalyticsAgent.trackViewClick(v);
            int id = v.getId();
            if (id == R.id.back_btn) {
                finish();
            }
        }
    };

    private void initView() {
        back_btn.setOnClickListener(backClickListener);

        adapter = new PersonageMessageAdapter(context, messages);
        adapter.setListener(new LoadStartListener() {
            @Override
            public void start() {
                load_layout.showLoading();
            }
        });
        listview.setAdapter(adapter);

        personMessageRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshMessages();
            }
        });

        // Load-more requests the current pageNo, which already points one past the last page that
        // returned data.
        personMessageRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                loadMoreData();
            }
        });

        AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                AnalyticsAgent.trackItemClick(parent, view, position);
                ListAdapter listAdapter = (ListAdapter) parent.getAdapter();
                // With header views the adapter arrives wrapped and the rows are offset by their
                // count.
                int headerCount = listview.getHeaderViewsCount();
                if (listAdapter instanceof HeaderViewListAdapter) {
                    listAdapter = ((HeaderViewListAdapter) listAdapter).getWrappedAdapter();
                }
                    // The cast holds because listview's adapter is a PersonageMessageAdapter, set
                    // directly or wrapped for headers.
                    PersonageMessageAdapter adapter = (PersonageMessageAdapter) listAdapter;
                    // Header rows come first, so they are ignored.
                    if (position >= headerCount) {

                        // Example: with 1 header, a tap at position 3 reads adapter item 2.
                        PersonageMessage message = adapter.getItem(position - headerCount);

                        int typeValue = adapter.getItemViewType(position - headerCount);
                        // The view type is used as an index into MessageType.values(), so the
                        // adapter's view type numbers must follow the enum's declaration order.
                        PersonageMessageAdapter.MessageType type = PersonageMessageAdapter.MessageType.values()[typeValue];

                        switch (type) {
                            case TYPE7:
                                // A TYPE7 tap does nothing unless the message has a link that
                                // UrlRouter accepts as http.
                                if (message != null && !TextUtils.isEmpty(message.link) && UrlRouter.isHttpUrl(context, message.link)) {
                                    UrlRouter.routeLink(context, message.link);
                                }
                                break;
                            default:
                                // The key parameter_key must match what
                                // PersonageMessagesDetailActivity reads back with
                                // getSerializableExtra.
                                Intent intent = new Intent(context, PersonageMessagesDetailActivity.class);
                                intent.putExtra("parameter_key", message);
                                context.startActivity(intent);
                                break;
                        }
                    }
            }
        };
        listview.setOnItemClickListener(onItemClickListener);
    }

    private void loadMoreData() {
        requestMessages(pageNo);
    }

    protected void requestMessages(int pageNo) {
        String uid = LoginManager.getInstance().getUid();
        // The parameter shadows the field, and both callers pass the field's value. The uid, page
        // and size are sent as strings. Only the newest subscription stays in disposable, while
        // compositeDisposable collects all of them for onDestroy and must already exist.
        disposable = NetworkManager.getInstance().createEncryptedService(LJAutherRequest.class).lejuMessageList(uid, "" + pageNo, "" + pageSize)
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().transformer())
                .subscribe(entry -> onMessagesLoaded(entry)
                        , error -> handleError(error));
        compositeDisposable.add(disposable);
    }

    private void onMessagesLoaded(LJAutherMsgEntry lJAutherMsgEntry) throws Exception {
        if (isFinishing()) {
            return;
        }
        // The indicators stop before the null check, so a null entry ends the spinner without
        // touching the list or pageNo.
        personMessageRefresh.finishRefresh();
        personMessageRefresh.finishLoadMore();
        if (lJAutherMsgEntry == null) {
            return;
        }
        List<PersonageMessage> messages = lJAutherMsgEntry.entry;
        // showMessages runs before the increment because it chooses replace or append from pageNo.
        // Example: a refresh returns 10 messages, they replace the list and pageNo becomes 2. A
        // load-more then returns none, nothing is appended and pageNo stays 2, so the next
        // load-more asks for page 2 again.
        showMessages(messages);
        if (messages != null && messages.size() > 0) {
            pageNo = (pageNo + 1);
        }
    }

    public void showMessages(List<PersonageMessage> messages) {
        if (messages != null && messages.size() > 0) {
            if (pageNo == 1) {
                adapter.setItems(messages);
            } else {
                adapter.appendItems(messages);
            }
        } else {
            // An empty first page clears the list, while an empty later page keeps the rows
            // already shown.
            if (pageNo <= 1) {
                adapter.clear();
            }
        }
    }

    /**
     * Callback handed to the adapter through setListener; this activity answers it by showing
     * load_layout's loading state.
     */
    public interface LoadStartListener {
        void start();
    }

    @Override
    protected int getRootLayoutId() {
        return R.layout.activity_personage_messags;
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }


    @Override
    protected void init(Bundle savedInstanceState) {
        context = this;
        ButterKnife.bind(this);
        // Created before refreshMessages because requestMessages adds each subscription to it.
        compositeDisposable = new CompositeDisposable();
        initView();
        refreshMessages();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (compositeDisposable != null) {
            // Disposing cancels requests still in flight, so their callbacks no longer reach the
            // views.
            compositeDisposable.dispose();
        }
    }

}
