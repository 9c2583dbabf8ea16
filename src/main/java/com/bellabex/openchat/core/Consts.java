/*
 * Gathers the app's shared constants: built-in defaults, preference and config key strings,
 * request names for the server interface, link scheme parts and small integer codes, plus five
 * getters that read tunable limits from the global config. Each getter starts from a built-in
 * default, asks GlobalConfigUtil for the current config JSON, descends into its limits or
 * variables object through the two section getters, and replaces the default only when the numeric
 * field can be read; a missing section or any exception leaves the default. Some strings share one
 * value, such as GET_USER_FEED_TIMELINE and GET_FEED_TIMELINE, so code comparing by value cannot
 * tell them apart.
 */
package com.bellabex.openchat.core;

import com.bellabex.openchat.core.util.GlobalConfigUtil;
import com.bellabex.openchat.lib.ResDrawable;

import org.json.JSONObject;

/**
 * 配置对象
 */
public class Consts {
	public final static int DISTURB_INTERVAL_DEFAULT = 3;
	/**notification id***/
	public final static int MSG_NOTIFICATION_ID = 1;
	/**
	 * Same string as DALMELIA_IMG_HOST_AVATAR. The drawable defaults below are filled by
	 * ResDrawable calls when Consts is first loaded, so unlike the literal constants they are not
	 * compile-time constants: they are not inlined into callers and cannot serve as switch case
	 * labels.
	 */
	public static final String AVATAR = "avatar";
	/**默认用户头像**/
	public static final int USER_AVATAR_RES_DEFAULT = ResDrawable.getDrawable_wm_user_avatar_default();
	/**默认群组头像**/
	public static final int GROUP_AVATAR_RES_DEFAULT = ResDrawable.getDrawable_wm_group_avatar_default();
	/**默认图片**/
	public static final int IMG_RES_DEFAULT = ResDrawable.getDrawable_wm_default_image();
	/**默认评论对话icon**/
	public static final int COMMENT2CHAT_ICON_RES_DEFAULT = ResDrawable.getDrawable_wm_comment2chat_icon_default();
	
	/***悄悄话时间3s*/
	public static final int WHISPER_TIME_DEFAULT = 3;
	/***录音的默认最大时长*/
	public static final int AUDIO_RECORD_MAX_SEC_DEFAULT = 60;
	/***聊天界面的默认最大文本消息长度*/
	public static final int CHAT_TXT_MSG_LEN_DEFAULT = 3000;
	/***表情特权的悄悄话时间默认5s*/
	public static final int WHISPER_EXPRESSION_TIME_DEFAULT = 5;
	
	/**
	 * Key looked up in the config's variables object by getConfigWhisperTime; when it is absent,
	 * WHISPER_TIME_DEFAULT applies.
	 */
	public static final String WHISPER_TIME = "whisper_time";
	/***表情特权的悄悄话时间*/
	public static final String WHISPER_EXPRESSION_TIME = "emoji_whisper_time";
	
	/**是否已经阅读过微迷注册协议*/
	public static final String ALREADY_READ_AGGREMENT = "already_read_aggrement";
	
	/** 大喇叭*/
	public static final int SOUND_LOUD = 1;
	/** 小喇叭*/
	public static final int SOUND_TEL = 2;
	/** 未处理申请数*/
	public static final String APPLY_GROUP="apply_group";
	/** 已处理申请数*/
	public static final String ACCEPT_GROUP="accept_group";
	
	/****获取微博微迷群关系***/
	public static final String GET_WEIBO_GROUP_PORT_GINFO="get_weibo_group_port_ginfo";
	
	/** 提交创建的群**/
	public static final String GROUP_CREATE="group_create";
	/** 获取引导更新微博邀请微迷群的关系**/
	public static final String GROUP_INTRA ="group_intra";

	/*****************************接口调用名称**********************/
	
	/**获取用户自己缓存的最大版本号*/
	public final static String APISTATUS = "apistatus";

	/**获取用户信息*/
	public final static String GET_USERINFO = "get_userinfo";
	
	/**获取UID*/
	public final static String QUERY_UID = "query_uid";

	
	/**获取多个用户信息*/
	public final static String GET_USERINFO_BATCH = "get_userinfo_batch";
	
	/**获取微博内的用户*/
	public final static String GET_WEIBO_BATCH = "get_weibo_batch";

	/**批量获取微迷*/
	public final static String GET_DALMELIA_BATCH = "get_dalmelia_batch";
	
	/** 更新用户信息**/
	public final static String UPDATE_USERINFO ="update_userinfo";
	
	/**更新地区*/
	public final static String UPDATE_LOCATION = "update_location";
	
	/**删除地区*/
	public final static String DELETE_LOCATION = "delete_location";
	
	/**添加成员或者更新 */
	public final static String USERINFO = "userinfo";
	
	/**上传照片或者上传封面背景大图*/
	public final static String UPLOAD_PIC = "upload_pic";
	
	/**删除照片或者删除封面大背景*/
	public final static String DELETE_PHOTO = "delete_photo";
	
	/**获取微博消息数（@数）*/
	public final static String GET_WEIBO_RECENT = "get_weibo_recent";
	
	/**配置中的变量字段*/
	public final static String VARIABLES = "variables";
		
	/**获取微博token*/
	public final static String GET_WEIBO_TOKEN = "get_weibo_token";
	
	/**获取标签数据*/
	public final static String IDS = "ids";

	public final static String GET_CONFIG = "get_config";// 获取配置
	/**
	 * Section key of the config JSON; getConfigLimitsJson returns this object, and the chat text
	 * and audio maximums are read from its message and audio children.
	 */
	public final static String LIMITS = "limits";
	public final static String SWITCHS = "switchs";
	public final static String GET_FIND_NEWS = "get_find_news";// 发现
	public final static String GET_PLUGINS = "get_plugins";// 今日关注
	public final static String GET_ADDRESS = "get_address";//获取最新省市数据
	public final static String GET_HOTUSER = "get_hotuser"; // 热门用户
	public final static String GET_NEARBY = "get_nearby"; // 附近的人
	public final static String BATCH_INVITE_WEIBO_TO_DALMELIA = "batch_invite_weibo_to_dalmelia"; // 批量邀请微博好友到微迷
	public final static String BIND_WEIBO_BY_TOKEN = "bind_weibo_by_token"; // 根据微博token绑定微迷
	public final static String ALLOW_SKIP_BIND_PHONE = "allow_skip_bind_phone"; // 允许跳过绑定手机
	public final static String ALLOW_STRANGER_PIC = "allow_stanger_pic"; // 陌生人图片
	public final static String MATCH_PBOOK = "match_pbook"; // 通讯录好友
	public final static String MATCH_WEIBO = "match_weibo"; // 微博好友
	public final static String UPDATE_PBOOK_MATCH = "update_pbook_match"; // 更新通讯录好友
	public final static String UPDATE_WEIBO_MATCH = "update_weibo_match"; // 更新微博好友
	public final static String INVITE_GROUP_BY_WEIBO = "invite_group_by_weibo"; // 邀请微博好友进群
	public final static String INVITE_PHONE_TO_DALMELIA = "invite_phone_to_dalmelia"; // 邀请通讯录好友注册加入微迷
	public final static String INVITE_PHONE_TO_GROUP = "invite_phone_to_group"; // 邀请通讯录好友进群
	/**
	 * The trailing .* is a regular-expression wildcard: passed to String.matches or Pattern it
	 * matches any name starting with invite_weibo_friends, while equals matches only the literal
	 * text. INVITE_PHONE_FRIENDS and INVITE_WEIBO_FRIENDS hold this same value.
	 */
	public final static String INVITE_PHONE_FRIENDS_TO_GROUP = "invite_weibo_friends.*"; // 邀请微博好友进群
	public final static String INVITE_PHONE_FRIENDS = "invite_weibo_friends.*"; //邀请微博好友
	public final static String UNFOLLOW_USER = "unfollow_user";//取消关注用户
	public final static String INVITE_WEIBO_TO_ACTIVITY = "invite_weibo_to_activity";//邀请微博好友参加活动
	public final static String FOLLOW_USER = "follow_user";//关注用户
	public final static String GET_GROUPS_HOT = "get_groups_hot";//热门微吧
	public final static String GET_GROUPS = "get_groups";//获取群
	public final static String SEARCH_GROUP = "search_group";//搜索群
	public final static String GET_GROUPS_NEARBY = "get_groups_nearby";//附近微吧 
	public final static String CREATE_GROUP = "create_group";//创建微吧
	public final static String UPDATE_GROUP_INFO = "update_group_info";//修改微吧简介
	public final static String FEED_SHARE_WEIBO = "feed_share_weibo";//feed分享
	public final static String INSTALL_WEIBO_SHARE = "install_weibo_share";//安装微迷分享
	public final static String GROUP_NICK_NAME="group_nick_name";//群昵称
	public final static String GROUP_NAME="group_name";//群名称 
	public final static String INVITE_WEIBO_FRIENDS = "invite_weibo_friends.*";//邀请微博好友
	public final static String ANNOUNCEMENT_COUNT = "announcement_count";//获取群公告未读数
	
	public final static String REMOVE_ACTIVITY = "remove_activity";//删除活动
	public final static String UPLOAD_PARTYPIC = "upload_party_pic";//上传照片
	public final static String EXIT_ACTIVITY = "exit_activity";//退出活动
	public final static String CREATE_ACTIVITY = "create_activity";//创建活动
	public final static String JOIN_PUBLIC_ACTIVITY = "join_public_activity";//加入公开活动
	public final static String GET_ACTIVITY_MEMBER = "get_activity_member";//活动获取成员
	public final static String GET_ACTIVITY_INFO = "get_activity_info";//获取活动信息
	public final static String UPDATE_AVATAR = "update_avatar";//更新头像
	public final static String GET_ACTIVITY_LIST = "get_activity_list";//获取活动列表
	public final static String CHAT_AS_STATUS = "chat_as_status";//获取微词
	public final static String GET_GROUP_INFO1 = "get_group_info1";//获取微吧信息
	public final static String COMMENT = "comment";//获取微词
	public final static String REPLY_COMMENT = "reply_comment";//回复微词
	public final static String LIKE_TIMELINE = "like_timeline";//点赞微词
	public final static String DELETE_COMMENT = "delete_comment";//	删除微词
	public final static String INVITE_DALMELIA_TO_GROUP = "invite_dalmelia_to_group";//微迷邀请加入群
	/**
	 * Also the child key under limits whose max field getConfigMaxChatTxtMsgLen reads.
	 */
	public final static String MESSAGE = "message";//获取发言阈限数据
	public final static String JOIN_GROUP = "join_group";//加入微吧
	public final static String EXIT_GROUP = "exit_group";//退出微吧
	public final static String GET_FEED_COMMENT = "get_feed_comment";//获取微吧评论
	public final static String LIKE_FEED = "like_feed";//赞
	public final static String UNLIKE_FEED = "unlike_feed";//取消赞
	public final static String DELETE_FEED = "delete_feed";//删除微吧
	public final static String DALMELIA_CARD_SHARE = "dalmelia_card_share";//发送名片分享到微迷
	public final static String COMMENT_FEED = "comment_feed";//点评微吧
	public final static String GET_PHOTOS = "get_photos";//获取微吧相册
	public final static String DELETE_GROUP = "delete_group";//删除微吧
	public final static String DEL_GROUP_MEMBER_BATCH = "del_group_member_batch";//删除微吧成员
	public final static String ADD_GROUP_MEMBER = "add_group_member";//增加群成员
	
	/**
	 * The value is add_group_users, not a plural of ADD_GROUP_MEMBER's value; search for this
	 * literal when tracing the request.
	 */
	public final static String ADD_GROUP_MEMBERS = "add_group_users";//增加群成员
	
	public final static String ADD_REMARK = "add_remark";//添加备注
	public final static String UPDATE_FEED = "update_feed";//更新微吧
	public final static String UPLOAD_FEED_IMAGE = "upload_feed_image";//上传微吧图片
	public final static String GET_ACTIVITY_NUM = "get_activity_num";//微吧参加活动数
	public final static String GET_USER_GROUP_LIST = "get_user_group_list";//获取用户参加微吧
	public final static String GET_USER_ACTIVITY_LIST = "get_user_activity_list";//获取用户参加活动
	public final static String ADD_BLACKLIST = "add_blacklist";//添加黑名单
	public final static String DELETE_BLACKLIST = "delete_blacklist";//删除黑名单
	public final static String GET_BLACKLIST = "get_blacklist";//获取黑名单
	public final static String UPDATE_PRIVACY ="update_privacy";//更新隐私
	////////////////////////////////////////////////////////////////////
	public final static String GROUP_ANNOUNCEMENT = "group_announcement";//发布公告
	public final static String GET_FEED = "get_feed";//获取feed

	public final static String RESULT = "result";
	public final static String FEED = "feed";
	public final static String FEED_COUNT = "feed_count";
	public final static String GLOBAL_RECOMMEND_COUNT = "global_recommend_count";
	public final static String COMMENT_COUNT = "comment_count";
	/**
	 * Also the child key under limits whose max field getConfigMaxAudioRecordSec reads.
	 */
	public final static String AUDIO = "audio";
	
	/**
	 * Text forms of the booleans; they equal String.valueOf(false) and String.valueOf(true), so a
	 * string built that way matches them with equals.
	 */
	public static final String FALSE = "false"; 
	public static final String TRUE = "true";
	
	public static final String GET_NEXT_NOTIFY_TIME = "get_next_notify_time";
	
	public static final String WEIBO_BIND_AUTHCODE = "weibo_bind_authcode";

	public static final String WEIBO_BIND_AUTH = "weibo_bind_auth";
	
	public static final String REBIND_WEIBO = "rebind_weibo";
	
	public static final String SET_PASSWORD = "set_password";
	public static final String GET_HAS_SET_PASSWORD= "get_has_set_password";
	public static final String VERIFY_OLD_PASSWORD= "verify_old_password";
	//绑定手机号码的默认密码
	public static final String PASSWORD= "password";
	//绑定的手机号码
	public static final String PHONENUM= "phone";
	////////////////////////////////////////////////////////////
	/**
	 * 未绑定手机邀请微博数量统计
	 */
	public static final String INVITE_WEIBO_TO_DALMELIA = "invite_weibo_to_dalmelia";
	/**
	 * 首次登录分享微博
	 */
	public static final String FIRSTLOGIN_SHARE_WEIBO = "firstlogin_share_weibo";
	
	public static final String GROUP_WEIBO_SHARE = "group_weibo_share";
	
	/**
	 * 创建群成功分享
	 */
	public static final String CREATEGROUP_SHARE_WEIBO = "creategroup_share_weibo";
	
	//绑定微博后的响一声次数
	public static final String ALLOW_WEIBO_STATUS = "allow_weibo_status";
	
	//陌生人语音
	public static final String ALLOW_STRANGER_AUDIO = "allow_stranger_audio";
	//用户备注,接口update_userinfo
	public static final String USER_MARK = "user_mark";
	//用户昵称
	public static final String USER_NICKNAME = "user_nickname";
	//用户行业
	public static final String USER_CAREER = "user_career";
	//用户简介
	public static final String USER_DESCRIPTION = "user_description";
	//用户公司
	public static final String USER_COMPANY = "user_company";
	//用户兴趣爱好
	public static final String USER_INTERESTS = "user_interests";
	//用户学校
	public static final String USER_SCHOOL = "user_school";
	
	//得到微房子icon
	public static final String GET_USER_GROUP_ROLE = "get_user_group_role";
	
	public static final String DEL_GROUP_MEMBER = "del_group_member";
	// 设置是否为管理员
	public static final String SET_GROUP_ROLE = "set_group_role";
	public static final String SET_GROUP_ROLE_BATCH = "set_group_role_batch";
	
	/**
	 * 邀请微博好友加入群
	 */
	public static final String INVITE_WEIBO_FRIENDS_TO_GROUP = "invite_weibo_friends_to_group.*";
	
	/**
	 * Plain name without a wildcard, unlike INVITE_WEIBO_FRIENDS_TO_GROUP above, whose trailing .*
	 * acts as a pattern only when matched as a regular expression.
	 */
	public static final String INVITE_WEIBO_TO_GROUP = "invite_weibo_to_group";
	
	/**
	 * 获取用户feed
	 */
	public static final String GET_USER_FEED_TIMELINE = "get_feed_timeline";
	
	/**
	 * 获取群成员不带环信id
	 */
	public static final String GET_GROUP_MEMBER = "get_group_member";
	
	/**
	 * 获取群成员带环信id
	 */
	public static final String GET_GROUP_MEMBERS = "get_group_members";
	/**
	 * 更新群设置
	 */
	public static final String UPDATE_GROUP_SETTINGS = "update_group_settings";
	/**获取群设置*/
	public static final String GET_GROUP_SETTINGS = "get_group_settings";
	/** get_feed_timeline*/
	public static final String GET_FEED_TIMELINE = "get_feed_timeline";
	
	public static final String UPDATE_GROUP_AVATAR = "update_group_avatar";
	
	public static final String GET_FOLLOWS = "get_follows";
	
	public static final String GET_FANS = "get_fans";

	/**Weiimi 协议status*/
	public final static String DALMELIA_SCHEME_DALMELIA = "dalmelia";
	/**Weiimi 协议img*/
	public final static String DALMELIA_SCHEME_IMG = "img";
	/***微迷  协议http*/
	public final static String DALMELIA_SCHEME_HTTP = "http";
	/***微迷  协议api*/
	public final static String DALMELIA_SCHEME_API = "api";
	/**微迷  图片host头像*/
	public final static String DALMELIA_IMG_HOST_AVATAR = "avatar";
	/**微迷  图片host图片*/
	public final static String DALMELIA_IMG_HOST_PIC = "pic";

	/**微迷  协议操作 消息*/
	public static final String DALMELIA_ACTION_SHOWFEED = "showfeed";
	/**微迷  协议操作 用户*/
	public static final String DALMELIA_ACTION_SHOWUSER = "showuser";
	/**微迷  协议操作 群*/
	public static final String DALMELIA_ACTION_SHOWGROUP = "showgroup";
	/**微迷  协议操作 群聊*/
	public static final String DALMELIA_ACTION_GROUPCONVEN = "groupconven";
	
	public static final String DALMELIA_ACTION_VIPMEMBERPAGE = "vipmemberpage";
	
	public static final String DALMELIA_ACTION_GROUPUSER_MANAGE = "groupuser_manage";
	
	public static final String DELETE_GROUP_USER = "delete_group_user";
	
	/** 弹一下***/
	public final static String RING_PERIOD  = "ring_period";

	/**
	 * Codes 1 to 5 are distinct within this set, but SOUND_LOUD and SOUND_TEL reuse 1 and 2, so an
	 * int by itself does not show which set it came from; PHONE here is an int code, separate from
	 * the PHONENUM key string.
	 */
	public static final int DALMELIA_BAR=1;
	public static final int PHONE=2;
	public static final int WEIBO=3;
	public final static int	WEIBO_BAR = 4;
	public final static int WEIBO_FRIEND = 5;
	
	public static final String AGREE_JOIN = "agree_join";
	
	public static final String GET_GROUP_USER_PROPS = "get_group_user_props";
	
	public static final String GROUP_CREATE_SHARE = "group_create_share";
	
	public static final String SET_GROUP_USER_PROPS_MARK = "set_group_user_props_mark";
	
	public static final String SET_GROUP_USER_PROPS_SHOW_MARK = "set_group_user_props_show_mark";
	
	/**
	 * Same value as DALMELIA_SCHEME_DALMELIA.
	 */
	public static final String DALMELIA = "dalmelia";
	
	/** 配置中聊天文本消息的最大长度 */
	public static int getConfigMaxChatTxtMsgLen() {
		// Start from 3000 so that a missing config, a missing limits.message object or a missing
		// max all still yield a usable length.
		int len = CHAT_TXT_MSG_LEN_DEFAULT;
		try {
			// getConfigLimitsJson swallows its own errors and returns null, so this null check is
			// what normally takes the default path.
			JSONObject configLimitsJson = getConfigLimitsJson();
			if (configLimitsJson != null) {
				JSONObject messageJosn = configLimitsJson.optJSONObject(MESSAGE);
				if (messageJosn != null) {
					// optInt falls back to the default when max is absent or not numeric; for
					// example limits {"message":{"max":500}} gives 500, while {"message":{}} gives
					// 3000. Zero or negative configured values pass through unchanged.
					len = messageJosn.optInt("max", CHAT_TXT_MSG_LEN_DEFAULT);
				}
			}
		} catch (Exception e) {
			// Errors are only printed; len keeps the value it already held, which is the default
			// unless optInt had returned.
			e.printStackTrace();
		}
		return len;
	}
	
	/** 配置中录音的最大时长（秒） */
	public static int getConfigMaxAudioRecordSec() {
		// Same lookup as the text length but under limits.audio; for example {"audio":{"max":30}}
		// yields 30 seconds, and anything unreadable yields 60.
		int sec = AUDIO_RECORD_MAX_SEC_DEFAULT;
		try {
			JSONObject configLimitsJson = getConfigLimitsJson();
			if (configLimitsJson != null) {
				JSONObject audioJosn = configLimitsJson.optJSONObject(AUDIO);
				if (audioJosn != null) {
					sec = audioJosn.optInt("max", AUDIO_RECORD_MAX_SEC_DEFAULT);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return sec;
	}
	
	/** 配置中的悄悄话时间 */
	public static int getConfigWhisperTime() {
		int time = WHISPER_TIME_DEFAULT;
		try {
			// The whole config is checked first, so with no config loaded the default is returned
			// without the variables lookup; getConfigVariablesJson then fetches the config again
			// on its own.
			JSONObject configJson = GlobalConfigUtil.getInstance().getConfig();
			if (configJson != null) {
				JSONObject variablesJson = getConfigVariablesJson();
				if (variablesJson != null) {
					// For example variables {"whisper_time":10} gives 10; without that key the
					// result is 3.
					time = variablesJson.optInt(WHISPER_TIME, WHISPER_TIME_DEFAULT);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return time;
	}
	
	/** 配置中表情特权的悄悄话时间 */
	public static int getConfigWhisperExpressionTime() {
		int time = WHISPER_EXPRESSION_TIME_DEFAULT;
		try {
			JSONObject configJson = GlobalConfigUtil.getInstance().getConfig();
			if (configJson != null) {
				JSONObject variablesJson = getConfigVariablesJson();
				if (variablesJson != null) {
					// Reads emoji_whisper_time instead, with 5 as the fallback; for example
					// {"emoji_whisper_time":8} gives 8, and an empty variables object gives 5.
					time = variablesJson.optInt(WHISPER_EXPRESSION_TIME, WHISPER_EXPRESSION_TIME_DEFAULT);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return time;
	}
	
	/** 配置中响一声的持续时长，默认3s */
	public static int getConfigRingPeriod() {
		// The fallback is the literal 3 rather than a named constant, and the same literal is
		// repeated in the optInt call below, so both must change together.
		int period = 3;
		try {
			JSONObject configJson = GlobalConfigUtil.getInstance().getConfig();
			if (configJson != null) {
				JSONObject variablesJson = getConfigVariablesJson();
				if (variablesJson != null) {
					// Reads the ring_period key; for example {"ring_period":6} yields 6, and a
					// missing or non-numeric value yields 3.
					period = variablesJson.optInt(RING_PERIOD, 3);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return period;
	}
	
	/** 配置中的limits部分，配置不可用时返回null */
	public static JSONObject getConfigLimitsJson() {
		JSONObject limitsJson = null;
		try {
			// If getConfig returns null, the chained call throws NullPointerException and the
			// empty catch turns it into a null result. optJSONObject also yields null when limits
			// is missing or is not an object, so callers cannot tell these cases apart.
			limitsJson = GlobalConfigUtil.getInstance().getConfig().optJSONObject(LIMITS);
		} catch (Exception e) {}
		return limitsJson;
	}
	
	/** 配置中的variables部分，配置不可用时返回null */
	public static JSONObject getConfigVariablesJson() {
		JSONObject variablesJson = null;
		try {
			// Same pattern for variables: a null config, a missing key and a non-object value all
			// end as null, and any other exception is dropped silently.
			variablesJson = GlobalConfigUtil.getInstance().getConfig().optJSONObject(VARIABLES);
		} catch (Exception e) {}
		return variablesJson;
	}
	
}
