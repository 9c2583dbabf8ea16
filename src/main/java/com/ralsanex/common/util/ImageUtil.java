package com.ralsanex.common.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

/**
 * Picture helpers of the older screens: the calculators' result screens grey out their "recommended
 * houses" button where the city has no such listings.
 */
public class ImageUtil {

	/** A grey copy of the picture (saturation 0), the same size. */
	public static Bitmap toGrayscale(Bitmap source) {
		Bitmap gray = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
		ColorMatrix matrix = new ColorMatrix();
		matrix.setSaturation(0);
		Paint paint = new Paint();
		paint.setColorFilter(new ColorMatrixColorFilter(matrix));
		new Canvas(gray).drawBitmap(source, 0, 0, paint);
		return gray;
	}
}
