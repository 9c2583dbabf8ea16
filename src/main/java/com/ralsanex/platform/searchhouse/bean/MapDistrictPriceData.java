/*
 * Wraps DistrictPriceMapData items in entry, which starts empty, so a fresh instance can be
 * iterated without a null check.
 */
package com.ralsanex.platform.searchhouse.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * description：行政区 均价请求数据
 * **/
public class MapDistrictPriceData implements Serializable {

	public List<DistrictPriceMapData> entry = new ArrayList<DistrictPriceMapData>();

}
