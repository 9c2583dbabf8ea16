/*
 * Makes copies of SearchConditionBean maps in two ways: a clone that keeps each bean's index, and
 * an init copy that sets every index to 0. Both rebuild the beans and their mapArea sub-areas one
 * level deep. Keys and values are assigned from the source, so any mutable objects they refer to
 * are shared with the source.
 */
package com.ralsanex.platform.bean.Factory;

import com.ralsanex.platform.bean.SearchConditionBean;

import java.util.HashMap;

public class SearchConditionFactory {
	/**
	 * Each entry goes through getCloneSearchConditonBean under the same key. There is no null
	 * check here, so a null map fails on keySet, unlike getInitConditonMap.
	 */
	public static HashMap<String,SearchConditionBean> getCloneConditonMap(HashMap<String,SearchConditionBean> initCondition){
		HashMap<String,SearchConditionBean> condition=new HashMap<String, SearchConditionBean>();
		for (String key : initCondition.keySet()) {
			condition.put(key, getCloneSearchConditonBean(initCondition.get(key)));
		}	
		return condition;
	}
	/**
	 * Each mapArea entry becomes a new bean with the same index, keys and values. The sub-area's
	 * own mapArea is not copied, so nesting deeper than one level is left out of the copy.
	 */
	public static SearchConditionBean getCloneSearchConditonBean(SearchConditionBean cs){
		SearchConditionBean obj=new SearchConditionBean();		
		obj.keys = cs.keys;
		obj.values = cs.values;
		obj.index = cs.index;
		for (String key : cs.mapArea.keySet()) {
			SearchConditionBean subAreaObj=new SearchConditionBean();
			subAreaObj.index=cs.mapArea.get(key).index;
			subAreaObj.keys=cs.mapArea.get(key).keys;
			subAreaObj.values=cs.mapArea.get(key).values;
			obj.mapArea.put(key, subAreaObj);
		}		
		return obj;
	}

	/**
	 * Null input gives null rather than an empty map.
	 */
	public static HashMap<String,SearchConditionBean> getInitConditonMap(HashMap<String,SearchConditionBean> initCondition){
		if(initCondition==null){
			return null;
		}
		HashMap<String,SearchConditionBean> condition=new HashMap<String, SearchConditionBean>();
		for (String key : initCondition.keySet()) {
			condition.put(key, getInitSearchConditonBean(initCondition.get(key)));
		}	
		return condition;
	}
	public static SearchConditionBean getInitSearchConditonBean(SearchConditionBean cs){
		SearchConditionBean obj=new SearchConditionBean();		
		obj.keys = cs.keys;
		obj.values = cs.values;
		// Setting index to 0 here and for each sub-area is the only difference from the clone
		// path.
		obj.index = 0;
		for (String key : cs.mapArea.keySet()) {
			SearchConditionBean subAreaObj=new SearchConditionBean();
			subAreaObj.index=0;
			subAreaObj.keys=cs.mapArea.get(key).keys;
			subAreaObj.values=cs.mapArea.get(key).values;
			obj.mapArea.put(key, subAreaObj);
		}		
		return obj;
	}
	
	public static SearchConditionBean getNewSearchConditonBean(){
		return new SearchConditionBean();
	}
}
