/*
 * On tap, runs a CreateOrderTask2 for the OrderDetail at the stored position in OrderListAdapter2,
 * passing the user id from ResponseCache.transactionLog, the fixed codes "04" and "1", the order
 * id, getPayTime twice and two empty strings.
 */
package shopping.com.talvevan.order;

import android.view.View;

import com.talvevan.model.ResponseCache;
import shopping.com.talvevan.model.OrderDetail;
import shopping.com.talvevan.task.CreateOrderTask2;

class OrderActionClickListener implements View.OnClickListener
{
	final OrderListAdapter2 owner;
	final int position;

	OrderActionClickListener(OrderListAdapter2 owner, int position)
	{
		this.owner = owner;
		this.position = position;
	}

	@Override
	public void onClick(View v) 
	{
		new CreateOrderTask2(ResponseCache.transactionLog.getUserId(), "04", ((OrderDetail)owner.items.get(position)).getOrderId(), ((OrderDetail)owner.items.get(position)).getPayTime(), "1", ((OrderDetail)owner.items.get(position)).getPayTime(), "", "").execute();
	}
}
