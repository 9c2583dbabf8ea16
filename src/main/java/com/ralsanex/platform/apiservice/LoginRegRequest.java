/*
 * Describes the account endpoints as a Retrofit interface: each method is a form-encoded POST
 * whose @Field parameters become the request body, and whose reply comes back wrapped in
 * BaseResponse through an RxJava Observable. Callers get an implementation from Retrofit.create,
 * and no request goes out until the returned Observable is subscribed. Login has two shapes on the
 * same path, v70/user/login.json: loginByAccount sends mobile, password and client_code, while
 * postUserLogin sends mobile and code, so only the set of fields sent tells them apart.
 * Verification codes are requested through get_code or refresh_imgcode, and are then sent back by
 * login, registration, password recovery or check_code.
 */
package com.ralsanex.platform.apiservice;

import com.ralsanex.platform.authen.bean.StringEntry;
import com.ralsanex.platform.login.bean.UserPojo;
import com.ralsanex.platform.mine.bean.JsonEntry;
import com.ralsanex.platform.network.response.BaseResponse;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface LoginRegRequest {

    /**
     * 注册 获取短信验证码
     *
     * @return data
     */
    @FormUrlEncoded
    @POST("v70/user/get_code.json")
    Observable<BaseResponse<StringEntry>> getRegisterCode(@Field("mobile") String mobile,
                                                   @Field("codetype") int type);

    /**
     * 账号密码的登录
     *
     * @return data
     */
    @FormUrlEncoded
    @POST("v70/user/login.json")
    Observable<BaseResponse<UserPojo>> loginByAccount(@Field("mobile") String mobile,
                                               @Field("password") String password,
                                               @Field("client_code") String client);

    /**
     * 用户的登录
     *
     * @return data
     */
    @FormUrlEncoded
    @POST("v70/user/login.json")
    Observable<BaseResponse<UserPojo>> postUserLogin(@Field("mobile") String mobile,
                                              @Field("code") String code);


    /**
     * 快速注册(验证码做登录)
     *
     * @return data
     */
    @FormUrlEncoded
    @POST("v70/user/user_reg.json")
    Observable<BaseResponse<UserPojo>> register(@Field("mobile") String mobile,
                                         @Field("password") String password,
                                         @Field("code") String code);

    /**
     * 图片验证码接口
     *
     * @param mobile 手机号
     * @return data
     */
    @FormUrlEncoded
    @POST("v70/user/refresh_imgcode.json")
    Observable<BaseResponse<StringEntry>> getImageCode(@Field("mobile") String mobile);

    /**
     * 找回密码
     *
     * @param mobile     手机号
     * @param code       手机验证码
     * @param firstpwd   新密码
     * @param secondpwd  再次输入密码
     * @return data
     */
    @FormUrlEncoded
    @POST("v70/user/find_pwd.json")
    Observable<BaseResponse<StringEntry>> findPassWord(@Field("mobile") String mobile,
                                                @Field("code") String code,
                                                @Field("firstpwd") String firstpwd,
                                                @Field("secondpwd") String secondpwd);

    /**
     * 修改密码
     *
     * @param mobile      手机号
     * @param token       通行证标示
     * @param oldPassword 老密码
     * @param newPassWord 新密码
     * @return data
     */
    @FormUrlEncoded
    @POST("v70/user/update_pwd.json")
    Observable<BaseResponse<StringEntry>> upDatePassWord(@Field("mobile") String mobile,
                                                  @Field("token") String token,
                                                  @Field("oldPassword") String oldPassword,
                                                  @Field("newPassword") String newPassWord);

    /**
     * 设置密码
     *
     * @return data
     */
    @FormUrlEncoded
    @POST("v70/user/set_pwd.json")
    Observable<BaseResponse<StringEntry>> userSetPassWord(@Field("password") String password,
                                                   @Field("token") String token);

    /**
     * 验证找回密码验证码
     */
    @FormUrlEncoded
    @POST("v70/user/check_code.json")
    Observable<BaseResponse<JsonEntry>> getCheckCode(@Field("mobile") String mobile,
                                              @Field("codetype") String type,
                                              @Field("code") String code);
}
