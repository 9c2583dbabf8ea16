package com.ralsanex.platform.apiservice;

import com.ralsanex.platform.authen.bean.StringEntry;
import com.ralsanex.platform.authentication.bean.UpPicBean;
import com.ralsanex.platform.mine.bean.AgentBeanEntry;
import com.ralsanex.platform.mine.bean.CardBeanEntry;
import com.ralsanex.platform.mine.bean.CardItemEntry;
import com.ralsanex.platform.mine.bean.ComHouseBean;
import com.ralsanex.platform.mine.bean.CommContentBean;
import com.ralsanex.platform.mine.bean.CondoTourEntry;
import com.ralsanex.platform.mine.bean.FollowHouseBean;
import com.ralsanex.platform.mine.bean.FollowPerson;
import com.ralsanex.platform.mine.bean.MineWishEntry;
import com.ralsanex.platform.mine.bean.ShareGiftDetailBeanEntry;
import com.ralsanex.platform.mine.bean.ShakeGiftsEntry;
import com.ralsanex.platform.mine.bean.ShareMyGiftBeanEntry;
import com.ralsanex.platform.mine.bean.SysMessagesEntry;
import com.ralsanex.platform.mine.bean.UseInfoEntry;
import com.ralsanex.platform.mine.bean.UpdateEntry;
import com.ralsanex.platform.mine.bean.UserCarEntry;
import com.ralsanex.platform.mine.houbuild.MyCollectBean;
import com.ralsanex.platform.mine.wallet.bean.WallBeanEntry;
import com.ralsanex.platform.network.response.BaseResponse;
import com.ralsanex.platform.question.bean.CommentListBean;
import com.ralsanex.platform.question.bean.QueListBean;
import com.ralsanex.platform.searchhouse.bean.EnrollEntry;
import com.ralsanex.platform.searchhouse.bean.KftCodeEntry;
import com.ralsanex.platform.searchhouse.bean.MapKftInfoBeanEnry;
import com.ralsanex.platform.searchhouse.details.bean.InterestRateBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * 描述：我的模块API
 */
public interface UserCenterRequest {

    /**
     * Update check; the caller's map supplies every form field.
     */
    @FormUrlEncoded
    @POST("v70/update/check.json")
    Observable<BaseResponse<UpdateEntry>> getAPPUpdate(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("v70/user/user_package_v50.json")
    Observable<BaseResponse<CardItemEntry>> getPackageList(@FieldMap Map<String, String> map);

    /**
     * The card holder's categories (name, count, value) for the user.
     */
    @FormUrlEncoded
    @POST("v70/user/package_category.json")
    Observable<BaseResponse<CardBeanEntry>> getPackageCategory(@Field("token") String token, @Field("uid") String uid);

    /**
     * Removal of a collected item goes through news_operate with caller-supplied fields.
     */
    @FormUrlEncoded
    @POST("v70/user/news_operate.json")
    Observable<BaseResponse<StringEntry>> delCollect(@FieldMap Map<String, String> map);

    /**
     * Mobile and token identify the user; both travel as form fields, not headers.
     */
    @FormUrlEncoded
    @POST("v70/user/user_qrcode.json")
    Observable<BaseResponse<StringEntry>> getUserQrcode(@Field("mobile") String mobile, @Field("token") String token);

    /**
     * The picture travels as a string field, so callers must encode the file content before
     * calling.
     */
    @FormUrlEncoded
    @POST("v70/user/upload_pics.json")
    Observable<BaseResponse<UpPicBean>> upLoadPics(@Field("file") String file, @Field("filetype") String filetype, @Field("base") String base);

    /** 个人信息 (the older account screen's request) */
    @FormUrlEncoded
    @POST("v70/user/get_userinfo.json")
    Observable<BaseResponse<UseInfoEntry>> getUseInfo(@Field("mobile") String mobile, @Field("token") String token);

    /** 注销账户 */
    @FormUrlEncoded
    @POST("v70/user/del_user.json")
    Observable<BaseResponse<WallBeanEntry>> loginOut(@Field("mobile") String mobile, @Field("token") String token);

    /** 修改个人信息: the fields to change, with token and mobile */
    @FormUrlEncoded
    @POST("v70/user/change_userinfo.json")
    Observable<BaseResponse<WallBeanEntry>> modifyUserInfo(@FieldMap Map<String, String> map);

    /**
     * 取消关注（楼盘或者人）
     */
    @FormUrlEncoded
    @POST("v70/user/del_guanzhu.json")
    Observable<BaseResponse<StringEntry>> unFollow(@FieldMap Map<String, String> map);

    /**
     * Binding a new mobile needs the code that bindCode requested for the same mobile and token.
     */
    @FormUrlEncoded
    @POST("v70/user/bind_newmobile.json")
    Observable<BaseResponse<StringEntry>> bindNewMobile(@Field("mobile") String mobile, @Field("token") String token, @Field("code") String code);

    @FormUrlEncoded
    @POST("v70/user/bind_code.json")
    Observable<BaseResponse<StringEntry>> bindCode(@Field("mobile") String mobile, @Field("token") String token, @Field("type") String type);

    /**
     * Page is a string field; callers convert the page number themselves.
     */
    @FormUrlEncoded
    @POST("v70/user/collect_news.json")
    Observable<BaseResponse<MyCollectBean>> getUserCollectList(@Field("mid") String mid, @Field("uid") String uid, @Field("page") String page);

    @FormUrlEncoded
    @POST("v70/ask/get_user_comment_list.json")
    Observable<BaseResponse<CommentListBean>> getCommentList(@FieldMap Map<String, String> map);

    /**
     * 关注的楼盘
     */
    @FormUrlEncoded
    @POST("v70/user/guanzhu_list.json")
    Observable<BaseResponse<FollowHouseBean>> getFollowHouse(@Field("uid") String uid, @Field("type") String type, @Field("page") String page, @Field("pcount") String pcount);

    /**
     * Only uid is sent; the result carries the message count.
     */
    @FormUrlEncoded
    @POST("v70/user/get_message_count.json")
    Observable<BaseResponse<SysMessagesEntry>> getSysMessages(@Field("uid") String uid);

    /**
     * 关注的人
     */
    @FormUrlEncoded
    @POST("v70/user/guanzhu_list.json")
    Observable<BaseResponse<FollowPerson>> getFollowPerson(@Field("uid") String uid, @Field("type") String type, @Field("page") String page, @Field("pcount") String pcount);

    /**
     * Question list; paging and filters come entirely from the map.
     */
    @FormUrlEncoded
    @POST("v70/ask/get_ask_list.json")
    Observable<BaseResponse<QueListBean>> getQueList(@FieldMap Map<String, String> map);

    /**
     * 获取会房贷数据
     */
    @GET
    Observable<BaseResponse<InterestRateBean>> getHouseLoan(@Url String url, @QueryMap Map<String, String> options);

    /**
     * Mobile, token and city are all sent as form fields.
     */
    @FormUrlEncoded
    @POST("v70/laxin/fx_index.json")
    Observable<BaseResponse<ShareGiftDetailBeanEntry>> getShareGift(@Field("mobile") String mobile, @Field("token") String token, @Field("city") String city);

    /**
     * The user's share records (fxlist: each friend's mobile and number), by uid, token and app key.
     */
    @FormUrlEncoded
    @POST("v70/laxin/fx_mygift.json")
    Observable<BaseResponse<ShareMyGiftBeanEntry>> getShareMyGift(@Field("uid") String uid, @Field("token") String token, @Field("appkey") String appkey);

    /**
     * 摇一摇 (agents): the agents near the user, from the caller's fields.
     */
    @FormUrlEncoded
    @POST("v70/laxin/shake_agent.json")
    Observable<BaseResponse<AgentBeanEntry>> getShake(@FieldMap Map<String, String> map);

    /**
     * 摇一摇 (gift box): one draw for the user (uid, mobile, user_mb, city).
     */
    @FormUrlEncoded
    @POST("v70/laxin/shake_gift.json")
    Observable<BaseResponse<ShakeGiftsEntry>> getShakegift(@FieldMap Map<String, String> map);

    /**
     * 心愿单: the page address of the user's wish orders.
     */
    @FormUrlEncoded
    @POST("v70/user/get_wish.json")
    Observable<BaseResponse<MineWishEntry>> getWishOrder(@Field("uid") String uid);

    /**
     * 我的看房专车: the user's car bookings of one status ("1" coming, "2" past), by mobile.
     */
    @FormUrlEncoded
    @POST("v70/user/get_user_car.json")
    Observable<BaseResponse<UserCarEntry>> getUserCar(@FieldMap Map<String, String> map);

    /**
     * 我的看房团: the user's tour-group sign-ups of one status ("default" coming, "end" past), by mobile.
     */
    @FormUrlEncoded
    @POST("v70/user/get_user_house_car.json")
    Observable<BaseResponse<CondoTourEntry>> getUserHouseCar(@FieldMap Map<String, String> map);

    /**
     * 我的评论 - 楼盘: one page of the user's house comments.
     */
    @FormUrlEncoded
    @POST("v70/user/get_comment_house.json")
    Observable<BaseResponse<ComHouseBean>> getUserCommentHouse(@Field("uid") String uid, @Field("page") String page,
                                                                @Field("pcount") String pcount, @Field("type") String type);

    /**
     * 我的评论 - 内容: one page of the user's comments on articles, pictures and questions.
     */
    @FormUrlEncoded
    @POST("v70/user/get_comment_content.json")
    Observable<BaseResponse<CommContentBean>> getUserCommentContent(@Field("uid") String uid, @Field("page") String page,
                                                                     @Field("pcount") String pcount, @Field("type") String type);

    /**
     * Deletes the user's comments whose ids are joined with "|" in comment_id.
     */
    @FormUrlEncoded
    @POST("v70/user/del_comment.json")
    Observable<BaseResponse<StringEntry>> delComment(@FieldMap Map<String, String> map);

    /**
     * 看房团 route: one tour line (its houses, muster time, sign-up count, phone), by city and line id.
     */
    @FormUrlEncoded
    @POST(ApiConstant.API_VERSION + ApiConstant.KFT_INFO)
    Observable<BaseResponse<MapKftInfoBeanEnry>> getKftInfo(@Field("city") String city, @Field("id") String id);

    /**
     * 看房团验证码: sends a sign-up code to the mobile.
     */
    @FormUrlEncoded
    @POST(ApiConstant.API_VERSION + ApiConstant.KFT_CODE)
    Observable<BaseResponse<KftCodeEntry>> getKftCode(@Field("mobile") String mobile);

    /**
     * 看房团提交报名: city, code, a_id, line_id, name, mobile and uid.
     */
    @FormUrlEncoded
    @POST(ApiConstant.API_VERSION + ApiConstant.KFT_ENROLL)
    Observable<BaseResponse<EnrollEntry>> getKftEnRoll(@FieldMap Map<String, String> map);
}
