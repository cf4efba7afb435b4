/*
 * Raises a cart row's quantity by one after checking the product's stock. The count in the
 * activity's checkedStates array is incremented first and decremented again on each refusal, so
 * only an accepted step reaches UpdateShoppingCarTask.
 */
package shopping.com.talvevan.activity;

import android.os.Handler;
import android.view.View;

import com.talvevan.core.CommonUtils;
import shopping.com.talvevan.model.ShopItem;
import shopping.com.talvevan.task.UpdateShoppingCarTask;

class CartPlusClickListener implements android.view.View.OnClickListener {

	final CartListAdapter cartAdapter;
	final int position;
	final CartItemHolder holder;
	final Handler handler;

	CartPlusClickListener(CartListAdapter cartAdapter, int position, CartItemHolder holder, Handler handler) {
		this.cartAdapter = cartAdapter;
		this.position = position;
		this.holder = holder;
		this.handler = handler;
	}

	@Override
	public void onClick(View v) {
		cartAdapter.activity.checkedStates[position]++;
		CommonUtils.logDebug("商品數量=========" + ((ShopItem) cartAdapter.items.get(position)).getStock());
		// The stock limit is read from getTags(); "0" means none left, so the increment is
		// reverted and an alert is shown.
		if (((ShopItem) cartAdapter.items.get(position)).getTags().equals("0")) {
			cartAdapter.activity.checkedStates[position] = cartAdapter.activity.checkedStates[position] - 1;
			CommonUtils.showAlertDialog(1, "提示", "商品库存为零,不可添加", "确定");

		} else if (Integer.parseInt(((ShopItem) cartAdapter.items.get(position)).getTags()) <= Integer.parseInt(holder.quantityInput
				.getText().toString())) {
			// Reached when the stock is not above the quantity shown in quantityInput, e.g. stock
			// "5" and shown "5". Both values go through Integer.parseInt, which throws on
			// non-numeric text.
			cartAdapter.activity.checkedStates[position] = cartAdapter.activity.checkedStates[position] - 1;
			CommonUtils.showAlertDialog(1, "提示", "商品库存不足,库存为 " + ((ShopItem) cartAdapter.items.get(position)).getTags(), "确定");
			holder.selectBox.setChecked(false);
		} else {
			new UpdateShoppingCarTask(((ShopItem) cartAdapter.items.get(position)).getCartId(),
					cartAdapter.activity.checkedStates[position] + "", ((ShopItem) cartAdapter.items.get(position)).getProductId(), handler).execute();
		}
	}

}
