package com.ralsanex.app.bean;

import net.tsz.afinal.annotation.sqlite.Transient;

/**
 * 说明：定义聊天消息类型
 */
public interface IMessageType {
	
	/** 文字消息 */
	@Transient
	public static final String TYPE_TEXT = "text";
	
	/** 图片消息 */
	@Transient
	public static final String TYPE_IMAGE = "img";
	
	/** 视频消息 */
	@Transient
	public static final String TYPE_VEDIO = "vedio";

	/** 语音消息 */
	@Transient
	public static final String TYPE_VOICE = "voice";
	
	/** 地理位置消息 */
	@Transient
	public static final String TYPE_LOC = "loc";
	
	/** 文件消息 */
	@Transient
	public static final String TYPE_FILE = "file";
	
	/** 优惠卷消息 */
	@Transient
	public static final String TYPE_COUPONS = "coupons";
	
	/** 红包消息 */
	@Transient
	public static final String TYPE_RED_PACKET = "red_packet";
	
	/** 未知类型消息 */
	@Transient
	public static final String TYPE_UNKNOW = "unkonw";
	
	/** 金额消息 */
	@Transient
	public static final String TYPE_MONEY = "money";
	
	/** 服务消息 */
	@Transient
	public static final String TYPE_KDLJ_SERVICE = "kdlj_service";

}
