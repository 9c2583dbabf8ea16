/*
 * Builds the top news page's query from the fragment's subcolumn, the current city code and a
 * timestamp. The map is rebuilt on every call, so each request sends the city and time of that
 * moment.
 */
package com.ralsanex.platform.news.fragment;

import com.ralsanex.platform.LocationConfig;
import com.ralsanex.platform.news.bean.NewsDataSource;
import com.ralsanex.platform.util.TimeUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * The request of the top news page: its sub-column (topic), the current city and the time.
 */
class NewsTopPrepareParameters implements NewsDataSource.PrepareParameters {

    private final NewsTopFragment fragment;

    NewsTopPrepareParameters(NewsTopFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Map<String, String> getPrepareParameters() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("subcolumn", fragment.subcolumn);
        params.put("city", LocationConfig.currentCityCode);
        params.put("time", TimeUtil.getTimestamp());
        return params;
    }
}
