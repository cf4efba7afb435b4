package shopping.com.talvevan.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.talvevan.core.AppState;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Loads the picture at an address into an image view: from MemoryCache, else from the ImageCache
 * files, else from the network (then kept in both). The view's tag is the address it was asked
 * for; a recycled view that was asked for another address meanwhile is left alone. On failure the
 * view keeps the picture it shows. With asBackground the picture becomes the view's background.
 */
public class ImageLoadTask extends AsyncTask<String, Void, Bitmap> {

	private static ImageCache fileCache;

	private final String url;
	private final ImageView imageView;
	private final boolean asBackground;

	public ImageLoadTask(String url, ImageView imageView, boolean asBackground) {
		this.url = url;
		this.imageView = imageView;
		this.asBackground = asBackground;
	}

	private static synchronized ImageCache fileCache() {
		if (fileCache == null && AppState.appContext != null) {
			fileCache = new ImageCache(AppState.appContext);
		}
		return fileCache;
	}

	@Override
	protected void onPreExecute() {
		Bitmap cached = MemoryCache.get(url);
		if (cached != null) {
			show(cached);
			cancel(false);
		}
	}

	@Override
	protected Bitmap doInBackground(String... params) {
		if (url == null || url.length() == 0) {
			return null;
		}
		ImageCache files = fileCache();
		if (files != null) {
			Bitmap saved = files.get(url);
			if (saved != null) {
				return saved;
			}
		}
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(15000);
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buf = new byte[8192];
			int n;
			while ((n = in.read(buf)) != -1) {
				bytes.write(buf, 0, n);
			}
			in.close();
			byte[] data = bytes.toByteArray();
			Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
			if (bitmap != null && files != null) {
				files.put(url, data);
			}
			return bitmap;
		} catch (IOException e) {
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	@Override
	protected void onPostExecute(Bitmap bitmap) {
		if (bitmap == null) {
			return;
		}
		MemoryCache.put(url, bitmap);
		show(bitmap);
	}

	private void show(Bitmap bitmap) {
		Object tag = imageView.getTag();
		if (tag != null && !tag.equals(url)) {
			return;
		}
		if (asBackground) {
			imageView.setBackgroundDrawable(new BitmapDrawable(imageView.getResources(), bitmap));
		} else {
			imageView.setImageBitmap(bitmap);
		}
	}
}
