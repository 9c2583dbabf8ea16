/*
 * Groups three int indexes with three pairs of string lists for the second-hand house filter; each
 * list stays null until a caller assigns it.
 */
package com.ralsanex.platform.secondhandhouse.bean;

import java.util.ArrayList;

/**
 * 二手房筛选框字段
 *
 */
public class HouseConditons {
    public int priceIndex;
    public int styleIndex;
    public int orderIndex;

    public ArrayList<String> houseStyleKey = null;
    public ArrayList<String> houseStyleValue = null;

    public ArrayList<String> orderKey = null;
    public ArrayList<String> orderValue = null;

    public ArrayList<String> priceKey = null;
    public ArrayList<String> priceVale = null;

}
