/*
 * Click handler for a product row. On a click it starts a QueryDeliveryTask with the tapped item's
 * getSkuName value and two empty strings.
 */
package shopping.com.talvevan.order;

import android.view.View;

import shopping.com.talvevan.model.SkuSpec;
import shopping.com.talvevan.task.QueryDeliveryTask;

class ProductClickListener implements View.OnClickListener {
	
	final ProductAdapter adapter;
	final int position;
	
	ProductClickListener(ProductAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {		
		QueryDeliveryTask deliveryTask = new QueryDeliveryTask(((SkuSpec)adapter.items.get(position)).getSkuName(), "",  "");
		deliveryTask.execute();		
	}

}
