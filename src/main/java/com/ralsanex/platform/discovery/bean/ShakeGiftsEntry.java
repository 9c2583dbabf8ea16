package com.ralsanex.platform.discovery.bean;

import java.io.Serializable;

/**
 * 摇一摇 讨弹率
 */
public class ShakeGiftsEntry implements Serializable {

    /** 是否有机会参与。1：有机会；0：无机会；2：已经摇过周边/卖场两次，分享之后获得的分享机会 **/
    public String num;

    public String text;

    public String pic;

    /** 网页分享链接**/
    public String url;

    /** 分享接口地址**/
    public String share_url;

    /** 中奖状态。0：未中奖；1：中奖；2、获奖轮询模式 ，3、通用转盘模式 **/
    public String prize_status;

    /**
     * Award timing and prize details; may be null when the response has no param object.
     */
    public GiftsParamBean param;
    public String type;

    /**  1、客户端根据链接重定向
     2、跳转客户端内指定地址;
     3、内嵌浏览器浏览指定地址
     3拨打电话
     5、Safari浏览器打开指定地址*/
    public String redirect_type;

    /* 重定向链接（url） URL带有positon参数 中奖：positon=hit，没中奖：position=nohit*/
    public String redirect_url;



    public static class GiftsParamBean implements Serializable{
        /** 过期时间*/
        public String award_end_time;
        /** 开奖时间*/
        public String award_start_time;
        /**奖品类型*/
        public String prize_type;
        /**中奖时间*/
        public String win_time;
    }
}
