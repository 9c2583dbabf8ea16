/*
 * Models one chat conversation, annotated for the afinal SQLite mapping as table "service" with
 * wmID as the id column; fields marked Transient are left out of storage. The nested ExtData fills
 * its fields from an extension JSON string, including a nested serviceExt object. The supportChat
 * and isShield flags are derived when read, from the stored is_chat and wmBlackList strings.
 * Equality and hashing use wmID only.
 */
package com.ralsanex.platform.discovery.bean;

import android.text.TextUtils;

import java.io.Serializable;

import net.tsz.afinal.annotation.sqlite.Id;
import net.tsz.afinal.annotation.sqlite.Table;
import net.tsz.afinal.annotation.sqlite.Transient;

import org.json.JSONException;
import org.json.JSONObject;

@Table(name = "service")
public class ConversationModel implements Serializable {

	/** 普通聊天会话 **/
	@Transient
	public static final int NORMAL = 0;
	
	/** 群组会话 **/
	@Transient
	public static final int GROUP = 1;
	
	/** 分割线 **/
	@Transient
	public static final int DIVIDE = 2;
	@Transient
	private static final long serialVersionUID = 8276386992958245693L;
	
	/**
	 * The numeric id is not a stored column; the row key is wmID.
	 */
	@Transient
	public int id;
	public String houseName = "";
	public String houseID = "";
	public String city = "";
	/**
	 * wmID is both the table key and the basis of equals and hashCode, so two models with the same
	 * wmID map to one row and one set entry.
	 */
	@Id(column = "wmID")
	public String wmID = "";
	
	public String wmName = "";
	public String wmAvatar = "";
	public String wmBlackList = "";
	public String phone = "";
	public String houseType = "";
	/**
	 * is_chat and loginLeJuId have no initializer and start null, while most other strings start
	 * empty.
	 */
	public String is_chat;
	public String from_id = "";
	public String loginLeJuId;
	public String msgType = "";
	
	/**
	 * Not stored, so a model rebuilt from the table has a null serviceExt until it is set again.
	 */
	@Transient
	public ExtData serviceExt;
	@Transient
	public boolean supportChat = false;
	@Transient
	public boolean isShield = false;
	
	public int unReadCount;
	public long time;
	
	/**
	 * Holds NORMAL, GROUP or DIVIDE. It is not stored and starts as NORMAL on a newly built
	 * instance.
	 */
	@Transient
	public int type = NORMAL;

	public static class ExtData {
		public String source;
		public String hid;
		public String touch_type;
		public String housetype;
		public String phone;
		public String city;
		public String nickname;
		public String serviceType;
		public String serviceTitle;
		public String serviceContent;
		public String serviceImage;
		public String serviceUrl;
		public String serviceTypeName;
		public String serviceTypeColor;

		/**
		 * Returns null for null or empty input. Otherwise it overwrites only the fields whose keys
		 * are present and non-null, keeps the others, and returns this. Malformed JSON throws
		 * JSONException.
		 */
		public ExtData convert(String json) throws JSONException {
			if (TextUtils.isEmpty(json)) return null;
			JSONObject jn = new JSONObject(json);
			if (jn != null) {
				if (!jn.isNull("housetype"))
					this.housetype = jn.optString("housetype");
				if (!jn.isNull("hid"))
					this.hid = jn.optString("hid");
				if (!jn.isNull("phone"))
					this.phone = jn.optString("phone");
				if (!jn.isNull("city"))
					this.city = jn.optString("city");
				if (!jn.isNull("source"))
					this.source = jn.optString("source");
				if (!jn.isNull("touch_type"))
					this.touch_type = jn.optString("touch_type");
				if (!jn.isNull("nickname"))
					this.nickname = jn.optString("nickname");

				// If "serviceExt" holds something other than an object, optJSONObject yields null
				// and all seven service fields are skipped.
				if (!jn.isNull("serviceExt")) {
					JSONObject serviceExtObject = jn.optJSONObject("serviceExt");
					if (serviceExtObject != null) {
						if (!serviceExtObject.isNull("serviceType"))
							this.serviceType = serviceExtObject.optString("serviceType");

						if(!serviceExtObject.isNull("serviceTitle"))
							this.serviceTitle = serviceExtObject.optString("serviceTitle");

						if(!serviceExtObject.isNull("serviceContent"))
							this.serviceContent = serviceExtObject.optString("serviceContent");

						if(!serviceExtObject.isNull("serviceImage"))
							this.serviceImage = serviceExtObject.optString("serviceImage");

						if(!serviceExtObject.isNull("serviceUrl"))
							this.serviceUrl = serviceExtObject.optString("serviceUrl");

						if(!serviceExtObject.isNull("serviceTypeName"))
							this.serviceTypeName = serviceExtObject.optString("serviceTypeName");

						if(!serviceExtObject.isNull("serviceTypeColor"))
							this.serviceTypeColor = serviceExtObject.optString("serviceTypeColor");
					}
				}
				return this;
			} else {
				return null;
			}
		}
		
	}

	public String getHouseID() {
		return houseID;
	}

	public String getHouseName() {
		return houseName;
	}

	public String getCity() {
		return city;
	}

	public String getWmID() {
		return wmID;
	}

	public String getWmName() {
		return wmName;
	}

	public String getWmAvatar() {
		return wmAvatar;
	}

	public int getId() {
		return id;
	}

	public long getTime() {
		return time;
	}

	public int getUnReadCount() {
		return unReadCount;
	}

	public String getPhone() {
		return phone;
	}

	public String getHouseType() {
		return houseType;
	}

	public String getIs_chat() {
		return is_chat;
	}

	public String getFrom_id() {
		return from_id;
	}

	public String getLoginLeJuId() {
		return loginLeJuId;
	}

	public String getMsgType() {
		return msgType;
	}

	public ExtData getServiceExt() {
		return serviceExt;
	}

	public String getWmBlackList() {
		return wmBlackList;
	}

	public int getType() {
		return type;
	}

	public void setHouseID(String houseID) {
		this.houseID = houseID;
	}

	public void setHouseName(String houseName) {
		this.houseName = houseName;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setWmID(String wmID) {
		this.wmID = wmID;
	}

	public void setWmName(String wmName) {
		this.wmName = wmName;
	}

	public void setWmAvatar(String wmAvatar) {
		this.wmAvatar = wmAvatar;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setTime(long time) {
		this.time = time;
	}

	public void setUnReadCount(int unReadCount) {
		this.unReadCount = unReadCount;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setHouseType(String houseType) {
		this.houseType = houseType;
	}

	public void setIs_chat(String is_chat) {
		this.is_chat = is_chat;
	}

	public void setFrom_id(String from_id) {
		this.from_id = from_id;
	}

	public void setMsgType(String msgType) {
		this.msgType = msgType;
	}

	public void setLoginLeJuId(String loginLeJuId) {
		this.loginLeJuId = loginLeJuId;
	}

	public void setServiceExt(ExtData serviceExt) {
		this.serviceExt = serviceExt;
	}

	public void setWmBlackList(String wmBlackList) {
		this.wmBlackList = wmBlackList;
	}

	/**
	 * The flag is only ever set to true here, when wmBlackList is "1". A later change of
	 * wmBlackList to another value does not clear it; only setIsShield(false) does.
	 */
	public boolean isShield() {
		if (!TextUtils.isEmpty(wmBlackList)
				&& "1".equals(getWmBlackList())) {
			isShield = true;
		}
		return isShield;
	}

	/**
	 * An is_chat of "1" turns the flag on, and any other value returns it unchanged. So "0" set
	 * after "1" still reports true until setSupportChat(false) is called.
	 */
	public boolean isSupportChat() {
		if (!TextUtils.isEmpty(getIs_chat())) {
			if ("1".equals(getIs_chat())) {
				supportChat = true;
			}
		}
		return supportChat;
	}

	public void setIsShield(boolean isShield) {
		this.isShield = isShield;
	}

	public void setSupportChat(boolean supportChat) {
		this.supportChat = supportChat;
	}

	public void setType(int type) {
		this.type = type;
	}

	/**
	 * Identity is wmID alone, so two conversations with the same wmID are equal. hashCode is
	 * derived from wmID as well, so hash-based collections treat them as duplicates. A null wmID on the
	 * argument throws.
	 */
	@Override
	public boolean equals(Object o) {
		if (o != null && o instanceof ConversationModel) {
			ConversationModel temp = (ConversationModel)o;
			return temp.getWmID().equals(wmID);
		}
		return false;
	}

	@Override
	public int hashCode() {
		// A null wmID hashes to 0. This matches equals, which compares wmID only.
		return wmID == null ? 0 : wmID.hashCode();
	}
}
