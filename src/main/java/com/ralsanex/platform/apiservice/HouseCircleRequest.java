package com.ralsanex.platform.apiservice;

import com.ralsanex.platform.authen.bean.StringEntry;
import com.ralsanex.platform.housecircle.bean.HouseCircleBean;
import com.ralsanex.platform.housecircle.bean.HouseCircleData;
import com.ralsanex.platform.housecircle.bean.HouseCircleFlow;
import com.ralsanex.platform.housecircle.bean.HouseIntelligenceBean;
import com.ralsanex.platform.housecirclenew.model.HFRecommend;
import com.ralsanex.platform.housecirclenew.model.HouseCircleFlowData;
import com.ralsanex.platform.housecirclenew.model.KnowCheckCityData;
import com.ralsanex.platform.housecirclenew.model.KnowData;
import com.ralsanex.platform.housecirclenew.model.NewsFlushData;
import com.ralsanex.platform.network.response.BaseResponse;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 楼市圈接口
 */

public interface HouseCircleRequest {

    /**
     * 圈子首页列表
     *
     * @param city  城市
     * @param page  页码
     * @param count 条数
     * @return data
     */
    @FormUrlEncoded
    @POST("v70/circle/index.json")
    Observable<BaseResponse<HouseCircleBean>> getHouseCircleList(@Field("city") String city,
                                                        @Field("page") int page,
                                                        @Field("pcount") int count);

    /**
     * 圈子信息接口
     *
     * @param city 城市
     * @return data
     */
    @FormUrlEncoded
    @POST("v70/circle/top.json")
    Observable<BaseResponse<HouseCircleData>> getHouseCircleTopInfo(@Field("city") String city);

    /**
     * 指数接口
     *
     * @param city 城市
     * @return data
     */
    @FormUrlEncoded
    @POST("v70/circle/list_day_info.json")
    Observable<BaseResponse<HouseIntelligenceBean>> getListDayInfo(@Field("city") String city,
                                                          @Field("date") String date,
                                                          @Field("limit") String limit);

    /**
     * 活动列表页接口
     *
     * @param city  城市
     * @param page  页码
     * @param count 条数
     * @return data
     */
    @FormUrlEncoded
    @POST("v70/circle/hot_list.json")
    Observable<BaseResponse<HouseCircleFlowData>> getHouseCircleEmpty(@Field("city") String city,
                                                             @Field("page") String page,
                                                             @Field("pcount") String count);

    /**
     * 信息流接口
     *
     * @param city  城市
     * @param page  页码
     * @param count 条数
     * @return data
     */
    @FormUrlEncoded
    @POST("v70/circle/flow.json")
    Observable<BaseResponse<HouseCircleFlow>> getHouseCircleFlow(@Field("city") String city,
                                                        @Field("page") String page,
                                                        @Field("pcount") String count);

    /**
     * 信息流接口
     *
     * @param city  城市
     * @param page  页码
     * @param count 条数
     * @return data
     */
    @FormUrlEncoded
    @POST("v70/circle/flow.json")
    Observable<BaseResponse<HouseCircleFlowData>> getHouseCircleFlow2(@Field("city") String city,
                                                             @Field("page") String page,
                                                             @Field("pcount") String count);

    /**
     * 视频列表页接口
     *
     * @param city  城市
     * @param page  页码
     * @param count 条数
     * @return data
     */
    @FormUrlEncoded
    @POST("v70/circle/news_list.json")
    Observable<BaseResponse<HouseCircleFlowData>> getHouseCircleNewsList(@Field("city") String city,
                                                                @Field("page") String page,
                                                                @Field("pcount") String count,
                                                                @Field("topcolumn") String column);

    /**
     * 问答接口
     *
     * @param city  城市
     * @param page  页码
     * @param count 条数
     * @return data
     */
    @FormUrlEncoded
    @POST("v70/ask/get_city_ask_list.json")
    Observable<BaseResponse<KnowData>> getHouseCircleKnow(@Field("city") String city,
                                                 @Field("page") String page,
                                                 @Field("pcount") String count);

    /**
     * 快讯接口
     *
     * @param city  城市
     * @param page  页码
     * @param count 条数
     * @return data
     */
    @FormUrlEncoded
    @POST("v70/circle/get_kuaixun_list.json")
    Observable<BaseResponse<NewsFlushData>> getNewsFlash(@Field("city") String city,
                                                @Field("page") String page,
                                                @Field("pcount") String count);

    /**
     * 好房推荐
     *
     * @param city 城市
     * @return data
     */
    @FormUrlEncoded
    @POST("v70/circle/haofang_recommend.json")
    Observable<BaseResponse<HFRecommend>> getHFRecommend(@Field("city") String city);

    /**
     * 快报关注
     */
    @FormUrlEncoded
    @POST("v70/circle/guanzhu_account.json")
    Observable<BaseResponse<StringEntry>> attention(@Field("account_id") String id,
                                             @Field("fansid") String fansId,
                                             @Field("type") int type,
                                             @Field("username") String userName);

    /**
     * 快报点赞
     */
    @FormUrlEncoded
    @POST("v70/circle/praise_news.json")
    Observable<BaseResponse<StringEntry>> praise(@Field("newid") String newId,
                                          @Field("type") int type,
                                          @Field("city") String city);

    /**
     * 判断是否开通问答功能
     *
     * @param city 城市英文
     * @return 是否开通
     */
    @FormUrlEncoded
    @POST("v70/ask/check_city.json")
    Observable<BaseResponse<KnowCheckCityData>> getHouseCircleCheckCity(@Field("city") String city);

}
