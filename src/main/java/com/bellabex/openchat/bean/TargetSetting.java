/*
 * Holds per-conversation settings (id, owner, stick time, remind mode, group-nickname display) as
 * a plain getter/setter bean, with constants naming the accepted values.
 */
package com.bellabex.openchat.bean;

public class TargetSetting {
	
	private String id;
	
	private String owner ;
	
	private String sticktime;
	
	private int remind ;
	
	private int showGnick;
	
	public static int REMIND_OPEN = 0 ;
	public static int REMIND_CLOSE = 1 ;
	public static int REMIND_UNDIS = 2;
	public static int REMIND_UNKNOW = 3;
	/**
	 * The remind default is REMIND_UNKNOW (3), not REMIND_OPEN, so an unset value reads as
	 * unknown.
	 */
	public static int REMIND_DEFALUT = REMIND_UNKNOW;
	
	public static String STICKTIME_CLOSE = "0";//不置顶会话
	/**
	 * Stick time is kept as a string, with "0" for not pinned and "1" for pinned; the default is
	 * "0".
	 */
	public static String STICKTIME_DEFAULT = STICKTIME_CLOSE ;//默认值时间为0(不置顶)
	public static String STICKTIME_OPEN = "1";//置顶会话
	
	public static int SHOW_GNICK_OPEN = 1 ;
	public static int SHOW_GNICK_CLOSE = 0 ;
	/**
	 * Group nicknames are shown (1) by default.
	 */
	public static int SHOW_GNICK_DEFAULT = SHOW_GNICK_OPEN;
	
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getOwner() {
		return owner;
	}
	public void setOwner(String owner) {
		this.owner = owner;
	}
	public String getSticktime() {
		return sticktime;
	}
	public void setSticktime(String sticktime) {
		this.sticktime = sticktime;
	}
	public int getRemind() {
		return remind;
	}
	public void setRemind(int remind) {
		this.remind = remind;
	}
	public int getShowGnick() {
		return showGnick;
	}
	public void setShowGnick(int showGnick) {
		this.showGnick = showGnick;
	}
	
}
