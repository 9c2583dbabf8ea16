/*
 * Checks whether a newer Android build has been published. The constructor reads the installed
 * version from the package manager, then requests the JSON at the given URL. The response handler
 * turns the "android" object into a Version and compares its latest_version with the installed
 * versionName. It then reports the result, the web URL and the new_function text to the listener.
 * mVersion is set only by that handler, so startDownLoad depends on a successful check having run
 * first.
 */
package leju.common.update;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import cn.com.dradafen.utils.Logger;
import com.loopj.android.http.HttpUtils;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * @类 名 ：AutoUpdate.java
 * @描 述： app自动更新
 * 
 */

public class AutoUpdate {
	public Activity activity = null;
	public int versionCode = 0;
	public String versionName = "";
	int appid = 0;
	int iconid = 0;

	Version mVersion = null;
	private ProgressDialog dialog;
	private String appName;
	private ApkDownloader apkDownloader;
	OnCheckUpDateListener onCheckUpDateListener;

	public AutoUpdate(Activity activity, String url, int iconid, String appName,
			OnCheckUpDateListener onCheckUpDateListener) {
		this.activity = activity;
		this.iconid = iconid;
		this.appName = appName;
		this.onCheckUpDateListener = onCheckUpDateListener;
		// Runs before the request so that versionName is ready when the response is compared
		// against it.
		getCurrentVersion();
		HttpUtils.get(url, null, jsonHttpResponseHandler);
	}

	/**
	 * 获取当前APP版本号和版本名称
	 */
	private void getCurrentVersion() {
		try {
			PackageInfo info = activity.getPackageManager().getPackageInfo(
					activity.getPackageName(), 0);
			versionCode = info.versionCode;
			versionName = info.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 通过提交的版本口号来比较
	 * 
	 * @param oldVersion
	 * @param currentVersion
	 * @return boolean
	 */
	private boolean isNeedUpdate(String oldVersion, String currentVersion) {
		// Compares dot-separated parts from left to right, as longs when both parse and as strings
		// otherwise, and pads the shorter side with "0". Returns true only when oldVersion is
		// lower: "1.2" vs "1.10" gives 2 < 10, so true, while "1.2" vs "1.2.0" ties on every part,
		// so false.
		String[] po = oldVersion.split("\\.");
		String[] pc = currentVersion.split("\\.");
		for (int i = 0; i < Math.max(po.length, pc.length); i++) {
			String so = i < po.length ? po[i].trim() : "0";
			String sc = i < pc.length ? pc[i].trim() : "0";
			int c;
			try {
				c = Long.valueOf(so).compareTo(Long.valueOf(sc));
			} catch (NumberFormatException e) {
				c = so.compareTo(sc);
			}
			if (c != 0) {
				return c < 0;
			}
		}
		return false;
	}

	JsonHttpResponseHandler jsonHttpResponseHandler = new JsonHttpResponseHandler() {
		@Override
		public void onFailure(Throwable e, JSONObject errorResponse) {
			super.onFailure(e, errorResponse);
		}

		@Override
		public void onSuccess(final JSONObject response) {
			Logger.d("jsonObject=" + response.toString());
			// falls back to the whole response when there is no "android" object
			JSONObject j = response;
			try {
				j = response.getJSONObject("android");
				// The listener is reached only when app_url, latest_version, website and web_url
				// are all present; a missing one jumps to the catch and no result is reported.
				mVersion = new Version();
				mVersion.setAppUrl(j.getString("app_url"));
				String currentVersion = j.getString("latest_version");
				mVersion.setlatestVersionCode(currentVersion);
				mVersion.setWebsite(j.getString("website"));
				mVersion.setWebUrl(j.getString("web_url"));
				boolean isNeedToUpdate=isNeedUpdate(versionName, currentVersion);
				onCheckUpDateListener.oncheckResult(isNeedToUpdate,mVersion.getWebUrl(),j.optString("new_function"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
			super.onSuccess(j);
		}

	};

	public void showWaitDialog() {
		dialog = new ProgressDialog(activity);
		dialog.setMessage("正在下载更新...");
		dialog.setIndeterminate(true);
		dialog.setCancelable(true);
		dialog.show();
	}

	/**
	 * Downloads from the web URL of the last checked Version, so mVersion must already have been
	 * set by a successful check.
	 */
	public void startDownLoad() {
		apkDownloader = new ApkDownloader(activity, mVersion.getWebUrl(),
				iconid, appName);
		apkDownloader.downLoadApp();
	}
	
	public interface OnCheckUpDateListener{
		void oncheckResult(boolean isNeedToUpdate,String webUrl,String new_function);
	}
}
