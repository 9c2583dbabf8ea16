/*
 * Serializable news list response: the pinned topic block, the ordinary NewsItem list and
 * subcolumn pairs. HeadLineBean is the shared base of the two pinned-item types. Its headLineType
 * field ties each item to NewsHeadLineAdapter, which reads its ordinal as the view type.
 * TopItemBean adds desc, which the adapter's content rows display.
 */
package com.ralsanex.platform.news.bean;

import com.ralsanex.platform.news.adapter.NewsHeadLineAdapter;

import java.io.Serializable;
import java.util.List;

public class NewsEntry implements Serializable {

    public NewsTopicList topic_list;//推荐置顶接口数据
    public List<NewsItem> list;//资讯列表
    public List<NewsSubcolumn> subcolumn;

    @Override
    public String toString() {
        // Builds its text from the lists' own toString output, so null parts print as "null".
        return "NewsEntry{" + "subcolumn=" + subcolumn + ", topic_list="
                + topic_list + ", list=" + list + '}';
    }

    /**
     * Not Serializable, unlike the other nested types.
     */
    public static class NewsSubcolumn {
        public String subcolumn;
        public String value;
    }

    public static class NewsItem implements Serializable {
        public String platform;
        public String source;//来源
        public String news_id; // 资讯id
        /**
         * news_id and newsid are separate fields; nothing here keeps them in sync.
         */
        public String newsid; // 资讯id
        public String link; // 资讯新闻链接
        public String date;
        public String title; // 资讯标题
        public String city; // 城市
        public String pic; // 图片地址
        public String type;
        public String vid; // 视频id
        public String type_name; // 资讯类型名
        public String author;
        public String industry_type;
    }

    /**
     * 置顶实体类
     */
    public static class NewsTopicList implements Serializable {

        public List<TitleItem> titleinfo; // 置顶标题实体类
        public List<TopItemBean> list; // 置顶列表实体类
        public String date; // 接口请求时的时间戳
        public String last_date; // 请求刷新之后的时间戳
        public String title;

        /**
         * The adapter casts content-row items to this type, so pinned content items must be built
         * as TopItemBean.
         */
        public static class TopItemBean extends HeadLineBean{
            public String desc;

            @Override
            public String toString() {
                // Lists the inherited fields and desc; vid, platform and headLineType are left
                // out.
                return "TopItemBean{" + "title='" + title + '\'' + ", type='"
                        + type + '\'' + ", pic='" + pic + '\''
                        + ", link='" + link + '\'' + ", desc='" + desc + '\''
                        + ", news_id='" + news_id + '\'' + ", city='" + city
                        + '\'' + ", date='" + date + '\'' + '}';
            }
        }

        /**
         * Adds no fields of its own; it exists as a distinct subtype of HeadLineBean.
         */
        public static class TitleItem extends HeadLineBean {
        }
    }
    public static class HeadLineBean implements Serializable {

        public String title; // 标题名称
        public String type;
        public String pic; // 图片地址
        public String link; // 新闻链接地址
        public String news_id; // 资讯id
        public String city; // 城市
        public String date; // 资讯发布时间
        public String vid;
        public String platform;
        /**
         * Must be set before the adapter shows the item; its ordinal is the row's view type.
         */
        public NewsHeadLineAdapter.ItemHeadLineType headLineType;
    }
}
