/*
 * Decodes an image file scaled down for display. A bounds-only pass reads its size, and a second
 * pass decodes the pixels at the sample size calculateInSampleSize picks for a 480 by 330 target.
 */
package com.talvevan.core;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class BitmapUtils {
	public static int calculateInSampleSize(BitmapFactory.Options options,
			int reqWidth, int reqHeight) {
		int height = options.outHeight;
		int width = options.outWidth;
		int inSampleSize = 1;

		// Uses the smaller of the two rounded ratios, so neither side drops far below its target.
		// For example, a 1920 by 1080 image gives heightRatio round(3.27) = 3 and widthRatio 4, so
		// 3 is chosen; an image that fits already stays at 1.
		if ((height > reqHeight) || (width > reqWidth)) {
			int heightRatio = Math.round((float) height / reqHeight);
			int widthRatio = Math.round((float) width / reqWidth);
			inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
		}
		return inSampleSize;
	}

	public static Bitmap decodeSampledBitmap(String filePath) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(filePath, options);

		options.inSampleSize = calculateInSampleSize(options, 480, 330);
		options.inJustDecodeBounds = false;

		Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);

		return bitmap;
	}
}
