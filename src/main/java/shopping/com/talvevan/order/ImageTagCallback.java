package shopping.com.talvevan.order;

import android.graphics.Bitmap;
import android.widget.ImageView;

import util.ImageCallback;

/**
 * Load callback for ImageListAdapter. Null views or bitmaps are ignored. params[0] must be the
 * path the load was for.
 */
class ImageTagCallback implements ImageCallback
{
	final ImageListAdapter adapter;

	ImageTagCallback(ImageListAdapter adapter)
	{
		this.adapter = adapter;
	}

	@Override
	public void onImageLoaded(ImageView imageView, Bitmap bitmap, Object params[]) 
	{
		if(imageView != null && bitmap != null)
		{
			// only show the bitmap if the view still belongs to the loaded path
	        String url = (String)params[0];
	        if(url != null && url.equals((String)imageView.getTag()))
	            imageView.setImageBitmap(bitmap);
		}
    }
}
