/*
 * Describes one shake-draw prize: display text, image, type and status codes held as strings,
 * redirect and share links, and a nested param block of prize type and time strings.
 */
package com.ralsanex.platform.mine.bean;

import java.io.Serializable;

public class ShakeGifts implements Serializable {
    public String text;
    public String url;
    public String type;//0代表通用类，1代表积分类，2代表优惠券类(二手房，租房等)，3代表赠送风采，4代表卡圈，5代表安个家活动，6代表赠送网红火币的活动，7代表自带大转盘，10为珠宝
    public String pic;
    public String num;
    public String redirect_url;
    public String share_url;
    public GiftsParamBean param;
    public String prize_status;//0为未领取（显示菊花）1为已领取（显示领取按钮）2为第二次领取(鸳鸯)
    public String redirect_type;//1：直接跳转url，2：需要判断用户是否登录，再跳转

    /**
     * Also Serializable, since a ShakeGifts can only be serialized if the type of its param field
     * is.
     */
    public static class GiftsParamBean implements Serializable {
        public String prize_type;//1所有有效礼金流程，2所有二维码流程,3立即登录流程
        public String award_start_time;//领取红包有效期的开始时间
        public String award_end_time;//领取红包有效期的结束时间
        public String win_time;//中奖时间
    }
}
