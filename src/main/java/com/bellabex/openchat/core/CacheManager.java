/*
 * Keeps process-wide caches as public static maps keyed by string ids, for users, groups, group
 * members and per-member group properties; any code can read, add or replace entries directly, and
 * nothing here expires entries or limits their number.
 */
package com.bellabex.openchat.core;

import com.bellabex.openchat.bean.GroupInfo;
import com.bellabex.openchat.bean.GroupUserProps;
import com.bellabex.openchat.bean.Suser;
import com.bellabex.openchat.bean.UserInfo;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class CacheManager {
	
	/**用户缓存*/
	public static Map<String,UserInfo> userCache=new ConcurrentHashMap<String, UserInfo>();
	/**群缓存*/
	public static Map<String,GroupInfo> groupCache=new ConcurrentHashMap<String, GroupInfo>();
	/**群成员缓存*/
	public static Map<String,Suser> suserCache=new ConcurrentHashMap<String, Suser>();
	/** groupId_uid 对应的群成员权限 **/
	public static Map<String,GroupUserProps> groupUserProps=new HashMap<String, GroupUserProps>();
	
}
