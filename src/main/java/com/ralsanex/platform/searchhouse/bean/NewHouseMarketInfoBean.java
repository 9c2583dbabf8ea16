/*
 * Plain holder of five text fields: kaipan, status, price, trend and count.
 */
package com.ralsanex.platform.searchhouse.bean;

public class NewHouseMarketInfoBean {
    public String kaipan;
    public String status;
    public String price;
    public String trend;
    public String count;
}
