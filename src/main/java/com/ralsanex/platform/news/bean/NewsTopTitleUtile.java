/*
 * Stores the news subcolumn list as JSON through SpUtil under one key and reads it back, falling
 * back to a built-in list of five subcolumns when nothing has been stored; the list is written
 * whenever a news response carries one.
 */
package com.ralsanex.platform.news.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralsanex.platform.data.prefs.SpUtil;

import java.util.List;

public class NewsTopTitleUtile {
    /**
     * The fragments also use this string as the Bundle key for their subcolumn argument.
     */
    public static final String NEWS_TOP_TITLE_KEY = "news_top_title_key";


    /**
     * The default JSON is used only when no value is stored; a stored value is parsed as it is,
     * with no check against the default.
     */
    public static List<NewsEntry.NewsSubcolumn> getTopTitleData() {
        String topTitleStr = SpUtil.getString(NEWS_TOP_TITLE_KEY, getTopTitleDefaultStr());
        return new Gson().fromJson(topTitleStr
                , new TypeToken<List<NewsEntry.NewsSubcolumn>>() {
                }.getType());
    }

    public static void saveTopTitleData(List<NewsEntry.NewsSubcolumn> objects) {
        // Null or empty lists are ignored, so a response without subcolumns never replaces the
        // cache with an empty list.
        if (objects != null && objects.size() > 0) {
            String topTitleStr = new Gson().toJson(objects);
            SpUtil.putString(NEWS_TOP_TITLE_KEY, topTitleStr);
        }
    }


    /**
     * Each object has the same subcolumn/value shape that getTopTitleData parses, so the fallback
     * goes through the same Gson path as cached data.
     */
    public static String getTopTitleDefaultStr() {
        return "[\n" +
                "            {\n" +
                "                \"subcolumn\": \"topic\",\n" +
                "                \"value\": \"头条\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"subcolumn\": \"marketing\",\n" +
                "                \"value\": \"市场\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"subcolumn\": \"industry\",\n" +
                "                \"value\": \"业界\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"subcolumn\": \"we_media\",\n" +
                "                \"value\": \"自媒体\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"subcolumn\": \"guide\",\n" +
                "                \"value\": \"导购\"\n" +
                "            }\n" +
                "        ]";
    }
}
