/*
 * Combines three sources: city name and code read from EsfHelper, the last location stored in
 * shared preferences as strings, and three static caches filled by network requests. Each getter
 * answers at once from its cache, otherwise it fetches, stores a non-null result and then answers,
 * so callers must handle a callback that comes either synchronously or later.
 * updateSearchConditionInfo empties all caches together. Failure handling differs:
 * getSearchConditionInfo answers an empty list, while getOptionInfo and getCommonData never
 * answer.
 */
package cn.com.dradafen.utils;

import android.content.Context;

import com.alibaba.fastjson.JSON;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import cn.com.dradafen.EsfHelper;
import cn.com.dradafen.api.ApiRequest;
import cn.com.dradafen.home.bean.CommonBean;
import cn.com.dradafen.house.bean.OptionListBean;
import cn.com.dradafen.search.bean.SearchConditionBean;
import cn.com.dradafen.utils.http.HttpConstant;
import cn.com.dradafen.utils.http.HttpRequestUtil;
import cn.com.dradafen.utils.http.RequestParams;

/**
 * The current city (from the host app), the user's last location, and the city's option lists
 * (filter menus), search conditions and common settings. Each list is fetched once per city and
 * kept in memory; a city change clears them.
 */
public class AppDataManager {

    /**
     * Static, so shared by every page in the process; null means not loaded since the last clear.
     */
    private static OptionListBean optionInfo;
    private static List<SearchConditionBean> searchConditionInfo;
    private static CommonBean commonData;

    /**
     * The last detail or list page the user left, with the page data it reported, for the next
     * page's statistics.
     */
    public static String lastPageClassName;
    public static JSONObject lastPageParams;

    /**
     * Its default onGetData forwards to onOptionInfo, so such a listener can be passed to
     * getOptionInfo as an OnGetDataListener.
     */
    public interface OnOptionInfoListener extends OnGetDataListener<OptionListBean> {
        void onOptionInfo(OptionListBean optionListBean);

        @Override
        default void onGetData(OptionListBean bean) {
            onOptionInfo(bean);
        }
    }

    public interface OnSearchConditionListener {
        void onSearchCondition(List<SearchConditionBean> data);
    }

    public interface OnGetDataListener<T> {
        void onGetData(T bean);
    }

    public static String getCityCode(Context context) {
        return EsfHelper.getCityCode();
    }

    public static String getCityName(Context context) {
        return EsfHelper.getCityName();
    }

    /**
     * Kept in shared preferences, so it survives restarts, unlike the static caches.
     */
    public static void saveLocCity(Context context, String city) {
        SharedPreferenceUtil.saveString(context, "esf_loc_city", city);
    }

    public static String getLocCity(Context context) {
        return SharedPreferenceUtil.getString(context, "esf_loc_city");
    }

    /**
     * Coordinates are saved as strings and read back through parseDouble.
     */
    public static void saveLonLat(Context context, double lontitude, double latitude) {
        SharedPreferenceUtil.saveString(context, "esf_loc_lontitude", String.valueOf(lontitude));
        SharedPreferenceUtil.saveString(context, "esf_loc_latitude", String.valueOf(latitude));
    }

    public static double getLatitude(Context context) {
        // Latitude is read on its own here, while saveLonLat takes longitude first.
        return parseDouble(SharedPreferenceUtil.getString(context, "esf_loc_latitude"));
    }

    public static double getLontitude(Context context) {
        return parseDouble(SharedPreferenceUtil.getString(context, "esf_loc_lontitude"));
    }

    /**
     * The centre of the current city, from the common settings; 0 until they have arrived.
     */
    public static double getCityLatitude(Context context) {
        return commonData == null || commonData.getPosition() == null ? 0.0 : commonData.getPosition().getLat();
    }

    public static double getCityLontitude(Context context) {
        return commonData == null || commonData.getPosition() == null ? 0.0 : commonData.getPosition().getLng();
    }

    /**
     * A key never saved gives null and Double.parseDouble throws, so the result is 0.0; a text
     * such as "abc" also gives 0.0.
     */
    private static double parseDouble(String s) {
        try {
            return Double.parseDouble(s);
        } catch (Exception e) {
            return 0.0;
        }
    }

    /**
     * Clearing all three together means each getter fetches afresh on its next call.
     */
    public static void updateSearchConditionInfo() {
        optionInfo = null;
        searchConditionInfo = null;
        commonData = null;
    }

    /**
     * Answers from memory when the city's options are loaded; otherwise fetches them and answers
     * only on success.
     */
    public static void getOptionInfo(Context context, OnGetDataListener<OptionListBean> listener) {
        // Two calls made before the first reply each start a request, and each listener is
        // answered by its own reply.
        if (optionInfo != null) {
            listener.onGetData(optionInfo);
            return;
        }
        ApiRequest.doAsyncRequest(context, ApiRequest.provideEsfService(context).getOptionList(),
                new ApiRequest.RequestCallBack<OptionListBean>() {
                    @Override
                    public void requestSuccess(OptionListBean data) {
                        // A null body caches nothing and leaves the listener without an answer;
                        // failures are likewise silent.
                        if (data == null) return;
                        optionInfo = data;
                        listener.onGetData(data);
                    }

                    @Override
                    public void requestFailure(String message, String code) {
                    }
                });
    }

    public static void getSearchConditionInfo(Context context, OnSearchConditionListener listener) {
        if (searchConditionInfo != null) {
            listener.onSearchCondition(searchConditionInfo);
            return;
        }
        new HttpRequestUtil(context).doAsyncRequestGet(HttpConstant.getUrl("appnew_index/searchcondition"), new RequestParams(),
                new HttpRequestUtil.RequestCallBack() {
                    @Override
                    public void requestFailure(int errId, String errMsg) {
                        // The empty list is not cached, so a later call retries the request.
                        listener.onSearchCondition(new ArrayList<>());
                    }

                    @Override
                    public void requestSuccess(String json) {
                        List<SearchConditionBean> list = JSON.parseArray(json, SearchConditionBean.class);
                        // A null parse also answers an empty list without caching it.
                        if (list != null) searchConditionInfo = list;
                        listener.onSearchCondition(list == null ? new ArrayList<>() : list);
                    }
                });
    }

    public static void getCommonData(Context context, OnGetDataListener<CommonBean> listener) {
        if (commonData != null) {
            listener.onGetData(commonData);
            return;
        }
        new HttpRequestUtil(context).doAsyncRequestGet(HttpConstant.getUrl("appnew_index/common"), new RequestParams(),
                new HttpRequestUtil.RequestCallBack() {
                    @Override
                    public void requestFailure(int errId, String errMsg) {
                    }

                    @Override
                    public void requestSuccess(String json) {
                        CommonBean bean = JSON.parseObject(json, CommonBean.class);
                        // Only a parsed bean is cached, and that cache is what getCityLatitude and
                        // getCityLontitude read.
                        if (bean == null) return;
                        commonData = bean;
                        listener.onGetData(bean);
                    }
                });
    }
}
