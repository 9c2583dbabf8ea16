/*
 * Sends a like for one review id to the praise endpoint over the encrypted service and passes the
 * raw answer to the caller's observer. A single eagerly created instance serves every caller. It
 * holds no state, so calls do not affect one another.
 */
package com.ralsanex.platform.recommend.ui.house_picture;

import com.ralsanex.platform.network.NetworkManager;
import com.ralsanex.platform.network.response.BaseResponse;
import com.ralsanex.platform.network.rx.RxSchedulers;
import com.ralsanex.platform.recommend.ui.bean.PrizeBean;

import io.reactivex.Observable;
import io.reactivex.Observer;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Likes a house review (a comment of the house detail and house-type pages); the answer's entry
 * says whether it worked.
 */
public class PraiseModel {

    private static final PraiseModel INSTANCE = new PraiseModel();

    public static PraiseModel getInstance() {
        return INSTANCE;
    }

    public interface Service {
        @FormUrlEncoded @POST("v70/housenew/review_praise.json")
        Observable<BaseResponse<PrizeBean>> praise(@Field("review_id") String reviewId);
    }

    /**
     * The caller's observer receives both the success and the failure, and must handle both.
     */
    public void praise(String reviewId, Observer<BaseResponse<PrizeBean>> observer) {
        NetworkManager.getInstance().createEncryptedService(Service.class)
                .praise(reviewId)
                .compose(RxSchedulers.getInstance().transformer())
                .subscribe(observer);
    }
}
