/*
 * Keeps one process-wide blacklist as both a list and a uid-keyed map, so isBlack answers with a
 * single map lookup. getBlackList queues the caller's callback and asks the SDK for the list. On
 * success the parsed JSON replaces the stored entries through initBlackList, and then every queued
 * callback gets the raw answer. addBlack, removeBlack and initBlackList edit both collections
 * together under the instance lock to keep them in step.
 */
package com.bellabex.openchat.opensource.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bellabex.openchat.api.Observers;
import com.bellabex.openchat.api.WmOpenChatSdk;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BlackManager implements Serializable{
	
	/** 黑名单集合 */
	private List<BlackBean> blackList;
	/**
	 * Mirrors blackList by uid. A later entry with the same uid overwrites the earlier map value,
	 * while both entries stay in the list.
	 */
	private Map<String,BlackBean> blackMap;

	public static interface GetBlackListCallBack{
		public void result(boolean success, String response);
	}
	
	private List<GetBlackListCallBack> callBackList;
	
	private static BlackManager instance;
	
	private static final long serialVersionUID = 1L;

	private BlackManager(){
		blackMap = new HashMap<String,BlackBean>();
		callBackList = new ArrayList<GetBlackListCallBack>();
		blackList = new ArrayList<BlackBean>();
	}
	
	public static BlackManager getInstance(){
		if (instance == null) {
			instance = new BlackManager();
		}
		return instance;
	}
	
	public synchronized void addBlack(BlackBean blackBean){
		if(blackList == null) {
			blackList = new ArrayList<BlackBean>();
		}
		if (blackBean != null) {
			blackList.add(blackBean);
			blackMap.put(blackBean.getUid(), blackBean);
		}
	}
	
	/**
	 * Each waiting callback is notified once, by the first fetch that answers after it was added,
	 * and then let go.
	 */
	public  void getBlackList(GetBlackListCallBack callBack) {
		callBackList.add(callBack);
		WmOpenChatSdk.getInstance().getBlackList(new Observers.HandleListener() {

			@Override
			public void result(boolean success, String response) {
				Gson gson = new Gson();
				Type blackListType = new TypeToken<List<BlackBean>>(){}.getType();
				// The list is replaced only on success; a failure answers a null response, whose
				// null list from Gson would fail in addAll.
				if (success) {
					List<BlackBean> blackBeans = gson.fromJson(response, blackListType);
					BlackManager.getInstance().initBlackList(blackBeans);
				}
				for(GetBlackListCallBack callBack:callBackList){
					callBack.result(success, response);
				}
				callBackList.clear();
			}
		});
	}
	
	/**
	 * 初始化黑名单
	 * @param blackList
	 */
	public synchronized void initBlackList(List<BlackBean> blackList){
		if (this.blackList != null) {
			// Map and list are cleared and rebuilt together, so no uid from the previous fetch
			// lingers in the map.
			blackMap.clear();
			this.blackList.clear();
			this.blackList.addAll(blackList);
			for(BlackBean black:this.blackList){
				blackMap.put(black.getUid(), black);
			}
		}
	}
	
	/**
	 * 判断是否在黑名单中
	 * @param uid
	 * @return 存在黑名单中，返回true;不存在，返回false;
	 */
	public boolean isBlack(String uid){
		return blackMap.containsKey(uid);
	}
	
	/**
	 * 从黑名单中移除聊天对象
	 * @param uid
	 */
	public synchronized void removeBlack(String uid){
		if (blackList != null) {
			for(int i=0; i<blackList.size(); i++){
				BlackBean black = blackList.get(i);
				if(black.getUid().equals(uid)){
					blackList.remove(i);
					blackMap.remove(uid);
					// Stepping back after a removal stops the next entry, now shifted into index
					// i, from being skipped, so every entry with that uid goes. For example,
					// removing a from [a, a, b] leaves [b].
					i--;
				}
			}
		}
	}
}
