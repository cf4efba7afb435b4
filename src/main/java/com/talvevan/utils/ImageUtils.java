package com.talvevan.utils;

import android.graphics.Bitmap;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

/**
 * Bitmap helpers for uploading pictures.
 */
public class ImageUtils {

	/**
	 * The bitmap as a JPEG, in Base64, the way the server takes pictures.
	 */
	public static String encodeImage(Bitmap bitmap) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 75, out);
		return Base64.encodeToString(out.toByteArray(), Base64.DEFAULT);
	}

	/**
	 * The bitmap scaled to width x height.
	 */
	public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
		return Bitmap.createScaledBitmap(bitmap, width, height, true);
	}
}
