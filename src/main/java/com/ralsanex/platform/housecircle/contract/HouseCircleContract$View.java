package com.ralsanex.platform.housecircle.contract;

import com.ralsanex.platform.authen.bean.StringEntry;
import com.ralsanex.platform.base.BaseView;
import com.ralsanex.platform.housecircle.bean.HouseCircleBean;

/**
 * Callbacks the house-circle presenter drives once list or praise requests finish.
 */
public interface HouseCircleContract$View extends BaseView {
    void showListErrorMessage(String msg);

    void onPraiseSuccess(StringEntry stringEntry);

    void showCircleList(HouseCircleBean circleBean);

}
