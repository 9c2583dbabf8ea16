package com.ralsanex.platform.ui.mine.userapi

import com.ralsanex.platform.login.bean.UserPojo
import com.ralsanex.platform.network.response.BaseResponse
import com.ralsanex.platform.ui.mine.model.HouseCard
import com.ralsanex.platform.ui.mine.model.PermissionInfo
import com.ralsanex.platform.ui.mine.model.ResultModel
import com.ralsanex.platform.ui.mine.model.UploadAvatarModel
import com.ralsanex.platform.ui.mine.model.UserInfoModel

import io.reactivex.Observable

import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Every call is a form-encoded POST that returns Observable of BaseResponse; login's parameters default
 * to empty strings, so a caller sets only the fields for one login mode (password, code or
 * alitoken) and the rest still go out as empty form fields.
 */
interface ApiService {
    /**
     * 免密登录或用户登录(alitoken)
     */
    @FormUrlEncoded
    @POST("v70/user/login.json")
    fun login(
        @Field("mobile") mobile: String? = "",
        @Field("password") password: String? = "",
        @Field("code") code: String? = "",
        @Field("client_code") client_code: String? = "",
        @Field("alitoken") alitoken: String? = "",
    ): Observable<BaseResponse<UserPojo>>

    /**
     * 获取图形验证码
     * @param mobile 手机号
     * @param codetype 验证码类型
     */
    @FormUrlEncoded
    @POST("v70/user/get_code.json")
    fun getImageCode(
        @Field("mobile") mobile: String,
        @Field("codetype") codetype: Int
    ): Observable<BaseResponse<ResultModel>>

    /**
     * 忘记密码
     */
    @FormUrlEncoded
    @POST("v70/user/find_pwd.json")
    fun findPassWord(
        @Field("mobile") mobile: String,
        @Field("code") code: String,
        @Field("firstpwd") firstpwd: String,
        @Field("secondpwd") secondpwd: String,
    ): Observable<BaseResponse<ResultModel>>

    /**
     * 新用户设置密码
     */
    @FormUrlEncoded
    @POST("v70/user/set_pwd.json")
    fun userSetPassWord(
        @Field("password") password: String,
        @Field("token") token: String
    ): Observable<BaseResponse<ResultModel>>


    /**
     * 变更用户信息
     */
    @FormUrlEncoded
    @POST("v70/user/change_userinfo.json")
    fun changeUserInfo(@FieldMap params: MutableMap<String, String>): Observable<BaseResponse<ResultModel>>

    /**
     * 获取用户信息
     */
    @FormUrlEncoded
    @POST("v70/user/get_userinfo.json")
    fun getUserInfo(
        @Field("mobile") mobile: String,
        @Field("token") token: String
    ): Observable<BaseResponse<UserInfoModel>>

    /**
     * 获取应用列表
     */
    @FormUrlEncoded
    @POST("v70/user/permission_list.json")
    fun getPermissionList(@Field("param") param: String): Observable<BaseResponse<PermissionInfo>>

    /**
     * 获取购房工具
     *
     * @param city 城市code码
     */
    @FormUrlEncoded
    @POST("v70/user/house_tools.json")
    fun getHouseTools(@Field("city") city: String?): Observable<BaseResponse<HouseCard>>

    /**
     * 删除用户
     */
    @FormUrlEncoded
    @POST("v70/user/del_user.json")
    fun deleteUser(@Field("mobile") mobile: String, @Field("token") token: String): Observable<BaseResponse<ResultModel>>

    /**
     * 用户密码修改
     */
    @FormUrlEncoded
    @POST("v70/user/update_pwd.json")
    fun updatePassword(
        @Field("mobile") mobile: String,
        @Field("token") token: String,
        @Field("oldPassword") oldPassword: String,
        @Field("newPassword") newPassword: String
    ): Observable<BaseResponse<ResultModel>>

    /**
     * 用户建议
     *
     * @param mobile  手机号
     * @param content 内容
     */
    @FormUrlEncoded
    @POST("v70/user/user_suggest.json")
    fun submitSuggestion(
        @Field("mobile") mobile: String,
        @Field("content") content: String
    ): Observable<BaseResponse<ResultModel>>


    /**
     * 图形验证码刷新
     */
    @FormUrlEncoded
    @POST("v70/user/refresh_imgcode.json")
    fun refreshImageCode(@Field("mobile") mobile: String): Observable<BaseResponse<ResultModel>>


    /**
     * 上传文件图片
     */
    @FormUrlEncoded
    @POST("v70/user/upload_pics.json")
    fun upLoadPics(
        @Field("file") file: String,
        @Field("filetype") filetype: String,
        @Field("base") base: String
    ): Observable<BaseResponse<UploadAvatarModel>>

}
