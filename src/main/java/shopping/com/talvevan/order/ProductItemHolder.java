/*
 * Caches one product row's views, including a select box, quantity text and action layout that
 * ProductItemAdapter hides when it inflates the row.
 */
package shopping.com.talvevan.order;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class ProductItemHolder {
	final ProductItemAdapter adapter;
	TextView nameView;
	TextView priceView;
	TextView descView;
	ImageView imageView;
	
	CheckBox selectBox;
	TextView quantityView;
	LinearLayout actionLayout;
	
	ProductItemHolder(ProductItemAdapter adapter) {
		this.adapter = adapter;
	}
}
