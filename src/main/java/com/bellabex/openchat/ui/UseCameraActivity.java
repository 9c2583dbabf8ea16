/*
 * Opens the system camera to take one photo and returns the file path to the caller. On first
 * creation a waiting dialog appears, then a background thread waits one second, closes the dialog,
 * picks a timestamped .jpg path under FileUtil.getCameraPath and starts the capture intent with
 * that path as output. The path is kept across recreation through the saved state.
 * onActivityResult returns the path under IMAGE_PATH, may also copy the photo to the phone
 * depending on settings, and finishes the activity.
 */
package com.bellabex.openchat.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import com.bellabex.openchat.core.util.FileUtil;
import com.bellabex.openchat.core.util.MySettingHelper;
import com.bellabex.openchat.core.util.PictrueSaveUtil;
import com.bellabex.openchat.lib.ResString;
import com.bellabex.openchat.ui.abstractcommponts.ParentActivity;

import java.io.File;

/**
 * 调用系统摄像头，获取照片
 */
public class UseCameraActivity extends ParentActivity {
	
	public static final int GET_IMAGE_REQ = 5000;
	public static final String CHAT_IMAGE_PATH = "chat_image_path";
	public static final int CHAT_IMAGE_REQ = 5001;
	public static final String IMAGE_PATH = "image_path";

	Activity mContext;
	View mCameraView;

	private String mImagePath;
	
	private ProgressDialog pd_wait ;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		mContext = this;
			
		// The camera is started only on a fresh create; after recreation it is already open and
		// only the chosen path needs restoring.
		if (savedInstanceState == null) {
			initialUI();
		} else {
			mImagePath = savedInstanceState.getString(IMAGE_PATH);
		}

	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Without this, onActivityResult after recreation would report a null path.
		outState.putString(IMAGE_PATH, mImagePath);
	}

	public void initialUI() {
		
		  DialogWait();
		  
		  new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				if(pd_wait.isShowing()){
					pd_wait.dismiss();
				}
				
				Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
				long ts = System.currentTimeMillis();
				// With ts = 12345 the photo is written to the camera directory followed by
				// 12345.jpg.
				mImagePath = FileUtil.getCameraPath() + ts + ".jpg";
				File out = new File(mImagePath);
				Uri uri = Uri.fromFile(out);
				
				intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
				mContext.startActivityForResult(intent, GET_IMAGE_REQ);
			}
		}).start();

	}
	
	
	/**
	 * 拍摄打开摄像机等待ProgressDialog
	 */
	void DialogWait(){
		pd_wait = new ProgressDialog(mContext);
		String wait_note = mContext.getString(ResString.getString_wm_open_camera_info());
		pd_wait.setMessage(wait_note);
		pd_wait.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		// Cancelling only hides the dialog; the thread still launches the camera after its wait.
		pd_wait.setCancelable(true);
		pd_wait.show();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Any other request code or a non-OK result is reported to the caller as cancelled.
		if (GET_IMAGE_REQ == requestCode && resultCode == RESULT_OK) {
			
			// Copying runs on its own thread, so the result is set and the activity finishes
			// without waiting for it.
			new Thread(){
				public void run() {
				// 根据配置，保存图片
				if (MySettingHelper.getInstance().getCameraSave() && mImagePath != null ) {
					PictrueSaveUtil.savePicToPhoneRAM(mImagePath);
				}

			}}.start();
			
			Intent rsl = new Intent();
			rsl.putExtra(IMAGE_PATH, mImagePath);
			mContext.setResult(RESULT_OK, rsl);

		} else {
			mContext.setResult(RESULT_CANCELED);
		}
		mContext.finish();
	}

}
