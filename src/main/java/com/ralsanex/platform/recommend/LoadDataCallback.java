package com.ralsanex.platform.recommend;

import com.google.gson.Gson;
import com.ralsanex.platform.http.HttpCallback;
import com.ralsanex.platform.recommend.bean.RecommendInfo.RecommendBean;

import org.json.JSONObject;

/**
 * The answer to the recommend page's data request (RecommendFragment.loadData): its entry, the
 * banners, nav and activity entry, becomes the page's recommendData and the handler shows it; a
 * failure or an answer without entry is the handler's typeError. Either way the loading dialog goes.
 */
class LoadDataCallback extends HttpCallback {

    private final RecommendFragment fragment;

    LoadDataCallback(RecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(JSONObject result) {
        JSONObject entry = getEntryObjectFromResponse(result);
        RecommendBean bean = null;
        if (entry != null) {
            try {
                bean = new Gson().fromJson(entry.toString(), RecommendBean.class);
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
        if (bean == null) {
            fragment.handler.sendEmptyMessage(fragment.typeError);
            return;
        }
        fragment.recommendData = bean;
        fragment.handler.sendEmptyMessage(fragment.typeFirstPage);
    }

    @Override
    public boolean onFailure(String code, String msg) {
        fragment.handler.sendEmptyMessage(fragment.typeError);
        return true;
    }

    @Override
    public void onComplete() {
        fragment.hideLoading();
    }
}
