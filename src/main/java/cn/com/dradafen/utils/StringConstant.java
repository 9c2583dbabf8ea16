/*
 * Holds shared string keys and integer codes as public constants, with no behaviour of its own.
 * The page keys and the FROM and coordinate keys are plain strings. The listing-type codes run
 * from 1 to 6, and the collection-type codes reuse the values 1 to 3.
 */
package cn.com.dradafen.utils;

/**
 * HOUSE_LIST and HOUSE_LIST_SALE share the value "house_list", so code comparing against either
 * matches both.
 */
public class StringConstant {
    public static final String LOGIN = "login";
    public static final String CHAT = "chat";
    public static final String SEARCH = "search";
    public static final String NEAR = "near";
    public static final String MAIN = "main";
    /* 二手房房源页面 */
    public static final String HOUSE_LIST = "house_list";
    /* 二手房房源地图模式*/
    public static final String HOUSE_MAP = "house_map";
    /* 二手房小区页面 */
    public static final String COMMUNITY_LIST_SALE = "community_list";
    /* 二手房房源页面 */
    public static final String HOUSE_LIST_SALE = "house_list";
    public static final String DEAL_HOUSE = "deal_house";
    public static final String BUSINESS_ESTATE = "business_estate";
    public static final String COMMUNITY_DETAIL = "community_detail";
    public static final String HOUSE_DETAIL = "house_detail";
    public static final String HOUSE_COMMUTE = "house_commute";
    public static final String HOUSE_TYPE = "house_type";
    public static final String KEY_WORDS = "keyword";
    public static final String HOUSE_LIST_MAP = "house_list_map";

    /**
     * String keys for a source marker and a pair of coordinates, paired by name with the page keys
     * above.
     */
    public static final String FROM = "from";
    public static final String X_COORDINATE = "x_coordinate";
    public static final String Y_COORDINATE = "y_coordinate";
    //--------------------------部分标识参数的标识码----------------------------------
    /* 二手房 */
    public final static int SALE = 1;
    /** 出租房 */
    public final static int RENT = 2;
    /** 小区 */
    public final static int COMMUNITY = 3;
    /** 成交房 */
    public final static int DEAL = 4;
    /** 商圈 */
    public final static int BUSINESS = 5;
    /**
     * Continues the listing-type sequence after BUSINESS; the six codes SALE to BUSINESS_RENT are
     * distinct from one another.
     */
    public final static int BUSINESS_RENT = 6;
    /** 收藏类型——二手房 */
    public final static int COLLECTION_ESF = 1;
    /** 收藏类型——出租房 */
    public final static int COLLECTION_ZF = 2;
    /** 收藏类型——小区 */
    public final static int COLLECTION_XQ = 3;

    /**
     * Its value of 100 lies outside the 1–6 range used by the type codes above.
     */
    public static final int REQUESTCODE_LOGIN = 100;
}
