/*
 * Wraps SecondHouseSearchData items in entry, which starts empty rather than null.
 */
package com.ralsanex.platform.searchhouse.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * description：搜索得到的实体
 * **/
public class MapSecondHouseSearch implements Serializable {
    public List<SecondHouseSearchData> entry = new ArrayList<>();
}
