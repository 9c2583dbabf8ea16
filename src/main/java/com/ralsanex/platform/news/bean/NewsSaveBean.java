/*
 * Stores favourite marks for news items in the NewsSaveBean table through ContentDB. Save, update,
 * delete and query take the bean or a raw where-clause string. delItem and getItem build that
 * clause from a news id and the current UserBean uid, with quotes escaped. isFavorites reads the
 * stored flag.
 */
package com.ralsanex.platform.news.bean;

import com.ralsanex.platform.lib.db.ContentDB;
import com.ralsanex.platform.mine.bean.UserBean;

import java.io.Serializable;
import java.util.List;

import net.tsz.afinal.annotation.sqlite.Table;

/**
 * The afinal annotation maps this class to the NewsSaveBean table.
 */
@Table(name = "NewsSaveBean")
public class NewsSaveBean implements Serializable {
    public int id;
    public String newsid;
    public String uid;
    public String flag;//"add"为收藏，“del”为取消收藏

    public static void saveBean(NewsSaveBean bean) {
        ContentDB.getInstance().save(bean);
    }

    public static void updateBean(NewsSaveBean bean) {
        ContentDB.getInstance().update(bean);
    }

    /**
     * The condition is passed to deleteByWhere unchanged, so callers must escape any values they
     * put into it.
     */
    public static void delBean(String condition) {
        ContentDB.getInstance().deleteByWhere(NewsSaveBean.class, condition);
    }

    public static void delItem(String newsid, String uid) {
        // Matches on the given newsid and on UserBean.getInstance().getUid(); both values are
        // quote-escaped first.
        String condition = " newsid = '" + escape(newsid) + "' and uid = '" + escape(UserBean.getInstance().getUid()) + "'";
        delBean(condition);
    }

    public static NewsSaveBean getItem(String newsid, String uid) {
        String condition = " newsid = '" + escape(newsid) + "' and uid = '" + escape(UserBean.getInstance().getUid()) + "'";
        List<NewsSaveBean> beans = queryBean(condition);
        // With several matches, only the first one in the returned list is used; with none, the
        // result is null.
        if (beans.size() > 0) {
            return beans.get(0);
        } else {
            return null;
        }
    }

    // Doubles single quotes so a value cannot break out of its SQL string literal
    private static String escape(String value) {
        // Example: a'b becomes a''b; null stays null.
        return value == null ? null : value.replace("'", "''");
    }

    public static List<NewsSaveBean> queryBean(String condition) {
        return ContentDB.getInstance().findAllByWhere(NewsSaveBean.class, condition);
    }

    /**
     * Only "add" gives true; "del", null or any other value gives false.
     */
    public boolean isFavorites() {
        boolean result = false;
        if ("add".equals(flag)) {
            result = true;
        } else if ("del".equals(flag)) {
            result = false;
        }
        return result;
    }

    public int getId() {
        return id;
    }

    public String getNewsid() {
        return newsid;
    }

    public String getUid() {
        return uid;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setNewsid(String newsid) {
        this.newsid = newsid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }
}
