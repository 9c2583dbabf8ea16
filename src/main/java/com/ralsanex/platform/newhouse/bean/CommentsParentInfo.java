/*
 * Pairs a page_count string with a list of BBSComment posts on top of Entry. page_count starts as
 * an empty string, and the list is created empty at construction and has no setter.
 */
package com.ralsanex.platform.newhouse.bean;

import com.ralsanex.platform.info.Entry;

import java.util.ArrayList;
import java.util.List;

public class CommentsParentInfo extends Entry {
	private static final long serialVersionUID = -7739861017027624612L;
	private String page_count = "";
	private List<BuildingCommentBean.BBSComment> listOfBBSComment = new ArrayList<>();

	/**
	 * Returns the live list, so callers fill it by adding to the returned reference.
	 */
	public List<BuildingCommentBean.BBSComment> getListOfBBSComment() {
		return listOfBBSComment;
	}

	public String getPage_count() {
		return page_count;
	}

	public void setPage_count(String page_count) {
		this.page_count = page_count;
	}

}
