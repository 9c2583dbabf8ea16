/*
 * Declares a Retrofit service whose methods each send a form-encoded POST to a relative path and
 * return an RxJava Observable of BaseResponse around the bean that path yields. Some methods take
 * a caller-built FieldMap, and the rest take named Field values such as city, hid and seq.
 * Retrofit supplies the implementation. A request is sent only when the returned Observable is
 * subscribed, once for each subscription.
 */
package com.ralsanex.platform.apiservice

import com.ralsanex.platform.buildinginfo.beans.BuildingInfoBasic
import com.ralsanex.platform.buildinginfo.beans.BuildingInfoMiddle
import com.ralsanex.platform.buildinginfo.beans.BuildingInfoSide
import com.ralsanex.platform.buildinginfo.beans.EvaluationCardModel
import com.ralsanex.platform.buildinginfo.beans.EvaluationInfo
import com.ralsanex.platform.buildinginfo.beans.EvaluationRecommend
import com.ralsanex.platform.buildinginfo.beans.HotHouseBean
import com.ralsanex.platform.buildinginfo.beans.HouseTypeInfo
import com.ralsanex.platform.buildinginfo.beans.HouseTypeSide
import com.ralsanex.platform.buildinginfo.beans.SkuConsultModel
import com.ralsanex.platform.buildinginfo.beans.SpecialHouseInfo
import com.ralsanex.platform.buildinginfo.beans.SubscribeProject
import com.ralsanex.platform.buildinginfo.beans.SunlightHouse
import com.ralsanex.platform.buildinginfo.beans.SurveyAnswer
import com.ralsanex.platform.network.response.BaseResponse
import com.ralsanex.platform.recommend.ui.bean.DetailShareBean
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Instances come from Retrofit rather than from a class. Each path is relative and resolves
 * against the base URL of the Retrofit instance that creates this service.
 */
interface BuildingInfoRequest {
    /**
     * The house_info, house_info_middle and house_info_side calls take the same kind of map, so
     * one map can serve all three. Retrofit rejects a null FieldMap, a null key or a null value
     * when the call is made, even though the types allow them. A null argument to a single Field,
     * as in the methods further down, is simply left out of the body.
     */
    @FormUrlEncoded
    @POST("v70/housenew/house_info.json")
    fun getBuildingInfo(@FieldMap params: Map<String, String?>?): Observable<BaseResponse<BuildingInfoBasic>?>?

    @FormUrlEncoded
    @POST("v70/housenew/house_info_middle.json")
    fun getBuildingInfoMiddle(@FieldMap params: Map<String, String?>?): Observable<BaseResponse<BuildingInfoMiddle>?>?

    @FormUrlEncoded
    @POST("v70/housenew/house_info_side.json")
    fun getBuildingInfoSide(@FieldMap params: Map<String, String?>?): Observable<BaseResponse<BuildingInfoSide>?>?

    @FormUrlEncoded
    @POST("v70/housenew/housetype_info.json")
    fun getHouseTypeInfo(@Field("city") city: String?, @Field("hid") hid: String?, @Field("seq") seq: String?): Observable<BaseResponse<HouseTypeInfo>?>?

    @FormUrlEncoded
    @POST("v70/housenew/housetype_info_side.json")
    fun getHouseTypeInfoSide(@Field("city") city: String?, @Field("hid") hid: String?, @Field("seq") seq: String?): Observable<BaseResponse<HouseTypeSide>?>?

    @FormUrlEncoded
    @POST("v70/housenew/project_info.json")
    fun getProjectInfo(@Field("city") city: String?, @Field("hid") hid: String?): Observable<BaseResponse<SunlightHouse>?>?

    @FormUrlEncoded
    @POST("v70/housenew/house_review.json")
    fun getHouseEvalautionInfo(
        @Field("city") city: String?, @Field(
            "hid"
        ) hid: String?, @Field("coordx") coordX: String?, @Field("coordy") coordY: String?
    ): Observable<BaseResponse<EvaluationInfo>?>?

    @FormUrlEncoded
    @POST("v70/housereview/review_list.json")
    fun evaluationCard(@Field("city") city: String?, @Field("hid") hid: String?): Observable<BaseResponse<EvaluationCardModel>?>?

    @FormUrlEncoded
    @POST("v70/housenew/house_hot_recommend.json")
    fun getEvaluationRecommend(
        @Field("city") city: String?, @Field(
            "hid"
        ) hid: String?, @Field("page") page: String?
    ): Observable<BaseResponse<EvaluationRecommend>?>?

    @FormUrlEncoded
    @POST("v70/housenew/house_saleout_layer.json")
    fun getHouseSaleout(@Field("city") city: String?, @Field("hid") hid: String?): Observable<BaseResponse<HotHouseBean>?>?
    //o2o 咨询
    @FormUrlEncoded
    @POST("v70/etc/goods_consult.json")
    fun postGoodsConsult(@FieldMap params: Map<String, String?>?): Observable<BaseResponse<SkuConsultModel>>

    /**
     * Here the payload type itself is nullable, so a subscriber must expect a BaseResponse whose
     * data is null. By contrast, postGoodsConsult and getSpecialHouseInfo declare both a non-null
     * Observable and a non-null payload.
     */
    @FormUrlEncoded
    @POST("v70/housenew/subscribe_project.json")
    fun getSubscribeProject(@FieldMap params: Map<String, String?>?): Observable<BaseResponse<SubscribeProject?>?>?

    @FormUrlEncoded
    @POST("v70/share/house_share.json")
    fun getShareInfo(@FieldMap params: Map<String, String?>?): Observable<BaseResponse<DetailShareBean>?>?

    //特权专享列表
    @FormUrlEncoded
    @POST("v70/etc/special_list.json")
    fun getSpecialHouseInfo(
        @Field("page") page: String?,
        @Field("unique_id") uniqueId: String?
    ): Observable<BaseResponse<SpecialHouseInfo>>
    //问答
    @FormUrlEncoded
    @POST("v70/survey/answer.json")
    fun answer(@FieldMap params:Map<String, String?>?):Observable<BaseResponse<SurveyAnswer?>?>?
}
