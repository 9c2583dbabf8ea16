/*
 * Fetches pages of houses for a tag and passes the results to SubjectActivity. loadFirstPage
 * resets to page 1 and loadNextPage asks for currentPage + 1. currentPage advances only when a
 * page succeeds, so a failed next page is requested again on the next load-more. Every
 * subscription is collected so detachView can cancel pending requests, and each callback returns
 * early once the view is gone.
 */
package com.ralsanex.platform.subject;

import android.text.TextUtils;

import com.ralsanex.platform.apiservice.HomeRequest;
import com.ralsanex.platform.base.BasePresenter;
import com.ralsanex.platform.home.bean.HouseTagsHouseList;
import com.ralsanex.platform.network.BaseObserver;
import com.ralsanex.platform.network.NetworkManager;
import com.ralsanex.platform.network.response.ResponseTransformer;
import com.ralsanex.platform.network.rx.RxSchedulers;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class SubjectPresenter extends BasePresenter<SubjectActivity> {

    /**
     * Page numbers start at 1, and each request asks for 20 houses through pcount.
     */
    private int firstPage = 1;
    private int currentPage = firstPage;
    private int pageSize = 20;

    private CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Builds the tags_id, page and pcount query and subscribes. page is final so the observer's
     * callbacks can compare it with firstPage.
     */
    public void requestHouseList(String tagId, final int page) {
        Map<String, String> map = new HashMap<>();
        map.put("tags_id", tagId);
        map.put("page", "" + page);
        map.put("pcount", "" + pageSize);

        NetworkManager.getInstance().createEncryptedService(HomeRequest.class)
                .getTagsHouseList(map)
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().transformer())
                .subscribe(new BaseObserver<HouseTagsHouseList>() {
                    @Override
                    public void success(HouseTagsHouseList subjectRE) {
                        if (getMvpView() == null) {
                            return;
                        }
                        if (subjectRE.data != null) {
                            // Later pages are appended without further checks. The first page
                            // needs an info block with a non-empty name; otherwise it is shown as
                            // an error and currentPage does not change.
                            if (page > firstPage) {
                                getMvpView().appendHouses(subjectRE.data);
                            } else {
                                if (subjectRE.data.info == null ||
                                        TextUtils.isEmpty(subjectRE.data.info.name)) {
                                    getMvpView().showError("");
                                    return;
                                } else {
                                    getMvpView().showHouses(subjectRE.data);
                                }
                            }
                            // If currentPage is 2, loadNextPage requests page 3. Success sets
                            // currentPage to 3, while a failure leaves it at 2, so the retry asks
                            // for page 3 again.
                            currentPage = page; // 更新当前页码变量
                        } else {
                            getMvpView().showError("");
                        }
                    }
                    @Override
                    public void complete() {
                        if (getMvpView() == null) {
                            return;
                        }
                        getMvpView().finishRefresh();
                    }
                    @Override
                    public void error(Throwable e) {
                        if (getMvpView() == null) {
                            return;
                        }
                        getMvpView().showError(e.getMessage());
                    }
                    @Override
                    public void start(Disposable d) {
                        // Added before the view check so the request can still be cancelled on
                        // detach.
                        disposables.add(d);
                        if (getMvpView() == null) {
                            return;
                        }
                        // The full loading state appears only for the first page. Later pages rely
                        // on the load-more footer.
                        if (page <= firstPage) {
                            getMvpView().showLoading();
                        }
                    }
                });
    }

    @Override
    public void detachView() {
        super.detachView();
        // Disposing cancels any request still in flight. A disposed CompositeDisposable also
        // disposes anything added to it afterwards.
        disposables.dispose();
    }

    public void loadFirstPage(String tagId) {
        currentPage = firstPage;
        requestHouseList(tagId, currentPage);
    }

    public void loadNextPage(String tagId) {
        requestHouseList(tagId, currentPage + 1);
    }
}
