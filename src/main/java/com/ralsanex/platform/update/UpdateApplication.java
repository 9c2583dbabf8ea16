/*
 * Singleton driving two update routes: the smartupdate UpdateManager route and a direct APK
 * download from lejuAppUrl. requestUpdateInfo stores the dialog title and message, then asks
 * UpdateManager for update info. When the reply arrives, mCallbackListener shows the custom choice
 * dialog if code_update is 2, and otherwise falls back to the plain AlertDialog. The activity, the
 * manager and the download URL are static, so getInstance and setLejuAppUrl must run before any
 * dialog's download action fires.
 */
package com.ralsanex.platform.update;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.ralsanex.platform.R;
import com.nd.android.smartupdate.CallbackListener;
import com.nd.android.smartupdate.Response;
import com.nd.android.smartupdate.UpdateManager;

import leju.common.update.ApkDownloader;

public class UpdateApplication {
	private static UpdateApplication updateApplication = null;
	final static String ID = "YOUR_91_APP_ID";// 91更新服务的应用ID
	private static UpdateManager updateManager = null;
	/**
	 * Replaced on every getInstance call, so callbacks and downloads always act on the most
	 * recently supplied activity.
	 */
	static Activity activity =null;

	private CharSequence dialogMessage;      //补充询问的信息
	private static String lejuAppUrl ="";
	public static void setLejuAppUrl(String lejuAppUrl) {
		UpdateApplication.lejuAppUrl = lejuAppUrl;
	}
	/*===============变量和常数===============================================*/
	
	
	private CharSequence dialogTitle;
	final String packageName = "com.ralsanex.platform";
    /**
     * Set by the callback just before show91UpdateDialog, then read by the click listener to
     * choose between a plain update and installing the market first.
     */
    boolean is91Installed = false;
    
	CallbackListener mCallbackListener = new CallbackListener() {

		@Override
		public void callback(Response response) {
			if (activity == null || activity.isFinishing()) {
				return;
			}
			
			if (response.code_update == 2) {
		    	// 安装状态为2或3时视为91市场已安装
		    	if (response.code_installed != 2 && response.code_installed != 3) {
					is91Installed = false;
				} else {
					is91Installed = true;
				}
		    	show91UpdateDialog(activity, dialogTitle, dialogMessage);
			}else {
				showLejuUpdateDialog(activity,dialogTitle,dialogMessage);
			}
		}
	};
	
	/**
	 * 使用91进行下载、安装
	 */
    private void down91AndApp()
    {
    	updateManager.install91AndUpdate(activity, packageName, null, null);
    }
    
    /**
     * 使用91市场下载
     */
    private void downLoadApp(){
    	updateManager.update(activity.getApplicationContext(),packageName,null);
    }
    /**
     * 从指定APK下载地址下载更新
     */
    private void downloadLejuApk() {
    	new ApkDownloader(activity, lejuAppUrl, R.drawable.ic_launcher, "掌上房产").downLoadApp();
	}
	
	/**
	 * UpdateManager is initialised only once, with the first activity and ID; later calls only
	 * swap the static activity.
	 */
	public static UpdateApplication getInstance(Activity activity){
		UpdateApplication.activity = activity;
		if(updateApplication == null){
			updateApplication = new UpdateApplication();
			updateManager=UpdateManager.getInstance();
			updateManager.init(activity, ID);
		}
		return updateApplication;
	}
	
	/*===============弹出框进行更新者软件===============================================*/
	Dialog mDialog = null;
	View.OnClickListener onClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// The dialog is dismissed first for any button, so the cancel button, which matches no
			// case, simply closes it.
			mDialog.dismiss();
			switch (v.getId()) {
				case R.id.dialog_91update:
					if (is91Installed) {
			    		//已经安装91市场，直接下载app
						downLoadApp();
			    	}else {
			    		//没有安装91市场，先下载91市场再下载app
			    		down91AndApp();
			    	}
	        		break;
				case R.id.dialog_lejuupdate:
					downloadLejuApk();
					break;
			}
		}
	};
	/**
	 * 默认标题和内容显示使用91更新
	 * @param activity
	 */
	private void show91UpdateDialog(Activity activity){
		show91UpdateDialog(activity, null, null);
	}
	
	/**
	 * 显示用91更新的Dialog
	 * @param activity
	 * @param title
	 * @param message
	 */
    private void show91UpdateDialog(final Activity activity,CharSequence title,CharSequence message){
        mDialog = null;
        if (mDialog == null) {
        	// The layout is inflated anew on each call, and textView2 keeps its layout text unless
        	// a non-empty message is given.
        	View view = activity.getLayoutInflater().inflate(R.layout.updatedialog, null);
        	view.findViewById(R.id.dialog_91update).setOnClickListener(onClickListener);
        	view.findViewById(R.id.dialog_lejuupdate).setOnClickListener(onClickListener);
        	view.findViewById(R.id.dialog_cancel).setOnClickListener(onClickListener);
        	if (message!=null&&message.length()>0) {
        		TextView textView = (TextView) view.findViewById(R.id.textView2);
        		textView.setText(message);
			}
        	mDialog = new Dialog(activity);
        	mDialog.setContentView(view);
        	if (title==null||title.length()==0) {
        		mDialog.setTitle("提示");
        	}else {
        		mDialog.setTitle(title);
        	}
        }
        
        mDialog.show();
    }
    
    
    
    
    /**
	 * 获取最新版本信息
	 * @param activity
	 * @param title
	 * @param message
	 */
    public void requestUpdateInfo(Activity activity,CharSequence title,CharSequence message){
    	// Stored on the instance because the manager answers asynchronously, and the callback
    	// needs both values to build its dialog.
    	this.dialogMessage = message;
    	this.dialogTitle = title;
		updateManager.requestUpdateInfo(activity,mCallbackListener);
    }
    
    
    /*===============弹出框进行从自有地址下载软件===============================================*/
   
	/**
	 * 采用自有的更新界面替代91提供的更新界面（标题和内容是文字）
	 * @param context
	 * @param title 为空时Dialog的标题使用"提示"
	 * @param message 为空时Dialog内容使用"发现新版本，是否需要更新？"
	 */
	public void showLejuUpdateDialog(Activity context) {
		showLejuUpdateDialog(context, null, null);
	}

	/**
	 * 当title或者message为空时，采用原来的文字
	 * @param context
	 * @param title
	 * @param message
	 */
	public void showLejuUpdateDialog(Activity context,CharSequence title,CharSequence message) {
		// Empty or null title and message fall back to default texts; only the confirm button
		// starts the APK download.
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		
		if (message!=null&&message.length()!=0) {
			builder.setMessage(message);
		}else {
			builder.setMessage("发现新版本，是否需要更新？");
		}
		
		if (title!=null&&title.length()!=0) {
			builder.setTitle(title);
		}else {
			builder.setTitle("提示");
		}
		
		builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			   //下载apk并进行安装
				downloadLejuApk();
			}
		});
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		AlertDialog ad = builder.create();
		ad.show();
	}
   
}
