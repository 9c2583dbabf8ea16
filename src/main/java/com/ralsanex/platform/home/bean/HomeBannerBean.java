/*
 * Copies carousel ad entries from the home response into standalone banner beans for the banner
 * view, one bean per source entry in the same order.
 */
package com.ralsanex.platform.home.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页轮播广告条目实体类
 */
public class HomeBannerBean implements BaseBean {

    public String date;
    public String imp_url;
    public String link;
    public String pic;
    public String title;

    public static List<HomeBannerBean> toHomeBannerBeans(List<HomeEntry.LunboAdBean> bannerList) {

        // Stays null when the input is null, so callers get null rather than an empty list; an
        // empty input gives an empty list.
        List<HomeBannerBean> beans = null;
        if (bannerList != null) {
            beans = new ArrayList<>();
            for (HomeEntry.LunboAdBean dbean : bannerList) {
                HomeBannerBean bBean = new HomeBannerBean();
                bBean.date = dbean.date;
                bBean.imp_url = dbean.imp_url;
                bBean.link = dbean.link;
                bBean.pic = dbean.pic;
                bBean.title = dbean.title;

                beans.add(bBean);
            }
        }

        return beans;
    }
}
