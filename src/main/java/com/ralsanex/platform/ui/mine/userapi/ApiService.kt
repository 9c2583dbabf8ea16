package com.ralsanex.platform.ui.mine.userapi

import com.ralsanex.platform.login.bean.UserPojo
import com.ralsanex.platform.network.response.BaseResponse
import com.ralsanex.platform.ui.mine.model.HouseCard
import com.ralsanex.platform.ui.mine.model.PermissionInfo
import com.ralsanex.platform.ui.mine.model.ResultModel
import com.ralsanex.platform.ui.mine.model.UploadAvatarModel
import com.ralsanex.platform.ui.mine.model.UserInfoModel

import f.a.g_2

import k.w.c_2
import k.w.d_2
import k.w.e_2
import k.w.o

/**
 * Every call is a form-encoded POST that returns g_2 of BaseResponse; login's parameters default
 * to empty strings, so a caller sets only the fields for one login mode (password, code or
 * alitoken) and the rest still go out as empty form fields.
 */
interface ApiService {
    /**
     * 免密登录或用户登录(alitoken)
     */
    @e_2
    @o("v70/user/login.json")
    fun login(
        @c_2("mobile") mobile: String = "",
        @c_2("password") password: String = "",
        @c_2("code") code: String = "",
        @c_2("client_code") client_code: String = "",
        @c_2("alitoken") alitoken: String = "",
    ): g_2<BaseResponse<UserPojo>>

    /**
     * 获取图形验证码
     * @param mobile 手机号
     * @param codetype 验证码类型
     */
    @e_2
    @o("v70/user/get_code.json")
    fun getImageCode(
        @c_2("mobile") mobile: String,
        @c_2("codetype") codetype: Int
    ): g_2<BaseResponse<ResultModel>>

    /**
     * 忘记密码
     */
    @e_2
    @o("v70/user/find_pwd.json")
    fun findPassWord(
        @c_2("mobile") mobile: String,
        @c_2("code") code: String,
        @c_2("firstpwd") firstpwd: String,
        @c_2("secondpwd") secondpwd: String,
    ): g_2<BaseResponse<ResultModel>>

    /**
     * 新用户设置密码
     */
    @e_2
    @o("v70/user/set_pwd.json")
    fun userSetPassWord(
        @c_2("password") password: String,
        @c_2("token") token: String
    ): g_2<BaseResponse<ResultModel>>


    /**
     * 变更用户信息
     */
    @e_2
    @o("v70/user/change_userinfo.json")
    fun changeUserInfo(@d_2 params: MutableMap<String, String>): g_2<BaseResponse<ResultModel>>

    /**
     * 获取用户信息
     */
    @e_2
    @o("v70/user/get_userinfo.json")
    fun getUserInfo(
        @c_2("mobile") mobile: String,
        @c_2("token") token: String
    ): g_2<BaseResponse<UserInfoModel>>

    /**
     * 获取应用列表
     */
    @e_2
    @o("v70/user/permission_list.json")
    fun getPermissionList(@c_2("param") param: String): g_2<BaseResponse<PermissionInfo>>

    /**
     * 获取购房工具
     *
     * @param city 城市code码
     */
    @e_2
    @o("v70/user/house_tools.json")
    fun getHouseTools(@c_2("city") city: String): g_2<BaseResponse<HouseCard>>

    /**
     * 删除用户
     */
    @e_2
    @o("v70/user/del_user.json")
    fun deleteUser(@c_2("mobile") mobile: String, @c_2("token") token: String): g_2<BaseResponse<ResultModel>>

    /**
     * 用户密码修改
     */
    @e_2
    @o("v70/user/update_pwd.json")
    fun updatePassword(
        @c_2("mobile") mobile: String,
        @c_2("token") token: String,
        @c_2("oldPassword") oldPassword: String,
        @c_2("newPassword") newPassword: String
    ): g_2<BaseResponse<ResultModel>>

    /**
     * 用户建议
     *
     * @param mobile  手机号
     * @param content 内容
     */
    @e_2
    @o("v70/user/user_suggest.json")
    fun submitSuggestion(
        @c_2("mobile") mobile: String,
        @c_2("content") content: String
    ): g_2<BaseResponse<ResultModel>>


    /**
     * 图形验证码刷新
     */
    @e_2
    @o("v70/user/refresh_imgcode.json")
    fun refreshImageCode(@c_2("mobile") mobile: String): g_2<BaseResponse<ResultModel>>


    /**
     * 上传文件图片
     */
    @e_2
    @o("v70/user/upload_pics.json")
    fun upLoadPics(
        @c_2("file") file: String,
        @c_2("filetype") filetype: String,
        @c_2("base") base: String
    ): g_2<BaseResponse<UploadAvatarModel>>

}
