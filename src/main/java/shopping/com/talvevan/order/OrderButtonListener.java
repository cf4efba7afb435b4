/*
 * Click handler for an order row's right-hand button, bound to an OrderListAdapter2 and a row
 * position. On click it reads that order's status through getCreateTime: "10" starts
 * ReceiveOrderTask with "90" and "01", "30" starts QueryDeliveryTask, and any other status does
 * nothing.
 */
package shopping.com.talvevan.order;

import android.view.View;

import shopping.com.talvevan.model.OrderDetail;
import shopping.com.talvevan.task.QueryDeliveryTask;
import shopping.com.talvevan.task.ReceiveOrderTask;

class OrderButtonListener implements View.OnClickListener {

    final OrderListAdapter2 owner;
    final int position;

    OrderButtonListener(OrderListAdapter2 owner, int position) {
        this.owner = owner;
        this.position = position;
    }
    
    @Override
    public void onClick(View v) {
    	if (((OrderDetail) owner.items.get(position)).getCreateTime().equals("10")) { //取消商品订单
    		new ReceiveOrderTask(((OrderDetail) owner.items.get(position)).getOrderId(), "90", "01").execute();
    	} else if (((OrderDetail) owner.items.get(position)).getCreateTime().equals("30")) { //查看订单详情
    		new QueryDeliveryTask(((OrderDetail) owner.items.get(position)).getOrderId(), "", "").execute();
    	}
    }

}
