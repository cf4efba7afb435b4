package util;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Saves the photos taken for the goods as JPEG files in the app's picture folder.
 */
public class ImageFileWriter {
	public static final String DIR = Environment.getExternalStorageDirectory().getPath() + "/hxkj/bbm/bypayImage/";

	/**
	 * Writes bitmap to DIR/name.JPEG and returns the file, or null when it can't be written.
	 */
	public static File save(Bitmap bitmap, String name) {
		File dir = new File(DIR);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		File file = new File(dir, name + ".JPEG");
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
			out.flush();
			return file;
		} catch (IOException e) {
			return null;
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
				}
			}
		}
	}
}
