package cn.com.dradafen.home.bean;

import cn.com.dradafen.bean.BaseBean;

/**
 * Reply of the home page's other-content request (appnew_portal/homeother).
 */
public class HomeOtherBean extends BaseBean {
}
