/*
 * Fetches one page of the user's comments for the current city and hands the result to the
 * attached view. loadComments builds a string request map, sends it through the encrypted
 * user-center service, and the observer routes the outcome to showComments, showLoadError or
 * showError. Each callback returns early when no view is attached, so a response that arrives
 * after the view is gone is dropped.
 */
package com.ralsanex.platform.question.presenter;

import com.ralsanex.platform.LocationConfig;
import com.ralsanex.platform.apiservice.UserCenterRequest;
import com.ralsanex.platform.network.BaseObserver;
import com.ralsanex.platform.network.NetworkManager;
import com.ralsanex.platform.network.error.ApiException;
import com.ralsanex.platform.network.response.ResponseTransformer;
import com.ralsanex.platform.network.rx.RxSchedulers;
import com.ralsanex.platform.question.bean.CommentListBean;
import com.ralsanex.platform.question.contract.CommentContract;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class CommentPresenter extends CommentContract.Present {

    /**
     * Sent as "pcount", the number of entries asked for per page; the page number itself comes
     * from the caller.
     */
    private final int pageSize = 10;

    @Override public void loadComments(String uid, int page) {
        Map<String, String> map = new HashMap<>();
        map.put("city", LocationConfig.currentCityCode);
        map.put("uid", uid);
        // The map is String to String, so page and page size are sent as text, for example page 2
        // becomes "2".
        map.put("page", page + "");
        map.put("pcount", pageSize + "");

        // The scheduler transformer is composed first, then ResponseTransformer.handleResult,
        // whose CommentListBean reaches success.
        NetworkManager.getInstance().createEncryptedService(UserCenterRequest.class).getCommentList(map)
            .compose(RxSchedulers.getInstance().transformer())
            .compose(ResponseTransformer.<CommentListBean>handleResult())
            .subscribe(new BaseObserver<CommentListBean>() {
                @Override public void success(CommentListBean data) {
                    if (getMvpView() == null) {
                        return;
                    }
                    getMvpView().showComments(data);
                }

                @Override public void complete() {
                }

                @Override public void error(Throwable throwable) {
                    if (getMvpView() == null) {
                        return;
                    }
                    // The error is cast to ApiException to read its code; code 1002 shows the
                    // server message through showLoadError, and any other code calls showError
                    // with an empty message.
                    int code = ((ApiException) throwable).getCode();
                    if (code == 1002) {
                        getMvpView().showLoadError(throwable.getMessage());
                    } else {
                        getMvpView().showError("");
                    }
                }

                @Override public void start(Disposable d) {
                    if (getMvpView() == null) {
                        return;
                    }
                }
            });
    }
}
