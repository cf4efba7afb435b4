package util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * A picture of the album. A photo found on the device (PhotoManager) has its file path and the
 * path of its thumbnail; its bitmap is decoded from the file the first time it is asked for. A
 * photo just taken is given its bitmap directly.
 */
public class PhotoItem extends ImageItem {
	// largest edge, in pixels, a photo of the album is decoded to
	private static final int MAX_EDGE = 800;

	public String id;
	public String path;
	public String thumbPath;

	@Override
	public Bitmap getBitmap() {
		if (bitmap == null && path != null) {
			bitmap = decode(path, MAX_EDGE);
		}
		return bitmap;
	}

	/**
	 * Decodes the picture file at path so that neither edge is much larger than maxEdge.
	 */
	static Bitmap decode(String path, int maxEdge) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int sample = 1;
		while (options.outWidth / (sample * 2) >= maxEdge || options.outHeight / (sample * 2) >= maxEdge) {
			sample *= 2;
		}
		options = new BitmapFactory.Options();
		options.inSampleSize = sample;
		return BitmapFactory.decodeFile(path, options);
	}
}
