package com.ralsanex.platform.apiservice;

import com.ralsanex.platform.network.response.BaseResponse;
import com.ralsanex.platform.recommend.ui.consulting.RegistInfoBean;
import com.ralsanex.platform.searchhouse.bean.MapAISearchData;
import com.ralsanex.platform.searchhouse.bean.MapDistrictPriceData;
import com.ralsanex.platform.searchhouse.bean.MapFilterData;
import com.ralsanex.platform.searchhouse.bean.MapFilterSecondHouseData;
import com.ralsanex.platform.searchhouse.bean.MapHeatData;
import com.ralsanex.platform.searchhouse.bean.MapHouseHotTagData;
import com.ralsanex.platform.searchhouse.bean.MapKeyWordCarSearchData;
import com.ralsanex.platform.searchhouse.bean.MapKeyWordData;
import com.ralsanex.platform.searchhouse.bean.MapLookHouseTeamData;
import com.ralsanex.platform.searchhouse.bean.MapLookHouseTeamHotLineData;
import com.ralsanex.platform.searchhouse.bean.MapNewHouseArea;
import com.ralsanex.platform.searchhouse.bean.MapNewhouseInfoData;
import com.ralsanex.platform.searchhouse.bean.MapSearchDefData;
import com.ralsanex.platform.searchhouse.bean.MapSecondHandHouseData;
import com.ralsanex.platform.searchhouse.bean.MapSecondHouseSearch;
import com.ralsanex.platform.searchhouse.bean.MapSecondhouseInfoData;
import com.ralsanex.platform.searchhouse.bean.MapSurroundAreaData;
import com.ralsanex.platform.searchhouse.bean.SaleZhiYeEntity;
import com.ralsanex.platform.searchhouse.bean.SearchHotBean;
import com.ralsanex.platform.searchhouse.bean.SearchResultAdEntry;
import com.ralsanex.platform.searchhouse.bean.SecondHandHouseData;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 地图找房相关接口
 */

public interface MapApiRequest {

    /**
     * 新房 区域均价的接口
     *
     * @return data
     */
    @FormUrlEncoded
    @POST("v70/house/city_price.json")
    Observable<BaseResponse<MapDistrictPriceData>> getHousesLists(@Field("city") String city);

    /**
     * 新房选好房 点击弹出窗口的接口
     *
     * @return data
     */
    @FormUrlEncoded
    @POST("v70/housenew/lists.json")
    Observable<BaseResponse<MapNewhouseInfoData>> getHousesLists(@FieldMap Map<String, String> data);

    /**
     * 新房选好房 条件过滤接口
     *
     * @return data
     */
    @FormUrlEncoded
    @POST("v70/housenew/list_filter.json")
    Observable<BaseResponse<MapFilterData>> getConditions(@FieldMap Map<String, String> data);

    /**
     * 地图区域列表
     *
     * @return data
     */
    @FormUrlEncoded
    @POST("v70/house/map_lists_dist.json")
    Observable<BaseResponse<MapNewHouseArea>> getAreaLists(@FieldMap Map<String, String> data);

    /**
     * AI搜房地图点击接口
     *
     * @return data
     */
    @FormUrlEncoded
    @POST("v70/housenew/lists.json")
    Observable<BaseResponse<MapNewhouseInfoData>> getAISearchHousesLists(@FieldMap Map<String, String> data);

    /**
     * 周边搜房地图点击接口
     *
     * @return data
     */
    @FormUrlEncoded
    @POST("v70/house/map_lists.json")
    Observable<BaseResponse<MapSurroundAreaData>> getSurroundAreaLists(@FieldMap Map<String, String> data);

    /**
     * 地图上热点接口
     *
     * @return data
     */
    @FormUrlEncoded
    @POST("v70/house/hot_house.json")
    Observable<BaseResponse<SearchHotBean>> getMapFilterHotLists(@Field("city") String city);

    /**
     * 地图热点词接口
     *
     * @return data
     */
    @FormUrlEncoded
    @POST("v70/house/hot_tags.json")
    Observable<BaseResponse<MapHouseHotTagData>> getMapHotTagLists(@Field("city") String city);

    /**
     * 地图楼盘热力分布图接口
     *
     * @return data
     */
    @FormUrlEncoded
    @POST("v70/house/hot_spot_map.json")
    Observable<BaseResponse<MapHeatData>> getHeatMapLists(@Field("city") String city);

    /**
     * AI搜房
     *
     * @return data
     */
    @FormUrlEncoded
    @POST("v70/house/ai.json")
    Observable<BaseResponse<MapAISearchData>> getAISearchLists(@Field("city") String city);

    /**
     * 二手房
     *
     * @return data
     */
    @FormUrlEncoded
    @POST("v70/esf/get_esf_map_lists.json")
    Observable<BaseResponse<MapSecondHandHouseData>> getPopHousesLists(@FieldMap Map<String, Object> data);

    /**
     * 二手房 板块
     *
     * @return data
     */
    @FormUrlEncoded
    @POST("v70/esf/get_esf_map_lists.json")
    Observable<BaseResponse<SecondHandHouseData>> getSecondsHousesBlockLists(@FieldMap Map<String, String> data);

    /**
     * 二手房 区域
     *
     * @return data
     */
    @FormUrlEncoded
    @POST("v70/esf/get_esf_map_lists.json")
    Observable<BaseResponse<SecondHandHouseData>> getSecondsHousesDistrictLists(@FieldMap Map<String, String> data);

    /**
     * 二手房 小区
     *
     * @return data
     */
    @FormUrlEncoded
    @POST("v70/esf/get_esf_map_lists.json")
    Observable<BaseResponse<SecondHandHouseData>> getSecondsHousesNeighborhoodLists(@FieldMap Map<String, String> data);

    /**
     * 二手房筛选项目
     *
     * @return data
     */
    @FormUrlEncoded
    @POST("v70/esf/get_esf_filters.json")
    Observable<BaseResponse<MapFilterSecondHouseData>> getSecondHandConditions(@Field("city") String city);

    /**
     * 二手房弹窗
     *
     * @return data
     */
    @FormUrlEncoded
    @POST("v70/esf/get_esf_house_list.json")
    Observable<BaseResponse<MapSecondhouseInfoData>> getSecondHousesLists(@FieldMap Map<String, String> data);

    /**
     * 二手房搜索
     *
     * @return data
     */
    @FormUrlEncoded
    @POST("v70/esf/get_esf_search.json")
    Observable<BaseResponse<MapSecondHouseSearch>> getSecondhandHouseSearchLists(@Field("city") String city, @Field("keywords") String keywords);

    /**
     * 定位城市接口
     *
     * @return data
     */
    @FormUrlEncoded
    @POST("v70/city/geocity.json")
    Observable<BaseResponse<MapLookHouseTeamHotLineData>> getLocationCity(@Field("appkey") String appkey,
                                                                   @Field("lat") String lat,
                                                                   @Field("lng") String lng);

    /**
     * 看房团列表接口
     *
     * @return data
     */
    @FormUrlEncoded
    @POST("v70/lookhouse/map_list.json")
    Observable<BaseResponse<MapLookHouseTeamData>> getKFTList(@Field("city") String city);

    /**
     * 看房团热线接口
     *
     * @return data
     */
    @FormUrlEncoded
    @POST("v70/lookhouse/kft_hot_line.json")
    Observable<BaseResponse<MapLookHouseTeamHotLineData>> getKFTHotLineList(@Field("city") String city);

    /**
     * 地图 关键词接口
     *
     * @return data
     */
    @FormUrlEncoded
    @POST("v70/esf/unit_keyword.json")
    Observable<BaseResponse<MapKeyWordData>> getKeyworldESFLists(@Field("city") String city,
                                                          @Field("keyword") String keywords);

    /**
     * 地图 关键词接口
     *
     * @return data
     */
    @FormUrlEncoded
    @POST("v70/housenew/select.json")
    Observable<BaseResponse<MapKeyWordData>> getKeyworldSelectLists(@FieldMap Map<String, String> data);

    /**
     * 地图 关键词接口
     *
     * @return data
     */
    @FormUrlEncoded
    @POST("v70/lejuaccount/search_tags.json")
    Observable<BaseResponse<MapKeyWordData>> getKeyworldAccountSearchLists(@Field("city") String city,
                                                                    @Field("keyword") String keywords);

    /**
     * 地图 关键词接口
     *
     * @return data
     */
    @FormUrlEncoded
    @POST("v70/lookhouse/addr_complete.json")
    Observable<BaseResponse<MapKeyWordData>> getKeyworldCarLocSelectLists(@Field("city") String city,
                                                                   @Field("keyword") String keywords);

    /**
     * 地图 关键词接口
     *
     * @return data
     */
    @FormUrlEncoded
    @POST("v70/lookhouse/che_keyword_complete.json")
    Observable<BaseResponse<MapKeyWordCarSearchData>> getKeyworldXFSelectLists(@Field("city") String city,
                                                                        @Field("keyword") String keywords);

    /**
     * 搜房车关键词
     *
     * @return data
     */
    @FormUrlEncoded
    @POST("v70/lookhouse/che_gethouselist.json")
    Observable<BaseResponse<MapKeyWordData>> getCarHousetLists(@Field("city") String city,
                                                        @Field("keyword") String keywords);

    /**
     * 地图 关键词跳转时相关数据解析
     *
     * @return data
     */
    @FormUrlEncoded
    @POST("v70/housenew/help_filter.json")
    Observable<BaseResponse<MapSearchDefData>> getSearchDefList(@FieldMap Map<String, String> data);

    /**
     * 搜索列表广告
     *
     * @return data
     */
    @FormUrlEncoded
    @POST("v70/housenew/search_list_ad.json")
    Observable<BaseResponse<SearchResultAdEntry>> getSearchAd(@Field("city") String city, @Field("position") String position, @Field("v") String v);

    /**
     * 搜索列表置业顾问
     *
     * @return data
     */
    @FormUrlEncoded
    @POST("v70/housenew/searchlist_salezhiye.json")
    Observable<BaseResponse<SaleZhiYeEntity>> getSearchListSaleZhiye(@Field("city") String city);

    /**
     * 地图关键词筛选词接口
     *
     * @return data
     */
    @FormUrlEncoded
    @POST("v70/house/help_filter.json")
    Observable<BaseResponse<MapKeyWordData>> getKeyworldSearchHouseFilterLists(@Field("city") String city,
                                                                        @Field("keyword") String keywords);

    /**
     * 筛选条件保存接口
     *
     * @return data
     */
    @FormUrlEncoded
    @POST("v70/housenew/help_filter_save.json")
    Observable<BaseResponse<RegistInfoBean>> helpFilterSave(@FieldMap Map<String, String> data);
}
