/*
 * Fetches one page of the logged-in user's questions for the current city and passes it to the
 * attached view. loadQuestions reads the uid from LoginManager at call time and sends the page
 * request through the encrypted user-center service. The observer routes success to showQuestions
 * and failures to showLoadError or showError, and skips view work when no view is attached.
 */
package com.ralsanex.platform.question.presenter;

import com.ralsanex.platform.LocationConfig;
import com.ralsanex.platform.LoginManager;
import com.ralsanex.platform.apiservice.UserCenterRequest;
import com.ralsanex.platform.network.BaseObserver;
import com.ralsanex.platform.network.NetworkManager;
import com.ralsanex.platform.network.error.ApiException;
import com.ralsanex.platform.network.response.ResponseTransformer;
import com.ralsanex.platform.network.rx.RxSchedulers;
import com.ralsanex.platform.question.bean.QueListBean;
import com.ralsanex.platform.question.contract.QueListContract;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class QueListPresenter extends QueListContract.Present {

    /**
     * Sent as "pcount", so each request asks for 10 questions, whatever the page number.
     */
    private final int pageSize = 10;

    @Override public void loadQuestions(int page) {
        Map<String, String> map = new HashMap<>();
        map.put("city", LocationConfig.currentCityCode);
        // The uid is read on every call rather than stored, so each request uses whatever getUid
        // returns at that moment.
        map.put("uid", LoginManager.getInstance().getUid());
        map.put("page", page + "");
        map.put("pcount", pageSize + "");

        NetworkManager.getInstance().createEncryptedService(UserCenterRequest.class).getQueList(map)
            .compose(RxSchedulers.getInstance().transformer())
            .compose(ResponseTransformer.<QueListBean>handleResult())
            .subscribe(new BaseObserver<QueListBean>() {
                @Override public void success(QueListBean data) {
                    if (getMvpView() == null) {
                        return;
                    }
                    getMvpView().showQuestions(data);
                }

                @Override public void complete() {
                }

                @Override public void error(Throwable throwable) {
                    if (getMvpView() == null) {
                        return;
                    }
                    // The error is cast to ApiException for its code: 1002 passes the server
                    // message to showLoadError, and every other code calls showError with empty
                    // text.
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
