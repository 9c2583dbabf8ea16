/*
 * Turns a system-message JSON body into a tree of plain public-field holders: the template itself,
 * Object entries for source, object and target, Action entries with Parameter lists, and an Ext
 * with feed-owner and reply-to details. Each static getX factory returns null for a null JSON node
 * and otherwise fills fields with opt reads, so absent keys become null strings or -1 sentinels
 * rather than exceptions. Object.saveCache separately seeds the user or group memory cache and
 * database from an entity's id and desc. getSysMsgIconResourceId maps the message type to an icon
 * constant.
 */
package com.bellabex.openchat.bean;

import android.util.Log;

import com.bellabex.openchat.core.CacheManager;
import com.bellabex.openchat.core.chat.util.ChatUtil;
import com.bellabex.openchat.db.tables.GroupInfoTbl;
import com.bellabex.openchat.db.tables.UserInfoTbl;

import java.util.ArrayList;
import java.util.List;

import matrix.sdk.GroupIdConv;

import org.json.JSONArray;
import org.json.JSONObject;

public class SysMsgBodyTemplate {

	private static final String TAG = SysMsgBodyTemplate.class.getSimpleName();

	public static final String TYPE_COMMENT = "comment"; // 评论类型

	public static final String TYPE_LIKE = "like"; // 顶类型

	public static final String TYPE_MEMTION = "mention"; // 提到类型

	public static final String TYPE_SHARE = "share"; // 转发类型
	
	public static final String TYPE_FRIEND_COMMENT = "friend_comment";//评论类型
	
	public static final String TYPE_FRIEND_LIKE = "friend_like";	//点赞类型

	public Object source;

	public String type;

	public String desc;

	public Object object;

	public Object target;

	public String href;

	public Action action;

	public String business_id;

	public List<Action> extActions;
	
	public Ext ext;
	
	/**
	 * Returns null only when the body itself is null; each nested part is parsed by its own
	 * factory, so missing sub-objects stay null while extActions is always a list, empty when the
	 * array is absent.
	 */
	public static SysMsgBodyTemplate getSysMsgBodyTemplate(JSONObject msgBodyJson) {
		SysMsgBodyTemplate msgBodyTemplate = null;
		if (msgBodyJson != null) {
			msgBodyTemplate = new SysMsgBodyTemplate();
			msgBodyTemplate.source = Object.getObject(msgBodyJson.optJSONObject("source"));
			// The null fallback keeps a missing key as null, so callers must test for null, not
			// for an empty string.
			msgBodyTemplate.type = msgBodyJson.optString("type", null);
			msgBodyTemplate.desc = msgBodyJson.optString("desc", null);
			msgBodyTemplate.object = Object.getObject(msgBodyJson.optJSONObject("object"));
			msgBodyTemplate.target = Object.getObject(msgBodyJson.optJSONObject("target"));
			msgBodyTemplate.href = msgBodyJson.optString("href", null);
			msgBodyTemplate.action = Action.getAction(msgBodyJson.optJSONObject("action"));
			msgBodyTemplate.business_id = msgBodyJson.optString("business_id", null);
			msgBodyTemplate.extActions = Action.getExtActions(msgBodyJson.optJSONArray("extActions"));
			msgBodyTemplate.ext = Ext.getExt(msgBodyJson.optJSONObject("ext"));
		}
		return msgBodyTemplate;
	}
	
	/**
	 * This nested class shadows java.lang.Object everywhere inside SysMsgBodyTemplate, so the
	 * source, object and target fields and every unqualified Object in this file mean this class.
	 */
	public static class Object {
		
		public static final String TYPE_USER = "user";
		
		public static final String TYPE_COMMENT = "comment";
		
		public static final String TYPE_STATUS = "status";
		
		public static final String TYPE_ACTIVITY = "activity";
		
		public static final String TYPE_GROUP = "group";
		
		public static final String TYPE_USERS = "users";
		
		public String id;

		public String desc;

		public String img;

		public String href;

		public String type;

		public Ext ext;
		
		/**
		 * Acts only for types "user" and "group"; any other type does nothing. A minimal record is
		 * built from id and desc, then the memory cache is checked, then the table, and both are
		 * written only when both miss. Any exception along the way is caught and logged, so the
		 * caller never sees a failed save.
		 */
		public static void saveCache(Object object) {
			try {
				if (object != null) {
					if (object.type.equals(TYPE_USER)) {
						UserInfo user = new UserInfo();
						user.setId(object.id);
						user.setNickname(object.desc);
						UserInfo cacheUser = CacheManager.userCache.get(user.getId());
						if (cacheUser == null) {
							// The bare user goes into the memory cache only when the database has
							// no record of it either, so it never hides a fuller stored one.
							cacheUser = UserInfoTbl.getInstance().getUser(user.getId());
							if (cacheUser == null) {
								CacheManager.userCache.put(user.getId(), user);
								UserInfoTbl.getInstance().replaceUser(user);
							}
						}
					} else if (object.type.equals(TYPE_GROUP)) {
						GroupInfo group = new GroupInfo();
						// The group is keyed by the id converted through GroupIdConv, so both the
						// cache lookup and the table write use that converted id rather than the
						// raw one from the message.
						group.setGid(GroupIdConv.uidTogid(object.id));
						group.setName(object.desc);
						GroupInfo cacheGroup = CacheManager.groupCache.get(group.getGid());
						if (cacheGroup == null) {
							cacheGroup = GroupInfoTbl.getInstance().getGroup(group.getGid());
							if (cacheGroup == null) {
								// The memory cache is filled before the table write, so the group
								// is visible in memory even if the database write throws and is
								// logged.
								CacheManager.groupCache.put(group.getGid(), group);
								GroupInfoTbl.getInstance().replaceGroup(group);
							}
						}
					}
				}
			} catch (Exception e) {
				Log.e(TAG, e.toString());
			}
		}
		
		public static Object getObject(JSONObject objectJson) {
			Object object = null;
			if (objectJson != null) {
				object = new Object();
				object.id = objectJson.optString("id", null);
				object.desc = objectJson.optString("desc", null);
				object.img = objectJson.optString("img", null);
				object.href = objectJson.optString("href", null);
				object.type = objectJson.optString("type", null);
				object.ext = Ext.getExt(objectJson.optJSONObject("ext"));
			}
			return object;
		}
		
		/**
		 * Group details and a linked status for one entity; this is separate from the outer
		 * SysMsgBodyTemplate.Ext, which describes feed context.
		 */
		public static class Ext {
			
			public static final String GROUPTYPE_TEMP = "TMPGROUP";
			
			public static final String GROUPTYPE_PUBLIC = "PUBLIC";
			
			public static final String GROUPTYPE_PRIVAT = "PRIVATE";
			
			public static final int MAX_MEMBERS_UNKNOW = -1;
			
			public static final int MEMBERS_UNKNOW = -1;
			
			public String groupType;
			
			public int maxMembers;
			
			public int members;
			
			public Status status;
			
			public String comment;
			
			public static Ext getExt(JSONObject extJson) {
				Ext ext = null;
				if (extJson != null) {
					ext = new Ext();
					ext.groupType = extJson.optString("groupType", null);
					// An absent count becomes -1 so "unknown" stays distinct from a real count of
					// 0; for example {"members":3} yields members 3 and maxMembers -1.
					ext.maxMembers = extJson.optInt("maxMembers", MAX_MEMBERS_UNKNOW);
					ext.members = extJson.optInt("members", MEMBERS_UNKNOW);
					ext.status = Status.getStatus(extJson.optJSONObject("status"));
					ext.comment = extJson.optString("comment", null);
				}
				return ext;
			}
			
			public static class Status {
			
				public String id;
				
				public String href;
				
				public String desc;
				
				public String type;
				
				public static Status getStatus(JSONObject statusJson) {
					Status status = null;
					if (statusJson != null) {
						status = new Status();
						status.id = statusJson.optString("id", null);
						status.href = statusJson.optString("href", null);
						status.desc = statusJson.optString("desc", null);
						status.type = statusJson.optString("type", null);
					}
					return status;
				}
			}
		}
	}
	
	public static class Action {
		
		public static final int STATUS_UNPROCESS = 0; //0-未处理
		
		public static final int STATUS_PROCESSED = 1; //1-已处理
		
		public static final int STATUS_UNKNOW = -1; //-1-未知
		
		/**
		 * The default shares the value -1 with STATUS_UNKNOW, so an action with no status key
		 * parses as unknown rather than unprocessed.
		 */
		public static final int STATUS_DEFAULT = -1; //默认
		
		public String label;
		
		public String href;
		
		 public int status; //0-未处理，1-已处理，其他未知
		
		 public String label_after_processed;
		
		public List<Parameter> parameters;
		
		public static Action getAction(JSONObject actionJson) {
			Action action = null;
			if (actionJson != null) {
				action = new Action();
				action.label = actionJson.optString("label", null);
				action.href = actionJson.optString("href", null);
				action.status = actionJson.optInt("status", STATUS_DEFAULT);
				action.label_after_processed = actionJson.optString("lable_after_processed", null);
				action.parameters = Parameter.getParameters(actionJson.optJSONArray("parameters"));
			}
			return action;
		}
		
		/**
		 * Unlike getParameters this never returns null. Elements that are not JSON objects give
		 * null from optJSONObject, then null from getAction, and are dropped, so [{…}, 5, {…}]
		 * yields two actions.
		 */
		public static List<Action> getExtActions(JSONArray extActionsArray) {
			List<Action> extActions = new ArrayList<Action>();
			if (extActionsArray != null) {
				for (int i = 0; i < extActionsArray.length(); i++) {
					Action extAction = getAction(extActionsArray.optJSONObject(i));
					if (extAction != null) {
						extActions.add(extAction);
					}
				}
			}
			return extActions;
		}
		
		public static class Parameter {
			
			public String name;
			
			public String value;
			
			/**
			 * Returns null, not an empty list, when the array is absent, so callers must
			 * null-check parameters; non-object elements are skipped the same way as in
			 * getExtActions.
			 */
			public static List<Parameter> getParameters(JSONArray parametersArray) {
				List<Parameter> parameters = null;
				if (parametersArray != null) {
					parameters = new ArrayList<Parameter>();
					for (int i = 0; i < parametersArray.length(); i++) {
						Parameter parameter = getParameter(parametersArray.optJSONObject(i));
						if (parameter != null) {
							parameters.add(parameter);
						}
					}
				}
				return parameters;
			}
			
			public static Parameter getParameter(JSONObject parameterJson) {
				Parameter parameter = null;
				if (parameterJson != null) {
					parameter = new Parameter();
					parameter.name = parameterJson.optString("name", null);
					parameter.value = parameterJson.optString("value", null);
				}
				return parameter;
			}
			
			/**
			 * Equality looks only at name, so two parameters with the same name and different
			 * values are equal, and List methods such as contains or remove match by name alone;
			 * java.lang.Object is spelled out because the nested Object class shadows it.
			 */
			@Override
			public boolean equals(java.lang.Object o) {
				return this.name.equals(((Parameter)o).name);
			}
		}
	}
	
	/**
	 * Feed context for comment and reply messages, read from the keys "type", "feed_owner" and
	 * "reply_to".
	 */
	public static class Ext {
		
		public static String TYPE_COMMENT = "comment";
		
		public static String TYPE_REPLY = "reply";
		
		public String type;
	
		public FeedOwner feedOwner;
		
		public ReplayTo replayTo;
		
		public static Ext getExt(JSONObject extJson) {
			Ext ext = null;
			if (extJson != null) {
				ext = new Ext();
				ext.replayTo = ReplayTo.getReplayTo(extJson.optJSONObject("reply_to"));
				ext.type = extJson.optString("type", null);
				ext.feedOwner = FeedOwner.getFeedOwner(extJson.optJSONObject("feed_owner"));
			}
			return ext;
		}
		
		public static class FeedOwner {
			
			public String id;
			
			public String nickName;
			
			public static FeedOwner getFeedOwner(JSONObject feedOwnerJson) {
				FeedOwner feedOwner = null;
				if (feedOwnerJson != null) {
					feedOwner = new FeedOwner();
					feedOwner.id = feedOwnerJson.optString("id", null);
					// The JSON key is the lower-case "nickname", stored in the camel-case nickName
					// field.
					feedOwner.nickName = feedOwnerJson.optString("nickname", null);
				}
				return feedOwner;
			}
		}
	
		public static class ReplayTo {
			
			public String id;
			
			public String nickName;
			
			public static ReplayTo getReplayTo(JSONObject replayToJson) {
				ReplayTo replayTo = null;
				if (replayToJson != null) {
					replayTo = new ReplayTo();
					replayTo.id = replayToJson.optString("id", null);
					replayTo.nickName = replayToJson.optString("nickname", null);
				}
				return replayTo;
			}
		}
		
	}
	
	/**
	 * type must not be null, since equals is called on it. Friend comments share the comment icon
	 * and friend likes share the praise icon; any unlisted type returns 0.
	 */
	public static int getSysMsgIconResourceId(String type) {
		int resourceId = 0;
		if (type.equals(TYPE_COMMENT)) {
			resourceId = ChatUtil.MSG_ICON_COMMENT;
		} else if (type.equals(TYPE_LIKE)) {
			resourceId = ChatUtil.MSG_ICON_PRAISE;
		} else if (type.equals(TYPE_MEMTION)) {
			resourceId = ChatUtil.MSG_ICON_MENTION;
		} else if (type.equals(TYPE_SHARE)) {
			resourceId = ChatUtil.MSG_ICON_SHARE;
		}else if (type.equals(TYPE_FRIEND_COMMENT)) {
			resourceId = ChatUtil.MSG_ICON_COMMENT;
		}else if (type.equals(TYPE_FRIEND_LIKE)) {
			resourceId = ChatUtil.MSG_ICON_PRAISE;
		}
		return resourceId;
	}
	
}
