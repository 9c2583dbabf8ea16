package com.ralsanex.platform.housecircle.contract;

import com.ralsanex.platform.base.BasePresenter;

/**
 * Presenter half of the house-circle contract; implementations report results only through the
 * attached View.
 */
public abstract class HouseCircleContract$Presenter extends BasePresenter<HouseCircleContract$View> {

    public abstract void loadCircleList(String cityCode, int pageIndex, int pageSize);//获取房屋圈列表

    public abstract void praiseCircle(String newsid,int type,String city);//点赞
}
