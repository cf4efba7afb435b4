/*
 * Click handler for an order's secondary button. It starts a ReceiveOrderTask with the order id,
 * "91" and "03", whatever the order's current status.
 */
package shopping.com.talvevan.order;

import android.view.View;

import shopping.com.talvevan.model.OrderDetail;
import shopping.com.talvevan.task.ReceiveOrderTask;

class OrderSecondaryClickListener implements View.OnClickListener {
	
	final OrderAdapter adapter;
	final int position;
	
	OrderSecondaryClickListener(OrderAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		ReceiveOrderTask orderTask = new ReceiveOrderTask(((OrderDetail)adapter.items.get(position)).getOrderId(), "91", "03");
		orderTask.execute();		
	}

}
