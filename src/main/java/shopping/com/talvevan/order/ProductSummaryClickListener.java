/*
 * Click handler for a row in an order's nested product list. It starts a QueryDeliveryTask with
 * the tapped item's getSkuName value and two empty strings.
 */
package shopping.com.talvevan.order;

import android.view.View;

import shopping.com.talvevan.model.SkuSpec;
import shopping.com.talvevan.task.QueryDeliveryTask;

class ProductSummaryClickListener implements View.OnClickListener {
	
	final ProductSummaryAdapter adapter;
	final int position;
	
	ProductSummaryClickListener(ProductSummaryAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {		
		QueryDeliveryTask deliveryTask = new QueryDeliveryTask(((SkuSpec)adapter.items.get(position)).getSkuName(), "",  "");
		deliveryTask.execute();		
	}

}
