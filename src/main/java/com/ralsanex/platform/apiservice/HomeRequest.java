/*
 * Declares the home-screen calls as Retrofit POST endpoints returning RxJava Observables that wrap
 * each payload in BaseResponse. Every path is API_VERSION plus an ApiConstant entry, e.g.
 * "v70/show/index_feed.json". Most methods take a caller-built Map posted as form fields through
 * @FieldMap, so the caller decides the parameter names; a few take fixed @Field arguments instead.
 * No request is sent until the returned Observable is subscribed.
 */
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

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface HomeRequest {
//新数据接口
  //获取首页数据
  @POST(ApiConstant.API_VERSION + ApiConstant.CMD_HOME_SHOW_INDEX)
  @FormUrlEncoded
  Observable<BaseResponse<HomeEntry>> getList(@Field("city") String city, @Field("time") String time, @Field("v") String versionCode);

  // 黑猫房评
  @POST(ApiConstant.API_VERSION + ApiConstant.CMD_BLACK_CAT)
  @FormUrlEncoded
  Observable<BaseResponse<BlackCat>> getBlackCat(@Field("city") String city);

  //获取关注房源数据
  @POST(ApiConstant.API_VERSION + ApiConstant.CMD_HOME_GUANZHU_HOUSE)
  @FormUrlEncoded
  Observable<BaseResponse<GuanzhuHouseEntry>> getGuanzhuHouse(@FieldMap Map<String,String> hashMap);

  /**
   * Posts to the same show/index.json endpoint as getList but with caller-chosen fields. The same
   * response body is deserialized as ShowIndexEntry here instead of HomeEntry.
   */
  @POST(ApiConstant.API_VERSION + ApiConstant.CMD_HOME_SHOW_INDEX)
  @FormUrlEncoded
  Observable<BaseResponse<ShowIndexEntry>> getShowIndexData(@FieldMap Map<String,String> hashMap);

  /**
   * Uses the separate show/show.json path; the map is sent as-is, so every parameter the server
   * expects must already be in it.
   */
  @POST(ApiConstant.API_VERSION + ApiConstant.CMD_HOME_SHOW_SHOW)
  @FormUrlEncoded
  Observable<BaseResponse<ShowShowEntry>> getShowShowData(@FieldMap Map<String,String> hashMap);


  //根据tags获取楼盘列表
  @POST(ApiConstant.API_VERSION + ApiConstant.CMD_TAGS_HOUSELIST)
  @FormUrlEncoded
  Observable<BaseResponse<HouseTagsHouseList>> getTagsHouseList(@FieldMap Map<String,String> hashMap);

  //home新接口
  //正在关注
  @POST(ApiConstant.API_VERSION + ApiConstant.CMD_HOME_INDEX_ATTENTION)
  @FormUrlEncoded
  Observable<BaseResponse<IndexAttentionEntry>> getIndexAttention(@FieldMap Map<String,String> hashMap);
  //热门关注
  @POST(ApiConstant.API_VERSION + ApiConstant.CMD_HOME_INDEX_HOT_ATTENTION)
  @FormUrlEncoded
  Observable<BaseResponse<IndexHotAttentionEntry>> getIndexHotAttention(@FieldMap Map<String,String> hashMap);
  //区域
  @POST(ApiConstant.API_VERSION + ApiConstant.CMD_HOME_INDEX_DISTRICT)
  @FormUrlEncoded
  Observable<BaseResponse<IndexDistrictEntry>> getIndexDistrict(@FieldMap Map<String,String> hashMap);
  //推荐关注
  @POST(ApiConstant.API_VERSION + ApiConstant.CMD_HOME_INDEX_RECOMMEND_ATTENTION)
  @FormUrlEncoded
  Observable<BaseResponse<IndexRecommendAttentionEntry>> getIndexRecommendAttention(@FieldMap Map<String,String> hashMap);


  //首页feed流
  @POST(ApiConstant.API_VERSION + ApiConstant.CMD_HOME_INDEX_FEED)
  @FormUrlEncoded
  Observable<BaseResponse<IndexFeedEntry>> getIndexFeed(@FieldMap Map<String,String> hashMap);

  //删除首页feed流
  @POST(ApiConstant.API_VERSION + ApiConstant.CMD_HOME_INDEX_DEL_FEED)
  @FormUrlEncoded
  Observable<BaseResponse<TextEntry>> getIndexDelFeed(@Field("id") String id);
  //房市快讯list
  @FormUrlEncoded
  @POST(ApiConstant.API_VERSION + ApiConstant.CMD_NEWS_FLASH)
  Observable<BaseResponse<NewsFlushData>> getNewsFlash(@Field("city") String city, @Field("page") String page, @Field("pcount") String pcount);
}
