/*
 * Holds one home search history keyword in a single public field.
 */
package com.ralsanex.platform.home.bean;

/**
 * 首页搜索历史
 */
public class HomeSearchHistoryBean implements BaseBean{

    public String searchHistoryKey;
}
