/*
 * Checks the server for a newer app build and walks the user through installing it. checkUpdate
 * requests the update info, and handleUpdateResponse stores the platform entry in androidInfo,
 * sets updateState and reports it; failures set the state to 0 instead. showUpdateDialog compares
 * the offered version with the running one again. If it is newer, it shows the update dialog,
 * whose confirm button starts an APK download with a progress dialog fed by progressCallback;
 * otherwise it tells the NoUpdateListener. Both steps share androidInfo, so showUpdateDialog must
 * follow a completed check.
 */
package com.ralsanex.platform.format;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;

import com.ralratra.chat.R;
import com.ralsanex.analytics.sdk.AnalyticsAgent;
import com.ralsanex.platform.apiservice.UserCenterRequest;
import com.ralsanex.platform.app.LejuApplication;
import com.ralsanex.platform.mine.award.AwardDialog;
import com.ralsanex.platform.mine.bean.UpdateEntry;
import com.ralsanex.platform.network.NetworkManager;
import com.ralsanex.platform.network.response.ResponseTransformer;
import com.ralsanex.platform.network.rx.RxSchedulers;
import com.platform.lib.download.ApkDownloader;
import com.platform.lib.download.ApkDownloader.ActivityStarter;
import com.platform.lib.download.ApkDownloader.ProgressListener;
import com.platform.lib.widget.alert.dialog.AlertDialogBuilder;

import java.util.HashMap;
import java.util.Map;

public class UpdateManager {

	private final String title = "版本更新";
	/**
	 * 0 before a check or after a failed request, 1 once update info arrives, and -1 when the
	 * offered version is empty or not newer; the -1 is set only when a callback is given.
	 */
	public int updateState = 0;
	private ApkDownloader downloader;
	private ProgressBar progressBar;
	private AlertDialog progressDialog;
	private boolean isDownloading = false;
	private Context context;

	private NoUpdateListener noUpdateListener;
	private ActivityStarter downloadListener;
	private AwardDialog updateDialog;
	private UpdateEntry.EntryBean.AndroidBean androidInfo;

	public UpdateManager(Context context) {
		this.context = context;
	}

	private ProgressListener progressCallback = new ProgressListener() {
		@Override
		public void onProgress(int progresspercent) {
			// The null check drops progress that arrives before showProgressDialog has built the
			// bar, and at 100 percent the progress dialog closes.
			if (progressBar != null) {
				progressBar.setProgress(progresspercent);
				if (progresspercent == 100) {
					progressDialog.dismiss();
				}
			}
		}
	};


	/**
	 * Compares dot-separated numbers segment by segment, counting a missing segment as 0, and
	 * returns 1, -1 or 0. For example, "1.10" vs "1.9" gives 1 since 10 > 9, and "1.0" vs "1"
	 * gives 0.
	 */
	private int compareVersion(String version1, String version2) {
		int len1 = version1.length();
		int len2 = version2.length();
		int p1 = 0, p2 = 0;
		while (p1 < len1 || p2 < len2) {
			int n1 = 0, n2 = 0;
			while (p1 < len1 && version1.charAt(p1) != '.') {
				n1 = n1 * 10 + version1.charAt(p1++) - '0';
			}
			while (p2 < len2 && version2.charAt(p2) != '.') {
				n2 = n2 * 10 + version2.charAt(p2++) - '0';
			}
			if (n1 > n2) {
				return 1;
			} else if (n1 < n2) {
				return -1;
			}
			p1++;
			p2++;
		}
		return 0;
	}

	private void startDownload(Context context, String downloadUrl) {
		downloader = new ApkDownloader(context, downloadUrl,
				2131624267,
				context.getString(R.string.app_name));

		downloader.setActivityStarter(downloadListener);
		downloader.startDownload();
		downloader.setProgressListener(progressCallback);
	}
	
	/**
	 * 设置下载回调监听
	 * @param progresslistener
	 */
	public void setDownloadListener(ActivityStarter progresslistener) {
		this.downloadListener = progresslistener;
	}

	/**
	 * 设置不需要更新回调监听
	 * @param NoUpDateListener
	 */
	public void setNoUpdateListener(NoUpdateListener NoUpDateListener){

		this.noUpdateListener = NoUpDateListener;

	}

	public void cancelDownload() {
		if (downloader != null) {
			downloader.installApk();
		}
	}

	public interface UpdateCallback {

		void onResult(int status);

	}

	/**
	 * 更新结果处理
	 */
	private void handleUpdateResponse(UpdateCallback callback, UpdateEntry entry) throws Exception {

		try {

			// Missing data or platform info counts as no update: the no-update listener is told,
			// the callback is not called, and updateState keeps its value.
			if (entry.data == null || entry.data.android == null) {
				notifyNoUpdate();
				return; //无更新
			}

			UpdateEntry.EntryBean.AndroidBean androidInfo = entry.data.android;

			// Saved for showUpdateDialog, which decides again from this info rather than from
			// updateState.
			this.androidInfo = androidInfo;
			updateState = 1;

			if (callback != null) {
				// With a null callback this comparison is skipped, so updateState stays 1 even
				// when the version is not newer.
				if (TextUtils.isEmpty(androidInfo.latest_version) || compareVersion(androidInfo.latest_version, LejuApplication.appChannel) <= 0) {
					updateState = -1;
					callback.onResult(-1);
				} else {
					callback.onResult(updateState);
				}
			}

		} catch (Exception e) {

			Log.d("MarketUpdateManager", "获取应用更新异常：" + e.getMessage());
			e.printStackTrace();
		}
	}

	/**
	 * 接口返回结果错误处理
	 *
	 * @param t exception
	 */
	private void handleUpdateError(Throwable t) throws Exception {
		updateState = 0;
	}

	private void notifyNoUpdate() {
		if (noUpdateListener != null) {
			noUpdateListener.onNoUpdate();
		}
	}

	/** 请求更新【异步】
	 */
	public void checkUpdate(final UpdateCallback callback) {
		HashMap<String, String> map = new HashMap<>();
		NetworkManager.getInstance()
				.createEncryptedService(UserCenterRequest.class)
				.getAPPUpdate(map)
				.compose(ResponseTransformer.handleResult())
				.compose(RxSchedulers.getInstance().transformer())
				.subscribe(entry -> {
					handleUpdateResponse(callback, entry);
				}, e -> {
					// An error resets the state to 0 and reports that 0 to the callback.
					handleUpdateError(e);
					if (callback != null) {
						callback.onResult(updateState);
					}
				});
	}

	/**
	 * Needs a completed checkUpdate: without stored info it only notifies the no-update listener.
	 * notify chooses whether an up-to-date result shows a message dialog or passes silently.
	 */
	public void showUpdateDialog(final Activity activity, boolean notify) {


		if (androidInfo == null) {
			notifyNoUpdate();
			return;
		}

		if(!TextUtils.isEmpty(androidInfo.latest_version) && compareVersion(androidInfo.latest_version, LejuApplication.appChannel)>0){

			final String message;
			if (TextUtils.isEmpty(androidInfo.new_function)) {
				message = context.getString(R.string.default_content_androidshenyang_confirm_alert);
			} else {
				message= androidInfo.new_function;
			}

			updateDialog = new AwardDialog( activity);
			updateDialog.setTitleText(androidInfo.title);
			updateDialog.setContentText(message);
			// A forced update hides the close control and routes keys to keyListener; every update
			// dialog is non-cancelable.
			if(androidInfo.force){

				updateDialog.hideCloseView();
				updateDialog.setOnKeyListener(keyListener);


			}
			updateDialog.setCancelable(false);
			updateDialog.setListener(new AwardDialog.AwardDialogListener() {

				@Override
				public void action() {
					// Confirming clears the dialog reference, starts the download from web_url,
					// then builds the progress dialog whose bar progressCallback updates.
					updateDialog = null;
					startDownload(context,androidInfo.web_url);
					showProgressDialog(activity);

					Map<String,String> trackMap = new HashMap<>();
					trackMap.put("service_m","版本更新");
					trackMap.put("update_v","1");
				}

				@Override
				public void close() {
					updateDialog = null;

					Map<String,String> trackMap = new HashMap<>();
					trackMap.put("service_m","版本更新");
					trackMap.put("update_v","0");
					// Closing counts as declining, so the no-update listener is told.
					notifyNoUpdate();

				}
			});
			updateDialog.show();

		}else if (notify){

            new AlertDialogBuilder(activity).setMessageId(
                    R.string.no_newversion).setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                	AnalyticsAgent.onDialogClick(dialog, which);
                    dialog.dismiss();
                    // The no-update listener runs only after the user dismisses this message.
                    notifyNoUpdate();
                }
            }).create().show();

            Map<String,String> trackMap = new HashMap<>();
            trackMap.put("service_m","版本更新");
            trackMap.put("update_v","new");

        }else {

			notifyNoUpdate();
		}
	}

	private void showProgressDialog(Context context) {
		progressDialog = new AlertDialog.Builder(context).create();
		progressDialog.show();

		View view = LayoutInflater.from(context)
				.inflate(cn.com.dradafen.R.layout.update_progress_bar, null);
		progressDialog.setCancelable(false);
		progressDialog.setCanceledOnTouchOutside(false);
		// The custom layout is set after show() and replaces the dialog's own content; the bar
		// found in it is the one progressCallback updates.
		progressDialog.getWindow().setContentView(view);
		progressBar = (ProgressBar) view.findViewById(cn.com.dradafen.R.id.pb_download);
	}

	private DialogInterface.OnKeyListener keyListener = new DialogInterface.OnKeyListener() {
		@Override
		public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

			// In a forced update, pressing back opens the home screen and ends the process. Every
			// key event is consumed, so all other keys do nothing in the dialog.
			if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {//监控/拦截/屏蔽返回键

				Intent intent = new Intent(Intent.ACTION_MAIN);
				intent.addCategory(Intent.CATEGORY_HOME);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				context.startActivity(intent);
				android.os.Process.killProcess(android.os.Process.myPid());
			}

			return  true;
		}
	};

	public interface NoUpdateListener{

		void onNoUpdate();

	}
}
