package com.ralsanex.socket.input;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.im.socket.R;
import com.ralsanex.socket.bean.IMMessage;
import com.ralsanex.socket.bean.IMMessageImageBody;
import com.ralsanex.socket.input.InputObserver.ExtendInputObserver;
import com.ralsanex.socket.util.IMContext;

/**
 * Album plug: pick a picture from the gallery and send it as an image message.
 */
public class ImageInputObserver extends ExtendInputObserver {

	public ImageInputObserver(IMContext context) {
		super(context);
	}

	@Override
	public void onPlugsClick(View view, int index) {
		Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		// Offset by 128 so InputOberverFragment can route the result back by list index.
		startActivityForResult(intent, index + 128);
	}

	@Override
	public Drawable getPlugDrawable(Context context) {
		return context.getResources().getDrawable(R.drawable.icon_image_selector);
	}

	@Override
	public CharSequence getPlugName(Context context) {
		return context.getResources().getString(R.string.system_album);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled picks and results without a URI are ignored.
		if (resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
			return;
		}
		final String localPath = "file://" + filePath(data.getData());
		IMContext.getInstance().runTask(new ImageWork(this, localPath));
	}

	/**
	 * A file URI already holds the path; otherwise the DATA column of the media store's first row
	 * is used, and the URI's own path is the fallback when the query returns no cursor or no rows.
	 */
	private String filePath(Uri uri) {
		if ("file".equals(uri.getScheme())) {
			return uri.getPath();
		}
		Cursor cursor = mContext.getContentResolver().query(uri,
				new String[] { MediaStore.Images.Media.DATA }, null, null, null);
		if (cursor != null) {
			try {
				if (cursor.moveToFirst()) {
					return cursor.getString(0);
				}
			} finally {
				cursor.close();
			}
		}
		return uri.getPath();
	}

	/**
	 * compareTo returns 0 for every pair, so these tasks all rank equal to each other.
	 */
	static class ImageWork implements Runnable, Comparable {

		final ImageInputObserver observer;
		final String localPath;

		ImageWork(ImageInputObserver o, String path) {
			observer = o;
			localPath = path;
		}

		@Override
		public int compareTo(Object another) {
			return 0;
		}

		@Override
		public void run() {
			IMMessage message = new IMMessage("img");
			message.setBody(new IMMessageImageBody(localPath));
			observer.sendMessage(message);
		}
	}
}
