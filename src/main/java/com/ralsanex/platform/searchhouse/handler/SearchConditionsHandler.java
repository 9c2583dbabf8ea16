/*
 * Supplies filter conditions for one city to a SearchCallBack, preferring a serialized cache file
 * and otherwise fetching them from the server. requestConditions reads the cache. With cached data
 * and the first-search flag cleared, it reports the cache at once; otherwise it calls onStart and
 * then pullData. A successful response is parsed by ConditonsParse, whose callback clears the
 * flag, merges the result into the static per-city map and persists it. It then reports the map
 * after passing it through SearchConditionFactory.getInitConditonMap.
 */
package com.ralsanex.platform.searchhouse.handler;

import android.content.Context;

import com.ralsanex.platform.app.LejuApplication;
import com.ralsanex.platform.http.HttpRequestListener;
import com.ralsanex.platform.http.SimpleHttpRequestUtil;
import com.ralsanex.platform.lib.util.Utils;
import com.ralsanex.platform.bean.SearchConditionBean;
import com.ralsanex.platform.searchhouse.bean.SearchConditionFactory;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 请求筛选条件
 * 
 */
public class SearchConditionsHandler {

    /**
     * 新房
     */
    public final static int SEARCH_NEWHOUSE = 0;

    /**
     * 搜索类型
     */
    public int searchType = SEARCH_NEWHOUSE;

    /**
     * May be null; every use below checks it first.
     */
    SearchCallBack callBack;

    Context context;

    /**
     * 新房缓存的地址
     */
    public String fileName = "SEARCH_NEWHOUSE";

    /**
     * Shared by all instances and holds one condition map per city; saveMap seeds it from the
     * cache file the first time it is empty.
     */
    public static HashMap<String, HashMap<String, SearchConditionBean>> newhousMap = new HashMap<String, HashMap<String, SearchConditionBean>>();

    String city = null;

    public SearchConditionsHandler(Context context, String city, int type, SearchCallBack callBanck) {
        this.searchType = type;
        this.callBack = callBanck;
        this.context = context;
        this.city = city;
    }

    /**
     * 发出查询请求，分为两种：从本地缓存、服务器请求
     */
    public void requestConditions() {

        // The cache lookup depends only on fileName and city.
        HashMap<String, SearchConditionBean> mapCondition = getSearchConditionBeanFromFile(searchType);

        // 没有数据时再从请求服务器
        if (mapCondition != null) {
            // While the first-search flag is set, fresh data is fetched even if a cache exists,
            // and the cached map is not reported.
            if (LejuApplication.FIRST_SEARCH) {
                if (callBack != null) {
                    callBack.onStart();
                    pullData(searchType);//二次请求筛选条件
                }
            } else {
                if (callBack != null) {
                    callBack.onRequest(mapCondition, searchType);
                }
            }
        } else {
            if (callBack != null) {
                callBack.onStart();
            }
            // Runs even without a callback, so the response is still parsed and cached.
            pullData(searchType);
        }

    }

    /**
     * 获得搜索 的筛选
     * 
     * @see com.ralsanex.platform.searchhouse.bean.SearchConditionFactory
     * @param type
     *            新房搜索、二手房搜索
     * @param city
     *            城市名
     * @return
     */
    private HashMap<String, SearchConditionBean> getSearchConditionBeanBy(int type, String city) {

        HashMap<String, SearchConditionBean> map = newhousMap.get(city);

        // An unknown city yields null, and the factory is applied only to an existing map.
        if (map != null) {
            map = SearchConditionFactory.getInitConditonMap(map);
        }

        return map;

    }

    /**
     * 本地缓存返回ConditonBeanHashMap
     */
    public HashMap<String, SearchConditionBean> getSearchConditionBeanFromFile(int type) {

        HashMap<String, SearchConditionBean> map = null;
        HashMap<String, HashMap<String, SearchConditionBean>> saveMap;
        saveMap = (HashMap<String, HashMap<String, SearchConditionBean>>) Utils.readObject(context, fileName);
        // A null read means nothing is cached, and the method then returns null.
        if (saveMap != null) {
            map = saveMap.get(city);
        }

        return map;

    }

    /**
     * 请求网络
     * 
     * @param type
     */
    public void pullData(final int type) {
        SimpleHttpRequestUtil hUtils = new SimpleHttpRequestUtil(context, new HttpRequestListener() {
            @Override
            public void onSuccess(Object obj) {
                if (obj != null) {
                    JSONObject object = (JSONObject) obj;
                    // Parsing is asynchronous; perpseCallBack receives the result later on the UI
                    // thread.
                    new ConditonsParse(perpseCallBack).execute(object);
                }
            }

            @Override
            public boolean onFailure(int type, String arg1) {

                if (callBack != null) {
                    callBack.onFailure();
                }

                // Returns the superclass's result.
                return super.onFailure(type, arg1);
            }
        });
        // Only SEARCH_NEWHOUSE maps to a path; any other type gives a null url.
        String url = getServerUrl(type);
        hUtils.put("city", city);
        hUtils.doAsyncRequestGet(3, url);
    }

    /**
     * 存筛选数据，只存新房的
     * 
     * @param map
     */
    @SuppressWarnings("unchecked")
    private void saveMap(HashMap<String, SearchConditionBean> map) {
        if (map != null) {
            switch (searchType) {
                case SEARCH_NEWHOUSE:

                    // Seeding from the file before putting keeps other cities already saved there
                    // when this process saves for the first time.
                    if (newhousMap.isEmpty()) {
                        HashMap<String, HashMap<String, SearchConditionBean>> savedMap = (HashMap<String, HashMap<String, SearchConditionBean>>) Utils.readObject(context, fileName);
                        if (savedMap != null) {
                            newhousMap.putAll(savedMap);
                        }
                    }
                    newhousMap.put(city, map);

                    // The whole multi-city map is rewritten on each save.
                    Utils.persistObject(context, fileName, newhousMap);
                    break;
            }
        }
    }

    /**
     * 请求地址
     */
    private String getServerUrl(int type) {

        String url = null;

        switch (type) {
            case SEARCH_NEWHOUSE:
                url = "house/list_filter.json"; // 取筛选条件
                break;

            default:
                break;
        }

        return url;
    }

    /**
     * 数据回调
     * 
     */
    public static interface SearchCallBack {
        public void onRequest(HashMap<String, SearchConditionBean> map, int type);

        public void onFailure();

        public void onStart();
    }

    /**
     * 取完筛选的处理
     */
    ConditonsParse.CallBack perpseCallBack = new ConditonsParse.CallBack() {

        @Override
        public void onCallback(HashMap<String, SearchConditionBean> map) {

            /**
             * 取完筛选条件后，将first_search置为false
             */
            LejuApplication.FIRST_SEARCH = false;
            saveMap(map);
            if (callBack != null) {

                // 取完筛选回调
                callBack.onRequest(SearchConditionFactory.getInitConditonMap(map), searchType);

            }
        }
    };
}
