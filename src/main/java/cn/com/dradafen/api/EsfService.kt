package cn.com.dradafen.api

import cn.com.dradafen.agent_shop.bean.ShopOptionBean
import cn.com.dradafen.bean.UserInfoBean
import cn.com.dradafen.circle.bean.TopicCommentBean
import cn.com.dradafen.circle.bean.TopicConfigBean
import cn.com.dradafen.circle.bean.TopicListBean
import cn.com.dradafen.community.bean.CommunityListBean
import cn.com.dradafen.community.bean.communityHxListBean.CommunityHxListBean
import cn.com.dradafen.home.bean.HomeMenuBean
import cn.com.dradafen.home.bean.HomeOtherBean
import cn.com.dradafen.home.bean.HomeRegionBean
import cn.com.dradafen.home.bean.NewHomeInfoBean
import cn.com.dradafen.home.bean.newhomebean.NewHomeHouseRecommendBean
import cn.com.dradafen.home.bean.newhomebean.NewHomeIconBean
import cn.com.dradafen.home.bean.newhomebean.NewHomeMessageBean
import cn.com.dradafen.home.bean.newhomebean.NewHomeRecommendCommunityBean
import cn.com.dradafen.house.bean.HouseAgentBean
import cn.com.dradafen.house.bean.IconSubjectBean
import cn.com.dradafen.house.bean.OptionListBean
import cn.com.dradafen.mine.bean.MineInfoBean
import cn.com.dradafen.search.bean.SearchResultBean
import cn.com.dradafen.search.bean.WantSearchBean

import com.alibaba.fastjson.JSONObject

import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

// A Service class for an API.
interface EsfService {

    /**
     * 发送验证码
     */
    @FormUrlEncoded
    @POST("appnew_user/sendcode")
    fun getSMSInfo(@Field("mobile") mobile: String?,
                   @Field("codetype") codetype: Int): Call<BaseResponse<Meta>>

    /**
     * 登录
     */
    @FormUrlEncoded
    @POST("appnew_user/passportlogin")
    fun userLogin(@Field("type") type: String?,
                  @Field("username") username: String?,
                  @Field("pwd") pwd: String?): Call<BaseResponse<UserInfoBean>>

    /**
     * 最新资讯
     */

    @GET("appnew_index/news")
    fun getNewsTopInfo(): Call<BaseResponse<NewHomeInfoBean.NewsInfoBean>>


    /**
     * 是否显隐掉地图找房弹窗
     */

    @GET("appnew_index/isshow")
    fun getHomeIsShowMap(): Call<BaseResponse<NewHomeInfoBean.isShowMapBean>>

    /**
     * 首页列表
     */

    @GET("appnew_portal/initialize")
    fun getHomeIconInfo(): Call<BaseResponse<MutableList<HomeMenuBean.Icon>>>

    /**
     * 首页列表
     */

    @GET("appnew_portal/homeother")
    fun getHomeOther(): Call<BaseResponse<HomeOtherBean>>

    /**
     * 首页头部icon
     */

    @GET("appnew_portal/homeicon")
    fun getNewHomeIconInfo(): Call<BaseResponse<List<NewHomeIconBean>>>

    /**
     * 首页问答
     */

    @GET("appnew_index/ask")
    fun getHomeQuestionInfo(): Call<BaseResponse<String>>

    /**
     * 首页数据
     */
    @GET("appnew_index/community")
    fun getHomeRegionInfo(@Query("page") page: String?,
                          @Query("pagesize") bannerRule: String?): Call<BaseResponse<HomeRegionBean>>

    /**
     * 首页消息
     */
    @GET("appnew_index/newsaskpic")
    fun getNewHomeMessage(): Call<BaseResponse<NewHomeMessageBean>>


    /**
     * 首页推荐房源
     */
    @GET("appnew_index/house")
    fun getNewHomeHouseRecommendInfo(@Query("tradetype") tradetype: Int,
                                     @Query("baidu_x") baidu_x: String,
                                     @Query("baidu_y") baidu_y: String): Call<BaseResponse<NewHomeHouseRecommendBean>>

    /**
     * 首页推荐小区
     */
    @GET("appnew_index/communitylist")
    fun getNewHomeHouseRecommendCommunityInfo(@Query("baidu_x") baidu_x: String,
                                              @Query("baidu_y") baidu_y: String): Call<BaseResponse<NewHomeRecommendCommunityBean>>


    /**
     * 首页找人搜
     */
    @GET("appnew_index/matesearch")
    fun getWantSearch(): Call<BaseResponse<WantSearchBean>>

    /**
     * 首页搜索
     */
    @GET("appnew_index/sugsearch")
    fun getSearch(@Query("keywords") keywords: String,
                  @Query("search_type") search_type: String): Call<BaseResponse<MutableList<SearchResultBean>>>

    /**
     * 首页搜索
     */
    @GET("appnew_index/keywords")
    fun getSearchState(@Query("keywords") keywords: String,
                       @Query("search_type") search_type: String): Call<BaseResponse<MutableList<SearchResultBean>>>

    /**
     * 圈子列表
     */
    @GET("topic/my")
    fun getMyTopicList(@Query("is_city") is_city: String,
                       @Query("currentpage") currentPage: Int,
                       @Query("pagesize") pageSize: Int): Call<BaseResponse<TopicListBean>>


    /**
     * 圈子列表
     */
    @GET("appnew_topic/my")
    fun getMyFeed(@Query("puid") puid: String,
                  @Query("currentpage") currentPage: String,
                  @Query("pagesize") pageSize: String): Call<BaseResponse<JSONObject>>

    /**
     * 圈子初始化
     */
    @GET("appnew_topic/config")
    fun getTopicConfig(): Call<BaseResponse<TopicConfigBean>>

    /**
     * 圈子详情
     */
    @GET("appnew_topic/detail")
    fun getTopicDetail(@QueryMap map: MutableMap<String, String>): Call<BaseResponse<String>>


    /**
     * 删除圈子
     */
    @FormUrlEncoded
    @POST("appnew_topic/delete")
    fun topicDel(@Field("tid") tid: String): Call<BaseResponse<String>>

    /**
     * 点赞圈子
     */
    @FormUrlEncoded
    @POST("appnew_topic/praise")
    fun topicPraise(@Field("tid") tid: String): Call<BaseResponse<String>>

    /**
     * 取消点赞圈子
     */
    @FormUrlEncoded
    @POST("appnew_topic/unpraise")
    fun topicUnPraise(@Field("tid") tid: String): Call<BaseResponse<String>>




    /**
     * 评论列表
     */
    @GET("appnew_topic/comment")
    fun getTopicCommentList(@Query("tid") tid: String,
                            @Query("currentpage") currentPage: Int,
                            @Query("pagesize") pageSize: Int): Call<BaseResponse<TopicCommentBean>>


    /**
     * 评论回复列表
     */
    @GET("appnew_topic/commentreplylist")
    fun getTopicCommentReplyList(@Query("cid") cid: String,
                                 @Query("currentpage") currentPage: Int): Call<BaseResponse<TopicCommentBean>>

    /**
     * 点赞评论
     */
    @FormUrlEncoded
    @POST("appnew_topic/praisecomment")
    fun topicCommentPraise(@Field("cid") cid: String): Call<BaseResponse<String>>


    /**
     * 取消点赞评论
     */
    @FormUrlEncoded
    @POST("appnew_topic/unpraisecomment")
    fun topicCommentUnPraise(@Field("cid") cid: String): Call<BaseResponse<String>>

    /**
     * 删除评论
     */
    @FormUrlEncoded
    @POST("appnew_topic/delcomment")
    fun topicCommentDel(@Field("cid") cid: String): Call<BaseResponse<String>>


    /**
     * 发布评论
     */
    @FormUrlEncoded
    @POST("appnew_topic/addcomment")
    fun topicAddComment(@FieldMap map: Map<String, String>): Call<BaseResponse<String>>


    /**
     * 我的
     */
    @GET("appnew_user/myinfo")
    fun getMineInfo(): Call<BaseResponse<MineInfoBean>>

    /**
     * 搜索栏
     */

    @GET("appnew_house/optionlist")
    fun getOptionList(): Call<BaseResponse<OptionListBean>>

    /**
     * 小区列表
     */

    @GET("appnew_community/communitylist")
    fun getCommunityList(@Query("eq_id") eq_id: String?,
                         @Query("q") q: String?): Call<BaseResponse<CommunityListBean>>

    /**
     * 房源评价
     */
    @GET("appnew_house/houserate")
    fun getHouseEvaluation(@Query("houseid") houseid: String?,
                           @Query("page") page: String?,
                           @Query("pagesize") pagesize: String?): Call<BaseResponse<HouseAgentBean>>


    /**
     * 专盘数据
     */
    @GET("appnew_house/iconsubject")
    fun getIconSubject(@Query("tradetype") tradetype: String?): Call<BaseResponse<IconSubjectBean>>

    /**
     * 经纪人信息
     */
    @GET("appnew_agent/shopinit")
    fun getShopInit(@Query("rid") rid: String?,
                    @Query("role") role: String?,
                    @Query("eq_id") eq_id: String?): Call<BaseResponse<ShopOptionBean>>

    /**
     * 经纪人操作
     */
    @GET("appnew_agent/myshop")
    fun getShopData(@Query("rid") rid: String?,
                    @Query("act") act: String?,
                    @Query("q") q: String?): Call<BaseResponse<JSONObject>>

    /**
     * 获取户型
     */
    @GET("appnew_community/apartment")
    fun getCommunityHxListInfo(@Query("sinaid") sinaid: String?,
                               @Query("buildingid") buildingid: String?,
                               @Query("modelroom") modelroom: String?,
                               @Query("modelhall") modelhall: String?,
                               @Query("page") page: Int,
                               @Query("pagesize") pagesize: Int): Call<BaseResponse<CommunityHxListBean>>

    /**
     * 爱•收藏
     */
    @FormUrlEncoded
    @POST("appnew_ufavorite/collect")
    fun collect(@FieldMap map: Map<String, String>): Call<BaseResponse<String>>


    /**
     * 发布晒图
     */
    @FormUrlEncoded
    @POST("appnew_topic/add")
    fun addTopic(@FieldMap map: Map<String, String>): Call<BaseResponse<String>>

}
