package util;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * Told when ImageLoader has a bitmap for an image view; params[0] is the path that was loaded.
 */
public interface ImageCallback {
	public void onImageLoaded(ImageView imageView, Bitmap bitmap, Object[] params);
}
