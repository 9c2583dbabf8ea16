/*
 * Pairs each constant with a Chinese label held in source, and nothing here looks a constant up by
 * its label.
 */
package com.ralsanex.platform.searchhouse.details.bean;

public enum JumpSouseEnum
{

    /**
     * 新闻详情热门推荐
     */
     NEWS_DETAIL_RECOMMEND("新闻详情热门推荐"),

    /**
     * 楼盘列表
     */
     HOUSE_LIST("楼盘列表"),
    /**
     * 首页热盘
     */
     HOME_HOUSE("首页热盘"),
    /**
     * 地图页
     */
     MAP("地图页"),
    /**
     * 热门搜索
     */
     HOT_SEARCH("热门搜索"),
    /**
     * 历史搜索
     */
     HISTORY_SEARCH("历史搜索"),
    /**
     * 周边楼盘
     */
     AROUND_HOUSE("周边楼盘"),
    /**
     * 同价位楼盘
     */
     SAME_PRICE_HOUSE("同价位楼盘"),
    /**
     * 其他
     */
     OTHER("其他"),

     /**
      * 魔方视频
      */
     FLOAT_VIDEO("魔方视频");

    public String source; //来源、入口

     /**
      * Runs once per constant when the enum class is initialised, copying that constant's label
      * into source.
      */
     JumpSouseEnum(String source)
    {
        this.source = source;
    }


}
