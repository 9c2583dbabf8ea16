/*
 * Records app usage events for the in-house collector. Each static method builds a fresh map of
 * event fields and tags it with a fixed "table" value. Most methods also add the current city from
 * LejuApplication.cityEN. The map then goes to DataCollectionUtils.sendLejuData. That method
 * returns without sending when the context is null or there is no network; otherwise it adds the
 * appkey and common device fields and posts asynchronously, so no method here reports success or
 * failure to its caller. No state is kept between calls, so they can run in any order.
 */
package com.ralsanex.platform.util;

import android.content.Context;
import android.text.TextUtils;

import com.ralsanex.platform.app.LejuApplication;

import java.util.HashMap;
import java.util.Map;

/**
 * 项目中需要的数据收集
 */
public class DataCollectionManager {

    /**
     * 线上咨询窗统计
     *
     * @param con_from:      来源，有 "home":首页、"newhouse"：新房、"seclhouse"：二手房、"neighbor"：房价资讯
     * @param house_id：楼盘id:如果不是楼盘则没有
     * @param house_name：楼盘名称:如果不是楼盘则没有
     */
    public static void collectionOnline(Context mContext, String con_from, String house_name, String house_id) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("table", "ljmf_online_consult");
        params.put("city", LejuApplication.cityEN + "");
        // Appending "" turns each value into text before it is stored, so a null argument is sent
        // as the four-letter string "null" rather than left out; for example house_id null gives
        // house_id=null.
        params.put("con_from", con_from + "");
        params.put("house_name", house_name + "");
        params.put("house_id", house_id + "");

        // Keys here must not clash with the common fields sendLejuData adds (uuid, system, model,
        // source, user_type, v, appkey), because those are put after the event fields and win;
        // gather_x and gather_y are the only exception.
        DataCollectionUtils.sendLejuData(mContext, params);
    }

    /**
     * 推荐点击事件统计
     *
     * @param content:      地址，格式：148cn + {source:楼号,pos:左右,cn:列号,rn:行号,rt:推荐类型}
     * @param con_type:能否咨询，1：可咨询，0：不支持咨询
     * @param app_ln:最后停留页面url
     * @param link:推荐点击后的跳转地址，url
     */
    public static void collectionRecommendClick(Context mContext, String app_ln, String con_type, String content, String link) {
        // Unlike collectionOnline, values are put without appending "", so a null argument reaches
        // sendLejuData as a null map value.
        Map<String, String> params = new HashMap<String, String>();
        params.put("app_ln", app_ln);
        params.put("con_type", con_type);
        params.put("content", content);
        params.put("link", link);
        params.put("table", "ljmf_rec_click");
        // The city is read from the shared LejuApplication.cityEN field when the event fires, so
        // it reflects whatever city is set at that moment.
        params.put("city", LejuApplication.cityEN);

        DataCollectionUtils.sendLejuData(mContext, params);
    }

    /**
     * 用户切换城市
     *
     * @param city_be：切换前，城市编码
     * @param city_af：切换后，城市编码
     * @param app_ln：点击所在页面的url
     * @param rec_click：点击推荐切换城市,0：表示非，1：表示是
     */
    public static void collectionCityChange(Context mContext, String city_be, String city_af, String app_ln, String rec_click) {
        // No city key is added here; the city codes from before and after the switch go in city_be
        // and city_af instead.
        Map<String, String> params = new HashMap<String, String>();
        params.put("city_be", city_be);
        params.put("city_af", city_af);
        params.put("app_ln", app_ln);
        params.put("rec_click", rec_click);
        params.put("table", "ljmf_city_change");

        // The event is dropped when the target city code is null or empty, for example when
        // city_af is "", so nothing is sent for a switch with no destination.
        if (!TextUtils.isEmpty(city_af)) {
            DataCollectionUtils.sendLejuData(mContext, params);
        }
    }

    /**
     * 分享
     *
     * @param content:      地址，格式：148cn + {source:楼号,pos:左右,cn:列号,rn:行号,rt:推荐类型}
     * @param con_id：列表新闻的id，推荐新闻的id
     * @param type：分享类型，0:列表新闻的id，1：推荐位的新闻id,2:资讯详情页面的新闻信息
     * @param share_source：分享来源，1：资讯列表，2：资讯详情,3：楼盘详情
     * @param app_ln            分享所在的url
     */
    public static void collectionShareClickNews(Context mContext, String content, String con_id, String type, String share_source, String app_ln) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("content", content);
        params.put("con_id", con_id);
        params.put("type", type);
        params.put("share_source", share_source);
        // The app_ln argument is sent under the key share_ln, the same key collectionShareClick
        // uses, and both methods write the same "ljmf_share_click" table value.
        params.put("share_ln", app_ln);
        params.put("table", "ljmf_share_click");
        params.put("city", LejuApplication.cityEN);

        DataCollectionUtils.sendLejuData(mContext, params);
    }

    /**
     * 资讯各个栏目点击
     *
     * @param title：资讯标题
     * @param link：资讯链接
     * @param click_event：资讯位置：搜房头条：user_touch_header，新房：user_touch_newhouse，二手房：user_touch_esf，安居左图：user_touch_aj_left，安居右图：user_touch_aj_right，顶部推荐：user_touch_top_recom，底部推荐：user_touch_bottom_recom，列表新闻：user_touch_list
     */
    public static void collectionNewsInfoClick(Context mContext, String title, String link, String click_event) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("title", title);
        params.put("link", link);
        params.put("click_event", click_event);
        params.put("table", "ljmf_news_info_click");
        params.put("city", LejuApplication.cityEN);

        DataCollectionUtils.sendLejuData(mContext, params);
    }

    /**
     * 关注
     *
     * @param col_from：收藏来源：1：资讯列表，2：资讯详情，3：楼盘
     * @param column：列名：user_click_column，这个参数在数据库中没有
     * @param con_id：关注id 和上面的来源对应
     * @param col_type：收藏的类型：收藏：collection，取消收藏：cancel
     */
    public static void collectionCollect(Context mContext, String col_from, String content, String con_id, String type, String col_type) {
        // The values are not checked, so col_type, which the doc lists as "collection" or
        // "cancel", is sent as whatever string is given.
        Map<String, String> params = new HashMap<String, String>();
        params.put("col_from", col_from);
        params.put("content", content);
        params.put("con_id", con_id);
        params.put("type", type);
        params.put("col_type", col_type);
        params.put("table", "ljmf_collect");
        params.put("city", LejuApplication.cityEN);

        DataCollectionUtils.sendLejuData(mContext, params);
    }

    /**
     * 上午看房
     *
     * @param house_id：楼盘id
     * @param house_name：楼盘name
     */
    public static void collectionCarService(Context mContext, String house_name, String house_id) {
        // Same shape as collectionOnline without con_from: city, house name and id are turned to
        // text, so nulls become "null".
        Map<String, String> params = new HashMap<String, String>();
        params.put("table", "ljmf_car_service");
        params.put("city", LejuApplication.cityEN + "");
        params.put("house_name", house_name + "");
        params.put("house_id", house_id + "");

        DataCollectionUtils.sendLejuData(mContext, params);
    }

    /**
     * loupan数据
     *
     * @param house_id：楼盘id
     * @param house_name：楼盘name
     * @param service：需要的服务1是电话，。。。
     * @param gather_x            点击位置的x轴
     * @param gather_y
     */
    public static void collectionMapHouseClick(Context mContext, String house_name, String house_id, String gather_x, String gather_y, String service) {
        // gather_x and gather_y passed in here are put in the map, so sendLejuData will not fill
        // them from LejuApplication.CURRENT_X and CURRENT_Y.
        Map<String, String> params = new HashMap<String, String>();
        params.put("table", "ljmf_map_house_click");
        params.put("city", LejuApplication.cityEN + "");
        params.put("house_name", house_name);
        params.put("house_id", house_id);
        params.put("service", service);
        params.put("gather_x", gather_x);
        params.put("gather_y", gather_y);

        DataCollectionUtils.sendLejuData(mContext, params);
    }

    /**
     * 筛选项
     *
     * @param choose_from：筛选项来源，1：列表筛选，2：地图页筛选
     * @param choose_type：详情筛选项，或加，或逗号分割
     */
    public static void collectionChoose(Context mContext, String choose_from, String choose_type) {
        // choose_type is a single string; any list inside it, joined by plus signs or commas, is
        // built by the caller and sent unsplit.
        Map<String, String> params = new HashMap<String, String>();
        params.put("table", "ljmf_house_choose");
        params.put("city", LejuApplication.cityEN + "");
        params.put("choose_from", choose_from + "");
        params.put("choose_type", choose_type + "");

        DataCollectionUtils.sendLejuData(mContext, params);
    }

    /**
     * 语音输入关键字/我要说按钮
     *
     * @param search_word：输入的关键字
     */
    public static void collectionVoiceSearch(Context mContext, String search_word) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("table", "ljmf_voice_search");
        params.put("city", LejuApplication.cityEN + "");
        // The keyword is sent as text, so a null keyword arrives as "null" instead of an empty
        // value.
        params.put("search_word", search_word + "");

        DataCollectionUtils.sendLejuData(mContext, params);
    }

    /**
     * 新闻搜索
     *
     * @param search_from：搜索来源，1：顶部“搜索”按钮，2：泛搜栏目
     * @param search_img：搜索的配图，格式：url，url...
     * @param search_word：输入的关键字
     */
    public static void collectionSearch(Context mContext, String search_from, String search_word, String search_img) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("table", "ljmf_search");
        params.put("city", LejuApplication.cityEN + "");
        params.put("search_from", search_from + "");
        params.put("search_word", search_word + "");
        // search_img is one string, so several image urls must already be joined by the caller.
        params.put("search_img", search_img + "");

        DataCollectionUtils.sendLejuData(mContext, params);
    }

    /**
     * 推送点击
     *
     * @param account_type：类型
     * @param account_name：逗号分割的列表
     * @param rss_type：“首次点击”，或“非首次点击”
     */
    public static void collectionRssGet(Context mContext, String account_type, String account_name, String rss_from, String rss_type) {
        // The four account and push fields go in raw, while city alone is turned to text.
        Map<String, String> params = new HashMap<String, String>();
        params.put("table", "ljmf_rss_get");
        params.put("city", LejuApplication.cityEN + "");
        params.put("account_type", account_type);
        params.put("account_name", account_name);
        params.put("rss_from", rss_from);
        params.put("rss_type", rss_type);

        DataCollectionUtils.sendLejuData(mContext, params);
    }

    /**
     * 公交线路点击
     *
     * @param service：服务类别：公交路线
     * @param bus_route：公交路线名字
     */
    public static void collectionRouteClick(Context mContext, String service, String bus_route) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("table", "ljmf_bus_route_click");
        params.put("city", LejuApplication.cityEN + "");
        params.put("service", service);
        params.put("bus_route", bus_route);

        DataCollectionUtils.sendLejuData(mContext, params);
    }

    /**
     * 点击电话图标
     *
     * @param house_id：楼盘id
     * @param house_name：楼盘name
     * @param tel_from：电话拨打来源：1：楼盘详情页，2：地图页，3：开盘通知，4：优惠，5：我要看房
     * @param tel_call：拨打电话：电话，400，等
     */
    public static void collectionPhoneClick(Context mContext, String tel_from, String tel_call, String house_name, String house_id) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("table", "ljmf_tel_service");
        params.put("city", LejuApplication.cityEN + "");
        params.put("tel_from", tel_from + "");
        params.put("tel_call", tel_call + "");
        params.put("house_id", house_id + "");
        params.put("house_name", house_name + "");
        // The position is read here as text from LejuApplication.CURRENT_Y and CURRENT_X at call
        // time. Because these keys are present, sendLejuData puts these strings back after its
        // common fields, so this snapshot is what is sent.
        params.put("gather_y", LejuApplication.CURRENT_Y + "");
        params.put("gather_x", LejuApplication.CURRENT_X + "");

        DataCollectionUtils.sendLejuData(mContext, params);
    }

    /**
     * 分享
     *
     * @param type：分享类型，0:列表新闻的id，1：推荐位的新闻id,2:资讯详情页面的新闻信息
     * @param share_ln：分享所在的页面地址，url
     * @param share_source：分享来源，1：资讯列表，2：资讯详情
     * @param content：分享内容：“格式：”148cn + {source:楼号,pos:左右,cn:列号,rn:行号,rt:推荐类型}
     */
    public static void collectionShareClick(Context mContext, String type, String share_ln, String share_source, String content, String con_id) {
        // Writes the same table value as collectionShareClickNews but turns every field to text
        // first, so nulls are sent as "null".
        Map<String, String> params = new HashMap<String, String>();
        params.put("table", "ljmf_share_click");
        params.put("city", LejuApplication.cityEN + "");
        params.put("share_ln", share_ln + "");
        params.put("type", type + "");
        params.put("share_source", share_source + "");
        params.put("content", content + "");
        params.put("con_id", con_id + "");

        DataCollectionUtils.sendLejuData(mContext, params);
    }

    /**
     * 第三方登录
     *
     * @param type：登陆类型：1：新浪，2：微信
     * @param login：登陆类型：login_old：账号密码登陆，login_fast：快速登陆，login_register：新用户注册
     * @param login_type：登陆类型：1：新浪，2：微信，3：qq
     */
    public static void loginCollector(Context mContext, Map<String, String> params) {
        // Copies the caller's map before adding table and city, so the caller's map is left
        // unchanged and any table or city key in it is replaced.
        Map<String, String> map = new HashMap<String, String>(params);
        map.put("table", "ljmf_user_login");
        map.put("city", LejuApplication.cityEN);
        DataCollectionUtils.sendLejuData(mContext, map);
    }

    /**
     * 订阅点击事件统计
     *
     * @param accountName
     * @param accounTtype
     * @param newsType
     * @param city
     * @param mContext
     */
    public static void subscriberCollector(Context mContext, String accountName, String accounTtype, String newsType, String city, String title, String link) {
        // Unlike the methods above, the city comes from the city argument rather than
        // LejuApplication.cityEN, so the caller decides which city code is recorded.
        Map<String, String> map = new HashMap<String, String>();
        map.put("table", "ljmf_rss_click");
        map.put("city", city);
        map.put("account_type", accounTtype);
        map.put("account_name", accountName);
        map.put("news_type", newsType);
        map.put("link", link);
        map.put("title", title);
        DataCollectionUtils.sendLejuData(mContext, map);
    }

}
