/*
 * Local record, mapped to the PraiseComment table by the afinal @Table annotation, that pairs a
 * comment id with a user id. Its static helpers turn ids into SQL WHERE text and pass it to
 * ContentDB for delete and lookup; save and update take a whole object.
 */
package com.ralsanex.platform.news.bean;

import com.ralsanex.platform.lib.db.ContentDB;
import com.ralsanex.platform.mine.bean.UserBean;

import java.io.Serializable;
import java.util.List;

import net.tsz.afinal.annotation.sqlite.Table;

@Table(name = "PraiseComment")
public class PraiseComment implements Serializable {
	public int id;
	public String commentid;
	public String uid;

	public PraiseComment() {

	}


	public PraiseComment(String commentid, String uid) {
		this.commentid = commentid;
		this.uid = uid;
	}


	/**
	 * The where text is passed to deleteByWhere exactly as given, so callers must quote and escape
	 * any values themselves.
	 */
	public static void delBean(String where) {
		ContentDB.getInstance().deleteByWhere(PraiseComment.class, where);
	}

	public static void delItem(String comment_id,
							   String uid) {
		// Quotes are doubled to keep each value inside its SQL string literal: a comment_id of a'b
		// becomes commentid = 'a''b'. The uid value comes from UserBean's current instance.
		// String.valueOf turns a null id into the text null.
		String where = " commentid" + " = '" + String.valueOf(comment_id).replace("'", "''") + "'" + " and "
				+ "uid" + " = '" + String.valueOf(UserBean.getInstance().getUid()).replace("'", "''") + "'";
		delBean(where);
	}

	/**
	 * Builds the same WHERE clause as delItem, with the uid again taken from UserBean.
	 */
	public static PraiseComment getItem(String comment_id,
										String uid) {
		PraiseComment comment = null;
		List<PraiseComment> list;
		String where = " commentid" + " = '" + String.valueOf(comment_id).replace("'", "''") + "'" + " and "
				+ "uid" + " = '" + String.valueOf(UserBean.getInstance().getUid()).replace("'", "''") + "'";
		list = queryBean(where);
		// Returns the first matching row, or null when nothing matches.
		if (list.size() > 0) {
			comment = list.get(0);
		}
		return comment;
	}

	public static List<PraiseComment> queryBean(String where) {
		List<PraiseComment> list;
		list = ContentDB.getInstance().findAllByWhere(
				PraiseComment.class, where);
		return list;
	}

	/**
	 * Hands the whole object to ContentDB.save.
	 */
	public static void saveBean(PraiseComment populatityInfoBean) {
		ContentDB.getInstance().save(populatityInfoBean);
	}

	public static void updateBean(PraiseComment populatityInfoBean) {
		ContentDB.getInstance().update(populatityInfoBean);
	}

	public String getCommentid() {
		return commentid;
	}


	public int getId() {
		return id;
	}


	public String getUid() {
		return uid;
	}


	public void setCommentid(String commentid) {
		this.commentid = commentid;
	}


	public void setId(int id) {
		this.id = id;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}


}
