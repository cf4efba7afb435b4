package util;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * One page of a mall banner: an image view showing the picture at the page's address.
 */
public class ImageHolderView implements convenientbanner.c {
	private ImageView imageView;

	@Override
	public View a(Context context) {
		imageView = new ImageView(context);
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		return imageView;
	}

	@Override
	public void a(Context context, int position, Object data) {
		ImageLoader.getInstance().displayImage((String) data, imageView);
	}
}
