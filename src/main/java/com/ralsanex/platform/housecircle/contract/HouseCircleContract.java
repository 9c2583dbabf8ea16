/*
 * Pairs the house-circle screen with its presenter. The presenter loads one page of a city's
 * circle list and sends a praise for a post. The view gets back the list, a list error message or
 * the praise result.
 */
package com.ralsanex.platform.housecircle.contract;

import com.ralsanex.platform.authen.bean.StringEntry;
import com.ralsanex.platform.base.BasePresenter;
import com.ralsanex.platform.base.BaseView;
import com.ralsanex.platform.housecircle.bean.HouseCircleBean;

public interface HouseCircleContract {

    public interface View extends BaseView {
        void showListErrorMessage(String msg);

        void onPraiseSuccess(StringEntry stringEntry);

        void showCircleList(HouseCircleBean circleBean);

    }

    public abstract class Presenter extends BasePresenter<View> {

        public abstract void loadCircleList(String cityCode, int pageIndex, int pageSize);//获取房屋圈列表

        public abstract void praiseCircle(String newsid,int type,String city);//点赞
    }
}
