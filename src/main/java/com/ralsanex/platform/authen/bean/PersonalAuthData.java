package com.ralsanex.platform.authen.bean;

import java.io.Serializable;

/**
 * 个人认证
 */
public class PersonalAuthData extends CommonAuthData implements Serializable{
}
