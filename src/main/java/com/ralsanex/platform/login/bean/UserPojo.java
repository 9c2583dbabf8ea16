/*
 * Login response body: ApiErrorInfo's error fields plus the returned user in data.
 */
package com.ralsanex.platform.login.bean;

import com.ralsanex.platform.network2.ApiErrorInfo;

import java.io.Serializable;

/**
 * 用户信息返回值
 */
public class UserPojo extends ApiErrorInfo implements Serializable {
    public UserBean data;
}
