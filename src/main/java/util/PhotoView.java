package util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An image view for one page of a photo gallery: its photo can be pinched, moved and double
 * tapped to zoom (PhotoZoomHelper).
 */
public class PhotoView extends ImageView {
	public PhotoView(Context context) {
		this(context, null);
	}

	public PhotoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		new PhotoZoomHelper(this);
	}
}
