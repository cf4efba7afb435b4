/*
 * Caches the six child views of one CartItemAdapter row; CartItemAdapter makes it once per
 * inflated row and stores it as the row tag.
 */
package shopping.com.talvevan.order;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class ItemViewHolder
{
	final CartItemAdapter owner;
	ItemViewHolder(CartItemAdapter owner)
	{
		this.owner = owner;
	}
	TextView titleView;
	TextView priceView;
	TextView countView;
	TextView subtitleView;
	ImageView imageView;
	RelativeLayout row;
}
