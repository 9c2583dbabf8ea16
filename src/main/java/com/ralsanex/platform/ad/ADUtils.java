/*
 * Fetches the ad for one app page and reports ad impressions. A page is picked by a bit flag:
 * asyncRequestAD hands the flag to asyncRequestADPost, where getParamsMap turns it into "page" and
 * "city" form fields for an encrypted POST. The reply goes through ResponseTransformer and the
 * shared scheduler transformer before it reaches an ADCallBack. Each ad request's subscription
 * stays in the instance's CompositeDisposable until cancelAd clears it. clickAD is separate and
 * opens a tapped ad's link in WebViewActivity.
 */
package com.ralsanex.platform.ad;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.ralsanex.platform.LocationConfig;
import com.ralsanex.platform.WebViewActivity;
import com.ralsanex.platform.apiservice.AdRequset;
import com.ralsanex.platform.network.NetworkManager;
import com.ralsanex.platform.network.response.ResponseTransformer;
import com.ralsanex.platform.network.rx.RxSchedulers;
import com.platform.lib.util.Logger2;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ADUtils {
    /**
     * Each flag is a single bit, so flags can be OR-ed together; getParamsMap tests them in this
     * order and the first match wins, so 0x2 | 0x8 = 0xA gives page "loan".
     */
    public static final int AD_LOCAL_DYNAMIC_TOP = 0x1;
    public static final int AD_LOCAL_MORTGAGE_TOP = 0x2;
    public static final int AD_LOCAL_NEWHOUSE_DETAIL_BOTTOM = 0x4;
    public static final int AD_LOCAL_DYNAMIC_DETAIL_BOTTOM = 0x8;
    public static final int AD_LOCAL_TAX_BOTTOM = 0x10;
    public static final int AD_LOCAL_CRIC_BOTTOM = 0x20;
    public static final int AD_LOCAL_START_WELCOME = 0x40;

    public String default_city = "bj";
    /**
     * Holds the ad-request subscriptions so that cancelAd can drop replies that have not arrived
     * yet; impression calls are not added here.
     */
    private CompositeDisposable disposable = new CompositeDisposable();
    private String place;

    /**
     * Fire-and-forget GET to an absolute impression URL with an empty query map; the outcome is
     * only logged, and cancelAd cannot stop it because the subscription is not kept.
     */
    @SuppressLint("CheckResult")
    public static void asyncRequestADImp(String imp_url) {
        Map<String, String> paramsMap = new HashMap<>();
        NetworkManager.getInstance().createPlainService(AdRequset.class)
                .adImp(imp_url, paramsMap)
                .compose((ResponseTransformer.handleResult())) //对结果进行处理
                .compose(RxSchedulers.getInstance().transformer())
                .subscribe(adBean -> {
                    Logger2.debug("tag", "上报AE广告~");
                }, throwable -> {
                    Logger2.debug("tag", throwable.getMessage());
                });

    }

    /**
     * The callback runs only on success; on an error the message is logged and the callback is
     * never called, so callers get no reply on failure.
     */
    @SuppressLint("CheckResult")
    public void asyncRequestADPost(int locationFlag, String city, ADCallBack callBack) {
        Map<String, String> paramsMap = getParamsMap(locationFlag, city);
        Disposable subscribe = NetworkManager.getInstance().createEncryptedService(AdRequset.class)
                .getWelcomAd(paramsMap)
                .compose((ResponseTransformer.handleResult())) //对结果进行处理
                .compose(RxSchedulers.getInstance().transformer())
                .subscribe(bean -> {
                    // A null callback is allowed; the request is still made and its result
                    // dropped.
                    if (callBack != null)
                        callBack.onComplate(bean);
                }, throwable -> {
                    Logger2.debug("tag", throwable.getMessage());
                });
        disposable.add(subscribe);
    }

    public void cancelAd() {
        // clear() disposes the pending requests but leaves the container usable, so the same
        // instance can make new requests afterwards.
        disposable.clear();
    }

    /**
     * Puts at most one "page" value into the map. With no known bit set (for example 0), only
     * "city" is sent and place keeps its earlier value.
     */
    public Map<String, String> getParamsMap(int locationFlag, String city) {

        Map<String, String> paramsMap = new HashMap<>();
        if (hasPlace(locationFlag, AD_LOCAL_DYNAMIC_TOP)) {
            paramsMap.put("page", "newslist");
            place = "动态资讯列表页";

        } else if (hasPlace(locationFlag, AD_LOCAL_MORTGAGE_TOP)) {
            paramsMap.put("page", "loan");
            place = "房贷计算器顶部";
        } else if (hasPlace(locationFlag, AD_LOCAL_NEWHOUSE_DETAIL_BOTTOM)) {
            paramsMap.put("page", "houseinfo");
            place = "新房楼盘详情底部";
        } else if (hasPlace(locationFlag, AD_LOCAL_DYNAMIC_DETAIL_BOTTOM)) {
            paramsMap.put("page", "newsinfo");
            place = "资讯详情页底部";
        } else if (hasPlace(locationFlag, AD_LOCAL_TAX_BOTTOM)) {
            paramsMap.put("page", "tax");
            place = "税费计算器底部";
        } else if (hasPlace(locationFlag, AD_LOCAL_CRIC_BOTTOM)) {
            paramsMap.put("page", "cric");
            place = "房价分析页底部";
        } else if (hasPlace(locationFlag, AD_LOCAL_START_WELCOME)) {
            paramsMap.put("page", "start");
            place = "启动页";
        }

        paramsMap.put("city", city);
        return paramsMap;
    }

    private boolean hasPlace(int locationFlag, int otherFlag) {
        // True only when every bit of otherFlag is set; for example 0x41 & 0x40 = 0x40, so the
        // start page matches.
        return (locationFlag & otherFlag) == otherFlag;
    }

    public interface ADCallBack {
        void onComplate(AdBean adBean);
    }

    /** The older screens' answer (TitleActivity): status 0 with the page's ads. */
    public interface OnRequestADComplateListener {
        void onRequestADComplate(int status, List<AdBean> dataList);
    }

    /**
     * The older screens' request: the ad of the page (a location flag) in the current city, its
     * picture, link and impression address copied into the older fields.
     */
    public void asyncRequestAD(Context context, int locationFlag, OnRequestADComplateListener listener) {
        // The city comes from LocationConfig.currentCityCode, not default_city. Fields from data
        // are copied into the flat older fields. The list is empty when the bean or its data is
        // null, and the status passed on is always 0.
        asyncRequestADPost(locationFlag, LocationConfig.currentCityCode, bean -> {
            List<AdBean> dataList = new ArrayList<>();
            if (bean != null && bean.data != null) {
                bean.image = bean.data.pic;
                bean.link = bean.data.link;
                bean.show_url = bean.data.imp_url;
                dataList.add(bean);
            }
            listener.onRequestADComplate(0, dataList);
        });
    }

    /** Opens a tapped ad's link in the app's web screen. */
    public static void clickAD(Context context, AdBean bean) {
        // Does nothing for a null bean or an empty link.
        if (bean == null || TextUtils.isEmpty(bean.link)) {
            return;
        }
        Intent intent = new Intent(context, WebViewActivity.class);
        // NEW_TASK lets the web screen start from a context that is not an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(WebViewActivity.URLS, bean.link);
        context.startActivity(intent);
    }
}
