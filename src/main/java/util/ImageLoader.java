package util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.support.v4.util.LruCache;
import android.widget.ImageView;

import java.io.File;

/**
 * Loads the pictures of the photo picker off the main thread: the thumbnail file when there is
 * one, else the picture itself scaled down. Loaded bitmaps are kept in a memory cache by path.
 */
public class ImageLoader {
	// largest edge, in pixels, of a picture decoded for a grid cell
	private static final int CELL_EDGE = 256;
	private static final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(
			(int) (Runtime.getRuntime().maxMemory() / 8)) {
		@Override
		protected int sizeOf(String key, Bitmap value) {
			return value.getRowBytes() * value.getHeight();
		}
	};

	/**
	 * Gives callback the bitmap of the picture at path (from thumbPath when that file exists) for
	 * imageView; params[0] of the callback is path.
	 */
	public void loadImage(final ImageView imageView, final String thumbPath, final String path, final ImageCallback callback) {
		Bitmap cached = cache.get(path);
		if (cached != null) {
			callback.onImageLoaded(imageView, cached, new Object[] { path });
			return;
		}
		new AsyncTask<Void, Void, Bitmap>() {
			@Override
			protected Bitmap doInBackground(Void... unused) {
				Bitmap bitmap = null;
				if (thumbPath != null && new File(thumbPath).exists()) {
					bitmap = BitmapFactory.decodeFile(thumbPath);
				}
				if (bitmap == null && path != null) {
					bitmap = PhotoItem.decode(path, CELL_EDGE);
				}
				if (bitmap != null) {
					cache.put(path, bitmap);
				}
				return bitmap;
			}

			@Override
			protected void onPostExecute(Bitmap bitmap) {
				callback.onImageLoaded(imageView, bitmap, new Object[] { path });
			}
		}.execute();
	}
}
