package shopping.com.talvevan.order;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.ToggleButton;

/**
 * Caches the image, toggle and button of one ImageListAdapter row so a recycled row skips
 * findViewById.
 */
class CheckItemHolder
{
	final ImageListAdapter owner;

	CheckItemHolder(ImageListAdapter owner)
	{
		this.owner = owner;
	}

	public ImageView imageView;
	public ToggleButton checkBox;
	public Button button;
}
