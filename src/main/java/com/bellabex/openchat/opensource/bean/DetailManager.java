package com.bellabex.openchat.opensource.bean;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bellabex.openchat.bean.Conversation;
import com.bellabex.openchat.db.tables.ConversationTbl;
import com.bellabex.openchat.opensource.bean.ConversationFactory.CustomConversationEnum;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Per-conversation extra details kept as one JSON map in default SharedPreferences under
 * DETAIL_LIST_KEY.
 */
public class DetailManager implements Serializable{

	private static String DETAIL_LIST_KEY = "detaillist_key";
	
	private HashMap<String, DetailBean> detailMap;
	
	private static DetailManager instance;
	
	private static final long serialVersionUID = -1726891988851123828L;

	private DetailManager(){};
	
	public static DetailManager getInstance(){
		if (instance == null) {
			instance = new DetailManager();
		}
		return instance;
	}
	
	/**
	 * 根据json获取对应的map
	 * @param json
	 * @return
	 */
	private HashMap<String, DetailBean> jsonToMap(String json){
		Gson gson = new Gson();
		Type mapType = new TypeToken<HashMap<String, DetailBean>>(){}.getType();
		return gson.fromJson(json, mapType);
	}
	
	/**
	 * 将map专函json字符串
	 * @param map
	 * @return
	 */
	private String mapToJson(HashMap<String, DetailBean> map){
		Gson gson = new Gson();
		return gson.toJson(map);
	}
	
	/**
	 * Adds at most one entry conversation per category, only when that category has conversations
	 * and no entry yet.
	 */
	public void addFromConversation(List<Conversation> conversationList){
		
		if (conversationList != null) {
			if (isNeedContainFrom(conversationList, CustomConversationEnum.NEWHOUSE)) {
				conversationList.add(ConversationFactory.getInstance().createConversation(CustomConversationEnum.NEWHOUSE));
			}
			if (isNeedContainFrom(conversationList, CustomConversationEnum.SECENDHOUSE)) {
				conversationList.add(ConversationFactory.getInstance().createConversation(CustomConversationEnum.SECENDHOUSE));
			}
		}

	}
	
	/**
	 * Keeps only conversations with stored details or the custom id. With nothing stored the list
	 * is cleared, and the loop then ends because size is 0.
	 */
	public void conversationsFilter(Context mContext, List<Conversation> conversationList){
		if (conversationList != null) {
			for (int i = 0; i < conversationList.size(); i++) {
				Conversation conversation = conversationList.get(i);
				// Prefs are read only when no map is cached; getDetail and saveDetailMap refresh
				// the cache.
				if (detailMap == null) {
					SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(mContext);
					String json = sp.getString(DETAIL_LIST_KEY, null);
					detailMap = jsonToMap(json);
				}
				if (detailMap != null) {
					if (!detailMap.containsKey(conversation.getId()) && !ConversationFactory.CUSTOME_CONVERSATION_ID.equals(conversation.getId())) {
						conversationList.remove(conversation);
						// Steps back after removal so the element that shifted into slot i is not
						// skipped.
						i--;
					}
				} else {
					conversationList.clear();
				}
			}
		}
	}
	
	/**
	 * 会话集合的排序 
	 * @param context
	 * @param conversationList
	 */
	public void conversationsSort(Context context, List<Conversation> conversationList){
		if (conversationList != null) {
			conversationsFilter(context, conversationList);
			for (int i = 0; i < conversationList.size(); i++) {
				Conversation conversation = conversationList.get(i);
				DetailBean detailBean = getDetail(context, conversation.getId());
				if (detailBean != null) {
					String fromStr = detailBean.getFrom();
					if (fromStr != null) {
						// from must be numeric text; anything else throws NumberFormatException.
						int from = Integer.valueOf(fromStr);
						if (CustomConversationEnum.NEWHOUSE.value == from) {
							conversation.setPcount(CustomConversationEnum.NEWHOUSE.value+1);
						} else if (CustomConversationEnum.SECENDHOUSE.value == from) {
							conversation.setPcount(CustomConversationEnum.SECENDHOUSE.value+1);
						}
					}
				}
			}
		}
		// Runs even when the list is null; the add is skipped, but sorting a null list throws.
		addFromConversation(conversationList);
		Collections.sort(conversationList, new ConversationComparator());
	}
	
	/**
	 * 获取会话未读总数
	 * @param context
	 * @return
	 */
	public int getConversationUnReadNum(Context context)
	{
		// Sums unread counts over only the conversations that survive the filter.
		List<Conversation> tmpConversationList = ConversationTbl.getInstance().getSortedConversation();
		conversationsFilter(context, tmpConversationList);
		int count=0;
		if(tmpConversationList!=null)
		{
			for(Conversation tmpConversation : tmpConversationList)
			{
				count+=tmpConversation.getCount();
			}
		}
		return count;
	}
	
	/**
	 * 根据聊天id获取扩展信息
	 * @param id
	 * @return
	 */
	public DetailBean getDetail(Context context, String id){
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		String json = sp.getString(DETAIL_LIST_KEY, null);
		// Rereads prefs on every call, replacing the cached map.
		detailMap = jsonToMap(json);
		
		DetailBean detail = null;
		if (detailMap != null && detailMap.containsKey(id)) {
			detail = detailMap.get(id);
		}
		return detail;
	}
	
	public boolean isContainFrom(List<Conversation> conversationList, CustomConversationEnum cce){
		boolean result = false;
		if (conversationList != null) {
			for (int i = 0; i < conversationList.size(); i++) {
				if (conversationList.get(i).getPcount() == cce.value) {
					result = true;
					break;
				}
			}
		}
		return result;
	}
	
	/**
	 * 判断是否需要包含该类别
	 * @param conversationList
	 * @param cce
	 * @return
	 */
	public boolean isNeedContainFrom(List<Conversation> conversationList, CustomConversationEnum cce){
		boolean result = false;
		boolean isNeedContain = false;
		if (conversationList != null) {
			for (int i = 0; i < conversationList.size(); i++) {
				// 有会话属于该类别时才需要该类别的入口
				if (conversationList.get(i).getPcount() == cce.value+1) {
					isNeedContain = true;
					break;
				}
			}
		}
		// True only if some conversation has pcount value+1 and no entry with pcount value exists
		// yet.
		if (isNeedContain && !isContainFrom(conversationList, cce)) {
			result = true;
		}
		return result;
	}
	
	/**
	 * 保存扩展信息集合
	 * @param uid
	 * @param detail
	 */
	public void saveDetailMap(Context context, String uid, DetailBean detail){
		// Read-modify-write of the whole map; null uid or detail is silently ignored.
		if (uid != null && detail != null) {
			SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
			String json = sp.getString(DETAIL_LIST_KEY, null);
			detailMap = jsonToMap(json);
			
			if (detailMap == null) {
				detailMap = new HashMap<String, DetailBean>();
			}
			detailMap.put(uid, detail);
			
			SharedPreferences.Editor editor = sp.edit();
			editor.putString(DETAIL_LIST_KEY, mapToJson(detailMap));
			// commit writes synchronously, so the value is persisted when this returns.
			editor.commit();
		}
	}
	
}
