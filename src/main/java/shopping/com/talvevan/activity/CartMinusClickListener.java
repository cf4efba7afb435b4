/*
 * Lowers a cart row's quantity by one on click. The count lives in the activity's checkedStates
 * array at the row's position and is sent to the server through UpdateShoppingCarTask, whose
 * result goes to the given handler.
 */
package shopping.com.talvevan.activity;

import android.os.Handler;
import android.view.View;

import com.talvevan.core.CommonUtils;
import shopping.com.talvevan.model.ShopItem;
import shopping.com.talvevan.task.UpdateShoppingCarTask;

class CartMinusClickListener implements android.view.View.OnClickListener {

	final CartListAdapter cartAdapter;
	final int position;
	final Handler handler;

	CartMinusClickListener(CartListAdapter cartAdapter, int position, Handler handler) {
		this.cartAdapter = cartAdapter;
		this.position = position;
		this.handler = handler;
	}

	@Override
	public void onClick(View v) {
		cartAdapter.activity.checkedStates[position]--;
		// Below 1 the step is undone, so a count of 1 stays 1, an alert says the quantity cannot
		// be 0, and no request is sent.
		if (cartAdapter.activity.checkedStates[position] < 1) {
			cartAdapter.activity.checkedStates[position] = cartAdapter.activity.checkedStates[position] + 1;
			CommonUtils.showAlertDialog(1, "提示", "商品数量不能为0", "確定");
		} else {
			new UpdateShoppingCarTask(((ShopItem) cartAdapter.items.get(position)).getCartId(),
					cartAdapter.activity.checkedStates[position] + "", ((ShopItem) cartAdapter.items.get(position)).getProductId(), handler).execute();
		}
	}

}
