package com.ralsanex.platform.apiservice;

import com.ralsanex.platform.citychoose.bean.CityBean;
import com.ralsanex.platform.network.response.BaseResponse;

import f.a.g_2;

import k.w.c_2;
import k.w.e_2;
import k.w.o;

/**
 * The city paths are built as API_VERSION plus a relative path, so the version prefix applies here
 * too.
 */
public interface ChooseCityRequest {

  //全部城市列表
  @o(ApiConstant.API_VERSION + ApiConstant.ALL_CITY_LIST_URL)
  g_2<BaseResponse<CityBean>> getCityList();

  //根据经纬度定位城市
  @o(ApiConstant.API_VERSION + ApiConstant.CMD_GET_LOC_CITY)
  @e_2
  g_2<BaseResponse<CityBean.LocationCity>> getCity(@c_2("lat") String lat, @c_2("lng") String lng);


}
