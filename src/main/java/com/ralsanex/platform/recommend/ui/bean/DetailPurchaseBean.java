/*
 * Wraps a list of DetailTopBean coupon records with error text, an int error code and the request
 * string; entry stays null when absent.
 */
package com.ralsanex.platform.recommend.ui.bean;

import java.util.List;

public class DetailPurchaseBean {

    public List<DetailTopBean.EntryBean.CouponYouhuiBean> entry;
    public String error;
    public int error_code;
    public String request;


}
