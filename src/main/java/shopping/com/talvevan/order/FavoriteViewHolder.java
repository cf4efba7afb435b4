/*
 * Caches the ten child views of one FavoriteListAdapter row, including the four tap areas that get
 * click listeners; made once per inflated row and stored as its tag.
 */
package shopping.com.talvevan.order;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class FavoriteViewHolder
{
	final FavoriteListAdapter owner;
	FavoriteViewHolder(FavoriteListAdapter owner)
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
	TextView cancelText;
	ImageView iconView;
	RelativeLayout rowExtra;
}
