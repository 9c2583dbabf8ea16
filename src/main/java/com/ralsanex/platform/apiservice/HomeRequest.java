package com.ralsanex.platform.apiservice;

import com.ralsanex.platform.home.bean.BlackCat;
import com.ralsanex.platform.home.bean.GuanzhuHouseEntry;
import com.ralsanex.platform.home.bean.HomeEntry;
import com.ralsanex.platform.home.bean.HouseTagsHouseList;
import com.ralsanex.platform.home.bean.IndexAttentionEntry;
import com.ralsanex.platform.home.bean.IndexDistrictEntry;
import com.ralsanex.platform.home.bean.IndexFeedEntry;
import com.ralsanex.platform.home.bean.IndexHotAttentionEntry;
import com.ralsanex.platform.home.bean.IndexRecommendAttentionEntry;
import com.ralsanex.platform.home.bean.ShowIndexEntry;
import com.ralsanex.platform.home.bean.ShowShowEntry;
import com.ralsanex.platform.home.bean.TextEntry;
import com.ralsanex.platform.housecirclenew.model.NewsFlushData;
import com.ralsanex.platform.network.response.BaseResponse;

import f.a.g_2;

import java.util.Map;

import k.w.c_2;
import k.w.d_2;
import k.w.e_2;
import k.w.o;

/**
 * Every path here is API_VERSION plus a relative constant from ApiConstant, so it follows whatever
 * version is selected there.
 */
public interface HomeRequest {
//新数据接口
  //获取首页数据
  @o(ApiConstant.API_VERSION + ApiConstant.CMD_HOME_SHOW_INDEX)
  @e_2
  g_2<BaseResponse<HomeEntry>> getList(@c_2("city") String city, @c_2("time") String time, @c_2("v") String versionCode);

  // 黑猫房评
  @o(ApiConstant.API_VERSION + ApiConstant.CMD_BLACK_CAT)
  @e_2
  g_2<BaseResponse<BlackCat>> getBlackCat(@c_2("city") String city);

  //获取关注房源数据
  @o(ApiConstant.API_VERSION + ApiConstant.CMD_HOME_GUANZHU_HOUSE)
  @e_2
  g_2<BaseResponse<GuanzhuHouseEntry>> getGuanzhuHouse(@d_2 Map<String,String> hashMap);

  /**
   * This uses the same path as getList above, but the body is read as ShowIndexEntry, with fields
   * taken from the caller's map instead of fixed city, time and v.
   */
  @o(ApiConstant.API_VERSION + ApiConstant.CMD_HOME_SHOW_INDEX)
  @e_2
  g_2<BaseResponse<ShowIndexEntry>> getShowIndexData(@d_2 Map<String,String> hashMap);

  /**
   * The show/show endpoint, with fields taken from the map the caller supplies.
   */
  @o(ApiConstant.API_VERSION + ApiConstant.CMD_HOME_SHOW_SHOW)
  @e_2
  g_2<BaseResponse<ShowShowEntry>> getShowShowData(@d_2 Map<String,String> hashMap);


  //根据tags获取楼盘列表
  @o(ApiConstant.API_VERSION + ApiConstant.CMD_TAGS_HOUSELIST)
  @e_2
  g_2<BaseResponse<HouseTagsHouseList>> getTagsHouseList(@d_2 Map<String,String> hashMap);

  //home新接口
  //正在关注
  @o(ApiConstant.API_VERSION + ApiConstant.CMD_HOME_INDEX_ATTENTION)
  @e_2
  g_2<BaseResponse<IndexAttentionEntry>> getIndexAttention(@d_2 Map<String,String> hashMap);
  //热门关注
  @o(ApiConstant.API_VERSION + ApiConstant.CMD_HOME_INDEX_HOT_ATTENTION)
  @e_2
  g_2<BaseResponse<IndexHotAttentionEntry>> getIndexHotAttention(@d_2 Map<String,String> hashMap);
  //区域
  @o(ApiConstant.API_VERSION + ApiConstant.CMD_HOME_INDEX_DISTRICT)
  @e_2
  g_2<BaseResponse<IndexDistrictEntry>> getIndexDistrict(@d_2 Map<String,String> hashMap);
  //推荐关注
  @o(ApiConstant.API_VERSION + ApiConstant.CMD_HOME_INDEX_RECOMMEND_ATTENTION)
  @e_2
  g_2<BaseResponse<IndexRecommendAttentionEntry>> getIndexRecommendAttention(@d_2 Map<String,String> hashMap);


  //首页feed流
  @o(ApiConstant.API_VERSION + ApiConstant.CMD_HOME_INDEX_FEED)
  @e_2
  g_2<BaseResponse<IndexFeedEntry>> getIndexFeed(@d_2 Map<String,String> hashMap);

  //删除首页feed流
  @o(ApiConstant.API_VERSION + ApiConstant.CMD_HOME_INDEX_DEL_FEED)
  @e_2
  g_2<BaseResponse<TextEntry>> getIndexDelFeed(@c_2("id") String id);
  //房市快讯list
  @e_2
  @o(ApiConstant.API_VERSION + ApiConstant.CMD_NEWS_FLASH)
  g_2<BaseResponse<NewsFlushData>> getNewsFlash(@c_2("city") String city, @c_2("page") String page, @c_2("pcount") String pcount);
}
