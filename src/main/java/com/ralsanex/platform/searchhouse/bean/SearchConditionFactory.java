/*
 * Builds new filter-condition maps and beans for the house search from existing ones. The clone
 * methods copy keys, values and index from each bean and from each entry in its mapArea into fresh
 * beans, one level deep. Changing an index or a mapArea entry in the copy therefore leaves the
 * source's index and map unchanged. The init methods work the same way but set every index to 0.
 */
package com.ralsanex.platform.searchhouse.bean;

import com.ralsanex.platform.bean.SearchConditionBean;

import java.util.HashMap;

public class SearchConditionFactory {

    /**
     * getCloneConditonMap:(克隆筛选条件集合).
     */
    public static HashMap<String, SearchConditionBean> getCloneConditonMap(HashMap<String, SearchConditionBean> condition) {

        HashMap<String, SearchConditionBean> temp = new HashMap<String, SearchConditionBean>();

        // Each value is cloned separately, while the key strings are reused. A null map throws
        // NullPointerException here, whereas getInitConditonMap returns null.
        for (String key : condition.keySet()) {
            temp.put(key, getCloneSearchConditonBean(condition.get(key)));
        }

        return temp;
    }

    /**
     * getCloneSearchConditonBean:(克隆筛选条件对象).
     */
    public static SearchConditionBean getCloneSearchConditonBean(SearchConditionBean searchConditonBean) {

        SearchConditionBean temp = new SearchConditionBean();

        // keys and values are assigned as they are, so the copy refers to the same values as the
        // source; only index and mapArea are rebuilt.
        temp.keys = searchConditonBean.keys;
        temp.values = searchConditonBean.values;
        temp.index = searchConditonBean.index;

        // Relies on a new bean's mapArea being ready to take entries. Each nested entry gets a
        // fresh bean with its index, keys and values, but that entry's own mapArea is not copied.
        for (String key : searchConditonBean.mapArea.keySet()) {
            SearchConditionBean areaBean = new SearchConditionBean();
            areaBean.index = searchConditonBean.mapArea.get(key).index;
            areaBean.keys = searchConditonBean.mapArea.get(key).keys;
            areaBean.values = searchConditonBean.mapArea.get(key).values;
            temp.mapArea.put(key, areaBean);
        }

        return temp;
    }

    /**
     * getInitConditonMap:(源对象集合默认值).
     */
    public static HashMap<String, SearchConditionBean> getInitConditonMap(HashMap<String, SearchConditionBean> condition) {

        // A null map yields null rather than an empty map.
        if (condition == null) {
            return null;
        }

        HashMap<String, SearchConditionBean> temp = new HashMap<String, SearchConditionBean>();

        for (String key : condition.keySet()) {
            temp.put(key, getInitSearchConditonBean(condition.get(key)));
        }

        return temp;
    }

    /**
     * getInitSearchConditonBean:(源对象默认值).
     */
    public static SearchConditionBean getInitSearchConditonBean(SearchConditionBean searchConditonBean) {

        SearchConditionBean temp = new SearchConditionBean();

        temp.keys = searchConditonBean.keys;
        temp.values = searchConditonBean.values;
        // index is reset to 0 here and in every mapArea entry below.
        temp.index = 0;

        for (String key : searchConditonBean.mapArea.keySet()) {
            SearchConditionBean areaBean = new SearchConditionBean();
            areaBean.index = 0;
            areaBean.keys = searchConditonBean.mapArea.get(key).keys;
            areaBean.values = searchConditonBean.mapArea.get(key).values;
            temp.mapArea.put(key, areaBean);
        }

        return temp;
    }

    /**
     * getNewSearchConditonBean:(新的筛选条房源对象).
     */
    public static SearchConditionBean getNewSearchConditonBean() {
        return new SearchConditionBean();
    }
}
