/*
 * Defines integer request codes for screen-level requests, each distinct so a handler can tell
 * which request a result belongs to. The 32 values run consecutively from 10001 to 10032 with none
 * repeated; a new code should take the next unused value to keep them distinct.
 */
package com.bellabex.openchat.core;

/**
 * Several names come in pairs, such as REQUEST_WHISPER 10006 and GTALK_REQUEST_WHISPER 10018; they
 * hold different values, so a handler must check for each one it expects.
 */
public class RequestCode {
	//上层界面请求码
	public static final int CODE_REQUEST_IMG_ORI=10001;
	public static final int CODE_REQUEST_IMG_EDIT=10002;
	public static final int REQUEST_POSITION=10003;
	public static final int REQUEST_CARD=10004;
	public static final int REQUEST_TRANSPOND=10005;
	public static final int REQUEST_WHISPER=10006;
	public static final int SELECT_REGION = 10007;
	public static final int CHAT_GUIDE = 10008;
	public static final int FEED_GUIDE = 10009;
	//查看文件
	public static final int VIEW_GALLERY = 10010;
	public static final int ADD_MULTI_MEMBER_REQ_COD=10011;
	public static final int GTALK_REQUEST_RESPONSE=10012;
	public static final int GTALK_REQUEST_IMG_ORI=10013;
	public static final int GTALK_REQUEST_IMG_EDIT=10014;
	//拍照
	public static final int GTALK_REQUEST_CAMERA_GET_IMG=10015;
	public static final int GTALK_REQUEST_POSITION=10016;
	public static final int GTALK_REQUEST_CARD=10017;
	public static final int GTALK_REQUEST_WHISPER=10018;
	public static final int GTALK_REQUEST_TRANSPOND=10019;
	//地址选择
	public static final int GSETTING_EDIT_ADDRESS=10020;
	//当前聊天窗转发
	public static final int SHOW_CHAT_IMG_TRANSPOND_SEL=10021;
	//当前聊天窗转发的结果
	public static final int SHOW_CHAT_IMG_TRANSPOND=10022;
	public static final int CHOOSE_FRIEND_CARD=10023;
	public static final int CONFERENCE_INVITE_CHOOSE = 10024;
	public static final int REQUEST_WHISPER_VOICE=10025;
	//表情特权的悄悄话时间
	public static final int GTALK_REQUEST_WHISPER_EXPRESSION=10026;
	//单人语音聊天
	public static final int SINGLE_CHAT_VOICE=10027;
	
	public static final int UNION_GROUP_MANAGE=10028;
	
	public static final int ADD_DALMELIA_CIRCLE_AUTHORITY=10029;
	
	public static final int EDIT_REGION = 10030;
	
	public static final int DIY_SHARE_USER = 10031;
	public static final int DIY_SHARE_GROUP = 10032;
}
