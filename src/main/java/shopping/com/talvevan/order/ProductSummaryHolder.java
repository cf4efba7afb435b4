/*
 * Caches a summary row's name, price, image and clickable layout, found at inflation and kept in
 * the row's tag.
 */
package shopping.com.talvevan.order;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class ProductSummaryHolder {
	final ProductSummaryAdapter adapter;
	TextView nameView;
	TextView priceView;
	ImageView imageView;
	
	LinearLayout itemLayout;
	
	ProductSummaryHolder(ProductSummaryAdapter adapter) {
		this.adapter = adapter;
	}
}
