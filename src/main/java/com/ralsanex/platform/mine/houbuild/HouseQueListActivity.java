/*
 * Shows a paged list of house question entries for the city and hid passed in the launching
 * intent. init sets up the title bar, builds a HouseQueAdapter over the shared houseQueBeans list
 * and loads the first page. Refresh, load-more, empty and error taps all go through
 * getHouseDyList; refresh, empty and error first reset page to 1 and clear the list. A successful
 * response with data is appended to that list and advances page. Tapping a row opens the question
 * detail, and the title bar's right action opens either the ask screen or the login screen.
 */
package com.ralsanex.platform.mine.houbuild;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralsanex.analytics.sdk.AnalyticsAgent;
import com.ralsanex.platform.LoginManager;
import com.ralsanex.platform.R;
import com.ralsanex.platform.apiservice.HouseRequest;
import com.ralsanex.platform.base.BaseActivity;
import com.ralsanex.platform.base.BasePresenter;
import com.ralsanex.platform.network.NetworkManager;
import com.ralsanex.platform.network.response.ResponseTransformer;
import com.ralsanex.platform.network.rx.RxSchedulers;
import com.ralsanex.platform.question.ui.IssueQuestionActivity;
import com.ralsanex.platform.question.ui.detail.QuestionDetailActivity;
import com.ralsanex.platform.ui.mine.LoginActivity;
import com.ralsanex.platform.widget.LoadLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 楼盘问答列表
 */

public class HouseQueListActivity extends BaseActivity{
    /**
     * These extra keys are used both to read this screen's intent and to pass city and hid on to
     * the detail and ask screens.
     */
    public static final String HID="hid";
    public static final String KEY_CITY="city";
    @BindView(R.id.house_que_lv)
    ListView houseQueLv;
    @BindView(R.id.house_que_smart)
    SmartRefreshLayout houseQueSmart;
    /**
     * Backing list shared with the adapter and indexed by row position in the click handler.
     * Refresh paths clear it in place rather than replacing it, so the adapter keeps the same
     * reference.
     */
    private List<HouseQueBean.EntryBean> houseQueBeans=new ArrayList<>();
    private HouseQueAdapter houseQueAdapter;
    @BindView(R.id.loadLayout)
    LoadLayout loadLayout;
    private HouseQaEntry.EntryBean entry=new HouseQaEntry.EntryBean();
    /**
     * Next page to request. It starts at 1 and rises by one after each response that reaches the
     * append step, so after two such loads the next request asks for page 3.
     */
    private int page=1;
    private int limit=10;
    /**
     * Collects the subscription of every request, while disposable keeps only the latest one.
     */
    private io.reactivex.disposables.CompositeDisposable compositeDisposable;
    private Disposable disposable;
    private String city;
    private String hid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getRootLayoutId() {
        return R.layout.acticity_house_que;
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        loadLayout.showLoading();
        // Reads city and hid before the first request, which sends them.
        initIntentData();
        // Must exist before getHouseDyList runs, because each call adds its subscription to this
        // container.
        compositeDisposable =new io.reactivex.disposables.CompositeDisposable();
        titleLayout =getTitleLayout();
        titleLayout.setLeftVisible(true);
        titleLayout.setRightVisible(true);
        titleLayout.setLeftClickListener(view -> {
            AnalyticsAgent.trackViewClick(view);
            finish();
        });
        titleLayout.setSubtitle("楼盘问答");
        titleLayout.setCenterTextColor(getResources().getColor(R.color.black2));
        titleLayout.setCenterText("提问");
        titleLayout.setRightClickListener(view -> {
            AnalyticsAgent.trackViewClick(view);
            // Login is checked here and again inside goAskQuetionPage.
            if (LoginManager.getInstance().isLoggedIn()) {
                goAskQuetionPage();
            } else {
                startActivity(new Intent(mContext, LoginActivity.class));
            }

        });
        houseQueAdapter =new HouseQueAdapter(this, houseQueBeans);
        houseQueLv.setAdapter(houseQueAdapter);
        getHouseDyList(true);
        // Load-more keeps the current page and list. It passes false so that no full-screen
        // loading view covers the rows.
        houseQueSmart.setOnLoadMoreListener(refreshLayout -> getHouseDyList(false));
        houseQueSmart.setOnRefreshListener(refreshLayout -> {
            // Resetting to page 1 and emptying the list makes the response replace the rows rather
            // than append to them.
            page =1;
            houseQueBeans.clear();
            getHouseDyList(false);
        });
        houseQueLv.setOnItemClickListener((adapterView, view, i, l) -> {
            AnalyticsAgent.trackItemClick(adapterView,view,i);
            // Position i is used directly as an index, so this relies on the adapter showing
            // houseQueBeans in order. Null entries are ignored.
            HouseQueBean.EntryBean entryBean = houseQueBeans.get(i);
            if(entryBean==null){
                return;
            }
            goQueDetailActivity(entryBean);
        });
        loadLayout.setEmptyClickListener(view -> {
            AnalyticsAgent.trackViewClick(view);
            page =1;
            houseQueBeans.clear();
            getHouseDyList(true);
        });
        loadLayout.setErrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AnalyticsAgent.trackViewClick(view);
                page =1;
                houseQueBeans.clear();
                getHouseDyList(true);
            }
        });
    }

    private  void initIntentData(){
        // With no intent, city and hid stay null and are still sent with the request.
        if(getIntent()==null){
            return;
        }
        city = getIntent().getStringExtra(KEY_CITY);
        hid = getIntent().getStringExtra(HID);
    }
    /**
     * 跳转问答详情
     */
    private void goQueDetailActivity(HouseQueBean.EntryBean entryBean) {
        Intent intent = new Intent(mContext, QuestionDetailActivity.class);
        intent.putExtra(KEY_CITY,city);
        intent.putExtra(HID,hid);
        // Only questionid comes from the entry; city and hid are this screen's own values.
        intent.putExtra("questionid",entryBean.getQuestionid());
        startActivity(intent);
    }

    /**
     * isSow set to true shows the loading view. Set to false, it hides all layers so that the
     * refresh layout's own indicator stays visible.
     */
    private void getHouseDyList(boolean isSow){
        if(isSow){
            loadLayout.showLoading();
        }else{
            loadLayout.hideAll();
        }
        Log.d(TAG, "getHouseDyList: "+page);
        // Sends the fixed first argument, city, hid, page and limit as Strings. The result passes
        // through ResponseTransformer.handleResult and then the shared scheduler transformer
        // before subscribing.
        disposable = NetworkManager.getInstance()
                .createEncryptedService(HouseRequest.class).getHouseQaList("1",city ,hid,page +"",limit +"")
                        .compose(ResponseTransformer.handleResult())
                        .compose(RxSchedulers.getInstance().transformer())
                        .subscribe(data -> {
                            // The loading layers are hidden before the isFinishing check, so this
                            // step runs even for a closing screen.
                            loadLayout.hide();
                            if(isFinishing()){
                                return;
                            }
                            // A null body leaves the list unchanged and does not call the
                            // refresh-layout methods finishRefresh() and finishLoadMore().
                            if(data==null||data.data==null){
                                return;
                            }
                            // Empty is shown only when page 1 has no results. An empty later page
                            // falls through: it appends nothing, still increments page and calls
                            // finishRefresh() and finishLoadMore().
                            if(data.data.size()==0 &&page ==1){
                                loadLayout.showEmpty();
                                return;
                            }
                            loadLayout.hideAll();
                            houseQueBeans.addAll(data.data);
                            // setList receives the same list object that was just extended.
                            houseQueAdapter.setList(houseQueBeans);
                            page++;
                            houseQueSmart.finishRefresh();
                            houseQueSmart.finishLoadMore();
                        }, throwable -> {
                            loadLayout.hide();
                            if(isFinishing()){
                                return;
                            }
                            loadLayout.showError();
                            houseQueSmart.finishRefresh();
                            houseQueSmart.finishLoadMore();
                        });
        compositeDisposable.add(disposable);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(compositeDisposable !=null){
            // Only the most recently stored subscription is passed to remove(); earlier ones remain in
            // the container.
            compositeDisposable.remove(disposable);
        }
    }

    /**
     * 跳转到提问页面
     */
    private void goAskQuetionPage() {
        // Checked again here so that any caller of this method is still sent to login when logged
        // out.
        if (!LoginManager.getInstance().isLoggedIn()) {
            startActivity(new Intent(mContext, LoginActivity.class));
            return;
        }
        Intent intent = new Intent(mContext, IssueQuestionActivity.class);
        intent.putExtra(KEY_CITY,city);
        intent.putExtra(HID,hid);
        startActivity(intent);
    }
}
