/*
 * Runs the network requests behind the attention screen and reports the results to the activity.
 * loadIndexAttention is the entry point: it cancels tracked requests, shows the loading state and
 * fills the followed grid. On completion it starts loadHotAttention, whose own completion shows
 * the content. operateGuanzhuHouse and attentionHouse change what is followed, and on a non-null
 * response they ask the activity to reload after a delay. Any request whose start callback adds to
 * the shared CompositeDisposable is cancelled by the next loadIndexAttention or by detachView.
 */
package com.ralsanex.platform.home.attention;

import com.ralsanex.platform.apiservice.HomeRequest;
import com.ralsanex.platform.apiservice.HouseCircleRequest;
import com.ralsanex.platform.app.LejuApplication;
import com.ralsanex.platform.authen.bean.StringEntry;
import com.ralsanex.platform.base.BasePresenter;
import com.ralsanex.platform.home.bean.GuanzhuHouseEntry;
import com.ralsanex.platform.home.bean.HotAttentionItem;
import com.ralsanex.platform.home.bean.IndexAttentionEntry;
import com.ralsanex.platform.home.bean.IndexHotAttentionEntry;
import com.ralsanex.platform.home.bean.MyAttentionItem;
import com.ralsanex.platform.network.BaseObserver;
import com.ralsanex.platform.network.NetworkManager;
import com.ralsanex.platform.network.response.ResponseTransformer;
import com.ralsanex.platform.network.rx.RxSchedulers;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MyAttentionPresenter extends BasePresenter<MyAttentionActivity> {
    /**
     * Holds the subscriptions of operateGuanzhuHouse, loadIndexAttention and loadHotAttention.
     * clear disposes them but keeps the container usable for later adds.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Sends the device model, city, house id and an operate value; the activity passes xadd or
     * xdel. Only a response with non-null data triggers the delayed reload, and completion shows
     * the content.
     */
    public void operateGuanzhuHouse(String city, String hid, String operate){
        Map<String, String> map = new HashMap<>();
        map.put("mid", LejuApplication.deviceModel);
        map.put("city", city);
        map.put("hid", hid);
        map.put("operate", operate);
        NetworkManager.getInstance().createEncryptedService(HomeRequest.class).getGuanzhuHouse(map)
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().transformer())
                .subscribe(new BaseObserver<GuanzhuHouseEntry>() {
                    @Override
                    public void success(GuanzhuHouseEntry guanzhuHouseEntry) {
                        if (guanzhuHouseEntry.data!=null){
                            getMvpView().reloadAfterHouseOperation();
                        }
                    }

                    @Override
                    public void complete() {
                        getMvpView().showContent();
                    }

                    @Override
                    public void error(Throwable e) {

                    }

                    @Override
                    public void start(Disposable d) {
                        disposables.add(d);
                    }
                });
    }

    /**
     * Passes its arguments straight to the attention call; the activity supplies operate 2 and its
     * own operate string as source. A non-null data field triggers reloadAfterAttentionChange.
     */
    public void attentionHouse(String city, String hid, int operate, String source){
        NetworkManager.getInstance().createEncryptedService(HouseCircleRequest.class).attention(city, hid, operate, source)
                .compose(RxSchedulers.getInstance().transformer())
                .compose(ResponseTransformer.handleResult())
                .subscribe(new BaseObserver<StringEntry>() {
                    @Override
                    public void success(StringEntry stringEntry) {
                        if (stringEntry.data!=null){
                            getMvpView().reloadAfterAttentionChange();
                        }
                    }

                    @Override
                    public void complete() {

                    }

                    @Override
                    public void error(Throwable e) {

                    }

                    @Override
                    public void start(Disposable d) {

                    }
                });
    }

    public void loadIndexAttention(){
        // Clearing first disposes any tracked followed, popular or operate request still in
        // flight, so an older tracked response cannot land after this reload starts.
        disposables.clear();
        Map<String, String> map = new HashMap<>();
        NetworkManager.getInstance().createEncryptedService(HomeRequest.class).getIndexAttention(map)
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().transformer())
                .subscribe(new BaseObserver<IndexAttentionEntry>() {
                    @Override
                    public void success(IndexAttentionEntry indexAttentionEntry) {
                        // A null or empty list skips the view update and leaves the grid as it
                        // was. Otherwise the entries are copied one by one into a new item of type
                        // 0; for example, three entries give a list of three.
                        if (indexAttentionEntry.data!=null && indexAttentionEntry.data.size()>0){
                            MyAttentionItem item = new MyAttentionItem();
                            item.setItemType(0);
                            item.list = new ArrayList<>();
                            for (IndexAttentionEntry.AttentionBean data : indexAttentionEntry.data){
                                item.list.add(data);
                            }
                            getMvpView().showIndexAttention(item);
                        }
                    }

                    @Override
                    public void complete() {
                        // The popular list is fetched only after the followed list completes, so
                        // during a full reload the content view appears after both requests.
                        loadHotAttention();
                    }

                    @Override
                    public void error(Throwable e) {
                        getMvpView().showError(e.getMessage());
                        getMvpView().showErrorLayout();
                    }

                    @Override
                    public void start(Disposable d) {
                        disposables.add(d);
                        // The loading state starts when the request is subscribed, before any
                        // response arrives.
                        getMvpView().showLoadingLayout();
                    }
                });
    }

    public void loadHotAttention(){
        Map<String, String> map = new HashMap<>();
        NetworkManager.getInstance().createEncryptedService(HomeRequest.class).getIndexHotAttention(map)
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().transformer())
                .subscribe(new BaseObserver<IndexHotAttentionEntry>() {
                    @Override
                    public void success(IndexHotAttentionEntry indexHotAttentionEntry) {
                        // Unlike the followed list, each popular entry is also set to type 1, the
                        // same type as the wrapping item; for example, five entries give a hotList
                        // of five, all of type 1.
                        if (indexHotAttentionEntry.data!=null && indexHotAttentionEntry.data.size()>0){
                            MyAttentionItem item = new MyAttentionItem();
                            item.setItemType(1);
                            item.hotList = new ArrayList<>();
                            for (HotAttentionItem hax : indexHotAttentionEntry.data){
                                hax.setItemType(1);
                                item.hotList.add(hax);
                            }
                            getMvpView().showHotAttention(item);
                        }
                    }

                    @Override
                    public void complete() {
                        getMvpView().showContent();
                    }

                    @Override
                    public void error(Throwable e) {
                        // Errors here only show a toast and leave the current layout state as it
                        // was.
                        getMvpView().showError(e.getMessage());
                    }

                    @Override
                    public void start(Disposable d) {
                        disposables.add(d);
                    }
                });
    }

    @Override
    public void detachView() {
        super.detachView();
        // Disposes the tracked requests so their callbacks stop once the view is detached.
        disposables.clear();
    }
}
