/*
 * Caches the five child views of one OrderListAdapter row so a recycled row is refilled without
 * findViewById.
 */
package shopping.com.talvevan.order;

import android.widget.ImageView;
import android.widget.TextView;

class OrderViewHolder
{
	final OrderListAdapter owner;

	OrderViewHolder(OrderListAdapter owner)
	{
		this.owner = owner;
	}

	TextView titleView;
	TextView priceView;
	TextView subtitleView;
	ImageView imageView;
	TextView quantityView;
}
