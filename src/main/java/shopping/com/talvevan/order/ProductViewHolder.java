/*
 * Caches the eight child views of one ProductGridAdapter row: four tap areas, three text views and
 * the image.
 */
package shopping.com.talvevan.order;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class ProductViewHolder
{
	final ProductGridAdapter owner;
	ProductViewHolder(ProductGridAdapter owner)
	{
		this.owner = owner;
	}
	RelativeLayout rowTop;
	RelativeLayout rowMiddle;
	RelativeLayout rowBottom;
	TextView titleView;
	TextView priceView;
	TextView subtitleView;
	ImageView imageView;
	RelativeLayout rowExtra;
}
