/*
 * Parses a filter-condition JSON response off the UI thread into a map from condition name to
 * SearchConditionBean, then hands that map to a callback on the UI thread. doInBackground walks
 * the keys of the "entry" object. "district" entries carry nested area lists and are parsed with
 * getSearchConditionBeanWithArray. Three keys write application-wide static fields instead of map
 * entries, and every other key is read as an array of single-pair objects. Any JSONException
 * discards the whole result, so the callback receives null rather than a partial map.
 */
package com.ralsanex.platform.searchhouse.handler;

import android.os.AsyncTask;

import com.ralsanex.platform.app.LejuApplication;
import com.ralsanex.platform.bean.SearchConditionBean;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 解析Json对象
 *
 */

public class ConditonsParse extends
        AsyncTask<JSONObject, String, HashMap<String, SearchConditionBean>> {
    /**
     * Called from onPostExecute without a null check, so the constructor must receive a non-null
     * callback.
     */
    CallBack mCallBack = null;

    public ConditonsParse(CallBack callBack) {
        this.mCallBack = callBack;
    }

    /**
     * 解析json对象
     * 
     */

    @Override
    protected HashMap<String, SearchConditionBean> doInBackground(
            JSONObject... params) {

        // Only the first argument is read, so execute must be given at least one JSONObject.
        JSONObject object = params[0];

        HashMap<String, SearchConditionBean> map = new HashMap<String, SearchConditionBean>();
        try {
            // If "entry" is missing or not an object, getJSONObject throws JSONException, which
            // ends in the catch below with a null result.
            object = object.getJSONObject("entry");

            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();

                // district 带有子区域 area，单独解析
                if (key.equals("district")) {
                    /*
                     * [{"district":"不限"},{"district":"北京","area":
                     * [{"周边区县":"不限"},{"地铁沿线":"不限"},{"朝阳":"不限"},
                     * {"海淀":"不限"},{"丰台":"不限"},{"顺义":"不限"},{"通州":"不限"}]},{
                     * "district"
                     * :"天津","area":[{"周边区县":"不限"},{"地铁沿线":"不限"},{"河西"
                     * :"不限"}
                     * ,{"河东":"不限"},{"和平":"不限"},{"南开":"不限"},{"滨海新区":"不限"
                     * }]} ]
                     */

                    JSONArray array = object.getJSONArray(key);

                    // Each element of the district array must hold an object under the same key
                    // plus an "area" array, or the JSONException aborts the whole parse.
                    SearchConditionBean conditionBean = getSearchConditionBeanWithArray(
                            key, array);

                    map.put(key, conditionBean);
                } else if (key.equals("nearby_num")) {
                    // These three keys set static application fields and add no entry to the
                    // returned map.
                    LejuApplication.SEARCH_NEAR = object.optString(key);
                } else if (key.equals("distance")) {
                    LejuApplication.SEARCH_NEAR_DISTANCE = object.optInt(key);
                } else if (key.equals("nav_link")) {// 二手房、租房的url
                    // optString on a nested object returns its JSON text, which is parsed again
                    // here; the same happens for "zf" and "esf" before their "url" values are
                    // read.
                    JSONObject obj = new JSONObject(object.optString(key));
                    JSONObject zf = new JSONObject(obj.optString("zf"));
                    JSONObject esf = new JSONObject(obj.optString("esf"));
                    LejuApplication.SECOND_URL = esf.optString("url");
                    LejuApplication.RENT_URL = zf.optString("url");

                } else {

                    // Any other key must hold an array; a non-array value throws and nulls the
                    // whole result.
                    JSONArray array = object.getJSONArray(key);

                    SearchConditionBean conditionBean = getSearchConditionBeanWithJson(array);

                    map.put(key, conditionBean);

                }

            }

        } catch (JSONException e) {
            // Callers of the callback must therefore handle a null map as a failed parse.
            map = null;
            e.printStackTrace();
        }
        return map;

    }

    @Override
    protected void onPostExecute(HashMap<String, SearchConditionBean> result) {
        super.onPostExecute(result);

        // Runs on the UI thread after doInBackground returns, with either the full map or null.
        mCallBack.onCallback(result);

    }

    /**
     * 返回ConditionBean对象
     * 
     * @param array
     * @return
     */
    private SearchConditionBean getSearchConditionBeanWithJson(
            JSONArray array) throws JSONException {
        // Builds parallel keys and values lists, so index i in one matches index i in the other.
        SearchConditionBean conditionBean = new SearchConditionBean();

        int length = array.length();
        for (int i = 0; i < length; i++) {

            // Each element is expected to be a one-pair object. For example,
            // [{"朝阳":"不限"},{"海淀":"不限"}] gives keys [朝阳, 海淀] and values [不限, 不限]. Only the first
            // key from keys() is used, so extra pairs are ignored.
            JSONObject conditonObject = array.getJSONObject(i);
            Iterator<String> dkeys = conditonObject.keys();
            String district = dkeys.next();
            conditionBean.keys.add(district);
            conditionBean.values
                    .add(conditonObject.getString(district));
            
        }

        return conditionBean;
    }
    
    
    /**
     * 返回ConditionBean对象
     * 
     * @param key
     * @param array
     * @return
     */
    private SearchConditionBean getSearchConditionBeanWithArray(
            String key, JSONArray array) throws JSONException {
        SearchConditionBean conditionBean = new SearchConditionBean();

        int length = array.length();
        for (int i = 0; i < length; i++) {

            JSONObject conditonObject = array.getJSONObject(i);
            JSONObject districeObject = conditonObject
                    .getJSONObject(key);
            // Every element must have an "area" array; getJSONArray throws if it is absent.
            JSONArray areaArray = conditonObject.getJSONArray("area");
            Iterator<String> dkeys = districeObject.keys();
            String district = dkeys.next();
            conditionBean.keys.add(district);
            conditionBean.values
                    .add(districeObject.getString(district));

            int arrayLength = areaArray.length();
            // An empty area array adds no mapArea entry, so lookups for that district in mapArea
            // return null.
            if (arrayLength > 0) {
                SearchConditionBean areaConditionBean = getSearchConditionBeanWithJson(areaArray);

                // mapArea is keyed by the district's own key, so a repeated district key replaces
                // the earlier area bean.
                conditionBean.mapArea.put(district, areaConditionBean);

            }
        }

        return conditionBean;
    }

    /**
     * 返回ConditionBean对象
     * 
     * @param obj
     * @return
     */
    private SearchConditionBean getSearchConditionBeanWithObj(JSONObject obj) {
        // Copies every pair of a flat object in iteration order; optString means a missing or
        // non-string value never throws.
        SearchConditionBean conditionBean = new SearchConditionBean();

        Iterator<String> dkeys = obj.keys();

        while (dkeys.hasNext()) {
            String district = dkeys.next();
            conditionBean.keys.add(district);
            conditionBean.values.add(obj.optString(district));
        }

        return conditionBean;
    }

    /**
     * Receives the parsed map, or null after a JSONException, on the UI thread.
     */
    public static interface CallBack {
        public void onCallback(HashMap<String, SearchConditionBean> map);
    }
}
