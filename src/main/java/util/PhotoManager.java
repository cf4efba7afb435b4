package util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the pictures of the device (MediaStore) and groups them by folder, for the photo picker.
 * The groups are read once and kept; loadGroups(true) reads them again.
 */
public class PhotoManager {
	private static PhotoManager instance;

	private ContentResolver resolver;
	private final Map<String, PhotoGroup> groups = new LinkedHashMap<String, PhotoGroup>();
	private boolean loaded = false;

	private PhotoManager() {
	}

	public static PhotoManager getInstance() {
		if (instance == null) {
			instance = new PhotoManager();
		}
		return instance;
	}

	public void init(Context context) {
		if (resolver == null) {
			resolver = context.getContentResolver();
		}
	}

	/**
	 * The picture folders of the device with their photos, newest first.
	 */
	public List loadGroups(boolean refresh) {
		if (refresh || !loaded) {
			groups.clear();
			Map<String, String> thumbs = loadThumbnails();
			String[] columns = { MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
					MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME };
			Cursor cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, null, null,
					MediaStore.Images.Media.DATE_ADDED + " DESC");
			if (cursor != null) {
				while (cursor.moveToNext()) {
					String id = cursor.getString(0);
					String bucketId = cursor.getString(2);
					PhotoGroup group = groups.get(bucketId);
					if (group == null) {
						group = new PhotoGroup();
						group.name = cursor.getString(3);
						groups.put(bucketId, group);
					}
					PhotoItem item = new PhotoItem();
					item.id = id;
					item.path = cursor.getString(1);
					item.thumbPath = thumbs.get(id);
					group.photos.add(item);
				}
				cursor.close();
			}
			loaded = true;
		}
		return new ArrayList(groups.values());
	}

	// thumbnail file of each picture id
	private Map<String, String> loadThumbnails() {
		Map<String, String> thumbs = new HashMap<String, String>();
		String[] columns = { MediaStore.Images.Thumbnails.IMAGE_ID, MediaStore.Images.Thumbnails.DATA };
		Cursor cursor = resolver.query(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI, columns, null, null, null);
		if (cursor != null) {
			while (cursor.moveToNext()) {
				thumbs.put(cursor.getString(0), cursor.getString(1));
			}
			cursor.close();
		}
		return thumbs;
	}
}
