/*
 * Entry point for resolving a live program id: builds the play-info URL and passes it to a
 * VDVMSLiveVideoParser, which performs the request and reports to the caller's
 * OnVMSRequestCallback; cancelRequest is forwarded to the parser.
 */
package com.sina.sinavideo.sdk.utils.live;

import android.content.Context;
import android.text.TextUtils;

import com.sina.sinavideo.sdk.utils.vms.VDVMSVideoParser;
import com.sina.sinavideo.sdk.utils.vms.VDVMSVideoRequest;

public class VDVMSLiveVideoRequest {
	private static final String TAG = VDVMSVideoRequest.class.getSimpleName();
	private static String STR_VMS_URL = "http://vms-api.example";
	private static String STR_TYPE_APP = "app";
	/**
	 * Error codes that the live request classes pass to onError.
	 */
	public static final int ERROR_NETWORK_DISABLED = 1;
	public static final int ERROR_REQUEST_ERROR = 2;
	public static final int ERROR_RESPONSE_ERROR = 3;
	public static final int ERROR_JSON_ERROR = 4;
	public interface OnVMSRequestCallback {
		void onComplete(VMSLiveVideoInfo info);
		void onError(int error);
	}
	private VDVMSLiveVideoParser mParser;
	
	public VDVMSLiveVideoRequest(Context context, OnVMSRequestCallback callback) {
		mParser = new VDVMSLiveVideoParser(context, callback);
	}
	
	private String getVMSUrl() {
		// The template refers only to the second format argument, which is where
		// requestVideoDefinition passes pid.
		return STR_VMS_URL + "/live/play?program_id=%2$s";
	}
    
	public void cancelRequest() {
		mParser.cancalRequest();
	}
	
	public void requestVideoDefinition(String pid) {
		// An empty or null pid returns without any callback.
		if (TextUtils.isEmpty(pid)) {
			return;
		}
		
		String STR_VID = getVMSUrl();
		String url = VDVMSVideoParser.makeUri(STR_VID, STR_TYPE_APP, pid);
		mParser.startRequest(url);
	}
}
