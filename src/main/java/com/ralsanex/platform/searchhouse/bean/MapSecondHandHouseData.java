/*
 * Wraps SecondHandHouseListData items in entry, which starts empty. MapSecondhouseInfoData has the
 * same shape but is a separate type.
 */
package com.ralsanex.platform.searchhouse.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * description：二手房 数据得到的实体
 * **/
public class MapSecondHandHouseData implements Serializable {
    public List<SecondHandHouseListData> entry = new ArrayList<>();
}
