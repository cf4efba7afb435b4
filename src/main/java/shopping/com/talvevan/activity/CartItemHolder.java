/*
 * Holds the views of one shopping-cart row, plus the owning activity, so the adapter and the row's
 * click listeners can read and update that row without looking its views up again.
 */
package shopping.com.talvevan.activity;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

class CartItemHolder {
	
	final ShoppingCarListActivity activity;

	CartItemHolder(ShoppingCarListActivity activity) {
		this.activity = activity;
	}

	LinearLayout rowLayout;
	RelativeLayout contentLayout;
	RelativeLayout deleteLayout;
	ImageView thumbImage;
	TextView titleText;
	TextView originalPriceText;
	TextView quantityText;
	TextView sizeText;
	TextView stockText;

	TextView priceText;
	TextView quantityInput;
	CheckBox selectBox;
}
