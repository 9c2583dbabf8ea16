/*
 * Holds one search request's conditions as public fields, each also reachable through a getter and
 * setter: three string selectors plus a list of name/value pairs held in the nested TagBean.
 */
package cn.com.dradafen.search.bean;

import java.util.List;

public class SearchConditionBean {

	public String searchtype;
	public String tab;
	public String tabtype;
	/**
	 * Null until setTag is called; getTag returns this same list object, so edits made through
	 * either one show up in the bean.
	 */
	public List<TagBean> tag;
	
	public String getSearchtype() {
		return searchtype;
	}
	public String getTab() {
		return tab;
	}
	public String getTabtype() {
		return tabtype;
	}
	public List<TagBean> getTag() {
		return tag;
	}
	public void setSearchtype(String searchtype) {
		this.searchtype = searchtype;
	}
	public void setTab(String tab) {
		this.tab = tab;
	}
	public void setTabtype(String tabtype) {
		this.tabtype = tabtype;
	}
	public void setTag(List<TagBean> tag) {
		this.tag = tag;
	}

	/**
	 * 标签
	 */
	
	public static class TagBean {
		public String name;
		public String value;
		public String getName() {
			return name;
		}
		public String getValue() {
			return value;
		}
		public void setName(String name) {
			this.name = name;
		}
		public void setValue(String value) {
			this.value = value;
		}
		
	}
}
