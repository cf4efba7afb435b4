/*
 * Caches an order row's views, including its nested product list and two action buttons, so
 * OrderAdapter can rebind a recycled row without new lookups.
 */
package shopping.com.talvevan.order;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

class OrderHolder {
	final OrderAdapter adapter;
	TextView orderIdView;
	TextView statusView;
	
	Button primaryButton;
	Button secondaryButton;
	ListView subList;
	LinearLayout actionLayout;
	
	OrderHolder(OrderAdapter adapter) {
		this.adapter = adapter;
	}
}
