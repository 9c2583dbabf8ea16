/*
 * Checks a remote endpoint for a newer app version, then either hands the result to a
 * caller-supplied listener or opens an update dialog through UpdateApplication. The constructor
 * builds the request URL and parameters. checkUpdate sends an asynchronous GET with this object as
 * the JSON response handler, so onSuccess or handleFailureMessage runs later. onSuccess reads the
 * installed versionName and compares it with the server's latest_version. It reports to the
 * listener and, unless the listener returns true, uses the 91_market flag to pick between the
 * market-based flow and the direct-download flow.
 */
package com.ralsanex.platform.update;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.Html;
import android.text.TextUtils;

import cn.com.dradafen.utils.Logger;
import com.ralsanex.platform.R;
import com.ralsanex.platform.util.HttpRequestUtil;
import com.ralsanex.platform.util.StringConstants;
import com.loopj.android.http.HttpUtils;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

public class AutoUpdateBy91 extends JsonHttpResponseHandler{
	public Activity activity = null;
	private int versionCode = 0;
	private String versionName;
	private UpdateApplication mUpdateApp;
	private OnCheckUpDateListener mListener;
	
	private String url;
	private RequestParams mParam;

	
	public AutoUpdateBy91(Activity content,OnCheckUpDateListener listener) {
		activity = content;
		mListener=listener;
		// Fetching the shared singleton also rebinds its static activity to this one, so its later
		// dialogs and downloads use the activity passed here.
		mUpdateApp = UpdateApplication.getInstance(activity);
		mParam = new RequestParams();
		mParam.put("appkey", "YOUR_APP_KEY");
		url = HttpRequestUtil.getBaseUrl(HttpRequestUtil.FromIndex.HOME) + StringConstants.CHECK_UPDATE_VERSION;
	}
	/**
	 * 获取当前客户端版本信息
	 */
	private void getCurrentVersion() {
		PackageInfo info = null;
		try {
			info = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
			versionCode = info.versionCode;
			versionName = info.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}
	public void checkUpdate() {
		// The call does not block: the reply arrives through the overridden callbacks below, and
		// both of them drop it if the activity has finished in the meantime.
		HttpUtils.get(url, mParam, this);
	}
	
	 /**
     * 请求失败时回调，页面已关闭则不处理
     * 
     * @param e
     * @param responseBody
     */
    @Override
    protected void handleFailureMessage(Throwable e, String responseBody) {
    	if (activity == null || activity.isFinishing()) {
			return;
		}
		super.handleFailureMessage(e, responseBody);
		if (mListener!=null) {
			mListener.oncheckResult(false, false, null, "检测失败，请稍后重试！");
		}
    }
	
	@Override
	public void onSuccess(JSONObject jsonObject) {
		if (activity == null || activity.isFinishing()) {
			return;
		}
		// The installed version is read only here, just before the comparison, and not in the
		// constructor.
		getCurrentVersion();//获取当前版本信息
		Logger.d(("jsonObject="+jsonObject.toString()));
		try {
			JSONObject jsonAndroid = jsonObject.getJSONObject("android");
			String latest_version =jsonAndroid.getString("latest_version");//最新版本信息
			String web_url =jsonAndroid.getString("web_url");
			// optBoolean yields false when the key is absent, so the direct-download dialog is the
			// fallback flow.
			boolean is91Market=jsonAndroid.optBoolean("91_market");
			String newFunction = jsonAndroid.optString("new_function");
			String dialogTitle = activity.getString(R.string.new_version, latest_version);
			//比较最新版本信息和当前版本信息
			boolean isNewVersion = false;
			// For example, latest_version "2.10" against an installed "2.9" compares 10 with 9 in
			// the second segment, gives a positive result and marks a new version.
			if (!TextUtils.isEmpty(latest_version) && compareVersion(latest_version, versionName)>0) {
				isNewVersion=true;
			}
			
			//=============检测更新无论是否有新版本都会回调该接口=================
			//如果isNewVersion是true,则有新版本，否则没有
			if (mListener!=null&&mListener.oncheckResult(true, isNewVersion, web_url, null)) {
				return;//	返回true,不弹出是否升级Dialog，由使用者自行处理
			}
			
			//==========如果有新版本，弹出Dialog是否进行更新==============================
			if (isNewVersion) {
				// The URL is stored statically because downloadLejuApk reads it later from either
				// dialog flow.
				UpdateApplication.setLejuAppUrl(web_url);
				if (is91Market) {
					mUpdateApp.requestUpdateInfo(activity, dialogTitle,Html.fromHtml(newFunction));//91 更新地址
				}else {
					mUpdateApp.showLejuUpdateDialog(activity, dialogTitle,Html.fromHtml(newFunction));//自有更新地址
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			if (mListener!=null) {
				mListener.oncheckResult(false, false, null, "检测失败，请稍后重试！");
			}
		}
		
	}
	
	/**
	 * Splits both strings on dots and pads the shorter one with "0", so "1.2" equals "1.2.0". Each
	 * segment is compared as a long, which makes "1.10" newer than "1.9". A segment that fails to
	 * parse falls back to string order, so "1.2a" versus "1.2b" is decided alphabetically. The
	 * first unequal segment decides, and its sign is returned.
	 */
	private static int compareVersion(String a, String b) {
		String[] pa = a.split("\\.");
		String[] pb = b.split("\\.");
		for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
			String sa = i < pa.length ? pa[i].trim() : "0";
			String sb = i < pb.length ? pb[i].trim() : "0";
			int c;
			try {
				c = Long.valueOf(sa).compareTo(Long.valueOf(sb));
			} catch (NumberFormatException e) {
				c = sa.compareTo(sb);
			}
			if (c != 0) {
				return c;
			}
		}
		return 0;
	}
	
	public interface OnCheckUpDateListener{
		/**
		 * 检测更新，返回结果的回调
		 * @param networkSuccess 接口请求是否成功 --->成功代表联网成功，不成功代表联网失败或者解析错误
		 * @param isNewVersion 是否有新版本 ---->有新版本则为true,否则为false
		 * @param web_url APK下载地址
		 * @param errorMsg 失败时的提示信息
		 * @return 如果重写该方法返回true,默认不弹出更新对话框；否则弹出
		 */
		public boolean oncheckResult(boolean networkSuccess,boolean isNewVersion,String web_url,String errorMsg);
	}
	
}
