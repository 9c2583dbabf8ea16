/*
 * Loads an image from a content Uri and turns it into a downscaled, EXIF-rotated JPEG that fits
 * within a pixel box and a KB limit. It also encodes bitmaps to Base64 and names new photo files.
 * compressBitmapFromUri does the work: it resolves a file path, reads only the bounds, picks a
 * target size and a sample size, decodes and scales, rotates, and then lowers the JPEG quality
 * until the size fits. decodeSampledBitmap turns those bytes back into a Bitmap.
 */
package com.ralsanex.platform.util;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ImageUtils2 {

	/**
	 * 图片转成base64
	 */
	public static String encodeToBase64(Bitmap bitmap) {
		// The bitmap is encoded at JPEG quality 100. Base64.DEFAULT wraps the output into lines,
		// so the string contains line breaks.
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
		try {
			baos.flush();
			baos.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		byte[] bitmapBytes = baos.toByteArray();
		return Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
	}

	/**
	 * Uses the original bounds from options and the target size. With 4000x3000 and a target of
	 * 1280x960, both ratios round to 3, so the decoder reads every third pixel. The smaller ratio
	 * is used so the decoded image is not smaller than the target.
	 */
	private static int calculateInSampleSize(BitmapFactory.Options options, float reqWidth, float reqHeight) {
		int inSampleSize = 1;

		float width = options.outWidth;
		float height = options.outHeight;

		if (width > reqWidth || height > reqHeight) {
			inSampleSize = Math.min(Math.round(width / reqWidth), Math.round(height / reqHeight));
		}
		return inSampleSize;
	}

	public static Bitmap decodeSampledBitmap(Context context, Uri uri, int maxWidth, int maxHeight, int maxSize) {
		ByteArrayOutputStream baos = compressBitmapFromUri(context, uri, maxWidth, maxHeight, maxSize);
		if (baos == null) {
			return null;
		}
		// Decodes the compressed JPEG bytes, so the returned bitmap already carries the quality
		// loss.
		return BitmapFactory.decodeByteArray(baos.toByteArray(), 0, baos.toByteArray().length);
	}

	/**
	 * 
	 * @param context
	 *            上下文
	 * @param uri
	 *            图片Uri
	 * @param maxWidth
	 *            最大的w
	 * @param maxHeight
	 *            最大的h
	 * @param maxSize
	 *            最大文件大小，以KB为单位
	 */
	private static ByteArrayOutputStream compressBitmapFromUri(Context context, Uri uri, int maxWidth, int maxHeight, int maxSize) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// With inJustDecodeBounds set, this decode only fills outWidth and outHeight; no pixels
		// are loaded.
		options.inJustDecodeBounds = true;
		String imagePath = getRealPathFromUri(context, uri);
		Bitmap bitmap = BitmapFactory.decodeFile(imagePath, options);
		float bitw = options.outWidth;
		float bith = options.outHeight;

		float maxw = maxWidth;
		float maxh = maxHeight;

		float imgRatio = bitw / bith;
		float maxRatio = maxw / maxh;

		// Fits the image into the box while keeping its aspect ratio. For 4000x3000 in 1280x1280,
		// imgRatio 1.33 is above maxRatio 1, so the target becomes 1280x960. Images already inside
		// the box keep their size.
		if (bitw > maxw || bith > maxh) {
			if (imgRatio < maxRatio) {
				bitw = maxh * imgRatio;
				bith = maxh;
			} else if (imgRatio > maxRatio) {
				bith = maxw / imgRatio;
				bitw = maxw;
			} else {
				bitw = maxw;
				bith = maxh;
			}
		}

		options.inSampleSize = calculateInSampleSize(options, bitw, bith);
		options.inJustDecodeBounds = false;
		// Drops the bounds-only result before the real decode. If the decode fails or runs out of
		// memory, bitmap stays null and the method returns null.
		bitmap = null;
		try {
			bitmap = BitmapFactory.decodeFile(imagePath, options);
		} catch (OutOfMemoryError ex) {
			ex.printStackTrace();
		}

		if (bitmap == null) {
			return null;
		}
		Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, (int) bitw, (int) bith, true);
		// createScaledBitmap can return the same object when no scaling is needed, so the source
		// is recycled only when a new bitmap was made.
		if (scaledBitmap != bitmap) {
			bitmap.recycle();
		}
		try {
			ExifInterface exif = new ExifInterface(imagePath);
			int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);
			Matrix matrix = new Matrix();
			// The standard EXIF orientation codes 6, 3 and 8 mean 90, 180 and 270 degree
			// rotations. Any other value leaves the matrix as identity.
			if (orientation == 6) {
				matrix.postRotate(90);
			} else if (orientation == 3) {
				matrix.postRotate(180);
			} else if (orientation == 8) {
				matrix.postRotate(270);
			}
			scaledBitmap = Bitmap.createBitmap(scaledBitmap, 0, 0, scaledBitmap.getWidth(), scaledBitmap.getHeight(), matrix, true);
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		int quality = 85;
		scaledBitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
		int size = baos.toByteArray().length;
		// Because of integer division, a maxSize of 200 accepts up to 205823 bytes. Quality steps
		// down 85, 75, …, 5, then is clamped to 0. After the pass at 0 the loop stops even if the
		// result is still too large.
		while (size / 1024 > maxSize) {
			baos.reset();
			quality -= 10;
			quality = Math.max(0, quality);
			scaledBitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
			size = baos.toByteArray().length;
			if (quality == 0) {
				break;
			}
		}
		scaledBitmap.recycle();
		return baos;
	}

	/**
	 * Falls back to the Uri path when the resolver returns no cursor, no row or no data column.
	 */
	private static String getRealPathFromUri(Context context, Uri uri) {
		// The cursor is closed in the finally block on every return path.
		Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
		if (cursor == null) {
			return uri.getPath();
		}
		try {
			int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
			if (!cursor.moveToFirst() || index < 0) {
				return uri.getPath();
			}
			return cursor.getString(index);
		} finally {
			cursor.close();
		}
	}

	/**
	 * Only builds a File named IMG_ followed by the current date and time with a .JPG suffix, in
	 * the public Pictures directory. Nothing is created on disk here.
	 */
	public static File createImageFile() {
		SimpleDateFormat sdf = new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss", Locale.CHINA);
		Date time = new Date(System.currentTimeMillis());
		return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), sdf.format(time) + ".JPG");
	}

}
