/*
 * Holds the string keys, URI parameters, intent action and category names, and broadcast
 * priorities shared across the IM library. MessageNotification uses CHAT_NOTIFICATION_EXTRA, the
 * two chat actions and CHAT_CATEGORY_NOTIFICATION to build the notification intent. An activity
 * meant to receive that intent must declare the category in its intent filter, because Android
 * requires every category of an intent to match.
 */
package com.ralsanex.socket.util;

/**
 * 配置文件
 */
public final class Constant {

	/*
	 * 删除消息
	 */
	public static final String URI_PARAMER_DEL_MESSAGES = "#DEL";
	
	/**
	 * 清空聊天记录
	 */
	public static final String URI_PARMER_CLEAN_MESSAGES = "#CLEAN";
	
	/*
	 * 屏蔽当前消息
	 */
	public static final String URI_PARAMER_SHIELD_INPUT = "#SHIELD";
	/*
	 * 取消屏蔽当前消息
	 */
	public static final String URI_PARAMER_UNSHIELD_INPUT = "#UNSHIELD";
	/*
	 * 自定义param
	 */
	public static final String URI_PARAMER_CUSTOME_INPUT = "#CUSTOME";

	/*
	 * 屏蔽状态参数
	 */
	public static final String URI_PARAMER_SHIELD_STATE = "shield_state";

	/*
	 * 查询聊天记录时，查询与某人的聊天记录时，from uid
	 */
	public static final String URI_CHAT_QUERY_UID_PARAMETER = "chat_query_parameter_from_uid";
	public static final String URI_CONVERSTION_UID_PARAMETER = "conversation_parameter_from_uid";
	/**
	 * Extra key under which the notification intent carries the message bean.
	 */
	public static final String CHAT_NOTIFICATION_EXTRA = "com.ralsanex.imlibrary.intent.NOTIFICATION_EXTRA";

	public static final String CHAT_CATEGORY_NOTIFICATION = "com.ralsanex.imlibrary.category.NOTIFICATION";
	/**
	 * 
	 * 聊天数据库的聊天记录的MIME类型
	 */
	public static final String CHATBOX_TYPE = "vnd.android.cursor.item/vnd.chatbox";

	public static final String CHAT_ACTIVITY_ACTION = "android.intent.action.ChatBox";
	public static final String CHAT_ACTIVITY_ACTION_NOTIFICATION = "com.ralsanex.imlibrary.intent.NOTIFICATION";
	public static final String ARG_HOUSE_DETAIL = "house_detail";
	public static final String ARG_HOUSE_PHONE = "house_phone";
	public static final String ARG_SERVICE_PHONE = "service_phone";
	public static final String ARG_FEED_BACK = "feed_back";
	
	public static final String TAG_SUPPORT = "target_support";
	public static final String TAG_NOt_SUPPORT = "target_not_support";

	public static final String KeyDefMsg = "taget_robot_msg";
	public static final String KeyTargetId = "target_id";
	public static final String KeyHid = "target_hid";
	public static final String KeyToIcon = "to_icon";
	public static final String KeyFromIcon = "from_icon";
	public static final String KeyPhone = "target_phone";
	public static final String pref_uid = "com.ralsanex.platform_uid";
	public static final String pref_clienttoken = "com.ralsanex.platform_clienttoken";
	public static final String robotMsg = "您好,正在为您转接美宅线上专业顾问,请您耐心等待,或留下您的联系方式,我们"
			+ "会尽快回复您。或可拨打4001234567进行电话咨询";
	public static final String KeyCity = "target_city";
	
	public static final String KeyPosition = "target_position";
	
	/**
	 * In an ordered broadcast a higher priority receives first, so a receiver registered with the
	 * CHAT value 9 runs before DISCOVER at 7 and the base value 6.
	 */
	public static final int CHAT_BOX_AND_CONVERSTION_BROADCASTRECEIVE_PRIORITY = 6;
	public static final int CHAT_BOX_AND_CONVERSTION_BROADCASTRECEIVE_PRIORITY_CHAT = 9;
	public static final int CHAT_BOX_AND_CONVERSTION_BROADCASTRECEIVE_PRIORITY_DISCOVER = 7;
	public static final String SHIELD = "arg_shield";
	public static final String UNSHELD = "arg_unshield";
	public static final String KeyIsChat = "target_is_chat";

}
