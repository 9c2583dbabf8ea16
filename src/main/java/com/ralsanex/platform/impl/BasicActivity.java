/*
 * Base activity that the app's screens extend to share a progress dialog, alert dialogs,
 * single-choice dialogs and toasts, plus lifecycle hooks. onResume and onPause report to the Umeng
 * MobclickAgent, and onDestroy cancels HttpUtils requests made for this activity. The isFinish
 * flag, cleared in onCreate and set in onDestroy, makes closeLoadDialog do nothing once
 * destruction has begun. Alert dialogs are MyAlertDialogFragment instances shown under the
 * fragment tag "dialog". The fragment's type picks the button set, and for the exit type the
 * confirm button runs an optional OnAppExitListener before ending the process.
 */
package com.ralsanex.platform.impl;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.widget.Toast;

import com.ralsanex.platform.AppContext;
import com.ralsanex.platform.util.SharedPrefUtil;
import com.loopj.android.http.HttpUtils;
import com.umeng.analytics.MobclickAgent;

/**
 * 基本的Activity类 
 *
 */
@SuppressLint("ValidFragment")
public class BasicActivity extends FragmentActivity implements DialogInterface.OnCancelListener {

	DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
		
		@Override
		public void onClick(DialogInterface dialog, int which) {
			
		}
	};

	/**
	 * Created lazily by showLoadDialog and reused by every later call, so each call replaces the
	 * message on one dialog instead of stacking new dialogs.
	 */
	protected ProgressDialog progressDialog = null;
	
	/**
	 * Shared by both showSingeChoiceDialog overloads and created once; each call replaces the
	 * items and the listener on it, then shows a new dialog from it.
	 */
	private AlertDialog.Builder builder;

	public FragmentManager fragmentManager = this.getSupportFragmentManager();
	public FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

	/**
	 * These two values select the button sets in onCreateDialog; any other tag gives a dialog with
	 * only a title and a message.
	 */
	public static final int DIALOG_LOADFAILED = 0; // 显示加载失败

	public static final int DIALOG_EXIT = 1; // 显示退出应用

	/**
	 * Set to true from onDestroy onward, so a late closeLoadDialog call does not dismiss the
	 * dialog.
	 */
	private boolean isFinish = false;

	/**
	 * Does nothing if the dialog was never created, is already hidden, or onDestroy has run.
	 */
	public void closeLoadDialog() {
		if(!isFinish){
			if (progressDialog != null) {
				if (progressDialog.isShowing())
					progressDialog.dismiss();
			}			
		}
	}

	@Override
	public void onCancel(DialogInterface dialog) {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Set before super.onCreate, so the analytics library's exception capture is already on
		// while subclasses run their own setup after super returns.
		MobclickAgent.setCatchUncaughtExceptions(true);
		super.onCreate(savedInstanceState);
		isFinish = false;
	}

	@Override
	protected void onDestroy() {
		isFinish = true;
		// Pending HTTP requests registered under this activity are cancelled before the superclass
		// tears the activity down.
		HttpUtils.cancelRequest(this);
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		MobclickAgent.onPause(this);
		super.onPause();
	}
	
	@Override
	protected void onResume() {
		MobclickAgent.onResume(this);
		super.onResume();
	}
	
	/**
	 * 该方法在服务器异常的情况下调用
	 */
	public void OnLoadFailed() {

	}

	/**
	 * The tag becomes the fragment's type; every alert is added under the same fragment tag
	 * "dialog".
	 */
	public void showDialog(int tag, String title, String message) {
		MyAlertDialogFragment alertDialog = new MyAlertDialogFragment(tag, title,message);
		alertDialog.show(getSupportFragmentManager(), "dialog");
	}


	/**
	 * The listener is only called by the confirm button of a DIALOG_EXIT dialog.
	 */
	public void showDialog(int tag, String title, String message, OnAppExitListener listener) {
		MyAlertDialogFragment alertDialog = new MyAlertDialogFragment(tag, title,message);
		alertDialog.setExitListener(listener);
		alertDialog.show(getSupportFragmentManager(), "dialog");
	}


	public void showLoadDialog() {
		// An empty message falls through to the default loading text in the overload below.
		showLoadDialog("");
	}
	/**
	 * 显示默认信息
	 */
	public void showLoadDialog(String message) {
		// Any exception from creating or showing the dialog is printed and swallowed, so callers
		// never receive it.
		try {
			if (progressDialog == null) {
				progressDialog = new ProgressDialog(this);
				progressDialog.setCanceledOnTouchOutside(false);
			}
			String ms = message;
			if(TextUtils.isEmpty(ms))
				ms = "加载中，请稍候...";
			progressDialog.setMessage(ms);
			// If the dialog is already showing, only its text changes: showLoadDialog("A")
			// followed by showLoadDialog("B") leaves one dialog reading B.
			if (!progressDialog.isShowing()) {
				// Cancelling with the back key reaches this activity's onCancel, which is empty
				// here and can be overridden.
				progressDialog.setOnCancelListener(this);
				progressDialog.show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Uses the DIALOG_LOADFAILED type, so its confirm button calls OnLoadFailed on the host.
	 */
	public void showLoadFailDialog() {
		MyAlertDialogFragment alertDialog = new MyAlertDialogFragment(DIALOG_LOADFAILED, "温馨提示","好像你的网络不是很给力，稍候再试一下吧!");
		alertDialog.show(getSupportFragmentManager(), "dialog");
	}

	/**
	 * 单选框
	 * @param items
	 * @param defaultItem
	 * @param listener
	 */
	public void showSingeChoiceDialog(String[] items, int defaultItem, DialogInterface.OnClickListener listener) {
		if (null == builder) {
            builder = new AlertDialog.Builder(this);
		}
        // This overload takes the preselected index from the caller; the overload below always
        // preselects index 1, so with items {"a","b","c"} it starts with "b" checked.
        builder.setSingleChoiceItems(items, defaultItem, listener);
        builder.show();
	}
	
	public void showSingeChoiceDialog(String[] items, DialogInterface.OnClickListener listener) {
		if (null == builder) {
            builder = new AlertDialog.Builder(this);
		}
        builder.setSingleChoiceItems(items, 1, listener);
        builder.show();
	}

	/**
	 * The int overload takes a string resource id; both overloads use the application context.
	 */
	public void showToast(int msg){
		Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
	}

	public void showToast(String msg){
		Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Static class holding arguments only in fields, not in a Bundle; the lint warning is
	 * suppressed at class level for it. One rebuilt by the system (no arguments) dismisses itself:
	 * its screen was rebuilt too and loads again.
	 */
	public static class MyAlertDialogFragment extends DialogFragment {
		
		/**
		 * With the no-argument constructor, type stays 0, which equals DIALOG_LOADFAILED.
		 */
		int type = 0;
		String title = null;
		String message = null;
		int iconId = 0;
		OnAppExitListener mExitListener;
		
		public MyAlertDialogFragment() {
		}

		public MyAlertDialogFragment(int tag, String _title, String msg) {
			this.type = tag;
			this.title = _title;
			this.message = msg;
		}

		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			if (null != savedInstanceState)
				dismiss();
		}

		

		@Override
		public Dialog onCreateDialog(Bundle savedInstanceState) {
			AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
			// In both branches the positive button carries the cancel label and does nothing; only
			// the negative, confirm-labelled button acts.
			switch (type) {
			case DIALOG_LOADFAILED: {
				builder.setPositiveButton("取消",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								// 取消
							}
						});

				builder.setNegativeButton("确定",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								// The host activity must be a BasicActivity for this cast; the
								// failure is handed to its OnLoadFailed.
								switch (type) {
								case DIALOG_LOADFAILED:
									((BasicActivity) getActivity()).OnLoadFailed();
									break;
								case DIALOG_EXIT:
									android.os.Process.killProcess(android.os.Process.myPid());
									break;
								default:
									break;
								}
							}
						});
			} break;
			
			case DIALOG_EXIT: {
				builder.setPositiveButton("取消",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int which) {
							}
						});

				builder.setNegativeButton("确定",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {

								// The order matters: the listener runs first, then the map manager
								// is stopped and cleared, then preferences are committed.
								// killProcess ends the process, so everything that must be saved
								// has to happen before it.
								if(null != mExitListener){
									mExitListener.onAppExit();
								}
								
								// 除去mapactivity
								if (AppContext.mBMapMan != null) {
									AppContext.mBMapMan.stop();
									AppContext.mBMapMan.destroy();
									AppContext.mBMapMan = null;
								}
								SharedPrefUtil.commit(getActivity());
								android.os.Process.killProcess(android.os.Process.myPid());
							}
						});
				} break;
			default:
				break;
			}
			

			// Applied after the buttons for every type; a null title or message is left out.
			if (null != title)
				builder.setTitle(title);
			if (null != message)
				builder.setMessage(message);
			if (0 != iconId)
				builder.setIcon(iconId);

			return builder.create();
		}
		
		/**
		 * showDialog sets this before the fragment is shown.
		 */
		public void setExitListener(OnAppExitListener mExitListener) {
			this.mExitListener = mExitListener;
		}

	}
	
	/**
	 * Callback run when the exit dialog is confirmed, before the process is killed.
	 */
	public interface OnAppExitListener {
		void onAppExit();
	}

}
