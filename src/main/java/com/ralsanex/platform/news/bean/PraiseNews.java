/*
 * Local record, mapped to the PraiseNews table, that stores news ids. Static helpers build a WHERE
 * clause on newsid and pass it to ContentDB to delete or look up rows; save and update take a
 * whole object.
 */
package com.ralsanex.platform.news.bean;

import com.ralsanex.platform.lib.db.ContentDB;

import java.io.Serializable;
import java.util.List;

import net.tsz.afinal.annotation.sqlite.Table;

@Table(name = "PraiseNews")
public class PraiseNews implements Serializable {
	public int id;
	public String newsid;

	public PraiseNews() {

	}


	public PraiseNews(String newsid) {
		this.newsid = newsid;
	}


	public static void delBean(String where) {
		ContentDB.getInstance().deleteByWhere(PraiseNews.class, where);
	}

	public static void delItem(String news_id) {
		// Single quotes are doubled so the id stays one SQL literal: news id 7'x becomes newsid =
		// '7''x'.
		String where = " newsid" + " = '" + String.valueOf(news_id).replace("'", "''") + "'";
		delBean(where);
	}

	public static PraiseNews getItem(String news_id) {
		PraiseNews news = null;
		List<PraiseNews> list;
		String where = " newsid" + " = '" + String.valueOf(news_id).replace("'", "''") + "'";
		list = queryBean(where);
		// Returns the first matching row, or null when none match.
		if (list.size() > 0) {
			news = list.get(0);
		}
		return news;
	}

	public static List<PraiseNews> queryBean(String where) {
		List<PraiseNews> list;
		list = ContentDB.getInstance().findAllByWhere(PraiseNews.class, where);
		return list;
	}

	public static void saveBean(PraiseNews populatityInfoBean) {
		ContentDB.getInstance().save(populatityInfoBean);
	}

	public static void updateBean(PraiseNews populatityInfoBean) {
		ContentDB.getInstance().update(populatityInfoBean);
	}


	public int getId() {
		return id;
	}

	public String getNewsid() {
		return newsid;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setNewsid(String newsid) {
		this.newsid = newsid;
	}

}
