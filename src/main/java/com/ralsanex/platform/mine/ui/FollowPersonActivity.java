/*
 * Shows the signed-in user's followed people as a paged, pull-to-refresh list; tapping a row opens
 * its link in a web view, and a long press unfollows after a confirm dialog. firstLoad and
 * loadMoreData both go through loadPage, which fetches one page and hands the result to
 * onPersonsLoaded or onLoadFailed. currentPage and failedPage record which page last loaded or
 * failed, so those handlers know whether to finish a refresh or a load-more. The persons list
 * mirrors the adapter's rows so an unfollow can drop the long-pressed index and re-feed the
 * adapter. Every subscription goes into one CompositeDisposable that onDestroy disposes.
 */
package com.ralsanex.platform.mine.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.dradafen.R;

import com.ralsanex.analytics.sdk.AnalyticsAgent;
import com.ralsanex.platform.LoginManager;
import com.ralsanex.platform.WebViewActivity;
import com.ralsanex.platform.apiservice.UserCenterRequest;
import com.ralsanex.platform.app.LejuApplication;
import com.ralsanex.platform.authen.bean.StringEntry;
import com.ralsanex.platform.base.BaseActivity;
import com.ralsanex.platform.base.BasePresenter;
import com.ralsanex.platform.mine.adapter.FollowPersonAdapter;
import com.ralsanex.platform.mine.bean.FollowPerson;
import com.ralsanex.platform.network.NetworkManager;
import com.ralsanex.platform.network.response.ResponseTransformer;
import com.ralsanex.platform.network.rx.RxSchedulers;
import com.ralsanex.platform.widget.LoadLayout;
import com.platform.lib.util.StringUtils2;
import com.platform.lib.util.ToastUtils;
import com.platform.lib.widget.alert.dialog.AlertDialogBuilder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
    关注人
     */
public class FollowPersonActivity extends BaseActivity{
    @BindView(R.id.my_collect_person_lv)
    ListView myCollectPersonLv;
    @BindView(R.id.my_collect_person_smart)
    SmartRefreshLayout myCollectPersonSmart;
    @BindView(R.id.load_layout)
    LoadLayout loadLayout;

    /**
     * Rows currently listed; replaced on page one, appended on later pages, and shrunk by one on
     * each successful unfollow.
     */
    private List<FollowPerson.EntryBean> persons = new ArrayList<>();
    private FollowPersonAdapter adapter;
    /**
     * Only the most recent subscription; the composite below is what actually gets disposed.
     */
    private Disposable disposable;
    private io.reactivex.disposables.CompositeDisposable disposables;
    /**
     * Sent as the type argument of every list request; pageSize is also kept as a string because
     * the request takes string parameters.
     */
    private String followType="2";
    private String pageSize="10";
    /**
     * Index of the last long-pressed row, -1 until the first long press; onUnfollowSucceeded
     * removes this index.
     */
    private int selectedPosition=-1;
    private int FIRST_PAGE=1;
    /**
     * Last page that came back successfully; load-more asks for currentPage + 1.
     */
    private int currentPage=1;
    /**
     * Page whose list request failed last; read by onLoadFailed.
     */
    private int failedPage=1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getRootLayoutId() {
        return R.layout.activity_follow_person;
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Created before any request is made, because loadPage and unfollow add to it and onResume
        // runs after init.
        disposables = new io.reactivex.disposables.CompositeDisposable();
        titleLayout = getTitleLayout();
        titleLayout.setBackVisible(true);
        titleLayout.setBarVisible(true);
        titleLayout.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsAgent.trackViewClick(v);
                FollowPersonActivity.this.finish();
            }
        });
        titleLayout.setTitleText("关注人物");
        adapter = new FollowPersonAdapter(this, persons);
        myCollectPersonLv.setAdapter(adapter);
        // Shows the loading state until the first page answers.
        loadLayout.showLoadingAndHide(myCollectPersonSmart);
        // Inflated with no parent; LoadLayout takes it as the view shown when the list is empty.
        View view= LayoutInflater.from(mContext).inflate(R.layout.empty_view_layout,null);
        loadLayout.setEmptyViewLayout(view);

        myCollectPersonLv.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // getItem can return null, in which case the press is consumed without a dialog.
                final FollowPerson.EntryBean entry= (FollowPerson.EntryBean) adapter.getItem(position);
                selectedPosition=position;
                if (entry==null){
                    return true;
                }else {
                    String tipstr="是否确认取消关注"+entry.username;
                    new AlertDialogBuilder(FollowPersonActivity.this)
                            .setMessage(tipstr)
                            .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    AnalyticsAgent.trackDialogClick(dialog, which);
                                    // entry is captured when the dialog is built, so the uid sent
                                    // is that of the row pressed even if the list changes while
                                    // the dialog is open.
                                    String uid=entry.uid;
                                    unfollow(uid);
                                    dialog.dismiss();
                                }
                            })
                            .setNegativeButton("再想想", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    AnalyticsAgent.trackDialogClick(dialog, which);
                                    dialog.dismiss();
                                }
                            })
                            .create().show();

                    // Returning true consumes the long press, so the normal item click does not
                    // also open the link.
                    return true;
                }
            }
        });

        myCollectPersonLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                AnalyticsAgent.trackItemClick(parent, view, position);
                FollowPerson.EntryBean person= (FollowPerson.EntryBean) adapter.getItem(position);
                // Rows with a blank link do nothing on tap.
                if (person!=null&&StringUtils2.isNotBlank(person.link)){
                    Intent intent=new Intent(FollowPersonActivity.this,WebViewActivity.class);
                    intent.putExtra("url",person.link);
                    mContext.startActivity(intent);
                }
            }
        });

        myCollectPersonSmart.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                firstLoad();
            }
        });
        myCollectPersonSmart.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadMoreData();
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads page one on every resume, including returning from the web view; a signed-out
        // user gets no request and keeps the loading state.
        if (LoginManager.getInstance().isLoggedIn()){
            firstLoad();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (disposables!=null){
            disposables.dispose();
        }
    }

    /**
     * Handles a page that came back with no rows: on page one it ends the refresh and shows the
     * empty view, on later pages it ends load-more and keeps the existing list visible.
     */
    private void updateRefreshState() {
        if (currentPage==FIRST_PAGE){
            myCollectPersonSmart.finishRefresh();
            loadLayout.showEmptyAndHide(myCollectPersonSmart);
        }else {
            myCollectPersonSmart.finishLoadMore();
            loadLayout.hideAllAndShow(myCollectPersonSmart);
        }
    }
    /**
     * pageIndex is final so both callbacks see the page they asked for, not whatever currentPage
     * is when the answer arrives.
     */
    private void loadPage(final int pageIndex){
        disposable=NetworkManager.getInstance()
                .createEncryptedService(UserCenterRequest.class)
                .getFollowPerson(LoginManager.getInstance().getUid(),followType,pageIndex+"",pageSize)
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().transformer())
                .subscribe(follows -> onPersonsLoaded(pageIndex,follows),
                        throwable -> {
                            failedPage=pageIndex;
                            onLoadFailed(throwable);
                        });
        disposables.add(disposable);
    }

    /**
     * A null result stops here without ending the refresh or load-more spinner.
     */
    private void onPersonsLoaded(int pagIndex, FollowPerson follows) throws Exception {
        if (isFinishing()){
            return;
        }
        if (follows==null)return;
        loadLayout.hideAllAndShow(myCollectPersonSmart);
        // Set before the row check, so an empty page still advances currentPage; e.g. after page
        // 3, an empty page 4 makes the next load-more ask for page 5.
        currentPage=pagIndex;
        if (StringUtils2.isCollectionNotEmpty(follows.entry)){
            // persons keeps its own copy of every row the adapter shows.
            if (currentPage==FIRST_PAGE){
                // Copied so that later addAll and remove calls change persons and not the
                // response's list.
                persons=new ArrayList<>(follows.entry);
                myCollectPersonSmart.finishRefresh();
                adapter.setData(follows.entry);
            }else {
                persons.addAll(follows.entry);
                myCollectPersonSmart.finishLoadMore();
                adapter.addData(follows.entry);
            }
        }else {
            updateRefreshState();
        }
    }

    private void onLoadFailed(Throwable throwable) throws Exception {
        if (isFinishing()){
            return;
        }
        // failedPage is the page that failed; currentPage still holds the last page that loaded.
        if (failedPage==FIRST_PAGE){
            myCollectPersonSmart.finishRefresh();
            loadLayout.showEmptyAndHide(myCollectPersonSmart);
        }else {
            myCollectPersonSmart.finishLoadMore();
            loadLayout.hideAllAndShow(myCollectPersonSmart);
        }
    }

    /**
     * A null result leaves the list and selectedPosition as they are.
     */
    private void onUnfollowSucceeded(StringEntry unfollow) throws Exception {
        if (isFinishing()){
            return;
        }
        if (unfollow==null)return;
        // Clears any loading or error state before the list is redrawn.
        loadLayout.hideAll();
        ToastUtils.getInstance().showText(FollowPersonActivity.this,"取消关注成功");
        // Removes by the long-pressed index from persons, which holds every row the adapter shows.
        persons.remove(selectedPosition);
        // Hands the adapter a fresh copy, so its list and persons stay separate objects.
        adapter.refreshData(new ArrayList<>(persons));
        // Removing the last followed person switches to the empty view.
        if (StringUtils2.isCollectionEmpty(persons)){
            loadLayout.showEmptyAndHide(myCollectPersonSmart);
        }
    }

    private void onUnfollowFailed(Throwable throwable) throws Exception {
        if (isFinishing()){
            return;
        }
        // Unlike a failed list load, a failed unfollow shows the error state and leaves the list
        // unchanged.
        loadLayout.showError();
    }

    /**
     * Sends the signed-in user's id, the followed person's id, a fixed type value and the device
     * model; on success the row at selectedPosition is removed.
     */
    private void unfollow(String uid) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", LoginManager.getInstance().getUid());
        params.put("type", "2");
        params.put("id", uid);
        params.put("mid", LejuApplication.deviceModel);

        disposable=NetworkManager.getInstance()
                .createEncryptedService(UserCenterRequest.class)
                .unFollow(params)
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().transformer())
                .subscribe(stringEntry -> onUnfollowSucceeded(stringEntry),
                        throwable -> onUnfollowFailed(throwable));
        disposables.add(disposable);
    }

    public void firstLoad(){
        // Reset before the request.
        currentPage=FIRST_PAGE;
        loadPage(currentPage);
    }


    public void loadMoreData() {
        // currentPage only advances on a successful load, so after a failed page 3 the next
        // load-more asks for page 3 again.
        int pageIndex = currentPage + 1;
        loadPage(pageIndex);
    }


}
