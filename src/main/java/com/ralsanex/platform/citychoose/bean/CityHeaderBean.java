package com.ralsanex.platform.citychoose.bean;

import com.ralsanex.indexlib.indexbar.bean.PinyinIndexItem;

import java.util.List;

/**
 * A header section of the city list (e.g. hot cities): its cities, its sticky title and its
 * letter on the index bar.
 */
public class CityHeaderBean extends PinyinIndexItem {
    private List<CityBean.City> cityList;
    private String suspensionTag;

    public CityHeaderBean(List<CityBean.City> cityList, String suspensionTag, String indexBarTag) {
        this.cityList = cityList;
        this.suspensionTag = suspensionTag;
        setBaseIndexTag(indexBarTag);
    }

    public List<CityBean.City> getCityList() {
        return cityList;
    }

    @Override
    public String getTarget() {
        return null;
    }

    @Override
    public boolean isNeedToPinyin() {
        return false;
    }

    @Override
    public String getSuspensionTag() {
        return suspensionTag;
    }
}
