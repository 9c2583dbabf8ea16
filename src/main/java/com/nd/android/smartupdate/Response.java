/*
 * Holds the result of an update check: full and incremental package sizes, bytes saved, an update
 * mode and an install state. It also builds a ready-to-show tip from those values. Callers set the
 * public fields first and then call setTip, which reads code_update, code_installed and saveSize
 * and writes the text into tip.
 */
package com.nd.android.smartupdate;

import java.text.DecimalFormat;

public class Response {
	public static final int CODE_NOT_INSTALLED = 0;
	public static final int CODE_INSTALLED = 1;
	/**
	 * 直接使用91智能升级
	 */
	public static final int CODE_INSTALLED_WIHTSMART = 2;
	public static final int CODE_INSTALLED_WIHTSMART_BACKGROUND = 3;
	
	public static final int CODE_NOT_UPDATE = 0;
	public static final int CODE_UPDATE = 1;
	public static final int CODE_SMARTUPDATE = 2;
	
	/** 完整更新包大小 */
	public long size;
	/** 增量更新包大小 */
	public long incSize;
	/** 节省流量 */
	public long saveSize;
	
	/** 此次智能升级节省流量，格式化好的容易产品使用的提示文字 */
	public String tip ="";
	/** 升级方式，取值为CODE_NOT_UPDATE、CODE_UPDATE或CODE_SMARTUPDATE */
	public int code_update;
	/** 91助手安装状态，取值为CODE_NOT_INSTALLED、CODE_INSTALLED等 */
	public int code_installed;
	
	/**
	 * Scales bytes to B, KB or MB by dividing by 1024 at most twice, so 1536 gives "1.50KB" and
	 * 5242880 gives "5.00MB". Anything of 1024 MB or more stays in MB, so 2 GB gives "2048.00MB".
	 */
	public static String formatSize(float size){
		String unit = "B";
		
		if (size >= 1024) {
			size /= 1024;
			unit = "KB";
			if (size >= 1024) {
				size /= 1024;
				unit = "MB";
			}
		}
		
		DecimalFormat df = new DecimalFormat("0.00");
		df.setGroupingSize(2);
		String fSize = df.format(size);
		return fSize + unit;
	}
	
    private static final String STRING_SMARTUPDATE_INSTALLED
                = "升级91助手，使用智能升级可以为您节省%1$s流量。";
    private static final String STRING_SMARTUPDATE_INSTALLEDWIHTSMART
                = "使用91助手智能升级可以为您节省%1$s流量。";
    private static final String STRING_SMARTUPDATE_NOTINSTALLED
                = "安装91助手，使用智能升级可以为您节省%1$s流量。";
    private static final String STRING_UPDATE_INSTALLED
                = "使用91助手智能升级，节省流量。";
    private static final String STRING_UPDATE_NOTINSTALLED
                = "安装91助手，使用91助手智能升级，节省流量。";
    private static final String STRING_NOTUPDATE_INSTALLED
                = "使用91助手智能升级，节省流量。";
    private static final String STRING_NOTUPDATE_NOTINSTALLED
                = "下载91助手，享受智能升级的快乐！";
    /**
     * Picks the tip from code_update first and code_installed second. It starts from the
     * not-update, not-installed message, so an unknown code_update keeps that default.
     */
    public void setTip() {
    	String tip = STRING_NOTUPDATE_NOTINSTALLED;
    	if (code_update == CODE_NOT_UPDATE) {
    		if (code_installed == CODE_NOT_INSTALLED) {
    			tip = STRING_NOTUPDATE_NOTINSTALLED;
    		} else {
    			tip = STRING_NOTUPDATE_INSTALLED;
    		}
    	} else if (code_update == CODE_UPDATE) {
    		if (code_installed == CODE_NOT_INSTALLED) {
    			tip = STRING_UPDATE_NOTINSTALLED;
    		} else {
    			tip = STRING_UPDATE_INSTALLED;
    		}
    	} else if (code_update == CODE_SMARTUPDATE) {
    		// Only the smart-update branch shows a size, and it uses saveSize rather than size or
    		// incSize. Any code_installed value outside the four constants falls through and
    		// leaves the default message.
    		String fSize = formatSize(saveSize);
    		if (Response.CODE_NOT_INSTALLED == code_installed) {
    			tip = String.format(STRING_SMARTUPDATE_NOTINSTALLED, fSize);
    		} else if (Response.CODE_INSTALLED == code_installed) {
    			tip = String.format(STRING_SMARTUPDATE_INSTALLED, fSize);
    		} else if (Response.CODE_INSTALLED_WIHTSMART == code_installed
    				|| Response.CODE_INSTALLED_WIHTSMART_BACKGROUND == code_installed) {
    			tip = String.format(STRING_SMARTUPDATE_INSTALLEDWIHTSMART, fSize);
    		}
    	}
    	// Assigned once at the end, so tip is only ever one of the listed messages, or a formatted
    	// one, and never null.
    	this.tip = tip;
    }
}
