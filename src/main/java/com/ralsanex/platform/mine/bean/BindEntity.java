package com.ralsanex.platform.mine.bean;

/**
 * One third-party account bound to the user, as the bind list (user/get_bind.json) gives it;
 * third_source tells the platform ("1" QQ, "2" Weibo, "3" WeChat) and openid the account there.
 */
public class BindEntity {
    public String utime;
    public String birthday;
    public String lastlogin;
    public String ctime;
    public String headurl;
    public String city;
    public String userdata;
    public String username;
    public String third_source;
    public String source;
    public String sync;
    public String province;
    public String gender;
    public String openid;
    public String realname;
    public String district;
    public String id;
}
