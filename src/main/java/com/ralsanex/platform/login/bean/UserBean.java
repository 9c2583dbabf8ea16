/*
 * Serializable record of the signed-in user, filled from login responses: ids, token, profile
 * fields and cookies. The mobile number is private, so reads go through getMobile, which decodes
 * long stored values.
 */
package com.ralsanex.platform.login.bean;

import android.text.TextUtils;

import com.ralsanex.platform.share.StringCodec;

import java.io.Serializable;
import java.util.Map;

public class UserBean implements Serializable {
    private static final long serialVersionUID = -935509431834957793L;
    public String uid = "";
    public String token = "";
    //登录的用户信息
    public String username = "";
    private String mobile = "";   //手机号
    //加密手机号
    public String encryptMobile = "";
    // 是否会员用户
    public boolean isMember = false;
    public String headurl;
    public String birthday;
    // 是否设置密码
    public int is_pwd;
    // 是否是本平台账号
    public int is_leju_account;

    public String getMobile() {
        // Values longer than 15 characters go through StringCodec.decodeWrapped. Empty or shorter
        // values, such as an 11-digit number, come back unchanged.
        if (!TextUtils.isEmpty(mobile) && mobile.length() > 15) {
            return StringCodec.decodeWrapped(mobile);
        }
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public Map<String,String> cookies;

    public String client_code;

    public String person_url;

    public String guanzhu_url = "";

    public String zbToken = "";

    public String error_msg = "";
}
