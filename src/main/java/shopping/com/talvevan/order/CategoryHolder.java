/*
 * Caches a category row's title view and action layout, bound once and reused when the row is
 * recycled.
 */
package shopping.com.talvevan.order;

import android.widget.LinearLayout;
import android.widget.TextView;

class CategoryHolder {
	final CategoryAdapter adapter;
	TextView titleView;	
	LinearLayout actionLayout;
	
	CategoryHolder(CategoryAdapter adapter) {
		this.adapter = adapter;
	}
}
