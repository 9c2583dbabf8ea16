/*
 * Camera plug-in for the chat input. A click launches the system camera, which writes to a
 * timestamp-named JPEG in the camera cache directory. The captured file is then registered with
 * the media store and shown in PhotoViewActivity. When that preview reports selection, the image
 * is sent as an img message on IMContext's task runner. Both activity results arrive through the
 * hosting fragment, which routes them by request code.
 */
package com.ralsanex.socket.input;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;

import com.im.socket.R;
import com.ralsanex.platform.lib.util.Logger;
import com.ralsanex.socket.activity.PhotoViewActivity;
import com.ralsanex.socket.bean.IMMessage;
import com.ralsanex.socket.bean.IMMessageImageBody;
import com.ralsanex.socket.input.InputObserver.ExtendInputObserver;
import com.ralsanex.socket.util.IMContext;
import com.ralratra.chat.utils.StorageUtils;
import com.ralsanex.socket.util.TimeUtils;

import java.io.File;

public class CameraInputObserver extends ExtendInputObserver {

	/**
	 * Request code for the preview activity; 17 and 18 are the result codes onActivityResult
	 * compares against for cancel and select.
	 */
	public static final int ARG_REQUEST_CODE = 16;
	public static final int ARG_RESULT_CODE_CANCEL = ARG_REQUEST_CODE + 1;
	public static final int ARG_RESULT_CODE_SELECTED = ARG_RESULT_CODE_CANCEL + 1;

	public CameraInputObserver(IMContext context) {
		super(context);
	}

	@Override
	public void onPlugsClick(View view, int index) {
		File dir = StorageUtils.getCacheCameraDir(mContext); // 系统相机   存储在缓存中，
		// Index plus 128 marks this as an extension request, so the fragment can route the result
		// back by list position; filePath and localPath are kept for the later results.
		dateDigit = TimeUtils.formateDateDigit()+ ".jpg" ;
		File file = new File(dir, dateDigit);
		filePath = file.getAbsolutePath();
		localPath = "file://" + file.getAbsolutePath();
		Intent intent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
		startActivityForResult(intent, index + 128);
	}

	String localPath = "";
	private String dateDigit;
	private String filePath;


	@Override
	public Drawable getPlugDrawable(Context context) {
		return context.getResources().getDrawable(R.drawable.icon_camera_selector);
	}

	@Override
	public CharSequence getPlugName(Context context) {
		return context.getResources().getString(R.string.system_camera);
	}


	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A finished capture is only recognized when the request code is 129, meaning the
		// extension at list index 1, the result is RESULT_OK and the result Intent is null.
		if(requestCode == 129 && resultCode == Activity.RESULT_OK && data== null){
			try {
				// Media store and scanner failures are caught, so the preview still opens.
				MediaStore.Images.Media.insertImage(mContext.getContentResolver(),filePath,dateDigit,null);
				mContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse(localPath)));
			} catch (Exception e) {
				e.printStackTrace();
			} catch (OutOfMemoryError e){
				Log.i("TT", " camera ");
			}
			Intent intent = new Intent(mContext, PhotoViewActivity.class);
			intent.putExtra("arg_uri", localPath);
			intent.putExtra("arg_show_title", true);
			// The preview's result returns with code 16 and is handled by the branch below.
			startActivityForResult(intent, ARG_REQUEST_CODE);
		} else if (requestCode == ARG_REQUEST_CODE && resultCode != ARG_RESULT_CODE_CANCEL) {
			// Only 18 sends the image; 17 and any other code drop the capture.
			if (resultCode == ARG_RESULT_CODE_SELECTED) {
				IMContext.getInstance().runTask(new ImageWork(this));
			}
		}
	}

	/**
	 * Queued task that builds the img message. compareTo returns 0 for every pair, so no ImageWork
	 * is ordered ahead of another. It reads localPath from the observer when it runs.
	 */
	static class ImageWork implements Runnable, Comparable {

		final CameraInputObserver observer;

		ImageWork(CameraInputObserver o) {
			observer = o;
		}

		@Override
		public int compareTo(Object another) {
			return 0;
		}

		@Override
		public void run() {
			Logger.debug("TT", " camera " + observer.localPath);
			IMMessage message = new IMMessage("img");
			message.setBody(new IMMessageImageBody(observer.localPath));
			observer.sendMessage(message);
		}
	}
}
