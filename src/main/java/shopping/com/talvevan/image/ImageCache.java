package shopping.com.talvevan.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * The pictures loaded by ImageLoadTask, kept as files in the app's cache folder, one file per
 * address, so a picture is downloaded once.
 */
public class ImageCache {

	private final File dir;

	public ImageCache(Context context) {
		dir = new File(context.getCacheDir(), "images");
		dir.mkdirs();
	}

	private File fileFor(String url) {
		return new File(dir, Integer.toHexString(url.hashCode()) + "_" + url.length());
	}

	/** The picture saved for this address, or null when none is saved. */
	public Bitmap get(String url) {
		File file = fileFor(url);
		if (!file.isFile()) {
			return null;
		}
		return BitmapFactory.decodeFile(file.getPath());
	}

	/** Saves the downloaded bytes of the picture at this address. */
	public void put(String url, byte[] data) {
		File file = fileFor(url);
		OutputStream out = null;
		try {
			out = new FileOutputStream(file);
			out.write(data);
		} catch (IOException e) {
			file.delete();
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException ignored) {
				}
			}
		}
	}

	/** Saves a picture, as PNG. */
	public void put(String url, Bitmap bitmap) {
		java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, bytes);
		put(url, bytes.toByteArray());
	}
}
