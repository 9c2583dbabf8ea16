package com.ralsanex.platform.apiservice;

import com.ralsanex.platform.authen.bean.StringEntry;
import com.ralsanex.platform.mine.houbuild.HouseBuildEntry;
import com.ralsanex.platform.mine.houbuild.HouseCommentBean;
import com.ralsanex.platform.mine.houbuild.HouseQueModel;
import com.ralsanex.platform.network.response.BaseResponse;
import com.ralsanex.platform.ui.mine.model.ResultModel;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 新建楼盘详情接口
 */
public interface HouseRequest {

    /**
     * 楼盘评论列表接口
     *
     * @param city 城市
     * @param id   楼盘ID
     * @param type 新房还是二手房：1新房2二手房
     * @param page 页码
     * @return data
     */
    @FormUrlEncoded
    @POST("v70/housenew/get_house_comment.json")
    Observable<BaseResponse<HouseCommentBean>> getHouseCommentList(@Field("city") String city,
                                                            @Field("id") String id,
                                                            @Field("type") String type,
                                                            @Field("page") String page);

    /**
     * 楼盘评论添加接口(评论 回复)
     *
     * @return data
     */
    @FormUrlEncoded
    @POST("v70/housenew/add_house_comment.json")
    Observable<BaseResponse<ResultModel>> getHouseCommentAdd(@FieldMap Map<String, String> params);

    /**
     * 楼盘评论点赞接口
     *
     * @param commentId 楼盘评论ID
     * @return data
     */
    @FormUrlEncoded
    @POST("v70/user/add_praise.json")
    Observable<BaseResponse<StringEntry>> getLikeAdd(@Field("comment_id") String
                                                      commentId);

    /**
     * 楼盘问答列表接口
     *
     * @return data
     */
    @FormUrlEncoded
    @POST("v70/ask/get_ask_list.json")
    Observable<BaseResponse<HouseQueModel>> getHouseQaList(@Field("type") String type,
                                                    @Field("city") String city,
                                                    @Field("hid") String id,
                                                    @Field("page") String page,
                                                    @Field("limit") String limit);

    /**
     * 楼盘动态接口
     *
     * @return data
     */
    @FormUrlEncoded
    @POST("v70/housenew/get_v61_dongtai.json")
    Observable<BaseResponse<HouseBuildEntry>> getHouseDynamicList(@Field("v") String v,
                                                           @Field("city") String city,
                                                           @Field("hid") String id,
                                                           @Field("type") String type,
                                                           @Field("page") String page);

}
