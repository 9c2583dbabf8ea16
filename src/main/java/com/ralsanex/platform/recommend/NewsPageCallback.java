package com.ralsanex.platform.recommend;

import com.google.gson.Gson;
import com.ralsanex.platform.http.HttpCallback;
import com.ralsanex.platform.recommend.bean.RecommendInfo.RecommendItemEntry;
import com.ralsanex.platform.recommend.bean.RecommendInfo.RecommendItemEntry.RecommendItem;

import org.json.JSONObject;

import java.util.List;

/**
 * The answer to one news page of the recommend page (RecommendFragment.loadNewsPage): its items,
 * news groups expanded into header, content and footer rows, replace the list (page 1, with the
 * statistics count started again) or follow it; a page with items becomes the current page. The
 * page's loading flag is cleared on every answer, so that the next page can load.
 */
class NewsPageCallback extends HttpCallback {

    private final RecommendFragment fragment;
    private final int page;

    NewsPageCallback(RecommendFragment fragment, int page) {
        this.fragment = fragment;
        this.page = page;
    }

    @Override
    public void onSuccess(JSONObject result) {
        RecommendItemEntry entry = null;
        try {
            entry = new Gson().fromJson(result.toString(), RecommendItemEntry.class);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        if (entry == null || entry.entry == null || entry.entry.isEmpty()) {
            if (page == 1) {
                fragment.homeAdapter.setData(null);
            }
            return;
        }
        if (page == 1) {
            fragment.statisticsCounter = 0;
        }
        List<RecommendItem> rows = fragment.expandNewsGroups(entry.entry);
        if (page == 1) {
            fragment.homeAdapter.setData(rows);
        } else {
            fragment.homeAdapter.addData(rows);
        }
        fragment.currentPage = page;
    }

    @Override
    public void onComplete() {
        fragment.loading = false;
        if (fragment.recommendList != null) {
            fragment.recommendList.onRefreshComplete();
        }
    }
}
