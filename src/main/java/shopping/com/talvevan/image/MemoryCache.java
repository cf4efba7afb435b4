package shopping.com.talvevan.image;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * The pictures loaded by ImageLoadTask, kept in memory by address for the screens that show them
 * again. Holds up to an eighth of the memory the app may use; screens clear it when they go.
 */
public class MemoryCache {

	private static final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(
			(int) Math.min(Integer.MAX_VALUE, Runtime.getRuntime().maxMemory() / 8)) {
		@Override
		protected int sizeOf(String key, Bitmap value) {
			return value.getByteCount();
		}
	};

	public static synchronized Bitmap get(String url) {
		return cache.get(url);
	}

	public static synchronized void put(String url, Bitmap bitmap) {
		if (url != null && bitmap != null) {
			cache.put(url, bitmap);
		}
	}

	public static synchronized void clear() {
		cache.evictAll();
	}
}
