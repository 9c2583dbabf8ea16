package com.ralsanex.platform.apiservice;

import com.ralsanex.platform.authentication.bean.LJAccountSerchTag;
import com.ralsanex.platform.authen.bean.LeJuAuthRegister;
import com.ralsanex.platform.authen.bean.MyWorksDataEntry;
import com.ralsanex.platform.authen.bean.OriginalEntry;
import com.ralsanex.platform.authen.bean.PlatformAccountInfoEntry;
import com.ralsanex.platform.authentication.bean.SendWorkTagBean;
import com.ralsanex.platform.authen.bean.StringEntry;
import com.ralsanex.platform.authen.bean.WorksAnalysisEntry;
import com.ralsanex.platform.mine.bean.LJAutherMsgEntry;
import com.ralsanex.platform.network.response.BaseResponse;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 乐居号接口
 */
public interface LJAutherRequest {
    /**
     * 企业认证提交信息
     *
     * @param params 数据集合
     * @return 数据
     */
    @FormUrlEncoded
    @POST("v70/lejuaccount/company_reg.json")
    Observable<BaseResponse<LeJuAuthRegister>> companyRegLeJu(@FieldMap Map<String, String> params);

    /**
     * 个人认证提交信息
     *
     * @param params 数据集合
     * @return 数据
     */
    @FormUrlEncoded
    @POST("v70/lejuaccount/person_reg.json")
    Observable<BaseResponse<LeJuAuthRegister>> personRegLeJu(@FieldMap Map<String, String> params);

    /**
     * 获取账号基本信息
     *
     * @param uid lejuid
     * @return data
     */
    @FormUrlEncoded
    @POST("v70/lejuaccount/get_account_info.json")
    Observable<BaseResponse<PlatformAccountInfoEntry>> lejuGetAccoutInfo(@Field("uid") String uid);

    /**
     * 获取账号信息条数
     *
     * @param uid lejuid
     * @return data
     */
    @FormUrlEncoded
    @POST("v70/lejuaccount/get_message_count.json")
    Observable<BaseResponse<StringEntry>> lejuGetMessageCount(@Field("uid") String uid);

    /**
     * 布局首页数据[包括发表并发布作品数量]
     *
     * @param uid   lejuid
     * @param leave leave
     * @return data
     */
    @FormUrlEncoded
    @POST("v70/lejuaccount/get_daily_count.json")
    Observable<BaseResponse<StringEntry>> lejuDailyCount(@Field("uid") String uid, @Field("leave") String leave);


    /**
     * 我的作品--全部作品
     *
     * @return data
     */
    @FormUrlEncoded
    @POST("v70/lejuaccount/get_account_articles.json")
    Observable<BaseResponse<MyWorksDataEntry>> lejuAccountArticles(@FieldMap Map<String, String> params);

    /**
     * 我的作品--状态（审核未通过，审核中，已发布，草稿）
     *
     * @param status 0拒绝  1待审核 2待封面 3待发布 4未通过  5正常
     * @param pcount 分页参数
     * @param page   分页参数
     * @return data
     */
    @FormUrlEncoded
    @POST("v70/lejuaccount/get_account_articles.json")
    Observable<BaseResponse<MyWorksDataEntry>> lejuAccountWorkStatus(@Field("status") String status, @Field("pcount") String pcount, @Field("page") String page);

    /**
     * 消息列表
     *
     * @param page   分页参数
     * @param pcount 分页参数
     * @return data
     */
    @FormUrlEncoded
    @POST("v70/lejuaccount/get_message_list.json")
    Observable<BaseResponse<LJAutherMsgEntry>> lejuMessageList(@Field("uid") String uid, @Field("page") String page, @Field("pcount") String pcount);

    /**
     * 是否设置原创
     *
     * @param uid lejuid
     * @return data
     */
    @FormUrlEncoded
    @POST("v70/lejuaccount/is_original.json")
    Observable<BaseResponse<OriginalEntry>> getIsOriginal(@Field("uid") String uid);

    /**
     * 作品发送之获取标签信息
     *
     * @param content 作品内容
     * @param city    城市
     * @return data
     */
    @FormUrlEncoded
    @POST("v70/lejuaccount/get_tags_from_article.json")
    Observable<BaseResponse<SendWorkTagBean>> getTags(@Field("content") String content,
                                               @Field("city") String city);

    /**
     * 申请加V
     *
     * @param uid lejuid
     * @return data
     */
    @FormUrlEncoded
    @POST("v70/lejuaccount/account_add_priv.json")
    Observable<BaseResponse<StringEntry>> lejuAddV(@Field("uid") String uid,
                                            @Field("company") String company,
                                            @Field("job") String job,
                                            @Field("photo") String photo);

    /**
     * 申请原创
     *
     * @param uid lejuid
     * @return data
     */
    @FormUrlEncoded
    @POST("v70/lejuaccount/account_add_original.json")
    Observable<BaseResponse<StringEntry>> lejuAddOrigin(@Field("uid") String uid);

    /**
     * 验证真实姓名和身份证
     *
     * @param uid lejuid
     * @return data
     */
    @FormUrlEncoded
    @POST("v70/lejuaccount/check_exists.json")
    Observable<BaseResponse<StringEntry>> lejuCheckCard(@Field("uid") String uid,
                                                 @Field("name") String name,
                                                 @Field("idcard") String card);

    /**
     * 删除草稿和取消定时发布
     *
     * @param uid lejuid
     * @return data
     */
    @FormUrlEncoded
    @POST("v70/lejuaccount/change_article.json")
    Observable<BaseResponse<StringEntry>> lejuChnageArticle(@Field("uid") String uid,
                                                     @Field("id") String id,
                                                     @Field("type") String type);

    /**
     * 作者简介修改
     *
     * @param uid   lejuid
     * @param intro 简介
     * @return data
     */
    @FormUrlEncoded
    @POST("v70/lejuaccount/update_account_info.json")
    Observable<BaseResponse<StringEntry>> lejuUpdateIntro(@Field("uid") String uid, @Field("intro") String intro);

    /**
     * 作品发表、编辑、草稿
     *
     * @return data
     */
    @FormUrlEncoded
    @POST("v70/lejuaccount/article_operate.json")
    Observable<BaseResponse<StringEntry>> postArticle(@FieldMap Map<String, String> params);

    /**
     * 我的主页数据分析
     *
     * @param uid  lejuid
     * @param type 日期
     * @return data
     */
    @FormUrlEncoded
    @POST("v70/lejuaccount/account_analysis.json")
    Observable<BaseResponse<WorksAnalysisEntry>> lejuDataAnalysis(@Field("uid") String uid,
                                                           @Field("type") String type);

    /**
     * 商圈搜索
     *
     * @param city    city
     * @param keyword tag
     * @return data
     */
    @FormUrlEncoded
    @POST("v70/lejuaccount/search_tags.json")
    Observable<BaseResponse<LJAccountSerchTag>> searhTags(@Field("city") String city,
                                                   @Field("keyword") String keyword);

    @FormUrlEncoded
    @POST("v70/lejuaccount/account_analysis.json")
    Observable<BaseResponse<WorksAnalysisEntry>> lejuFranceDataAnalysis(@FieldMap Map<String, String> params);

}
