package com.ralsanex.platform.secondhandhouse.bean;

import java.io.Serializable;

/**
 * 二手房——经纪人 接口
 *
 */
public class CommunityGoldAgent implements Serializable {
    /**
     * Serialized form is fixed by this ID; change it along with incompatible field changes.
     */
    private static final long serialVersionUID = -820862794507204425L;
    // string 经纪人id
    public String a_id;
    // string 经纪人联系电话
    public String a_phone;
    // string 经纪人服务准时率
    public String a_volume;
    // string 经纪人照片
    public String a_picurl;
    // string 经纪人信用分
    public String a_seniority;
    // string 经纪人经纪公司
    public String a_company;
    // string 经纪人姓名
    public String a_realname;
    // string 经纪人微米账号
    public String a_dalmelia;
    // string 在线标识(0:离线,1:在线
    public String a_dalmelia_online;

    // string 租房成交量
    public String a_rentnum;
    // string 二手房成交量
    public String a_salenum;

    // 经纪人的店铺电话(如有,否则返回"")
    public String a_shopphone;
    /**
     * Null when no recommended listing is given.
     */
    public RecommendHouseInfo recommend;

    /**
     * 二手房--金牌经纪人--推荐房源
     */
    public class RecommendHouseInfo implements Serializable {
        private static final long serialVersionUID = -7929239550615987796L;

        /**
         * 二手房--在售二手房--在售图片接口
         */
        public class PicUrlInfo implements Serializable {
            // 图标题
            public String title;
            // 图片地址
            public String url;
        }

        // house_id string 房源id
        public String h_id;
        // title string 标题
        public String h_title;
        // desc string 描述
        public String h_desc;
        // picurl PicUrlInfo 房源图片(大图/全景图)
        public PicUrlInfo[] h_picurl;
        // type string 户型
        public String h_type;
        // area string 面积
        public String h_area;
        // price string 单价
        public String h_price;
        // trade_type string 类型 (二手房)
        public String h_trade_type;
    }
}
