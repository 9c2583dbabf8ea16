package com.ralsanex.platform.home.bean;

/**
 * Tells a loader whether results replace or append to the current list.
 */
public enum LoadDataType {
    REFRESH_DATA,//刷新数据
    FIRST_DATA,// 首次获取数据
    MORE_DATA // 加载更多数据
}
