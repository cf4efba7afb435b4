package util;

import java.util.ArrayList;
import java.util.List;

/**
 * The images chosen (taken and cropped, or picked from the album) for the goods or the shop logo
 * on the publish, edit and shop screens, in the order they were chosen.
 */
public class SelectedImageHolder {
	public static final List<ImageItem> selectedImages = new ArrayList<ImageItem>();
}
