/*
 * Loads the question columns offered for a city and house id and drives the view's loading, column
 * and empty states. loadAskColumn subscribes to the encrypted question-answer service. start
 * records the subscription and shows loading, success passes the bean to showColumns, complete
 * hides loading, and error shows the empty-column state. Subscriptions gathered in disposables are
 * cleared in detachView, and every callback skips view work when no view is attached.
 */
package com.ralsanex.platform.question.presenter;

import com.ralsanex.platform.apiservice.QuestionAnswerRequset;
import com.ralsanex.platform.network.BaseObserver;
import com.ralsanex.platform.network.NetworkManager;
import com.ralsanex.platform.network.response.ResponseTransformer;
import com.ralsanex.platform.network.rx.RxSchedulers;
import com.ralsanex.platform.question.bean.IssueQuestionColumnBean;
import com.ralsanex.platform.question.contract.IssueQuestionContract;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class IssueQuestionPresenter extends IssueQuestionContract.Presenter {
    /**
     * Holds the Disposable of each request started by loadAskColumn so that detachView can dispose
     * all of them together.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void loadAskColumn(String city, String hid) {

        Map<String, String> map = new HashMap<>();
        map.put("city", city);
        map.put("hid", hid);

        // Here handleResult is composed before the scheduler transformer, the opposite order from
        // CommentPresenter and QueListPresenter.
        NetworkManager.getInstance().createEncryptedService(QuestionAnswerRequset.class).getAskColumn(map)
                .compose(ResponseTransformer.<IssueQuestionColumnBean>handleResult())
                .compose(RxSchedulers.getInstance().transformer())
                .subscribe(new BaseObserver<IssueQuestionColumnBean>() {
                    @Override
                    public void success(IssueQuestionColumnBean data) {
                        if (getMvpView() == null) {
                            return;
                        }
                        getMvpView().showColumns(data);
                    }

                    @Override
                    public void start(Disposable d) {
                        super.start(d);
                        // The subscription is recorded before the view check, so it is tracked for
                        // disposal even when no view is attached.
                        disposables.add(d);
                        if (getMvpView() == null) {
                            return;
                        }
                        getMvpView().showLoading();
                    }

                    @Override
                    public void complete() {
                        super.complete();
                        if (getMvpView() == null) {
                            return;
                        }
                        getMvpView().hideLoading();
                    }

                    // Any failure, whatever its type or code, is shown the same way, as an empty
                    // column list.
                    @Override public void error(Throwable throwable) {
                        if (getMvpView() == null) {
                            return;
                        }
                        getMvpView().showColumnsEmpty();
                    }
                });
    }



    @Override
    public void detachView() {
        super.detachView();
        // CompositeDisposable.clear disposes every tracked request but keeps the container usable,
        // so a later loadAskColumn can add to it again.
        disposables.clear();
    }
}
