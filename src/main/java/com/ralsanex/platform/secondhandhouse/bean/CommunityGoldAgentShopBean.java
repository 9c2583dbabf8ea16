package com.ralsanex.platform.secondhandhouse.bean;

import java.io.Serializable;

/**
 * 二手房--小区详情--金牌经纪人公司 接口
 *
 */
public class CommunityGoldAgentShopBean implements Serializable {
    /**
     * Serialized form is fixed by this ID.
     */
    private static final long serialVersionUID = 5819620303571241689L;
    public CommunityGoldAgent agent; // 经纪人接口

    /**
     * sale <br/>
     * 二手房--小区详情-经纪人公司-在售-在售接口
     */
    public SaleOrRentInfo sale;

    /**
     * rent <br/>
     * 二手房--小区详情-经纪人公司-在租-在租接口
     */
    public SaleOrRentInfo rent;

    /**
     * 二手房--小区详情-经纪人公司-在租-在租接口
     */
    public class RentInfo implements Serializable {
        private static final long serialVersionUID = 4852132507476574107L;
        // string 在租总数量
        public String total;
        public RentHouseInfo[] list;
    }

    /**
     * 二手房--小区详情-经纪人公司-在售-在售接口
     */
    public class SaleOrRentInfo implements Serializable {
        private static final long serialVersionUID = 4852132507476574107L;
        // string 在售总数量
        public String total;
        public SaleRentHouseInfo[] list;
    }

    /**
     * 二手房--小区小区详情-经纪人公司-在售-在售房源列表接口
     */
    public class SaleRentHouseInfo implements Serializable {
        private static final long serialVersionUID = -5336621829258353540L;
        // string 房源id
        public String h_id;
        // string 小区名称
        public String h_communityname;
        // string 标题
        public String h_title;
        // string 房源描述
        public String h_desc;
        // string 户型
        public String h_type;
        // string 面积
        public String h_area;
        // string 售价
        public String h_price;
        // string 二手房 二手房(2), 租房 租房(4)
        public String h_trade_type;
        // string 图片地址
        public String h_picurl;
    }

    /**
     * 二手房--小区小区详情-经纪人公司-在租-在租房源列表接口
     */
    public class RentHouseInfo implements Serializable {
        private static final long serialVersionUID = -6204114463512125200L;
        // string 房源id
        public String h_id;
        // string 小区名称
        public String h_communityname;
        // string 标题
        public String h_title;
        // string 房源描述
        public String h_desc;
        // string 户型
        public String h_type;
        // string 面积
        public String h_area;
        // string 售价
        public String h_price;
        // string 二手房 二手房(2), 租房 租房(4)
        public String h_trade_type;
        // string 图片地址
        public String h_picurl;
    }

}
