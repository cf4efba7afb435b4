/*
 * Click handler for an order's primary button that reads the order status again at click time.
 * Status "10" starts a ReceiveOrderTask sending "90" and "02", status "20" opens
 * ShoppingQrfhActivity for the order, and other statuses do nothing.
 */
package shopping.com.talvevan.order;

import android.content.Intent;
import android.view.View;

import com.talvevan.core.AppState;
import com.talvevan.core.CommonUtils;
import shopping.com.talvevan.activity.ShoppingQrfhActivity;
import shopping.com.talvevan.model.OrderDetail;
import shopping.com.talvevan.task.ReceiveOrderTask;

class OrderPrimaryClickListener implements View.OnClickListener {
	
	final OrderAdapter adapter;
	final int position;
	
	OrderPrimaryClickListener(OrderAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if (((OrderDetail)adapter.items.get(position)).getCreateTime().equals("10")) {	
		   	ReceiveOrderTask orderTask = new ReceiveOrderTask(((OrderDetail)adapter.items.get(position)).getOrderId(), "90", "02");
	    	orderTask.execute();        			
		} else if (((OrderDetail)adapter.items.get(position)).getCreateTime().equals("20")) {			
			Intent intent = new Intent();    		  			
    		// The order id travels as the ProductOrderId extra, and the activity is started
    		// through CommonUtils.startActivityAnimated rather than directly.
    		intent.putExtra("ProductOrderId", ((OrderDetail)adapter.items.get(position)).getOrderId());
    		intent.setClass(AppState.appContext, ShoppingQrfhActivity.class);
    		CommonUtils.startActivityAnimated(intent);					
		}
	}

}
