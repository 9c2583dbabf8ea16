/*
 * A single shared entry point for the house detail page's form-encoded POST requests. Each public
 * method asks the network manager's encrypted factory for the Retrofit Service, makes the call's
 * Observable and passes it to send. send applies the app's shared scheduler transformer and then
 * subscribes the caller's observer. Results and failures reach only that observer, and the class
 * keeps no state besides its instance.
 */
package com.ralsanex.platform.recommend.ui.house_detail;

import com.ralsanex.platform.network.NetworkManager;
import com.ralsanex.platform.network.response.BaseResponse;
import com.ralsanex.platform.network.rx.RxSchedulers;
import com.ralsanex.platform.recommend.ui.bean.DetailBottomBean;
import com.ralsanex.platform.recommend.ui.bean.DetailFootBean;
import com.ralsanex.platform.recommend.ui.bean.DetailMiddleBean;
import com.ralsanex.platform.recommend.ui.bean.DetailPurchaseBean;
import com.ralsanex.platform.recommend.ui.bean.DetailShareBean;
import com.ralsanex.platform.recommend.ui.bean.DetailTopBean;
import com.ralsanex.platform.recommend.ui.bean.FocusBean;

import io.reactivex.Observable;
import io.reactivex.Observer;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The requests of the older new-house detail page: its data in three parts (top, middle, bottom),
 * the bottom bar's data, the share data, following the house and the page of coupons.
 */
public class HouseDetailApi {

    /**
     * An eager singleton with no fields, so screens that share it carry no per-page state.
     */
    private static final HouseDetailApi INSTANCE = new HouseDetailApi();

    public static HouseDetailApi getInstance() {
        return INSTANCE;
    }

    /**
     * Each field name is the form parameter the server receives. Every endpoint sends city and
     * hid, and some add user, paging or operation fields.
     */
    public interface Service {
        @FormUrlEncoded @POST("v70/housenew/detail_top.json")
        Observable<BaseResponse<DetailTopBean>> top(@Field("city") String city, @Field("hid") String hid);

        @FormUrlEncoded @POST("v70/housenew/detail_middle.json")
        Observable<BaseResponse<DetailMiddleBean>> middle(@Field("city") String city, @Field("hid") String hid);

        @FormUrlEncoded @POST("v70/housenew/detail_bottom.json")
        Observable<BaseResponse<DetailBottomBean>> bottom(@Field("city") String city, @Field("hid") String hid);

        /**
         * Unlike the other endpoints, the share answer has no BaseResponse wrapper, so its
         * observer receives DetailShareBean directly.
         */
        @FormUrlEncoded @POST("v70/housenew/detail_share.json")
        Observable<DetailShareBean> share(@Field("city") String city, @Field("hid") String hid);

        @FormUrlEncoded @POST("v70/housenew/detail_foot.json")
        Observable<BaseResponse<DetailFootBean>> foot(@Field("uid") String uid, @Field("city") String city, @Field("hid") String hid);

        /**
         * uid, version and op are passed through unchanged, so their accepted values are set by
         * the caller and the server.
         */
        @FormUrlEncoded @POST("v70/housenew/detail_focus.json")
        Observable<BaseResponse<FocusBean>> focus(@Field("uid") String uid, @Field("version") String version, @Field("op") String op,
                                                 @Field("city") String city, @Field("hid") String hid);

        /**
         * page and pageSize go as form fields, letting the caller step through the coupons page by
         * page.
         */
        @FormUrlEncoded @POST("v70/housenew/detail_coupons.json")
        Observable<BaseResponse<DetailPurchaseBean>> coupons(@Field("city") String city, @Field("hid") String hid,
                                                             @Field("page") int page, @Field("pagesize") int pageSize);
    }

    /**
     * Called afresh for each request instead of being stored, so every request obtains its service
     * from the network manager.
     */
    private Service service() {
        return NetworkManager.getInstance().createEncryptedService(Service.class);
    }

    private <T> void send(Observable<T> request, Observer<T> observer) {
        // compose must come before subscribe so the shared transformer wraps the request.
        // Subscribing starts the request, and the observer's callbacks follow that transformer's
        // threading.
        request.compose(RxSchedulers.getInstance().transformer()).subscribe(observer);
    }

    public void loadTop(String city, String hid, Observer<BaseResponse<DetailTopBean>> observer) {
        send(service().top(city, hid), observer);
    }

    public void loadMiddle(String city, String hid, Observer<BaseResponse<DetailMiddleBean>> observer) {
        send(service().middle(city, hid), observer);
    }

    public void loadBottom(String city, String hid, Observer<BaseResponse<DetailBottomBean>> observer) {
        send(service().bottom(city, hid), observer);
    }

    public void loadShare(String city, String hid, Observer<DetailShareBean> observer) {
        send(service().share(city, hid), observer);
    }

    public void getFootInfo(String uid, String city, String hid, Observer<BaseResponse<DetailFootBean>> observer) {
        send(service().foot(uid, city, hid), observer);
    }

    public void changeFocus(String uid, String version, String op, String city, String hid, Observer<BaseResponse<FocusBean>> observer) {
        send(service().focus(uid, version, op, city, hid), observer);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void loadPurchase(String city, String hid, int page, int pageSize, Observer observer) {
        send(service().coupons(city, hid, page, pageSize), observer);
    }
}
