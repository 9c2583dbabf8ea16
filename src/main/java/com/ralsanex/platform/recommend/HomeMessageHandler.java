package com.ralsanex.platform.recommend;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ralsanex.platform.util.ToastUtil;

import java.lang.ref.WeakReference;

/**
 * The recommend page's handler (RecommendFragment.handler), on the main thread, holding the page
 * weakly: typeFirstPage (the page's data are in) shows the banners, nav and activity entry and
 * loads the first news page; typeError and typeNoNetwork end the refresh and show the error view
 * while nothing is shown yet (else a toast).
 */
class HomeMessageHandler extends Handler {

    private final WeakReference<RecommendFragment> fragmentRef;

    HomeMessageHandler(RecommendFragment fragment) {
        super(Looper.getMainLooper());
        fragmentRef = new WeakReference<>(fragment);
    }

    @Override
    public void handleMessage(Message msg) {
        RecommendFragment fragment = fragmentRef.get();
        if (fragment == null || fragment.getActivity() == null || fragment.rootView == null) {
            return;
        }
        if (msg.what == fragment.typeFirstPage) {
            fragment.recommendList.onRefreshComplete();
            fragment.loadLayout.showContentAndShow(fragment.loadingContainer);
            fragment.setupNavList();
            fragment.loadNewsPage(fragment.getActivity(), 1);
        } else if (msg.what == fragment.typeError || msg.what == fragment.typeNoNetwork) {
            fragment.recommendList.onRefreshComplete();
            fragment.hideLoading();
            if (fragment.recommendData == null) {
                fragment.loadLayout.showErrorAndHide(fragment.loadingContainer);
            } else {
                ToastUtil.getInstance().show(fragment.getActivity(),
                        msg.what == fragment.typeNoNetwork ? "网络不可用，请检查网络" : "加载失败，请稍后重试");
            }
        }
    }
}
