/*
 * A process-wide singleton that sends the verification-code and registration form requests through
 * RecommendApi. Results go to a caller-supplied RxJava Observer on the schedulers that
 * RxSchedulers sets.
 */
package com.ralsanex.platform.recommend.ui.model;

import android.util.Log;

import com.ralsanex.platform.network.NetworkManager;
import com.ralsanex.platform.network.response.BaseResponse;
import com.ralsanex.platform.network.rx.RxSchedulers;
import com.ralsanex.platform.recommend.ui.consulting.RegistInfoBean;
import com.ralsanex.platform.recommend.ui.consulting.SendCodeBean;

import io.reactivex.Observer;

import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.Map;

public class HouseDetailModel implements Serializable {

    private static volatile HouseDetailModel instance;

    /**
     * Double-checked locking: the volatile field ensures that a thread seeing a non-null instance
     * also sees it fully built, and the lock lets only one thread create it.
     */
    public static HouseDetailModel getInstance() {
        if (instance == null) {
            synchronized (HouseDetailModel.class) {
                if (instance == null) {
                    instance = new HouseDetailModel();
                }
            }
        }

        return instance;
    }

    private HouseDetailModel() {
        // Throws if an instance already exists, so calling the private constructor reflectively
        // after getInstance cannot create a second one.
        if (instance != null){
            throw new RuntimeException("单例对象不允许多次创建!");
        }
    }

    /**
     * 防止序列化破坏单例模式
     */
    private Object readResolve() throws ObjectStreamException {
        return instance;
    }

    /**
     * Subscribes at once, so the request starts during this call. The observer receives the
     * Disposable through onSubscribe, then the result or the error.
     */
    public void requestCode(Map<String, String> params, Observer<BaseResponse<SendCodeBean>> observer) {
        Log.w("HouseDetailModel", "getCode");
        NetworkManager.getInstance().createEncryptedService(RecommendApi.class)
                .sendCode(params)
                .compose(RxSchedulers.getInstance().transformer())
                .subscribe(observer);
    }

    public void requestHouseOperate(Map<String, String> params, Observer<BaseResponse<RegistInfoBean>> observer) {
        Log.w("HouseDetailModel", "houseOperate");
        NetworkManager.getInstance().createEncryptedService(RecommendApi.class)
                .houseOperate(params)
                .compose(RxSchedulers.getInstance().transformer())
                .subscribe(observer);
    }
}
