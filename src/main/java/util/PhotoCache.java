package util;

import java.util.ArrayList;

/**
 * The photos chosen for the goods being published or edited. The screens of the photo album name
 * the one list under several names (items, images, photos, photoList, selectedItems,
 * selectedPhotos); they are all the same list, so what the camera or the picker adds is what the
 * grid, the gallery and the upload read, and clearing it under one name clears it for all.
 */
public class PhotoCache {
	public static final ArrayList items = new ArrayList();
	public static final ArrayList images = items;
	public static final ArrayList photos = items;
	public static final ArrayList photoList = items;
	public static final ArrayList selectedItems = items;
	public static final ArrayList selectedPhotos = items;

	// how many of the photos the publish grid (PhotoGridAdapter) has taken in
	public static int imageCount = 0;
	// how many of the photos the edit grid (SelectedImageAdapter) and the gallery have taken in
	public static int selectedCount = 0;
}
