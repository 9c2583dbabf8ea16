package com.ralsanex.platform.recommend.ui.house_detail;

import com.ralsanex.platform.base.BaseView;
import com.ralsanex.platform.recommend.ui.bean.DetailBottomBean;
import com.ralsanex.platform.recommend.ui.bean.DetailMiddleBean;
import com.ralsanex.platform.recommend.ui.bean.DetailShareBean;
import com.ralsanex.platform.recommend.ui.bean.DetailTopBean;
import com.ralsanex.platform.recommend.ui.consulting.RegistInfoBean;

/**
 * The house detail page and its presenter: the page's data comes in three parts, each asked for
 * when the one before it has been shown.
 */
public interface HouseDetailContract {

    interface View extends BaseView {
        void onTopLoaded(DetailTopBean topBean);

        void onMiddleLoaded(DetailMiddleBean midBean);

        void onBottomLoaded(DetailBottomBean botBean);

        void onShareLoaded(DetailShareBean shareBean);

        void onRegistInfo(RegistInfoBean result);

        void onStringResult(String result);

        void showEmpty();

        void hideLoading();
    }

    interface Presenter {
        void loadTopData(String city, String hid);

        void loadMiddleData(String city, String hid);

        void loadBottomData(String city, String hid);

        void loadShareData(String city, String hid);

        void reportLead(String imId, String uid, String groupId, String msgId, String city, String hid);
    }
}
