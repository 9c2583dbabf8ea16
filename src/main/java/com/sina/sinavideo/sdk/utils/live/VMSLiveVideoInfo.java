/*
 * Holds the result of a live play-info request: the video id, the default URL and definition key,
 * and the available resolutions, which VDVMSLiveVideoParser fills through the setters.
 */
package com.sina.sinavideo.sdk.utils.live;

import com.sina.sinavideo.sdk.utils.VDResolutionData;

public class VMSLiveVideoInfo {

	String scene_id;
	String videoID;
	VDResolutionData mResolutionData;
	String transcodeSystem;
	String serverTime;
	String defaultJumpUrl;
	String defaultDefKey;
	String codec;
	
	
	/**
	 * Starts with empty resolution data, so getDefinitionInfo is non-null until setDefinitionInfo
	 * replaces it.
	 */
	public VMSLiveVideoInfo() {
		mResolutionData = new VDResolutionData();
	}
	
	public String getDefaultDefKey() {
		return defaultDefKey;
	}
	
	public String getDefaultJumpUrl() {
		return defaultJumpUrl;
	}
	
	public VDResolutionData getDefinitionInfo() {
		return mResolutionData;
	}
	
	public String getTranscodeSystem() {
		return transcodeSystem;
	}
	
	public String getVideoID() {
		return videoID;
	}
	
	/**
	 * May hold a comma-separated list, because parseJson stores the whole definition string here.
	 */
	public void setDefaultDefKey(String key) {
		defaultDefKey = key;
	}
	
	public void setDefaultJumpUrl(String url) {
		defaultJumpUrl = url;
	}
	
	public void setDefinitionInfo(VDResolutionData data) {
		mResolutionData = data;
	}
	
	public void setTranscodeSystem(String mode) {
		transcodeSystem = mode;
	}
	
	public void setVideoID(String id) {
		videoID = id;
	}

}
