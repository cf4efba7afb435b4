/*
 * Caches a product row's name, price, image and clickable layout views, stored in the row's tag
 * for reuse.
 */
package shopping.com.talvevan.order;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class ProductHolder {
	final ProductAdapter adapter;
	TextView nameView;
	TextView priceView;	
	ImageView imageView;
	
	LinearLayout itemLayout;
	
	ProductHolder(ProductAdapter adapter) {
		this.adapter = adapter;
	}
}
