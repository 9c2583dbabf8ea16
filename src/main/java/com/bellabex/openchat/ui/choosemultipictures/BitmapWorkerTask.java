/*
 * Loads one picture's thumbnail in the background and hands it to each registered ImageView that
 * is still bound to this task. doInBackground first blocks on the shared
 * ChooseMultiPicturesUtility lock while pauseWork is set. It then reads the MediaStore mini
 * thumbnail for a numeric id and rotates it to match the file's EXIF orientation. A non-numeric id
 * falls back to ChooseMultiPicturesUtility.decodeBitmap, and any other exception falls back to a
 * default drawable. On completion or cancellation the task removes itself from the utility by id
 * and draws its bitmap.
 */
package com.bellabex.openchat.ui.choosemultipictures;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.provider.MediaStore;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.widget.ImageView;

import com.bellabex.openchat.lib.ResDrawable;
import com.bellabex.openchat.ui.choosemultipictures.ChooseMultiPicturesFolderListFragment.FileInfo;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class BitmapWorkerTask extends AppAsyncTask<FileInfo, Void, Bitmap> {

	/**
	 * Set at the start of doInBackground and read by onPostExecute and onCancelled; it stays null
	 * if the task is cancelled before running, hence the null check in onCancelled.
	 */
	public FileInfo data;

	private Activity activity;

	/**
	 * Target size used only by the decodeBitmap fallback for non-numeric ids.
	 */
	private int width = -1;
	private int height = -1;

	public BitmapWorkerTask(ImageView imageView, int width, int height) {
		this.width = width;
		this.height = height;
		// The view's context must be an Activity, because its content resolver and resources are
		// used from the background thread.
		activity = (Activity) imageView.getContext();
		imageViewRefList.add(new WeakReference<ImageView>(imageView));
	}

	private ArrayList<WeakReference<ImageView>> imageViewRefList = new ArrayList<WeakReference<ImageView>>();

	/**
	 * Lets further views join this task, so one load fills every view waiting for the same
	 * picture.
	 */
	public void addImageViewReference(ImageView imageView) {
		imageViewRefList.add(new WeakReference<ImageView>(imageView));
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected Bitmap doInBackground(FileInfo... params) {
		Bitmap bitmap = null;
		data = params[0];

		synchronized (ChooseMultiPicturesUtility.object) {
			// The flag is re-checked after each wake-up, so a notify that comes while pausing is
			// still on keeps the thread waiting.
			while (ChooseMultiPicturesUtility.pauseWork) {
				try {
					ChooseMultiPicturesUtility.object.wait();
				} catch (InterruptedException e) {
					// Restores the interrupt flag and gives up, returning null so nothing is
					// drawn.
					Thread.currentThread().interrupt();
					return bitmap;
				}
			}
		}

		try {
			// A non-numeric id throws NumberFormatException here, which routes the load to the
			// file-decoding branch below.
			long id = Long.valueOf(data.id);
			bitmap = MediaStore.Images.Thumbnails.getThumbnail(activity.getContentResolver(),
					id, MediaStore.Images.Thumbnails.MINI_KIND, null);

			String path = data.path;
			int exifRotation = getFileExifRotation(path);

			if (exifRotation != 0) {
				Matrix mtx = new Matrix();
				mtx.postRotate(exifRotation);
				// For EXIF ROTATE_90 the thumbnail is rotated 90 degrees; createBitmap may return
				// the same instance, so the source is recycled only when a new bitmap came back.
				Bitmap bmp = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
						bitmap.getHeight(), mtx, true);
				if (bmp != bitmap) {
					bitmap.recycle();
					bitmap = bmp;
				}
			}
		} catch (NumberFormatException e) {
			bitmap = ChooseMultiPicturesUtility.decodeBitmap(data.id, width, height);
		} catch (Exception e) {
			/**
			 * decode a default image if exception occurs.
			 */
			bitmap = BitmapFactory.decodeResource(activity.getResources(),
					ResDrawable.getDrawable_wm_default_image());
		}
		return bitmap;
	}

	/**
	 * get the rotation degree of a file according to its exif information
	 *
	 * @param filePath
	 *            the filePath of the file
	 * @return the rotation degree
	 */
	public static int getFileExifRotation(String filePath) {
		try {
			ExifInterface exif = new ExifInterface(filePath);
			int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_NORMAL);
			// Flipped or transposed orientations match no case and fall through to 0, so no
			// rotation is applied.
			switch (orientation) {
			case ExifInterface.ORIENTATION_NORMAL:
				return 0;
			case ExifInterface.ORIENTATION_ROTATE_90:
				return 90;
			case ExifInterface.ORIENTATION_ROTATE_180:
				return 180;
			case ExifInterface.ORIENTATION_ROTATE_270:
				return 270;
			}
		} catch (IOException e) {
			return 0;
		}
		return 0;
	}

	@Override
	protected void onCancelled(Bitmap bitmap) {
		super.onCancelled(bitmap);
		if (data != null) {
			ChooseMultiPicturesUtility.removeTask(data.id);
		}
		drawBitmap(bitmap);
	}

	@Override
	protected void onPostExecute(Bitmap bitmap) {
		ChooseMultiPicturesUtility.removeTask(data.id);
		drawBitmap(bitmap);
	}

	private void drawBitmap(Bitmap bitmap) {
		if (bitmap != null) {
			if (imageViewRefList.size() != 0) {
				for (WeakReference<ImageView> imageViewWeakReference : imageViewRefList) {
					ImageView imageView = imageViewWeakReference.get();
					BitmapWorkerTask bitmapWorkerTask = ChooseMultiPicturesUtility
							.getBitmapWorkerTask(imageView);
					// Only live views whose current drawable still maps to this task are updated;
					// a recycled cell that has since been bound to another picture is skipped.
					if (this == bitmapWorkerTask && imageView != null) {
						imageView.setImageBitmap(bitmap);
						AlphaAnimation alphaAnimation = new AlphaAnimation(0.8f, 1.0f);
						alphaAnimation.setFillBefore(true);
						alphaAnimation.setDuration(300);
						AnimationSet animationSet = new AnimationSet(false);
						animationSet.addAnimation(alphaAnimation);
						imageView.startAnimation(animationSet);
						ChooseMultiPicturesUtility.addBitmapToMemoryCache(data.id, bitmap);
					}
				}
			}
		}
	}
}
