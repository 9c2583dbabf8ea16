/*
 * Wraps a qingbao list of ShowIndexEntry beans as one HomeItem.
 */
package com.ralsanex.platform.home.bean;

import java.util.List;

public class HomeQingBaoItem extends HomeItem {
    public List<ShowIndexEntry.HomeNewHouseBean.QingbaoBean> qingbao;
}
