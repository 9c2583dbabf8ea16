/*
 * Single shared access point for the house-info network calls. getInstance lazily creates one
 * instance with double-checked locking. Each request method builds a fresh HouseInfoApi through
 * NetworkManager, applies the shared RxSchedulers transformer and subscribes. Shop-list and city
 * results go to the caller's observer, while the click report is sent with its own observer that
 * only logs.
 */
package com.ralsanex.platform.recommend.ui.house_info;

import android.util.Log;

import com.ralsanex.platform.citychoose.bean.CityBean;
import com.ralsanex.platform.network.BaseObserver;
import com.ralsanex.platform.network.NetworkManager;
import com.ralsanex.platform.network.response.BaseResponse;
import com.ralsanex.platform.network.rx.RxSchedulers;
import com.ralsanex.platform.recommend.ui.bean.DianPingClickBean;
import com.ralsanex.platform.searchhouse.bean.DPShopInfoEntry;

import io.reactivex.Observer;

import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.Interceptor;
import okhttp3.MediaType;

import java.io.IOException;
import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class HouseInfoModel implements Serializable {

    /**
     * Volatile so that the unsynchronized first check in getInstance sees a fully constructed
     * object written by another thread.
     */
    private static volatile HouseInfoModel instance;

    /**
     * 私有构造方法
     */
    private HouseInfoModel() {
        // Makes a second construction, such as one through reflection, fail once the instance
        // exists.
        if (instance != null) {
            throw new RuntimeException("单例对象不允许多次创建!");
        }
    }

    /**
     * 获取单例对象
     */
    public static HouseInfoModel getInstance() {
        if (null == instance) {
            synchronized (HouseInfoModel.class) {
                /* 这次判断是保证对象不会重复创建 */
                if (null == instance) {
                    instance = new HouseInfoModel();
                }
            }
        }
        return instance;
    }

    /**
     * 序列化相关处理 防止获取序列化出来的单例对象,和我们当前内存中的单例对象不一致
     * 在readResolve方法中将instance对象进行返回
     */
    private Object readResolve() throws ObjectStreamException {
        return instance;
    }

    /**
     * 获取商户列表
     */
    public void requestShopList(JSONObject auth_header, JSONObject request_params,
                                Observer<BaseResponse<DPShopInfoEntry>> observer) {
        // Example body: {"auth_header": <auth_header>, "request": <request_params>}. If a put
        // throws, the trace is printed and the body keeps whatever was added before the failure.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("auth_header", auth_header);
            jsonObject.put("request", request_params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String jsonString = jsonObject.toString();
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"),
                jsonString);

        // The interceptor also sends auth_header's JSON text as an HTTP header named auth_header,
        // so the same credentials travel in both the header and the body.
        HouseInfoApi houseInfoApi = NetworkManager.getInstance().createService(HouseInfoApi.class, new Interceptor() {
            @Override
            public Response intercept(Interceptor.Chain chain) throws IOException {
                return chain.proceed(chain.request().newBuilder()
                        .addHeader("auth_header", auth_header.toString())
                        .build());
            }
        });
        // Subscribing starts the request, and the caller's observer receives the response as
        // passed through the shared transformer.
        houseInfoApi.postShopList("https://adu.dianping.com/wisecity/get_shop_list", body)
                .compose(RxSchedulers.getInstance().transformer())
                .subscribe(observer);
    }

    /**
     * 获取城市信息
     */
    public void requestLocationCity(String lat, String lng, Observer<BaseResponse<CityBean.LocationCity>> observer) {
        // The form fields are appkey, lat and lng; lat and lng are passed on as the strings given.
        Map<String, String> params = new HashMap<>();
        params.put("appkey", "YOUR_APP_KEY");
        params.put("lat", lat);
        params.put("lng", lng);
        // Unlike the other two calls, this one uses the encrypted service and adds no extra
        // header.
        HouseInfoApi houseInfoApi = NetworkManager.getInstance().createEncryptedService(HouseInfoApi.class);
        houseInfoApi.postLocationCity(params)
                .compose(RxSchedulers.getInstance().transformer())
                .subscribe(observer);
    }

    /**
     * 上报点评点击事件
     */
    public void reportDianPingClick(String url) {
        // Adds a fixed auth_header value rather than caller data.
        HouseInfoApi houseInfoApi = NetworkManager.getInstance().createService(HouseInfoApi.class, new Interceptor() {
            @Override
            public Response intercept(Interceptor.Chain chain) throws IOException {
                return chain.proceed(chain.request().newBuilder()
                        .addHeader("auth_header", "DianPing_Head")
                        .build());
            }
        });
        houseInfoApi.fetchDianPingClick(url)
                .compose(RxSchedulers.getInstance().transformer())
                .subscribe(new BaseObserver<BaseResponse<DianPingClickBean>>() {
                    @Override
                    public void error(Throwable throwable) {
                        throwable.printStackTrace();
                        Log.d("HouseInfoModel", "点评上报接口异常:" + throwable.getMessage());
                    }

                    @Override
                    public void success(BaseResponse<DianPingClickBean> dianPingClickBeanBaseResponse) {
                        if (dianPingClickBeanBaseResponse != null && dianPingClickBeanBaseResponse.getData() != null) {
                            Log.d("HouseInfoModel", dianPingClickBeanBaseResponse.getData().toString());
                        }
                    }
                });
    }


}
