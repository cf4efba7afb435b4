package util;

import android.graphics.Bitmap;

/**
 * One picture of the photo album: a bitmap taken with the camera, cropped, or decoded from a file.
 */
public class ImageItem {
	protected Bitmap bitmap;

	public Bitmap getBitmap() {
		return bitmap;
	}

	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}
}
