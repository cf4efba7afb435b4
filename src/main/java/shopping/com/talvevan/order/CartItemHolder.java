/*
 * Caches the views of one cart row. They are found once at inflation and kept in the row's tag so
 * CartItemAdapter2 can rebind them without new lookups.
 */
package shopping.com.talvevan.order;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class CartItemHolder {
	final CartItemAdapter2 adapter;
	TextView titleView;
	TextView priceView;
	ImageView imageView;
	
	Button buyButton;
	Button cancelButton;
	RelativeLayout actionLayout;
	
	CartItemHolder(CartItemAdapter2 adapter) {
		this.adapter = adapter;
	}
}
