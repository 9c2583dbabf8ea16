/*
 * Sends the three picture requests of a house through an encrypted Retrofit service and routes
 * each answer to one view callback. Every public method builds a request with service(), pairs it
 * with a ViewObserver subclass whose show() picks the view method to call, and hands both to
 * send(). ViewObserver drops the answer when no view is attached, unwraps the BaseResponse data on
 * success, and calls showLoading on failure. requestAllPictureList is requestPictureList with a
 * single empty type.
 */
package com.ralsanex.platform.recommend.ui.house_picture;

import android.text.TextUtils;

import com.ralsanex.platform.network.BaseObserver;
import com.ralsanex.platform.network.NetworkManager;
import com.ralsanex.platform.network.response.BaseResponse;
import com.ralsanex.platform.network.rx.RxSchedulers;
import com.ralsanex.platform.recommend.ui.bean.HousePictureDetailBean;
import com.ralsanex.platform.recommend.ui.bean.HousePictureListBean;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Loads a house's house-type pictures: the categories, the pictures of all or some categories,
 * and one house type's detail. A failed request shows the screen's error view.
 */
public class PictureListPresenter extends PictureListContract.HousePictureDetailPresenter {

    public interface Service {
        @FormUrlEncoded @POST("v70/housenew/pic_filter.json")
        Observable<BaseResponse<HousePictureListBean>> filter(@Field("city") String city, @Field("hid") String hid);

        @FormUrlEncoded @POST("v70/housenew/pic_list.json")
        Observable<BaseResponse<HousePictureListBean>> list(@Field("city") String city, @Field("hid") String hid,
                                                           @Field("housetype") String housetype);

        @FormUrlEncoded @POST("v70/housenew/pic_detail.json")
        Observable<BaseResponse<HousePictureDetailBean>> detail(@Field("city") String city, @Field("hid") String hid,
                                                               @Field("seq") String seq, @Field("housetype") String housetype);
    }

    /**
     * Declared as an inner (non-static) class so it can reach the presenter's isViewAttached and
     * getMvpView when the answer arrives; subclasses only choose the view method.
     */
    private abstract class ViewObserver<T> extends BaseObserver<BaseResponse<T>> {
        abstract void show(PictureListContract.HousePictureDetailView view, T data);

        @Override
        public void success(BaseResponse<T> response) {
            // The view may have been detached while the request ran, so the check happens when the
            // answer arrives. A null response reaches show() as null data, so the view methods
            // must accept null.
            if (isViewAttached()) show(getMvpView(), response == null ? null : response.getData());
        }

        @Override
        public void error(Throwable e) {
            // the screens show their error view from showLoading
            if (isViewAttached()) getMvpView().showLoading();
        }
    }

    /**
     * A service instance is requested on every call rather than kept in a field.
     */
    private Service service() {
        return NetworkManager.getInstance().createEncryptedService(Service.class);
    }

    private <T> void send(Observable<BaseResponse<T>> request, ViewObserver<T> observer) {
        // The shared scheduler transformer is applied before subscribing, so the observer's
        // callbacks are delivered as that transformer arranges.
        request.compose(RxSchedulers.getInstance().transformer()).subscribe(observer);
    }

    @Override
    public void loadPictureList(String city, String hid) {
        send(service().filter(city, hid), new ViewObserver<HousePictureListBean>() {
            @Override
            void show(PictureListContract.HousePictureDetailView view, HousePictureListBean data) {
                view.showList(data);
            }
        });
    }

    @Override
    public void requestAllPictureList(String city, String hid) {
        // The array {""} joins to an empty string, so the request carries an empty housetype
        // field.
        requestPictureList(city, hid, new String[]{""});
    }

    @Override
    public void requestPictureList(String city, String hid, String[] housetypes) {
        // Several types travel as one comma-separated field: {"1", "3"} is sent as "1,3".
        send(service().list(city, hid, TextUtils.join(",", housetypes)), new ViewObserver<HousePictureListBean>() {
            @Override
            void show(PictureListContract.HousePictureDetailView view, HousePictureListBean data) {
                view.showPictureList(data);
            }
        });
    }

    @Override
    public void loadPictureDetail(String city, String hid, String seq, String housetype) {
        send(service().detail(city, hid, seq, housetype), new ViewObserver<HousePictureDetailBean>() {
            @Override
            void show(PictureListContract.HousePictureDetailView view, HousePictureDetailBean data) {
                view.showDetail(data);
            }
        });
    }
}
