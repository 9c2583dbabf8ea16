package com.ralsanex.platform.custominterface;

/**
 * Reports how many cached rows exist for a given task key.
 */
public interface GetLocalCacheIndexListener {
	/**
	 * 
	 * @param task 取值的标识
	 * @return	数据库中有多少条数据
	 */
	public int getLocalCacheSize(String task);
}
